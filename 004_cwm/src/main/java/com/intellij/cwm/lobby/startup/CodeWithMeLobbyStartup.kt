/*
 * Runs once per application when a project opens. If Code With Me is available, it reads a port, a
 * host and a path through invokeLookup, then configures the project's JoinLinkConfig from the host
 * and port. When a path is given, it replaces any file there with the lobby URL resolved for the
 * project. It waits on the settings flow until the value leaves Loading, and only a Public
 * configuration leads to the file write. Every failure inside execute is caught and logged rather
 * than propagated, and all displayed text comes from decodeString, which reads a table built at
 * class initialization and caches each entry.
 */
package com.intellij.cwm.lobby.startup

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.licensing.JoinLinkConfig
import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration.Disabled
import com.intellij.cwm.plugin.options.LobbyServerConfiguration.Enterprise
import com.intellij.cwm.plugin.options.LobbyServerConfiguration.Loading
import com.intellij.cwm.plugin.options.LobbyServerConfiguration.Public
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactor
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import kotlin.io.path.writeText
import kotlinx.coroutines.flow.first
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * As a ProjectActivity, execute may be called for every opened project; the companion's started
 * flag lets only the first call do the work.
 */
internal class CodeWithMeLobbyStartup : ProjectActivity {
    override suspend fun execute(project: Project) {
     try {
      if (!CodeWithMeAvailabilityService.isAvailable()) return
      // getAndSet returns the previous value, so only the first caller past the availability check
      // continues. The flag is never cleared in this class, so a failed first run is not retried
      // for later projects. When Code With Me is unavailable the flag stays false.
      if (started.getAndSet(true)) return

      Statics.of(ILoggerFactory::class).push(IdeaRdLoggerFactor)
      InplaceRefactoring.setShowBalloonInHeadlessMode(true)
      // toIntOrNull turns both a missing and a non-numeric value into null, and a null port skips
      // the join-link branch below.
      val port = invokeLookup(decodeString(770691600 + 10078, -770691600 - -8281, 118390002834274.toInt()))?.toIntOrNull()
      val host = invokeLookup(decodeString(770691600 + 10079, -770691600 - -2773, 118390002834274.toInt()))
      val hostName = host
      // A given path is made absolute against the process working directory, so later logging,
      // moving and writing all use the same absolute location.
      val path = invokeLookup(decodeString(770691600 + 10076, -770691600 - 3533, 118390002834274.toInt()))?.let { Path.of(it)
        .toAbsolutePath() }
      // At most one of port and path may be set. When both are present, check throws
      // IllegalStateException, the outer catch logs it, and nothing further happens.
      check(port == null || path == null) { decodeString(770691600 + 10077, -770691600 - -13067, 118390002834274.toInt()).toString() }
      if (port != null) {
        LOG.info(decodeString(770691600 + 10074, -770691600 - 9015, 118390002834274.toInt()) + port + decodeString(770691600 + 10075, -770691600 - -18628, 118390002834274.toInt()) + hostName)
        val jl = JoinLinkConfig.forProject(project)
        // A null host falls back to a fixed decoded default, so a port alone still sets a complete
        // host and port.
        jl.setHostAndPort(host ?: decodeString(770691600 + 10072, 770691600 + 1475, 118390002834274.toInt()), port)
      }
      // The elvis return runs while the log argument is built, so with no path execute ends here
      // without logging. With only a port, the run stops after configuring the join link.
      LOG.info(decodeString(770691600 + 10073, -770691600 - -12891, 118390002834274.toInt()) + (path ?: return))
      // An existing file at path is removed before writing, so writeText below starts from a fresh
      // file rather than the old one.
      if (Files.exists(path)) {
        LOG.info("$path${decodeString(770691600 + 10070, -770691600 - -6925, 118390002834274.toInt())}")
        // createTempFile makes an empty file with a unique name in the same directory. The move
        // overwrites that file, which is why REPLACE_EXISTING is required, and the renamed file is
        // then deleted.
        val dest = Files.createTempFile(path.parent, "", decodeString(770691600 + 10071, 770691600 - 4293, 118390002834274.toInt())).toAbsolutePath()
        Files.move(path, dest, StandardCopyOption.REPLACE_EXISTING)
        LOG.info("${decodeString(770691600 + 10066, 770691600 - 4377, 118390002834274.toInt())}$path${decodeString(770691600 + 10067, 770691600 - 12621, 118390002834274.toInt())}${dest}")
        Files.delete(dest)
        LOG.info("${decodeString(770691600 + 10064, -770691600 - -16754, 118390002834274.toInt())}$dest")
      }
      // A null service is turned into a RuntimeException whose message carries the class name, its
      // class loader and the current client id; the outer catch logs it.
      val settings = ApplicationManager.getApplication().getService(CodeWithMeSystemSettings::class.java)
        ?: throw RuntimeException("${decodeString(770691600 + 10065, 770691600 - 6208, 118390002834274.toInt())}${CodeWithMeSystemSettings::class.java.name}${decodeString(770691600 + 10094, 770691600 - 17248, 118390002834274.toInt())}${CodeWithMeSystemSettings::class.java.classLoader}${decodeString(770691600 + 10095, 770691600 - 19004, 118390002834274.toInt())}${ClientId.currentOrNull})")
      // first suspends until the settings flow emits a value other than Loading, so c is never
      // Loading here.
      val c = settings.currentConfig.first { it != Loading }
      // Disabled and Enterprise end in exceptions that are caught and logged, so only Public
      // reaches the write to path.
      when (c) {
        Disabled -> error(decodeString(770691600 + 10092, 770691600 - 10316, 118390002834274.toInt()))
        is Public -> {
          val url = c.url
          // When the Public URL is editable and still equals DEFAULT_LOBBY_URL, an error is logged
          // and a fixed decoded URL is stored through setLobbyUrlToPropertiesComponent. In both
          // branches configUrl stays the original serverURL; the new URL is only stored.
          val configUrl = if (url.isEditable && url.serverURL == CodeWithMeSystemSettings.DEFAULT_LOBBY_URL) {
            LOG.error(decodeString(770691600 + 10090, 770691600 + 3990, 118390002834274.toInt()))
            (ApplicationManager.getApplication().getService(CodeWithMeSystemSettings::class.java)
              ?: throw RuntimeException("${decodeString(770691600 + 10091, -770691600 - -2272, 118390002834274.toInt())}${CodeWithMeSystemSettings::class.java.name}${decodeString(770691600 + 10088, 770691600 - 16131, 118390002834274.toInt())}${CodeWithMeSystemSettings::class.java.classLoader}${decodeString(770691600 + 10089, 770691600 - 18605, 118390002834274.toInt())}${ClientId.currentOrNull})"))
              .setLobbyUrlToPropertiesComponent(URL(decodeString(770691600 + 10086, -770691600 - 314, 118390002834274.toInt())))
            url.serverURL
          }
          else url.serverURL
          LOG.info("${decodeString(770691600 + 10084, 770691600 - 4415, 118390002834274.toInt())}$configUrl")
          // get blocks the current thread for up to one minute. A timeout or a failed future
          // throws, the outer catch logs it, and the file is not written.
          val lobbyUrl = JoinLinkConfig.forProject(project).lobbyUrlAsync().toCompletableFuture().get(1, TimeUnit.MINUTES)
          LOG.info("${decodeString(770691600 + 10085, -770691600 - -17605, 118390002834274.toInt())}$lobbyUrl${decodeString(770691600 + 10082, 770691600 - 913, 118390002834274.toInt())}$path")
          // writeText with default options creates or truncates the file and writes the URL's
          // string form in UTF-8.
          path.writeText(lobbyUrl.toString())
          LOG.info("${decodeString(770691600 + 10080, -770691600 - -16235, 118390002834274.toInt())}$lobbyUrl${decodeString(770691600 + 10081, -770691600 - -12944, 118390002834274.toInt())}$path")
        }
        Loading -> throw IllegalStateException(decodeString(770691600 + 10087, 770691600 + 3578, 118390002834274.toInt()))
        is Enterprise -> error(decodeString(770691600 + 10093, -770691600 - -11243, 118390002834274.toInt()))
      }
     } catch (t: Throwable) {
      // Every Throwable from the steps above is logged at error level with its message and the
      // stack trace, instead of leaving execute.
      Logger.getInstance(javaClass).error("${decodeString(770691600 + 10046, -770691600 - 4634, 118390002834274.toInt())}${t.message}", t)
     }
    }


