// Stand-in for the IDE host's constrained read action: the stand-in has no write lock, so it runs the action.
package com.intellij.openapi.application

suspend fun <T> constrainedReadAction(vararg constraints: ReadConstraint, action: () -> T): T = action()
