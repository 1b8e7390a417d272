// Stand-in for the IDE host's TelemetryManager: hands out tracers of the global OpenTelemetry.
package com.intellij.platform.diagnostic.telemetry;

import io.opentelemetry.api.GlobalOpenTelemetry;
import io.opentelemetry.api.trace.Tracer;

public final class TelemetryManager {
  public static Tracer getTracer(Scope scope) {
    return GlobalOpenTelemetry.getTracer(scope.getName());
  }
}
