/*
 * Binds another user's profile on top of the user posts list. It keeps the toolbar title in step
 * with the presenter's user name, and adds a row kind for User items so the profile header can
 * show in the list.
 */
package com.cyrenex.answer.profile.binder;

import android.view.View;

import butterknife.BindView;

import com.cyrenex.answer.R;
import com.cyrenex.answer.mine.binder.UserPostsBinder;
import com.cyrenex.answer.mine.presenter.UserPostsPresenter;
import com.cyrenex.answer.profile.item.ProfileHeaderAdapter;
import com.cyrenex.common.recycler.MultiTypeAdapter;
import com.cyrenex.common.fragment.BaseFragment;
import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.widget.WToolbar;
import com.cyrenex.answer.login.model.User;

public class ProfileBinder extends UserPostsBinder {

    @BindView(R.id.toolbar) protected WToolbar mWToolbar;

    /**
     * Names such as "userName" are the presenter property keys the listeners react to.
     */
    public ProfileBinder(BaseFragment fragment, final UserPostsPresenter presenter, View root) {
        super(fragment, presenter, root);
        presenter.runAndListen("userName", new Action() {
            @Override public void execute() {
                String userName = presenter.getUserName();
                // Names longer than 8 characters are cut to their first 8 plus "...". For example,
                // the 10-character "abcdefghij" becomes "abcdefgh...", while a name of 8 or fewer
                // characters passes through unchanged.
                if (userName.length() > 8) {
                    userName = userName.substring(0, 8).concat("...");
                }
                // friend_profile is a format string that receives the shortened name.
                String headerText = mWToolbar.getResources().getString(R.string.friend_profile, userName);
                mWToolbar.setHeaderTitle(headerText);
            }
        });
    }

    @Override
    protected final MultiTypeAdapter.AdapterBuilder createAdapterBuilder() {
        MultiTypeAdapter.AdapterBuilder builder = super.createAdapterBuilder();
        // Rows of User.ITEM_TYPE, such as the header that ProfilePresenter inserts first on page
        // one, are drawn by ProfileHeaderAdapter. All other types come from the parent's builder.
        builder.register(User.ITEM_TYPE, new ProfileHeaderAdapter());
        return builder;
    }
}
