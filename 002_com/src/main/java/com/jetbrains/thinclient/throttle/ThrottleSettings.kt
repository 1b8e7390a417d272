/*
 * Defines a settings contract over a connection-layer interface: five values of one type, two of
 * another, and internal setters for timeouts and connection and request limits.
 */
package com.jetbrains.thinclient.throttle

import com.intellij.platform.split.connection.I.I.f
import com.intellij.platform.split.connection.I.I.s
import org.jetbrains.annotations.ApiStatus

interface ThrottleSettings : com.intellij.platform.split.connection.I.I.I {
    val readPolicy: f
    val writePolicy: f

    val statistics: s
    val counters: s

    val retryPolicy: f
    val backoffPolicy: f
    val limitPolicy: f


    /**
     * The interface fixes no unit or valid range for the Long durations or Int limits below;
     * implementations decide how they are checked.
     */
    @ApiStatus.Internal
    fun setIdleTimeout(duration: Long)

    @ApiStatus.Internal
    fun setMaxConnections(limit: Int)

    @ApiStatus.Internal
    fun setMaxRequests(limit: Int)

    @ApiStatus.Internal
    fun setConnectTimeout(duration: Long)

    @ApiStatus.Internal
    fun setReadTimeout(duration: Long)
}
