/*
 * Carries the uid that QuestionEditBinder posts on EventBus after a successful submit and checks
 * in onMessageEvent.
 */
package com.cyrenex.answer.edit.binder;

public final class UidEvent {
    public String uid;

    public UidEvent(String uid) {
        this.uid = uid;
    }
}
