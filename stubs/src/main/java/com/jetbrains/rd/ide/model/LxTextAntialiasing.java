// Stand-in for the RPC framework's text antialiasing mode of remote drawing.
package com.jetbrains.rd.ide.model;

public enum LxTextAntialiasing {
  OFF, GREYSCALE, SUBPIXEL
}
