/*
 * Adds a success flag to the loading presenter's state.
 */
package com.cyrenex.common.presenter;

/**
 * 该BasePresenter子类封装了操作成功的状态
 */

public class SuccessPresenter extends LoadingPresenter {


    boolean success = false;


    public boolean getSuccess() {
        return success;
    }

    public final void setSuccess(boolean success) {
        if (this.success != success) {
            this.success = success;
        }
        // Fires on every call, including when success already equals the argument.
        notifyPropertyChanged("success");
    }

}
