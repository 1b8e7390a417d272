/*
 * Holds a serializable description of a product build: name, version, download URLs, module set,
 * and optional plugin and client settings.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/**
 * The last three properties default to null, so decoded input may leave them out; clientUrl and
 * jreBuild stay in the serialized form, but DeprecationLevel.ERROR makes any source reference to
 * them a compile error.
 */
@Serializable
data class ProductInfo(
  val name: String,
  val version: String,
  @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
  val clientUrl: String,
  val jreUrl: String?,
  @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
  val jreBuild: String?,
  val modules: Set<ModuleSpec>,
  val plugins: List<ConfigEntry>? = null,
  val clientBuild: String? = null,
  val clientArgs: String? = null,
)
