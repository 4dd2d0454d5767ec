package com.cyrenex.answer.detail;

/**
 * Plain holder with public, mutable fields.
 */
public final class DetailParams {
    public long postId;
    public boolean flag;

    public DetailParams(long postId, boolean flag) {
        this.postId = postId;
        this.flag = flag;
    }
}
