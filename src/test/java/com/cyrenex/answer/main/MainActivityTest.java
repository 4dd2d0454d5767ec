/*
 * Drives the main screen through Robolectric against the test server. It seeds questions as one
 * user, switches back to another, starts MainActivity and then works through the tab bar, the
 * badges, push delivery, the ask page's lock, re-creation of a page's view and new intents, all in
 * one sequence where each step depends on the state the earlier steps left. The two private
 * helpers read a tab's badge and tap a tab while respecting the bar's throttle. A second test
 * checks the window in which two back presses exit.
 */
package com.cyrenex.answer.main;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.R;
import com.cyrenex.answer.ask.AskFragment;
import com.cyrenex.answer.feed.FeedFragment;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.notification.NotificationFragment;
import com.cyrenex.answer.push.GTPushIntentService;
import com.cyrenex.answer.unanswered.clients.RetrofitQuestionsClient;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /**
     * A tab counts as badged when its TextView carries a compound drawable in the right slot.
     * getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is the
     * right one, and null there means no badge.
     */
    private static boolean badged(MainActivity main, int tab) {
        return ((TextView) main.mSmartTabLayout.getChildAt(tab)).getCompoundDrawables()[2] != null;
    }

    private static void tapTab(MainActivity main, int tab) {
        // the tab bar throttles taps to one per 200 ms
        long end = System.currentTimeMillis() + 250;
        // The wait is measured from this call rather than from the last tap, so two tapTab calls
        // are always at least 250 ms apart and neither falls inside the 200 ms window.
        waitUntil(() -> System.currentTimeMillis() > end);
        main.mSmartTabLayout.getChildAt(tab).performClick();
        // idle runs the click's page change and badge clearing before the caller asserts.
        idle();
    }

    /** J4: pages, opening page, badges, tab-bar scroll to top, app config, new intents. */
    @Test
    public void mainScreenPagesBadgesAndIntents() throws Exception {
        // main-asker is the last to sign in, so the twelve questions below go from the asker to
        // me. persistUser then makes me the stored user again before the screen starts.
        User me = signIn("main-me", "main_me");
        signIn("main-asker", "main_asker");
        RetrofitQuestionsClient client = new RetrofitQuestionsClient();
        for (int i = 0; i < 12; i++) {
            client.sendCustomQuestion("Question " + i + "?", false, me.id).blockingFirst();
        }
        userService().persistUser(me);

        // With no page_to extra the screen opens on index 3, the Ask tab in the order checked
        // below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The notices badge appears only after the asked questions have loaded, so the test waits
        // for it before the other checks.
        waitUntil(() -> badged(main, 1));
        assertEquals(3, main.mViewPager.getCurrentItem());
        assertEquals("Me|Notices|Questions|Ask|Feed|", texts(main.mSmartTabLayout));
        // The app config is stored asynchronously. The test waits until the shared preference
        // holds the signed-in user's display name.
        waitUntil(() -> PreferenceManager.getDefaultSharedPreferences(main)
                .getString("app_config_share", "").contains("User main-me"));

        // selecting the notification tab clears its badge; a tap on the tab bar scrolls its list up
        tapTab(main, 1);
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertFalse(badged(main, 1));
        RecyclerView list = page(main, NotificationFragment.class).findViewById(R.id.list);
        // At least ten notices are needed so that position 9 exists and scrolling to it moves the
        // first visible row past 0.
        waitUntil(() -> list.getAdapter().getItemCount() >= 10);
        list.scrollToPosition(9);
        idle();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        // A second tap on the tab that is already selected is what scrolls its list back. A first
        // completely visible position of 0 means the list reached the top.
        tapTab(main, 1);
        waitUntil(() -> layout.findFirstCompletelyVisibleItemPosition() == 0);

        // a push of type 101 badges the feed tab, a feed refresh clears it
        SwipeRefreshLayout refresh = page(main, FeedFragment.class).findViewById(R.id.refresh);
        // Waiting for the feed's first load to finish keeps that load from clearing the badge that
        // the push is about to set.
        waitUntil(() -> !refresh.isRefreshing());
        assertTrue(PushManager.getInstance().sendMessage(main,
                "{\"type\":101,\"text\":\"new answers\",\"id\":5}".getBytes("UTF-8")));
        Intent delivered = null;
        // All started services are drained and only the last is kept, which is the one this push
        // just started.
        for (Intent next; (next = shadowOf(main.getApplication()).getNextStartedService()) != null; ) {
            delivered = next;
        }
        // startCommand(0, 1) passes no flags and start id 1, so the service runs once on the
        // delivered intent.
        Robolectric.buildService(GTPushIntentService.class, delivered).create().startCommand(0, 1);
        idle();
        assertTrue(badged(main, 4));
        // Pulling the feed to refresh is what clears the feed badge, so the wait ends once the tab
        // loses its right drawable.
        pull(refresh);
        waitUntil(() -> !badged(main, 4));

        // choosing a question locks the pager and hides the tabs
        main.mViewPager.setCurrentItem(3, false);
        View ask = page(main, AskFragment.class);
        RadioButton first = ask.findViewById(R.id.question_one);
        waitUntil(() -> first.getText().length() > 0);
        first.performClick();
        idle();
        assertEquals(View.INVISIBLE, main.mTabContainer.getVisibility());
        assertFalse(main.mTabContainer.isEnabled());
        ask.findViewById(R.id.close).performClick();
        idle();
        assertEquals(View.VISIBLE, main.mTabContainer.getVisibility());

        // a page whose view is made again (detached, then attached) lets go of the old view
        Fragment askPage = fragment(main, AskFragment.class);
        main.getSupportFragmentManager().beginTransaction().detach(askPage).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(askPage).commitNow();
        // The view from before the detach keeps no click listener on change, while the re-created
        // view has one. The page therefore holds no handlers on the view it dropped.
        assertFalse(ask.findViewById(R.id.change).hasOnClickListeners());
        assertTrue(askPage.getView().findViewById(R.id.change).hasOnClickListeners());

        // new intents switch the page: page_to, or the unanswered page without it
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("page_to", 0));
        idle();
        assertEquals(0, main.mViewPager.getCurrentItem());
        // MainActivity.start records a started intent that has no page_to extra. Handing that
        // intent to newIntent lands on index 2, the Questions page.
        MainActivity.start(main);
        controller.newIntent(nextStarted(main));
        idle();
        assertEquals(2, main.mViewPager.getCurrentItem());
    }

    /** Rule: back exits only when pressed twice within 2 s. */
    @Test
    public void backTwiceWithinTwoSecondsExits() {
        signIn("main-back", "main_back");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals(main.getString(R.string.confirm_to_exit), lastToast());
        assertFalse(main.isFinishing());
        // Waiting 2100 ms lets the first press's 2 s window run out, so the second press only
        // opens a new window. The third press comes right after it, falls inside that window and
        // finishes the activity.
        long end = System.currentTimeMillis() + 2100;
        waitUntil(() -> System.currentTimeMillis() > end);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
