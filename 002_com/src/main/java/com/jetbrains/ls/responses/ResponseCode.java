package com.jetbrains.ls.responses;

/** The outcome a licence-server response reports. */
public enum ResponseCode {
  OK
}
