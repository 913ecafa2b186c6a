package com.novell.application.rconsolej;

import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;

// HelpViewer is a Application implementation for the JavaHelp system viewer

public final class HelpViewer {

    // HelpSet and Broker objects
    static HelpSet mainHS = null;
    static HelpBroker mainHB;
    static String helpID = null; 
    // name of the help set looked up through the class loader
    static final String helpSetName = "novellrconsole";

    public static void showHelp(String sHelp, RConsoleJ displayer) {
       helpID = sHelp;
	   try{
		   ClassLoader cl = new HelpViewer().getClass().getClassLoader();
		   URL hsURL = HelpSet.findHelpSet(cl, helpSetName);
		   mainHS= new HelpSet(cl, hsURL);
		 }
	     catch (Exception ee) {
	         // Print info to console
	         System.out.println("Help Set " + helpSetName
	                            + " not found");
	         return;
	     }catch(java.lang.ExceptionInInitializerError e)
	        {
	             System.err.println("initialization error:");

				Throwable t = e.getException();
	             if (t == null)
	                 t = e;
	             t.printStackTrace();
	             return;
	        }
	 
         // Create HelpBroker object
         mainHB = mainHS.createHelpBroker();
	     //redisplay the helpviewer each time showhelp method is called onto the screen 
	     // set current id  
	     if(helpID != null)
	         mainHB.setCurrentID(helpID);
	     
         // show a help page
		 mainHB.setDisplayed(true);
	    
	    }

    // Help IDs for each screen
    static String helpDefault           = "access";
    static String helpStandard          = "connect";
    static String helpAdvanced          = "advanced";
    static String helpConsole           = "console";

    // These need to be differentiated by screen type

    static String helpScreenDisconnected   = "connect";
    static String helpScreenDestroyed   = "connectionfailed";
    static String helpScreenLocked   = "connectionfailed";

    static String helpNoHostMsg         = "unknown";
    static String helpNoConMsg          = "connectionfailed";
    static String helpBadProxyMsg       = "notaproxy";
    static String helpIsProxyMsg        = "messages";
    static String helpDownMsg           = "connectionfailed";

    static String helpServerList        = "login";
    static String helpNoServers         = "login";

}
