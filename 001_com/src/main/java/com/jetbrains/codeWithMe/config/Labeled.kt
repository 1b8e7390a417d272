/*
 * Requires each implementer to produce a String through its label() method.
 */
package com.jetbrains.codeWithMe.config

interface Labeled {
    fun label(): String
}
