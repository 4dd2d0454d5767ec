package com.cyrenex.answer;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric takes this class as the Application (Test + the app's class name): it only puts
 * SoLoader in test mode, since the host has no native library folder, then runs the app's own start.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
