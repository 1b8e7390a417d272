// Stand-in for the RPC framework's icon conversion: the host knows no icons by id, so none is found.
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import javax.swing.Icon

fun IconModel.fromModel(): Icon? = null

/** The host registers no icon ids, so no icon has a model to send. */
fun Icon.toModel(): IconModel? = null
