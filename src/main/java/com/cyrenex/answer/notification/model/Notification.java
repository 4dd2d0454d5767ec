/*
 * JSON model of one notification row, filled from the list response with userInfo, post and
 * notiType mapped onto user, post and type. It implements Item so the list adapter can key it and
 * pick its row type.
 */
package com.cyrenex.answer.notification.model;

import com.google.gson.annotations.SerializedName;
import com.cyrenex.answer.login.model.User;
import com.cyrenex.answer.model.Post;
import com.cyrenex.common.model.Item;

/**
 * Notification list item read from JSON. The numeric id serves as both identity and key.
 */
public final class Notification implements Item {
    public long id;
    public boolean read;

    @SerializedName("userInfo")
    public User user;

    /**
     * Starts non-null, so NotificationPresenter can hand it to PostPresenter, which calls
     * isUnanswered() on it, without a null check.
     */
    @SerializedName("post")
    public Post post = new Post();

    @SerializedName("notiType")
    public int type;

    public long timestamp = 0;
    public String text;

    @Override
    public Comparable getId() {
        return id;
    }

    @Override
    public String getKey() {
        return String.valueOf(id);
    }

    @Override
    public String getItemType() {
        // Same string as the key NotificationsBinder registers this item under.
        return ITEM_TYPE;
    }

    public static final String ITEM_TYPE = "notification";
}
