/*
 * Tests push handling in GTPushIntentService: registering the client id with the server, turning
 * pushed JSON payloads into system notifications by type, and routing a tapped notification
 * through the splash screen. Each payload goes to PushManager. The service intent it starts is
 * taken from the started services, and the service is then run on it. The payload's id becomes the
 * notification id, which is read back from the notification manager. Notifications are expected
 * only while the main screen is paused and stopped.
 */
package com.cyrenex.answer.push;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.Application;
import com.cyrenex.answer.detail.DetailActivity;
import com.cyrenex.answer.main.MainActivity;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.splash.SplashActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestBase {

    /** Signs in and opens the main screen (which registers push), then leaves it (app in background). */
    private static ActivityController<MainActivity> mainInBackground(String code) {
        // The sign-in name is the code with dashes replaced by underscores, so push-fans becomes
        // push_fans.
        signIn(code, code.replace('-', '_'));
        // Pausing and then stopping leaves the main screen created but not in the foreground,
        // which is the state in which pushes post notifications.
        return Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
    }

    /** Pushes a payload through the push service stand-in to the app's intent service. */
    private static void push(String payload) {
        // The service's PendingIntent request code is the clock's millisecond: start each push in a new one.
        long now = System.currentTimeMillis();
        // Busy-waits until the millisecond clock moves past the value read just before.
        waitUntil(() -> System.currentTimeMillis() != now);
        Application app = Application.getInstance();
        assertTrue(PushManager.getInstance().sendMessage(app, payload.getBytes(StandardCharsets.UTF_8)));
        // Only the last started service is kept, the one this payload produced.
        Intent delivered = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            delivered = next;
        }
        Robolectric.buildService(GTPushIntentService.class, delivered).create().startCommand(0, 1);
    }

    private static Notification notification(int id) {
        NotificationManager manager = (NotificationManager) Application.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification returns null when nothing was posted under that id, and the routing test
        // relies on that.
        return shadowOf(manager).getNotification(id);
    }

    private static Intent opens(Notification notification) {
        // getSavedIntent gives the Intent wrapped in the notification's PendingIntent, which is
        // the screen a tap would open.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** J20: the client id is registered with the server; a fans push becomes a system notification. */
    @Test
    public void clientIdRegistersAndFansPushNotifies() {
        mainInBackground("push-fans");
        // a debuggable build logs the server's answer
        Application.getInstance().getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        // Logger is initialised again after the flag change so that it logs in debuggable mode.
        com.cyrenex.common.log.Logger.init(Application.getInstance());
        GTPushIntentService service = Robolectric.buildService(GTPushIntentService.class).create().get();
        // onReceiveClientId sends client-1 to the server. The log line with the result is written
        // later, so the test waits for it before reading it.
        service.onReceiveClientId(service, "client-1");
        waitUntil(() -> ShadowLog.getLogsForTag("GTPushIntentService").stream()
                .anyMatch(log -> log.msg.startsWith("register clientId")));
        assertEquals("register clientId success!!!", ShadowLog.getLogsForTag("GTPushIntentService").stream()
                .filter(log -> log.msg.startsWith("register clientId")).findFirst().get().msg);

        push("{\"type\":4,\"text\":\"A new fan\",\"id\":40}");
        Notification fans = notification(40);
        assertEquals("A new fan", shadowOf(fans).getContentText().toString());
        assertEquals(SplashActivity.class.getName(), opens(fans).getComponent().getClassName());
        // A fans push, type 4, opens the splash screen with page_to 3.
        assertEquals(3, opens(fans).getIntExtra("page_to", 0));
        assertEquals("android.resource://com.cyrenex.answer/2131492865", fans.sound.toString());
    }

    /** Rule: each push type's target, type 3 silent, no postId no notification, nothing in the foreground. */
    @Test
    public void pushTypesRouteOnlyInBackground() {
        ActivityController<MainActivity> main = mainInBackground("push-types");
        // Type 1 targets page 1, types 2 and 3 carry their postId, a postId of 0 posts nothing,
        // and type 101 posts nothing.
        push("{\"type\":1,\"text\":\"t\",\"id\":1}");
        push("{\"type\":2,\"text\":\"t\",\"id\":2,\"data\":{\"postId\":42}}");
        push("{\"type\":3,\"text\":\"t\",\"id\":3,\"data\":{\"postId\":43}}");
        push("{\"type\":2,\"text\":\"t\",\"id\":4,\"data\":{\"postId\":0}}");
        push("{\"type\":101,\"text\":\"t\",\"id\":5}");
        assertEquals(1, opens(notification(1)).getIntExtra("page_to", 0));
        assertEquals(2, opens(notification(2)).getIntExtra("page_to", 0));
        assertEquals(42, opens(notification(2)).getLongExtra("postId", 0));
        assertNotNull(notification(2).sound);
        assertEquals(43, opens(notification(3)).getLongExtra("postId", 0));
        // The type 3 notification carries no sound, while type 2 does.
        assertNull(notification(3).sound);
        assertNull(notification(4));
        assertNull(notification(5));

        // With the main screen back in the foreground, the same type 1 payload posts no
        // notification.
        main.start().resume();
        push("{\"type\":1,\"text\":\"t\",\"id\":6}");
        assertNull(notification(6));
    }

    /** Rule (IntentBuilder extras): a tapped post push opens the post, with the main screen under it. */
    @Test
    public void tappedPostPushOpensDetailOverMain() {
        mainInBackground("push-tap");
        push("{\"type\":2,\"text\":\"t\",\"id\":7,\"data\":{\"postId\":77}}");
        // Granting both permissions lets the splash screen route without stopping at a permission
        // request.
        shadowOf(Application.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, opens(notification(7))).setup().get();
        waitUntil(splash::isFinishing);
        // Started activities are keyed by class name. The splash screen is expected to start both
        // the main screen and the detail screen.
        java.util.Map<String, Intent> started = new java.util.HashMap<>();
        for (Intent next; (next = nextStarted(splash)) != null; ) {
            started.put(next.getComponent().getClassName(), next);
        }
        assertTrue(started.containsKey(MainActivity.class.getName()));
        Parcelable post = started.get(DetailActivity.class.getName()).getParcelableExtra("post");
        assertEquals(77, ((Post) post).id);
    }
}
