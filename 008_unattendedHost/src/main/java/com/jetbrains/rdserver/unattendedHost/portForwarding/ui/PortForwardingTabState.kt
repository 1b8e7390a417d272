/*
 * Holds the state of a port-forwarding tab: observable flags, a selected port, and three typed
 * port lists (reverse, direct, exposed) merged into one combined list. Subscriptions set up at
 * construction rebuild the combined list whenever a typed list changes, so callers edit only the
 * typed lists. Single ports are added or removed in the list matching their runtime type. Removal
 * by index treats the three lists as one sequence in combined-list order. A private table supplies
 * decoded, cached text for the error thrown on an unsupported port type.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedReversePortUiData

/**
 * isSaving is a plain var, so unlike the Property fields, changing it notifies no one.
 */
data class PortForwardingTabState(
  var isSaving: Boolean = false,
  val hasPorts: Property<Boolean> = Property(false),
  val selectedPort: Property<ForwardedPortUiData?> = Property(null),

  val reverseForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val directForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val exposedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  val allForwardedPorts: ViewableList<ForwardedPortUiData> = ViewableList(),
  
  val isRemote: Property<Boolean> = Property(false),
  val hasUnsavedChanges: OptProperty<Boolean> = OptProperty(false),

  var hasNoInputErrors: Property<Boolean> = Property(true),
) {

  /**
   * The order reverse, direct, exposed must match updateAllForwardedPortsList, because
   * removeForwardedPortAt maps combined indices through this list.
   */
  val allListsForForwardedPorts = listOf(reverseForwardPorts, directForwardPorts, exposedPorts)

  init {
    // Any change in one of the typed lists rebuilds the combined list
    allListsForForwardedPorts.forEach {
      // Lifetime.Eternal keeps these subscriptions for the object's whole life; every element
      // change triggers a full rebuild, so addForwardedPorts rebuilds once per element.
      it.advise(Lifetime.Eternal) { updateAllForwardedPortsList() }
    }
  }

  /**
   * Example: with list sizes 2, 3 and 1, index 4 skips the reverse list (4 becomes 2) and removes
   * directForwardPorts[2]; an index of 6 or more runs past all lists and returns null.
   */
  fun removeForwardedPortAt(index: Int): ForwardedPortUiData? {
    var currentIndex = index
    for (list in allListsForForwardedPorts) {
      val currentSize = list.size
      if (currentIndex < currentSize) {
        return list.removeAt(currentIndex)
      } else {
        currentIndex -= currentSize
      }
    }
    return null
  }

  fun addForwardedPort(portData: ForwardedPortUiData) {
    // Ports that are none of the three known subclasses make findTargetForwardedPortsList throw
    // IllegalStateException.
    findTargetForwardedPortsList(portData).add(portData)
  }

  fun addForwardedPorts(portsData: List<ForwardedPortUiData>) {
    for (portData in portsData) {
      addForwardedPort(portData)
    }
  }

  fun removeForwardedPort(portData: ForwardedPortUiData) {
    // The Boolean result of remove is dropped, so removing a port that is not in its list changes
    // nothing and reports nothing.
    findTargetForwardedPortsList(portData).remove(portData)
  }

  private fun findTargetForwardedPortsList(portUiData: ForwardedPortUiData): ViewableList<ForwardedPortUiData> {
    // Checks run reverse, exposed, direct, so a type matching several of them goes to the first
    // match.
    return when {
      portUiData is ForwardedReversePortUiData -> reverseForwardPorts
      portUiData is ForwardedExposedPortUiData -> exposedPorts
      portUiData is ForwardedDirectPortUiData -> directForwardPorts
      else -> throw IllegalStateException(
        decodeString(-2127397170 - 41603, -2127397170 - 47166, 60900468744270L.toInt()) +
          portUiData::class.java.simpleName
      )
    }
  }

  private fun updateAllForwardedPortsList() {
    allForwardedPorts.run {
      // Clearing and refilling fires the combined list's own events, so its observers briefly see
      // it empty.
      clear()
      addAll(reverseForwardPorts)
      addAll(directForwardPorts)
      addAll(exposedPorts)
    }
  }

  private companion object {
    /**
     * Seven keys, picked cyclically by character position in unpackStrings.
     */
    private val CHUNK_KEYS = intArrayOf(116, 31, 86, 33, 68, 120, 123)

    private val SUBSTITUTION = intArrayOf(
      60, 35, 188, 28, 233, 144, 109, 64, 160, 78,
      168, 131, 11, 156, 93, 108, 130, 127, 164, 39,
      74, 48, 147, 56, 181, 105, 121, 178, 221, 166,
      254, 57, 94, 118, 44, 43, 143, 23, 17, 10,
      107, 248, 29, 126, 12, 14, 162, 205, 9, 232,
      150, 79, 32, 194, 20, 73, 62, 8, 226, 223,
      4, 197, 75, 102, 55, 204, 89, 241, 138, 16,
      212, 67, 250, 139, 207, 22, 252, 120, 219, 195,
      104, 84, 208, 238, 161, 47, 100, 154, 157, 70,
      124, 198, 3, 66, 190, 170, 243, 58, 155, 172,
      33, 27, 53, 228, 148, 242, 112, 224, 51, 40,
      7, 99, 34, 92, 85, 25, 237, 216, 115, 110,
      192, 203, 19, 2, 103, 97, 90, 173, 187, 68,
      171, 225, 142, 117, 169, 210, 134, 50, 245, 46,
      42, 153, 189, 95, 163, 30, 18, 146, 83, 106,
      182, 251, 149, 114, 132, 218, 80, 140, 135, 141,
      1, 96, 86, 101, 186, 159, 63, 65, 200, 87,
      201, 196, 125, 116, 129, 234, 36, 209, 183, 255,
      180, 229, 165, 26, 69, 31, 227, 235, 231, 136,
      199, 81, 214, 151, 88, 191, 137, 184, 49, 0,
      253, 119, 179, 98, 24, 71, 128, 21, 247, 174,
      239, 230, 37, 222, 167, 185, 113, 217, 15, 45,
      123, 211, 202, 5, 82, 236, 72, 213, 111, 193,
      77, 133, 54, 220, 145, 38, 158, 206, 244, 249,
      13, 175, 41, 91, 152, 176, 59, 52, 6, 215,
      122, 61, 246, 240, 177, 76,
    )

    /**
     * 34 slots filled by the two unpackStrings calls; decodedStrings, the same size, caches
     * results per slot.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls(34)
    private val decodedStrings: Array<String?>

    init {
      val count = unpackStrings("", 8, 100, encodedStrings, 0)
      // Starts at the count returned by the first call, so the second blob fills the slots right
      // after the first.
      unpackStrings("", 19, 78, encodedStrings, count)
      decodedStrings = arrayOfNulls(34)
    }

    // Splits a packed blob into length-prefixed chunks and unmasks each of them
    private fun unpackStrings(packed: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = packed.substring(offset, offset + length).toCharArray()
        var i = 0
        do {
          chars[i] = (chars[i].code xor (seed xor CHUNK_KEYS[i % 7])).toChar()
          i++
        } while (i < chars.size)
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) return count
        // After the first chunk, whose length is firstLength, each chunk's length is the character
        // just before it.
        length = packed[offset].code
        offset++
      }
    }

    // Decodes and caches one entry of the string table
    private fun decodeString(id: Int, salt: Int, key: Int): String {
      // The slot index is id xor key xor a constant, kept to 16 bits; it must fall below 34.
      val index = (id xor key xor 0xffffbc08.toInt()) and 0xffff
      // A cached entry is returned at once, so each slot is decoded at most once.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The first character picks a shift from SUBSTITUTION; the even and odd keys are the low and
      // high bytes of salt xor key, each lowered by that shift modulo 256.
      val shift = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = salt xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each step the key rotates right by 3 within 8 bits and is xored with the decoded
          // character, so every position depends on the earlier characters of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }
}
