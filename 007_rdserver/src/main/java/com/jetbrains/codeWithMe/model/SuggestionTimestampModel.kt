package com.jetbrains.codeWithMe.model

import java.util.UUID

/** Protocol model: the client acts on the port-forwarding suggestion with this id. */
class SuggestionTimestampModel(val suggestionId: UUID)
