/*
 * One page of results as read by Gson: the JSON fields next and list fill nextPage and items.
 */
package com.cyrenex.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class PageResult<T> {
    @SerializedName("next")
    public String nextPage;

    @SerializedName("list")
    public List<T> items;

    /**
     * If the JSON has no list field, Gson keeps this empty list, because it builds the object
     * through this no-argument constructor.
     */
    public PageResult(){
        items = new ArrayList<>();
    }
}
