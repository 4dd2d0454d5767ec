/*
 * Presenter holding the signed-in user and running two server calls through the injected
 * LoginClient and UserService. login trades a code for a User, persists it and publishes "uid".
 * setUserId asks the server to assign popId and records whether another account already holds it.
 * Both calls check the inherited loading flag first, so a call made while one is running is
 * dropped, not queued. Results are observed on the Android main thread, where fields change and
 * property notifications fire.
 */
package com.cyrenex.answer.login.presenter;

import android.widget.Toast;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.login.client.LoginClient;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.login.model.UserIdResult;
import com.cyrenex.answer.model.ModelResponse;
import com.cyrenex.answer.service.UserService;
import com.cyrenex.common.log.Logger;
import com.cyrenex.common.presenter.LoadingPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class LoginPresenter extends LoadingPresenter {

  LoginClient loginClient;

  UserService userService;

  /**
   * Set true when the server answers with any status other than SUCCESS, and reset to false after
   * a success.
   */
  private boolean idSettingByOthers = false;

  /**
   * Null until loadCurrentUser or login delivers a user. getUid, getName and setUserId all check
   * for null.
   */
  private User currentUser;

  public LoginPresenter() {
    // Fills loginClient and userService. This must happen before any method below runs.
    Dagger.INSTANCE.injectLoginPresenter(this);
  }

  public final void loadCurrentUser() {
    userService.loadUser()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<User>() {
          @Override
          public final void accept(User user) {
            currentUser = user;
            // Notifies every bound property, because both uid and name may have changed.
            notifyAllChanged();
          }
        });
  }

  public final void login(String code) {
    // A login requested while loading is ignored outright.
    if (!getLoading()) {
      setLoading(true);
      loginClient.login(code)
          .flatMap(new Function<ModelResponse<User>, Observable<User>>() {
            @Override
            public final Observable<User> apply(ModelResponse<User> res) {
              Observable<User> next;
              Logger.debug("LoginPresenter", "login back");
              // A non-zero code becomes an empty User rather than an error. The success consumer
              // still clears loading, and getUid then returns null.
              if (res.code == 0) {
                // Only a successful response is persisted, before the user is emitted downstream.
                userService.persistUser(res.model);
                next = Observable.just(res.model);
              } else {
                Logger.errorFormat("LoginPresenter", "login error return code is %s",
                    res.message);
                next = Observable.just(new User());
              }
              return next;
            }
          }).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<User>() {
                       @Override public final void accept(User user) {
                         setLoading(false);
                         currentUser = user;
                         // Only "uid" is notified, so views bound to name do not refresh here.
                         notifyPropertyChanged("uid");
                       }
                     }, new Consumer<Throwable>() {
                       @Override public final void accept(Throwable throwable) {
                         Logger.logError("LoginPresenter", throwable);
                         // On a transport error, currentUser is left unchanged.
                         setLoading(false);
                       }
                     }
          );
    }
  }

  public String getUid() {
    return (currentUser == null) ? null : currentUser.popId;
  }

  public String getName() {
    return (currentUser == null) ? null : currentUser.name;
  }

  public boolean getIdSettingByOthers() {
    return idSettingByOthers;
  }
  /**
   * Needs a loaded currentUser, since popId is written into currentUser on success. Without one,
   * only the account toast shows.
   */
  public final void setUserId(final String userId) {
    if (!getLoading()) {
      if (currentUser == null) {
        Toast.makeText(Application.getInstance(), "账号异常, 请退出后重启", Toast.LENGTH_SHORT).show();
      } else {
        setLoading(true);
        loginClient.setupUid(userId).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ModelResponse<UserIdResult>>() {
                         @Override
                         public final void accept(ModelResponse<UserIdResult> res) {
                           setLoading(false);
                           int returnCode = res.code;
                           if (returnCode == 0) {
                             UserIdResult result = res.model;
                             // Any status other than SUCCESS (1) marks the id as taken by someone
                             // else.
                             if (result.status == UserIdResult.SUCCESS) {
                               // popId changes only after the server accepts it, and the updated
                               // user is then persisted.
                               currentUser.popId = userId;
                               userService.persistUser(currentUser);
                               idSettingByOthers = false;
                               notifyPropertyChanged("idSettingByOthers");
                             } else {
                               idSettingByOthers = true;
                               notifyPropertyChanged("idSettingByOthers");
                             }
                           } else if (returnCode == -3) {
                             Toast.makeText(Application.getInstance(), "账号格式有误", Toast.LENGTH_SHORT).show();
                           } else {
                             Logger.errorFormat("LoginPresenter",
                                 "set up user id exception return code %d", res.code);
                             // Any other code replaces the stored user with an empty User.
                             // currentUser in memory is left as it was.
                             userService.persistUser(new User());
                             Toast.makeText(Application.getInstance(),
                                 "账号异常, 请退出后重启", Toast.LENGTH_SHORT).show();
                           }
                         }
                       },
                new Consumer<Throwable>() {
                  @Override
                  public final void accept(Throwable throwable) {
                    // A network failure clears loading and shows a network toast. The user and the
                    // flag are untouched.
                    setLoading(false);
                    Logger.logError("LoginPresenter", throwable);
                    Toast.makeText(Application.getInstance(),
                        R.string.network_error, Toast.LENGTH_SHORT).show();
                  }
                }
            );
      }
    }
  }
}
