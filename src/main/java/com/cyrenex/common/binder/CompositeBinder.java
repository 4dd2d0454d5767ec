/*
 * Groups binders so that one bind call reaches each in the order added, and one unbind call
 * reaches them in reverse.
 */
package com.cyrenex.common.binder;

import java.util.ArrayList;
import java.util.List;

public class CompositeBinder implements Binder, Bindable {
    /**
     * Duplicates are kept, and remove drops only the first equal entry.
     */
    List<Binder> binders = new ArrayList<>();

    public CompositeBinder add(Binder binder) {
        binders.add(binder);
        return this;
    }

    public CompositeBinder remove(Binder binder) {
        binders.remove(binder);
        return this;
    }

    @Override
    public void bind() {
        for (Binder binder : binders) {
            binder.bind();
        }
    }

    @Override
    public void unbind() {
        // Runs in reverse, like a stack: the last binder bound is the first unbound.
        for (int i = binders.size() - 1; i >= 0; i--) {
            binders.get(i).unbind();
        }
    }
}
