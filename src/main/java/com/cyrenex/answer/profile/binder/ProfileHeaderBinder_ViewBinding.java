/*
 * Resolves the four header views by id from the source view and stores them in
 * ProfileHeaderBinder's fields. ButterKnife.bind(this, root) in that class leads to this
 * constructor.
 */
package com.cyrenex.answer.profile.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.R;

public class ProfileHeaderBinder_ViewBinding implements Unbinder {
    private ProfileHeaderBinder target;

    public ProfileHeaderBinder_ViewBinding(ProfileHeaderBinder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has the wrong view type, so the item_profile
        // layout inflated by ProfileHeaderAdapter must contain image, name, add and question_to.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.image, "field 'mAvatar'", SimpleDraweeView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", TextView.class);
        target.mQuestionTo = Utils.findRequiredViewAsType(source, R.id.question_to, "field 'mQuestionTo'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
