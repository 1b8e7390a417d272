package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.notification.Notifications
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.reactive.Property

/** A user of the session and whether their client is connected now. */
class ConnectableUser(val user: RdUserModel) {
  val connected: Property<Boolean> = Property(false)
}

/** Whether the user is the host's own user (the backend's local client). */
fun RdUserModel.isHost(): Boolean = userId.clientIdValue == ClientId.localId.value

/** Marks the follow requests that this client sends, so that it does not answer its own. */
object UserRequestFollowingCookie {
  private val depth = ThreadLocal.withInitial { 0 }

  val isLocalChange: Boolean get() = depth.get() > 0

  fun using(action: () -> Unit) {
    depth.set(depth.get() + 1)
    try {
      action()
    }
    finally {
      depth.set(depth.get() - 1)
    }
  }
}

/** What a user is asked or told about following. */
object UserNotifications {
  /** Asks whether to follow [user] (unless [force]), and calls [onAccept] if so. */
  fun askForFollowOtherUser(project: Project, user: RdUserModel, force: Boolean, onAccept: () -> Unit) {
    if (force) return onAccept()
    val options = arrayOf(CodeWithMeCommonBundle.message("user.follow.accept"), CodeWithMeCommonBundle.message("user.follow.decline"))
    val answer = Messages.showDialog(null, CodeWithMeCommonBundle.message("user.follow.request", user.name),
                                     CodeWithMeCommonBundle.message("guest.dialog.title"), options, 0, null)
    if (answer == 0) onAccept()
  }

  fun showFollowingRetargetNotification(project: Project, fromUser: RdUserModel, toUser: RdUserModel) {
    Notifications.Bus.notify(Notification(CodeWithMeCommonBundle.message("guest.dialog.title"),
                                          CodeWithMeCommonBundle.message("user.following.retarget", fromUser.name, toUser.name),
                                          NotificationType.INFORMATION))
  }
}
