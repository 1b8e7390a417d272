// Stand-in for the RPC framework protocol enum RdDndActionType: the kind of a drop.
package com.jetbrains.rd.ide.model;

public enum RdDndActionType {Copy, Move}
