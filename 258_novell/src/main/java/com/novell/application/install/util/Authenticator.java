package com.novell.application.install.util;

/**
 * Basic Authenticator used by the Types framework
 * to establish a common interface. This interface is implemented by 
 * <code>LoginUI</code>to provide a user interface 
 * that runs within the Installation Application framework. 
 */
public interface Authenticator {
	/**
	* Authenticates using the authenticator object
	* @return <code>true</code> if you are authenticated
	* 	     <code>false</code> if authentication fails
	*/
	boolean authenticate() throws InstallException;
	/**
	* Returns the domain address
	* @return <code>String</code> domain address
	*/
	String getDomainAddress();

	/**
	* Returns the domain address type
	* @return <code>String</code> domain address type
	*/
	String getDomainAddressType();
	/**
	* Returns the domain name
	* @return <code>String</code> domain name
	*/
	String getDomainName();
	/**
	* Returns the user password
	* @return <code>String</code> user password
	*/
	String getPassword();
	/**
	* Returns the user path
	* @return <code>String</code> user path
	*/
	String getPath();
	/**
	* Returns the user id
	* @return <code>String</code> user id
	*/	
	String getUser();
	/**
	* Sets the domain address
	* @param String - the domain address
	*/	
	void setDomainAddress(String domainAddress);
	/**
	* Sets the domain address type
	* @param String - the domain address type
	*/	
	void setDomainAddressType(String domainAddressType);
	/**
	* Sets the domain name
	* @param String - the domain name
	*/	
	void setDomainName(String domainName);
	/**
	* Sets the password
	* @param String - the password
	*/	
	void setPassword(String password);
	/**
	* Sets the path
	* @param String - the path
	*/	
	void setPath(String path);	
	/**
	* Sets the user id
	* @param String the user id
	*/	
	void setUser(String user);
}
