// Stand-in for the IDE host's DnDNativeTarget: a target for drops from outside the IDE.
package com.intellij.ide.dnd;

import java.awt.datatransfer.Transferable;

public interface DnDNativeTarget extends DnDTarget {
  final class EventInfo {
    private final Transferable transferable;

    public EventInfo(Transferable transferable) {
      this.transferable = transferable;
    }

    public Transferable getTransferable() {
      return transferable;
    }
  }
}
