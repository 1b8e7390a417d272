// Stand-in for the IDE host's DataManager: hands out the data context of a component, answered by the providers registered on it and its ancestors.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataProvider;

import java.awt.Component;
import java.util.Map;
import java.util.WeakHashMap;
import javax.swing.JComponent;

public class DataManager {
  private static final DataManager INSTANCE = new DataManager();
  private static final Map<Component, DataProvider> providers = new WeakHashMap<>();

  public static DataManager getInstance() {
    return INSTANCE;
  }

  public static synchronized void registerDataProvider(JComponent component, DataProvider provider) {
    providers.put(component, provider);
  }

  public static synchronized void removeDataProvider(JComponent component) {
    providers.remove(component);
  }

  public DataContext getDataContext(Component component) {
    return dataId -> {
      for (Component c = component; c != null; c = c.getParent()) {
        DataProvider provider;
        synchronized (DataManager.class) {
          provider = providers.get(c);
        }
        Object data = provider == null ? null : provider.getData(dataId);
        if (data != null) return data;
      }
      return null;
    };
  }
}
