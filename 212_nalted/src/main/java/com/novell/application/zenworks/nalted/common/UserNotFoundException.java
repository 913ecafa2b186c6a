/*
 * Checked exception thrown by SetPassword.loginAsPowerUser when opening the session or logging in
 * fails; it carries the tree, distribution DN and user DN.
 */
package com.novell.application.zenworks.nalted.common;

public class UserNotFoundException extends Exception
{
 protected String treeName;
 protected String distributionFDN;
 protected String userName;
 
 public UserNotFoundException(String tree, String dist, String user)
 {
  super();
  treeName = tree;
  distributionFDN = dist;
  userName = user;
 }

 public String getMessageTreeName()
 {
  return treeName;
 }

 public String getMessageDistributionFDN()
 {
  return distributionFDN;
 }

 public String getMessageUserName()
 {
  return userName;
 }

}
