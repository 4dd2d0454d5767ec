/*
 * Runs the ask screens end to end against BackendServer. It signs users in, opens activities from
 * the Intents the app starts, taps views and then reads the backend to see what was sent. Every
 * tap first moves a TestScheduler, installed as RxJava's computation scheduler, past the click
 * throttle, then idles the main looper. The expected questions come from the same resource file
 * the backend serves, so slot texts can be checked against PRESET by position.
 */
package com.cyrenex.answer.ask;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.ask.binder.AskBinder;
import com.cyrenex.answer.ask.model.AskParam;
import com.cyrenex.answer.edit.QuestionEditActivity;
import com.cyrenex.answer.friends.clients.FriendClientImpl;
import com.cyrenex.answer.login.client.LoginClientImpl;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.main.MainActivity;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.send.SendQuestionActivity;
import com.cyrenex.answer.unanswered.clients.RetrofitQuestionsClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5 ask a preset question, J6 send to chosen friends, J7 write a custom question. */
public class AskQuestionTest extends AppTestBase {
    /**
     * The lines of the backend's own questions file, in order. Line n (counting from 1) is
     * PRESET.get(n - 1).
     */
    private static final List<String> PRESET = new BufferedReader(new InputStreamReader(
            AskQuestionTest.class.getResourceAsStream("/backend/questions.txt"))).lines().collect(Collectors.toList());
    /** The clock of the click throttle (200 ms), moved on before each tap. */
    private final TestScheduler clickClock = new TestScheduler();

    @Before
    public void throttleClock() {
        // Every computation scheduler RxJava hands out from now on is this one test clock, so the
        // throttle moves only when tap moves it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clickClock);
    }

    @After
    public void realClock() {
        // Removes the handler, so the next test class gets real schedulers.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    private void tap(View view) {
        // One second is far past the 200 ms throttle window, so no tap is swallowed as a repeat.
        clickClock.advanceTimeBy(1, TimeUnit.SECONDS);
        view.performClick();
        // Runs what the click posted to the main looper before the test checks the screen.
        idle();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the app asked to start last, opened. */
    private static <T extends Activity> T openStarted(Class<T> type) {
        // Read from the application's shadow, so starts made from any activity are seen. Reading
        // it takes the Intent off the queue.
        Intent intent = shadowOf(Application.getInstance()).getNextStartedActivity();
        // Fails at once if the app started a different screen than the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** A screen to start others from. */
    private static Activity host() {
        // A bare Activity used only as the context for the screens' start methods.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The questions waiting for the user with this sign-in code, newest first. */
    private static List<Post> unansweredOf(String code) {
        // Side effect: this user stays signed in afterwards.
        signIn(code, null);
        return new RetrofitQuestionsClient().loadAnswers(null).blockingFirst().container.items;
    }

    private static String slots(Activity activity) {
        return shown(activity, R.id.question_one) + "|" + shown(activity, R.id.question_two) + "|"
                + shown(activity, R.id.question_three) + "|" + shown(activity, R.id.question_four);
    }

    private static String preset(int from) {
        // Takes four lines from position from, counting from 1. preset(5) joins PRESET.get(4) to
        // PRESET.get(7) with "|", the same format slots produces.
        return String.join("|", PRESET.subList(from - 1, from + 3));
    }

    @Test
    public void askTabShowsFourAtATimeAndSendsThePickToAFriend() {
        // Signed in first, so this user has an id and a chosen id before the asker follows it.
        User friend = signIn("tab-friend", "tab_friend");
        signIn("tab-asker", "tab_asker");
        // Following the friend makes that friend appear in the send screen's list later.
        new FriendClientImpl().addFriend(friend.id, null).blockingFirst();
        MainActivity main = open(MainActivity.class, new Intent(Application.getInstance(), MainActivity.class));
        // The first batch arrives from the backend in the background, so the test waits for the
        // first slot to fill.
        waitUntil(() -> shown(main, R.id.question_one).length() > 0);
        assertEquals(preset(1), slots(main));
        tap(main.findViewById(R.id.change));
        assertEquals(preset(5), slots(main));
        tap(main.findViewById(R.id.change));
        assertEquals(preset(9), slots(main));
        // the twelve have run out: a new batch (the backend goes on round its list)
        tap(main.findViewById(R.id.change));
        // A new batch is fetched, so the test waits. preset(13) assumes the file has at least
        // sixteen lines.
        waitUntil(() -> slots(main).equals(preset(13)));

        tap(main.findViewById(R.id.question_custom));
        // From the tab there is no target user, so the editor's to_uid extra is the empty string.
        assertEquals("", openStarted(QuestionEditActivity.class).getIntent().getStringExtra("to_uid"));
        // The custom choice does not stay checked after the editor is opened.
        assertFalse(((RadioButton) main.findViewById(R.id.question_custom)).isChecked());

        tap(main.findViewById(R.id.question_two));
        // Choosing a question swaps the controls: send, anonymous and close appear, change hides,
        // the slots are disabled and the tab bar turns invisible.
        assertTrue(visible(main, R.id.send) && visible(main, R.id.anonymous) && visible(main, R.id.close));
        assertFalse(visible(main, R.id.change) || main.findViewById(R.id.question_one).isEnabled());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tab_container).getVisibility());
        // Close undoes every part of that swap.
        tap(main.findViewById(R.id.close));
        assertFalse(visible(main, R.id.send) || visible(main, R.id.anonymous) || visible(main, R.id.close));
        assertTrue(visible(main, R.id.change) && main.findViewById(R.id.question_one).isEnabled());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_container).getVisibility());

