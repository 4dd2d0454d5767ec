/*
 * Response envelope whose single payload is read from the JSON key data.
 */
package com.cyrenex.answer.model;

import com.google.gson.annotations.SerializedName;

public final class ModelResponse<T> extends BaseResponse {
    @SerializedName("data")
    public T model;
}
