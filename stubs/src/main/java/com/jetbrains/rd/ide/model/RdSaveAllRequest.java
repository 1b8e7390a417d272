// Stand-in for the RPC framework's generated request model RdSaveAllRequest.
package com.jetbrains.rd.ide.model;

public class RdSaveAllRequest extends RdRequest {
}
