// Stand-in for the host's RPC messages: calls and their results carry a metadata map.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

sealed class RpcMessage {
  data class CallRequest(val displayName: String, val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()
  data class CallResult(val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()
}
