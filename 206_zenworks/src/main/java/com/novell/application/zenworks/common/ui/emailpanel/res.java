package com.novell.application.zenworks.common.ui.emailpanel;

import com.novell.admin.common.exceptions.AdminError;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class res  {
	
	/**
	 * Base name for getBundle below; the bundle loads once at class initialization, and if it is
	 * missing the class fails to initialize.
	 */
	public final static String NAME = new String("com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy." + //$NON-NLS-1$
			"ServerDowningPolicyResourceBundle");                               //$NON-NLS-1$
   
	/**
	 * The ResourceBundle that acts as holder for all the resources to be used by classes
	 * in this package.
	 */
	final static ResourceBundle res = ResourceBundle.getBundle(NAME);
   
   /**
    * Error code passed to AdminError for every failed lookup in this class.
    */
   private static final int MISSING_RESOURCE = 1;

   /*===========================================================================================
													CONSTANTS
   =============================================================================================*/
		    
   public final static String ADD 		= "ADD";              	//$NON-NLS-1$
   /**
    * Each value is a bundle key and must match the properties key exactly, case included.
    */
   public final static String REMOVE 	= "REMOVE";           	//$NON-NLS-1$
   public final static String REMOVEALL = "REMOVEALL";        	//$NON-NLS-1$
   public final static String USER = "USER";						//$NON-NLS-1$
   public final static String GROUP = "GROUP";						//$NON-NLS-1$
   public final static String EMAIL_ADDRESS = "EMAIL_ADDRESS";		//$NON-NLS-1$
   public final static String NOTIFICATION_RO_MESSAGE_1 = "NOTIFICATION_RO_MESSAGE_1";//$NON-NLS-1$
   public final static String NOTIFICATION_RO_MESSAGE_2 = "NOTIFICATION_RO_MESSAGE_2";//$NON-NLS-1$
   public final static String NOTIFICATION_RO_MESSAGE_3 = "NOTIFICATION_RO_MESSAGE_3";//$NON-NLS-1$
   public final static String NOT_APPLICABLE = "NOT_APPLICABLE";		//$NON-NLS-1$
   public final static String EMAILLABEL = "EMAILLABEL";				//$NON-NLS-1$
   public final static String EMAIL_DIALOG_TITLE = "EMAIL_DIALOG_TITLE";	//$NON-NLS-1$
   public final static String OK = "OK";
   public final static String CANCEL = "CANCEL";
   public final static String DIALOG_FONT = "DIALOG_FONT";


   /*===========================================================================================
													METHODS
   =============================================================================================*/

   /**
	 * Returns the Resource String corresponding to a given key. Throws a 
	 * runtime exception, if the corresponding String cannot be found.
	 */
   static String getString(String key)
   {
   	 try
   	 {
   	 	// A null key throws NullPointerException and a non-String value throws ClassCastException;
   	 	// neither is caught here.
   	 	return res.getString(key);
   	 }
   	 catch(MissingResourceException mre)
   	 {
   	 	// Only the code and a fixed string reach the caller; neither the key nor mre is passed on.
   	 	throw new AdminError(MISSING_RESOURCE, "com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy");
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
			throw new AdminError(MISSING_RESOURCE, "com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy");
		}
	}
}
