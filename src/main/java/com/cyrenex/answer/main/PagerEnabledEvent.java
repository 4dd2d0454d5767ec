package com.cyrenex.answer.main;

/**
 * Enables or disables the pager and the tab bar.
 */
public final class PagerEnabledEvent {

  /**
   * Also sets the tab bar's enabled state. Disabled makes it invisible but keeps its layout space.
   */
  public boolean enabled;

  public PagerEnabledEvent(boolean enabled_) {
    enabled = enabled_;
  }
}
