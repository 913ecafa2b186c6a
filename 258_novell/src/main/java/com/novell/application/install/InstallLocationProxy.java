/*
 * Declares what the install wizard needs from one install location: a path, boolean traits handled
 * as set/unSet/query groups (source, destination, absolute, relative, changeable, symbolic,
 * display, validated, disconnected), running disk-space and file-count totals, removable-media
 * details and the panel that edits it. InstallLocationUI reads and writes a location through this
 * type only, apart from one cast to InstallLocation to get the starting local path. On Next, that
 * screen first asks each node in getNodesPointingAtThisDestinationLocation to accept the typed
 * path, then calls setPath, and then checks the path with validate(false) placed between two
 * unSetValidated calls.
 */
package com.novell.application.install;

import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.Browser;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;

import java.util.BitSet;
import java.util.Vector;

public interface InstallLocationProxy extends com.novell.application.install.InstallObjectProxy {
	boolean absolute();
	String absolutePathEqual(InstallLocationProxy obj);
	void addAvailDiskSpace(long addend);
	void addDiskSpaceNeeded(long addend);
	void addNumberOfFiles(int addend);
	/**
	 * InstallLocationUI passes itself and treats a null result as a cancelled browse, leaving its
	 * text field as it was; a non-null string replaces the field text and enables Next.
	 */
	String browse(InstallLocationUI dialog);
	String[] buildSrcPathInfo ();
	boolean dbRemove  (InstallLog log);
	boolean destination();
	boolean disconnected();
	boolean displayAlways();
	boolean displayInCustom();
	boolean displayInMain();
	boolean equals(InstallLocationProxy l);
	Browser getBrowser();
	long getClusterSize() throws InstallException;
    String getDefaultTitle ();
	String getDiskName();
	long getDiskSpaceAvail() throws InstallException;
	long getDiskSpaceNeeded();
	String getEditTitle();
	BitSet getFileAttributes(); 
	FileLocation getFileLocation () throws InstallException;
	FileLocation getFileLocationNoValidate ();
	FileLocation getFileLocationObject ();
	String getFullPath();
	String getHelpFile();
	InstallLocationProxy getIPLocation();
	String getInitializationLocation();
	int getInitializationSource();
	boolean getIsFileServer();
	InstallLocationUI getLocUI();
	long getLocationDiskSpaceRequirement();
	BitSet getLocationFlags();
	String getLocationID();
	String getMediaDescription();
	String getMediaFileName();
	String getMediaVolumeName();
	/**
	 * The location screen allows a null Vector, casts each element to InstallNodeProxy and skips
	 * null elements. If any node's validateDestinationLocation returns false, the screen leaves
	 * without calling setPath.
	 */
	Vector getNodesPointingAtThisDestinationLocation();
	int getNumberOfFiles();
	InstallLocationProxy getParentLocation();
	String getPath();
	String getProductString();
	String getQualifierDescription(String qualifiers);
	String getServerName();
	String getUserName();
	boolean hasBeenDisplayed();
    boolean hasBeenValidated ();
	void initDiskSpace();
	void initNumberOfFiles();
	boolean initResponseFile ();
	boolean pathChangeable();
	boolean pathSymbolic();
	boolean qualify(Browsable b, String displayString) throws InstallException;
	void registerPanels(PanelManager pm, String key);
	boolean relative ();
	void remove();
	void saveSettingsToResponseFile();
	void setAbsolute();
	void setAbsolute(boolean b);
	void setBrowser(Browser browser);
	void setDestination();
	void setDestination(boolean b);
	void setDisconnected();
	void setDisplayAlways();
	void setDisplayAlways (boolean b);
	void setDisplayInCustom();
	void setDisplayInMain();
	void setEditTitle(String msg);
	void setFileNameToValidate(String homeDir);
	void setHelpFile(String helpFile);
	void setIPLocation(InstallLocationProxy ipl);
	void setInitializationLocation(String loc);
	void setInitializationSource(int s);
	void setIsFileServer(boolean b);
	void setLocUI(InstallLocationUI locUI);
	void setLocationDiskSpaceRequirement(long ul);
	void setLocationFlags(BitSet flags);
	void setLongFileFlags(long flags);
	void setLongLocationFlags(long flags);
	void setMediaDescription(String mediaDesc);
	void setMediaFileName(String mediaFilename);
	void setMediaVolumeName(String mediaVolumeName);
	void setParentLocation(InstallLocationProxy l);
	/**
	 * The location screen passes the trimmed and possibly server-prefixed text here before
	 * validate runs, so validation sees the new path.
	 */
	void setPath(String newValue);
	void setPathChangeable();
	void setPathChangeable(boolean b);
	void setPathSymbolic();
	void setProductName(String productName);
	void setProductString(String productString);
	void setRelative();
	void setRelative (boolean b);
	void setScreenTitle(String title);
	void setSource();
	void setSource(boolean b);
	void setUserName(String uName);
	void setValidated();
	boolean source();
	void unSetAbsolute();
	void unSetDestination();
	void unSetDisconnected();
	void unSetDisplayAlways();
	void unSetDisplayInCustom();
	void unSetDisplayInMain();
	void unSetPathChangeable();
	void unSetPathSymbolic();
	void unSetRelative ();
	void unSetSource();
	/**
	 * The location screen clears this flag both before and after validate(false), so a passing
	 * check there does not leave the location marked validated.
	 */
	void unSetValidated();
	boolean validate() throws InstallException;
	/**
	 * A false return and an InstallException are handled alike by the location screen: both show
	 * the PathError message with the path and keep the wizard on the page.
	 */
	boolean validate(boolean firstEntry) throws InstallException;
	boolean validated();
}
