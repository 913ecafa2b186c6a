package com.novell.application.install.ndps;

/**
 * Holder for local broker state. All fields start at 0 or null.
 */
public class LocalBrokerInfo {
	
	int localBrokerLoaded = 0;					// local broker loaded flag
	
	int localBrokerSrsState = 0;	 				// local broker SRS state flag
	
	String localBrokerName = null;
	
	String defaultBrokerNamePtr = null;
	
	int resdirIsRemote = 0;
	
	String resdirPath = null;
	
}
