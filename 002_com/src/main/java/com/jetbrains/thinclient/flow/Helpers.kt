/*
 * Declares an internal class whose companion object has no members.
 */
package com.jetbrains.thinclient.flow

internal class Helpers {
    companion object {
    }
}
