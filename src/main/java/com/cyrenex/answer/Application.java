/*
 * Sets up process-wide services once, and only in the app's main process: crash reporting, a
 * static instance handle, host context, leak detection, networking, the Fresco image pipeline with
 * a logging request listener, WeChat sharing and activity lifecycle tracking. onCreate returns
 * early in any other process, so in those processes getInstance stays null and none of these
 * services is started. Foreground state comes from the AppLifecycleHandler registered at the end
 * of onCreate, which isAppInForeground then queries.
 */
package com.cyrenex.answer;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.cyrenex.answer.helper.WeChatShare;
import com.cyrenex.common.HostContext;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.network.NetworkSetup;
import com.cyrenex.common.util.StringUtils;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;

import io.fabric.sdk.android.Fabric;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Application extends android.app.Application {
    private static Application instance;

    /**
     * Created together with the object, so isAppInForeground never dereferences null, even when
     * onCreate returned early; in that case the handler is never registered and reports false.
     */
    AppLifecycleHandler lifecycleHandler = new AppLifecycleHandler();

    public WeChatShare weChatShare;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stops before any setup when this is a secondary process, such as one named with the
        // package name plus a suffix.
        if (!isMainProcess(this)) {
            return;
        }

        try {
            // Load the Toast class up front.
            Class.forName("android.widget.Toast");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Fabric.with(this, new Crashlytics());
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", Logger.isDebuggable(this));
        // Assigned only after the main-process check, so getInstance returns null until this line
        // runs, and always returns null in other processes.
        instance = this;
        new HostContext(this);
        HostContext.init();

        // Leak watching is installed only when this is not the LeakCanary analyzer process.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }
        NetworkSetup.init();

        // A HashSet subclass whose initializer adds one listener. The listener logs the source URI
        // of each request at start and on success, and the failure message on error. It also logs
        // producer start, producer event and successful producer finish.
        Set<RequestListener> listeners = new HashSet<RequestListener>() {{
            add(new RequestListener() {

                @Override
                public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
                    Logger.debug("PopApplication", "request " + request.getSourceUri() + "start");
                }

                @Override
                public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
                    Logger.debug("PopApplication", "request " + request.getSourceUri() + "success");
                }

                @Override
                public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
                    // A throwable with no message is logged as the word null, through string
                    // concatenation.
                    Logger.error("PopApplication", "request " + request.getSourceUri() + " failed by " + throwable.getMessage());
                }

                @Override
                public void onProducerFinishWithCancellation(String requestId, String producerName, Map<String, String> map) {

                }

                @Override
                public boolean requiresExtraMap(String requestId) {
                    return false;
                }

                @Override
                public void onRequestCancellation(String requestId) {
                    Logger.debug("PopApplication", "request on cancellation");
                }

                @Override
                public void onProducerStart(String requestId, String producerName) {
                    Logger.debug("PopApplication", "on producer start");

                }

                @Override
                public void onUltimateProducerReached(String requestId, String producerName, boolean successful) {

                }

                @Override
                public void onProducerEvent(String requestId, String producerName, String eventName) {
                    Logger.debug("PopApplication", "on producer event");
                }

                @Override
                public void onProducerFinishWithSuccess(String requestId, String producerName, Map<String, String> map) {
                    Logger.debug("PopApplication", "on producer finish with success");

                }

                @Override
                public void onProducerFinishWithFailure(String requestId, String producerName, Throwable throwable, Map<String, String> map) {
                    Logger.error("PopApplication", "onProduce request failed by " + throwable.getMessage());
                }
            });
        }};
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setRequestListeners(listeners)
                .build());
        weChatShare = new WeChatShare(this);
        // Lifecycle callbacks exist only from API 14. Below that, the handler is never registered,
        // both counters stay 0, and isAppInForeground returns false because 0 > 0 fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(lifecycleHandler);
        }
    }

    public static Application getInstance() {
        return instance;
    }

    /**
     * Returns true if the app is running in the foreground, false otherwise.
     */
    public final boolean isAppInForeground() {
        return lifecycleHandler.isInForeground();
    }

    /**
     * Finds this process's name by matching its pid among the running app processes, then compares
     * it with the package name, which is the default name of the main process. If no entry
     * matches, processName stays null and that null name is logged as another process.
     */
    private boolean isMainProcess(Context context) {
        final int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = manager.getRunningAppProcesses().iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo appProcessInfo = iterator.next();
            if (appProcessInfo.pid == pid) {
                processName = appProcessInfo.processName;
                break;
            }
        }
        if (StringUtils.equals(getApplicationInfo().packageName, processName)) {
            return true;
        } else {
            Logger.errorFormat("PopApplication", "other process %s", processName);
            return false;
        }

    }
}
