// Stand-in for the IDE host's main: reads the plug-in descriptors, creates the application and runs the
// application starter named by the first argument, or the host's IDE starter with the project folder given.
@file:JvmName("Main")

package com.intellij.idea

import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.runBlocking

fun main(args: Array<String>) {
  val arguments = args.toList()
  HostApplication.loadDescriptors()
  val starter = arguments.firstOrNull()?.let { ApplicationStarter.findStarter(it) }
  if (starter == null) {
    HostApplication.create()
    runBlocking { IdeStarter().start(arguments) }
    return
  }
  @Suppress("DEPRECATION")
  starter.premain(arguments)
  HostApplication.create()
  runBlocking {
    if (starter is ModernApplicationStarter) starter.start(arguments) else starter.main(arguments)
  }
}
