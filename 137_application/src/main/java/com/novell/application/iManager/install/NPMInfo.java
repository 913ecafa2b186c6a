/*
 * Holds a module's metadata as strings and exposes them through plain getters and setters. It also
 * packs them into three-element rows for a table: description, then version or file name, then ID.
 */
package com.novell.application.iManager.install;

public class NPMInfo {
	/**
	 * Selectors passed to getArray to choose which row layout it builds.
	 */
	public static final int VERSION_ARRAY = 1;
	public static final int FILENAME_ARRAY = 2;

	/**
	 * Every field starts as "", so attributes that were never set read as empty strings.
	 */
	String moduleID = "";
	String moduleVersion = "";
	String moduleTitle = "";
	String moduleDescription = "";
	String moduleFileName = "";
	String moduleVendor = "";
	String moduleRequiredVersion = "";

	public String getModuleVersion() {
		return moduleVersion;
	}

	public String getModuleVendor() {
		return moduleVendor;
	}

	public String getModuleID() {
		return moduleID;
	}

	public String getModuleTitle() {
		return moduleTitle;
	}

	public String getModuleDescription() {
		return moduleDescription;
	}

	public String getModuleFileName() {
		return moduleFileName;
	}

	public String getModuleRequiredVersion() {
		return moduleRequiredVersion;
	}

	public void setModuleVersion(String version) {
		moduleVersion = version;
	}

	public void setModuleID(String id) {
		moduleID = id;
	}

	public void setModuleTitle(String title) {
		moduleTitle = title;
	}

	public void setModuleDescription(String description) {
		moduleDescription = description;
	}

	public void setModuleFileName(String filename) {
		moduleFileName = filename;
	}

	public void setModuleVendor(String v) {
		moduleVendor = v;
	}

	public void setModuleRequiredVersion(String v) {
		moduleRequiredVersion = v;
	}

	/**
	 * A new array on each call; the order is description, version, ID.
	 */
	public String[] getDisplayArray() {
		String[] result = new String[3];
		result[0] = moduleDescription;
		result[1] = moduleVersion;
		result[2] = moduleID;
		return result;
	}

	/**
	 * Same layout as getDisplayArray, with the file name in place of the version.
	 */
	public String[] getFileArray() {
		String[] result = new String[3];
		result[0] = moduleDescription;
		result[1] = moduleFileName;
		result[2] = moduleID;
		return result;
	}

	public String[] getArray(int arrayType) {
		if (arrayType == VERSION_ARRAY) {
			return getDisplayArray();
		} else if (arrayType == FILENAME_ARRAY) {
			return getFileArray();
		}
		// Any other arrayType yields null, which callers must handle.
		return null;
	}

}
