package com.novell.application.install.dirxmlni;

// This simple class is used to set up the info for the driver text area
// and check boxes.

public class InstallDriverInfo {
  /**
   * A field left null means its element was absent or had no text. The two arrays hold a name, the
   * selected flag and the changeable flag.
   */
  public String groupTitle = null;
  public String driverName = null;
  public String driverDesc = null;
  public String preCfgDriverName = null;
  public String preCfgDriverDesc = null;
  public String preCfgNISDriverName = null;
  public String[] nisDriverName = null;
  public String[] remoteDriverName = null;
  
  public InstallDriverInfo(){
  }
}
