/*
 * Gives every Robolectric test one BackendServer per class and a fresh signed-out user per test.
 * It then offers helpers that act through the app's own code: its login client, its user store
 * obtained through Dagger injection, its refresh listeners and its fragments. It also offers
 * looper-driven waiting, so tests can act on screens and then wait for background results to reach
 * the main thread.
 */
package com.cyrenex.answer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrenex.answer.login.client.LoginClientImpl;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.service.AppStartService;
import com.cyrenex.answer.service.UserService;
import com.cyrenex.answer.splash.SplashActivity;
import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.common.network.NetworkSetup;
import com.cyrenex.common.presenter.LoadingPresenter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up for the app's tests: a backend stand-in per test class, the app pointed at it by
 * the NetworkSetup setting, and a signed-out user before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Shared by every test in a class: set in startBackend and stopped in stopBackend.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(0);
        // Set before any test builds a client, since the app finds the backend through this
        // property. It stays set until stopBackend.
        System.setProperty(NetworkSetup.BACKEND_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        // Cleared after stopping, so a later class cannot reach a server that has already stopped.
        System.clearProperty(NetworkSetup.BACKEND_PROPERTY);
    }

    @Before
    public void signOut() {
        // Persisting a blank User replaces whoever an earlier test left signed in.
        userService().persistUser(new User());
    }

    /** Work that an earlier test left pending on a looper that was reset never finishes: undo it. */
    @Before
    public void endLeftovers() {
        // a debounced click's re-enable
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // a config request's loading flag
        ReflectionHelpers.<LoadingPresenter>getField(AppStartService.INSTANCE, "mAppConfigService").setLoading(false);
    }

    /** The app's own user store, as Dagger hands it to the screens. */
    protected static UserService userService() {
        // The store is read from an injected field rather than built here, so tests share the very
        // instance the screens use.
        try {
            // The activity is only an injection target. It is never launched, so creating it this
            // way runs none of its lifecycle.
            SplashActivity holder = new SplashActivity();
            Dagger.INSTANCE.injectSplashActivity(holder);
            // The field name must match SplashActivity's declaration. A rename surfaces as the
            // AssertionError below.
            Field field = SplashActivity.class.getDeclaredField("userService");
            field.setAccessible(true);
            return (UserService) field.get(holder);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in with a WeChat code through the app's login client, optionally choosing an id. */
    protected static User signIn(String code, String popId) {
        LoginClientImpl client = new LoginClientImpl();
        // blockingFirst waits on this thread for the login reply, and model is the returned user.
        User user = client.login(code).blockingFirst().model;
        // Persisted at once, so the setupUid call below, and everything after, runs as this user.
        userService().persistUser(user);
        if (popId != null) {
            client.setupUid(popId).blockingFirst();
            // The local object is updated by hand, since the setupUid reply is not read. It is
            // persisted again so the stored user carries the id too.
            user.popId = popId;
            userService().persistUser(user);
        }
        return user;
    }

    /** Runs the main looper until the condition holds (background work may be in flight). */
    protected static void waitUntil(Callable<Boolean> condition) {
        // A 10 000 ms deadline from the first call.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idling before each check lets callbacks that background threads posted to the
                // main looper run first.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                // An AssertionError is an Error, not an Exception, so this timeout passes the
                // catch below unchanged.
                assertTrue("timed out", System.currentTimeMillis() < end);
                // The pause gives background threads time to post their results before the next
                // idle.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Checked exceptions from the condition or from sleep are rethrown as AssertionError,
            // so the test fails instead of needing throws clauses.
            throw new AssertionError(e);
        }
    }

    /** A pull on a list, as the swipe gesture ends (a refresh layout, or a view holding R.id.refresh). */
    protected static void pull(View view) {
        // A view that neither is a SwipeRefreshLayout nor contains R.id.refresh leaves layout
        // null, and the next line throws NullPointerException.
        SwipeRefreshLayout layout = view instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) view : view.findViewById(R.id.refresh);
        // Calls the listener stored in the layout's private mListener field directly, the same
        // callback the end of a swipe triggers.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** The fragment of this type that the activity holds, such as one page of the main screen. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first match in the fragment manager's list. Fragments of that type added
        // later are not reached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of that fragment. */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Null if the fragment has not created its view yet.
        return fragment(activity, type).getView();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        // Taking the Intent removes it from the shadow's queue. It is null when nothing more was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String lastToast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown in a view tree, joined by '|'. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is invisible or gone is skipped together with its whole subtree, even if
        // children are marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts count. Empty texts are
        // skipped, so a tree with "A" and "B" gives "A|B|", separator at the end included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
