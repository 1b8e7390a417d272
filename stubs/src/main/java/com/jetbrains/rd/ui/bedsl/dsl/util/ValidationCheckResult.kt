// Stand-in for the host's UI DSL validation outcome.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.ValidationStates

class ValidationCheckResult(val errorMessage: String? = null, val validationState: ValidationStates? = null)
