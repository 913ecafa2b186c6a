/*
 * Declares paired getters and setters for a path, a user, a password and a domain name, address
 * and address type. It also declares authenticate, which reports the outcome as a boolean or
 * throws InstallException.
 */
package com.novell.application.install;

public interface Authenticator {
	
	public String getPath();
	public void   setPath(String path);
	
	public String getUser();
	public void   setUser(String s);
	public String getPassword();
	public void   setPassword(String s);
	
	public String getDomainName();
	public void   setDomainName(String s);
	
	public String getDomainAddress();
	public void   setDomainAddress(String s);
	
	public String getDomainAddressType();
	public void   setDomainAddressType(String s);
	
	public boolean authenticate() throws InstallException;
}
