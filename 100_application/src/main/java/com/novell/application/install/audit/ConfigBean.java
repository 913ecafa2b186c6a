/*
 * Holds the settings for installing auditing: whether to install the server and the agents, the
 * auditing host, and the database connection and account details. A new instance starts with fixed
 * defaults and a freshly generated random password for the auditing database user. Callers read
 * and change the settings through the get and set pairs in any order. The class is Serializable,
 * so a filled-in instance can be stored or passed along as one object.
 */
package com.novell.application.install.audit;

import java.io.Serializable;
import java.security.SecureRandom;

public class ConfigBean implements Serializable
  {
  /**
   * Both install choices start as true, so the server and the agents are installed unless a setter
   * turns one off.
   */
  private boolean installAuditingServer = true;
  private boolean installAuditingAgents = true;

  private String auditingHostname;
  private String dbAuditingUser;
  private String dbAuditingPassword;
  private String dbHostname;
  private String dbPort;
  private String httpPort;
  private String dbDatabaseName;
  private String dbTableName;
  private boolean dbAutoConfigure;
  private String objectContainer;

  private String mySQLRootUser;
  private String mySQLRootPassword;

  /**
   * Each instance makes its own password through newPassword(). Every other default is a constant,
   * and the port numbers are kept as strings.
   */
  public ConfigBean()
    {
    auditingHostname = "localhost";
    dbAuditingUser = "auditusr";
    dbAuditingPassword = newPassword();
    dbHostname = "localhost";
    dbPort = "3306";
    httpPort="83";
    dbDatabaseName = "naudit";
    dbTableName = "log";
    dbAutoConfigure = true;
    objectContainer = "";

    mySQLRootUser = "root";
    mySQLRootPassword = "";
    }

  /**
   * Builds 32 lowercase hex characters from 16 SecureRandom bytes. OR-ing with 0x100 forces three
   * hex digits, and substring(1) drops the leading 1 so small bytes keep their zero: 0x0a becomes
   * 0x10a, then "10a", then "0a".
   */
  private static String newPassword()
    {
    byte[] bytes = new byte[16];
    new SecureRandom().nextBytes(bytes);
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < bytes.length; i++)
      sb.append(Integer.toHexString((bytes[i] & 0xff) | 0x100).substring(1));
    return sb.toString();
    }

  // get the values from the bean
  public boolean getInstallServer()
    { return installAuditingServer; }
  public boolean getInstallAgents()
    { return installAuditingAgents; }
  public String getAuditingHostname()
    { return auditingHostname; }
  /**
   * The accessor names differ from the field names. For example, the Auditing getters and setters
   * read and write the dbAuditing fields.
   */
  public String getAuditingUser()
    { return dbAuditingUser; }
  public String getAuditingPassword()
    { return dbAuditingPassword; }
  public String getDatabaseHostname()
    { return dbHostname; }
  public String getDatabasePort()
    { return dbPort; }
  public String getHttpPort()
    { return httpPort; }
  public String getDatabaseName()
    { return dbDatabaseName; }
  public String getTableName()
    { return dbTableName; }
  public boolean getAutoConfigure()
    { return dbAutoConfigure; }
  public String getObjectContainer()
    { return objectContainer; }
  public String getMySQLRootUser()
    { return mySQLRootUser; }
  public String getMySQLRootPassword()
    { return mySQLRootPassword; }

  // set the values in the bean
  public void setInstallServer(boolean inInstallAuditingServer)
    { installAuditingServer = inInstallAuditingServer; }
  public void setInstallAgents(boolean inInstallAuditingAgents)
    { installAuditingAgents = inInstallAuditingAgents; }
  public void setAuditingHostname(String inAuditingHostname)
    { auditingHostname = inAuditingHostname; }
  /**
   * The setters store their argument as given, with no checks, so null or empty values are kept.
   */
  public void setAuditingUser(String inDbAuditingUser)
    { dbAuditingUser = inDbAuditingUser; }
  public void setAuditingPassword(String inDbAuditingPassword)
    { dbAuditingPassword = inDbAuditingPassword; }
  public void setDatabaseHostname(String inDbHostname)
    { dbHostname = inDbHostname; }
  public void setDatabasePort(String inDbPort)
    { dbPort = inDbPort; }
  public void setHttpPort(String inHttpPort)
    { httpPort = inHttpPort; }
  public void setDatabaseName(String inDbDatabaseName)
    { dbDatabaseName = inDbDatabaseName; }
  public void setTableName(String inDbTableName)
    { dbTableName = inDbTableName; }
  public void setAutoConfigure(boolean inDbAutoConfigure)
    { dbAutoConfigure = inDbAutoConfigure; }
  public void setObjectContainer(String inObjectContainer)
    { objectContainer = inObjectContainer; }
  public void setMySQLRootUser(String inMySQLRootUser)
    { mySQLRootUser = inMySQLRootUser; }
  public void setMySQLRootPassword(String inMySQLRootPassword)
    { mySQLRootPassword = inMySQLRootPassword; }
  }
