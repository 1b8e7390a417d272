package com.intellij.ide.licensing;

import com.intellij.core.status.StatusUpdate;

/** A client of a floating-licence server: keeps its ticket fresh, gives it back and reports its status. */
public interface TicketServer {
  void refreshTicket(long key);

  void releaseSession(int keyHigh, char keyMiddle, int keyLow);

  void publishStatus(int keyHigh, char keyMiddle, int keyLow, StatusUpdate update) throws com.intellij.ide.session.PublishException;
}
