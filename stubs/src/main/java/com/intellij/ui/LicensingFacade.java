// Stand-in for the IDE host's licensing facade. It holds no licence.
package com.intellij.ui;

public class LicensingFacade {
}
