package com.jetbrains.rdserver.connection

// Names the backend plug-in's log category.
class RdServerPlugin
