/*
 * Profile screen: bindViews creates a MinePresenter and wires it to the layout through a
 * MineBinder, which registers its listeners on the presenter in its constructor, before afterBind
 * calls load. Unlike MineAnswerFragment, this fragment needs no injection.
 */
package com.cyrenex.answer.mine;

import android.view.View;

import com.cyrenex.answer.R;
import com.cyrenex.answer.mine.binder.MineBinder;
import com.cyrenex.answer.mine.presenter.MinePresenter;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.fragment.BindingFragment;

public class MineFragment extends BindingFragment {

    MinePresenter presenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.fg_mine;
    }

    @Override
    protected final void bindViews(View root, CompositeBinder binder) {
        presenter = new MinePresenter();
        binder.add(new MineBinder(presenter, root));
    }

    @Override
    protected final void afterBind() {
        presenter.load();
    }
}
