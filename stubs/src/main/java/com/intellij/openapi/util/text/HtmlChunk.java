// Stand-in for the IDE host's HtmlChunk.
package com.intellij.openapi.util.text;

/** A piece of HTML. */
public abstract class HtmlChunk {
  public static HtmlChunk raw(String html) {
    return new HtmlChunk() {
      @Override
      public String toString() {
        return html;
      }
    };
  }

  public static Element tag(String name) {
    return new Element(name, "", "");
  }

  public static Element div(String style) {
    // The style goes into the attribute exactly as given, without escaping, whereas the host's
    // Element escapes attribute values when it renders.
    return new Element("div", " style=\"" + style + "\"", "");
  }

  public static Element html() {
    return tag("html");
  }

  public static Element body() {
    return tag("body");
  }

  public Element wrapWith(Element parent) {
    return parent.addRaw(toString());
  }

  public static final class Element extends HtmlChunk {
    private final String name;
    private final String attributes;
    private final String content;

    private Element(String name, String attributes, String content) {
      this.name = name;
      this.attributes = attributes;
      this.content = content;
    }

    public Element addRaw(String html) {
      return new Element(name, attributes, content + html);
    }

    @Override
    public String toString() {
      return "<" + name + attributes + ">" + content + "</" + name + ">";
    }
  }
}
