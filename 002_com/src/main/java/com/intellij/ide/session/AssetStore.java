/*
 * Lookups and loads take the key as hash, secret and salt, while existence checks and deletion
 * take one long key; only save declares AssetException.
 */
package com.intellij.ide.session;

import com.intellij.account.model.ComponentHandle;

/** Where licence assets are kept between sessions. */
public interface AssetStore {
  void save(int hash, char secret, ComponentHandle handle, int salt) throws AssetException;

  ComponentHandle lookup(int hash, char secret, int salt);

  BatchResult load(int hash, char secret, int salt);

  boolean exists2(long key);

  boolean delete(long key);
}
