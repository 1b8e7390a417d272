package com.jetbrains.thinclient.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * The thin client's configuration: read from the properties file named by the system property
 * {@code thinclient.config}, or else from the {@code thinclient/config.properties} that ships with the client.
 */
public final class ClientConfigProvider {
  public static final ClientConfigProvider INSTANCE = new ClientConfigProvider();

  private ClientConfigProvider() {
  }

  public ClientConfig config() {
    Properties properties = new Properties();
    String path = System.getProperty("thinclient.config");
    try (InputStream in = path != null ? Files.newInputStream(Path.of(path))
                                       : ClientConfigProvider.class.getResourceAsStream("/thinclient/config.properties")) {
      if (in != null) properties.load(in);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return new ClientConfig(properties);
  }

  public static final class ClientConfig {
    private final Properties properties;

    ClientConfig(Properties properties) {
      this.properties = properties;
    }

    /** The video-call server, or null when none is configured. */
    public String jitsiUrl() {
      return properties.getProperty("jitsiUrl");
    }
  }
}
