/*
 * Holds installer settings in a serializable bean with plain getters and setters. It covers the
 * server admin account, HTTP port and access flag edited by AppServerDetailsUI, plus database
 * host, port, name and account fields and a separate root account. No setter checks its input, so
 * null or empty values are stored as given.
 */
package com.novell.application.install.j2ee;

import java.io.Serializable;

public class DatabaseBean implements Serializable {
	/**
	 * These defaults apply until a panel writes to the bean: admin name "admin", port "83" and
	 * restricted access on. The empty password fails the forward check in AppServerDetailsUI until
	 * one is typed.
	 */
	private String adminName = "admin";
	private String adminPassword = "";
	private String httpPort = "83";
	private boolean restricted = true;
	private boolean executeSMI = true;
	
	/**
	 * Database connection defaults; the default port string equals URL_MYSQL_PORT in
	 * DatabaseTypes.
	 */
	private String dbHostname = "localhost";
	private String dbPort = "3306";
	private String dbSilverMasterName = "SilverMaster50";
	private String dbSMUser = "appserver";
	private String dbSMPassword = "";

	/**
	 * The root account is kept apart from the application account above, with its own getters and
	 * setters.
	 */
	private String mySQLRootUser = "root";
	private String mySQLRootPassword = "";	
	
	public String getHostname() {
		return dbHostname;
	}	

	public String getPort() {
		return dbPort;
	}	

	public String getSilverMasterName() {
		return dbSilverMasterName;
	}
	
	public String getSilverMasterDBUser() {
		return dbSMUser;
	}	

	public String getSilverMasterDBPassword() {
		return dbSMPassword;
	}	

	public void setHostname(String inDbHostname){
		dbHostname = inDbHostname;
	}

	public void setPort(String inDbPort){
		dbPort = inDbPort;
	}

	public void setSilverMasterName(String inDbSMName){
		dbSilverMasterName = inDbSMName;
	}
	
	public void setSilverMasterDBUser(String inDbUser){
		dbSMUser = inDbUser;
	}	

	public void setSilverMasterDBPassword(String inDbPassword){
		dbSMPassword = inDbPassword;
	}	

	public String getAdminPassword() {
		return adminPassword;
	}	

	public void setAdminPassword(String adminPassword){
		this.adminPassword = adminPassword;
	}

	public String getAdminName() {
		return adminName;
	}	

	public void setAdminName(String adminName){
		this.adminName = adminName;
	}	
	public String getHttpPort() {
		return httpPort;
	}	


	public void setHttpPort(String httpPort) {
		this.httpPort = httpPort;
	}
	public boolean isRestricted() {
		return restricted;
	}	
	
	public void setRestricted(boolean restricted){
		this.restricted = restricted;
	}		

	public boolean shouldExecuteSMI() {
		return executeSMI;
	}	


	public void setExecuteSMI(boolean executeSMI) {
		this.executeSMI = executeSMI;
	}
	
	public String getMySQLRootPassword() {
		return mySQLRootPassword;
	}
	
	public String getMySQLRootUser() {
		return mySQLRootUser;
	}
	
	public void setMySQLRootPassword(String mySQLRootPassword){
		this.mySQLRootPassword = mySQLRootPassword;
	}
	
	public void setMySQLRootUser(String mySQLRootUser){
		this.mySQLRootUser = mySQLRootUser;
	}
}
