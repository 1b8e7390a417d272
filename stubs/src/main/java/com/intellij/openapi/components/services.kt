// Stand-in for the IDE host's service accessors.
package com.intellij.openapi.components

import com.intellij.openapi.application.ApplicationManager

/**
 * Both async accessors resolve the service at once and never suspend, whereas the IDE host's
 * serviceAsync may suspend while the service is being created.
 */
inline fun <reified T : Any> service(): T = ApplicationManager.getApplication().getService(T::class.java)

inline fun <reified T : Any> ComponentManager.service(): T = getService(T::class.java)

suspend inline fun <reified T : Any> serviceAsync(): T = service<T>()

suspend inline fun <reified T : Any> ComponentManager.serviceAsync(): T = getService(T::class.java)
