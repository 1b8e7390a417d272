// Stand-in for the IDE host's Presentation.
package com.intellij.openapi.actionSystem;

public class Presentation {
  private boolean enabled = true;
  /**
   * Nothing here sets this, so isEnabledAndVisible follows enabled alone; the IDE's setVisible is
   * absent.
   */
  private boolean visible = true;

  public boolean isEnabledAndVisible() {
    return enabled && visible;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * The IDE fires an "enabled" property change here; this stub fires none.
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  private final java.beans.PropertyChangeSupport changes = new java.beans.PropertyChangeSupport(this);
  private final java.util.Map<com.intellij.openapi.util.Key<?>, Object> clientProperties = new java.util.concurrent.ConcurrentHashMap<>();
  private String text;
  private javax.swing.Icon icon;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    String old = this.text;
    this.text = text;
    changes.firePropertyChange("text", old, text);
  }

  public javax.swing.Icon getIcon() {
    return icon;
  }

  public void setIcon(javax.swing.Icon icon) {
    javax.swing.Icon old = this.icon;
    this.icon = icon;
    changes.firePropertyChange("icon", old, icon);
  }

  public <T> T getClientProperty(com.intellij.openapi.util.Key<T> key) {
    @SuppressWarnings("unchecked") T value = (T)clientProperties.get(key);
    return value;
  }

  public <T> void putClientProperty(com.intellij.openapi.util.Key<T> key, T value) {
    Object old = value == null ? clientProperties.remove(key) : clientProperties.put(key, value);
    changes.firePropertyChange(key.toString(), old, value);
  }

  public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
    changes.addPropertyChangeListener(listener);
  }
}
