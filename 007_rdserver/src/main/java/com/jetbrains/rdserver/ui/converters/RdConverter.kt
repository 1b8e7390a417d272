package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component

/** Turns a Swing component of the type its registration names into the control the client shows. */
interface RdConverter<T> {
  fun convert(component: T, trackOptions: TrackOptions, lifetime: Lifetime): BeControl

  /** A registration: `<rdConverter component="swing class" implementation="converter class"/>`. */
  class Bean(val component: String, private val implementation: String) {
    @Suppress("UNCHECKED_CAST")
    val instance: RdConverter<Component> by lazy { Class.forName(implementation).getDeclaredConstructor().newInstance() as RdConverter<Component> }
  }

  companion object {
    val EP_NAME: ExtensionPointName<Bean> =
      ExtensionPointName("com.intellij.rdConverter") { Bean(it.getValue("component"), it.getValue("implementation")) }
  }
}

/** Converts [component] with the converter registered for its class or its nearest superclass. */
fun toBeModel(component: Component, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  val beans = RdConverter.EP_NAME.extensionList
  val bean = generateSequence<Class<*>>(component.javaClass) { it.superclass }
    .firstNotNullOfOrNull { cls -> beans.firstOrNull { it.component == cls.name } }
    ?: throw IllegalStateException("No converter registered for ${component.javaClass.name}")
  return bean.instance.convert(component, trackOptions, lifetime)
}

@JvmName("componentToBeModel")
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl = toBeModel(this, trackOptions, lifetime)
