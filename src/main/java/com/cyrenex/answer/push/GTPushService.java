/*
 * Hosts the push SDK's service inside the app process. Each lifecycle callback logs and then
 * forwards to GTServiceManager. Push.register names this class when it initializes the SDK.
 */
package com.cyrenex.answer.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.GTServiceManager;
import com.cyrenex.common.log.Logger;

public class GTPushService extends Service {
    public static final String TAG = GTPushService.class.getName();

    @Override
    public void onCreate() {
        Logger.debug(TAG, TAG + " call -> onCreate -------");
        // In both onCreate and onDestroy, the framework's super call runs before the SDK is told.
        super.onCreate();
        GTServiceManager.getInstance().onCreate(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, TAG + " call -> onStartCommand -------");
        super.onStartCommand(intent, flags, startId);
        // The return value sets the restart behaviour after the system kills the service, and it
        // comes from the SDK rather than from super.
        return GTServiceManager.getInstance().onStartCommand(this, intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug(TAG, "onBind -------");
        // Binding is delegated too, so the IBinder clients receive comes from the SDK.
        return GTServiceManager.getInstance().onBind(intent);
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy -------");
        super.onDestroy();
        GTServiceManager.getInstance().onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GTServiceManager.getInstance().onLowMemory();
    }
}
