/*
 * Shows the profile screen. It inflates fg_profile, builds a ProfilePresenter from the "user"
 * argument, attaches a ProfileBinder that ties the presenter to the views, and then starts
 * loading.
 */
package com.cyrenex.answer.profile;

import android.view.View;

import com.cyrenex.answer.R;
import com.cyrenex.answer.profile.binder.ProfileBinder;
import com.cyrenex.answer.profile.presenter.ProfilePresenter;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;

public class ProfileFragment extends BindingFragment {
    ProfilePresenter presenter;

    @Override protected final int getLayoutId() {
        return R.layout.fg_profile;
    }

    @Override protected final void bindViews(View root, CompositeBinder binder) {
        // The "user" parcel comes from ProfileActivity.createFragment, which copies the activity's
        // extras into these arguments.
        presenter = new ProfilePresenter(getArguments().getParcelable("user"));
        binder.add(new ProfileBinder(this, presenter, root));
    }

    /**
     * This runs after bindViews, so the binder's listeners are registered before load produces
     * results.
     */
    @Override protected final void afterBind() {
        presenter.load();
    }
}
