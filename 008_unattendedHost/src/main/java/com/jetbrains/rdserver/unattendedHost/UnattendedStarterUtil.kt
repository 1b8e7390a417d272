/*
 * Sets up and starts the IDE's unattended remote-development host. `premain` settles the new-UI
 * setting and switches unattended mode on. `start` then applies initial configuration, parses the
 * `l` and `p` command-line options, stores restart arguments and starts the host inside a
 * telemetry span. Every log text, option name and reflective argument comes from `decryptString`,
 * which decodes a slot of a small string table built in `init` and caches it. `premain` must run
 * before `start`, because it sets the flag that `start` reads.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.HostPort
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.util.concurrent.CancellationException
import kotlin.io.path.exists

object UnattendedStarterUtil {

  // Initial key offsets, selected by the first character of an encoded string
  private val keyShifts = intArrayOf(
    73, 76, 186, 219, 55, 101, 99, 232, 181, 105,
    7, 8, 249, 201, 255, 17, 208, 220, 87, 39,
    75, 62, 245, 38, 3, 165, 171, 153, 127, 54,
    70, 164, 235, 77, 37, 163, 57, 49, 12, 191,
    172, 252, 144, 52, 226, 136, 29, 68, 178, 78,
    42, 9, 50, 196, 129, 218, 199, 162, 2, 142,
    28, 108, 96, 59, 141, 67, 200, 215, 65, 198,
    182, 11, 234, 135, 61, 131, 90, 34, 223, 176,
    242, 169, 47, 143, 26, 243, 170, 27, 32, 212,
    36, 117, 175, 88, 93, 216, 230, 74, 60, 130,
    174, 48, 154, 217, 16, 204, 150, 205, 69, 168,
    253, 134, 72, 44, 241, 79, 41, 80, 225, 140,
    110, 126, 211, 160, 0, 103, 43, 180, 13, 33,
    132, 194, 71, 209, 94, 227, 203, 53, 229, 151,
    122, 109, 224, 157, 187, 95, 82, 20, 18, 146,
    1, 214, 240, 123, 35, 147, 98, 177, 85, 64,
    116, 173, 192, 145, 6, 138, 125, 102, 222, 21,
    19, 197, 139, 92, 121, 91, 22, 97, 190, 10,
    237, 231, 120, 111, 4, 221, 40, 251, 156, 119,
    195, 46, 210, 254, 5, 128, 84, 24, 124, 148,
    236, 189, 114, 81, 45, 30, 207, 183, 161, 106,
    179, 112, 89, 51, 155, 113, 63, 248, 239, 184,
    188, 56, 238, 213, 250, 86, 58, 185, 244, 115,
    152, 166, 23, 193, 15, 31, 107, 104, 133, 83,
    100, 149, 246, 167, 14, 137, 25, 206, 228, 66,
    233, 158, 202, 159, 118, 247
  )

  /**
   * Holds 32 encoded slots and is filled once in `init`.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Lazily filled cache that parallels `encryptedStrings`; a slot stays null until `decryptString`
   * first decodes it.
   */
  private val decryptedStrings: Array<String?>

  // Builds the table of encoded strings from two length-prefixed blobs
  init {
    // Each blob holds a first chunk of fixed length, and the character right after each chunk
    // gives the next chunk's length; every decoded chunk fills the next table slot.
    val table = arrayOfNulls<String>(32)
    var count = 0
    var blob = ""
    var blobLength = blob.length
    var chunkLength = 25
    var position = -1
    var blobKey = 47
    var lastBlob = false
    while (true) {
      position++
      val chars = blob.substring(position, position + chunkLength).toCharArray()
      var j = 0
      do {
        // The mask cycles with period 7 over the chunk position and is XORed with the blob key, so
        // the same character decodes differently at different positions.
        val mask = when (j % 7) {
          0 -> 70
          1 -> 95
          2 -> 94
          3 -> 11
          4 -> 121
          5 -> 75
          else -> 9
        }
        chars[j] = (chars[j].code xor (blobKey xor mask)).toChar()
        j++
      } while (j < chars.size)
      table[count++] = String(chars).intern()
      position += chunkLength
      if (position < blobLength) {
        chunkLength = blob[position].code
        continue
      }
      // After the first blob is used up, the loop switches once to the second blob, with chunk
      // length 4 and key 51; the end of that blob ends the loop.
      if (lastBlob) break
      blob = ""
      blobLength = blob.length
      chunkLength = 4
      position = -1
      blobKey = 51
      lastBlob = true
    }
    encryptedStrings = table
    decryptedStrings = arrayOfNulls(32)
  }

  private val logger = Logger.getInstance(UnattendedStarterUtil::class.java)
  /**
   * Set by `premain` when the resolved new-UI value differs from the current UI, and read later by
   * `start`.
   */
  private var needsToStoreNewUiInStart = false
  internal fun premain() {
    val seed = 26031968683081L
    // `seed.toInt()` keeps only the low 32 bits of the Long, and `(-n).toChar().code` turns a
    // negative Int into its 16-bit unsigned char code before the arithmetic.
    val arguments = ReflectionHelper.packArguments(decryptString(171963840 - (-14287).toChar().code, -171963840 - -(-4494).toChar().code, seed.toInt()))
    val method = ReflectionHelper.findMethod(480797050968249409L, seed)
    val propertyValue = try {
      method.invoke(null, *arguments) as String?
    }
    catch (e: InvocationTargetException) {
      // Unwraps the reflective wrapper so callers see the exception the target method actually
      // threw.
      throw e.targetException
    }
    // A null result means the value could not be read as a boolean; only then is the
    // config-directory check below used.
    var newUiValue = UnattendedModeManagerImpl.toBooleanWithNumerics(propertyValue)
    if (newUiValue != null) {
      logger.info(decryptString(171963840 - (-14286).toChar().code, -171963840 - -(-8171).toChar().code, seed.toInt()) + newUiValue + decryptString(171963840 - (-14285).toChar().code, -171963840 - -(-23282).toChar().code, seed.toInt()))
    }
    else {
      // When no explicit value was given and this path is missing under the config directory, the
      // new UI is forced on.
      if (!PathManager.getConfigDir().resolve(decryptString(171963840 - (-14284).toChar().code, 171963840 - (-21878).toChar().code, seed.toInt())).exists()) {
        logger.info(decryptString(171963840 - (-14282).toChar().code, -171963840 - -(-5470).toChar().code, seed.toInt()))
        newUiValue = true
      }
    }

    if (newUiValue != null) {
      // The override happens only when the value differs from the running UI, so an unchanged
      // setting leaves the flag false.
      if (newUiValue != ExperimentalUI.isNewUI()) {
        NewUiValue.overrideNewUiForOneRemDevSession(newUiValue)
        needsToStoreNewUiInStart = true
      }
    }

    UnattendedModeManagerImpl.getInstance().setUnattendedMode(true)
  }

  private fun setupInitialConfiguration() {
    val seed = 138005912428191L
    logger.info(decryptString(23330460 - (-14531).toChar().code, -23330460 - -(-18780).toChar().code, seed.toInt()))
    // The first reflective call runs only when all projects should be trusted; the next two calls
    // always run, in this order.
    if (UnattendedModeManagerImpl.shouldTrustAllProjects) {
      val trustArguments = ReflectionHelper.packArguments(decryptString(23330460 - (-14530).toChar().code, 23330460 - (-3396).toChar().code, seed.toInt()),
                                                          decryptString(23330460 - (-14517).toChar().code, -23330460 - -(-9324).toChar().code, seed.toInt()))
      // All three calls resolve the same method id with the same seed and differ only in their
      // string argument pairs.
      val trustMethod = ReflectionHelper.findMethod(2007434196418322483L, seed)
      try {
        trustMethod.invoke(null, *trustArguments)
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }
    val firstArguments = ReflectionHelper.packArguments(decryptString(23330460 - (-14516).toChar().code, 23330460 - (-21593).toChar().code, seed.toInt()),
                                                        decryptString(23330460 - (-14519).toChar().code, 23330460 - (-1517).toChar().code, seed.toInt()))
    val firstMethod = ReflectionHelper.findMethod(2007434196418322483L, seed)
    try {
      firstMethod.invoke(null, *firstArguments)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    val secondArguments = ReflectionHelper.packArguments(decryptString(23330460 - (-14518).toChar().code, 23330460 - (-28387).toChar().code, seed.toInt()),
                                                         decryptString(23330460 - (-14521).toChar().code, -23330460 - -(-14092).toChar().code, seed.toInt()))
    val secondMethod = ReflectionHelper.findMethod(2007434196418322483L, seed)
    try {
      secondMethod.invoke(null, *secondArguments)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }


  // Returns the arguments left over after the remote-control options are parsed out
  internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
    val parser = DefaultParser()
    val options = buildCommonRemoteModeCliOptions()
    // With `stopAtNonOption` set to true, the parser does not fail on an unknown token: that token
    // and everything after it are returned as leftover args.
    val parsedArgs = parser.parse(options, args.toTypedArray(), true)
    return parsedArgs.args
  }

  internal suspend fun start(defaultPort: HostPort, args: List<String>, overrideOptionSet: Options? = null) {
    val seed = 38862424499547L
    if (application.isHeadlessEnvironment) {
      // In a headless environment the icon manager is activated with null before any further
      // setup.
      IconManager.activate(null)
    }

    setupInitialConfiguration()

    CustomInstallPathHelper.checkPath()
    if (needsToStoreNewUiInStart) {
      withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      }
    }

    val parser = DefaultParser()
    val options = overrideOptionSet ?: buildCommonRemoteModeCliOptions()
    // Unknown tokens are tolerated only with the default option set; a caller-supplied set parses
    // strictly and throws on unrecognised options.
    val parsedArgs = parser.parse(options, args.toTypedArray(), overrideOptionSet == null)
    // A non-numeric `-p` value fails in `toInt()` with NumberFormatException; without `-p`, the
    // caller's default port is used.
    val selectedPort: HostPort = (parsedArgs.getOptionValue('p')?.let { port -> FixedPort(port.toInt()) } ?: defaultPort)
    val address = parsedArgs.getOptionValue('l')?.let { addr -> InetAddress.getByName(addr) }

    // The saved list starts with one fixed entry, then gets each option given on the command line
    // as a flag-and-value pair.
    val argsToSave: MutableList<String> = mutableListOf(decryptString(1560388350 + 10639, -1560388350 - -6424, seed.toInt()))
    parsedArgs.getOptionValue('l')?.let { arg ->
      argsToSave.addAll(
        listOf(decryptString(1560388350 + 10638, 1560388350 + 3268, seed.toInt()), arg)
      )
    }
    parsedArgs.getOptionValue('p')?.let { arg ->
      argsToSave.addAll(
        listOf(decryptString(1560388350 + 10641, 1560388350 + 11408, seed.toInt()), arg)
      )
    }
    // Arguments to use when the application is restarted
    Restarter.setMainAppArgs(argsToSave)
    // The span wraps host initialisation so that failures are recorded against it.
    val span = TelemetryManager.getTracer(RDCT).spanBuilder(decryptString(1560388350 + 10640, 1560388350 + 18154, seed.toInt())).startSpan()
    try {
      span.makeCurrent().use {
        UnattendedModeManagerImpl.getInstance().initUnattendedMode(address, selectedPort)
        // The `!!` throws when initialisation produced no link, and that throw marks the span as
        // an error below.
        val directLink = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()!!
        println(decryptString(1560388350 + 10637, 1560388350 + 3773, seed.toInt()) + directLink)
        logger.info(decryptString(1560388350 + 10636, -1560388350 - 20530, seed.toInt()) + directLink)
      }
    }
    catch (e: CancellationException) {
      // Cancellation is rethrown without an error status, because it is not a failure of the host.
      throw e
    }
    catch (e: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      // Runs on success, cancellation and failure alike, so the span always ends.
      span.end()
    }
  }

  internal fun buildCommonRemoteModeCliOptions(): Options {
    val seed = 139968951415250L
    val options = Options()
    // Both options take exactly one argument; their long names, descriptions and argument names
    // come from the string table.
    options.addOption(Option.builder("l").longOpt(decryptString(262140000 + (-6227).toChar().code, -262140000 + -(-8029).toChar().code, seed.toInt())).desc(decryptString(262140000 + (-6226).toChar().code, -262140000 + -(-2013).toChar().code, seed.toInt())).hasArg().argName(decryptString(262140000 + (-6225).toChar().code, 262140000 + (-15412).toChar().code, seed.toInt())).build())
    options.addOption(Option.builder("p").longOpt(decryptString(262140000 + (-6232).toChar().code, -262271070 - -(-2487).toChar().code, seed.toInt())).desc(decryptString(262140000 + (-6231).toChar().code, -262140000 + -(-9014).toChar().code, seed.toInt())).hasArg().argName(decryptString(262140000 + (-6230).toChar().code, -262140000 + -(-14112).toChar().code, seed.toInt())).build())
    return options
  }

  // Decodes an entry of the string table and caches the result
  private fun decryptString(slotKey: Int, cipherKey: Int, seed: Int): String {
    // Masking to 16 bits gives the table index; the result must fall in 0 to 31, or the array
    // access throws.
    val slot = (slotKey xor seed xor 0x29c6) and 0xffff
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      val shift = keyShifts[chars[0].code and 0xff]
      val mixedKey = cipherKey xor seed
      // For example, a low byte of 10 with a shift of 20 gives -10, which wraps to 246, so the key
      // stays in 0 to 255.
      var evenKey = (mixedKey and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys; each key is rotated right by 3 within 8
      // bits and XORed with the just-decoded character, so every character depends on those before
      // it at the same parity (key 1 rotates to 32).
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interning and caching mean each slot is decoded only once; later calls return the same
      // String instance.
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]!!
  }
}
