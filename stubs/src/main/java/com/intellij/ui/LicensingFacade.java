// Stand-in for the IDE host's licensing facade. It holds no licence: there is no facade instance and no confirmation stamp.
package com.intellij.ui;

public class LicensingFacade {
  private static volatile LicensingFacade instance;

  public static LicensingFacade getInstance() {
    return instance;
  }

  /** The confirmation stamp of the licence for the product; none is held. */
  public String getConfirmationStamp(String productCode) {
    return null;
  }
}
