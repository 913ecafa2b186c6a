package com.novell.zenworks.desktop.inventory.zencommon;

/**
 * How to reach the directory: the tree (or LDAP server) name, the server address and port, the
 * protocol (NDAP, LDAP or Filesystem) and the "TRUE"/"FALSE" switches for SSL, the admin login
 * and LDAP tracing, as the Directory.properties of the inventory server gives them.
 */
public class DirectoryAccessProperties
{
	public String treeName;
	public String serverAddress;
	public String serverPort;
	public String directoryProtocol;
	public String useSSL;
	public String adminLogin;
	public String ldapTrace;

	public DirectoryAccessProperties(String treeName, String serverAddress, String serverPort,
		String directoryProtocol, String useSSL, String adminLogin, String ldapTrace)
	{
		this.treeName = treeName;
		this.serverAddress = serverAddress;
		this.serverPort = serverPort;
		this.directoryProtocol = directoryProtocol;
		this.useSSL = useSSL;
		this.adminLogin = adminLogin;
		this.ldapTrace = ldapTrace;
	}
}
