package com.novell.application.installwizard;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.NamingEnumeration;

import com.novell.application.servman.services.nativemodule.ADNetworkDomain;
import com.novell.application.servman.services.nativemodule.NetworkDomain;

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
		if (domain == null || domain.length() == 0 || user == null || user.length() == 0
			|| password == null || password.length() == 0)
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
		DirContext dns = null;
		try {
			dns = new InitialDirContext(env);
			Attribute srv = dns.getAttributes("_ldap._tcp.dc._msdcs." + domain, new String[] {"SRV"}).get("SRV");
			// Each record is "priority weight port target."
			for (int i = 0; srv != null && i < srv.size(); i++) {
				String[] f = srv.get(i).toString().split(" ");
				if (f.length == 4) {
					String target = f[3].endsWith(".") ? f[3].substring(0, f[3].length() - 1) : f[3];
					hosts.addElement(target + ":" + f[2]);
				}
			}
		} catch (NamingException e) {
			// no service records: try the domain name
		} finally {
			if (dns != null)
				try { dns.close(); } catch (NamingException e) { }
		}
		if (hosts.isEmpty())
			hosts.addElement(domain);
		String[] result = new String[hosts.size()];
		hosts.copyInto(result);
		return result;
	}

	/**
	 * The domains of the forest that the domain controller at address belongs to: each an
	 * ADNetworkDomain named by its DNS name, with the DNS name of its parent domain as its info (null
	 * for a tree root). Null when no controller is given or it cannot be read.
	 */
	public static NetworkDomain[] GetActiveDirectoryDomains(String address, String user, String password)
	{
		if (address == null || address.length() == 0)
			return null;
		DirContext ctx = null;
		try {
			ctx = connect(address, user, password);
			String config = (String) ctx.getAttributes("", new String[] {"configurationNamingContext"})
				.get("configurationNamingContext").get();
			Hashtable dnsByDN = new Hashtable();
			Vector found = new Vector();
			NamingEnumeration e = search(ctx, "CN=Partitions," + config, "(&(objectClass=crossRef)(nETBIOSName=*))",
				new String[] {"dnsRoot", "trustParent"}, SearchControls.ONELEVEL_SCOPE);
			while (e.hasMore()) {
				SearchResult r = (SearchResult) e.next();
				dnsByDN.put(r.getNameInNamespace().toLowerCase(), r.getAttributes().get("dnsRoot").get());
				found.addElement(r);
			}
			NetworkDomain[] result = new NetworkDomain[found.size()];
			for (int i = 0; i < result.length; i++) {
				SearchResult r = (SearchResult) found.elementAt(i);
				Attribute parent = r.getAttributes().get("trustParent");
				result[i] = new ADNetworkDomain((String) r.getAttributes().get("dnsRoot").get(),
					parent == null ? null : (String) dnsByDN.get(((String) parent.get()).toLowerCase()));
			}
			return result;
		} catch (NamingException e) {
			System.err.println("ADServices: " + address + ": " + e);
			return null;
		} finally {
			if (ctx != null)
				try { ctx.close(); } catch (NamingException e) { }
		}
	}

	/**
	 * The entries of a domain below the container rdn (relative to the domain, "" for the domain
	 * itself), each an ADNetworkDomain named by its distinguished name, with the operating system of
	 * a computer as its info (null for a container). contexts null searches all computers below; an
	 * empty array lists the containers and computers one level down; otherwise the computers in each
	 * of the given containers ("CN=Computers," ...). controller[0] names the domain controller to
	 * use, and is set to the one found when it is null.
	 */
	public static NetworkDomain[] WalkDomainAD(String domain, String user, String password, String[] controller,
		String rdn, String[] contexts)
	{
		if (controller[0] == null)
			controller[0] = getDomainControllers(domain)[0];
		StringBuffer base = new StringBuffer(rdn);
		String[] labels = domain.split("\\.");
		for (int i = 0; i < labels.length; i++)
			base.append(i == 0 ? "DC=" : ",DC=").append(labels[i]);
		String computers = "(objectClass=computer)";
		String[] attrs = new String[] {"operatingSystem"};
		Vector found = new Vector();
		DirContext ctx = null;
		try {
			ctx = connect(controller[0], user, password);
			if (contexts == null)
				collect(search(ctx, base.toString(), computers, attrs, SearchControls.SUBTREE_SCOPE), found);
			else if (contexts.length == 0)
				collect(search(ctx, base.toString(), "(|" + computers + "(objectClass=organizationalUnit)(objectClass=container))",
					attrs, SearchControls.ONELEVEL_SCOPE), found);
			else
				for (int i = 0; i < contexts.length; i++)
					collect(search(ctx, contexts[i] + base, computers, attrs, SearchControls.ONELEVEL_SCOPE), found);
		} catch (NamingException e) {
			System.err.println("ADServices: " + domain + ": " + e);
		} finally {
			if (ctx != null)
				try { ctx.close(); } catch (NamingException e) { }
		}
		NetworkDomain[] result = new NetworkDomain[found.size()];
		found.copyInto(result);
		return result;
	}

	private static DirContext connect(String address, String user, String password) throws NamingException
	{
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, "ldap://" + address);
		if (user != null) {
			env.put(Context.SECURITY_AUTHENTICATION, "simple");
			env.put(Context.SECURITY_PRINCIPAL, user);
			env.put(Context.SECURITY_CREDENTIALS, password == null ? "" : password);
		}
		env.put("com.sun.jndi.ldap.connect.timeout", "10000");
		return new InitialDirContext(env);
	}

	private static NamingEnumeration search(DirContext ctx, String base, String filter, String[] attrs, int scope)
		throws NamingException
	{
		SearchControls sc = new SearchControls();
		sc.setSearchScope(scope);
		sc.setReturningAttributes(attrs);
		return ctx.search(base, filter, sc);
	}

	private static void collect(NamingEnumeration e, Vector found) throws NamingException
	{
		while (e.hasMore()) {
			SearchResult r = (SearchResult) e.next();
			Attribute os = r.getAttributes().get("operatingSystem");
			found.addElement(new ADNetworkDomain(r.getNameInNamespace(), os == null ? null : (String) os.get()));
		}
	}
}
