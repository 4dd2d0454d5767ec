/*
 * Registers with the push SDK at most once per process. The first register call initializes the
 * SDK with GTPushService and routes its callbacks to GTPushIntentService, and later calls do
 * nothing.
 */
package com.cyrenex.answer.push;

import com.igexin.sdk.PushManager;
import com.cyrenex.answer.Application;

public enum Push {
    INSTANCE;

    private boolean registered = false;

    public void register() {
        if (!registered) {
            registered = true;
            PushManager.getInstance().initialize(Application.getInstance(), GTPushService.class);
            PushManager.getInstance().registerPushIntentService(Application.getInstance(), GTPushIntentService.class);
        }
    }
}
