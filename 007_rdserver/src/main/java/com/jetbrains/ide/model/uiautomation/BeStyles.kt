package com.jetbrains.ide.model.uiautomation

/** Protocol model: the font styles a client can show a text in. */
enum class BeFontStyle { MONOSPACE }

/** Protocol model: when a scrollable panel shows its scroll bars. */
enum class BeScrollbarPolicy { VERTICAL }

/** Protocol model: how a grid cell takes its size. */
enum class BeSizingType { Fill }

/** Protocol model: the outcome of a control's validation. */
enum class ValidationStates { validationPassed }
