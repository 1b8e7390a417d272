// Stand-in for the RPC framework's generated base of frontend request models.
package com.jetbrains.rd.ide.model;

public abstract class RdRequest {
}
