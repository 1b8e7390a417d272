// Stand-in for the IDE host's application: reads the plug-in descriptors and holds what they register.
package com.intellij.idea;

import com.intellij.ide.AppLifecycleListener;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ApplicationStarter;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.util.messages.MessageBus;
import com.intellij.util.messages.Topic;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public final class HostApplication extends ServiceContainer implements Application {
  static final Map<String, String> applicationServices = new ConcurrentHashMap<>();
  static final Map<String, String> projectServices = new ConcurrentHashMap<>();
  private static final Map<String, String> starters = new ConcurrentHashMap<>();
  private static final List<String> startupActivities = new ArrayList<>();
  private static final List<String> preloadedProjectServices = new ArrayList<>();
  private static final Map<String, List<Map<String, String>>> extensions = new ConcurrentHashMap<>();
  private static final Map<String, String> applicationListeners = new ConcurrentHashMap<>();

  private final List<Project> openProjects = new ArrayList<>();
  private final MessageBus messageBus = new MessageBus();
  private final Project defaultProject = new HostProject(Path.of(System.getProperty("user.dir")), true);

  private HostApplication() {
    super(applicationServices);
  }

  /** Registers what every {@code META-INF/plugin.xml} on the class path names. */
  public static void loadDescriptors() throws Exception {
    ClassLoader loader = HostApplication.class.getClassLoader();
    for (URL url : Collections.list(loader.getResources("META-INF/plugin.xml"))) {
      try (InputStream in = url.openStream()) {
        register(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
      }
    }
    applicationServices.putIfAbsent(ProjectManager.class.getName(), HostProjectManager.class.getName());
  }

  /** Creates the application that hands out the registered services. */
  @SuppressWarnings("unchecked")
  public static HostApplication create() {
    HostApplication application = new HostApplication();
    ApplicationManager.setApplication(application);
    // like the host, subscribes each declared application listener to its topic, the listener interface's TOPIC
    applicationListeners.forEach((implementation, topic) -> {
      try {
        Topic<Object> listenerTopic = (Topic<Object>)Class.forName(topic).getField("TOPIC").get(null);
        application.messageBus.connect().subscribe(listenerTopic, newInstance(implementation));
      }
      catch (Throwable t) {
        com.intellij.openapi.diagnostic.Logger.getInstance(HostApplication.class).error("Cannot subscribe listener " + implementation, t);
      }
    });
    // the start is announced on the event thread, once the code that runs while the application is created has subscribed
    EventQueue.invokeLater(() -> application.messageBus.syncPublisher(AppLifecycleListener.TOPIC).appStarted());
    return application;
  }

  private static void register(Element root) {
    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof Element section && section.getTagName().equals("applicationListeners")) {
        for (Node child = section.getFirstChild(); child != null; child = child.getNextSibling()) {
          if (child instanceof Element e) applicationListeners.put(e.getAttribute("class"), e.getAttribute("topic"));
        }
      }
      if (!(node instanceof Element section) || !section.getTagName().equals("extensions")) continue;
      for (Node child = section.getFirstChild(); child != null; child = child.getNextSibling()) {
        if (!(child instanceof Element e)) continue;
        switch (e.getTagName()) {
          case "applicationService" -> applicationServices.put(serviceKey(e), e.getAttribute("serviceImplementation"));
          case "projectService" -> {
            projectServices.put(serviceKey(e), e.getAttribute("serviceImplementation"));
            if (e.getAttribute("preload").equals("true")) preloadedProjectServices.add(serviceKey(e));
          }
          case "appStarter" -> starters.put(e.getAttribute("id"), e.getAttribute("implementation"));
          case "postStartupActivity" -> startupActivities.add(e.getAttribute("implementation"));
          default -> {
            Map<String, String> attributes = new LinkedHashMap<>();
            for (int i = 0; i < e.getAttributes().getLength(); i++) {
              Node attribute = e.getAttributes().item(i);
              attributes.put(attribute.getNodeName(), attribute.getNodeValue());
            }
            extensions.computeIfAbsent(e.getTagName(), k -> new ArrayList<>()).add(attributes);
          }
        }
      }
    }
  }

  private static String serviceKey(Element e) {
    String key = e.getAttribute("serviceInterface");
    return key.isEmpty() ? e.getAttribute("serviceImplementation") : key;
  }

  /** The attributes of each extension registered under the given element name. */
  public static List<Map<String, String>> extensions(String name) {
    return extensions.getOrDefault(name, List.of());
  }

  public static ApplicationStarter findStarter(String id) {
    String implementation = starters.get(id);
    return implementation == null ? null : (ApplicationStarter)newInstance(implementation);
  }

  /** Creates the registered startup activities; like the host, logs an activity that cannot be created and goes on. */
  public static List<Object> startupActivities() {
    List<Object> result = new ArrayList<>();
    for (String implementation : startupActivities) {
      try {
        result.add(newInstance(implementation));
      }
      catch (Throwable t) {
        com.intellij.openapi.diagnostic.Logger.getInstance(HostApplication.class).error("Cannot create startup activity " + implementation, t);
      }
    }
    return result;
  }

  /** Creates an extension that the descriptor names by class. */
  public static Object newExtension(String implementation) {
    return newInstance(implementation);
  }

  static Object newInstance(String implementation) {
    try {
      Class<?> cls = Class.forName(implementation);
      for (var ctor : cls.getDeclaredConstructors()) {
        if (ctor.getParameterCount() == 1 && ctor.getParameterTypes()[0] == kotlinx.coroutines.CoroutineScope.class) {
          // the host hands an extension that asks for one a coroutine scope of its own
          ctor.setAccessible(true);
          return ctor.newInstance(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()));
        }
      }
      var ctor = cls.getDeclaredConstructor();
      ctor.setAccessible(true);
      return ctor.newInstance();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + implementation, e);
    }
  }

  public Project openProject(Path path) {
    Project project = new HostProject(path, false);
    synchronized (openProjects) {
      openProjects.add(project);
    }
    // like the host, builds the preloaded services of a project as it opens; logs one that cannot be built and goes on
    for (String service : preloadedProjectServices) {
      try {
        project.getService(Class.forName(service));
      }
      catch (Throwable t) {
        com.intellij.openapi.diagnostic.Logger.getInstance(HostApplication.class).error("Cannot create project service " + service, t);
      }
    }
    return project;
  }

  @Override
  public boolean isHeadlessEnvironment() {
    return GraphicsEnvironment.isHeadless();
  }

  /**
   * Always false in this stub, while the platform application reports true once it has been
   * disposed.
   */
  @Override
  public boolean isDisposed() {
    return false;
  }

  @Override
  public MessageBus getMessageBus() {
    return messageBus;
  }

  /**
   * Posts straight to the AWT event queue, without the modality handling that the platform's
   * invokeLater applies.
   */
  @Override
  public void invokeLater(Runnable runnable) {
    EventQueue.invokeLater(runnable);
  }

  static final class HostProjectManager extends ProjectManager {
    private final HostApplication application = (HostApplication)ApplicationManager.getApplication();

    @Override
    public Project getDefaultProject() {
      return application.defaultProject;
    }

    @Override
    public Project[] getOpenProjects() {
      synchronized (application.openProjects) {
        return application.openProjects.toArray(new Project[0]);
      }
    }
  }
}
