/*
 * Exercises the friends' feed, both as a tab of the main screen and as its own activity, against
 * the app's clients and a simulated push. The static helpers are shared with other tests:
 * answered() seeds answered posts between two users by switching the stored user, tabs() reaches
 * the main pager's adapter, and tapUntil() gets past a throttled click. The first test checks how
 * a long answer is drawn, that a like is kept by the server, the push badge and its clearing, and
 * which screens a row opens. The second checks the empty state, ten-item paging, liking and
 * unliking, and that a pull goes back to the first page.
 */
package com.cyrenex.answer.feed;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.R;
import com.cyrenex.answer.detail.DetailActivity;
import com.cyrenex.answer.friends.clients.FriendClientImpl;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.main.MainActivity;
import com.cyrenex.answer.model.Post;
import com.cyrenex.answer.profile.ProfileActivity;
import com.cyrenex.answer.push.GTPushIntentService;
import com.cyrenex.answer.unanswered.clients.RetrofitQuestionsClient;
import com.igexin.sdk.PushManager;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedTest extends AppTestBase {
    /**
     * Six lines, more than the four a collapsed feed row shows, so it gets the expand text.
     */
    public static final String LONG = "line one\nline two\nline three\nline four\nline five\nline six";

    /** asker follows answerer and asks the questions; answerer answers them, oldest first. */
    public static void answered(User asker, User answerer, String... questions) {
        RetrofitQuestionsClient client = new RetrofitQuestionsClient();
        // Storing the asker makes the follow and the questions come from them.
        userService().persistUser(asker);
        new FriendClientImpl().addFriend(answerer.id, answerer.popId).blockingFirst();
        for (String question : questions) {
            // Sent with the flag false, unlike the hidden-asker case in DetailTest.
            client.sendCustomQuestion(question, false, answerer.id).blockingFirst();
        }
        // The answerer becomes the stored user, so the loop below loads and answers their pending
        // questions.
        userService().persistUser(answerer);
        // Reloads the first page of pending questions until it comes back empty, so the loop ends
        // only once answered questions drop out of it. A question ending in "long" gets LONG and
        // any other gets "re " plus the question, e.g. "short" is answered "re short".
        for (List<Post> page; !(page = client.loadAnswers(null).blockingFirst().container.items).isEmpty(); ) {
            for (Post post : page) {
                client.answerQuestion(post.id, post.question.endsWith("long") ? LONG : "re " + post.question).blockingFirst();
            }
        }
    }

    /** The view of the main screen's page that shows that fragment. */
    public static FragmentPagerItemAdapter tabs(MainActivity main) {
        // The pager's adapter is where tab badges are read, as in getBadge(4).
        return (FragmentPagerItemAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
    }

    /** Taps until the throttled click gets through and shows its effect. */
    public static void tapUntil(View view, Callable<Boolean> effect) {
        // Each pass clicks again and then checks, so a click dropped by the throttle is simply
        // repeated until the effect shows.
        waitUntil(() -> {
            view.performClick();
            return effect.call();
        });
    }

    /** The likes of the newest post in my feed, as the server has them. */
    static int serverLikes() {
        // Read from the server rather than the screen, so a match proves the like was actually
        // sent.
        return new RetrofitQuestionsClient().loadFeeds(null).blockingFirst().container.items.get(0).starCount;
    }

    static View row(View root, int index) {
        RecyclerView list = root.findViewById(R.id.list);
        // getChildAt counts laid-out child views, so index picks a visible row, not an adapter
        // position.
        return list.getChildAt(index);
    }

    @Test
    public void feedTabShowsLikesAndOpensPosts() throws Exception {
        User ann = signIn("feed-a", "ann_feed");
        User bob = signIn("feed-b", "bob_feed");
        answered(bob, ann, "tell me long", "short");
        userService().persistUser(bob);
        // page_to 4 opens the main screen on the same page index whose badge is checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page_to", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View root = page(main, FeedFragment.class);
        waitUntil(() -> texts(root).contains("tell me long"));
        View first = row(root, 0);
        // Row 0 begins with the answerer's name, the first field of the row's joined texts.
        assertTrue(texts(first), texts(first).startsWith("User feed-a|"));
        assertTrue(texts(first).contains("tell me long|" + LONG + "|展开全文|"));
        // Collapsed, the long answer is limited to four lines, and the expand text follows it.
        assertEquals(4, ((TextView) first.findViewById(R.id.expandable_text)).getMaxLines());
        // The regex strips the first two fields, so only question and answer are compared: "User
        // feed-a|just now|short|re short|" becomes "short|re short|".
        assertEquals("short|re short|", texts(row(root, 1)).replaceAll("^.*?\\|.*?\\|", ""));

        // expand the long answer: kept when the rows are bound again
        first.findViewById(R.id.expand_collapse).performClick();
        // Advances the main looper a full second so the delayed work started by the expand tap
        // finishes before the next tap.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // like it: count, hand and animation; kept by the server
        first.findViewById(R.id.star).performClick();
        idle();
        // A liked star is drawn with an AnimationDrawable.
        assertTrue(((ImageView) first.findViewById(R.id.star)).getDrawable() instanceof AnimationDrawable);
        waitUntil(() -> serverLikes() == 1);

        // a friends' push badges the feed tab, a refresh clears it
        FragmentPagerItemAdapter adapter = tabs(main);
        Application app = RuntimeEnvironment.getApplication();
        // The payload goes through the push SDK; Robolectric only records started services, so
        // each recorded intent carrying gt_payload is run by hand through create and startCommand.
        PushManager.getInstance().sendMessage(app, "{\"type\":101,\"text\":\"new\",\"id\":1}".getBytes());
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.hasExtra("gt_payload")) {
                Robolectric.buildService(GTPushIntentService.class, started).create().startCommand(0, 1);
            }
        }
        idle();
        // The push leaves the pink round badge on tab 4.
        assertEquals(R.drawable.sp_pink_round, adapter.getBadge(4));
        pull(root);
        // The pull refresh sets the badge back to 0.
        waitUntil(() -> adapter.getBadge(4) == 0);
        View again = row(root, 0);
        // The rows are bound again after the refresh, yet the row keeps the server's count of 1
        // and stays expanded, with maxLines at MAX_VALUE and the collapse text after "line six".
        assertEquals("1", texts(again.findViewById(R.id.star_count)).replace("|", ""));
        assertTrue(texts(again).contains("line six|收起|"));
        assertEquals(Integer.MAX_VALUE, ((TextView) again.findViewById(R.id.expandable_text)).getMaxLines());

        // Tapping the row starts the detail screen with its Post; tapping the avatar image starts
        // the answerer's profile with the User.
        again.performClick();
        Intent detail = nextStarted(main);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("tell me long", ((Post) detail.getParcelableExtra("post")).question);
        again.findViewById(R.id.image).performClick();
        Intent profile = nextStarted(main);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ann.id, ((User) profile.getParcelableExtra("user")).id);
    }

    @Test
    public void feedPagesByNextHoldsOnlyAnswersAndLikesToggleBack() throws Exception {
        User eve = signIn("page-e", "eve_page");
        // Built before eve has any friends or answers, so only the empty-state text shows.
        View empty = Robolectric.buildActivity(FeedActivity.class).setup().get().getWindow().getDecorView();
        waitUntil(() -> texts(empty).contains("No answers from friends yet"));

        User fay = signIn("page-f", "fay_page");
        // Twelve answered questions make one full page of ten and a second page of two.
        String[] questions = new String[12];
        for (int i = 0; i < 12; i++) {
            questions[i] = "q" + i;
        }
        answered(eve, fay, questions);
        // Sent while fay is the stored user and never answered, so it must stay out of the feed,
        // which holds answers only.
        new RetrofitQuestionsClient().sendCustomQuestion("not in the feed", false, eve.id).blockingFirst();
        userService().persistUser(eve);
        View root = Robolectric.buildActivity(FeedActivity.class).setup().get().getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.list);
        // The first load stops at ten items.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        View star = row(root, 0).findViewById(R.id.star);
        TextView count = row(root, 0).findViewById(R.id.star_count);
        star.performClick();
        // The count updates on the tap itself, before the server has confirmed.
        assertEquals("1", count.getText().toString());
        waitUntil(() -> serverLikes() == 1);
        // The unlike tap can be throttled, so it repeats until the count is empty; with no likes
        // the count shows nothing rather than "0".
        tapUntil(star, () -> count.getText().length() == 0);
        // After the unlike the star goes back to the plain ic_star resource.
        assertEquals(R.drawable.ic_star, shadowOf(((ImageView) star).getDrawable()).getCreatedFromResId());
        waitUntil(() -> serverLikes() == 0);

        // Reaching the tenth row triggers the next page and brings the total to twelve.
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        idle();
        assertTrue(texts(root).contains("q11|re q11|"));
        // A pull reloads from the first page, which drops the list back to ten.
        pull(root);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }
}
