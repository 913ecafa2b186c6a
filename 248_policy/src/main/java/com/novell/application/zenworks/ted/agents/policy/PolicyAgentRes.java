/*
 * Looks up the policy agent's localized text and objects from one resource bundle, which is loaded
 * once when the class initializes. The string constants are keys into that bundle, and callers
 * pass them to the getters. The two formatting variants substitute arguments into the looked-up
 * pattern with MessageFormat. Every getter turns a missing key into an AdminError carrying code 1
 * and the bundle name.
 */
package com.novell.application.zenworks.ted.agents.policy;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

class PolicyAgentRes
{
   /**
    * Loaded during class initialization, so a bundle that cannot be found fails there rather than
    * inside the getters' catch blocks.
    */
   static final ResourceBundle res = 
      ResourceBundle.getBundle( 
         "com.novell.application.zenworks.ted.agents.policy.PolicyAgentResourceBundle" );
   /**
    * Error code given to AdminError whenever a key is absent.
    */
   private static final int MISSING_RESOURCE = 1;
	
   public static final String AGENT_DISPLAY_NAME = "AGENT_DISPLAY_NAME";
   public static final String INVALID_ENTRY_ERROR = "INVALID_ENTRY_ERROR";
   public static final String UP = "UP";
   public static final String DOWN = "DOWN";
   public static final String ADD = "ADD";
   public static final String DELETE = "DELETE";
   public static final String PROPERTIES = "PROPERTIES";
   public static final String ERROR = "ERROR";
   public static final String ADD_PACKAGE_TO_DISTRIBUTION = "ADD_PACKAGE_TO_DISTRIBUTION";
   public static final String PATCH_KEY = "PATCH_KEY";
   public static final String POLICY_PACKAGE_TABLE_TITLE = "POLICY_PACKAGE_TABLE_TITLE";
   public static final String DATA_NOT_SAVED = "DATA_NOT_SAVED";
   public static final String UNTRUSTED_TREE = "UNTRUSTED_TREE";

   static String getString( String key )
   {
      String result = "";

      try
      {            
         result = res.getString( key );
      }
      catch( MissingResourceException e )
      {               
         // Neither the key nor the caught exception is passed on; only the bundle name is
         // reported.
         throw new AdminError( MISSING_RESOURCE, 
            "com.novell.application.zenworks.ted.agents.policy.PolicyAgentResourceBundle" );
      }

      return result;
   }
   
   public static String getFormattedString( String key, String constant )
   {
      try
      {
         // Wraps the single argument so it fills placeholder {0}, e.g. pattern "Delete {0}?" with
         // "Pkg" gives "Delete Pkg?".
         return MessageFormat.format( res.getString( key ), new String[] { constant } );
      }
      catch ( MissingResourceException e )
      {
         throw new AdminError( MISSING_RESOURCE, 
            "com.novell.application.zenworks.ted.agents.policy.PolicyAgentResourceBundle" );
      }
   }
   
   public static String getFormattedString( String key, String[] constants )
   {
      try
      {
         // Element i fills placeholder {i}; placeholders without a matching element are left as
         // written.
         return MessageFormat.format( res.getString( key ), constants );
      }
      catch( MissingResourceException e )
      {
         throw new AdminError( MISSING_RESOURCE, 
            "com.novell.application.zenworks.ted.agents.policy.PolicyAgentResourceBundle" );
      }
   }
   
   static Object getObject( String key )
   {      
      Object result = null;
                  
      try 
      {                           
         // Returns the stored object uncast, so callers must cast it themselves.
         result = res.getObject( key );             
      }      
      catch ( MissingResourceException e )
      {         
         throw new AdminError( MISSING_RESOURCE, 
            "com.novell.application.zenworks.ted.agents.policy.PolicyAgentResourceBundle" );
      }
      
      return result;
   }
}
