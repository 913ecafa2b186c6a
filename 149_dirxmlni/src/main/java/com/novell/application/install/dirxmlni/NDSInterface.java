/*
 * Operations the installer needs from a local directory service on one platform: version checks,
 * install location, starting and stopping the service, schema extension, tree and server lookup,
 * and applying settings.
 */
package com.novell.application.install.dirxmlni;

public interface NDSInterface {
	public boolean isValidEDirectoryBuildVersion();
	public int getLocalNDSInstalledVersion();
	
	public String getInstallLocation();
	
	public boolean startLocalNDSService();	
	public boolean shutdownLocalNDSService();
	
	public void extendSchemaInfo(String userName,  String userPassword, String treeName, String serverName,
  String schemaFile);
  
  public String getServerDnFromNDS();
  public String getLocalTreeNameFromNDS();
	
	public void applySettings();
}
