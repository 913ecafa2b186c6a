/*
 * Supplies the English display strings for the policy package agent as a ListResourceBundle, so
 * callers fetch each label, caption or error message by its string key.
 */
package com.novell.application.zenworks.ted.agents.policy;

import java.util.ListResourceBundle;

public class PolicyAgentResourceBundle extends ListResourceBundle {
  /**
   * Each row pairs a String key with its text. Keys are case-sensitive, so "ERROR" and "errorKey"
   * are separate entries that happen to share the same text.
   */
  private static final Object[][] contents =
  {
    { "AGENT_DISPLAY_NAME", "Policy Package" },
    { "INVALID_ENTRY_ERROR", "An invalid entry has been encountered.  The data displayed may be incomplete." },
    { "UP", "&Up" },
    { "DOWN", "Dow&n" },
    { "ADD", "&Add..." },
    { "DELETE", "&Delete" },
    { "PROPERTIES", "&Properties..." },
    { "POLICY_PACKAGE_TABLE_TITLE", "Selected Policy Packages:" },
    { "DATA_NOT_SAVED", "Some data may not have been saved correctly." },
    { "ERROR", "Error" },
    { "ADD_PACKAGE_TO_DISTRIBUTION", "Please add Policy Packages to this distribution." },
    { "PATCH_KEY", "&Enable Patching" },
    { "UNTRUSTED_TREE", "Untrusted tree: " },
    { "agentSpecifiedWithNothingInIt", "The agent has been specified with nothing to distribute." },
    { "errorReadingNDSKey", "An error occurred while reading NDS." },
    { "errorKey", "Error" },
    { "errorReadingAttributesKey", "An error occurred while reading the object's attributes." },
    { "errorWritingToNDSKey", "An error occurred while writing to NDS.  The attribute values were not saved." } };
    
  /**
   * ListResourceBundle calls this lazily to build its key lookup table, and this returns the
   * shared static array itself.
   */
  public Object[][] getContents()
  {
    return contents;
  }
}
