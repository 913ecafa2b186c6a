/*
 * Declares what an installable item offers: identity from vendor, name and a three-part version,
 * attribute access by string key, validation against a log, binding to a Profile, and hooks around
 * Java serialization. In InstallObject, getIDName joins these as vendor:name:major.minor.revision,
 * and serialClone returns a copy carrying the object's full serialized bytes plus its class name.
 */
package com.novell.application.install;

import com.novell.application.install.util.InstallLog;

public interface InstallObjectProxy {
	Object clone() throws CloneNotSupportedException;;
	/**
	 * InstallObject returns its GREATER, LESS or EQUAL constant, checking major, then minor, then
	 * revision; for 2.1.0 against 2.0.5 the minor step gives GREATER.
	 */
	int compareVersions(InstallObjectProxy o2);
	boolean dbEquals(InstallObjectProxy remote);	
	boolean dbRemove(InstallLog log);
	boolean dbValidAttribute(InstallObjectProxy attr);	
	boolean dbValidate(InstallLog log);	
	void dump();
	public int getAttrCount() throws ClassNotFoundException;
	public ClassInfoProxy getAttrItem(int nth)
									throws ClassNotFoundException;
	public Object getAttribute(String attr);
	public String getCustomName();
	public byte[] getCustomSerialized();
	public String getDisplayName();
	int getID();	
	public String getIDName();
	public int getMajorVersion();
	public int getMinorVersion();
	public Profile getMyProfile() throws ProfileException;
	public String getName();

	/**
	 * Replace state determines replacement behavior.
	 */
	public boolean getReplaceState();
	public int getRevision();
	public int getSessionNumber();
	public String getVendorName();
	public boolean gethashstate();
	public void postRead();
	public void preWrite();
	public boolean printMemoryDiagnostics();
	public InstallObjectProxy serialClone();
	public void setAttribute(String attr, Object value);
	public void setCustomName(String customName);
	public void setCustomSerialized(byte[] customSerialized);
	public void setMajorVersion(int i_majorVersion);
	public void setMinorVersion(int i_minorVersion);
	/**
	 * InstallObject rejects names over 64 characters, and unbinds and rebinds an object already in
	 * a profile.
	 */
	public void setName(String obj_name);
	public void setProfile(Profile profile) throws
																									ProfileException;

	/**
	 * Replace state determines replacement behavior.
	 */
	public void setReplaceState(boolean replaceState);
	public void setRevision(int i_revision);
	public void setSessionNumber(int i_sessionNumber);
	public void setVendorName(String newVendorName);
	public void sethashstate(boolean i_hashstate);
	public String toString();
	void useCloneAttributes(InstallObjectProxy mirror);
}
