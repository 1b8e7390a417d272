// Stand-in for the IDE host's BalloonIdsHolder extension: lists the balloon ids a plug-in reports.
package com.intellij.internal.statistic.collectors.fus.ui;

import java.util.List;

public interface BalloonIdsHolder {
  List<String> getBalloonIds();
}
