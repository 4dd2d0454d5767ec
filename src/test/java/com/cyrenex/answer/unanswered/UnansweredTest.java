/*
 * Tests the questions tab, which lists questions asked to the signed-in user: paging by ten,
 * anonymous and named rows, and opening the answer editor followed by scrolling back to the
 * answered question. It also covers the questioner avatar binder's link rule, the editor's
 * handling of empty and failing sends, and the load error, retry, empty and pull-to-refresh
 * states. Questions are sent as an asker, and the test then signs in again as the recipient with a
 * null second argument before opening the tab. row scrolls before it reads a holder, because a
 * RecyclerView only has holders for positions that are laid out.
 */
package com.cyrenex.answer.unanswered;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.binder.QuestionerAvatarBinder;
import com.cyrenex.answer.edit.AnswerEditActivity;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.main.MainActivity;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.answer.profile.ProfileActivity;
import com.cyrenex.answer.unanswered.clients.RetrofitQuestionsClient;
import com.cyrenex.common.network.NetworkSetup;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 questions asked to me (tab 2), J9 answer a question. */
public class UnansweredTest extends AppTestBase {

    /** Sends the questions to the user through the app's client as the signed-in user. */
    private static void ask(User to, boolean anonymous, String... questions) {
        for (String question : questions) {
            // Each send must return code 0, and any other code fails the test at once.
            assertEquals(0, new RetrofitQuestionsClient().sendCustomQuestion(question, anonymous, to.id).blockingFirst().code);
        }
    }

