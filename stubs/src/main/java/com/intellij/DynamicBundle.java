// Stand-in for the IDE host's DynamicBundle: the messages of a bundle on the class path; a missing key reads as !key!.
package com.intellij;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class DynamicBundle {
  private final String pathToBundle;
  private ResourceBundle bundle;

  protected DynamicBundle(String pathToBundle) {
    this.pathToBundle = pathToBundle;
  }

  public String getMessage(String key, Object... params) {
    if (bundle == null) bundle = ResourceBundle.getBundle(pathToBundle);
    String pattern;
    try {
      pattern = bundle.getString(key);
    }
    catch (MissingResourceException e) {
      return "!" + key + "!";
    }
    return MessageFormat.format(pattern, params);
  }
}
