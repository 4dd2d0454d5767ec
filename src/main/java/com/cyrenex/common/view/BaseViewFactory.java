/*
 * Fixes ViewFactory's container type to an ItemContainer of the same item type, and adds nothing
 * else.
 */
package com.cyrenex.common.view;

import com.cyrenex.common.model.Item;
import com.cyrenex.common.presenter.ItemContainer;

public abstract class BaseViewFactory<T extends Item> implements ViewFactory<T, ItemContainer<T>> {
}
