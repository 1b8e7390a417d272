/*
 * The outcome of a licence-server answer; OK is its only value.
 */
package com.jetbrains.ls.responses;

public enum ResponseCode {
  OK
}
