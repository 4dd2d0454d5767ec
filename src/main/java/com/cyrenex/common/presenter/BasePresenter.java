/*
 * Base for presenters that notify observers by property name. Actions are registered per property
 * on a PropertyChangeSupport created from the concrete class, and notify calls are forwarded to it
 * only while the enabled flag is set.
 */
package com.cyrenex.common.presenter;

import com.cyrenex.common.util.ClassUtils;

import java.util.ArrayList;

public class BasePresenter {

    protected final ArrayList<Object> items = new ArrayList();
    private boolean enabled = true;
    protected PropertyChangeSupport changeSupport;

    public BasePresenter() {
        Class clz = getClass();
        this.changeSupport = new PropertyChangeSupport(clz.getName(), ClassUtils.getIdentity(clz));
    }

    public final void addListener(String property, Action action) {
        this.changeSupport.addListener(property, action);
    }

    public final void removeListener(String property, Action action) {
        this.changeSupport.removeListener(property, action);
    }

    public final void notifyAllChanged() {
        if (enabled) {
            this.changeSupport.notifyAllChanged();
        }
    }

    public final void notifyPropertyChanged(String property) {
        if (enabled) {
            this.changeSupport.notifyPropertyChanged(property);
        }
    }

    public final void runAndListen(String property, Action action) {
        // Runs the action once first so the caller sees the current state before any later change
        // notification.
        action.execute();
        addListener(property, action);
    }

}
