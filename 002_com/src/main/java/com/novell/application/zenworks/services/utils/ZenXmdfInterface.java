package com.novell.application.zenworks.services.utils;

/**
*interface for the classes which corrsponds to the xmdf
*/
public interface ZenXmdfInterface {


  /**
   * Implementations expose name and help. The display name can only be set.
   */
  public String getName();
  public String getHelp();    
  public void setName(String name);
  public void setHelp (String help);
  public void setDisplayName (String DisplayName);
}
