/*
 * Treats a page result as empty when the result itself is null or ListUtils finds its items list
 * empty.
 */
package com.cyrenex.answer.helper;

import com.cyrenex.common.model.PageResult;
import com.cyrenex.common.util.ListUtils;

public final class EmptyChecker {

    public static <T> boolean isEmpty(PageResult<T> result) {
        return result == null || ListUtils.isEmpty(result.items);
    }
}
