/*
 * Five-tab main screen whose pager holds the mine, notification, unanswered, ask and feed pages at
 * indexes 0 to 4. Page badges live in pageBadges, keyed by page index, with 0 for no badge or a
 * drawable id. EventBus handlers change that map and call notifyDataSetChanged to redraw the tabs.
 * The "page_to" intent extra picks the page on start and on each later intent. The activity
 * registers with EventBus in initView and unregisters in onDestroy.
 */
package com.cyrenex.answer.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.cyrenex.answer.R;
import com.cyrenex.answer.ask.AskFragment;
import com.cyrenex.answer.feed.FeedFragment;
import com.cyrenex.answer.feed.PostsRefreshedEvent;
import com.cyrenex.answer.helper.ClickDebouncer;
import com.cyrenex.answer.helper.ClickThrottle;
import com.cyrenex.answer.mine.MineFragment;
import com.cyrenex.answer.notification.NewNotificationEvent;
import com.cyrenex.answer.notification.NotificationFragment;
import com.cyrenex.answer.push.stub.NewPostsEvent;
import com.cyrenex.answer.push.Push;
import com.cyrenex.answer.service.AppStartService;
import com.cyrenex.answer.unanswered.UnansweredFragment;
import com.cyrenex.answer.widget.ViewPager;
import com.cyrenex.common.activity.BaseActivity;
import com.cyrenex.common.activity.IntentBuilder;
import com.cyrenex.common.log.Logger;
import com.tencent.stat.StatService;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {

  /**
   * Consulted by onBackPressed to require a repeated back press.
   */
  private ClickDebouncer exitGuard = new ClickDebouncer();

  @BindView(R.id.pager)
  ViewPager mViewPager;

  @BindView(R.id.view_pager_tab)
  SmartTabLayout mSmartTabLayout;

  @BindView(R.id.tab_container)
  FrameLayout mTabContainer;

  /**
   * 0 means no page chosen yet, so initView picks a default. The field is also overwritten by
   * onNewIntent.
   */
  private int currentPage = 0;

  /**
   * Keys follow the adapter's add order below: 1 is notification, 4 is feed. All start at 0, and
   * the handlers call get without a null check, so these keys must stay present.
   */
  private final HashMap<Integer, Integer> pageBadges =
      new HashMap<Integer, Integer>() {
        { put(0, 0); put(1, 0);put(2, 0); put(3, 0); put(4, 0); }
      };

  @Override
  protected final int getLayoutId() {
    return R.layout.ac_main;
  }

  @Override
  protected final void initView() {
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);

    // With five pages, a limit of 4 keeps every page fragment alive while the user switches tabs.
    mViewPager.setOffscreenPageLimit(4);
    FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
        getSupportFragmentManager(), FragmentPagerItems.with(this)
        .add(R.string.title_mime, MineFragment.class, R.color.titlebar_mine)
        .add(R.string.title_notification, NotificationFragment.class,
            R.color.titlebar_notification)
        .add(R.string.title_question, UnansweredFragment.class,
            R.color.titlebar_unanswered)
        .add(R.string.title_ask, AskFragment.class, R.color.titlebar_ask)
        .add(R.string.title_feed, FeedFragment.class, R.color.titlebar_feed)
        .create());

    // The event handlers below change pageBadges and then call notifyDataSetChanged.
    adapter.setBadges(pageBadges);

    mViewPager.setAdapter(adapter);
    mSmartTabLayout.setViewPager(mViewPager);
    mViewPager.addOnPageChangeListener(
        new android.support.v4.view.ViewPager.OnPageChangeListener() {

          // Updated on each scroll-state change and used only in the scroll log.
          int currentIndex;
          @Override public void onPageScrolled(int position, float positionOffset,
              int positionOffsetPixels) {
            Logger.debugFormat("MainActivity", "current index %d " +
                    " position %d offset %f offset pixels %d", currentIndex, position,
                positionOffset, positionOffsetPixels);
          }

          @Override public void onPageSelected(int position) {
            // notification page: clear its badge
            if (position == 1) {
              // Clears the notification badge only when one is set, avoiding a needless redraw.
              int id = pageBadges.get(1);
              if (id > 0) {
                pageBadges.put(1, 0);
                mViewPager.getAdapter().notifyDataSetChanged();
              }
            }
          }

          @Override public void onPageScrollStateChanged(int state) {
            currentIndex = mViewPager.getCurrentItem();
          }
        });


    // Without extras the start page is 3 (ask). With extras but no "page_to", getInt also gives 3,
    // so an intent with page_to=4 opens feed.
    if (currentPage == 0) {
      currentPage = 3;
      Bundle extra = getIntent().getExtras();
      if (extra != null) { currentPage = extra.getInt("page_to", 3); }
      Logger.debugFormat("MainActivity", "page not setting to page %d", currentPage);
    }

    // Posted so the jump happens after the pager has its adapter and layout. false means no scroll
    // animation.
    mViewPager.post(new Runnable() {
      @Override
      public void run() {
        mViewPager.setCurrentItem(currentPage, false);
      }
    });

    // A throttled tap on the tab container asks the current list to scroll to its top. Pages 0 and
    // 3 have no such event and ignore the tap.
    ClickThrottle.bindThrottledClick(new View.OnClickListener() {
      @Override public void onClick(View v) {
        switch (mViewPager.getCurrentItem()) {
          case 1:
            EventBus.getDefault().post(new com.cyrenex.answer.notification.ScrollToTopEvent());
            break;
          case 2:
            EventBus.getDefault().post(new com.cyrenex.answer.unanswered.ScrollToTopEvent());
            break;
          case 4:
            EventBus.getDefault().post(new com.cyrenex.answer.feed.ScrollToTopEvent());
            break;
          default:
            break;
        }
      }
    }, mTabContainer);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppStartService.INSTANCE.start();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      // The default here is 2 (unanswered), unlike the 3 used in initView.
      currentPage = bundle.getInt("page_to", 2);
      mViewPager.post(new Runnable() {
        @Override public void run() {
          mViewPager.setCurrentItem(currentPage, false);
        }
      });

      if (currentPage == 2) {
        // UnansweredPageEvent is posted only when the target page is 2.
        EventBus.getDefault().post(new UnansweredPageEvent());
      }

      Logger.debugFormat("MainActivity", "new intent to page %d", currentPage);
    } else {
      Logger.debug("MainActivity", "new intent extra is null");
    }

    // Posted for every new intent, with or without extras.
    EventBus.getDefault().post(new NewIntentEvent());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PagerEnabledEvent pagerEnabledEvent) {
    // INVISIBLE hides the tab bar but keeps its space, so the pager's layout does not shift.
    mViewPager.setEnable(pagerEnabledEvent.enabled);
    mTabContainer.setVisibility(pagerEnabledEvent.enabled ? View.VISIBLE : View.INVISIBLE);
    mTabContainer.setEnabled(pagerEnabledEvent.enabled);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PostsRefreshedEvent postsRefreshedEvent) {
    // A refresh of the posts clears the feed badge if one is set.
    int id = pageBadges.get(4);
    if (id > 0) {
      pageBadges.put(4, 0);
      mViewPager.getAdapter().notifyDataSetChanged();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(NewPostsEvent newPostsEvent) {
    int id = pageBadges.get(4);
    // Sets the pink feed badge only when none is showing, so repeated pushes redraw once.
    if (id == 0) {
      pageBadges.put(4, R.drawable.sp_pink_round);
      mViewPager.getAdapter().notifyDataSetChanged();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PreviousPageEvent previousPageEvent) {
    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(NextPageEvent nextPageEvent) {
    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(NewNotificationEvent newNotificationEvent) {
    int id = pageBadges.get(1);
    // Skipped while the user is already on the notification page, since the page would only clear
    // it again.
    if (mViewPager.getCurrentItem() != 1 && id == 0) {
      pageBadges.put(1, R.drawable.sp_white_round);
      mViewPager.getAdapter().notifyDataSetChanged();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Push registration and stats resume both run on every resume, not just the first.
    Push.INSTANCE.register();
    StatService.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    StatService.onPause(this);
  }

  public static void start(Context context) {
    IntentBuilder router = new IntentBuilder(MainActivity.class);
    // External starts always open page 2 (unanswered).
    context.startActivity(router.build(context)
        .putExtra("page_to", 2));
  }

  @Override
  public void onBackPressed() {
    // The activity finishes only when exitGuard reports a repeated press. Otherwise it shows the
    // confirm toast and stays open.
    if (exitGuard.isRepeatedClick()) {
      finish();
    } else {
      Toast.makeText(this, R.string.confirm_to_exit, Toast.LENGTH_SHORT).show();
    }
  }
}
