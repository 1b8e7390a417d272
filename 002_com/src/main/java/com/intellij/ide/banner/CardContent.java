/*
 * A package-private class with no members, so it carries no state.
 */
package com.intellij.ide.banner;

class CardContent {
}
