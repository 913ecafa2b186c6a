package com.novell.application.install.util;

import java.util.Enumeration;

/**
* Basic browsable interface. All browsable objects should
* inherit the following methods. Parameter types
* are implemented in the child class, not here
* in the interface.
*/
public interface Browsable 
{
	
	/**
	* Should be called to initialize the object
	* before any other methods are called on it.
	*/
	public void			initialize ()
	throws InstallException;

	/** 
	 * Sets this object up to prompt or not prompt. This is usually done to disable login prompts if an 
	 * actual authentication is not required.
	 * 
	 * @param <code>boolean</code> flag
	 */
	public void			setPromptFlag (boolean flag);

	/** 
	 * Gets whether prompts are allowed.
	 * 
	 * @return <code>boolean</code> prompt flag
	 */
	public boolean			promptFlag ();

	/**
	 * Use this to validate the authentication of an instance
	 * @return <code>boolean</code> true if this instance successfully authenticates
	 */
	boolean validateAuthentication(boolean reauth) throws InstallException;

	/**
	 * Use this to validate the media/access of an instance
	 * @return <code>boolean</code> true if this instance can successfully validate its media
	 */
	boolean validateMedia(boolean reauth) throws InstallException;

	/**
	 * Use this to validate components of an instance, for example a login and a path for ndslocation
	 * @return <code>boolean</code> true if this instance can successfully validate
	 */
	boolean validate(boolean reauth, boolean childrenOnly) throws InstallException;


	/**
	 * Returns the user name that setUser stores and the login uses.
	 */
	public String getUser();
	/**
	 * Sets the user name of this object
	 * @param user <code>String</code> The user to log in with
	 */
	public void setUser(String user );
	/**
	 * Gets the user's password
	 * @return <code>String</code> The user's password
	 */
	public String getPassword();
	/**
	 * Sets the user's password
	 * @param password <code>String</code> The user's password
	 */
	public void setPassword(String password );

	/**
	 * Gets the menu prompter of this object
	 * @return <code>MenuPrompter</code> for this object
	 */
	public MenuPrompter getMenuPrompter() ;


	/**
	 * Sets the domain name of this object
	 * @param domainname <code>String</code> The domain name
	 */
	public void setDomainName(String domainname);
	/**
	 * Gets the user's domain name
	 * @return <code>String</code> The domain name
	 */
	public String getDomainName();
	
	/**
	 * Sets the domain address of this object
	 * @param String The domain address
	 */
	public void setDomainAddress(String domainAddr);
	
	/**
	 * Gets the domain address of this object
	 * @return <code>String</code> The domain address
	 */
	public String getDomainAddress();
	/**
	 * Sets the domain address type of this object
	 * @param String The domain address type
	 */
	public void setDomainAddressType(String type);
	/**
	 * Gets the domain address type of this object
	 * @return <code>String</code> The domain address type
	 */
	public String getDomainAddressType();

	/**
	 * Sets the userContext for this object
	 * @param String The user context
	 */
	public void setUserContext(String ctx);

	/**
	 * Gets the userContext for this object
	 * @return <code>String</code>
	 */
	public String getUserContext();
	/**
	 * Gets which domain type -- NDS or Bindery
	 * @return <code>int</code> The domain type
	 */
	public int getDomainType();
	/**
	 * Sets  domain type -- NDS or Bindery
	 * @param type <code>int</code> The domain type
	 */
	public void setDomainType(int type);
	
	/**
	* Returns the server name 
	* @return <code>String</code> The name of this authentication server
	*/
	public String			getServer ();

	/**
	* Returns the tree name of the nds tree for nds authentication
	* @return <code>String</code> The tree name
	*/
	public String getTree();
	/**
	 * Sets the tree name for nds authentication
	 * @param tree <code>String</code> The tree name
	 */ 
	public void setTree (String tree);

	/**
	 * Sets the server name of this object
	 * @param ctx <code>String</code> The server name
	 */ 
	public void setServer(String ctx);

	/**
	* Returns the login description of this object
	* @return <code>String</code> The login description
	*/
	public String getLoginDescription();
	/**
	* Sets the login description of this object
	 * @param description <code>String</code> The login description
	*/
	public void setLoginDescription(String description);

	/**
	* Raise the authentication implemented in the particular
	* object instantiating this instance.
	*/
	public boolean authenticate() 
	throws InstallException;

	/* Determine if authentication is possible
	 */

	public boolean isAuthenticatable() throws InstallException;

