/*
 * Replaces the app's Application under Robolectric and changes three things before handing over to
 * the app's own onCreate. It puts SoLoader in test mode, points crash reports at a local port, and
 * installs a default EventBus whose index opens every @Subscribe method it finds by reflection.
 * The order matters: everything is set before super.onCreate, so the app's start already sees the
 * changed libraries.
 */
package com.cyrenex.answer;

import com.facebook.soloader.SoLoader;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric takes this class as the Application (Test + the app's class name). It adapts the host
 * and then runs the app's own start: SoLoader goes in test mode (the host has no native library
 * folder), crash uploads go to a closed port on this machine (the host has no outside network), and
 * EventBus gets the @Subscribe methods made accessible: on a phone it calls the public subscriber
 * methods of the app's anonymous binders, which the JVM's reflection refuses for a non-public class.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        // Set before super.onCreate, so reporting set up by the app's start uses this address.
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        try {
            // installDefaultEventBus throws EventBusException once a default bus exists. That
            // exception is caught below, and the first bus stays in place.
            EventBus.builder().addIndex(new AccessibleSubscribers()).installDefaultEventBus();
        } catch (EventBusException alreadyInstalled) {
            // one default bus per sandbox
        }
        // Runs last, so the app's start finds the changes already made.
        super.onCreate();
    }

    /**
     * Handed to EventBus as its subscriber index, and asked once per class when an object of that
     * class registers.
     */
    static final class AccessibleSubscribers implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(final Class<?> type) {
            final List<SubscriberMethod> methods = new ArrayList<>();
            // getDeclaredMethods sees only this class's own methods. Inherited ones are reached
            // because shouldCheckSuperclass returns true, which makes EventBus ask again for each
            // superclass.
            for (Method method : type.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                // Only methods with exactly one parameter are taken, and that parameter's type is
                // the event type they receive. Annotated methods with any other count are left
                // out.
                if (subscribe != null && method.getParameterTypes().length == 1) {
                    // Opening each method lets the bus call it even when the method, or the class
                    // declaring it, is not public.
                    method.setAccessible(true);
                    methods.add(new SubscriberMethod(method, method.getParameterTypes()[0],
                            subscribe.threadMode(), subscribe.priority(), subscribe.sticky()));
                }
            }
            if (methods.isEmpty()) {
                // A class with no matching methods gets no info from this index.
                return null;
            }
            return new SubscriberInfo() {
                public Class<?> getSubscriberClass() {
                    return type;
                }

                public SubscriberMethod[] getSubscriberMethods() {
                    // Each call copies the list into a new array.
                    return methods.toArray(new SubscriberMethod[0]);
                }

                public SubscriberInfo getSuperSubscriberInfo() {
                    // No info is chained from here. Superclasses are reached through
                    // shouldCheckSuperclass instead.
                    return null;
                }

                public boolean shouldCheckSuperclass() {
                    return true;
                }
            };
        }
    }
}
