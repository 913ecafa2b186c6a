/*
 * Holds the inputs an extract agent works from: the version directory, the gather file found from
 * it, a copy of the variables bytes, DN and tree names, and optional properties. Property lookups
 * tolerate a missing Properties object. The authenticator is created lazily from the sas.*
 * properties and stored in a static field, so every instance shares the first one that is built.
 */
package com.novell.application.zenworks.ted.agents;

import com.novell.application.zenworks.ted.security.JClientAuthenticator;
import com.novell.application.zenworks.ted.security.JNDIAuthenticator;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.File;
import java.util.Properties;

public final class TEDExtractAgentInfo extends TEDAgentInfo {

  private File file;

  private File verDir;

  private byte[] variables;

  private String subscriberDN;

  private String distributionTree;

  private String distributionDN;

  private String distributorDNSName;

  private String trustedTree;

  private Properties props;

  private static AgentAuthenticator authenticator = null;

  public TEDExtractAgentInfo(File verDir, byte[] variables,
      String subscriberDN, String distributionTree, String distributionDN,
      String distributorDNSName, String trustedTree, Properties props) {
    this.verDir = verDir;
    file = TEDUtil.getGatherFile(verDir);
    // The caller's array is copied, so later changes to it do not reach this object; a null array
    // throws NullPointerException here.
    this.variables = new byte[variables.length];
    System.arraycopy(variables, 0, this.variables, 0, variables.length);
    this.subscriberDN = subscriberDN;
    this.distributionDN = distributionDN;
    this.distributorDNSName = distributorDNSName;
    this.distributionTree = distributionTree;
    this.trustedTree = trustedTree;
    this.props = props;
  }

  public String getProperty(String key) {
    String value = null;
    // Without properties, every lookup yields null, or the default in the overload below.
    if (props == null) {
      value = null;
    } else {
      value = props.getProperty(key);
    }
    return value;
  }

  public String getProperty(String key, String defaultValue) {
    String value = null;
    if (props == null) {
      value = defaultValue;
    } else {
      value = props.getProperty(key, defaultValue);
    }
    return value;
  }

  public String getTrustedTree() {
    return trustedTree;
  }

  public File getFile() {
    return file;
  }

  public File getVersionDirectory() {
    return verDir;
  }

  public byte[] getVariables() {
    return variables;
  }

  public String getSubscriberDN() {
    return subscriberDN;
  }

  public String getDistributionTree() {
    return distributionTree;
  }

  public String getDistributionDN() {
    return distributionDN;
  }

  public String getDistributorDNSName() {
    return distributorDNSName;
  }

  public AgentAuthenticator getAuthenticator(boolean isEMFrameLogin) throws AgentAuthenticationException {
    // The lock is on the class because the authenticator is static. Once it is set, later calls
    // return it at once, whatever their isEMFrameLogin value or this instance's properties.
    synchronized (TEDExtractAgentInfo.class) {
    if(authenticator != null)
    {
      return authenticator;
    }
    String sasTree = getProperty("sas.tree");
    String sasDN = getProperty("sas.dn");
    String sasDefaultPass = getProperty("sas.defaultPass");
    // Only tree and DN are required, and sas.defaultPass may be null. If either is missing, the
    // exception leaves the field null, so the next call tries again.
    if (sasTree != null && sasDN != null) {
      if(isEMFrameLogin)
      {
        authenticator = new JNDIAuthenticator(sasTree, sasDN, sasDefaultPass, true);
      }
      else
      {
        authenticator = new JClientAuthenticator(sasTree, sasDN, sasDefaultPass, true);
      }
    } else {
      throw new AgentAuthenticationException("Login tree and/or DN is null");
    }
    return authenticator;
    }
  }

  /**
   * Reads the shared field without the lock and returns null until the public overload has
   * succeeded.
   */
  AgentAuthenticator getAuthenticator()
  {
    return authenticator;
  }

}