    companion object {
      /**
       * ENCODED and DECODED are declared before the key fields because those initializers call
       * decodeString, which reads both arrays. Declaring them later would leave them null during
       * class initialization.
       */
      private val ENCODED: Array<String?> = unpackStrings()

      /**
       * Lazy cache with the same 38 slots as ENCODED; decodeString fills a slot on its first
       * request and returns the cached string afterwards.
       */
      private val DECODED = arrayOfNulls<String>(38)

      @JvmField
      val PORT_KEY: String = decodeString(30021802, 30045943, 79328015923845L.toInt())

      @JvmField
      val PATH_KEY: String = decodeString(30021805, -30024311, 79328015923845L.toInt())

      private val HOST_NAME_KEY: String = decodeString(30021804, 30035779, 79328015923845L.toInt())

      private val LOG = Logger.getInstance(CodeWithMeLobbyStartup::class.java)

      /**
       * Lives in the companion, so one flag is shared by all projects in the application.
       */
      private val started = AtomicBoolean(false)

      /** Resolves the target method through [ReflectionHelper] and invokes it statically with [argument]. */
      private fun invokeLookup(argument: String): String? {
        // The argument is packed by ReflectionHelper, and the method is resolved from two fixed
        // numbers on each call.
        val args = ReflectionHelper.packArguments(argument)
        val method = ReflectionHelper.resolveMethod(6533434101648362352L, 118390002834274L)
        return try {
          // A null receiver means a static invocation. The cast to String? lets a null result
          // through, and callers treat null as an absent value.
          method.invoke(null, *args) as String?
        } catch (e: InvocationTargetException) {
          // Unwrapping InvocationTargetException lets the caller's catch see the invoked method's
          // own exception instead of the reflective wrapper.
          throw e.targetException
        }
      }

      /** Builds the encoded string table from its two packed blocks. */
      private fun unpackStrings(): Array<String?> {
        val table = arrayOfNulls<String>(38)
        // The first call fills slots from index 0 and returns the next free index, where the
        // second block starts. Together the two blocks must fit within the 38 slots.
        val count = unpackChunks("", '+'.code, 75, table, 0)
        unpackChunks("", 28, 55, table, count)
        return table
      }

      /**
       * Splits [data] into length-prefixed chunks (the first chunk's length is [firstLength]),
       * unmasks each chunk with [key] and stores it in [target] starting at [start].
       */
      private fun unpackChunks(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
        // Chunks are laid out back to back, each preceded by a single char whose code is its
        // length. The first chunk's length is passed in as firstLength instead.
        var count = start
        var chunkLength = firstLength
        var offset = -1
        while (true) {
          // offset starts at -1 so that the first chunk begins at 0. On later passes this
          // increment steps over the length char.
          offset++
          val chars = data.substring(offset, offset + chunkLength).toCharArray()
          var position = 0
          do {
            // The per-position mask repeats every 7 chars and is combined with key. Position 8,
            // for example, uses mask 15, the same as position 1.
            val mask = when (position % 7) {
              0 -> 1
              1 -> 15
              2 -> 85
              3 -> 109
              4 -> 58
              5 -> 5
              else -> 45
            }
            chars[position] = (chars[position].code xor (key xor mask)).toChar()
            position++
          } while (position < chars.size)
          // Interning lets equal decoded strings share one instance, and count advances to the
          // next free slot.
          target[count++] = String(chars).intern()
          offset += chunkLength
          // Returns the next free slot index once the data is used up, which unpackStrings uses as
          // the second block's start.
          if (offset >= data.length) return count
          // The char at offset gives the next chunk's length, and the loop's increment then moves
          // past it.
          chunkLength = data[offset].code
        }
      }

      /** Decodes (and caches) the table entry selected by [id] and [key], using [seed] for the stream keys. */
      private fun decodeString(id: Int, seed: Int, key: Int): String {
        // Only the low 16 bits form the index, and it must select one of the 38 filled slots or
        // the lookups below fail.
        val index = (id xor key xor 0xffffa20c.toInt()) and 0xffff
        // Each entry is decoded at most once; later calls return the cached instance.
        if (DECODED[index] == null) {
          val chars = ENCODED[index]!!.toCharArray()
          // The low byte of the first char picks a shift from a fixed table covering all 256
          // values.
          val shift = when (chars[0].code and 0xff) {
            0 -> 222
            1 -> 26
            2 -> 212
            3 -> 113
            4 -> 88
            5 -> 203
            6 -> 182
            7 -> 18
            8 -> 253
            9 -> 167
            10 -> 2
            11 -> 54
            12 -> 109
            13 -> 69
            14 -> 64
            15 -> 16
            16 -> 37
            17 -> 183
            18 -> 102
            19 -> 50
            20 -> 146
            21 -> 158
            22 -> 249
            23 -> 186
            24 -> 200
            25 -> 89
            26 -> 32
            27 -> 162
            28 -> 137
            29 -> 199
            30 -> 19
            31 -> 55
            32 -> 221
            33 -> 226
            34 -> 67
            35 -> 66
            36 -> 63
            37 -> 135
            38 -> 77
            39 -> 229
            40 -> 76
            41 -> 168
            42 -> 172
            43 -> 95
            44 -> 20
            45 -> 131
            46 -> 115
            47 -> 245
            48 -> 243
            49 -> 215
            50 -> 234
            51 -> 25
            52 -> 208
            53 -> 147
            54 -> 238
            55 -> 38
            56 -> 68
            57 -> 206
            58 -> 10
            59 -> 52
            60 -> 5
            61 -> 218
            62 -> 4
            63 -> 122
            64 -> 15
            65 -> 110
            66 -> 93
            67 -> 138
            68 -> 11
            69 -> 60
            70 -> 57
            71 -> 197
            72 -> 254
            73 -> 233
            74 -> 211
            75 -> 188
            76 -> 237
            77 -> 120
            78 -> 244
            79 -> 154
            80 -> 149
            81 -> 27
            82 -> 119
            83 -> 44
            84 -> 209
            85 -> 103
            86 -> 108
            87 -> 157
            88 -> 141
            89 -> 31
            90 -> 230
            91 -> 61
            92 -> 81
            93 -> 148
            94 -> 118
            95 -> 232
            96 -> 189
            97 -> 99
            98 -> 184
            99 -> 166
            100 -> 236
            101 -> 43
            102 -> 240
            103 -> 29
            104 -> 112
            105 -> 101
            106 -> 90
            107 -> 36
            108 -> 185
            109 -> 192
            110 -> 173
            111 -> 191
            112 -> 98
            113 -> 24
            114 -> 0
            115 -> 107
            116 -> 130
            117 -> 202
            118 -> 251
            119 -> 201
            120 -> 175
            121 -> 163
            122 -> 124
            123 -> 121
            124 -> 48
            125 -> 21
            126 -> 53
            127 -> 152
            128 -> 145
            129 -> 49
            130 -> 205
            131 -> 174
            132 -> 136
            133 -> 207
            134 -> 213
            135 -> 128
            136 -> 250
            137 -> 129
            138 -> 160
            139 -> 180
            140 -> 239
            141 -> 133
            142 -> 241
            143 -> 35
            144 -> 75
            145 -> 45
            146 -> 87
            147 -> 59
            148 -> 178
            149 -> 204
            150 -> 13
            151 -> 219
            152 -> 14
            153 -> 111
            154 -> 17
            155 -> 195
            156 -> 187
            157 -> 144
            158 -> 78
            159 -> 84
            160 -> 74
            161 -> 6
            162 -> 143
            163 -> 82
            164 -> 155
            165 -> 23
            166 -> 100
            167 -> 94
            168 -> 96
            169 -> 228
            170 -> 83
            171 -> 170
            172 -> 150
            173 -> 224
            174 -> 70
            175 -> 198
            176 -> 117
            177 -> 165
            178 -> 227
            179 -> 164
            180 -> 126
            181 -> 46
            182 -> 42
            183 -> 58
            184 -> 73
            185 -> 223
            186 -> 91
            187 -> 171
            188 -> 225
            189 -> 177
            190 -> 72
            191 -> 92
            192 -> 3
            193 -> 193
            194 -> 247
            195 -> 190
            196 -> 125
            197 -> 56
            198 -> 51
            199 -> 153
            200 -> 30
            201 -> 80
            202 -> 39
            203 -> 79
            204 -> 252
            205 -> 142
            206 -> 40
            207 -> 41
            208 -> 85
            209 -> 33
            210 -> 12
            211 -> 116
            212 -> 159
            213 -> 28
            214 -> 123
            215 -> 127
            216 -> 65
            217 -> 9
            218 -> 105
            219 -> 97
            220 -> 104
            221 -> 176
            222 -> 220
            223 -> 86
            224 -> 161
            225 -> 214
            226 -> 62
            227 -> 231
            228 -> 114
            229 -> 134
            230 -> 139
            231 -> 7
            232 -> 181
            233 -> 216
            234 -> 242
            235 -> 255
            236 -> 8
            237 -> 179
            238 -> 210
            239 -> 47
            240 -> 1
            241 -> 194
            242 -> 235
            243 -> 22
            244 -> 246
            245 -> 151
            246 -> 217
            247 -> 156
            248 -> 71
            249 -> 169
            250 -> 34
            251 -> 196
            252 -> 248
            253 -> 132
            254 -> 140
            else -> 106
          }
          val mixed = seed xor key
          // Subtracting the shift can go negative, and adding 256 wraps the key back into 0..255.
          // For example, a low byte of 10 with shift 26 gives -16, which becomes 240.
          var evenKey = (mixed and 0xff) - shift
          if (evenKey < 0) {
            evenKey += 256
          }
          // The odd-position key uses the second byte of the mixed value, obtained by masking 16
          // bits and shifting right by 8.
          var oddKey = ((mixed and 0xffff) ushr 8) - shift
          if (oddKey < 0) {
            oddKey += 256
          }
          // Even and odd positions use separate running keys. After each char, its key is rotated
          // right by 3 within 8 bits and mixed with the just-decoded char, so chars must be
          // processed in order.
          for (i in chars.indices) {
            if (i % 2 == 0) {
              chars[i] = (chars[i].code xor evenKey).toChar()
              evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
            } else {
              chars[i] = (chars[i].code xor oddKey).toChar()
              oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
            }
          }
          // The decoded string is interned and cached, so repeated calls with the same selector
          // return the same instance.
          DECODED[index] = String(chars).intern()
        }
        return DECODED[index]!!
      }
    }
}
