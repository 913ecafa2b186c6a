package com.novell.application.zenworks.ted.agents;

import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

/**
 * Base for agent pages driven by an emframe TaskContext. Subclasses give the display name and
 * template, and handle show, save and apply using the request parameters.
 */
public abstract class TEDWebAgent {

  protected TEDWebAgent(TEDWebAgentInfo info) {
    this.info = info;
  }

  public abstract String getDisplayName();
  public abstract String getTemplateName();
  
  public abstract void show(TaskContext taskContext, Properties params) throws PageException;
  public abstract void save(TaskContext taskContext, Properties params) throws PageException;
  public abstract void apply(TaskContext taskContext, Properties params) throws PageException;

  /**
   * Whether the page's values can be saved; an agent that must refuse some (such as a source path
   * on a mapped drive) overrides it.
   */
  public boolean canSave(PluginContext context, Properties params) {
    return true;
  }

  protected TEDWebAgentInfo info;

}
