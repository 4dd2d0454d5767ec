/*
 * Wires the send-question screen to its presenter. It adds the toolbar back binder and an
 * empty-state binder on the loading layout. It also gives the list an adapter built from the
 * presenter, with friend rows made by SendFriendItemFactory. The send button is shown only while
 * at least one friend is chosen, and a click either warns or calls sendQuestion. When the
 * presenter reports success, an event goes out on the default EventBus, and PostSuccessBinder is
 * added with the success text.
 */
package com.cyrenex.answer.send.binder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrenex.answer.R;
import com.cyrenex.answer.binder.ClickBinder;
import com.cyrenex.answer.binder.EmptyStateBinder;
import com.cyrenex.answer.binder.PostSuccessBinder;
import com.cyrenex.answer.binder.ToolbarBackBinder;
import com.cyrenex.answer.edit.binder.UidEvent;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.send.SendQuestionFragment;
import com.cyrenex.answer.send.item.SendFriendItemFactory;
import com.cyrenex.answer.send.presenter.SendQuestionPresenter;
import com.cyrenex.answer.widget.LoadingLayout;
import com.cyrenex.common.recycler.MultiTypeAdapter;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.widget.WToolbar;

import org.greenrobot.eventbus.EventBus;

public class SendQuestionBinder extends CompositeBinder {
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.toolbar)
    WToolbar mWToolbar;
    @BindView(R.id.send)
    View mSend;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    public SendQuestionBinder(final SendQuestionFragment fragment, View view, final SendQuestionPresenter presenter) {
        ButterKnife.bind(this, view);

        add(new ToolbarBackBinder(fragment, mWToolbar));
        add(new EmptyStateBinder(presenter, mLoadingLayout));
        // The list needs a layout manager before it can lay out any rows.
        mList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        MultiTypeAdapter.AdapterBuilder builder = new MultiTypeAdapter.AdapterBuilder<>();
        // The key must match SendQuestionPresenter.getFeedItemTypes(), or rows have no factory.
        builder.register(User.ITEM_TYPE, new SendFriendItemFactory());
        mList.setAdapter(builder.build(presenter));

        // Fires on the empty/non-empty changes raised by setChosen and hides the send button while
        // nothing is chosen.
        presenter.addListener("isChooseEmpty", new Action() {
            @Override
            public void execute() {
                mSend.setVisibility(presenter.getIsChooseEmpty() ? View.GONE : View.VISIBLE);
            }
        });

        // The event is posted only when success is true, so a failed send does not broadcast
        // anything.
        presenter.addListener("success", new Action() {
            @Override
            public void execute() {
                if (presenter.getSuccess()) {
                    EventBus.getDefault().post(new UidEvent(null));
                }
            }
        });

        add(new PostSuccessBinder(fragment, presenter, R.string.question_send_success));

        // The button is normally hidden while the set is empty, but the click still checks the set
        // and shows a long toast instead of sending in that case.
        add(new ClickBinder(mSend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.getIsChooseEmpty()) {
                    Toast.makeText(fragment.getContext().getApplicationContext(), "尚未选择任何好友", Toast.LENGTH_LONG).show();
                } else {
                    presenter.sendQuestion();
                }
            }
        }));
    }

}
