/*
 * Tests the friends, fans and search-by-id screens, plus two pieces of logic behind them: how
 * users are sorted and when the presenter reports more pages. Friends are first read from a local
 * table that FriendPresenter keeps in a private field, reached here by reflection, and only a pull
 * fetches newer follows from the server. A fan or search row shows Add until the follow-back
 * happens, either by tapping Add or by posting a FriendAddedEvent on the default EventBus, which
 * flips the row to Added.
 */
package com.cyrenex.answer.friends;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyrenex.answer.AppTestBase;
import com.cyrenex.answer.R;
import com.cyrenex.answer.fans.FansActivity;
import com.cyrenex.answer.fans.FriendAddedEvent;
import com.cyrenex.answer.friends.clients.FriendClientImpl;
import com.cyrenex.answer.friends.presenter.FriendPresenter;
import com.cyrenex.answer.friends.presenter.FriendsPresenter;
import com.cyrenex.answer.friends.repository.FriendDatabase;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.profile.ProfileActivity;
import com.cyrenex.answer.search.SearchFriendsActivity;
import com.cyrenex.common.model.PageResult;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J14 friends, J15 fans, J16 search by id. */
public class FriendsScreensTest extends AppTestBase {

    private static FriendDatabase db() throws Exception {
        // friendDatabase is private, so reflection reads it off a fresh FriendPresenter; rows the
        // screens save are visible through it, as the checks below rely on.
        Field field = FriendPresenter.class.getDeclaredField("friendDatabase");
        field.setAccessible(true);
        return (FriendDatabase) field.get(new FriendPresenter());
    }

    private static String rows(Activity activity) {
        // All texts of the list, joined, e.g. "User j14-cal|User j14-bea|".
        return texts(activity.findViewById(R.id.list));
    }

    private static void follow(User friend) {
        // The stored user follows friend; the second argument is left null.
        new FriendClientImpl().addFriend(friend.id, null).blockingFirst();
    }