	/**
	* Perform any cleanup operation on the browsable. For example,
	* close domain connections, unset directories 
	*/
	public void			remove ()
	throws InstallException;
	/**
	* Should be overloaded by a child class. Qualifies the
	* given name.
	* @param <code>String</code> name
	* @return <code>boolean</code> result of the qualification
	*/
	public boolean qualify(String name) 
	throws InstallException;

	/**
	 * Gets of contextual description of this object
	 * @return <code>String</code> Description
	 */
	public String getQualifierDescription() ;

	/**
	 * Media accessors have no setters here, so an implementation fixes these values itself.
	 */
	public String getMediaFileName();
	public String getMediaVolumeName();
	public String getMediaDescription();
	/**
	 * Overload of getQualifierDescription() that lets the description vary with the kind of
	 * browser asking.
	 */
	public String getQualifierDescription(String browserType);
	/**
	* Returns the contents of the name as a strings array
	* @return <code>String[]</code> name
	*/
	public String[] 	parse () 
	throws InstallException;
	/**
	* Returns true if the component passed is a container
	* that allows nesting of its type, such as a directory or non-leaf
	* defined by the defining class
	*/
	public boolean isContainer(String str) 
	throws InstallException;
	/**
	* Checks the media of this object
	*/
	public boolean		checkMedia ()
	throws InstallException;

	/**
	* Return the path type of the interface
	* implemented in the child class
	* @return <code>int</code> The path type
	*/
	public int 			pathType ();

	/**
	* Returns the type of the specified name
	* @param <code>String</code> name
	* @return <code>String</code> representing the type
	*/
	public String		getType (String name)
	throws InstallException;

	/**
	* Returns the path
	* @return <code>String</code> path
	*/
	public String		getPath ();

	/**
	* Returns the previous paths used.
	* @return <code>String[]</code> Lists (array) of previous paths
	*/
	public String[]		getPreviousPaths ();

	/**
	* Returns the list of this object based on set type
	* @return <code>Enumeration</code>
	*/
	public Enumeration	list ()
	throws	InstallException;

	/**
	* Should be implemented in the child class,
	* the method should assign the argument to the
	* path interface
	*/

	public void setPath ( String path );

	/**
	* Sets the path type for this browsable
	* @param <code>int</code> path type
	*/
	public void setPathType (int pathType);

	/**
	* Returns whether this object is authenticated,
	* implemented in the defining child class
	* @return <code>boolean</code>
	*/
	public boolean		isAuthenticated ()
	throws	InstallException;
	
	/**
	 * When this returns true, an implementation is expected to authenticate even if a session
	 * already exists; setForceAuthentication sets the flag.
	 */
	public boolean forceAuthentication();
	
	/**
	 * Pairs with forceAuthentication(), which reads the value stored here.
	 */
	public void setForceAuthentication(boolean force);

	/**
	 * Allows the user to create a directory of the specified name
	 * in the current path.
	*/
	public void createDirectory (String name)
	throws InstallException;

	/**
	 * Allows the user to remove a directory of the specified name
	 * in the current path
	*/
	public void removeDirectory (String name)
	throws InstallException;

	/**
	* Appends the argument to the path -- obviously
	* this should only be used for compatible pathTypes
	*/
	public void 		append (String appendStr)
	throws InstallException;

	/**
	* Returns the nearest user container for this object
	* @return <code>String</code> domain
	*/
	public String getNearestUserContainer() 
	throws InstallException;
	
	/**
	 * The allowEdit pairs below are read and written flags. Each getter reports whether the user
	 * may change that login field, and each setter changes the flag.
	 */
	public boolean allowEditTreeName();	
	public void setAllowEditTreeName(boolean allow);
	
	/**
	 * Whether the server name field may be edited; setAllowEditServerName sets it.
	 */
	public boolean allowEditServerName();
	public void setAllowEditServerName(boolean allow);

	/**
	 * Whether the NDS or Bindery domain type choice may be changed; see getDomainType().
	 */
	public boolean allowEditDomainType();
	public void setAllowEditDomainType(boolean allow);
	
	/**
	 * Whether the user name field may be edited; setAllowEditUserName sets it.
	 */
	public boolean allowEditUserName();
	public void setAllowEditUserName(boolean allow);
	
	/**
	 * Whether the user context field may be edited; setAllowEditContext sets it.
	 */
	public boolean allowEditContext();
	public void setAllowEditContext(boolean allow);
}
