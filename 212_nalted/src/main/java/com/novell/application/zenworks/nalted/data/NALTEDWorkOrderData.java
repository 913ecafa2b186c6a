/*
 * Holds one work-order record for a subscriber: application names and path, subscriber tree, a
 * message and two flags. It is Serializable and also round-trips through a JDOM element, with
 * writeXML adding one child element per non-null value and parseXML reading them back by the same
 * names.
 */
package com.novell.application.zenworks.nalted.data;

import java.io.Serializable;

import org.jdom.Element;

public class NALTEDWorkOrderData implements Serializable
{
 private String m_subscriberName;
 private String m_applicationName;
 private String m_applicationPath;
 private boolean m_applicationStatus; // true for complete else false
 /**
  * Starts true and stays true after parseXML unless the stored text is exactly "false", so records
  * without the element keep granting file rights.
  */
 private boolean m_grantFileRightsFlag=true;
 private String m_subscriberTreeName;
 private String m_goldenApplicationName;
 private String m_newApplicationName;
 private String m_message;

 /**
  * Leaves every string null, the status false and the file rights flag true.
  */
 public NALTEDWorkOrderData()
 {
 }
 
 /**
  * Tree name, golden and new application names and message stay null until set.
  */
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

 public String getSubscriberTreeName()
 {
  return m_subscriberTreeName;
 }
 public void setSubscriberTreeName(String name)
 {
  m_subscriberTreeName = name;
 }

 /** Name of the application object the distribution was built from. */
 public String getGoldenApplicationName()
 {
  return m_goldenApplicationName;
 }
 public void setGoldenApplicationName(String name)
 {
  m_goldenApplicationName = name;
 }

 /** Name of the application object made from it on the subscriber. */
 public String getNewApplicationName()
 {
  return m_newApplicationName;
 }
 public void setNewApplicationName(String name)
 {
  m_newApplicationName = name;
 }

 public String getMessage()
 {
  return m_message;
 }
 public void setMessage(String message)
 {
  m_message = message;
 }

 /**
  * Adds a NalTEDWorkOrderData element holding this record to parent; parseXML reads it back.
  * Values that are null are left out.
  */
 public void writeXML(Element parent)
 {
  Element node = new Element("NalTEDWorkOrderData");
  put(node, "SubscriberName", m_subscriberName);
  put(node, "SubscriberTreeName", m_subscriberTreeName);
  put(node, "ApplicationName", m_applicationName);
  put(node, "ApplicationPath", m_applicationPath);
  put(node, "GoldenApplicationName", m_goldenApplicationName);
  put(node, "NewApplicationName", m_newApplicationName);
  put(node, "Message", m_message);
  // Booleans are always written, as "true" or "false", so only the string values can be absent.
  put(node, "ApplicationStatus", String.valueOf(m_applicationStatus));
  put(node, "GrantFileRights", String.valueOf(m_grantFileRightsFlag));
  parent.addContent(node);
 }

 /**
  * Reads a record written by writeXML; a missing value reads as null (false for the flags, except
  * the file rights flag, which stays true).
  */
 public void parseXML(Element node)
 {
  // Every field is overwritten, so values set before the call are lost even when their element is
  // absent.
  m_subscriberName = node.getChildText("SubscriberName");
  m_subscriberTreeName = node.getChildText("SubscriberTreeName");
  m_applicationName = node.getChildText("ApplicationName");
  m_applicationPath = node.getChildText("ApplicationPath");
  m_goldenApplicationName = node.getChildText("GoldenApplicationName");
  m_newApplicationName = node.getChildText("NewApplicationName");
  m_message = node.getChildText("Message");
  // Only the exact text "true" sets the status; a missing element, "True" or "yes" all read as
  // false.
  m_applicationStatus = "true".equals(node.getChildText("ApplicationStatus"));
  // Example: a missing element gives null, which is not "false", so the flag is true; "FALSE" also
  // gives true because the comparison is case-sensitive.
  m_grantFileRightsFlag = !"false".equals(node.getChildText("GrantFileRights"));
 }

 private static void put(Element node, String name, String value)
 {
  // An empty string is still written as an empty element and reads back as "", not null.
  if (value != null)
   node.addContent(new Element(name).setText(value));
 }
}