        tap(main.findViewById(R.id.question_three));
        CheckBox anonymous = main.findViewById(R.id.anonymous);
        tap(anonymous);
        // Index 2 of getCompoundDrawables is the right-hand drawable, which appears once anonymous
        // is checked.
        assertNotNull(anonymous.getCompoundDrawables()[2]);
        tap(main.findViewById(R.id.send));
        SendQuestionActivity send = openStarted(SendQuestionActivity.class);
        AskParam param = send.getIntent().getParcelableExtra("ask_param");
        assertEquals("15", param.id);
        // The choice came from a preset, so custom is false, and anonymous holds the state set
        // above.
        assertTrue(param.anonymous && !param.custom);
        // The only followed user is listed, as its one visible text.
        waitUntil(() -> texts(send.findViewById(R.id.list)).equals("User tab-friend|"));
        // Tapping the row selects that friend, which the send below needs.
        tap(((ViewGroup) send.findViewById(R.id.list)).getChildAt(0));
        tap(send.findViewById(R.id.send));
        // The send screen closes itself once the backend accepts the question.
        waitUntil(send::isFinishing);
        // Signs in as the friend to read the question it received.
        List<Post> got = unansweredOf("tab-friend");
        assertEquals(PRESET.get(14), got.get(0).question);
        assertTrue(got.get(0).anonymous);
    }

    @Test
    public void refusedRefetchKeepsTheFetchedQuestions() {
        signIn("refetch", "refetch_user");
        MainActivity main = open(MainActivity.class, new Intent(Application.getInstance(), MainActivity.class));
        waitUntil(() -> shown(main, R.id.question_one).length() > 0);
        AskFragment page = fragment(main, AskFragment.class);
        // the backend forgets the user: the refetch after the twelve is answered -4 with no list
        new LoginClientImpl().getService().clear().blockingFirst();
        // The first two taps rotate through the twelve already fetched. The third starts the
        // refetch, which the backend refuses.
        for (int i = 0; i < 3; i++) {
            tap(main.findViewById(R.id.change));
        }
        // Waits for the refetch to end, using the presenter's own loading flag.
        waitUntil(() -> !page.presenter.getLoading());
        // The last batch shown stays on screen after the refusal.
        assertEquals(preset(9), slots(main));
        // The presenter's private questions list still holds the twelve fetched earlier.
        assertEquals(12, ReflectionHelpers.<List<?>>getField(page.presenter, "questions").size());
        // The refusal here shows no toast at all.
        assertNull(lastToast());
    }

    @Test
    public void askActivitySendsToItsUserAndGoesBack() {
        User target = signIn("target", "target_user");
        signIn("asker", "asker_user");
        // Starts the ask screen for a given user from a plain host activity. openStarted then
        // builds it from that Intent.
        AskActivity.start(host(), target);
        AskActivity ask = openStarted(AskActivity.class);
        waitUntil(() -> shown(ask, R.id.question_one).length() > 0);
        // The header names the user being asked.
        assertEquals("To User target", shown(ask, R.id.question_to));
        // Back shows only until a question is chosen.
        assertTrue(visible(ask, R.id.back));
        tap(ask.findViewById(R.id.question_four));
        assertFalse(visible(ask, R.id.back));
        tap(ask.findViewById(R.id.send));
        // Sending from this screen needs no friend list: it goes straight to its user and closes.
        waitUntil(ask::isFinishing);
        assertEquals(ask.getString(R.string.question_send_success), lastToast());
        List<Post> got = unansweredOf("target");
        // The target received exactly this one question, from the asker.
        assertEquals(1, got.size());
        assertEquals(PRESET.get(3), got.get(0).question);
        assertEquals("User asker", got.get(0).questioner.name);
    }

    @Test
    public void expiredSignInClearsTheUserAndSchedulesARestart() {
        User target = signIn("gone-target", "gone_target");
        signIn("gone", "gone_user");
        // the backend forgets this user (what "clear" on my page asks for)
        new LoginClientImpl().getService().clear().blockingFirst();
        AskActivity.start(host(), target);
        openStarted(AskActivity.class);
        // The screen's first request is refused, and the test waits for the toast the app shows in
        // reply.
        waitUntil(() -> "登录信息失效，请重新登录".equals(lastToast()));
        // The stored user was replaced by one with no id.
        assertNull(userService().getUser().id);
        // the restart is queued; remove it before it ends the JVM
        Message restart = null;
        // Walks the main looper's pending messages through its private mMessages and next fields.
        // Nothing is run, so the queued restart is not triggered.
        for (Message m = ReflectionHelpers.<Message>getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
             m = ReflectionHelpers.getField(m, "next")) {
            // Matches callbacks whose class name begins with AskBinder's, which covers AskBinder
            // and its nested or anonymous classes. If several match, the last one found is kept.
            if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(AskBinder.class.getName())) {
                restart = m;
            }
        }
        assertNotNull(restart);
        // Removing the callback from its handler stops the restart from ever running.
        restart.getTarget().removeCallbacks(restart.getCallback());
    }

    @Test
    public void sendScreenNeedsAChoiceAndSendsTheCustomQuestionToEach() {
        User b = signIn("send-b", "send_b");
        User c = signIn("send-c", "send_c");
        signIn("send-a", "send_a");
        // Both friends are followed, so both appear on the send screen.
        new FriendClientImpl().addFriend(b.id, null).blockingFirst();
        new FriendClientImpl().addFriend(c.id, null).blockingFirst();
        // An empty to_uid starts the editor with no target user, so it goes on to the send screen.
        QuestionEditActivity.start(host(), "");
        QuestionEditActivity editor = openStarted(QuestionEditActivity.class);
        ((EditText) editor.findViewById(R.id.edit)).setText("Tea or coffee?");
        // Checks anonymous before continuing, which the test later finds on both received
        // questions.
        tap(editor.findViewById(R.id.anonymous));
        // The right-hand button moves on to the send screen.
        tap(editor.findViewById(R.id.right));
        SendQuestionActivity send = openStarted(SendQuestionActivity.class);
        ViewGroup list = send.findViewById(R.id.list);
        // The two followed users are listed, c before b.
        waitUntil(() -> texts(list).equals("User send-c|User send-b|"));
        // The send button is hidden while no friend is chosen.
        assertFalse(visible(send, R.id.send));
        // Tapping it anyway sends nothing and only shows the toast checked below.
        tap(send.findViewById(R.id.send));
        assertEquals("尚未选择任何好友", lastToast());
        // Each tap on a row toggles it, so the second row is chosen and then unchosen, and the
        // send button follows.
        tap(list.getChildAt(1));
        assertTrue(visible(send, R.id.send));
        tap(list.getChildAt(1));
        assertFalse(visible(send, R.id.send));
        // Chooses the second row again, then the first, so the question goes to both friends.
        tap(list.getChildAt(1));
        tap(list.getChildAt(0));
        tap(send.findViewById(R.id.send));
        waitUntil(send::isFinishing);
        assertEquals(send.getString(R.string.question_send_success), lastToast());
        // A successful send also finishes the editor that opened the send screen.
        assertTrue(editor.isFinishing());
        for (String code : new String[]{"send-b", "send-c"}) {
            // Signs in as each recipient in turn. Each one received the anonymous custom question.
            Post got = unansweredOf(code).get(0);
            assertEquals("Tea or coffee?", got.question);
            assertTrue(got.anonymous);
        }

        // an empty question is refused by the backend: the screen stays
        signIn("send-a", null);
        QuestionEditActivity.start(host(), "");
        // The editor moves on with empty text. The refusal only comes later, when the backend
        // answers.
        tap(openStarted(QuestionEditActivity.class).findViewById(R.id.right));
        SendQuestionActivity failing = openStarted(SendQuestionActivity.class);
        ViewGroup rows = failing.findViewById(R.id.list);
        // Waits until both friend rows are listed before choosing one.
        waitUntil(() -> rows.getChildCount() == 2);
        tap(rows.getChildAt(0));
        tap(failing.findViewById(R.id.send));
        // The backend's refusal shows send_error, and the screen stays open.
        waitUntil(() -> failing.getString(R.string.send_error).equals(lastToast()));
        assertFalse(failing.isFinishing());
    }

    @Test
    public void questionEditorCountsDownAndSendsToTheAskedUser() {
        User target = signIn("edit-target", "edit_target");
        signIn("edit-asker", "edit_asker");
        AskActivity.start(host(), target);
        AskActivity ask = openStarted(AskActivity.class);
        // Choosing custom on an ask screen opens the editor for that screen's user.
        tap(ask.findViewById(R.id.question_custom));
        QuestionEditActivity editor = openStarted(QuestionEditActivity.class);
        EditText edit = editor.findViewById(R.id.edit);
        // The counter starts at the 1000-character limit.
        assertEquals("1000 left", shown(editor, R.id.text_limit));
        edit.setText("Why?");
        // Four characters leave 1000 - 4 = 996.
        assertEquals("996 left", shown(editor, R.id.text_limit));
        // Sets 1001 characters. The field keeps 1000, leaving 0.
        edit.setText(new String(new char[1001]).replace('\0', 'x'));
        assertEquals(1000, edit.length());
        assertEquals("0 left", shown(editor, R.id.text_limit));
        CheckBox anonymous = editor.findViewById(R.id.anonymous);
        tap(anonymous);
        assertNotNull(anonymous.getCompoundDrawables()[2]);
        tap(anonymous);
        // The second tap unchecks anonymous and removes the right-hand drawable, so the question
        // is sent under the asker's name.
        assertNull(anonymous.getCompoundDrawables()[2]);
        edit.setText("Why?");
        tap(editor.findViewById(R.id.right));
        // The editor sends on its own, because the ask screen gave it a target user.
        waitUntil(editor::isFinishing);
        assertEquals(editor.getString(R.string.question_send_success), lastToast());
        // The ask screen that opened the editor also finishes.
        assertTrue(ask.isFinishing());
        Post got = unansweredOf("edit-target").get(0);
        assertEquals("Why?", got.question);
        assertFalse(got.anonymous);
    }

    @Test
    public void editorDiscardsTextOnlyOnASecondTapWithinTwoSeconds() {
        QuestionEditActivity.start(host(), "");
        QuestionEditActivity empty = openStarted(QuestionEditActivity.class);
        // With no text, one tap on the left button closes the editor.
        tap(empty.findViewById(R.id.left));
        assertTrue(empty.isFinishing());

        QuestionEditActivity.start(host(), "");
        QuestionEditActivity editor = openStarted(QuestionEditActivity.class);
        ((EditText) editor.findViewById(R.id.edit)).setText("Draft");
        // With text, the first tap only shows a toast, and the editor stays.
        tap(editor.findViewById(R.id.left));
        assertEquals("编辑内容不为空，放弃当前编辑请再按一次", lastToast());
        assertFalse(editor.isFinishing());
        // The second tap comes right after the first, and the editor closes.
        tap(editor.findViewById(R.id.left));
        assertTrue(editor.isFinishing());
    }
}
