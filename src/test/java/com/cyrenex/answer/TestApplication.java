package com.cyrenex.answer;

import com.facebook.soloader.SoLoader;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Robolectric takes this class as the Application (Test + the app's class name): it only puts
 * SoLoader in test mode, since the host has no native library folder, and points crash uploads at
 * a closed port on this machine (the host has no outside network), then runs the app's own start.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        super.onCreate();
    }
}
