package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

/**
 * The users of the project's shared session: who is connected, who follows this client, whom it follows.
 * Subclasses fill the lists and properties from the session's model; readers get read-only views of them.
 */
abstract class UserManager(protected val project: Project) : LifetimedService() {
  /** Whether this client may use the session's user actions. */
  abstract val cwmActionsAllowed: Boolean

  val connectableUsers: ViewableList<ConnectableUser> = ViewableList()

  protected val followersList: ViewableList<RdUserModel> = ViewableList()
  val followers: IViewableList<RdUserModel> get() = followersList

  protected val leadProperty: Property<RdUserModel?> = Property(null)
  val lead: IPropertyView<RdUserModel?> get() = leadProperty

  protected val sessionEnabledProperty: Property<Boolean> = Property(false)
  val sessionEnabled: IPropertyView<Boolean> get() = sessionEnabledProperty

  /** This client's own user, once the session names it. */
  val me: Property<RdUserModel?> = Property(null)

  /** The user followed last (kept after following stops). */
  var recentLead: Property<RdUserModel?> = Property(null)

  /** Adds [user] to [connectableUsers] while [lifetime] lasts; the user of this client becomes [me]. */
  protected fun registerUser(lifetime: Lifetime, user: RdUserModel) {
    val connectable = ConnectableUser(user)
    connectableUsers.add(connectable)
    if (user.userId.clientIdValue == (ClientId.currentOrNull ?: ClientId.localId).value) me.value = user
    lifetime.onTermination {
      connectableUsers.remove(connectable)
      if (me.value == user) me.value = null
    }
  }

  abstract fun jumpTo(user: RdUserModel)
  abstract fun startFollowing(user: RdUserModel)
  abstract fun stopFollowing()
  abstract fun requestFollowing(user: RdUserModel, force: Boolean)
  abstract fun requestStopFollowing(user: RdUserModel)
  abstract fun getUserById(userId: RdUserId): RdUserModel?
  abstract fun getUserProperties(user: RdUserModel): RdUserProperties?

  /** Follow (or stop following) and jump to the user. */
  open fun createUserActions(user: RdUserModel): List<AnAction> = listOf(
    action { if (lead.value?.userId == user.userId) stopFollowing() else startFollowing(user) },
    action { jumpTo(user) },
  )

  /** Asks the host, through the host-control [session], to remove [user] from the shared session. */
  protected fun createKickAction(session: RemoteControlSession, user: RdUserModel): AnAction = action { session.kickUser.fire(user.userId) }

  private fun action(perform: () -> Unit): AnAction = object : AnAction() {
    override fun actionPerformed(e: AnActionEvent) = perform()
  }

  companion object {
    fun getInstance(project: Project): UserManager = project.getService(UserManager::class.java)
  }
}
