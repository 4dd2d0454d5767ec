/*
 * IdSet over Long values, backed by a HashSet, so a repeated add keeps one entry and removing an
 * id that is absent does nothing.
 */
package com.cyrenex.answer.filter;

import java.util.HashSet;
import java.util.Set;

public final class LongIdSet implements IdSet<Long> {

    private Set<Long> ids = new HashSet<>();

    @Override
    public final boolean isAbsent(Long id) {
        // Lookup uses Long equality, not identity, so any Long with the same value matches.
        return !ids.contains(id);
    }

    @Override
    public final void add(Long id) {
        ids.add(id);
    }

    @Override
    public final void remove(Long id) {
        ids.remove(id);
    }
}
