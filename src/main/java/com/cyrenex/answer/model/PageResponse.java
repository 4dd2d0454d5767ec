/*
 * Paged envelope whose data key fills container; container defaults to an empty PageResult when
 * the key is absent.
 */
package com.cyrenex.answer.model;

import com.google.gson.annotations.SerializedName;
import com.cyrenex.common.model.PageResult;

public final class PageResponse<T> extends BaseResponse {
    @SerializedName("data")
    public PageResult<T> container = new PageResult<>();
}
