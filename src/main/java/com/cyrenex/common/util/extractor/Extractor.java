/*
 * A single-method interface that reads one value out of an element, as IndexUtils.indexOf uses it
 * to compare elements with a key.
 */
package com.cyrenex.common.util.extractor;

/**
 * Reads one value, such as a key, out of an element.
 */
public interface Extractor<T, R> {
    R extract(T item);
}
