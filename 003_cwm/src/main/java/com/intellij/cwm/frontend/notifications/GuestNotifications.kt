/*
 * Shows the guest an error dialog for each way the host can refuse or end a connection, plus an
 * information balloon when following stops. Each dialog method picks its text from the shared
 * bundle, or from the host's message where one is given, and passes it to show. show opens a modal
 * error dialog titled with the bundle's guest dialog title, then runs the optional callback.
 */
package com.intellij.cwm.frontend.notifications

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.notification.Notifications
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages

/** What the guest is shown when the host refuses or ends the connection; [onClose] runs once the dialog is closed. */
object GuestNotifications {
  fun showGuestLimitReachedDialog(onClose: (() -> Unit)? = null) = show(CodeWithMeCommonBundle.message("guest.limit.reached"), onClose)

  fun showNoRetriesLeftDialog(onClose: (() -> Unit)? = null) = show(CodeWithMeCommonBundle.message("guest.no.retries.left"), onClose)

  /**
   * The link is passed as the message parameter, so the text can name the session the guest tried
   * to join.
   */
  fun showSessionNotFoundDialog(link: String, onClose: (() -> Unit)? = null) =
    show(CodeWithMeCommonBundle.message("guest.session.not.found", link), onClose)

  /**
   * A null message falls back to the bundle's generic declined text, and a host-sent message is
   * shown as it is.
   */
  fun showCwmConnectionDeclinedDialog(message: String?, onClose: (() -> Unit)? = null) =
    show(message ?: CodeWithMeCommonBundle.message("guest.connection.declined"), onClose)

  fun showFreeSessionEndedDialog(onClose: (() -> Unit)? = null) = show(CodeWithMeCommonBundle.message("guest.free.session.ended"), onClose)

  fun showKickedByHostDialog(onClose: (() -> Unit)? = null) = show(CodeWithMeCommonBundle.message("guest.kicked.by.host"), onClose)

  /**
   * As with a declined connection, the bundle text is used only when the host sent no message.
   */
  fun showSessionEndedByHostDialog(message: String?, onClose: (() -> Unit)? = null) =
    show(message ?: CodeWithMeCommonBundle.message("guest.session.ended.by.host"), onClose)

  fun showCwmHostExitingDialog(message: String?, onClose: (() -> Unit)? = null) =
    show(message ?: CodeWithMeCommonBundle.message("guest.host.exiting"), onClose)

  /**
   * The caller's text is shown as it is, with no bundle lookup.
   */
  fun showCwmErrorDialog(message: String, onClose: (() -> Unit)? = null) = show(message, onClose)

  fun showFollowingStoppedNotification(project: Project) {
    // Posts a non-blocking information balloon on the notification bus instead of a modal dialog.
    Notifications.Bus.notify(Notification(CodeWithMeCommonBundle.message("guest.dialog.title"),
                                          CodeWithMeCommonBundle.message("guest.following.stopped"), NotificationType.INFORMATION))
  }

  private fun show(text: String, onClose: (() -> Unit)?) {
    Messages.showErrorDialog(text, CodeWithMeCommonBundle.message("guest.dialog.title"))
    // onClose runs only after the modal dialog has returned, and it is skipped when null.
    onClose?.invoke()
  }
}
