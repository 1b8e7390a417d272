/*
 * Resolves a port-forwarding suggestion for an action's data context. The timestamp is registered
 * under the suggestion data key's name, and its model carries the suggestion's UUID, which getData
 * looks up in PortForwardingSessionUtils.sessionsMap.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.jetbrains.codeWithMe.model.SuggestionTimestampModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingDataKeys
import com.jetbrains.rd.platform.codeWithMe.portForwarding.Suggestion
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey
import com.jetbrains.rdserver.portForwarding.utils.PortForwardingSessionUtils

import java.util.UUID

internal class SuggestionTimestamp(
    private val suggestionId: UUID
) : ActionTimestamp<SuggestionTimestampModel>(
    NAME,
    model = SuggestionTimestampModel(suggestionId)
) {

    companion object {
        val NAME = ActionTimestampKey<SuggestionTimestamp, SuggestionTimestampModel>(PortForwardingDataKeys.SUGGESTION.name)
    }

    /**
     * Gives null when the map holds no entry for this UUID.
     */
    override fun getData(): Suggestion? {
        return PortForwardingSessionUtils.sessionsMap[suggestionId]
    }
}
