/*
 * Common status fields that ModelResponse and PageResponse extend.
 */
package com.cyrenex.answer.model;

public class BaseResponse {
    /**
     * 0: SUCCESS
     */
    public int code;

    public String message;
}
