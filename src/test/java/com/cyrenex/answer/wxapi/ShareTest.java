package com.cyrenex.answer.wxapi;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.main.MainActivity;
import com.cyrenex.answer.service.ShareConfigService;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShareTest extends AppTestBase {

    private static WXEntryActivity sheet() {
        return Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(Application.getInstance(), WXEntryActivity.class).putExtra("from", "app")).setup().get();
    }

    private static String copyLink() {
        WXEntryActivity sheet = sheet();
        sheet.findViewById(R.id.copy).performClick();
        idle();
        assertEquals("已复制到剪贴板", lastToast());
        assertTrue(sheet.isFinishing());
        ClipboardManager clipboard = (ClipboardManager) sheet.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The in-memory share config of a process that starts again. */
    private static void forgetShareConfig() throws Exception {
        Field config = ShareConfigService.class.getDeclaredField("mShareConfig");
        config.setAccessible(true);
        config.set(ShareConfigService.INSTANCE, null);
    }

    /** J19: the sheet shares to WeChat chat or moments, copies the configured link, closes on cancel or outside. */
    @Test
    public void shareSheetSharesCopiesAndCloses() throws Exception {
        User me = signIn("share-me", "share_me");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> PreferenceManager.getDefaultSharedPreferences(main)
                .getString("app_config_share", "").contains("User share-me"));
        assertEquals("https://backend.example/invite?from=" + me.id, copyLink());

        for (int target : new int[]{R.id.wechat, R.id.wechat_zone}) {
            WXEntryActivity sheet = sheet();
            sheet.findViewById(target).performClick();
            idle();
            assertTrue(sheet.isFinishing());
            WXEntryActivity answer = Robolectric.buildActivity(WXEntryActivity.class, nextStarted(sheet)).setup().get();
            assertEquals(main.getString(R.string.share_wechat_success), lastToast());
            assertTrue(answer.isFinishing());
        }
        for (int close : new int[]{R.id.container, R.id.cancel_action}) {
            WXEntryActivity sheet = sheet();
            sheet.findViewById(close).performClick();
            idle();
            assertTrue(sheet.isFinishing());
        }

        // WeChat's other answers
        Field handler = WXEntryActivity.class.getDeclaredField("wxApiHandler");
        handler.setAccessible(true);
        int[] codes = {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, -5};
        int[] toasts = {R.string.wechat_cancelled, R.string.share_wechat_auth_denied, R.string.share_wechat_error_unknown};
        for (int i = 0; i < codes.length; i++) {
            WXEntryActivity sheet = sheet();
            BaseResp resp = new SendMessageToWX.Resp();
            resp.errCode = codes[i];
            ((IWXAPIEventHandler) handler.get(sheet)).onResp(resp);
            assertEquals(main.getString(toasts[i]), lastToast());
            assertTrue(sheet.isFinishing());
        }
    }

    /** J19: without a fetched config the share text comes from preferences, else from my name. */
    @Test
    public void shareTextFallsBackToStoredThenDefault() throws Exception {
        User me = signIn("share-stored", "share_stored");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> PreferenceManager.getDefaultSharedPreferences(main)
                .getString("app_config_share", "").contains("User share-stored"));
        forgetShareConfig();
        assertEquals("https://backend.example/invite?from=" + me.id, copyLink());

        PreferenceManager.getDefaultSharedPreferences(main).edit().clear().commit();
        userService().persistUser(me);
        ReflectionHelpers.setField(userService(), "mUser", null); // a process started again
        forgetShareConfig();
        assertEquals(main.getString(R.string.share_default_link), copyLink());
        assertEquals(main.getString(R.string.share_default_title, me.name),
                ShareConfigService.INSTANCE.getShareConfig().title);
    }
}
