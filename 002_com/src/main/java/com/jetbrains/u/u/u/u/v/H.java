package com.jetbrains.u.u.u.u.v;

/** A message digest of the crypto layer; its operations are reached through keyed lookups. */
public interface H {
}
