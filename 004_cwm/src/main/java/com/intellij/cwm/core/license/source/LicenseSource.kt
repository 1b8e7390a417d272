package com.intellij.cwm.core.license.source

/** Where shared-session licences are read from: the host's licensing facade. The checks run in its scope. */
object LicenseSource
