/*
 * Turns the user posts feed into a profile feed. The user is inserted as the first item of the
 * first page, "User" is listed among the feed item types, and the list counts as empty when it
 * holds nothing but that header.
 */
package com.cyrenex.answer.profile.presenter;

import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.mine.presenter.UserPostsPresenter;
import com.cyrenex.common.model.Item;
import com.cyrenex.common.model.PageResult;
import com.cyrenex.common.util.CollectionUtils;

public class ProfilePresenter extends UserPostsPresenter {

    public ProfilePresenter(User user) {
        super(user);
    }

    @Override public final void setResult(PageResult<Item> result) {
        // The profile header goes on top of the first page
        if (CollectionUtils.isEmpty(items)) {
            result.items.add(0, user);
        }
        super.setResult(result);
    }

    @Override
    public String[] getFeedItemTypes() {
        return new String[]{"question", "User"};
    }

    @Override public final boolean isEmpty() {
        // A list holding only the header (size 1), for example a user with no posts, still counts
        // as empty.
        return items == null || items.size() <= 1;
    }
}
