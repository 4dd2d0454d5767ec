/*
 * Shows a share sheet for a configured web page when launched from inside the app, and also
 * receives WeChat SDK callbacks. Both roles pass the current intent to the shared `weChatShare`
 * API, which reports results to `wxApiHandler`. That handler stores a login code or shows a toast,
 * then finishes the activity. `fromApp` and `shareInfo` are set only in share-sheet mode. The
 * click handlers that read `shareInfo` can only fire there, because views are bound only in that
 * mode.
 */
package com.cyrenex.answer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.Preferences;
import com.cyrenex.answer.R;
import com.cyrenex.answer.model.ShareInfo;
import com.cyrenex.answer.service.ShareConfigService;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.util.ClipboardUtils;
import com.cyrenex.common.util.StringUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity {
    private boolean fromApp = false;
    private ShareInfo shareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Only an intent whose "from" extra equals "app" gets the share layout. Any other intent,
        // such as a WeChat callback, sets no content view and only relays the intent below.
        if(extras != null && StringUtils.isEqual("app", extras.getString("from"))) {
            setContentView(R.layout.ac_share);
            ButterKnife.bind(this);
            shareInfo = ShareConfigService.INSTANCE.getShareConfig();
            fromApp = true;
        }
        // Runs in both modes, so any SDK response carried by the launching intent reaches
        // `wxApiHandler`, which calls `finish()`.
        Application.getInstance().weChatShare.handleIntent(getIntent(), wxApiHandler);
    }


    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        if(fromApp) {
            // The dim backdrop is applied only after the enter animation. `onPause` swaps it back
            // to transparent, so the exit transition does not show it.
            getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_four)));
        }
    }

    @OnClick(R.id.container)
    void outside() {
        finish();
    }

    @OnClick(R.id.cancel_action)
    void cancelAction() {
        finish();
    }

    /**
     * Builds a web-page message from `shareInfo` (URL, title, content) with the launcher icon as
     * thumbnail. It returns whatever `weChatShare.sendMessage` reports.
     */
    private boolean sendMessage(int target) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.shareUrl;
        String title = shareInfo.title;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        String description = shareInfo.content;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // Null title, description or thumbnail are left unset rather than assigned.
        if (title != null) {
            msg.title = title;
        }
        if (description != null) {
            msg.description = description;
        }
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds as a decimal string, which tags
        // this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // `target` selects the destination, either a chat session or the timeline, as passed by
        // the click handlers below.
        req.scene = target;
        return Application.getInstance().weChatShare.sendMessage(req);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(fromApp) {
            getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        }
    }

    @OnClick(R.id.wechat)
    void sendWeChat() {
        // The activity finishes right after handing the request to the SDK. The result comes back
        // later through a new intent to this activity.
        sendMessage(SendMessageToWX.Req.WXSceneSession);
        finish();
    }

    @OnClick(R.id.wechat_zone)
    void sendZone() {
        sendMessage(SendMessageToWX.Req.WXSceneTimeline);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the running instance is reused for a WeChat callback, the new intent is relayed
        // here instead of through `onCreate`.
        Application.getInstance().weChatShare.handleIntent(intent, wxApiHandler);
    }

    @OnClick(R.id.copy)
    void copyLink() {
        // Copies only the share URL. The title and content are not included.
        ClipboardUtils.copy(shareInfo.shareUrl);
        Toast.makeText(getApplicationContext(), "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        finish();
    }


    /**
     * Receives SDK callbacks. Incoming requests are ignored. Every response, whatever its code,
     * ends by finishing the activity.
     */
    private IWXAPIEventHandler wxApiHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq baseReq) {
        }

        @Override
        public void onResp(BaseResp baseResp) {
            Logger.debugFormat("WXEntryActivity", "onResp %d: %s", baseResp.errCode, baseResp.errStr);
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // A successful auth response carries a code that is saved through
                    // `Preferences.WechatCodeStore`. Any other successful response is treated as a
                    // completed share.
                    if(baseResp instanceof SendAuth.Resp) {
                        SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                        if(authResp!=null){
                            //获取微信传回的code
                            String code = authResp.code;
                            //保存code
                            Preferences.WechatCodeStore.saveCode(getApplicationContext(), code);
                            Logger.debug("WXEntryActivity", "code received");
                        }
                    }
                    else {
                        Toast.makeText(getApplicationContext(), R.string.share_wechat_success, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(getApplicationContext(), R.string.wechat_cancelled, Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(getApplicationContext(), R.string.share_wechat_auth_denied, Toast.LENGTH_SHORT).show();
                    break;
                // Every error code other than cancel and auth-denied gets the generic error toast.
                default:
                    Toast.makeText(getApplicationContext(), R.string.share_wechat_error_unknown, Toast.LENGTH_SHORT).show();
                    break;
            }
            finish();
        }
    };

}
