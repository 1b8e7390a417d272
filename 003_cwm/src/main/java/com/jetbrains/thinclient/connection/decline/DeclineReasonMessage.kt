/*
 * Maps each connection decline reason to its bundle text. The when has a branch for every enum
 * value, so adding a reason breaks compilation until that reason gets a message.
 */
package com.jetbrains.thinclient.connection.decline

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.platform.split.connection.ConnectionDeclineReason

/** The text the guest is shown for a decline reason. */
class DeclineReasonMessage(private val reason: ConnectionDeclineReason) {
  fun message(): String = when (reason) {
    ConnectionDeclineReason.UserDeclined -> CodeWithMeCommonBundle.message("guest.connection.declined")
    ConnectionDeclineReason.GuestLimitReached -> CodeWithMeCommonBundle.message("guest.limit.reached")
    ConnectionDeclineReason.OtherControllerLaunched -> CodeWithMeCommonBundle.message("guest.other.controller")
    ConnectionDeclineReason.HostExit -> CodeWithMeCommonBundle.message("guest.host.exiting")
  }
}
