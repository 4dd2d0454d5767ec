/*
 * Holds the status of a set-user-id call; status 1 means accepted.
 */
package com.cyrenex.answer.login.model;

public final class UserIdResult {

  public static final int SUCCESS = 1;
  public int status;
}
