package com.novell.application.install.ndps;

import java.util.Vector;

/**
 * Settings shared by the NDPS install sheets. By default no broker is created, all services are
 * off and all copy options are on.
 */
public class NDPSInstallInfo {

	
	boolean ndpsFilesInSystem = false; 
	boolean localBrokerLoaded = false;
	
	/**
	 * A null list, not an empty one, is what triggers the no-broker prompt in
	 * NDPSCustomSelect.saveSettings.
	 */
	Vector existingBrokers = null;	// existing brokers names
	
	String localBrokerName = null;
	int localBrokerSrsState;
	
	boolean createBroker = false;			// users choice: create a broker?
	String newBrokerName = new String(".newguy.Novell");	// name of broker user requests be created
	
	boolean enableSrs = false;	// Enable SRS - if Create New Broker was selected
	boolean enableEns = false; 	// Enable ENS - if Create New Broker was selected
	boolean enableRms = false; 	// Enable RMS - if Create New Broker was selected
	
	boolean copySystem = true;
	boolean copyPublic = true;
	boolean copyResdir = true;
	String resdirPath = null;	// where the resource files go; null keeps the profile's location
	boolean copyHP = true;		// printer drivers of each vendor, copied with the resource files
	boolean copyKyocera = true;
	boolean copyLexmark = true;
	boolean copyIBM = true;
	boolean copyOki = true;
	boolean copyQMS = true;
	boolean copyXerox = true;
	
	boolean newTreeInstall = false;
	
	boolean haveBrokerList = false;
	String adminUserName;
	String treeName = null;
}
