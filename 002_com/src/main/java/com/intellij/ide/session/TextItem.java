/*
 * Holds a licensing Context, a source object, one packed long key and ClientOptions for
 * subclasses. It declares four ticket operations that subclasses implement: naming the host,
 * prolonging, releasing and obtaining a ticket.
 */
package com.intellij.ide.session;

import com.intellij.ide.licensing.Context;

import java.util.function.Consumer;

/** Base of the floating-licence clients: obtains, prolongs and releases tickets on a licence server. */
public abstract class TextItem {
  private final Context context;
  private final Object source;
  private final long key;
  private final ClientOptions options;

  protected TextItem(Context context, Object source, int keyHigh, char keyMiddle, int keyLow, ClientOptions options) {
    this.context = context;
    this.source = source;
    // keyHigh fills bits 32–63, keyMiddle bits 16–31 and the low 16 bits of keyLow bits 0–15, so
    // 1, 2, 3 gives 0x0000000100020003.
    this.key = (long)keyHigh << 32 | (long)keyMiddle << 48 >>> 32 | (long)keyLow << 48 >>> 48;
    this.options = options;
  }

  protected abstract String getHostName(long key);

  protected abstract ResponseHandler prolongTicket(long key, TicketInfo ticket);

  protected abstract boolean tryReleaseTicket(int keyHigh, char keyMiddle, String serverUrl, int keyLow, String ticketId);

  protected abstract TicketInfo obtainTicket(long key, String serverUrl, Consumer consumer)
    throws TicketStateException, TicketConflictException, TicketException, TicketTimeoutException;
}
