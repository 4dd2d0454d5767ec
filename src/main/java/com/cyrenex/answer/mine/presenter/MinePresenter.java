/*
 * Holds the signed-in user's profile for a screen. load fetches it once through the injected
 * UserService and caches it, and the getters read from that cached copy. clearUser asks the login
 * service to clear the account, writes an empty User through UserService, drops the cache and
 * loads again. The inherited loading flag stops a second fetch from starting while one is still
 * pending.
 */
package com.cyrenex.answer.mine.presenter;

import android.widget.Toast;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.dagger.Dagger;
import com.cyrenex.answer.login.client.LoginClientImpl;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.BaseResponse;
import com.cyrenex.answer.service.UserService;
import com.cyrenex.common.presenter.LoadingPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MinePresenter extends LoadingPresenter {
    /**
     * Set by MinePresenterMembersInjector during the constructor's injection call; it is
     * package-private so the injector can write it.
     */
    UserService userService;

    /**
     * Null until a load succeeds; the getters below dereference it, so they are only valid after
     * that.
     */
    private User user;

    public MinePresenter() {
        Dagger.INSTANCE.injectMinePresenter(this);
    }

    @Override
    public final void load() {
        // Skips the request when a user is already cached or a request is in flight, so repeated
        // calls do nothing.
        if (user == null && !getLoading()) {
            setLoading(true);
            userService.loadUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<User>() {
                        @Override
                        public void accept(User user) {
                            // The flag is cleared on both paths; on failure user stays null, so
                            // the next load call tries again.
                            setLoading(false);
                            MinePresenter.this.user = user;
                            notifyAllChanged();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            setLoading(false);
                        }
                    });
        }
    }

    public String getName() {
        return user.name;
    }

    public String getAvatar() {
        return user.avatar;
    }

    public String getPopId() {
        return user.popId;
    }

    /**
     * 清空用户信息
     */
    public final void clearUser() {
        LoginClientImpl userClient = new LoginClientImpl();
        userClient.getService().clear()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) {
                        // Any non-zero code leaves local state untouched and shows nothing.
                        if (baseResponse.code == 0) {
                            userService.persistUser(new User());
                            // The cached user is dropped and the stored (empty) one shown.
                            user = null;
                            load();
                            Toast.makeText(Application.getInstance(),"清空用户成功",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toast.makeText(Application.getInstance(), R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
