/*
 * Declares the paired bind and unbind calls that the composite and presenter binders implement.
 */
package com.cyrenex.common.binder;

public interface Binder {
    void bind();
    void unbind();
}
