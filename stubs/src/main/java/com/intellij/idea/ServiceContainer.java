// Stand-in for the IDE host's service container: builds each registered service once, on first request.
package com.intellij.idea;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.client.ClientProjectSession;
import com.intellij.openapi.client.ClientSessionsManager;
import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.project.Project;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceContainer implements ComponentManager {
  private final Map<String, String> registered;
  private final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();
  // like the host's, a service's failing coroutine cancels neither the container nor the other services
  private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
  private volatile boolean disposed;

  ServiceContainer(Map<String, String> registered) {
    this.registered = registered;
  }

  @Override
  public <T> T getService(Class<T> serviceClass) {
    String implementation = registered.get(serviceClass.getName());
    if (implementation == null) return null;
    Object service = instances.get(serviceClass);
    if (service == null) {
      synchronized (this) {
        service = instances.get(serviceClass);
        if (service == null) {
          service = create(implementation);
          instances.put(serviceClass, service);
        }
      }
    }
    return serviceClass.cast(service);
  }

  private Object create(String implementation) {
    try {
      Class<?> cls = Class.forName(implementation, true, getClass().getClassLoader());
      for (Constructor<?> ctor : cls.getDeclaredConstructors()) {
        Class<?>[] types = ctor.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean fits = true;
        for (int i = 0; i < types.length; i++) {
          // Every service gets the one shared container scope in this stub, whereas the platform
          // gives each service a child scope of its own.
          if (types[i] == CoroutineScope.class) args[i] = scope;
          else if (types[i] == Project.class && this instanceof Project) args[i] = this;
          // a per-client project service is built for the session of the client that asks for it
          else if (types[i] == ClientProjectSession.class && this instanceof Project project) {
            ClientId client = ClientId.getCurrentOrNull();
            args[i] = ClientSessionsManager.getProjectSession(project, client != null ? client : ClientId.localId);
          }
          else fits = false;
        }
        if (fits) {
          ctor.setAccessible(true);
          return ctor.newInstance(args);
        }
      }
      throw new IllegalStateException("No constructor of " + implementation + " fits the container");
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create service " + implementation, e);
    }
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }

  /**
   * Cancels the scope but disposes none of the built services, unlike the platform container,
   * which disposes each Disposable service.
   */
  public void dispose() {
    disposed = true;
    CoroutineScopeKt.cancel(scope, null);
  }
}
