// Stand-in for the IDE host's tracer type: the OpenTelemetry tracer.
package com.intellij.platform.diagnostic.telemetry

typealias IJTracer = io.opentelemetry.api.trace.Tracer
