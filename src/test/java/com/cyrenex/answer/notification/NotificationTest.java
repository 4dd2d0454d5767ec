/*
 * Tests the notices page: which actions by other users become notices, how those notices badge the
 * tab, what each row's avatar, name and body open, and that read state survives a restart of the
 * main screen. The ask helper sends a question as one user, stores the recipient as the signed-in
 * user, and returns the id of the first item in the recipient's answer list, which the tests take
 * to be the question just sent. Rows are read by child index, so the whole list has to be laid out
 * at once.
 */
package com.cyrenex.answer.notification;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.R;
import com.cyrenex.answer.detail.DetailActivity;
import com.cyrenex.answer.edit.AnswerEditActivity;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.main.MainActivity;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.profile.ProfileActivity;
import com.cyrenex.answer.unanswered.clients.RetrofitQuestionsClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;


import static com.cyrenex.answer.feed.FeedTest.tabs;
import static com.cyrenex.answer.feed.FeedTest.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The 1200dp height keeps every notice row laid out, which notices needs because it waits for an
 * exact child count.
 */
@Config(qualifiers = "w360dp-h1200dp")
public class NotificationTest extends AppTestBase {
    final RetrofitQuestionsClient client = new RetrofitQuestionsClient();

    /** Opens the main screen as the user and waits for the notices to show. */
    static RecyclerView notices(MainActivity main, int rows) {
        // The wait needs exactly rows children, so a list that loads more or fewer rows never
        // satisfies it.
        RecyclerView list = page(main, NotificationFragment.class).findViewById(R.id.list);
        waitUntil(() -> list.getChildCount() == rows);
        return list;
    }

    static <T> T started(MainActivity main, Class<?> type, String extra) {
        Intent intent = nextStarted(main);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The extra is cast unchecked to the caller's T, so a wrong type fails only later, where
        // the value is used.
        return (T) intent.getExtras().get(extra);
    }

    long ask(User from, User to, String question, boolean anonymous) {
        // persistUser switches the signed-in user, so the question goes out from the sender and is
        // then read back as the recipient.
        userService().persistUser(from);
        client.sendCustomQuestion(question, anonymous, to.id).blockingFirst();
        userService().persistUser(to);
        // Taking item 0 relies on the recipient's list putting the question just sent first.
        return client.loadAnswers(null).blockingFirst().container.items.get(0).id;
    }

    @Test
    public void noticesBadgeTheTabAndOpenWhatTheyTell() {
        User ann = signIn("note-a", "ann_note");
        User bob = signIn("note-b", "bob_note");
        User carl = signIn("note-c", "carl_note");
        // Bob asks Ann by name and Carl asks her anonymously. ask leaves Ann signed in, so the
        // next line answers as Ann.
        long named = ask(bob, ann, "named q", false);
        ask(carl, ann, "anon q", true);
        client.answerQuestion(named, "my answer").blockingFirst();
        // The inner ask leaves Bob signed in, so Bob answers Ann's question and then stars Ann's
        // answer to the named question. Persisting Ann last makes her the reader.
        client.answerQuestion(ask(ann, bob, "ann asks", false), "bob answers").blockingFirst();
        client.starAnswer(named, true).blockingFirst();
        userService().persistUser(ann);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four notices arrive, newest first: the like, Bob's answer, the anonymous question and
        // the named question.
        RecyclerView list = notices(main, 4);
        // The badge is the white round drawable while notices are unread, and 0 once the tab has
        // been opened.
        assertEquals(R.drawable.sp_white_round, tabs(main).getBadge(1));
        ((ViewGroup) main.findViewById(R.id.view_pager_tab)).getChildAt(1).performClick();
        idle();
        assertEquals(0, tabs(main).getBadge(1));

        // The anonymous row starts with a space because no asker name is shown.
        String[] rows = {"User note-b liked your answer|my answer|", "User note-b answered your question|ann asks|",
                " asked you a question|anon q|", "User note-b asked you a question|named q|"};
        for (int i = 0; i < 4; i++) {
            assertTrue(texts(list.getChildAt(i)), texts(list.getChildAt(i)).startsWith(rows[i]));
            // Only the like row, index 0, shows the hand icon.
            assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, list.getChildAt(i).findViewById(R.id.hand).getVisibility());
        }
        // liked: avatar -> the liker, tap -> the post
        list.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals(bob.id, this.<User>started(main, ProfileActivity.class, "user").id);
        list.getChildAt(0).performClick();
        assertEquals(named, this.<Post>started(main, DetailActivity.class, "post").id);
        // answered: avatar -> the answerer, tap -> the post
        list.getChildAt(1).findViewById(R.id.image).performClick();
        assertEquals(bob.id, this.<User>started(main, ProfileActivity.class, "user").id);
        list.getChildAt(1).performClick();
        assertEquals("ann asks", this.<Post>started(main, DetailActivity.class, "post").question);
        // asked: the name opens the asker, tap -> the answer editor, once read a toast
        TextView text = list.getChildAt(3).findViewById(R.id.text);
        ((Spanned) text.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(text);
        // The span on the text's first character is the asker's name. Calling its onClick acts as
        // a tap on it, and the profile started must be Bob's.
        assertEquals(bob.id, this.<User>started(main, ProfileActivity.class, "user").id);
        list.getChildAt(3).performClick();
        assertEquals(named, (long) this.<Long>started(main, AnswerEditActivity.class, "questionId"));
        // Once the notice is read, tapping the asked row no longer opens the editor. tapUntil
        // repeats the tap until the answered toast appears, and the next line confirms nothing was
        // started.
        tapUntil(list.getChildAt(3), () -> String.valueOf(lastToast()).startsWith("问题已答"));
        assertEquals(null, nextStarted(main));
    }

    @Test
    public void readNoticesStayReadWhenReloaded() {
        User dan = signIn("read-d", "dan_read");
        User eve = signIn("read-e", "eve_read");
        // Eve asks Dan twice. Rows are newest first, so row 1 holds "first".
        long first = ask(eve, dan, "first", false);
        ask(eve, dan, "second", false);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = notices(main, 2);
        assertEquals(R.drawable.sp_white_round, tabs(main).getBadge(1));
        list.getChildAt(1).performClick();
        assertEquals(first, (long) this.<Long>started(main, AnswerEditActivity.class, "questionId"));
        list.getChildAt(0).performClick();
        // Opening both rows marks both notices read.
        assertEquals(AnswerEditActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // all read: no badge on the next start, and a read question gives the toast
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView reloaded = notices(again, 2);
        assertEquals(0, tabs(again).getBadge(1));
        reloaded.getChildAt(1).performClick();
        assertTrue(lastToast().startsWith("问题已答"));
        assertEquals(null, nextStarted(again));

        // a new one counts as unread again
        ask(eve, dan, "third", false);
        // The third question adds one unread notice, so a fresh main screen lists three rows and
        // badges the tab again.
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        notices(third, 3);
        assertEquals(R.drawable.sp_white_round, tabs(third).getBadge(1));
    }
}
