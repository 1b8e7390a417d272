/*
 * Decides whether the IDE holds a usable license for any product that LicenseStrings.products()
 * lists. hasValidLicense only asks whether LicensingFacade returns any confirmation stamp.
 * isLicenseValid reads each stamp's prefix and then checks it in one of three ways: as a
 * LicenseToken, as a signed stamp backed by a certificate chain, or as an EAP expiry date. Both
 * paths ignore the facade whenever fallback() returns a non-null array. Prefixes, root
 * certificates and the time window come from static methods that ReflectionHelper looks up by key
 * and seed, and the registry key is decoded on demand by decodeString from a table filled once in
 * the companion's init block.
 */
package com.intellij.cwm.licensing

import com.intellij.cwm.core.license.source.LicenseSource
import com.intellij.openapi.application.impl.ApplicationInfoImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.LicensingFacade
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.codeWithMe.certpath.CertChainValidator
import com.jetbrains.codeWithMe.verification.LicenseToken
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date
import kotlin.math.abs

class LicenseChecker private constructor() {
  /**
   * The key is decoded on every read, but decodeString caches it after the first call, so later
   * reads only index the cache.
   */
  val isRegistryFlagEnabled: Boolean
    get() = Registry.`is`(decodeString(1349758860 + 15187, -1349758860 - -2395, 113192513315110L.toInt()))

  /**
   * This is recomputed on every access, so both checks see whatever LicenseStrings.products()
   * returns at that moment.
   */
  val licensedProducts: List<String>
    get() = LicenseStrings.products()

  val hasValidLicense: Boolean
    get() {
      // fallback() is called once, before the loop, so one result governs every product.
      val fallbacks = fallback()
      for (product in licensedProducts) {
        val stamp = with(LicenseSource) {
          // A non-null fallback array makes every stamp null, so the getter returns false
          // regardless of what the facade holds.
          if (fallbacks != null) null
          else LicensingFacade.getInstance()?.getConfirmationStamp(product)
        }
        if (stamp != null) {
          return true
        }
      }
      // An empty product list also ends here with false.
      return false
    }

