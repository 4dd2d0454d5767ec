/*
 * Wraps the ShareInfo found under the JSON key wxShare.
 */
package com.cyrenex.answer.model;

import com.google.gson.annotations.SerializedName;

public final class WxShareData {
    @SerializedName("wxShare")
    public ShareInfo share;
 }
