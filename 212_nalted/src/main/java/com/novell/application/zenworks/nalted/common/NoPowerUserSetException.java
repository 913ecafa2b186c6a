/*
 * Checked exception thrown by SetPassword.loginAsPowerUser when the distribution object has no
 * distribution user; it keeps the tree name and distribution DN.
 */
package com.novell.application.zenworks.nalted.common;

public class NoPowerUserSetException extends Exception
{
 protected String treeName;
 protected String distributionFDN;
 
 public NoPowerUserSetException(String tree, String dist)
 {
  super();
  treeName = tree;
  distributionFDN = dist;
 }

 public String getMessageTreeName()
 {
  return treeName;
 }

 public String getMessageDistributionFDN()
 {
  return distributionFDN;
 }

}
