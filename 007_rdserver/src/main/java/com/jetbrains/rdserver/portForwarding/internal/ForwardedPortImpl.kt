/*
 * Holds one forwarded port's numbers, labels and configuration. Only the counterpart number and
 * the valid flag change after creation.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation

/** A port that the manager forwards; it stays valid until it is removed. */
internal class ForwardedPortImpl private constructor(
  override val targetPortNumber: Int,
  override val labels: Set<String>,
  override val configuration: PortConfiguration,
  val presentation: PortPresentation,
) : ForwardedPort {
  /**
   * Null until the port on the other side is known.
   */
  override var counterpartPortNumber: Int? = null

  /**
   * Volatile, so that a reset made on one thread is seen on others.
   */
  @Volatile
  var isValid: Boolean = true

  companion object {
    fun create(portNumber: Int, labels: Set<String>, configuration: PortConfiguration, presentation: PortPresentation) =
      ForwardedPortImpl(portNumber, labels, configuration, presentation)
  }
}
