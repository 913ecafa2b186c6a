package com.novell.application.zenworks.ted.agents;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * A login to a tree made for an agent (the sas.tree/sas.dn properties of an extract).
 */
public interface AgentAuthenticator
{
	public void authenticate() throws SPIException, AgentAuthenticationException;

	public void unauthenticate() throws SPIException;

	public void clearDSLoginLock();

	public AdminNamespace getNamespace();

	public ObjectEntry getAuthenticatedOE();
}
