/*
 * A set of ids that supports adding, removing and an absence check.
 */
package com.cyrenex.answer.filter;

public interface IdSet<T> {

    boolean isAbsent(T id);

    void add(T id);

    void remove(T id);
}
