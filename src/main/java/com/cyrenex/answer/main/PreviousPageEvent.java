package com.cyrenex.answer.main;

/**
 * Moves the pager to the previous page.
 */

public final class PreviousPageEvent {
}
