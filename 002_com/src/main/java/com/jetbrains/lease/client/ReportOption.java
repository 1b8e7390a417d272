package com.jetbrains.lease.client;

/** How a lease failure is reported; its constants are reached through keyed lookups. */
public enum ReportOption {
}
