/*
 * Calls the app's network clients directly against BackendServer and checks reply codes, paging
 * and follow data. Each test signs users in through AppTestBase.signIn, and because that persists
 * the user, the last sign-in decides who every later call acts as. Replies are read with
 * blockingFirst, so each step finishes before the next starts.
 */
package com.cyrenex.answer;

import com.cyrenex.answer.friends.clients.FriendClientImpl;
import com.cyrenex.answer.login.client.LoginClientImpl;
import com.cyrenex.answer.login.client.LoginEndpoint;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.notification.clients.NotificationClientImpl;
import com.cyrenex.answer.push.clients.PushRegistrarImpl;
import com.cyrenex.answer.unanswered.clients.RetrofitQuestionsClient;
import com.cyrenex.common.model.PageResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's own clients against the backend stand-in, for what the screens' tests don't reach:
 * error codes, paging by "next", follow lists, config and clearing a user.
 */
public class BackendClientsTest extends AppTestBase {
    /**
     * JUnit builds a new test instance per test, so these clients are new each time. They carry no
     * user of their own, only whatever the user store holds.
     */
    private final FriendClientImpl friends = new FriendClientImpl();
    private final LoginClientImpl login = new LoginClientImpl();
    private final RetrofitQuestionsClient questions = new RetrofitQuestionsClient();

    /**
     * Each user becomes "name|", with a "+" before the bar when isFriend is set. Two users with
     * only the second followed give "User a|User b+|".
     */
    private static String names(PageResponse<User> response) {
        StringBuilder out = new StringBuilder();
        for (User user : response.container.items) {
            out.append(user.name).append(user.isFriend ? "+" : "").append('|');
        }
        return out.toString();
    }

    /** Sizes of every page reached by following "next" from the first page. */
    private static <T> String pages(Function<String, Observable<? extends PageResponse<?>>> load) {
        List<Integer> sizes = new ArrayList<>();
        String next = null;
        do {
            PageResult<?> page = load.apply(next).blockingFirst().container;
            sizes.add(page.items.size());
            next = page.nextPage;
        } while (next != null && sizes.size() < 5);
        return sizes.toString();
    }

    @Test
    public void errorCodesTakenIdsAndClearing() {
        // Runs while signed out, after signOut in the base class. Both calls are answered with
        // code -4, which clearing a user also produces below.
        assertEquals(-4, friends.getMyFriends().blockingFirst().code);
        assertEquals(-4, new PushRegistrarImpl().registerClient("cid").blockingFirst().code);
        // The config is served while signed out, with the share title's starting text.
        assertTrue(login.getAppConfig().blockingFirst().model.share.title.startsWith("A friend"));

        User owner = signIn("err-owner", "taken_id");
        // Signed in last, "err-other" is the user that the following calls act as.
        User other = signIn("err-other", null);
        // The id was claimed in lower case, and a differently cased request still comes back with
        // status 2, not an error code.
        assertEquals(2, login.setupUid("TAKEN_ID").blockingFirst().model.status);
        // An id containing spaces is refused with code -3.
        assertEquals(-3, login.setupUid("no spaces").blockingFirst().code);
        // Search by the claimed id finds the user who owns it, not the current user.
        assertEquals(owner.id, friends.searchUsers("taken_id").blockingFirst().container.items.get(0).id);
        // Once signed in, the share title names the current user.
        assertEquals("User err-other wants to hear your answers", login.getAppConfig().blockingFirst().model.share.title);

        // clear is reached through the endpoint behind the client and succeeds with code 0. After
        // it, calls are answered -4 again.
        assertEquals(0, ((LoginEndpoint) login.getService()).clear().blockingFirst().code);
        assertEquals(-4, friends.getMyFriends().blockingFirst().code);
        // Signing in with the same code after clearing yields a different id, so the cleared
        // account is not restored.
        assertNotEquals(other.id, signIn("err-other", null).id);
    }

    @Test
    public void followListsRecentMineFollowersAndSearch() {
        // Each of the three gets a chosen id, so it can be found or followed by that id.
        User xia = signIn("fl-xia", "fl_xia"), yul = signIn("fl-yul", "fl_yul"), zed = signIn("fl-zed", "fl_zed");
        // "fl-me" is signed in last, so the follows and the question below come from this user.
        signIn("fl-me", "fl_me");
        // Follows by chosen id alone, written in a different case from how it was claimed.
        friends.addFriend(null, "FL_XIA").blockingFirst();
        // Follows by user id alone.
        friends.addFriend(yul.id, null).blockingFirst();
        // An unknown user id is answered -1.
        assertEquals(-1, friends.addFriend("nobody", null).blockingFirst().code);
        // Sends one anonymous custom question to zed and xia. Zed is asked but not followed.
        questions.sendCustomQuestion("Tea or coffee?", true, zed.id, xia.id).blockingFirst();

        // Only the two followed users are listed, both marked "+".
        assertEquals("User fl-xia+|User fl-yul+|", names(friends.getMyFriends().blockingFirst()));
        // Recent contacts add zed, who was asked but not followed, and who therefore has no "+".
        assertEquals("User fl-xia+|User fl-zed|User fl-yul+|", names(friends.getRecentFriends().blockingFirst()));
        assertEquals("User fl-zed|", names(friends.searchUsers("fl_zed").blockingFirst()));
        // The same code signs back in as xia, so the next two calls act as xia.
        signIn("fl-xia", null);
        // Xia's followers hold only "fl-me".
        assertEquals("User fl-me|", names(friends.getFans().blockingFirst()));
        Post asked = questions.loadAnswers(null).blockingFirst().container.items.get(0);
        assertEquals("Tea or coffee?", asked.question);
        assertTrue(asked.anonymous);
        // Because the question was anonymous, the questioner carries no id.
        assertEquals(null, asked.questioner.id);
    }

    @Test
    public void listsPageByNext() {
        // The asker is given a chosen id before the questions are sent.
        signIn("pg-asker", "pg_asker");
        User me = signIn("pg-me", "pg_me");
        // Back to the asker, so the twelve questions below are sent by the asker to "pg-me".
        signIn("pg-asker", null);
        for (int i = 1; i <= 12; i++) {
            // The first argument is a preset question's id, so "1" to "12" send twelve different
            // presets.
            assertEquals(0, questions.sendQuestionById(String.valueOf(i), false, me.id).blockingFirst().code);
        }
        signIn("pg-me", null);
        // Twelve unanswered questions come in pages of 10 and 2.
        assertEquals("[10, 2]", pages(questions::loadAnswers));
        // Each question also made a notification. With a page size of 10 that gives the same
        // split.
        assertEquals("[10, 2]", pages(next -> new NotificationClientImpl().load(10, next)));
        for (Post post : questions.loadAnswers(null).blockingFirst().container.items) {
            // Answers the ten questions on the first page, which leaves two unanswered.
            questions.answerQuestion(post.id, "yes").blockingFirst();
        }
        // Answers one more with "no", so a single unanswered question remains.
        questions.answerQuestion(questions.loadAnswers(null).blockingFirst().container.items.get(0).id, "no").blockingFirst();
        // One page, since one question is left.
        assertEquals("[1]", pages(questions::loadAnswers));
        // The eleven answered questions make up "pg-me"'s feed, split 10 and 1.
        assertEquals("[10, 1]", pages(next -> questions.loadFeedByUId(me.id, next)));
        signIn("pg-asker", null);
        // The asker's feed shows the same eleven answers.
        assertEquals("[10, 1]", pages(questions::loadFeeds));
    }
}
