/*
 * Plain holder pairing a post id with its stared flag.
 */
package com.cyrenex.answer.detail;

public final class DetailParams {
    public long postId;
    public boolean stared;

    public DetailParams(long postId, boolean stared) {
        this.postId = postId;
        this.stared = stared;
    }
}
