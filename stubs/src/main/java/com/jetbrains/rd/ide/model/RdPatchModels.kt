// Stand-in for the RPC framework's patch and undo-command models sent to a client's patch engine.
package com.jetbrains.rd.ide.model

data class RdFileId(val id: String)

data class RdProjectId(val value: String)

enum class ChangeReason { UNDO_SPY_COMMAND, OTHER }

abstract class RdCmdGroupId
class RdTrnspGroupId : RdCmdGroupId()
class RdEdtGroupId : RdCmdGroupId()
class RdDelGroupId : RdCmdGroupId()
data class RdDocGroupId(val fileId: RdFileId) : RdCmdGroupId()
data class RdStringGroupId(val id: String) : RdCmdGroupId()
data class RdIntGroupId(val id: Int) : RdCmdGroupId()
data class RdUndoGroupId(val editorId: TextControlId?, val isUndo: Boolean) : RdCmdGroupId()

abstract class RdPatchCmdDescriptorBase(val projectId: RdProjectId)
class RdPatchCmdDescriptorStart(val name: String, val groupId: RdCmdGroupId?, projectId: RdProjectId) : RdPatchCmdDescriptorBase(projectId)
class RdPatchCmdDescriptorUpdate(val name: String, val groupId: RdCmdGroupId?, projectId: RdProjectId) : RdPatchCmdDescriptorBase(projectId)
class RdPatchCmdDescriptorFinish(projectId: RdProjectId) : RdPatchCmdDescriptorBase(projectId)
class RdPatchUndoableActionUpdate(val type: String, val affectedFiles: List<RdFileId>?, val isGlobal: Boolean, projectId: RdProjectId) :
  RdPatchCmdDescriptorBase(projectId)

abstract class RdPatchItem
class RdCmdItem(val descriptor: RdPatchCmdDescriptorBase) : RdPatchItem()

class RdPatch(val items: List<RdPatchItem>)

data class RdDocumentId(val id: String)
class RdDocumentTextItem(val documentId: RdDocumentId, val text: String) : RdPatchItem()
class RdCaretStateItem(val editorId: TextControlId, val offset: Int) : RdPatchItem()
