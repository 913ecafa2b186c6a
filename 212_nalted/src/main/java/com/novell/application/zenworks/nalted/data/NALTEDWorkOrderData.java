package com.novell.application.zenworks.nalted.data;

import java.io.Serializable;

/**
 * Serializable record for one application delivered to one subscriber.
 */
public class NALTEDWorkOrderData implements Serializable
{
 private String m_subscriberName;
 private String m_applicationName;
 private String m_applicationPath;
 private boolean m_applicationStatus; // true for complete else false
 /**
  * Stays true after either constructor; only the setter changes it.
  */
 private boolean m_grantFileRightsFlag=true;

 public NALTEDWorkOrderData()
 {
 }
 
 public NALTEDWorkOrderData(String subscriberName, String applicationName, String applicationPath, boolean applicationStatus)
 {
  m_subscriberName = subscriberName;
  m_applicationName = applicationName;
  m_applicationPath = applicationPath;
  m_applicationStatus = applicationStatus;
 }
 
 public String getSubscriberName()
 {
  return m_subscriberName;
 }
 public void setSubscriberName(String name)
 {
  m_subscriberName = name;
 }
 
 public String getApplicationName()
 {
  return m_applicationName;
 }
 public void setApplicationName(String name)
 {
  m_applicationName = name;
 }
 
 public String getApplicationPath()
 {
  return m_applicationPath;
 }
 public void setApplicationPath(String path)
 {
  m_applicationPath = path;
 }
 
 public boolean getApplicationStatus()
 {
  return m_applicationStatus;
 }
 public void setApplicationStatus(boolean status)
 {
  m_applicationStatus = status;
 }

 public boolean getGrantFileRightsFlag()
 {
  return m_grantFileRightsFlag;
 }

 public void setGrantFileRightsFlag(boolean grantFlag)
 {
  m_grantFileRightsFlag = grantFlag;
 }
}
