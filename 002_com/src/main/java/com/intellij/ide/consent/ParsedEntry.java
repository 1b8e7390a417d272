package com.intellij.ide.consent;

/** A key and a value read from a server notification. */
class ParsedEntry {
  final String key;
  final String value;

  ParsedEntry(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
