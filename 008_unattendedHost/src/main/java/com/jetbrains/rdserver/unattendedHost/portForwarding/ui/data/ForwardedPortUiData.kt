/*
 * Holds the reactive properties that one row of the port-forwarding tab binds to, with one
 * subclass for each kind of port. Name and description start empty, the tooltip starts null and
 * read-only starts false. The status icon and state stay null until they are set, for example by
 * updateStateDependentData.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/** The status column of a port row: its icon and the socket state it shows. */
class ForwardedPortStatus {
  /**
   * Both start null; the row has no icon and no socket state until a caller sets them.
   */
  val icon: Property<Icon?> = Property(null)
  val state: Property<ServerSocketPortState?> = Property(null)
}

/** One row of the port-forwarding tab; [lifetime] bounds the row's bindings. */
abstract class ForwardedPortUiData(val lifetime: Lifetime, port: ForwardedPort?) {
  /**
   * Starts from the constructor's port, which may be null.
   */
  val forwardedPortProperty: Property<ForwardedPort?> = Property(port)
  val nameProperty: Property<String> = Property("")
  val descriptionProperty: Property<String> = Property("")
  val tooltipProperty: Property<String?> = Property(null)
  val isReadOnlyProperty: Property<Boolean> = Property(false)
  val statusProperty = ForwardedPortStatus()
  /**
   * A target port number of 8080 gives "8080"; a null port or a null number gives "" through
   * orEmpty.
   */
  val remotePortValueProperty: Property<String> = Property(port?.targetPortNumber?.toString().orEmpty())

  /**
   * Reads the current value of nameProperty at each call.
   */
  val name: String get() = nameProperty.value

  /**
   * Sets only the state; the icon and the other row properties keep their values.
   */
  fun updateStateDependentData(newState: ServerSocketPortState) {
    statusProperty.state.set(newState)
  }
}

class ForwardedDirectPortUiData(lifetime: Lifetime, port: ForwardedPort?) : ForwardedPortUiData(lifetime, port)

class ForwardedReversePortUiData(lifetime: Lifetime, port: ForwardedPort?) : ForwardedPortUiData(lifetime, port)

/**
 * The URL given by the factory becomes the starting value of a property of its own, next to the
 * inherited ones.
 */
class ForwardedExposedPortUiData(lifetime: Lifetime, port: ForwardedPort?, exposedUrl: String) : ForwardedPortUiData(lifetime, port) {
  val exposedUrlProperty: Property<String> = Property(exposedUrl)
}
