/*
 * Callback receiving an updated item together with its position.
 */
package com.cyrenex.common.presenter;

public interface ItemCallback<T> {
    void onItemUpdated(int pos, T item);
}
