/*
 * Bundles a query name, a long key and a Date, all final and set once.
 */
package com.intellij.ide.consent.session;

import java.util.Date;

public class DatedQuery {
  private final String name;
  private final long key;
  private final Date date;

  public DatedQuery(String name, long key, Date date) {
    this.name = name;
    this.key = key;
    this.date = date;
  }
}
