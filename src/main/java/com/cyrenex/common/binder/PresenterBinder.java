/*
 * Records key and listener pairs for one presenter. On bind it registers each pair through the
 * presenter's addListener, and on unbind it removes the same pairs through removeListener. A pair
 * flagged immediate also has its listener run once during bind.
 */
package com.cyrenex.common.binder;

import com.cyrenex.common.presenter.Action;
import com.cyrenex.common.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class PresenterBinder<T extends BasePresenter> implements Binder {

    private List<ListenerInfo> listenerInfos = new ArrayList<>();
    protected T presenter;

    public PresenterBinder(T presenter) {
        this.presenter = presenter;
    }

    public T getPresenter() {
        return presenter;
    }

    public PresenterBinder add(String key, Action listener) {
        return add(key, listener, false);
    }

    /**
     * Entries are stored in call order, and bind and unbind both walk them in that order. The
     * public overload always passes false for immediate.
     */
    private PresenterBinder add(String key, Action listener, boolean immediate) {
        ListenerInfo info = new ListenerInfo();
        info.key = key;
        info.listener = listener;
        info.immediate = immediate;
        listenerInfos.add(info);
        return this;
    }

    @Override
    public void unbind() {
        for (ListenerInfo info : listenerInfos) {
            presenter.removeListener(info.key, info.listener);
        }
    }

    @Override
    public void bind() {
        for (ListenerInfo info : listenerInfos) {
            if (info.immediate) {
                // The listener runs here, before it is registered, so it fires once even if the
                // presenter never notifies that key.
                info.listener.execute();
            }
            presenter.addListener(info.key, info.listener);
        }
    }

    /**
     * One recorded registration: the key, its listener and whether bind runs the listener at once.
     * immediate defaults to false.
     */
    private static final class ListenerInfo {
        private String key;
        private Action listener;
        private boolean immediate = false;
    }
}
