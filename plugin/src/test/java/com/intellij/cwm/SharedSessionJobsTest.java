/*
 * Tests host services that are reached through the loaded plugin descriptors. The URL provider is
 * fetched as a service and reads a client config file named by the thinclient.config system
 * property. The balloon-id holder is built by reflection from the implementation class that the
 * balloonIdsHolder extension names. startHost() loads the descriptors once before any test, so
 * later HostApplication.create() calls can resolve services and extensions.
 */
package com.intellij.cwm;

import com.intellij.cwm.frontend.telephony.JitsiUrlProvider;
import com.intellij.cwm.plugin.ui.CWMHostNotifications;
import com.intellij.idea.HostApplication;
import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

/** The shared-session jobs that hide no strings, reached as the host reaches them: through the descriptor. */
class SharedSessionJobsTest {
  @BeforeAll
  static void startHost() throws Exception {
    HostApplication.loadDescriptors();
    HostApplication.create();
  }

  @Test
  void jitsiUrlComesFromTheClientConfig(@TempDir Path dir) throws Exception {
    JitsiUrlProvider provider = HostApplication.create().getService(JitsiUrlProvider.class);
    assertNull(provider.getJitsiUrl(), "the shipped configuration names no server");

    Path config = Files.writeString(dir.resolve("client.properties"), "jitsiUrl=https://meet.localhost/room\n");
    // The property is set only after the first read, so that read sees the shipped configuration.
    // Clearing it in finally keeps later tests from reading this file.
    System.setProperty("thinclient.config", config.toString());
    try {
      assertEquals("https://meet.localhost/room", provider.getJitsiUrl());
    }
    finally {
      System.clearProperty("thinclient.config");
    }
  }

  @Test
  void aMissingClientConfigFileIsAnError(@TempDir Path dir) {
    JitsiUrlProvider provider = HostApplication.create().getService(JitsiUrlProvider.class);
    // The path lies inside the temp dir but is never written, so reading it fails.
    System.setProperty("thinclient.config", dir.resolve("absent.properties").toString());
    try {
      assertThrows(UncheckedIOException.class, provider::getJitsiUrl);
    }
    finally {
      System.clearProperty("thinclient.config");
    }
  }

  @Test
  void balloonIdsListEveryHostNotification() throws Exception {
    String implementation = HostApplication.extensions("balloonIdsHolder").getFirst().get("implementation");
    BalloonIdsHolder holder = (BalloonIdsHolder)Class.forName(implementation).getConstructor().newInstance();
    // Order matters: the ids built from DisplayId.values() in declaration order must match
    // getBalloonIds() element by element.
    assertEquals(Arrays.stream(CWMHostNotifications.DisplayId.values()).map(CWMHostNotifications.DisplayId::getValue).toList(),
                 holder.getBalloonIds());
  }
}
