// Stand-in for the RPC framework's action-update protocol models.
package com.jetbrains.rd.ide.model

class ActionPresentationModel(val text: String?, val enabledAndVisible: Boolean)

class ActionIdAndPresentationModel(val id: String, val presentation: ActionPresentationModel)

class ActionRegistrationModel(val id: String)

class GroupIdAndChildrenModel(val id: String, val children: List<ActionRegistrationModel>)
