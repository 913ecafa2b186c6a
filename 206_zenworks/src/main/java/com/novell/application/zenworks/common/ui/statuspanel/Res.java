package com.novell.application.zenworks.common.ui.statuspanel;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class Res
{
	/**
	 * Used both to build the bundle name and as the detail string of every AdminError thrown here.
	 */
	static final String PACKAGE_NAME = new String("com.novell.application.zenworks.common.ui.statuspanel");

	/**
	 * Yields "com.novell.application.zenworks.common.ui.statuspanel.StatusPanelResourceBundle";
	 * the bundle loads once at class initialization, and if it is missing the class fails to
	 * initialize.
	 */
	static final String RESOURCE_BUNDLE_NAME = new String(PACKAGE_NAME + ".StatusPanelResourceBundle");
   
    /**
	 * The ResourceBundle that acts as holder for all the resources to be used by classes
	 * in this package.
	 */
	private static final ResourceBundle res = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
 
   /**
    * Error code passed to AdminError for every failed lookup.
    */
   private static final int MISSING_RESOURCE = 1;

   /*===========================================================================================
													CONSTANTS
   =============================================================================================*/
      public final static  String SERVER_LABEL = "SERVER_LABEL";
	  /**
	   * Each value is a bundle key and must match the properties key exactly, case included.
	   */
	  public final static  String REMOTE_LABEL = "REMOTE_LABEL";
	  public final static  String SNMP_TRAP_LABEL = "SNMP_TRAP_LABEL";
	
	  public final static  String LOG_LABEL = "LOG_LABEL"; 
      public final static  String FILENAME_LABEL = "FILENAME_LABEL"; //$NON-NLS-1$
      public final static  String DELETE_LOG = "DELETE_LOG";
      public final static  String DAYS = "DAYS";
    
	  public final static  String EMAIL_LABEL = "EMAIL_LABEL"; //$NON-NLS-1$

	  public final static  String NO_MESSAGES = "NO_MESSAGES"; //$NON-NLS-1$
	  public final static  String ERROR_MESSAGES = "ERROR_MESSAGES"; //$NON-NLS-1$
	  public final static  String SUCCESS_MESSAGES = "SUCCESS_MESSAGES"; //$NON-NLS-1$
	  public final static  String WARNING_MESSAGES = "WARNING_MESSAGES"; //$NON-NLS-1$
	  public final static  String INFORMATION_MESSAGES = "INFORMATION_MESSAGES"; //$NON-NLS-1$
          public final static  String TRACE_MESSAGES = "TRACE_MESSAGES"; //$NON-NLS-1$
          public final static  String DEVELOPER_TRACE_MESSAGES = "DEVELOPER_TRACE_MESSAGES"; //$NON-NLS-1$
          public final static  String SAVE_FAILED =  "SAVE_FAILED";
	/*===========================================================================================
													METHODS
   =============================================================================================*/

	/** 
	*  Retrieves the String value associated with a particular key from the current
	*  ResourceBundle.
	*
	*  @param <code>key</code> The key for the message text desired.
	*
	*  @return <code>String</code> The display Message.
 	*/
	static String getString(String key)
	{
		try
		{
			return res.getString(key);
		}
		catch(MissingResourceException mre)
		{
			// The caller learns only the code and package name, not which key was missing. A null
			// key or a non-String value raises a library exception that is not caught.
			throw new AdminError(MISSING_RESOURCE,PACKAGE_NAME);
		}
	}

	/**
	 * Returns the Resource Object corresponding to a given key. Throws a 
	 * runtime exception, if the corresponding Object cannot be found.
	 */
	static Object getObject(String objKey)
	{
		try
		{
			return res.getObject(objKey);
		}
		catch(MissingResourceException mre)
		{
			throw new AdminError(MISSING_RESOURCE,PACKAGE_NAME);
		}
	}
}
