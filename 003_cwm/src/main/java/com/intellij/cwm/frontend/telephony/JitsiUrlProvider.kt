package com.intellij.cwm.frontend.telephony

/** Gives the client's telephony the address of the video-call server, if one is set. */
interface JitsiUrlProvider {
  fun getJitsiUrl(): String?
}
