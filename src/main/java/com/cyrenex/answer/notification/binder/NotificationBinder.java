/*
 * Drives one notification row by binding its views, then wiring taps and presenter updates to
 * them. Both click handlers and both property listeners read the row's NotificationPresenter and
 * the PostPresenter taken from it, and they branch on the type code 1, 2 or 3. A row tap opens a
 * screen chosen by type, then marks the notification read and refreshes the unread count on the
 * list's NotificationsPresenter. The "name" listener rebuilds the headline, the content line, the
 * avatar and the hand icon, and the "time" listener formats the timestamp.
 */
package com.cyrenex.answer.notification.binder;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.Application;
import com.cyrenex.answer.R;
import com.cyrenex.answer.binder.ClickBinder;
import com.cyrenex.answer.detail.DetailActivity;
import com.cyrenex.answer.edit.AnswerEditActivity;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.notification.presenter.NotificationPresenter;
import com.cyrenex.answer.notification.presenter.NotificationsPresenter;
import com.cyrenex.answer.presenter.PostPresenter;
import com.cyrenex.answer.profile.ProfileActivity;
import com.cyrenex.answer.widget.NoUnderlineClickableSpan;
import com.cyrenex.common.binder.CompositeBinder;
import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.util.DateFormatter;

public class NotificationBinder extends CompositeBinder {
    public NotificationBinder(NotificationPresenter presenter,
                              NotificationsPresenter notificationsPresenter,
                              View itemView) {
        // Fields must be bound first, because every binder and listener below touches mAvatar,
        // mText, mHand, mContent or mTime.
        ButterKnife.bind(this, itemView);

        // Read once here, and every listener below uses this same PostPresenter.
        PostPresenter postPresenter = presenter.postPresenter;
        add(new ClickBinder(mAvatar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar taps only react for types 2 and 3: type 2 opens the post owner's profile
                // and type 3 opens the presenter's user, so a type 1 avatar tap does nothing.
                switch (presenter.getType()) {
                    case 2:
                        ProfileActivity.start(itemView.getContext(), postPresenter.getOwner());
                        break;
                    case 3:
                        ProfileActivity.start(itemView.getContext(), presenter.getUser());
                        break;
                }
            }
        }));

        add(new ClickBinder(itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (presenter.getType()) {
                    case 1:
                        // A type 1 notification that is already marked read shows a long toast
                        // instead of reopening the answer editor.
                        if (presenter.getRead()) {
                            Toast.makeText(Application.getInstance(), "问题已答，不能重复回答, 如未回答，请到我的问题列表中作答!", Toast.LENGTH_LONG).show();
                        } else {
                            AnswerEditActivity.start(itemView.getContext(), postPresenter.getId(), postPresenter.getQuestion());
                        }
                        break;
                    case 2:
                    case 3:
                        DetailActivity.start(v.getContext(), postPresenter.getPost());
                        break;
                }
                // Runs after navigation for every type, unknown ones included, and the read check
                // keeps the unread count from being updated more than once for the same
                // notification.
                if (!presenter.getRead()) {
                    presenter.markRead();
                    notificationsPresenter.updateUnreadCount();
                }
            }
        }));

        presenter.addListener("name", new Action() {
            @Override
            public void execute() {
                int type = presenter.getType();
                String content = null;
                String name;
                // The number of leading headline characters treated as the person's name. It stays
                // 0 for unknown types, so no name styling or profile link is applied.
                int length = 0;

                // Hidden first and shown only for type 3, so a row rebound to another type never
                // keeps the icon.
                mHand.setVisibility(View.INVISIBLE);
                switch (type) {
                    case 1:
                        // An anonymous questioner is not named.
                        String questionerName = postPresenter.isAnonymous() ? "" : postPresenter.getQuestionerName();
                        name = mText.getResources().getString(R.string.notification_receive_question, questionerName);
                        content = postPresenter.getQuestion();
                        // An anonymous questioner gives a length of 0, so the whole headline turns
                        // gray and any tap on it goes to the row.
                        length = questionerName.length();
                        // A missing avatar URL falls back to the placeholder drawable, and types 2
                        // and 3 follow the same pattern.
                        if (TextUtils.isEmpty(postPresenter.getQuestionerAvatar())) {
                            mAvatar.setImageResource(R.drawable.ic_avatar_null);
                        } else {
                            mAvatar.setImageURI(postPresenter.getQuestionerAvatar());
                        }
                        break;
                    case 2:
                        name = mText.getResources().getString(R.string.notification_receive_answer, postPresenter.getAnswererName());
                        content = postPresenter.getQuestion();
                        length = postPresenter.getAnswererName().length();
                        if (TextUtils.isEmpty(postPresenter.getAnswererAvatar())) {
                            mAvatar.setImageResource(R.drawable.ic_avatar_null);
                        } else {
                            mAvatar.setImageURI(postPresenter.getAnswererAvatar());
                        }
                        break;
                    case 3:
                        mHand.setVisibility(View.VISIBLE);
                        name = mText.getResources().getString(R.string.notification_receive_star, presenter.getName());
                        length = presenter.getName().length();
                        // Type 3 shows the answer as content, while types 1 and 2 show the
                        // question.
                        content = postPresenter.getAnswer();
                        if (TextUtils.isEmpty(presenter.getAvatar())) {
                            mAvatar.setImageResource(R.drawable.ic_avatar_null);
                        } else {
                            mAvatar.setImageURI(presenter.getAvatar());
                        }
                        break;
                    // Unknown types set no avatar and leave content null, which clears the content
                    // line.
                    default:
                        name = presenter.getName() + "未知通知类型";
                }

                // The spans assume the formatted string starts with the name. For example, a
                // 3-character name gives a length of 3, so characters 0 to 3 are bold, black and
                // open a profile, and the rest is gray and acts like a row tap.
                SpannableString ss = new SpannableString(name);
                ss.setSpan(new NoUnderlineClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        User user = null;
                        switch (type) {
                            case 1:
                                user = postPresenter.getQuestioner();
                                break;
                            case 2:
                                user = postPresenter.getOwner();
                                break;
                            case 3:
                                user = presenter.getUser();
                                break;
                        }
                        // The user stays null for unknown types, so the tap does nothing.
                        if (user != null) {
                            ProfileActivity.start(widget.getContext(), user);
                        }
                    }
                }, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new NoUnderlineClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Routes the tap through itemView's own click listener, so tapping the
                        // rest of the text behaves like tapping the row.
                        itemView.callOnClick();
                    }
                }, length, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(mText.getResources().getColor(R.color.black)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(mText.getResources().getColor(R.color.gray)), length, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mText.setText(ss);
                // LinkMovementMethod is what lets the ClickableSpans receive touches, and without
                // it taps on the text would never reach them.
                mText.setMovementMethod(LinkMovementMethod.getInstance());
                mText.setText(ss);
                mContent.setText(content);
            }
        });

        presenter.addListener("time", new Action() {
            @Override
            public void execute() {
                mTime.setText(DateFormatter.format(presenter.getTime()));
            }
        });
    }

    @BindView(R.id.image)
    SimpleDraweeView mAvatar;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.text)
    TextView mText;
    /**
     * Shown only for type 3 notifications.
     */
    @BindView(R.id.hand)
    View mHand;
    @BindView(R.id.content)
    TextView mContent;
}
