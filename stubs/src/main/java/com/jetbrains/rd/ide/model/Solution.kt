// Stand-in for the RPC framework's solution model: the project as a client's protocol sees it.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

class Solution {
  /** Starts the solution on the client; the flag says whether the client may show it at once. */
  val init = RdCall<Boolean, Unit>()
}
