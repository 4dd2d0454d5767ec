/*
 * Wraps one WeChat SDK IWXAPI that the constructor creates and registers with the same app id
 * string. The send, intent-handling and install-check methods forward to it and return the SDK's
 * boolean result.
 */
package com.cyrenex.answer.helper;

import android.content.Intent;

import com.cyrenex.answer.Application;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享
 */

public final class WeChatShare {

    private IWXAPI api;

    public WeChatShare(Application application) {
        // The third argument of createWXAPI turns on the SDK's signature check.
        api = WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public boolean sendMessage(SendMessageToWX.Req req) {
        return api.sendReq(req);
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        return api.handleIntent(intent, iwxapiEventHandler);
    }

    public boolean isWeChatInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * Calls the same sendReq as sendMessage; the two methods differ only in the request type they
     * accept.
     */
    public boolean sendAuth(SendAuth.Req req) {
        return api.sendReq(req);
    }
}
