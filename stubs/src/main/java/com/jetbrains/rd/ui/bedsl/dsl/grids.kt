// Stand-in for the host's UI DSL: grids, panels, labels and input controls. The stand-in renders nothing: a grid runs its
// rows' builders and keeps none of them; labels and the drop-down list follow the properties they are given.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBorder
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView

/** Builds a grid of rows, one control each. */
class VerticalGridBuilder {
  fun row(body: () -> BeControl) {
    body()
  }
}

/** Builds a grid whose rows hold several cells. */
class SpanGridBuilder {
  fun newRow(body: () -> BeControl) {
    body()
  }

  fun existingRow(@Suppress("UNUSED_PARAMETER") sizingX: BeSizingType? = null, body: () -> BeControl) {
    body()
  }
}

/**
 * Each row builder runs, but its control is dropped and an empty control comes back, unlike the
 * host's DSL, whose grid holds its rows.
 */
fun verticalGrid(body: VerticalGridBuilder.() -> Unit): BeControl = BeControl().also { VerticalGridBuilder().body() }

fun verticalGrid(@Suppress("UNUSED_PARAMETER") id: String, body: SpanGridBuilder.() -> Unit): BeControl =
  BeControl().also { SpanGridBuilder().body() }

/**
 * Returns the body's control as it is, with no scroll panel around it, unlike the host's DSL.
 */
fun scrollablePanel(@Suppress("UNUSED_PARAMETER") scrollbarPolicy: BeScrollbarPolicy, body: () -> BeControl): BeControl = body()

fun label(text: String): BeControl = BeLabel(text)

fun label(text: IPropertyView<String>, lifetime: Lifetime): BeControl =
  BeLabel(text.value).also { label -> text.advise(lifetime) { label.text.set(it) } }

/**
 * Not bound to the property, so a client's change never reaches it here, unlike the host's DSL.
 */
fun checkbox(@Suppress("UNUSED_PARAMETER") content: String, @Suppress("UNUSED_PARAMETER") property: IProperty<Boolean>,
             @Suppress("UNUSED_PARAMETER") lifetime: Lifetime): BeControl = BeControl()

fun textBox(@Suppress("UNUSED_PARAMETER") text: IProperty<String>, @Suppress("UNUSED_PARAMETER") lifetime: Lifetime): BeControl = BeControl()

fun <T> combobox(@Suppress("UNUSED_PARAMETER") valueProperty: IProperty<T>, @Suppress("UNUSED_PARAMETER") lifetime: Lifetime,
                 values: List<T>, mapping: (T) -> BeControl): BeControl = BeControl().also { values.forEach { mapping(it) } }

/** A drop-down list of [values] shown through [mapping]; [onSelect] gets each value the client picks. */
fun <T> combobox(lifetime: Lifetime, values: List<T>, selected: T, @Suppress("UNUSED_PARAMETER") id: String,
                 onSelect: (T) -> Unit, mapping: (T) -> BeControl): BeComboBox {
  val byControl = values.associateBy(mapping)
  val box = BeComboBox()
  box.values.addAll(byControl.keys)
  box.value = byControl.entries.firstOrNull { it.value == selected }?.key
  box.selected.change.advise(lifetime) { control -> byControl[control]?.let(onSelect) }
  return box
}

fun <C : BeControl> C.withBorder(@Suppress("UNUSED_PARAMETER") border: BeBorder): BeControl = this

fun <C : BeControl> C.withMargin(@Suppress("UNUSED_PARAMETER") vararg margins: Int): C = this

fun <C : BeControl> C.withMargin(@Suppress("UNUSED_PARAMETER") margin: BeMargin): C = this

fun <C : BeControl> C.withMinSize(@Suppress("UNUSED_PARAMETER") width: Int, @Suppress("UNUSED_PARAMETER") height: Int = -1): C = this

fun <C : BeControl> C.withMaxSize(@Suppress("UNUSED_PARAMETER") width: Int, @Suppress("UNUSED_PARAMETER") height: Int = -1): C = this

fun <C : BeControl> C.withPreferredSize(@Suppress("UNUSED_PARAMETER") width: Int, @Suppress("UNUSED_PARAMETER") height: Int): C = this

fun <C : BeControl> C.withCustomTextStyle(@Suppress("UNUSED_PARAMETER") style: BeFontStyle): C = this

fun <C : BeControl> C.withValidationRule(@Suppress("UNUSED_PARAMETER") lifetime: Lifetime,
                                         @Suppress("UNUSED_PARAMETER") rule: (String) -> ValidationCheckResult): C = this
