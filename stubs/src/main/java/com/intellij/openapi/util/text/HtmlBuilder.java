// Stand-in for the IDE host's HtmlBuilder.
package com.intellij.openapi.util.text;

public final class HtmlBuilder {
  private final StringBuilder html = new StringBuilder();

  public HtmlBuilder append(HtmlChunk chunk) {
    html.append(chunk);
    return this;
  }

  /** Appends [text] as text, its markup characters escaped. */
  public HtmlBuilder append(String text) {
    html.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
    return this;
  }

  public HtmlBuilder br() {
    html.append("<br/>");
    return this;
  }

  public HtmlChunk.Element wrapWith(HtmlChunk.Element parent) {
    return parent.addRaw(html.toString());
  }

  @Override
  public String toString() {
    return html.toString();
  }
}
