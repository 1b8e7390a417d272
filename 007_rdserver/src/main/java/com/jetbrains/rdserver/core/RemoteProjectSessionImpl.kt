package com.jetbrains.rdserver.core

// A remote client's session in one project.
open class RemoteProjectSessionImpl
