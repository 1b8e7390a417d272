/*
 * Gives subclasses five protected final collaborators: a project context, a subscription
 * application service, an action handler, a consent2 action registry and a consent model. It also
 * keeps a private long key that subclasses cannot read directly.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.consent.ActionHandler;
import com.intellij.ide.consent.Model;
import com.intellij.ide.consent2.ActionRegistry;
import com.intellij.ide.subscription.ApplicationService;
import com.intellij.ide.subscription.ProjectContext;

/** Base of the subscription controllers: the context, service, handler and registry they work with. */
public abstract class AbstractController {
  protected final ProjectContext context;
  protected final ApplicationService service;
  protected final ActionHandler handler;
  protected final ActionRegistry registry;
  protected final Model model;
  /**
   * Private with no getter, so a subclass that needs the key must keep its own copy.
   */
  private final long key;

  /**
   * Every field is assigned once here, and no argument is checked, so a null passes through
   * unchanged.
   */
  protected AbstractController(long key, ProjectContext context, ApplicationService service, ActionHandler handler,
                               ActionRegistry registry, Model model) {
    this.key = key;
    this.context = context;
    this.service = service;
    this.handler = handler;
    this.registry = registry;
    this.model = model;
  }
}
