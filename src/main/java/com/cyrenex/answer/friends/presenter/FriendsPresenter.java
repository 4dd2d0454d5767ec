/*
 * Drives the paged friend list. loadPage fetches the next page from FriendRepository using the
 * inherited nextPageToken, onRefresh reloads from repository.getFriends and replaces the list, and
 * scrolling to the end calls loadPage. Both requests share the inherited loading flag, so a
 * refresh is ignored while a page load runs, and the other way round. Results are delivered on the
 * Android main thread before setResult, applyResult or setError touch the list.
 */
package com.cyrenex.answer.friends.presenter;

import android.widget.Toast;

import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.friends.repository.FriendRepository;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.PageResponse;
import com.cyrenex.common.presenter.ListPresenter;
import com.cyrenex.common.util.ListUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FriendsPresenter extends ListPresenter<User> {
    private FriendRepository repository = new FriendRepository();

    @Override
    public String[] getFeedItemTypes() {
        return new String[]{"User"};
    }

    @Override
    public int getLoadCountOnce() {
        // Page size passed to the repository with every loadPage call.
        return 20;
    }

    @Override
    protected boolean isDeduplicate() {
        // Turns on ListPresenter's deduplicate option for this list.
        return true;
    }

    @Override
    public void loadPage() {
        if (getLoading()) {
            return;
        }
        setLoading(true);
        repository.loadPage(nextPageToken, getLoadCountOnce())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PageResponse<User>>() {
                    @Override
                    public void accept(PageResponse<User> response) {
                        setLoading(false);
                        if (response.code == 0) {
                            // An empty list means this is the first page, so the result is set;
                            // later pages go through applyResult onto the existing items.
                            if (ListUtils.isEmpty(items)) {
                                setResult(response.container);
                            } else {
                                applyResult(response.container);
                            }
                        } else {
                            setError(response.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        setLoading(false);
                        // The toast shows on every network failure, but the error state is set
                        // only when nothing is listed yet, so rows already loaded stay on screen.
                        Toast.makeText(Application.getInstance(), R.string.network_error, Toast.LENGTH_SHORT).show();
                        if (ListUtils.isEmpty(items)) {
                            setError(t.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        if (getLoading()) {
            return;
        }
        setLoading(true);
        repository.getFriends()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PageResponse<User>>() {
                    @Override
                    public void accept(PageResponse<User> response) {
                        setLoading(false);
                        if (response.code == 0) {
                            // Unlike loadPage, a refresh calls setResult even when items already
                            // exist, and a failure sets the error no matter what is listed.
                            setResult(response.container);
                        } else {
                            setError(response.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        setLoading(false);
                        t.printStackTrace();
                        setError(t.getMessage());
                    }
                });
    }

    /**
     * Scrolling to the end calls loadPage unchanged, including its loading guard.
     */
    @Override
    public void onScrolledToEnd() {
        loadPage();
    }
}
