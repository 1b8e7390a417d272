// Stand-in for the host's mapping of a property into one read on the UI side.
package com.intellij.openapi.rd

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** A property that holds [transform] of this one's value and follows it while [lifetime] lasts. */
fun <T, R> IPropertyView<T>.mapIntoUiProperty(lifetime: Lifetime, transform: (T) -> R): IPropertyView<R> =
  Property(transform(value)).also { mapped -> advise(lifetime) { mapped.set(transform(it)) } }
