/*
 * A single-method conversion from one value to another, with no error channel of its own.
 */
package com.cyrenex.common.util.function;

/**
 * Turns one value into another, e.g. a database cursor row into a string.
 */
public interface Mapper<F, T> {
    T map(F from);
}
