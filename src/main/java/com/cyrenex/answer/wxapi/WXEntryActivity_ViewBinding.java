package com.cyrenex.answer.wxapi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.cyrenex.answer.R;

/**
 * Wires the share layout's views to the activity: container to outside, cancel_action to
 * cancelAction, wechat to sendWeChat, wechat_zone to sendZone, copy to copyLink. Each id is looked
 * up in source.
 */
public class WXEntryActivity_ViewBinding implements Unbinder {
  private WXEntryActivity target;

  private View outsideView;
  private View cancelView;
  private View wechatView;
  private View zoneView;
  private View copyView;

  public WXEntryActivity_ViewBinding(final WXEntryActivity target, View source) {
    this.target = target;

    // A tap on the container outside the sheet closes it, the same as cancel.
    outsideView = butterknife.a.b.a(source, R.id.container, "method 'outside'");
    outsideView.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.outside();
      }
    });
    cancelView = butterknife.a.b.a(source, R.id.cancel_action, "method 'cancelAction'");
    cancelView.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.cancelAction();
      }
    });
    wechatView = butterknife.a.b.a(source, R.id.wechat, "method 'sendWeChat'");
    wechatView.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.sendWeChat();
      }
    });
    zoneView = butterknife.a.b.a(source, R.id.wechat_zone, "method 'sendZone'");
    zoneView.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.sendZone();
      }
    });
    copyView = butterknife.a.b.a(source, R.id.copy, "method 'copyLink'");
    copyView.setOnClickListener(new a_2() {
      @Override
      public void a() {
        target.copyLink();
      }
    });
  }

}
