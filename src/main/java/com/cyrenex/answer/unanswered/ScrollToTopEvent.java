/*
 * Empty EventBus event that UnansweredQuestionsBinder handles by smooth-scrolling its list to
 * position 0.
 */
package com.cyrenex.answer.unanswered;

public final class ScrollToTopEvent {

}
