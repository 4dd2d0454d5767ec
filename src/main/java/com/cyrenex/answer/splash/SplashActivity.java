/*
 * Launch screen that settles permissions, starts usage statistics, loads the stored user, and then
 * routes either to login or to a screen picked by the "page_to" extra. The static factories put
 * page_to codes 1 (main), 2 (detail, plus a postId) and 3 (fans) into an intent, and startApp
 * reads the code back in its switch. checkPermissions hands control to SplashPermissionHelper,
 * which calls startApp or onPermissionDenied, and onPermissionDenied calls startApp too. startApp
 * injects userService before it calls loadUser, so that order must be kept.
 */
package com.cyrenex.answer.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cyrenex.answer.R;
import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.detail.DetailActivity;
import com.cyrenex.answer.fans.FansActivity;
import com.cyrenex.answer.login.LoginActivity;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.main.MainActivity;
import com.cyrenex.answer.service.UserService;
import com.cyrenex.common.activity.BaseActivity;
import com.cyrenex.common.activity.IntentBuilder;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.util.StringUtils;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class SplashActivity extends BaseActivity {

  /**
   * Routes to the fans screen once the user check passes, through code 3 in startApp's switch.
   */
  public static Intent createFansIntent(Context context) {
    Intent intent = new Intent(context, SplashActivity.class);
    intent.putExtra("page_to", 3);
    return intent;
  }

  public static Intent createMainIntent(Context context) {
    Intent intent = new Intent(context, SplashActivity.class);
    intent.putExtra("page_to", 1);
    return intent;
  }


  /**
   * postId rides as a long extra that case 2 reads with getLong, so the two key strings must stay
   * equal.
   */
  public static Intent createDetailIntent(Context context, long postId) {
    Intent intent = new Intent(context, SplashActivity.class);
    intent.putExtra("page_to", 2);
    intent.putExtra("postId", postId);
    return intent;
  }

  /**
   * Filled by Dagger through injectSplashActivity at the start of startApp, and null before that.
   */
  UserService userService;

  @Override
  protected final int getLayoutId() {
    return R.layout.ac_splash;
  }

  @Override
  protected final void checkPermissions() {
    // The helper calls startApp at once when the permissions are already held, and otherwise waits
    // for onRequestPermissionsResult.
    SplashPermissionHelper.requestPermissions(this);
  }

  final void startApp() {
    // Must run before loadUser, because userService is still null until injection assigns it.
    Dagger.INSTANCE.injectSplashActivity(this);
    // A statistics start failure is logged and swallowed, so startup goes on without it.
    try {
      StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.3.0");
      StatService.trackAppLaunch(this);
      Logger.debug("MTA", "MTA初始化成功");
    } catch (MtaSDkException e) {
      Logger.error("MTA", "MTA初始化失败" + e);
    }

    // Results are moved to the main thread because the consumer starts activities and finishes
    // this one.
    userService.loadUser().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<User>() {
      @Override
      public final void accept(User user) {
        // A user counts as signed in only when both id and popId are non-empty, and finishing
        // keeps the splash out of the back stack.
        if (user == null || StringUtils.isEmpty(user.id) || StringUtils.isEmpty(user.popId)) {
          (new IntentBuilder(LoginActivity.class)).start(SplashActivity.this);
          SplashActivity.this.finish();
          return;
        }

        // A failure to tag crash reports with the user is logged only, so routing still happens.
        try {
          CrashReport.setUserId(user.popId);
        } catch (Exception e) {
          Logger.error("CrashReportSetUserId", e.getMessage());
        }

        // getExtras is null when the activity is started with no extras, and that case goes
        // straight to the main screen.
        Bundle bundle = SplashActivity.this.getIntent().getExtras();
        if (bundle == null) {
          (new IntentBuilder(MainActivity.class)).start(SplashActivity.this);
          SplashActivity.this.finish();
        } else {
          // A missing key yields 0 and falls to default, so it also opens the main screen; for
          // example createDetailIntent(ctx, 42) gives page_to 2, which calls
          // DetailActivity.startWithId(this, 42).
          switch (bundle.getInt("page_to", 0)) {
            case 1:
              MainActivity.start(SplashActivity.this);
              break;
            case 2:
              long postId = bundle.getLong("postId");
              DetailActivity.startWithId(SplashActivity.this, postId);
              break;
            case 3:
              FansActivity.start(SplashActivity.this);
              break;
            default:
              (new IntentBuilder(MainActivity.class)).start(SplashActivity.this);
          }

          // Finishes after every page_to branch so that back does not return to the splash.
          SplashActivity.this.finish();
        }
      }
    });
  }

  /**
   * Shows a notice and still continues startup, so a denial never blocks the app.
   */
  final void onPermissionDenied() {
    Toast.makeText(this, R.string.permission_write_storage_denied, Toast.LENGTH_SHORT).show();
    startApp();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the codes and results to the helper, which acts only on request code 0.
    SplashPermissionHelper.onPermissionsResult(this, requestCode, grantResults);
  }
}
