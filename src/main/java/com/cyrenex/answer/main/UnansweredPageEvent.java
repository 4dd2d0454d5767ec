package com.cyrenex.answer.main;

/**
 * Posted when a new intent opens the unanswered page.
 */

public final class UnansweredPageEvent {
}
