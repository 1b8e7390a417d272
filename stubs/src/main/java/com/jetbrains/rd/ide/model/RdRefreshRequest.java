// Stand-in for the RPC framework's generated request model RdRefreshRequest.
package com.jetbrains.rd.ide.model;

public class RdRefreshRequest extends RdRequest {
}
