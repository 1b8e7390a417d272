package com.jetbrains.ide.model.uiautomation

/** Protocol model: the font styles a client can show a text in. */
enum class BeFontStyle { MONOSPACE }

/** Protocol model: when a scrollable panel shows its scroll bars. */
enum class BeScrollbarPolicy { VERTICAL }

/** Protocol model: how a grid cell takes its size. */
enum class BeSizingType { Fill }

/** Protocol model: the outcome of a control's validation. */
enum class ValidationStates { validationPassed, validationError, validationWarning }

/** Protocol model: how a control shows its validation result. */
enum class ValidationStyle { Border, InnerBorder }

/** Protocol model: where a scrolled control keeps its view. */
enum class BeScrollSettings { AUTOSCROLL_TO_SELECTION }
