/*
 * Wires five clickable views in the share layout to `WXEntryActivity`'s handlers. Each view is
 * looked up with `Utils.findRequiredView`, given a debouncing click listener, and kept in a field.
 * `unbind` later uses those fields to detach the listeners and drop the references. `unbind` must
 * run at most once, since the cleared `target` marks the bindings as gone.
 */
package com.cyrenex.answer.wxapi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.cyrenex.answer.R;

public class WXEntryActivity_ViewBinding implements Unbinder {
  private WXEntryActivity target;

  private View outsideView;
  private View cancelView;
  private View wechatView;
  private View zoneView;
  private View copyView;

  public WXEntryActivity_ViewBinding(final WXEntryActivity target, View source) {
    this.target = target;

    // The description string names the bound method and is used in the error if the view is
    // missing from the layout.
    outsideView = Utils.findRequiredView(source, R.id.container, "method 'outside'");
    outsideView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outside();
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.cancel_action, "method 'cancelAction'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAction();
      }
    });
    wechatView = Utils.findRequiredView(source, R.id.wechat, "method 'sendWeChat'");
    wechatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendWeChat();
      }
    });
    zoneView = Utils.findRequiredView(source, R.id.wechat_zone, "method 'sendZone'");
    zoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendZone();
      }
    });
    copyView = Utils.findRequiredView(source, R.id.copy, "method 'copyLink'");
    copyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyLink();
      }
    });
  }

  @Override
  public void unbind() {
    WXEntryActivity target = this.target;
    // A second call finds `target` already null and throws instead of touching the cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    outsideView.setOnClickListener(null);
    outsideView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    zoneView.setOnClickListener(null);
    zoneView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
