// Stand-in for the host's Kotlin logger: prints to standard error.
package fleet.util.logging

import kotlin.reflect.KClass

class KLogger(val name: String) {
  val isTraceEnabled: Boolean get() = System.getProperty("fleet.trace") != null

  fun print(level: String, message: Any?, t: Throwable?) {
    System.err.println("$level [$name] $message")
    t?.printStackTrace()
  }

  inline fun trace(message: () -> Any?) {
    if (isTraceEnabled) print("TRACE", message(), null)
  }

  inline fun warn(t: Throwable?, message: () -> Any?) = print("WARN", message(), t)
}

object KLoggers {
  fun logger(owner: KClass<*>): KLogger = KLogger(owner.qualifiedName ?: owner.toString())
}
