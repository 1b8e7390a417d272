// Stand-in for the RPC framework's reflective field setter.
package com.jetbrains.rd.platform.codeWithMe.lux.util

/** Sets the field [name], declared by this object's class or a superclass, to [value]. */
fun Any.setField(name: String, value: Any?) {
  var cls: Class<*>? = javaClass
  while (cls != null) {
    val field = cls.declaredFields.firstOrNull { it.name == name }
    if (field != null) {
      field.isAccessible = true
      field.set(this, value)
      return
    }
    cls = cls.superclass
  }
  throw NoSuchFieldException(name)
}
