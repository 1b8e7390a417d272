/*
 * Keeps the port forwarding tab's state in step with per-client port events. Every callback first
 * drops ports that ForwardedPortUtil classes as non-user TCP ports, then finds the matching row
 * through findForwardedPortUiDataForPort. That lookup picks the reverse, exposed or direct list
 * from the port's configuration and matches on the target port number. portAdded builds a row
 * through ForwardPortUiDataFactory, portRemoved hands the row back to the state, and the other
 * callbacks set single properties on the row they find. The companion holds the logger and the
 * decoding of the log message texts.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

/**
 * Updater of the `state` field which listens for forwarded port changes and delegates the work of handling those
 * changes to the `state` object.
 */
public class PortForwardingTabStateUpdater(
    private val lifetime: Lifetime,
    private val state: PortForwardingTabState
) : PerClientPortListener {
    /**
     * Events that arrive while the state is saving are dropped.
     */
    public override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
        if (ForwardedPortUtil.isNonUserTcpPort(port) ||
            state.isSaving) {
            return
        }

        // If a row already matches this target port, no second row is created.
        var data = findForwardedPortUiDataForPort(port)
        if (data != null) {
            return
        }

        // The new row is built with the updater's lifetime.
        data = ForwardPortUiDataFactory.createUiDataFromForwardedPort(
            lifetime,
            port
        )
        state.addForwardedPort(data)
    }

    /**
     * Removal has no isSaving check, so removals are handled even during a save.
     */
    public override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) {
            return
        }

        val data = findForwardedPortUiDataForPort(port)
        if (data == null) {
            // A removal for a port that has no row is only logged and changes nothing.
            logger.info(decrypt(101579250 + 24852, -101579250 - 31898, 118485364389460L.toInt()))
            return
        }

        state.removeForwardedPort(data)
    }

    public override fun nameChanged(
        session: ClientAppSession,
        port: ForwardedPort,
        oldName: String?,
        newName: String?
    ) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        // If no row matches, the event is dropped. A null new name is stored as an empty string.
        val name = findForwardedPortUiDataForPort(port)?.nameProperty ?: return
        name.set(newName.orEmpty())
    }

    public override fun descriptionChanged(
        session: ClientAppSession,
        port: ForwardedPort,
        oldDescription: String?,
        newDescription: String?
    ) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        // As with names, a null description becomes an empty string.
        val description = findForwardedPortUiDataForPort(port)?.descriptionProperty ?: return
        description.set(newDescription.orEmpty())
    }

    public override fun iconChanged(
        session: ClientAppSession,
        port: ForwardedPort,
        oldIcon: Icon?,
        newIcon: Icon?
    ) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        // A null new icon is ignored, so the previous icon stays.
        if (newIcon == null) return

        val icon = findForwardedPortUiDataForPort(port)?.statusProperty?.icon ?: return
        icon.set(newIcon)
    }

    public override fun tooltipChanged(
        session: ClientAppSession,
        port: ForwardedPort,
        oldTooltip: String?,
        newTooltip: String?
    ) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val tooltip = findForwardedPortUiDataForPort(port)?.tooltipProperty ?: return
        // Unlike names and descriptions, a null tooltip is stored as null.
        tooltip.set(newTooltip)
    }

    public override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) {
            return
        }

        val data = findForwardedPortUiDataForPort(port)
        if (data == null) {
            logger.info(decrypt(1010287560 + 44573, -1010287560 - 24731, 79483675090102L.toInt()))
            return
        }

        // The read-only flag is set, and the tooltip is replaced by the reason, which may be null.
        data.isReadOnlyProperty.set(true)
        data.tooltipProperty.set(reason)
    }

    override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        // Only exposed-port rows carry a URL. The safe cast makes the event a no-op for any other
        // row type.
        val exposedUrl = (findForwardedPortUiDataForPort(port) as? ForwardedExposedPortUiData)?.exposedUrlProperty ?: return
        exposedUrl.set(newUrl)
    }

    override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        // The row derives its state-dependent fields itself from the new socket state.
        findForwardedPortUiDataForPort(port)?.updateStateDependentData(newState)
    }

    private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
        // The per-client reversed check runs before the exposed check, so a configuration that
        // satisfies both is looked up in the reverse list.
        val userPortsList = when {
            port.configuration.isPerClientReversedForwardedPort -> state.reverseForwardPorts
            port.configuration.isExposedPort -> state.exposedPorts
            else -> state.directForwardPorts
        }
        // Returns the first row whose forwarded port has the same target number, or whose remote
        // port text parses to that number. For example, a row with no forwarded port yet and
        // remote text "8080" matches a port with target 8080. The text "80a" parses to null and
        // never matches.
        val resultData = userPortsList.firstOrNull {
            val userPort = it.forwardedPortProperty.value
            if (userPort != null && userPort.targetPortNumber == port.targetPortNumber) return@firstOrNull true

            val remotePortNumber = it.remotePortValueProperty.value.toIntOrNull()
            return@firstOrNull remotePortNumber == port.targetPortNumber
        }

        // Every lookup is logged, misses included, where the name and port print as null.
        logger.info(
            decrypt(-706598370 + 29554, 706598370 - 46000, 82166312792270L.toInt()) + resultData?.name +
                decrypt(-706598370 + 29555, -706598370 + 35718, 82166312792270L.toInt()) +
                resultData?.forwardedPortProperty?.value
        )
        return resultData
    }

    companion object {
        /**
         * Companion properties initialize in declaration order, so the table is unpacked before
         * decrypt can be called.
         */
        private val encryptedStrings: Array<String?> = unpackStrings()
        /**
         * Cache slots match the 13 table entries one to one and start empty.
         */
        private val decryptedStrings = arrayOfNulls<String>(13)
        private val logger = Logger.getInstance(Companion::class.java)

        // Offsets for the per-string keys, selected by the first character of an encrypted string
        private val keyOffsets = intArrayOf(
            19, 58, 53, 44, 147, 67, 52, 133, 231, 160,
            54, 116, 178, 55, 186, 208, 88, 190, 169, 175,
            45, 103, 93, 156, 238, 74, 47, 163, 244, 192,
            213, 248, 15, 234, 164, 253, 84, 146, 221, 194,
            25, 235, 200, 119, 73, 137, 229, 124, 172, 85,
            35, 247, 82, 128, 125, 64, 140, 21, 3, 177,
            132, 120, 167, 29, 150, 166, 72, 180, 240, 31,
            179, 170, 40, 224, 98, 81, 193, 113, 134, 252,
            131, 218, 130, 65, 206, 13, 155, 66, 83, 24,
            202, 157, 138, 46, 91, 222, 123, 209, 16, 14,
            171, 239, 27, 38, 187, 34, 68, 4, 80, 223,
            230, 174, 217, 1, 212, 78, 211, 28, 115, 33,
            136, 199, 95, 135, 94, 161, 159, 201, 111, 36,
            203, 196, 101, 97, 89, 9, 86, 43, 17, 144,
            225, 105, 154, 100, 106, 254, 8, 121, 226, 37,
            188, 56, 26, 228, 176, 42, 108, 165, 183, 189,
            173, 149, 246, 110, 237, 243, 182, 75, 10, 139,
            227, 61, 5, 152, 118, 127, 255, 90, 96, 168,
            70, 184, 207, 11, 185, 143, 69, 30, 87, 23,
            126, 104, 60, 151, 250, 50, 198, 12, 249, 158,
            142, 215, 219, 232, 79, 129, 242, 241, 153, 220,
            181, 107, 214, 18, 49, 71, 114, 59, 76, 2,
            122, 41, 51, 7, 141, 62, 236, 20, 145, 148,
            63, 48, 251, 195, 99, 112, 197, 216, 210, 117,
            233, 92, 162, 0, 109, 39, 191, 102, 245, 57,
            77, 6, 32, 204, 22, 205
        )

        // Reads the string table from two blobs of length-prefixed, XOR-masked segments
        private fun unpackStrings(): Array<String?> {
            val table = arrayOfNulls<String>(13)
            val mask = intArrayOf(64, 107, 75, 14, 30, 100, 23)
            var count = 0
            var blob = ""
            var key = 4
            var segmentLength = 8
            var position = -1
            var firstBlob = true
            while (true) {
                position++
                val chars = blob.substring(position, position + segmentLength).toCharArray()
                for (index in chars.indices) {
                    chars[index] = (chars[index].code xor (key xor mask[index % 7])).toChar()
                }
                table[count++] = String(chars).intern()
                position += segmentLength
                if (position < blob.length) {
                    segmentLength = blob[position].code
                    continue
                }
                if (!firstBlob) return table
                firstBlob = false
                blob = ""
                key = 12
                segmentLength = 13
                position = -1
            }
        }

        // Decrypts and caches an entry of the string table
        private fun decrypt(selector: Int, seed: Int, salt: Int): String {
            // The index is the low 16 bits of selector xor salt xor 0x6d54. It must fall in 0..12,
            // or the array accesses below fail.
            val index = (selector xor salt xor 0x6d54) and 0xffff
            decryptedStrings[index]?.let { return it }

            // The table entry at this index must be non-null, or the non-null assertion throws.
            val chars = encryptedStrings[index]!!.toCharArray()
            // The offset is chosen by the low byte of the first encrypted character, which indexes
            // the 256-entry keyOffsets table.
            val offset = keyOffsets[chars[0].code and 0xff]
            val mixed = seed xor salt
            // The starting key for even positions is the low byte of seed xor salt minus the
            // offset, wrapped into 0..255. For example, a low byte of 10 and an offset of 58 give
            // -48, which becomes 208.
            var evenKey = (mixed and 0xff) - offset
            if (evenKey < 0) {
                evenKey += 256
            }
            // The odd-position key is built the same way from the second byte of seed xor salt.
            var oddKey = ((mixed and 0xffff) ushr 8) - offset
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use separate rolling keys. Each key changes after every
            // character of its parity, so decoding a character depends on all earlier characters
            // of that parity.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // The key is rotated right by 3 within 8 bits, then xored with the decoded
                    // character. For example, a key of 0x01 rotates to 0x20.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // The result is interned and cached, so later calls with the same index return it
            // without decoding again.
            val result = String(chars).intern()
            decryptedStrings[index] = result
            return result
        }
    }
}