    /** The questions tab of a started main screen. */
    private static UnansweredFragment openTab() {
        // page_to 2 opens the main screen on the questions tab.
        Intent intent = new Intent(Application.getInstance(), MainActivity.class).putExtra("page_to", 2);
        return fragment(Robolectric.buildActivity(MainActivity.class, intent).setup().get(), UnansweredFragment.class);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling first ensure a holder exists, because
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T openStarted(Class<T> type) {
        // The application shadow is read, so this sees activities started from any context.
        Intent intent = shadowOf(Application.getInstance()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void questionsTabPagesByTenAndScrollsToTheAnsweredQuestion() {
        User me = signIn("un-me", "un_me");
        signIn("un-asker", "un_asker");
        // Eleven named questions come first and one anonymous question last. The anonymous one is
        // the newest and is listed first.
        for (int i = 1; i <= 11; i++) {
            ask(me, false, "Question " + i);
        }
        ask(me, true, "Question 12");
        // Signing in again as un-me with a null second argument switches back to the recipient
        // before the tab loads.
        signIn("un-me", null);
        UnansweredFragment tab = openTab();
        RecyclerView list = tab.getView().findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // The first page stops at ten of the twelve questions, and isMore reports that another
        // page exists.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(tab.presenter.isMore());
        View anonymous = row(list, 0);
        assertEquals("Question 12", text(anonymous, R.id.question));
        assertEquals(View.GONE, anonymous.findViewById(R.id.name).getVisibility());
        ImageView avatar = anonymous.findViewById(R.id.image);
        // An anonymous row hides the name and shows the default avatar drawable.
        assertEquals(R.drawable.ic_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        View named = row(list, 1);
        assertEquals("User un-asker", text(named, R.id.name));
        assertEquals(View.VISIBLE, named.findViewById(R.id.name).getVisibility());

        // Reaching position 9, the last row of the first page, loads the remaining two questions,
        // after which isMore is false.
        row(list, 9);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertFalse(tab.presenter.isMore());
        // Position 11 holds the oldest question, Question 1.
        row(list, 11).performClick();
        AnswerEditActivity editor = openStarted(AnswerEditActivity.class);
        assertEquals("Question 1", text(editor.getWindow().getDecorView(), R.id.question));
        // Scrolling back to the top moves the answered row off screen, so the final wait shows
        // that the list scrolled itself back to it.
        row(list, 0);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(layout.findLastVisibleItemPosition() < 11);
        ((EditText) editor.findViewById(R.id.edit)).setText("Number one");
        editor.findViewById(R.id.right).performClick();
        waitUntil(editor::isFinishing);
        assertEquals(editor.getString(R.string.answer_send_success), lastToast());
        // After a successful send, the list brings position 11, the answered question, into view.
        waitUntil(() -> layout.findLastVisibleItemPosition() == 11);
    }

    /** Rule: a row's questioner avatar opens a profile only while it shows a named questioner's picture. */
    @Test
    public void questionerAvatarLinksOnlyANamedQuestionerWithAPicture() {
        // A bare Activity hosts the view, so the binder is tested apart from the main screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDraweeView avatar = new SimpleDraweeView(host);
        PostPresenter row = new PostPresenter();
        // The binder object is not kept. It is built only to link the avatar view to the
        // presenter's item updates.
        new QuestionerAvatarBinder(row, avatar);
        Post named = new Post(1);
        named.answer = "yes";
        named.anonymous = false;
        named.questioner.avatar = "file:///ann.png";
        // A non-anonymous post with a questioner picture makes a click on the avatar start
        // ProfileActivity.
        row.onItemUpdated(0, named);
        avatar.performClick();
        assertEquals(ProfileActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        Post anonymous = new Post(2);
        anonymous.answer = "no";
        // The second post sets no picture and leaves anonymous as constructed, and a click then
        // starts nothing.
        row.onItemUpdated(0, anonymous);
        avatar.performClick();
        assertNull(nextStarted(host));
    }

    @Test
    public void answerEditorRefusesAnEmptyAnswerAndReportsFailure() {
        signIn("ans-me", "ans_me");
        // The test creates no question with id 424242, and the send made with this id is expected
        // to fail.
        AnswerEditActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), 424242, "Still there?");
        AnswerEditActivity editor = openStarted(AnswerEditActivity.class);
        assertEquals("Still there?", text(editor.getWindow().getDecorView(), R.id.question));
        editor.findViewById(R.id.right).performClick();
        // An empty answer is refused with a toast, and nothing else is checked until text is
        // entered.
        assertEquals("答案不能为空", lastToast());
        ((EditText) editor.findViewById(R.id.edit)).setText("Yes");
        editor.findViewById(R.id.right).performClick();
        waitUntil(() -> editor.getString(R.string.send_error).equals(lastToast()));
        // After the send error toast the editor is still open.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void errorRetriesIntoEmptyStateAndPullRefreshes() {
        User me = signIn("err-me", "err_me");
        View state;
        // Pointing the backend at port 1 on the local host makes the first load fail. The finally
        // block restores the test server even if the wait throws.
        System.setProperty(NetworkSetup.BACKEND_PROPERTY, "http://127.0.0.1:1");
        try {
            UnansweredFragment tab = openTab();
            state = tab.getView().findViewById(R.id.loading_layout);
            waitUntil(() -> state.findViewById(R.id.state_retry).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty(NetworkSetup.BACKEND_PROPERTY, server.url());
        }
        assertEquals("加载失败，点击重试！", text(state, R.id.load_state_tv));
        state.findViewById(R.id.state_retry).performClick();
        // Retry loads again against the restored server. With no questions yet, the load ends in
        // the empty state shown by state_retry2.
        waitUntil(() -> state.findViewById(R.id.state_retry2).getVisibility() == View.VISIBLE);
        assertEquals(state.getContext().getString(R.string.empty_question), text(state, R.id.empty_text));

        signIn("err-asker", "err_asker");
        // The question is sent as err-asker, and the next line switches back to err-me.
        ask(me, false, "Anyone home?");
        signIn("err-me", null);
        SwipeRefreshLayout pull = state.findViewById(R.id.refresh);
        // Pulling to refresh loads the one question, which hides the empty state and fills the
        // list.
        pull(pull);
        RecyclerView list = state.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, state.findViewById(R.id.state_retry2).getVisibility());
        assertEquals(View.VISIBLE, pull.getVisibility());
        assertEquals("Anyone home?", text(row(list, 0), R.id.question));
    }
}
