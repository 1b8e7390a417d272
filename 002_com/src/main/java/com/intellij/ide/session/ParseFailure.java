package com.intellij.ide.session;

import java.io.IOException;

/** A JSON document that does not have the expected form. */
final class ParseFailure extends IOException {
  ParseFailure(String message) {
    super(message);
  }
}
