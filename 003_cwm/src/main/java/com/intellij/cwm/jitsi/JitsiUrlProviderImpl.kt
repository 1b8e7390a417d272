/*
 * Supplies the Jitsi URL from the client configuration, and holds one flag array shared by all
 * instances that static accessors read and replace.
 */
package com.intellij.cwm.jitsi

import com.intellij.cwm.frontend.telephony.JitsiUrlProvider
import com.jetbrains.thinclient.config.ClientConfigProvider

class JitsiUrlProviderImpl : JitsiUrlProvider {
    override fun getJitsiUrl(): String? {
        return ClientConfigProvider.INSTANCE.config().jitsiUrl()
    }

    companion object {
        private var storedFlags: IntArray? = null

        /**
         * The field initializer has just set storedFlags to null, so this installs a zero-filled
         * array of four entries.
         */
        init {
            if (getFlags() == null) {
                setFlags(IntArray(4))
            }
        }

        @JvmStatic
        fun setFlags(flags: IntArray?) {
            storedFlags = flags
        }

        @JvmStatic
        fun getFlags(): IntArray? {
            return storedFlags
        }
    }
}
