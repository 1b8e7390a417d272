// Stand-in for the IDE host's DnDDragStartBean: what a drag carries.
package com.intellij.ide.dnd;

public class DnDDragStartBean {
  private final Object attachedObject;

  public DnDDragStartBean(Object attachedObject) {
    this.attachedObject = attachedObject;
  }

  public Object getAttachedObject() {
    return attachedObject;
  }
}
