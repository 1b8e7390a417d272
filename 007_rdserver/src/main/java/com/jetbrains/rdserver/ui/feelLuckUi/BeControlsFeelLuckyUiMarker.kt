package com.jetbrains.rdserver.ui.feelLuckUi

/** Marks a UI interaction that a client started through its protocol controls. */
class BeControlsFeelLuckyUiMarker
