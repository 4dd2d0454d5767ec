/*
 * Describes an item by a Comparable id, a string key and an item-type string.
 */
package com.cyrenex.common.model;

public interface Item {
    Comparable getId();

    String getKey();

    String getItemType();
}
