package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import java.beans.PropertyChangeListener
import javax.swing.JComponent

/** Keeps a converted control in step with the properties of its component while the conversion lives. */
object ComponentPropertiesTrackerUtil {
  /** Shows [control] as the component's visibility and enabled state are, and follows later enabled changes. */
  fun trackComponentDefaultProperties(component: JComponent, trackOptions: TrackOptions, control: BeControl, lifetime: Lifetime) {
    control.visible.set(if (component.isVisible) ControlVisibility.Visible else ControlVisibility.Hidden)
    trackComponentNamedProperty(component, "enabled", trackOptions, lifetime) { control.enabled.set(component.isEnabled) }
  }

  /** Calls [onChange] with the property's current client value, then (if the component is tracked) with each new value. */
  fun trackComponentNamedProperty(component: JComponent, name: String, trackOptions: TrackOptions, lifetime: Lifetime,
                                  onChange: (Any?) -> Unit) {
    onChange(component.getClientProperty(name))
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener {
      trackOptions.beforeComponentChange?.invoke()
      onChange(it.newValue)
      trackOptions.afterComponentChange?.invoke()
    }
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(name, listener) }) { component.removePropertyChangeListener(name, listener) }
  }
}
