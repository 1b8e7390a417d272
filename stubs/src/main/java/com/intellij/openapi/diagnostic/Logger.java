// Stand-in for the IDE host's Logger: prints to standard error.
package com.intellij.openapi.diagnostic;

/**
 * Debug and trace turn on for all categories via the idea.debug and idea.trace system properties,
 * read on each call; the IDE host's Logger sets levels per category through its logging
 * configuration.
 */
public class Logger {
  private final String category;

  protected Logger(String category) {
    this.category = category;
  }

  public static Logger getInstance(Class<?> cls) {
    return new Logger(cls.getName());
  }

  public static Logger getInstance(String category) {
    return new Logger(category);
  }

  private void print(String level, Object message, Throwable t) {
    System.err.println(level + " [" + category + "] " + message);
    if (t != null) t.printStackTrace();
  }

  public boolean isDebugEnabled() {
    return Boolean.getBoolean("idea.debug");
  }

  public void debug(String message) {
    if (isDebugEnabled()) print("DEBUG", message, null);
  }

  public void debug(String message, Throwable t) {
    if (isDebugEnabled()) print("DEBUG", message, t);
  }

  public void debug(Throwable t) {
    if (isDebugEnabled()) print("DEBUG", t.getMessage(), t);
  }

  public boolean isTraceEnabled() {
    return Boolean.getBoolean("idea.trace");
  }

  public void trace(String message) {
    if (isTraceEnabled()) print("TRACE", message, null);
  }

  public void trace(Throwable t) {
    if (isTraceEnabled()) print("TRACE", t.getMessage(), t);
  }

  public void info(String message) {
    print("INFO", message, null);
  }

  public void info(String message, Throwable t) {
    print("INFO", message, t);
  }

  public void warn(String message) {
    print("WARN", message, null);
  }

  public void warn(String message, Throwable t) {
    print("WARN", message, t);
  }

  public void warn(Throwable t) {
    print("WARN", t.getMessage(), t);
  }

  public void error(String message) {
    print("ERROR", message, null);
  }

  public void error(String message, Throwable t) {
    print("ERROR", message, t);
  }

  public void error(Throwable t) {
    print("ERROR", t.getMessage(), t);
  }
}
