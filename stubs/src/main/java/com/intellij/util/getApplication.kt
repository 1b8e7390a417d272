// Stand-in for the IDE host's application accessor function (a file of its own: its JVM name would clash with `application`'s getter).
package com.intellij.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager

fun getApplication(): Application = ApplicationManager.getApplication()
