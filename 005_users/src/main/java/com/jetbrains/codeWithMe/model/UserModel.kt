package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

/** A user of a shared session, named by the client it connects with. */
data class RdUserId(val clientIdValue: String)

/** A user as the session shows them: name and the colour bucket of their marks. */
data class RdUserModel(val userId: RdUserId, val name: String, val colorBucket: Int)

/** What changes about a user during the session. */
class RdUserProperties {
  val connected: Property<Boolean> = Property(false)
}

/** Asks [userId] to follow the sender; with [force] the user is not asked. */
data class RdUserFollowingRequest(val userId: RdUserId, val force: Boolean)

/** Tells that the followers of [fromUser] now follow [toUser]. */
data class RdUserFollowingRetarget(val fromUser: RdUserModel, val toUser: RdUserModel)

/** The session's users as the frontend and the backend share them. */
class UserModel {
  val users: ViewableMap<RdUserId, RdUserModel> = ViewableMap()
  val userProperties: ViewableMap<RdUserId, RdUserProperties> = ViewableMap()
  /** The users who follow this client. */
  val followers: ViewableList<RdUserId> = ViewableList()
  /** The user this client follows, if any. */
  val follow: Property<RdUserId?> = Property(null)
  val followingRequest: Signal<RdUserFollowingRequest> = Signal()
  val stopFollowingRequest: Signal<RdUserId> = Signal()
  val followingRetarget: Signal<RdUserFollowingRetarget> = Signal()
  val jumpTo: Signal<RdUserId> = Signal()
}
