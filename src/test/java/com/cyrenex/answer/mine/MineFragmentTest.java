/*
 * Tests the Me page of the main screen. The page shows the signed-in user's name and id, copies
 * the id to the clipboard, and each button starts its own screen. The clear action acts only while
 * the application info is flagged debuggable: it asks the server to forget the user and resets the
 * stored user. startMain opens the main screen directly on page 0, so the Me page is created and
 * shown.
 */
package com.cyrenex.answer.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.view.View;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.fans.FansActivity;
import com.cyrenex.answer.friends.FriendsActivity;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.main.MainActivity;
import com.cyrenex.answer.search.SearchFriendsActivity;
import com.cyrenex.answer.wxapi.WXEntryActivity;
import com.cyrenex.common.network.NetworkSetup;

import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MineFragmentTest extends AppTestBase {

    /**
     * page_to 0 makes the main screen open on the Me page instead of its default page.
     */
    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(Application.getInstance(), MainActivity.class).putExtra("page_to", 0)).setup().get();
    }

    /** J13: my name and id shown, the id copied on tap, each button opens its screen. */
    @Test
    public void minePageShowsMeAndOpensScreens() {
        User me = signIn("mine-me", "mine_me");
        MainActivity main = startMain();
        View mine = page(main, MineFragment.class);
        waitUntil(() -> texts(mine).contains("mine_me"));
        assertTrue(texts(mine).contains(me.name));

        mine.findViewById(R.id.pop_id).performClick();
        assertEquals("id已复制到剪切板", lastToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("mine_me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // buttons and screens are paired by index, so each click must start the class at the same
        // position. Both arrays must keep the same length and order.
        int[] buttons = {R.id.friend, R.id.add, R.id.added, R.id.answered, R.id.invite};
        Class<?>[] screens = {FriendsActivity.class, SearchFriendsActivity.class, FansActivity.class,
                MineAnswersActivity.class, WXEntryActivity.class};
        Intent started = null;
        for (int i = 0; i < buttons.length; i++) {
            mine.findViewById(buttons[i]).performClick();
            // nextStarted takes the intent that this click just started, so each check sees only
            // its own button's screen.
            started = nextStarted(main);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // After the loop, started holds the last button's intent, the invite screen, which is told
        // it was opened from the app.
        assertEquals("app", started.getStringExtra("from"));
    }

    /** J13: "clear" works in debuggable builds only: the server forgets me and the stored user is reset. */
    @Test
    public void clearForgetsUserInDebuggableBuilds() {
        User me = signIn("mine-clear", "mine_clear");
        MainActivity main = startMain();
        View clear = page(main, MineFragment.class).findViewById(R.id.clear);
        ApplicationInfo info = Application.getInstance().getApplicationInfo();
        // With the debuggable bit cleared, the click does nothing, and after idle the stored user
        // still has my id.
        info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        clear.performClick();
        idle();
        assertEquals(me.id, userService().getUser().id);

        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // the request fails (nothing listens there): a network error, and I stay
        System.setProperty(NetworkSetup.BACKEND_PROPERTY, "http://127.0.0.1:1");
        clear.performClick();
        waitUntil(() -> main.getString(R.string.network_error).equals(lastToast()));
        // The backend is pointed back at the test server before the next click, so that request
        // can succeed.
        System.setProperty(NetworkSetup.BACKEND_PROPERTY, server.url());
        assertEquals(me.id, userService().getUser().id);
        clear.performClick();
        waitUntil(() -> "清空用户成功".equals(lastToast()));
        // On success the stored user's id becomes null, and the saved "user" preference no longer
        // contains the old id.
        assertNull(userService().getUser().id);
        String stored = PreferenceManager.getDefaultSharedPreferences(main).getString("user", "");
        assertFalse(stored, stored.contains(me.id));
        // Signing in again with the same code yields a different id. This shows the server dropped
        // the old user, not only the app.
        assertNotEquals(me.id, signIn("mine-clear", null).id);
    }
}
