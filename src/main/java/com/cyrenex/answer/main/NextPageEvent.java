package com.cyrenex.answer.main;

/**
 * Moves the pager to the next page.
 */

public final class NextPageEvent {
}
