package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

object ForwardedPortsFilter {
    private val logger = Logger.getInstance(ForwardedPortsFilter::class.java)

    /**
     * Returns a list of ports that match the given direction type.
     *
     * @receiver a list of all forwarded ports
     * @param direction a direction type - DIRECT or REVERSED
     * @return a list of filtered forwarded ports
     */
    fun List<ForwardedPort>.filterPortsByDirection(
        direction: PortDirectionType,
    ): List<ForwardedPort> =
        when (direction) {
            PortDirectionType.DIRECT -> filterDirectForwardedPorts()

            PortDirectionType.REVERSED -> filterReverseForwardedPorts()
        }

    /**
     * Returns a list of DIRECT ports, i.e. global or per-client direct forwarded ports.
     *
     * @receiver a list of all forwarded ports
     * @return a list of filtered forwarded ports
     */
    fun List<ForwardedPort>.filterDirectForwardedPorts(): List<ForwardedPort> =
        filter { port ->
            val configuration = port.configuration
            isGlobalForwardedPort(configuration) || isPerClientDirectForwardedPort(configuration)
        }

    /**
     * Returns a list of REVERSED ports, i.e. per-client reversed forwarded ports.
     *
     * @receiver a list of all forwarded ports
     * @return a list of filtered forwarded ports
     */
    fun List<ForwardedPort>.filterReverseForwardedPorts(): List<ForwardedPort> =
        filter { port -> isPerClientReversedForwardedPort(port.configuration) }

    /**
     * Returns a list of ports that match the given direction type and a target port number.
     *
     * @receiver a list of all forwarded ports
     * @param portDirectionType a direction type
     * @param targetPortNumber a target port number
     * @return a list of filtered forwarded ports
     */
    fun List<ForwardedPort>.filterForwardedPortsByTargetPortNumber(
        portDirectionType: PortDirectionType,
        targetPortNumber: Int,
    ): List<ForwardedPort> =
        when (portDirectionType) {
            PortDirectionType.DIRECT -> filterDirectPortsByTargetPortNumber(targetPortNumber)

            PortDirectionType.REVERSED ->
                filterReversePortsByTargetPortNumber(targetPortNumber)
        }

    /**
     * Returns a list of ports that match the given direction type and a counterpart port number.
     *
     * @receiver a list of all forwarded ports
     * @param portDirectionType a direction type
     * @param counterpartPortNumber a counterpart port number
     * @return a list of filtered forwarded ports
     */
    fun List<ForwardedPort>.filterForwardedPortsByCounterpartPortNumber(
        portDirectionType: PortDirectionType,
        counterpartPortNumber: Int,
    ): List<ForwardedPort> =
        when (portDirectionType) {
            PortDirectionType.DIRECT ->
                filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)

            PortDirectionType.REVERSED ->
                filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
        }

    /**
     * Returns a list of DIRECT ports with a given target port number and
     * REVERSED forwarded ports with a given counterpart port number.
     *
     * @receiver a list of all forwarded ports
     * @param portNumber port number
     * @return a list of filtered forwarded ports
     */
    fun List<ForwardedPort>.filterBackendForwardedPorts(portNumber: Int): List<ForwardedPort> =
        filterDirectPortsByTargetPortNumber(portNumber) +
            filterReversePortsByCounterpartPortNumber(portNumber)

    /**
     * Returns a list of DIRECT ports with a given counterpart port number and
     * REVERSED forwarded ports with a given target port number.
     *
     * @receiver a list of all forwarded ports
     * @param portNumber port number
     * @return a list of filtered forwarded ports
     */
    fun List<ForwardedPort>.filterFrontendForwardedPorts(portNumber: Int): List<ForwardedPort> =
        filterDirectPortsByCounterpartPortNumber(portNumber) +
            filterReversePortsByTargetPortNumber(portNumber)

    /**
     * Returns a list of DIRECT forwarded ports with a given target port number.
     *
     * @receiver a list of all forwarded ports
     * @param targetPortNumber target port number
     * @return a list of filtered forwarded ports
     */
    private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(
        targetPortNumber: Int,
    ): List<ForwardedPort> =
        filter { port ->
            val configuration = port.configuration
            (isGlobalForwardedPort(configuration) || isPerClientDirectForwardedPort(configuration)) &&
                port.targetPortNumber == targetPortNumber
        }

    /**
     * Returns a list of DIRECT forwarded ports with a given counterpart port number.
     *
     * @receiver a list of all forwarded ports
     * @param counterpartPortNumber counterpart port number
     * @return a list of filtered forwarded ports
     */
    private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(
        counterpartPortNumber: Int,
    ): List<ForwardedPort> =
        filter { port ->
            val configuration = port.configuration
            (isGlobalForwardedPort(configuration) || isPerClientDirectForwardedPort(configuration)) &&
                port.counterpartPortNumber == counterpartPortNumber
        }

    /**
     * Returns a list of REVERSED forwarded ports with a given target port number.
     *
     * @receiver a list of all forwarded ports
     * @param targetPortNumber target port number
     * @return a list of filtered forwarded ports
     */
    private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(
        targetPortNumber: Int,
    ): List<ForwardedPort> =
        filter { port ->
            isPerClientReversedForwardedPort(port.configuration) &&
                port.targetPortNumber == targetPortNumber
        }

    /**
     * Returns a list of REVERSED forwarded ports with a given counterpart port number.
     *
     * @receiver a list of all forwarded ports
     * @param counterpartPortNumber counterpart port number
     * @return a list of filtered forwarded ports
     */
    private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(
        counterpartPortNumber: Int,
    ): List<ForwardedPort> =
        filter { port ->
            isPerClientReversedForwardedPort(port.configuration) &&
                port.counterpartPortNumber == counterpartPortNumber
        }
}
