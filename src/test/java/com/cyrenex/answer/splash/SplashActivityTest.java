/*
 * Tests where the splash screen sends the user. With nobody signed in it goes to login. When
 * signed in it goes to the main screen, or to the detail or fans screen for intents built by its
 * own factories. When permissions are denied it shows a toast and still moves on. route grants the
 * two permissions, starts the splash screen on the given intent, waits until it finishes and
 * returns the intent it started.
 */
package com.cyrenex.answer.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.Application;
import com.cyrenex.answer.detail.DetailActivity;
import com.cyrenex.answer.fans.FansActivity;
import com.cyrenex.answer.login.LoginActivity;
import com.cyrenex.answer.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {
    /**
     * These are the two permissions the splash screen requests. Their order matches the grant
     * results passed in the denied test.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private Intent route(Intent intent) {
        // Granting them first keeps the splash screen from stopping at a permission request.
        shadowOf(Application.getInstance()).grantPermissions(PERMISSIONS);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        waitUntil(() -> controller.get().isFinishing());
        // The splash screen has finished by now, so the next started intent is its routing target.
        return nextStarted(controller.get());
    }

    @Test
    public void signedOutStartGoesToLogin() {
        assertNotNull(Application.getInstance());
        Intent next = route(new Intent(Application.getInstance(), SplashActivity.class));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInStartFollowsPageTo() {
        signIn("splash-code", "splash_user");
        Application app = Application.getInstance();
        assertEquals(MainActivity.class.getName(), route(new Intent(app, SplashActivity.class)).getComponent().getClassName());
        // 42 is the post id passed to createDetailIntent, and the route leads to the detail
        // screen.
        Intent detail = route(SplashActivity.createDetailIntent(app, 42));
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(FansActivity.class.getName(), route(SplashActivity.createFansIntent(app)).getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsToastAndGoOn() {
        shadowOf(Application.getInstance()).denyPermissions(PERMISSIONS);
        for (String permission : PERMISSIONS) {
            // With the rationale flag set for each permission, the denial below leads to the toast
            // checked afterwards.
            shadowOf(Application.getInstance().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // The splash screen requested permissions with request code 0, the same code the result
        // below reports back.
        assertEquals(0, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Both permissions are reported denied, in the order of PERMISSIONS.
        splash.onRequestPermissionsResult(0, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitUntil(() -> splash.isFinishing());
        assertEquals(splash.getString(com.cyrenex.answer.R.string.permission_write_storage_denied), lastToast());
        // Nobody is signed in, so after the toast the route still goes to login.
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
