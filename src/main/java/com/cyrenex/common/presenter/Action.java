/*
 * Single no-argument callback registered per property by BasePresenter.
 */
package com.cyrenex.common.presenter;

public interface Action {
    void execute();
}