  /**
   * Each purpose gets its own seed, the base seed XORed with a constant, and invokeResolved passes
   * that seed together with a method key.
   */
  fun isLicenseValid(): Boolean {
    val seed = 113032135916655L
    val productPrefixSeed = seed xor 0x69ae7b80aa77L
    val prefixSeed = seed xor 0x4c24d081a3e3L
    val rootCertificateSeed = seed xor 0xa6caabe18c9L
    val secondRootCertificateSeed = seed xor 0x719d5e731985L
    // The 64-bit seed is split into three parts: the upper 32 bits (w2), bits 16 to 31 (w3, passed
    // as a Char because it fits in 16 bits) and the low 16 bits (w4).
    val w2 = (secondRootCertificateSeed ushr 32).toInt()
    val w3 = (secondRootCertificateSeed shl 32 ushr 48).toInt()
    val w4 = (secondRootCertificateSeed shl 48 ushr 48).toInt()
    val allowSeed = seed xor 0x16a4ce6c080cL
    val eapExpirationSeed = seed xor 0x21beb2e41483L
    val fallbacks = fallback()

    // The body runs inside the inline runCatching, so every `return false` leaves isLicensed
    // directly, and any exception thrown by the facade, the reflection calls or the parsing turns
    // into false.
    fun isLicensed(product: String): Boolean {
      return LicenseSource.runCatching {
        if (fallbacks != null) return false
        val facade = LicensingFacade.getInstance() ?: return false
        val token = facade.getConfirmationStamp(product) ?: return false
        // The prefix is resolved twice, once for the test and once for its length, so the resolved
        // method must return the same string each time.
        if (token.startsWith(invokeResolved(4513048120762349311L, seed, productPrefixSeed) as String)) {
          val encoded = token.substring((invokeResolved(4513048120762349311L, seed, productPrefixSeed) as String).length)
          return LicenseSource.runCatching {
            val tokenObj = LicenseToken(encoded)
            !tokenObj.isBelongToCurrentHardware(product)
          }.getOrDefault(false)
        }
        // After this prefix the fields are, by index: sender (0), expiration in epoch milliseconds
        // (1), checksum (2), Signature algorithm name (3), Base64 signature (4), Base64 leaf
        // certificate (5), and from index 6 on, any number of further Base64 certificates.
        if (token.startsWith(invokeResolved(4512673431113681926L, seed, prefixSeed) as String)) {
          val tokenWithoutPrefix = token.substring((invokeResolved(4512673431113681926L, seed, prefixSeed) as String).length)
          return LicenseSource.runCatching {
            val decoder: Base64.Decoder = Base64.getDecoder()
            val parts = tokenWithoutPrefix.split("")
            val from = parts[0]
            // Fewer than six fields, a non-numeric expiration or bad Base64 throws here or just
            // below, and the surrounding getOrDefault maps that to false.
            val expiration = parts[1].toLong()
            val checksum = parts[2]
            val hash = parts[3]
            val payload: ByteArray = decoder.decode(parts[4].toByteArray(StandardCharsets.UTF_8))
            val sstream: ByteArray = decoder.decode(parts[5].toByteArray(StandardCharsets.UTF_8))
            val evals = mutableListOf<ByteArray>()
            for (i in 6 until parts.size) {
              val b = decoder.decode(parts[i].toByteArray(StandardCharsets.UTF_8))
              evals += b
            }
            val psv: Signature = Signature.getInstance(hash)
            val c = sstream
            val eval = evals
            val keyFile = true
            // Both root certificates are resolved strings encoded as UTF-8 bytes, and the
            // validator receives them as a list.
            val rootCA = arrayOf(
              (invokeResolved(4521470916449294801L, seed, rootCertificateSeed) as String).toByteArray(StandardCharsets.UTF_8),
              (invokeResolved(4521344205181301588L, seed, w2, w3.toChar(), w4) as String).toByteArray(StandardCharsets.UTF_8),
            )
            val chain = CertChainValidator(rootCA.toList())
            // The certificate returned by path validation supplies the public key for the
            // signature check, and a chain that fails validation throws, which also yields false.
            val trusted = chain.validateCertPath(c, eval, keyFile)
            val certificate: X509Certificate = trusted.certificate
            psv.initVerify(certificate)
            // The signed message is the expiration's decimal text followed by the checksum, for
            // example expiration 1000 and checksum "ab" give "1000ab".
            val hwid = expiration.toString() + checksum
            psv.update(hwid.toByteArray(StandardCharsets.UTF_8))
            val isVerified = psv.verify(payload)
            if (!isVerified) return false
            // This check runs only after the signature is verified, and the sender field must
            // equal the checksum exactly.
            if (from != checksum) return false
            val now = System.currentTimeMillis()
            // Taking abs accepts stamps slightly in the future as well as in the past. For
            // example, with allow = 3600000 and an expiration 600000 ms ahead of now, delta is
            // 600000 and the check passes. allow is compared directly with milliseconds.
            val delta = abs(now - expiration)
            val allow = invokeResolved(4521237659316939468L, seed, allowSeed) as Long
            delta < allow
          }.getOrDefault(false)
        }
        // The third prefix counts only in EAP builds, and its remainder is an epoch-millisecond
        // expiry that must still lie in the future.
        if (!token.startsWith(invokeResolved(4520876425402381917L, seed, eapExpirationSeed) as String)) return false
        val eap = ApplicationInfoImpl.getShadowInstance().isEAP
        if (!eap) return false
        val expiration = token.substring((invokeResolved(4520876425402381917L, seed, eapExpirationSeed) as String).length)
        return LicenseSource.runCatching {
          val exp = Date(expiration.toLong())
          Date().before(exp)
        }.getOrDefault(false)
      }.getOrDefault(false)
    }

    // The first product that passes returns true, so later products are not checked.
    for (product in licensedProducts) {
      if (isLicensed(product)) {
        return true
      }
    }
    return false
  }

  /**
   * A non-null result switches off every facade check in both hasValidLicense and isLicenseValid.
   */
  private fun fallback(): Array<String>? {
    return LicenseStrings.fallbackStrings()
  }

