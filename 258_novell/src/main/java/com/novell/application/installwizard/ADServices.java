package com.novell.application.installwizard;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Active Directory access of the wizard: the domain controllers of a domain are found through
 * the DNS service records of the domain and logged in to over LDAP.
 */
public class ADServices
{
	/**
	 * Logs in to a domain as user; returns the host name of the domain controller that accepted
	 * the login, or null when none did.
	 */
	public static String loginToDomain(String domain, String user, String password)
	{
		if (domain == null || domain.length() == 0 || user == null || user.length() == 0)
			return null;
		String principal = user.indexOf('@') != -1 || user.indexOf('\\') != -1 ? user : user + "@" + domain;
		String[] controllers = getDomainControllers(domain);
		for (int i = 0; i < controllers.length; i++) {
			Hashtable env = new Hashtable();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
			env.put(Context.PROVIDER_URL, "ldap://" + controllers[i]);
			env.put(Context.SECURITY_AUTHENTICATION, "simple");
			env.put(Context.SECURITY_PRINCIPAL, principal);
			env.put(Context.SECURITY_CREDENTIALS, password == null ? "" : password);
			env.put("com.sun.jndi.ldap.connect.timeout", "10000");
			try {
				new InitialDirContext(env).close();
				int colon = controllers[i].indexOf(':');
				return colon == -1 ? controllers[i] : controllers[i].substring(0, colon);
			} catch (NamingException e) {
				System.err.println("ADServices: " + controllers[i] + ": " + e);
			}
		}
		return null;
	}

	/**
	 * "host:port" of the domain's controllers from its _ldap._tcp.dc._msdcs service records;
	 * the domain name itself when there are none.
	 */
	static String[] getDomainControllers(String domain)
	{
		Vector hosts = new Vector();
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.dns.DnsContextFactory");
		try {
			DirContext dns = new InitialDirContext(env);
			Attribute srv = dns.getAttributes("_ldap._tcp.dc._msdcs." + domain, new String[] {"SRV"}).get("SRV");
			// Each record is "priority weight port target."
			for (int i = 0; srv != null && i < srv.size(); i++) {
				String[] f = srv.get(i).toString().split(" ");
				if (f.length == 4) {
					String target = f[3].endsWith(".") ? f[3].substring(0, f[3].length() - 1) : f[3];
					hosts.addElement(target + ":" + f[2]);
				}
			}
			dns.close();
		} catch (NamingException e) {
			// no service records: try the domain name
		}
		if (hosts.isEmpty())
			hosts.addElement(domain);
		String[] result = new String[hosts.size()];
		hosts.copyInto(result);
		return result;
	}
}
