/*
 * Declares what an installer needs to configure an LDAP module on a destination server: admin
 * validation, tree, admin, server and context names, a connection and referral to the local
 * server, an LDAP refresh, key material lookup, removal and applying settings.
 */
package com.novell.application.install.ldap;

import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallProduct;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCReferral;

public interface LdapConfigInterface
{
	public abstract boolean validateSelection();

	public abstract String getTreeName();

	public abstract String getAdminName();

	public abstract String getAdminNameContext();

	public abstract String getServerName();

	public abstract String getServerContext();

	public abstract String getLdapModuleName();

	public abstract boolean refreshLdap(JCContext ctx);

	public abstract JCContext connectToLocalServer () throws JCException;

	public abstract JCReferral getLocalServerReferral();

	public abstract String getKeyMaterialNameValue();

	public abstract int remove(InstallLocationProxy location);

	public abstract void applySettings();

	/**
	 * In LdapConfigNetWare the product given here is the fallback source for destination details,
	 * so set it before those lookups.
	 */
	public abstract void setInstallProduct(InstallProduct ip);

} // LdapConfigInterface
