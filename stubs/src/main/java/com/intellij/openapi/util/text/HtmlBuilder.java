// Stand-in for the IDE host's HtmlBuilder.
package com.intellij.openapi.util.text;

public final class HtmlBuilder {
  private final StringBuilder html = new StringBuilder();

  public HtmlBuilder append(HtmlChunk chunk) {
    html.append(chunk);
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
