package com.novell.application.zenworks.ted.agents;

import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.File;

public abstract class TEDGatherAgent {

  protected TEDGatherAgent(TEDGatherAgentInfo info) {
    this.info = info;
  }

  public abstract long gatherDistribution() throws AgentException;

  protected TEDGatherAgentInfo info;

  static final int MAXREVS = 9999;

  static final String TEMP_DIR = "_TEMP";

  /**
   * Falls back to MAXREVS (9999) when getMaxRevisions throws. A null distribution also ends up
   * here, through the NullPointerException inside the try.
   */
  public int getMaxRevsToKeep() {
    int maxRevs = MAXREVS;
    TEDDistribution distribution = info.getDistribution();
    try {
      maxRevs = distribution.getMaxRevisions();
    } catch (Exception e) {
      TEDUtil.trace(e);
    }
    return maxRevs;
  }

  /**
   * Cuts the parent path at the last "_TEMP" and renames, e.g. "/recv/dist/5_TEMP" becomes
   * "/recv/dist/5". The target is returned whatever renameTo reports. A path with no "_TEMP"
   * returns the directory unchanged.
   */
  File makeDistributionAvailable() {
    File avail = null;
    String curDir = info.getNewFile().getParent();
    File dir = new File(curDir);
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
}
