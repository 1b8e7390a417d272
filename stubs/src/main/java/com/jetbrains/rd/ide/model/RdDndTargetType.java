// Stand-in for the RPC framework protocol enum RdDndTargetType: how a node takes drops.
package com.jetbrains.rd.ide.model;

public enum RdDndTargetType {Default}
