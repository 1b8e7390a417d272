/*
 * Two CEF network objects for resource-handler tests that keep their state in plain Java fields.
 * The request keeps its URL, its method (GET until set) and the headers set by name. The response
 * keeps status, mime type and headers set by name. Headers are gathered in a HashMap by
 * setHeaderByName and copied out by getHeaderMap, while getHeaderByName returns null. Other
 * setters do nothing, other getters return null, 0 or false, and dispose does nothing.
 */
package org.cef.network;

import java.util.HashMap;
import java.util.Map;

/** A request and a response held in fields, for tests of CEF resource handlers. */
public final class TestCef {
  public static final class Request extends CefRequest {
    /**
     * Filled by setHeaderByName, which ignores the overwrite flag, so a repeated name replaces the
     * earlier value.
     */
    public final Map<String, String> headers = new HashMap<>();
    public String url;
    /**
     * Reads as "GET" until setMethod is called.
     */
    public String method = "GET";
    public int status;
    public String mimeType;
    @Override public void dispose() {  }
    @Override public long getIdentifier() { return 0; }
    @Override public boolean isReadOnly() { return false; }
    @Override public java.lang.String getURL() { return url; }
    @Override public void setURL(java.lang.String a0) { url = a0; }
    @Override public java.lang.String getMethod() { return method; }
    @Override public void setMethod(java.lang.String a0) { method = a0; }
    @Override public void setReferrer(java.lang.String a0, org.cef.network.CefRequest.ReferrerPolicy a1) {  }
    @Override public java.lang.String getReferrerURL() { return null; }
    @Override public org.cef.network.CefRequest.ReferrerPolicy getReferrerPolicy() { return null; }
    @Override public org.cef.network.CefPostData getPostData() { return null; }
    @Override public void setPostData(org.cef.network.CefPostData a0) {  }
    /**
     * Returns null even for a name set through setHeaderByName, so tests read headers through the
     * field or getHeaderMap.
     */
    @Override public java.lang.String getHeaderByName(java.lang.String a0) { return null; }
    @Override public void setHeaderByName(java.lang.String a0, java.lang.String a1, boolean a2) { headers.put(a0, a1); }
    /**
     * Adds every stored header to the caller's map, replacing entries with the same names and
     * keeping the others.
     */
    @Override public void getHeaderMap(java.util.Map<String, String> a0) { a0.putAll(headers); }
    @Override public void setHeaderMap(java.util.Map<String, String> a0) {  }
    @Override public void set(java.lang.String a0, java.lang.String a1, org.cef.network.CefPostData a2, java.util.Map<String, String> a3) {  }
    @Override public int getFlags() { return 0; }
    @Override public void setFlags(int a0) {  }
    @Override public java.lang.String getFirstPartyForCookies() { return null; }
    @Override public void setFirstPartyForCookies(java.lang.String a0) {  }
    @Override public org.cef.network.CefRequest.ResourceType getResourceType() { return null; }
    @Override public org.cef.network.CefRequest.TransitionType getTransitionType() { return null; }
  }

  public static final class Response extends CefResponse {
    /**
     * Filled the same way as the request's headers: the overwrite flag is ignored and a repeated
     * name replaces the earlier value.
     */
    public final Map<String, String> headers = new HashMap<>();
    public int status;
    public String mimeType;
    public String url;
    public String method;
    @Override public void dispose() {  }
    @Override public boolean isReadOnly() { return false; }
    @Override public org.cef.handler.CefLoadHandler.ErrorCode getError() { return null; }
    @Override public void setError(org.cef.handler.CefLoadHandler.ErrorCode a0) {  }
    /**
     * Status and mime type round-trip through their setters, so a handler's writes can be read
     * back from the fields.
     */
    @Override public int getStatus() { return status; }
    @Override public void setStatus(int a0) { status = a0; }
    @Override public java.lang.String getStatusText() { return null; }
    @Override public void setStatusText(java.lang.String a0) {  }
    @Override public java.lang.String getMimeType() { return mimeType; }
    @Override public void setMimeType(java.lang.String a0) { mimeType = a0; }
    /**
     * Returns null even after setHeaderByName. Headers are read through the field or getHeaderMap.
     */
    @Override public java.lang.String getHeaderByName(java.lang.String a0) { return null; }
    @Override public void setHeaderByName(java.lang.String a0, java.lang.String a1, boolean a2) { headers.put(a0, a1); }
    @Override public void getHeaderMap(java.util.Map<String, String> a0) { a0.putAll(headers); }
    @Override public void setHeaderMap(java.util.Map<String, String> a0) {  }
  }
}
