package com.cyrenex.answer.notification.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrenex.answer.R;

public class NotificationBinder_ViewBinding implements Unbinder {
    private NotificationBinder target;

    public NotificationBinder_ViewBinding(NotificationBinder target, View source) {
        this.target = target;

        target.mAvatar = b.a(source, R.id.image, "field 'mAvatar'", SimpleDraweeView.class);
        target.mTime = b.a(source, R.id.time, "field 'mTime'", TextView.class);
        target.mText = b.a(source, R.id.text, "field 'mText'", TextView.class);
        target.mContent = b.a(source, R.id.content, "field 'mContent'", TextView.class);
        // mHand is declared as a plain View, so unlike the other calls no class is passed.
        target.mHand = b.a(source, R.id.hand, "field 'mHand'");
    }
}
