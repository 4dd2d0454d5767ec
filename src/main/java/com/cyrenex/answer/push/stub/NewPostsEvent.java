/*
 * Empty event type with no fields; only its class identifies it.
 */
package com.cyrenex.answer.push.stub;

public final class NewPostsEvent {

}
