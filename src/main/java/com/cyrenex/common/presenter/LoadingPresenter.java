/*
 * Presenter holding a loading flag and an error message; each setter stores its value and notifies
 * listeners under the matching property name.
 */
package com.cyrenex.common.presenter;

public class LoadingPresenter extends BasePresenter {
    private boolean loading;
    private String error;

    public final void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
        }
        // Notifies even when the value is unchanged.
        notifyPropertyChanged("loading");
    }

    public boolean getLoading() {
        return loading;
    }

    public final void setError(String error) {
        this.error = error;
        notifyPropertyChanged("error");
    }

    public String getError() {
        return error;
    }

    public void onUpdated() {
    }

    public void load() {
    }

}
