package com.intellij.cwm.licensing

/**
 * The product codes whose licence allows shared sessions, one per line in `licensing/products.txt`.
 * Without that list the check has only fallback strings, and no licence counts.
 */
internal object LicenseStrings {
  private val products: List<String>? = LicenseStrings::class.java.getResourceAsStream("/licensing/products.txt")?.bufferedReader()?.useLines { lines ->
    lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.toList()
  }

  fun products(): List<String> = products.orEmpty()

  /** Null when the product list was read; else the (empty) set of strings the check falls back to. */
  fun fallbackStrings(): Array<String>? = if (products == null) emptyArray() else null
}
