// Stand-in for the IDE host's modification commands: the command kinds the project tells apart, each holding what it carries.
package com.intellij.modcommand

sealed interface ModCommand {
  companion object {
    /** A command that shows [message] as an error. */
    @JvmStatic
    fun error(message: String): ModCommand = ModDisplayMessage(message)
  }
}

class ModCompositeCommand(private val commands: List<ModCommand>) : ModCommand {
  fun commands(): List<ModCommand> = commands
}
class ModDisplayMessage(val messageText: String) : ModCommand
class ModUpdateSystemOptions : ModCommand
class ModShowConflicts : ModCommand
class ModEditOptions : ModCommand
class ModChooseAction : ModCommand
class ModCopyToClipboard : ModCommand
class ModOpenUrl : ModCommand
class ModCreateFile : ModCommand
class ModDeleteFile : ModCommand
class ModMoveFile : ModCommand
class ModHighlight : ModCommand
class ModNavigate : ModCommand
class ModNothing : ModCommand
class ModStartRename : ModCommand
class ModStartTemplate : ModCommand
class ModUpdateFileText : ModCommand
class ModUpdateReferences : ModCommand
