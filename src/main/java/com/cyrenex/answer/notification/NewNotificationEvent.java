/*
 * Empty marker type: an instance carries no data, only its type.
 */
package com.cyrenex.answer.notification;

public final class NewNotificationEvent {
}
