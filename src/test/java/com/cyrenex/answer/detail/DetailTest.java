/*
 * Drives the post detail screen through Robolectric against the app's clients. Two signed-in users
 * seed a post, the screen opens it by id alone, likes it, and the like is then checked on the feed
 * and profile screens that were opened earlier in the same test. The second test checks that an
 * anonymous asker is hidden, and that an unknown id shows the failure state, whose retry clears
 * it, reloads and fails again. Every screen is built fully set up and handed back as its window's
 * root view, so assertions read the whole window's joined texts.
 */
package com.cyrenex.answer.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.R;
import com.cyrenex.answer.feed.FeedActivity;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.profile.ProfileActivity;
import com.cyrenex.answer.unanswered.clients.RetrofitQuestionsClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.cyrenex.answer.feed.FeedTest.LONG;
import static com.cyrenex.answer.feed.FeedTest.answered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DetailTest extends AppTestBase {
    /**
     * Runs the activity through its full setup lifecycle and returns the decor view; intent may be
     * null, as when the feed screen is built below.
     */
    static View screen(Class<? extends Activity> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
    }

    /** The detail screen as a push or the splash opens it: by the post's id only. */
    static View detail(long postId) {
        // Only the id is set on the Post, so everything else the screen shows has to come from its
        // own load.
        return screen(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("post", new Post(postId)));
    }

    static long lastFeedPost() {
        // Loads the first feed page as the stored user and takes its first item's id; both tests
        // call it right after a single post is answered, so that item is the post.
        return new RetrofitQuestionsClient().loadFeeds(null).blockingFirst().container.items.get(0).id;
    }

    @Test
    public void detailLoadsByIdAndItsLikeReachesTheLists() {
        User gil = signIn("det-g", "gil_detail");
        User hal = signIn("det-h", "hal_detail");
        // hal follows gil and asks; gil answers with LONG because the question ends in "long".
        answered(hal, gil, "why so long");
        // hal is made the stored user again, so the feed built next is hal's.
        userService().persistUser(hal);
        View feed = screen(FeedActivity.class, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("user", gil);
        Activity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // Both lists must show the post before the like, so the later checks prove the like
        // reaches screens already on display rather than a fresh load.
        waitUntil(() -> texts(feed).contains("why so long") && texts(profile.getWindow().getDecorView()).contains("why so long"));

        View detail = detail(lastFeedPost());
        waitUntil(() -> texts(detail).contains("why so long"));
        // The detail shows all six lines of LONG with no expand text, unlike the feed row, which
        // cuts it at four lines.
        assertTrue(texts(detail), texts(detail).contains("User det-g|just now|why so long|Asked by User det-h|" + LONG + "|"));
        assertFalse(texts(detail).contains("展开全文"));

        detail.findViewById(R.id.star).performClick();
        assertEquals("1", ((TextView) detail.findViewById(R.id.star_count)).getText().toString());
        // The feed built before the detail picks up the like without being reloaded.
        waitUntil(() -> ((TextView) feed.findViewById(R.id.star_count)).getText().toString().equals("1"));
        ViewGroup answers = profile.findViewById(R.id.list);
        // Tapping this row of the profile list opens the post, and the Post handed to the next
        // screen carries the like state and a count of 1.
        answers.getChildAt(1).performClick();
        Post shown = nextStarted(profile).getParcelableExtra("post");
        assertTrue(shown.stared);
        assertEquals(1, shown.starCount);
    }

    @Test
    public void anonymousAskerIsHiddenAndAFailedLoadRetries() {
        User ivy = signIn("det-i", "ivy_detail");
        User jon = signIn("det-j", "jon_detail");
        // Sent while jon is the stored user, with the flag true; answered() with no questions then
        // only adds the follow and has ivy answer this one.
        new RetrofitQuestionsClient().sendCustomQuestion("who asks", true, ivy.id).blockingFirst();
        answered(jon, ivy);
        userService().persistUser(jon);
        View detail = detail(lastFeedPost());
        waitUntil(() -> texts(detail).contains("who asks"));
        // INVISIBLE rather than GONE, so the questioner's space stays in the layout.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.questioner).getVisibility());

        // No post has this id, so the load fails.
        View missing = detail(999999);
        waitUntil(() -> texts(missing).contains("加载失败，点击重试！"));
        missing.findViewById(R.id.state_retry).performClick();
        // Right after the tap the failure text is gone, so retry leaves the failed state before
        // its load returns; that load then fails again.
        assertFalse(texts(missing).contains("加载失败"));
        waitUntil(() -> texts(missing).contains("加载失败，点击重试！"));
    }
}
