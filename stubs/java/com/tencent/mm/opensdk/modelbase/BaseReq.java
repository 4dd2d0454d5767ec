package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK's request base class: what the app sends to WeChat.
 */
public abstract class BaseReq {
    /**
     * Has no checkArgs, toBundle or fromBundle in this stub, unlike the WeChat SDK's BaseReq.
     */
    public String transaction;

    public abstract int getType();
}
