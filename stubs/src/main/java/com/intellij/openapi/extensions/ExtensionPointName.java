// Stand-in for the IDE host's ExtensionPointName: the extensions the plug-in descriptor registers under this name.
package com.intellij.openapi.extensions;

import com.intellij.idea.HostApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * findFirstSafe lets a predicate's exception propagate here, whereas the host's version logs it
 * and moves on to the next extension.
 */
public final class ExtensionPointName<T> {
  private final String name;
  private final Function<Map<String, String>, T> beanFactory;

  public ExtensionPointName(String name) {
    this(name, null);
  }

  /** For bean extension points: builds a bean from an extension's attributes. */
  public ExtensionPointName(String name, Function<Map<String, String>, T> beanFactory) {
    this.name = name;
    this.beanFactory = beanFactory;
  }

  public static <T> ExtensionPointName<T> create(String name) {
    return new ExtensionPointName<>(name);
  }

  @SuppressWarnings("unchecked")
  public List<T> getExtensionList() {
    String tag = name.startsWith("com.intellij.") ? name.substring("com.intellij.".length()) : name;
    List<T> result = new ArrayList<>();
    for (Map<String, String> attributes : HostApplication.extensions(tag)) {
      String implementation = attributes.get("implementation");
      if (beanFactory != null) result.add(beanFactory.apply(attributes));
      else if (implementation != null) result.add((T)HostApplication.newExtension(implementation));
    }
    return result;
  }

  public T findFirstSafe(Predicate<? super T> predicate) {
    for (T extension : getExtensionList()) {
      if (predicate.test(extension)) return extension;
    }
    return null;
  }
}
