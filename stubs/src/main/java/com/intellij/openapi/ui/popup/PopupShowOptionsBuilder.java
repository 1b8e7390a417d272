// Stand-in for the IDE host's popup show options.
package com.intellij.openapi.ui.popup;

import com.intellij.ui.awt.AnchoredPoint;
import java.awt.Component;

public class PopupShowOptionsBuilder {
  private Component owner;
  private AnchoredPoint.Anchor ownerAnchor;
  private AnchoredPoint.Anchor popupAnchor = AnchoredPoint.Anchor.TOP_LEFT;
  private int screenX;
  private int screenY;

  /**
   * With no setters here, unlike the real builder, this always gives a null owner and anchor, a
   * TOP_LEFT popup anchor and point 0,0.
   */
  public Options build() {
    return new Options(owner, ownerAnchor, popupAnchor, screenX, screenY);
  }

  public static final class Options {
    private final Component owner;
    private final AnchoredPoint.Anchor ownerAnchor;
    private final AnchoredPoint.Anchor popupAnchor;
    private final int screenX;
    private final int screenY;

    Options(Component owner, AnchoredPoint.Anchor ownerAnchor, AnchoredPoint.Anchor popupAnchor, int screenX, int screenY) {
      this.owner = owner;
      this.ownerAnchor = ownerAnchor;
      this.popupAnchor = popupAnchor;
      this.screenX = screenX;
      this.screenY = screenY;
    }

    public Component getOwner() { return owner; }
    public AnchoredPoint.Anchor getOwnerAnchor() { return ownerAnchor; }
    public AnchoredPoint.Anchor getPopupAnchor() { return popupAnchor; }
    public int getScreenX() { return screenX; }
    public int getScreenY() { return screenY; }
  }
}
