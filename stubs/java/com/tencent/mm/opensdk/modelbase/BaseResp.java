package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK's response base class: what WeChat answers to a request.
 */
public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        /**
         * In the WeChat SDK, user cancel is -2 and auth denied is -4, while -1 is ERR_COMM.
         */
        int ERR_USER_CANCEL = -1;
        int ERR_AUTH_DENIED = -2;
    }
}
