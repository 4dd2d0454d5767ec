package com.cyrenex.answer.push;

/**
 * Empty final class with no members; nothing can subclass it.
 */
public final class NewPostsEvent {

}
