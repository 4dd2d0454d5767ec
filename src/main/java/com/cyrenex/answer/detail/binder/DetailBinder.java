/*
 * Wires the detail screen's views. After ButterKnife binds the toolbar, the item view and the
 * loading layout, it adds a back-toolbar binder and a post binder. It then listens to the
 * presenter's isEmpty property to attach or detach a loading-state binder.
 */
package com.cyrenex.answer.detail.binder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrenex.answer.R;
import com.cyrenex.answer.binder.LoadingStateBinder;
import com.cyrenex.answer.binder.PostBinder;
import com.cyrenex.answer.binder.ToolbarBackBinder;
import com.cyrenex.answer.config.PostBinderConfig;
import com.cyrenex.answer.detail.DetailFragment;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.widget.WToolbar;

public class DetailBinder extends CompositeBinder {

    @BindView(R.id.toolbar)
    WToolbar mWToolbar;
    @BindView(R.id.item)
    View mView;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;


    public DetailBinder(DetailFragment fragment, final PostPresenter presenter, View root) {
        // This must run first, because the view fields used below are null until ButterKnife fills
        // them.
        ButterKnife.bind(this, root);
        // Created once up front so the listener below can add and remove the same instance each
        // time isEmpty changes.
        final LoadingStateBinder loadingStateBinder = new LoadingStateBinder(presenter, mLoadingLayout);

        add(new ToolbarBackBinder(fragment, mWToolbar));

        // The post binder renders into the included item view using the detail configuration.
        add(new PostBinder(null, presenter, mView, PostBinderConfig.DETAIL));

        presenter.addListener("isEmpty", new Action() {
            @Override
            public final void execute() {
                // When the presenter is not empty, the loading binder is bound and added to this
                // composite; when it is empty, content is shown and the binder is unbound and
                // removed.
                if (!presenter.getIsEmpty()) {
                    loadingStateBinder.bind();
                    DetailBinder.this.add(loadingStateBinder);
                } else {
                    mLoadingLayout.showContent();
                    loadingStateBinder.unbind();
                    DetailBinder.this.remove(loadingStateBinder);
                }
            }
        });
    }
}