  companion object {
    /**
     * encodedStrings and decodedStrings have nine slots each and share indices, and decodedStrings
     * caches decoded text lazily.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val table = arrayOfNulls<String>(9)
      // The second readBlock call starts at the count returned by the first, so both blocks fill
      // one table in order.
      val count = readBlock("", 24, 13, table, 0)
      readBlock("", 11, 107, table, count)
      encodedStrings = table
      decodedStrings = arrayOfNulls(9)
    }

    // Splits data into chunks, each prefixed by its length, unmasks them and stores them from start on
    private fun readBlock(data: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
      var count = start
      val length = data.length
      var chunkLength = firstLength
      var position = -1
      do {
        // position starts at -1 so this increment puts the first chunk at 0. Later, it skips the
        // length char read on the previous pass, so a chunk of length 3 occupies indices 0 to 2,
        // index 3 holds the next length, and the next chunk starts at 4.
        position++
        table[count++] = unmask(data.substring(position, position + chunkLength), key)
        position += chunkLength
        if (position < length) chunkLength = data[position].code
      } while (position < length)
      // The return value is the index just past the last stored entry.
      return count
    }

    /**
     * Each char is XORed with key combined with a mask that repeats every seven positions, so
     * index 8 uses the mask for 8 % 7 = 1. Because of the do-while, an empty chunk throws on
     * chars[0].
     */
    private fun unmask(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      var i = 0
      do {
        val mask = when (i % 7) {
          0 -> 111
          1 -> 123
          2 -> 91
          3 -> 77
          4 -> 12
          5 -> 41
          else -> 79
        }
        chars[i] = (chars[i].code xor (key xor mask)).toChar()
        i++
      } while (i < chars.size)
      // Interning makes equal decoded strings share one instance.
      return String(chars).intern()
    }

    // Invokes a static method looked up by key and rethrows whatever the method itself threw
    private fun invokeResolved(methodKey: Long, seed: Long, vararg arguments: Any?): Any? {
      val method = ReflectionHelper.method(methodKey, seed)
      try {
        return method.invoke(null, *ReflectionHelper.args(*arguments))
      }
      catch (e: InvocationTargetException) {
        // Only invocation wrappers are unwrapped, and reflection failures such as access errors
        // propagate unchanged.
        throw e.targetException
      }
    }

    /**
     * The cache index is selector XOR seed XOR -13319, cut to its low 16 bits. It must land in 0
     * to 8 on a filled slot, or indexing or `!!` throws.
     */
    private fun decodeString(selector: Int, keyBits: Int, seed: Int): String {
      val index = ((selector xor seed) xor -13319).toUShort().toInt()
      if (decodedStrings[index] == null) {
        val src = encodedStrings[index]!!.toCharArray()
        // The low byte of the first encoded char selects decByte through the substitution table,
        // and that first char is then decoded like every other.
        val encByte = src[0].code.and(255)
        val decByte = when (encByte) {
          0 -> 254
          1 -> 12
          2 -> 188
          3 -> 240
          4 -> 218
          5 -> 230
          6 -> 131
          7 -> 53
          8 -> 9
          9 -> 207
          10 -> 116
          11 -> 225
          12 -> 2
          13 -> 29
          14 -> 184
          15 -> 115
          16 -> 244
          17 -> 149
          18 -> 202
          19 -> 255
          20 -> 193
          21 -> 14
          22 -> 88
          23 -> 145
          24 -> 151
          25 -> 217
          26 -> 31
          27 -> 62
          28 -> 158
          29 -> 228
          30 -> 229
          31 -> 222
          32 -> 152
          33 -> 248
          34 -> 5
          35 -> 26
          36 -> 165
          37 -> 140
          38 -> 135
          39 -> 198
          40 -> 100
          41 -> 177
          42 -> 237
          43 -> 40
          44 -> 85
          45 -> 141
          46 -> 127
          47 -> 123
          48 -> 119
          49 -> 76
          50 -> 92
          51 -> 227
          52 -> 27
          53 -> 13
          54 -> 6
          55 -> 245
          56 -> 107
          57 -> 226
          58 -> 99
          59 -> 174
          60 -> 108
          61 -> 155
          62 -> 25
          63 -> 214
          64 -> 132
          65 -> 37
          66 -> 68
          67 -> 49
          68 -> 0
          69 -> 185
          70 -> 48
          71 -> 20
          72 -> 74
          73 -> 221
          74 -> 30
          75 -> 8
          76 -> 154
          77 -> 148
          78 -> 150
          79 -> 195
          80 -> 178
          81 -> 236
          82 -> 250
          83 -> 10
          84 -> 189
          85 -> 233
          86 -> 205
          87 -> 231
          88 -> 23
          89 -> 183
          90 -> 204
          91 -> 110
          92 -> 167
          93 -> 101
          94 -> 86
          95 -> 129
          96 -> 203
          97 -> 54
          98 -> 66
          99 -> 133
          100 -> 89
          101 -> 216
          102 -> 253
          103 -> 46
          104 -> 161
          105 -> 52
          106 -> 60
          107 -> 169
          108 -> 114
          109 -> 56
          110 -> 39
          111 -> 36
          112 -> 81
          113 -> 211
          114 -> 51
          115 -> 219
          116 -> 73
          117 -> 134
          118 -> 143
          119 -> 162
          120 -> 138
          121 -> 186
          122 -> 59
          123 -> 136
          124 -> 181
          125 -> 113
          126 -> 93
          127 -> 55
          128 -> 251
          129 -> 212
          130 -> 45
          131 -> 147
          132 -> 252
          133 -> 111
          134 -> 175
          135 -> 98
          136 -> 118
          137 -> 77
          138 -> 208
          139 -> 28
          140 -> 235
          141 -> 42
          142 -> 170
          143 -> 105
          144 -> 130
          145 -> 102
          146 -> 121
          147 -> 58
          148 -> 160
          149 -> 104
          150 -> 215
          151 -> 157
          152 -> 83
          153 -> 182
          154 -> 97
          155 -> 190
          156 -> 164
          157 -> 243
          158 -> 249
          159 -> 84
          160 -> 224
          161 -> 156
          162 -> 38
          163 -> 1
          164 -> 34
          165 -> 50
          166 -> 124
          167 -> 67
          168 -> 44
          169 -> 196
          170 -> 191
          171 -> 232
          172 -> 220
          173 -> 17
          174 -> 18
          175 -> 142
          176 -> 176
          177 -> 201
          178 -> 120
          179 -> 87
          180 -> 137
          181 -> 43
          182 -> 32
          183 -> 19
          184 -> 41
          185 -> 128
          186 -> 200
          187 -> 247
          188 -> 64
          189 -> 146
          190 -> 21
          191 -> 238
          192 -> 63
          193 -> 78
          194 -> 33
          195 -> 3
          196 -> 187
          197 -> 15
          198 -> 7
          199 -> 109
          200 -> 22
          201 -> 80
          202 -> 241
          203 -> 47
          204 -> 234
          205 -> 95
          206 -> 82
          207 -> 192
          208 -> 194
          209 -> 79
          210 -> 206
          211 -> 126
          212 -> 153
          213 -> 242
          214 -> 210
          215 -> 159
          216 -> 173
          217 -> 24
          218 -> 180
          219 -> 35
          220 -> 112
          221 -> 199
          222 -> 71
          223 -> 163
          224 -> 75
          225 -> 117
          226 -> 65
          227 -> 166
          228 -> 139
          229 -> 11
          230 -> 96
          231 -> 69
          232 -> 168
          233 -> 16
          234 -> 223
          235 -> 125
          236 -> 172
          237 -> 61
          238 -> 213
          239 -> 246
          240 -> 4
          241 -> 91
          242 -> 106
          243 -> 103
          244 -> 72
          245 -> 197
          246 -> 90
          247 -> 70
          248 -> 209
          249 -> 122
          250 -> 179
          251 -> 57
          252 -> 239
          253 -> 171
          254 -> 94
          else -> 144
        }
        // key1 starts as the low byte of keyBits XOR seed minus decByte, wrapped into 0 to 255.
        // For example, 16 - 20 = -4 becomes 252. key2 does the same with bits 8 to 15.
        var key1 = ((keyBits xor seed) and 255) - decByte
        if (key1 < 0) key1 += 256
        var key2 = (keyBits xor seed and 65535).ushr(8) - decByte
        if (key2 < 0) key2 += 256

        // Each decoded char feeds the rolling key of its parity
        for (i in src.indices) {
          val key1b = i % 2
          val encCharCode = src[i].code
          if (key1b == 0) {
            src[i] = (encCharCode xor key1).toChar()
            // Shifting left 5 and right 3, then masking to 8 bits, rotates the key byte left by 5
            // before the decoded char is mixed in. For example, key1 = 1 becomes 32 before the
            // XOR.
            key1 = (key1 shl 5 or key1.ushr(3)) xor src[i].code
            key1 = key1 and 255
          }
          else {
            src[i] = (encCharCode xor key2).toChar()
            key2 = (key2 shl 5 or key2.ushr(3)) xor src[i].code
            key2 = key2 and 255
          }
        }

        // Once cached, later calls with the same index skip decoding entirely.
        decodedStrings[index] = String(src).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
