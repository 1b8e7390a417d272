package com.jetbrains.rdserver.actions

/** Serves a client's asynchronous action updates; its class names the log category of the action-update export. */
class BackendAsyncActionHost
