/*
 * Finds the toolbar by R.id.toolbar in the source view and stores it in ProfileBinder.mWToolbar,
 * after the parent binding has filled the inherited fields.
 */
package com.cyrenex.answer.profile.binder;

import android.view.View;

import butterknife.internal.Utils;

import com.cyrenex.answer.R;
import com.cyrenex.answer.mine.binder.UserPostsBinder_ViewBinding;
import com.cyrenex.common.widget.WToolbar;

public class ProfileBinder_ViewBinding extends UserPostsBinder_ViewBinding {
    private ProfileBinder target;

    public ProfileBinder_ViewBinding(ProfileBinder target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the layout lacks this id or the view is not a WToolbar.
        target.mWToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mWToolbar'", WToolbar.class);
    }
}
