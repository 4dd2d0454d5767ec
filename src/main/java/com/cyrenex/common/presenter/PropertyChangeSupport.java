/*
 * Maps each property name to its actions in order. notifyPropertyChanged runs a property's actions
 * synchronously on the calling thread, and notifyAllChanged does the same for every property ever
 * registered, in the order the properties were first added.
 */
package com.cyrenex.common.presenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The listener table behind BasePresenter: property name -> actions, in the order they were added.
 * An action added twice runs twice and needs two removals.
 */
public final class PropertyChangeSupport {
    /**
     * A property's list is created on its first add and kept even when emptied, so
     * notifyAllChanged also visits properties that have no actions left.
     */
    private final Map<String, List<Action>> listeners = new LinkedHashMap<>();
    private final String owner;

    public PropertyChangeSupport(String name, int identity) {
        // Example: name "PostPresenter" with identity 255 gives "PostPresenter@ff", which only
        // toString uses.
        this.owner = name + "@" + Integer.toHexString(identity);
    }

    public void addListener(String property, Action action) {
        List<Action> actions = listeners.get(property);
        if (actions == null) {
            actions = new ArrayList<>();
            listeners.put(property, actions);
        }
        actions.add(action);
    }

    public void removeListener(String property, Action action) {
        List<Action> actions = listeners.get(property);
        if (actions != null) {
            // Removes only the first equal action; removing an action that was never added does
            // nothing.
            actions.remove(action);
        }
    }

    /**
     * Runs a copy of the list, so an action may add or remove listeners while it runs.
     */
    public void notifyPropertyChanged(String property) {
        List<Action> actions = listeners.get(property);
        if (actions != null) {
            for (Action action : new ArrayList<>(actions)) {
                action.execute();
            }
        }
    }

    public void notifyAllChanged() {
        for (String property : new ArrayList<>(listeners.keySet())) {
            notifyPropertyChanged(property);
        }
    }

    @Override
    public String toString() {
        return "PropertyChangeSupport of " + owner;
    }
}
