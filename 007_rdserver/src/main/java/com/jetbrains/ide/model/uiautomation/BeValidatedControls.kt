package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

/** Protocol model: the outcome of validating a control's value. */
class ValidationResult(val state: ValidationStates)

/** Protocol model: a control that shows a validation result. */
open class BeControlWithValidationOnProperty : BeControl() {
  val validationResult = Property(ValidationResult(ValidationStates.validationPassed))
  val validationStyle = Property(ValidationStyle.Border)
}

/** Protocol model: a drop-down list of [values]; [selected] follows the client's choice. */
class BeComboBox : BeControlWithValidationOnProperty() {
  val values = ViewableList<BeControl>()
  val selected = Property<BeControl?>(null)

  var value: BeControl?
    get() = selected.value
    set(value) = selected.set(value)
}

/** Protocol model: a drop-down list whose text the client can edit in [editor]. */
class BeEditorComboBox(val editor: BeControl) : BeControlWithValidationOnProperty() {
  val values = ViewableList<BeControl>()
  val selectedIndex = Property(-1)
}

/** Protocol model: a one-line text field. */
class BeTextBox : BeControlWithValidationOnProperty()
