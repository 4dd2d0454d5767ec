package com.cyrenex.answer;

import android.app.Activity;
import android.os.Bundle;

import com.cyrenex.common.log.Logger;

/**
 * App lifecycle hook to check if the app is in foreground or background.
 */
public final class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * These counts only grow. Foreground is judged by the gap between them: for example, 3 resumes
     * and 2 pauses means one activity is still resumed.
     */
    private int resumedCount, pausedCount;
    private int startedCount, stoppedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pausedCount++;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount++;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Indicates if the app is in foreground (more activities resumed than paused) or not.
     */
    public boolean isInForeground() {
        Logger.errorFormat("AppLifecycleHandler", "resumed %d, paused %d", resumedCount, pausedCount);
        return resumedCount > pausedCount;
    }
}