    @Test
    public void friendsComeFromTheTableThenTheServer() throws Exception {
        // Three users are created first, and the last signIn makes j14-me the one who follows
        // them.
        User bea = signIn("j14-bea", null), cal = signIn("j14-cal", null), dan = signIn("j14-dan", null);
        signIn("j14-me", "j14_me_id");
        follow(cal);
        // cal is followed before bea and is listed first, so the list follows that order and not
        // the names.
        follow(bea);
        // With the table empty, the first screen must load from the server, and that load fills
        // the table with both friends.
        db().clearFriends();
        Activity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        waitUntil(() -> rows(friends).contains("User j14-cal"));
        assertEquals("User j14-cal|User j14-bea|", rows(friends));
        waitUntil(() -> db().queryFriendPage(0, 20).items.size() == 2);

        // the stored table is read first: a new follow shows only after a pull
        follow(dan);
        Activity again = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        waitUntil(() -> rows(again).contains("User j14-cal"));
        assertEquals("User j14-cal|User j14-bea|", rows(again));
        // Only the pull goes to the server and brings dan in.
        pull(again.findViewById(R.id.refresh));
        waitUntil(() -> rows(again).contains("User j14-dan"));

        RecyclerView list = again.findViewById(R.id.list);
        // Child 1 is bea's row, so tapping it opens her profile with her User.
        list.getChildAt(1).performClick();
        Intent profile = nextStarted(again);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bea.id, ((User) profile.getParcelableExtra("user")).id);
    }

    @Test
    public void fansFollowBackWithAdd() throws Exception {
        User me = signIn("j15-me", "j15_me_id");
        User fay = signIn("j15-fay", null);
        // fay and then gil each follow me while signed in, which makes both of them my fans.
        follow(me);
        User gil = signIn("j15-gil", null);
        follow(me);
        // me becomes the stored user, so the fans screen shows my fans.
        userService().persistUser(me);
        Activity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
        waitUntil(() -> rows(fans).contains("User j15-gil"));
        // Each fan row reads Add until it is followed back.
        assertEquals("User j15-fay|Add|User j15-gil|Add|", rows(fans));

        ((RecyclerView) fans.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.add).performClick();
        waitUntil(() -> rows(fans).startsWith("User j15-fay|Added|"));
        // After the tap the server's friend list starts with fay, and the local table gets her
        // too.
        assertEquals(fay.id, new FriendClientImpl().getMyFriends().blockingFirst().container.items.get(0).id);
        waitUntil(() -> db().queryFriendPage(0, 100).items.contains(fay));

        // Posting the event alone flips gil's row; the test makes no tap and no request.
        EventBus.getDefault().post(new FriendAddedEvent(gil.id));
        waitUntil(() -> rows(fans).equals("User j15-fay|Added|User j15-gil|Added|"));
    }

    @Test
    public void searchByIdWithButtonDoneOrEnter() {
        User tom = signIn("j16-tom", "j16_tom_id");
        signIn("j16-me", "j16_me_id");
        Activity search = Robolectric.buildActivity(SearchFriendsActivity.class).setup().get();
        TextView edit = search.findViewById(R.id.edit);
        // Enter with the field empty is refused with a toast.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("ID 不能为空", lastToast());

        edit.setText("j16_tom_id");
        search.findViewById(R.id.search).performClick();
        waitUntil(() -> rows(search).equals("User j16-tom|Add|"));

        edit.setText("nobody_here");
        // The keyboard's Done action searches as well; an unknown id shows the not-found text in
        // the loading layout.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> texts(search.findViewById(R.id.loading_layout)).contains("No one has that id"));

        // Upper-case input still finds j16_tom_id, so the match ignores case.
        edit.setText("J16_TOM_ID");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> rows(search).equals("User j16-tom|Add|"));
        EventBus.getDefault().post(new FriendAddedEvent(tom.id));
        waitUntil(() -> rows(search).equals("User j16-tom|Added|"));
    }

    @Test
    public void fansErrorViewRetries() {
        // Opened before this test signs anyone in, so the load fails; after signIn, retry loads
        // again and shows the empty-fans text.
        Activity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
        View states = fans.findViewById(R.id.loading_layout);
        waitUntil(() -> texts(states).contains("加载失败，点击重试！"));
        signIn("j15-retry", "j15_retry_id");
        fans.findViewById(R.id.state_retry).performClick();
        waitUntil(() -> texts(states).contains("No fans yet"));
    }

    private static User named(String name) {
        User user = new User();
        // The same string serves as id and name, which is all the sort and paging checks need.
        user.id = user.name = name;
        return user;
    }

    @Test
    public void usersSortByFirstLetterWithPinyinForChinese() {
        List<User> users = new ArrayList<>();
        for (String name : new String[]{"张伟", "yan", "bob", "李雷", "Amy", "陈"}) {
            users.add(named(name));
        }
        // User's natural order goes by first letter with case ignored, and Chinese names go by the
        // pinyin initial of their first character, so 陈 (c) falls between bob and 李雷 (l) and 张伟
        // (z) comes after yan.
        Collections.sort(users);
        StringBuilder order = new StringBuilder();
        for (User user : users) {
            order.append(user.name).append(' ');
        }
        assertEquals("Amy bob 陈 李雷 yan 张伟 ", order.toString());
    }

    @Test
    public void hasMoreNeedsAFullPageAndAToken() {
        FriendsPresenter presenter = new FriendsPresenter();
        // Only case 0, a full page of 20 with a non-empty token, counts as more; a null, empty or
        // "0" token, or a page of only 19, ends the paging.
        String[] tokens = {"84", null, "", "0", "84"};
        int[] sizes = {20, 20, 20, 20, 19};
        for (int i = 0; i < tokens.length; i++) {
            PageResult<User> page = new PageResult<>();
            for (int n = 0; n < sizes[i]; n++) {
                page.items.add(named("u" + n));
            }
            page.nextPage = tokens[i];
            presenter.setResult(page);
            assertEquals("case " + i, i == 0, presenter.isMore());
        }
    }

    @Test
    public void tablePagesByPositionAndScrollingShowsFriendsOfOneInitialOnce() throws Exception {
        signIn("j14-pages", "j14_pages_id");
        FriendDatabase db = db();
        db.clearFriends();
        List<User> stored = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            stored.add(named("U-friend-" + i));
        }
        // The 25 friends are saved in order; a page's token is the next offset as text, so after
        // the first 20 it is "20", and it is null once 20 + 5 reaches the end.
        db.saveFriends(stored);
        PageResult<User> first = db.queryFriendPage(0, 20);
        assertEquals("U-friend-0", first.items.get(0).name);
        assertEquals("20", first.nextPage);
        assertNull(db.queryFriendPage(20, 20).nextPage);

        FragmentActivity screen = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        // The fragment's presenter field is read directly so the test can watch its items.
        FriendsPresenter presenter = ((FriendsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content)).presenter;
        waitUntil(() -> presenter.getItems().size() == 20);
        assertTrue(presenter.isMore());
        ((RecyclerView) screen.findViewById(R.id.list)).scrollToPosition(19);
        waitUntil(() -> presenter.getItems().size() == 25);
        assertEquals(stored, presenter.getItems());
        assertFalse(presenter.isMore());
        // Empties the table this test filled.
        db.clearFriends();
    }
}
