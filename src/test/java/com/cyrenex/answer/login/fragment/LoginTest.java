/*
 * Tests WeChat sign-in, the id-choice screen and the login presenter's error paths. Sign-in is
 * driven in two ways: by tapping the button and carrying the started WXEntryActivity intent
 * through by hand, or by saving a code with Preferences.WechatCodeStore before LoginActivity
 * starts, so that it signs in on its own. Where sign-in ends up is read from the next started
 * intent: IdActivity for a user without a popId and MainActivity for one who has it. The id tests
 * check each refusal by the toast it leaves, and check that no popId is stored.
 */
package com.cyrenex.answer.login.fragment;

import android.content.Intent;
import android.widget.EditText;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.Application;
import com.cyrenex.answer.Preferences;
import com.cyrenex.answer.R;
import com.cyrenex.answer.login.IdActivity;
import com.cyrenex.answer.login.LoginActivity;
import com.cyrenex.answer.login.client.LoginClientImpl;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.login.presenter.LoginPresenter;
import com.cyrenex.answer.main.MainActivity;
import com.cyrenex.answer.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    private static String startedClass(android.app.Activity activity) {
        Intent next = nextStarted(activity);
        // Returns null when nothing was started, as after a failed sign-in.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps the button; WeChat's code lands in WXEntryActivity; the resumed screen signs in. */
    private static String signInWithButton() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.wechat_login).performClick();
        Intent answer = nextStarted(login.get());
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The login screen pauses before the entry screen runs and resumes after it, the order of
        // a real round trip to WeChat; the entry screen finishes straight away.
        login.pause();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        login.resume();
        // The login screen finishes once it has started the next screen.
        waitUntil(() -> login.get().isFinishing());
        return startedClass(login.get());
    }

    /** J2: a new user chooses an id; signed out, the same WeChat account comes back to that id. */
    @Test
    public void weChatSignInOpensIdChoiceThenMainForAReturningUser() {
        assertEquals(IdActivity.class.getName(), signInWithButton());
        // A new user gets a name from sign-in but no popId yet.
        assertTrue(userService().getUser().name.length() > 0);
        assertNull(userService().getUser().popId);
        IdActivity screen = idScreen().get();
        submit(screen, "returning_id");
        waitUntil(screen::isFinishing);

        userService().persistUser(new User()); // as the -4 path resets the stored user
        // The same WeChat account signing in again is matched to its chosen id and goes straight
        // to the main screen.
        assertEquals(MainActivity.class.getName(), signInWithButton());
        assertEquals("returning_id", userService().getUser().popId);
    }

    /** J2 branches: a user with an id goes to the main screen; a refused code re-enables the button. */
    @Test
    public void signInRoutesByUserAndRecoversFromFailure() {
        signIn("login-known", "known_user");
        // With the stored user cleared, the saved code, the first argument given to signIn above,
        // has to sign in on its own.
        userService().persistUser(new User());
        Preferences.WechatCodeStore.saveCode(Application.getInstance(), "login-known");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        waitUntil(() -> login.get().isFinishing());
        assertEquals(MainActivity.class.getName(), startedClass(login.get()));
        assertEquals("known_user", userService().getUser().popId);

        userService().persistUser(new User());
        Preferences.WechatCodeStore.saveCode(Application.getInstance(), "null"); // refused by the server
        ActivityController<LoginActivity> failed = Robolectric.buildActivity(LoginActivity.class).setup();
        // The presenter's loading flag drops once the refused call ends; the button is enabled
        // again, the screen stays open and nothing is started.
        LoginFragment fragment = (LoginFragment) failed.get().getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> !fragment.presenter.getLoading());
        assertTrue(fragment.mLogin.isEnabled());
        assertFalse(failed.get().isFinishing());
        assertNull(startedClass(failed.get()));
    }

    private static ActivityController<IdActivity> idScreen() {
        return Robolectric.buildActivity(IdActivity.class).setup();
    }

    private static void submit(IdActivity screen, String id) {
        // Lets pending main-thread work finish before the field is filled.
        idle();
        ((EditText) screen.findViewById(R.id.edit)).setText(id);
        screen.findViewById(R.id.finish).performClick();
    }

    /** J3: a free id is saved and the main screen opens. */
    @Test
    public void choosingAFreeIdOpensMain() {
        signIn("id-free", null);
        IdActivity screen = idScreen().get();
        submit(screen, "free_id_1");
        waitUntil(screen::isFinishing);
        // Success shows a toast, starts the main screen and stores the chosen id as popId.
        assertEquals("恭喜id设置成功", lastToast());
        assertEquals(MainActivity.class.getName(), startedClass(screen));
        assertEquals("free_id_1", userService().getUser().popId);
    }

    /** J3 rules: under 6 chars refused (6 sent), an id taken by another, a malformed id, and any other code. */
    @Test
    public void idChecksAndErrors() {
        signIn("id-owner", "taken6");
        signIn("id-chooser", null);
        // an id sent before the stored user has loaded gets the account toast, not a request
        LoginPresenter early = new LoginPresenter();
        early.setUserId("too_early");
        waitUntil(() -> !early.getLoading());
        assertEquals("账号异常, 请退出后重启", lastToast());
        IdActivity screen = idScreen().get();
        // abcde is five characters, one under the minimum, and the toast is read straight after
        // the tap with no waiting.
        submit(screen, "abcde");
        assertEquals("账号长度不得少于6位", lastToast());

        // taken6 is exactly six characters but already belongs to id-owner, so the server refuses
        // it.
        submit(screen, "taken6");
        waitUntil(() -> "id 已被人抢占了".equals(lastToast()));
        // Refused as malformed; neither error closes the screen or stores a popId.
        submit(screen, "bad id!");
        waitUntil(() -> "账号格式有误".equals(lastToast()));
        assertFalse(screen.isFinishing());
        assertNull(userService().getUser().popId);

        // the server no longer knows the stored user: the stored user is reset
        new LoginClientImpl().getService().clear().blockingFirst();
        submit(screen, "after_clear");
        waitUntil(() -> "账号异常, 请退出后重启".equals(lastToast()));
        // The reset leaves the stored user with no id, and no screen is started.
        assertNull(userService().getUser().id);
        assertNull(startedClass(screen));
    }
}
