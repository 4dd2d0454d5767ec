/*
 * Drives the app from its launcher screen under Robolectric by chaining the activities it starts.
 * Each started Intent is read from the current screen's shadow and built into the next activity.
 * It stops at the first screen that starts nothing, or after five hops, then prints that screen's
 * class and visible texts.
 */
package com.cyrenex.answer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.cyrenex.answer.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not one of the tests): with the backend stand-in on 127.0.0.1, it
 * launches the launcher activity the way the host does, follows each activity it starts, and prints
 * the activity in front and the texts it shows.
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() {
        // The person at the phone allows what the splash asks for.
        shadowOf(Application.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible, so anything it starts on launch is already queued.
        Activity front = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The cap of five hops ends the walk even if screens keep starting one another.
        for (int hops = 0; hops < 5; hops++) {
            // A condition that is true at once makes waitUntil idle the main looper exactly once,
            // running work the screen posted before its next start is read.
            waitUntil(() -> true);
            // Reading the next started Intent takes it off the shadow's queue, so each Intent is
            // followed only once.
            Intent next = nextStarted(front);
            // A start without a component, such as an implicit intent, is not followed.
            if (next == null || next.getComponent() == null) {
                break;
            }
            try {
                // The Intent names the class as a string, so it is loaded by name and checked to
                // be an Activity before it is built with that Intent.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                front = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        // Runs what the final screen posted, so the texts printed reflect its settled state.
        idle();
        System.out.println("backend: " + server.url());
        System.out.println("screen: " + front.getClass().getName());
        System.out.println("shows: " + texts(front.getWindow().getDecorView()));
    }
}
