/*
 * Empty event; on receiving it, PostsBinder smooth-scrolls its list to the top.
 */
package com.cyrenex.answer.feed;

public final class ScrollToTopEvent {
}
