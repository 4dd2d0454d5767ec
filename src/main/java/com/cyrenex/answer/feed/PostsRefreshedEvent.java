/*
 * Empty event that PostsBinder posts when its presenter reports refreshed.
 */
package com.cyrenex.answer.feed;

public final class PostsRefreshedEvent {
}
