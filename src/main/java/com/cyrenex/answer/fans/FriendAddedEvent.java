/*
 * Event carrying the id of a user just added as a friend.
 */
package com.cyrenex.answer.fans;

public final class FriendAddedEvent {
    public String userId;

    public FriendAddedEvent(String userId) {
        this.userId = userId;
    }
}
