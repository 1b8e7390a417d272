// Stand-in for the RPC framework's status-bar action context model.
package com.jetbrains.rd.ide.model

class StatusBarTimestampModel(val fileEditorId: RdFileEditorId?)
