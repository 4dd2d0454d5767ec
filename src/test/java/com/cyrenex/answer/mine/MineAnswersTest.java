/*
 * Checks the signed-in user's own answers list. Long answers are folded behind an expand label,
 * and their expanded state survives loading the next page and scrolling back. A like made in the
 * detail screen also shows up in the post that the list hands to the next detail screen. The
 * detail screen receives its intent through a parcel round trip, so it works on its own copy of
 * the post.
 */
package com.cyrenex.answer.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.R;
import com.cyrenex.answer.detail.DetailActivity;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.Post;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static com.cyrenex.answer.feed.FeedTest.answered;
import static com.cyrenex.answer.feed.FeedTest.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineAnswersTest extends AppTestBase {
    @Test
    public void myAnswersFoldKeepStateAndFollowLikes() {
        User nat = signIn("mine-n", "nat_mine");
        User oli = signIn("mine-o", "oli_mine");
        String[] questions = new String[12];
        for (int i = 0; i < 12; i++) {
            // Only the first question gets the text "q0 long", and its row is the one expected to
            // show a multi-line answer folded behind the expand label.
            questions[i] = i == 0 ? "q0 long" : "q" + i;
        }
        answered(oli, nat, questions);
        Activity mine = Robolectric.buildActivity(MineAnswersActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.list);
        waitUntil(() -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertTrue(texts(first), texts(first).matches("q0 long\\|just now\\|line one\n(.|\n)*\\|展开全文\\|"));
        first.findViewById(R.id.expand_collapse).performClick();
        // idleFor runs one second of the main looper's delayed work, so the expand has finished
        // before the list scrolls.
        shadowOf(mine.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Scrolling to position 9 reaches the end of the first page and loads the rest, which
        // makes 12 rows in all.
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        idle();
        // Back at the top, row 0 still ends with its last line and the collapse label. The
        // expanded state was therefore kept while the row was scrolled away and bound again.
        assertTrue(texts(list.getChildAt(0)).endsWith("line six|收起|"));

        list.getChildAt(0).performClick();
        Intent open = nextStarted(mine);
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        // as the system hands it over: a copy of the post, not the list's own
        Parcel parcel = Parcel.obtain();
        open.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        View detail = Robolectric.buildActivity(DetailActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get().getWindow().getDecorView();
        // The star here changes only the detail screen's parceled copy, so the list has to learn
        // of the like by some other route for the next intent to carry it.
        detail.findViewById(R.id.star).performClick();
        AtomicReference<Intent> again = new AtomicReference<>();
        // While nextStarted returns null, compareAndSet stores null and get() stays null, so
        // tapping goes on. The first non-null intent is stored and ends the loop.
        tapUntil(list.getChildAt(0), () -> again.compareAndSet(null, nextStarted(mine)) && again.get() != null);
        Post liked = again.get().getParcelableExtra("post");
        assertTrue(liked.stared);
        assertEquals(1, liked.starCount);
    }
}
