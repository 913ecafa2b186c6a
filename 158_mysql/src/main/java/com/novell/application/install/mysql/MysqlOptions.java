package com.novell.application.install.mysql;

/**
 * The choices of the MySQL install: data directory, root user and password, secure install,
 * server startup, database install, AMP tuning and the upgrade and NetWare AMP states.
 */
public class MysqlOptions
{
	private String dataDirectory = null;
	private String rootUserID = null;
	private char[] rootPassword = null;
	private boolean secureInstall = false;
	private boolean startupServer = false;
	private boolean installDatabase = false;
	private boolean tuneForAMP = false;
	private boolean isUpgrade = false;
	private boolean isNetWareAMP = false;

	public String getDataDirectory() { return dataDirectory; }
	public void setDataDirectory(String dataDirectory) { this.dataDirectory = dataDirectory; }

	public String getRootUserID() { return rootUserID; }
	public void setRootUserID(String rootUserID) { this.rootUserID = rootUserID; }

	/** A null or empty password means none is set. */
	public void setRootPassword(char[] rootPassword) { this.rootPassword = rootPassword; }
	public boolean isRootPasswordSet() { return rootPassword != null && rootPassword.length > 0; }
	/** The password as a String, "" when none is set. */
	public String getRootPasswordString() { return rootPassword == null ? "" : new String(rootPassword); }

	public boolean getSecureInstall() { return secureInstall; }
	public void setSecureInstall(boolean secureInstall) { this.secureInstall = secureInstall; }

	public boolean getStartupServer() { return startupServer; }
	public void setStartupServer(boolean startupServer) { this.startupServer = startupServer; }

	public boolean getInstallDatabase() { return installDatabase; }
	public void setInstallDatabase(boolean installDatabase) { this.installDatabase = installDatabase; }

	public boolean getTuneForAMP() { return tuneForAMP; }
	public void setTuneForAMP(boolean tuneForAMP) { this.tuneForAMP = tuneForAMP; }

	public boolean getIsUpgrade() { return isUpgrade; }
	public void setIsUpgrade(boolean isUpgrade) { this.isUpgrade = isUpgrade; }

	public boolean getIsNetWareAMP() { return isNetWareAMP; }
	public void setIsNetWareAMP(boolean isNetWareAMP) { this.isNetWareAMP = isNetWareAMP; }
}
