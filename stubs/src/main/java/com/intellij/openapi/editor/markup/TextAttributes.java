// Stand-in for the IDE host's TextAttributes (colours and font style of a text range).
package com.intellij.openapi.editor.markup;

public class TextAttributes {
}
