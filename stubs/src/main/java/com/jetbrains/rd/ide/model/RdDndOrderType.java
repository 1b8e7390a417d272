// Stand-in for the RPC framework protocol enum RdDndOrderType: where a drop goes relative to its target.
package com.jetbrains.rd.ide.model;

public enum RdDndOrderType {None}
