package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

/**
 * Stand-in for the WeChat open SDK's factory. WeChat counts as installed and answers every request
 * at once, as WeChat does: it starts the app's {@code <package>.wxapi.WXEntryActivity} with the
 * response in the intent's extras. It stands for the one WeChat account signed in on this phone: an
 * account id made once and kept in the stand-in's own preferences. A sign-in gets a fresh code
 * each time, the account id, ":" and a one-time part; a share answers OK.
 */
public final class WXAPIFactory {
    private static final String EXTRA_TYPE = "_wxapi_resp_type";
    private static final String EXTRA_TRANSACTION = "_wxapi_resp_transaction";
    private static final String EXTRA_CODE = "_wxapi_resp_code";
    private static final String EXTRA_STATE = "_wxapi_resp_state";

    private WXAPIFactory() {
    }

    /**
     * The app id and checkSignature are ignored in this stub, whereas the real factory builds the
     * API for that app id.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext());
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent intent = new Intent()
                    .setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_TYPE, req.getType())
                    .putExtra(EXTRA_TRANSACTION, req.transaction);
            if (req instanceof SendAuth.Req) {
                intent.putExtra(EXTRA_CODE, account() + ":" + UUID.randomUUID())
                        .putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            }
            context.startActivity(intent);
            return true;
        }

        /** The phone's WeChat account id, made on first use. */
        private String account() {
            SharedPreferences store = context.getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE);
            String account = store.getString("account", null);
            if (account == null) {
                account = UUID.randomUUID().toString();
                store.edit().putString("account", account).apply();
            }
            return account;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            BaseResp resp;
            if (intent.getIntExtra(EXTRA_TYPE, 0) == SendAuth.TYPE) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
            } else {
                resp = new SendMessageToWX.Resp();
            }
            // Every response reports success here; the real SDK passes on WeChat's own error code,
            // such as a user cancel or a denied sign-in.
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
