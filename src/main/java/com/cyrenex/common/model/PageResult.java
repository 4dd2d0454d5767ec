package com.cyrenex.common.model;

import com.google.gson.a.c;

import java.util.ArrayList;
import java.util.List;

public final class PageResult<T> {
    @c(a = "next")
    public String nextPage;

    @c(a = "list")
    public List<T> items;

    /**
     * Constructed directly, items is an empty list rather than null; nextPage stays null.
     */
    public PageResult(){
        items = new ArrayList<>();
    }
}
