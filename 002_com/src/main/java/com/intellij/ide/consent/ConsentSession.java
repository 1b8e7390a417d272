/*
 * Declares, without implementing, the calls a consent client uses to show errors, failures,
 * reports and browse dialogs, and to build the texts around them from an application service.
 * Several calls split one key across an int, a char and an int, while others take it whole as a
 * long. Implementers must keep each method's own parameter order, which differs between related
 * calls such as getPageUrl and showBrowseDialog.
 */
package com.intellij.ide.consent;

import com.intellij.account.model.ComponentHandle;
import com.intellij.ide.session.AssetException;
import java.util.List;

/** The licence client's user-facing side: error boxes, notices and texts. */
public interface ConsentSession {
  void showErrorMessage(int keyHigh, char keyMid, ApplicationService application, int keyLow);
  void showFailureMessage(ApplicationService application, long key, AssetException exception);
  /**
   * Returns a raw List, so callers must cast its elements; only the implementation fixes their
   * type.
   */
  List collectNotices(long key, ApplicationService application, ComponentHandle handle);
  RemoteSession showReportDialog(int reportErrors, ApplicationService application, boolean sessionWasVerified, char titleFirst, boolean idReported, int textLengthLimit);
  boolean confirmAndBrowse(long key, ApplicationService application, boolean offerLink, boolean alternative);
  void showBrowseDialog(ApplicationService application, int line, char type, int param, boolean viewFullLog, boolean includeFullLog);
  String formatProductMessage(ApplicationService application, boolean withProduct, long key);
  String getPageUrl(ApplicationService application, boolean includeFullLog, int param, char type, int line);
  String getOptionalUrl(ApplicationService application, long key, boolean includeFullLog);
  String getHeaderMessage(ApplicationService application, int line, char type, boolean includeFullLog, int param);
  String getFooterMessage(ApplicationService application, boolean includeFullLog, long key);
  ActionNames getActionNames(int line, char type, int param);
  String getSummaryMessage(ApplicationService application, long akey);
  String getDetailsMessage(ApplicationService application, int keyHigh, char keyMid, int keyLow);
  String getHintMessage(ApplicationService application, long akey);
  String getNoteMessage(long akey, ApplicationService application, String s);
  String getStatusMessage(long akey, String s);
}
