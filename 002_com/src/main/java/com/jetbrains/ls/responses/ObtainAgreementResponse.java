package com.jetbrains.ls.responses;

/** The licence server's answer to an agreement request; read through keyed getters. */
public class ObtainAgreementResponse {
}
