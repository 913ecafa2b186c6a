/*
 * Base class for agents that gather a distribution into a software package file. Subclasses
 * implement gatherDistribution and can use these helpers: they read the revision limit, rename the
 * working directory from its _TEMP name, and add pre and post action scripts as components of the
 * package.
 */
package com.novell.application.zenworks.ted.agents;

import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ScriptEntry;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import org.jdom.Element;

public abstract class TEDGatherAgent {

  protected TEDGatherAgent(TEDGatherAgentInfo info) {
    this.info = info;
  }

  public abstract long gatherDistribution() throws AgentException;

  protected TEDGatherAgentInfo info;

  static final int MAXREVS = 9999;

  static final String TEMP_DIR = "_TEMP";

  public int getMaxRevsToKeep() {
    int maxRevs = MAXREVS;
    TEDDistribution distribution = info.getDistribution();
    // Any failure, including a null distribution, is traced, and the limit stays 9999.
    try {
      maxRevs = distribution.getMaxRevisions();
    } catch (Exception e) {
      TEDUtil.trace(e);
    }
    return maxRevs;
  }

  File makeDistributionAvailable() {
    File avail = null;
    String curDir = info.getNewFile().getParent();
    File dir = new File(curDir);
    // The path is cut at the last _TEMP, and whatever follows is dropped too: /d/7_TEMP becomes
    // /d/7. A path without _TEMP is returned unchanged.
    int index = curDir.lastIndexOf(TEMP_DIR);
    if (index >= 0) {
      String newDir = curDir.substring(0, index);
      avail = new File(newDir);      
      dir.renameTo(avail);
    }
    if(avail == null)
    {
      avail = dir;
    }
    return avail;
  }

  /**
   * Adds the distribution's pre actions (PreActions in the agent data) as a component that the
   * subscriber processes before the others: each Script (Type: 1 NCF, 2 NetBasic, 3 Perl; Name;
   * Text) becomes a pre-install script entry.
   */
  protected void addPreActionsComponents(SoftwarePackageFile spf, Element agentData) throws IOException {
    if (addActionsComponent(spf, agentData.getChild("PreActions"), "PreActions", 1021)) {
      // The order is minus the component count, so with four components PreActions gets -4.
      spf.setComponentOrder("PreActions", -spf.ComponentsInOrder().length);
    }
  }

  /**
   * Adds the distribution's post actions (PostActions in the agent data) as the last component:
   * each Script becomes a post-install script entry.
   */
  protected void addPostActionsComponents(SoftwarePackageFile spf, Element agentData) throws IOException {
    addActionsComponent(spf, agentData.getChild("PostActions"), "PostActions", 1022);
  }

  /**
   * Returns false and writes nothing if the element is missing or has no Script children.
   * Otherwise it creates a component with the given name and writes one ScriptEntry per Script,
   * all with cmfType (1021 pre, 1022 post). A non-numeric Type makes parseInt throw
   * NumberFormatException.
   */
  private static boolean addActionsComponent(SoftwarePackageFile spf, Element actions, String name, int cmfType)
      throws IOException {
    if (actions == null || actions.getChildren("Script").isEmpty()) {
      return false;
    }
    // Closes any output stream that is still open before this component gets its own stream.
    spf.CloseOutputStream();
    spf.CreateComponent(name, name);
    DataOutputStream out = spf.GetOutputStream(name, cmfType, "CMF", 0L);
    Entry.StampStream(out);
    for (Iterator it = actions.getChildren("Script").iterator(); it.hasNext();) {
      Element script = (Element) it.next();
      new ScriptEntry(cmfType, Integer.parseInt(script.getChildTextTrim("Type")), script.getChildText("Name"),
          script.getChildText("Text")).Write(out);
    }
    spf.CloseOutputStream();
    return true;
  }
}
