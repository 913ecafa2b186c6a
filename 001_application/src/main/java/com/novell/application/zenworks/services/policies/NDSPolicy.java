package com.novell.application.zenworks.services.policies;

/**
 * A policy found in the directory for an object: the policy object, its class, the policy
 * package it was found in and the tree.
 */
public class NDSPolicy
{
	private String m_policyName;
	private String m_policyClassName;
	private String m_packageDN;
	private String m_treeName;

	public NDSPolicy(String policyName, String policyClassName, String packageDN, String treeName)
	{
		m_policyName = policyName;
		m_policyClassName = policyClassName;
		m_packageDN = packageDN;
		m_treeName = treeName;
	}

	/** @return the dotted name of the policy object */
	public String getPolicyName()
	{
		return m_policyName;
	}

	public String getDN()
	{
		return m_policyName;
	}

	public String getPolicyClassName()
	{
		return m_policyClassName;
	}

	/** @return the dotted name of the package holding the policy */
	public String getPackageDN()
	{
		return m_packageDN;
	}

	public String getTreeName()
	{
		return m_treeName;
	}

	public String toString()
	{
		return m_policyName + " (" + m_policyClassName + ")";
	}
}
