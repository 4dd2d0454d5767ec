/*
 * Marker type: a Binder subtype that declares no methods of its own.
 */
package com.cyrenex.common.binder;

public interface Bindable extends Binder {
}
