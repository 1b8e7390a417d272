// Stand-in for the RPC framework's language-split diagnostics: which plug-in modules and extensions run on which side.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor

class RdLanguageSplitHelper(private val side: Companion.ModuleType) {
  /** The host knows no modules of the descriptor here, so it finds none. */
  fun collectModulesInfo(descriptor: IdeaPluginDescriptor): Companion.ModulesInfo = Companion.ModulesInfo(emptyList(), emptyList())

  companion object {
    enum class ModuleType { FE, BE, COMMON }

    enum class WhereItRuns(val allowedTypes: Set<ModuleType>) {
      FRONTEND(setOf(ModuleType.FE, ModuleType.COMMON)),
      BACKEND(setOf(ModuleType.BE, ModuleType.COMMON)),
      COMMON(setOf(ModuleType.COMMON)),
    }

    enum class Severity { INFO, WARNING, ERROR }

    data class ExtensionInfo(
      val epName: String,
      val whereItRuns: WhereItRuns,
      val isInRightModule: Boolean,
      val severity: Severity,
      val implementationList: List<String>,
    )

    data class ModuleInfo(val moduleName: String, val moduleType: ModuleType, val extensions: List<ExtensionInfo>)

    data class ModulesInfo(val modules: List<ModuleInfo>, val missingMandatoryExtensions: List<ExtensionInfo>)
  }
}

/** The backend's side of the language-split diagnostics. */
class RdLanguageSplitRpc {
  suspend fun getModulesInfo(pluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo =
    RdLanguageSplitHelper.Companion.ModulesInfo(emptyList(), emptyList())

  companion object {
    private val instance = RdLanguageSplitRpc()

    @JvmStatic
    fun getInstance(): RdLanguageSplitRpc = instance
  }
}
