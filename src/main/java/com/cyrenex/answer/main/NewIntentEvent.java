package com.cyrenex.answer.main;

/**
 * Posted when the main activity receives a new intent.
 */

public final class NewIntentEvent {
}
