/*
 * Holds a folder name, an application name, a link level, a list interval and a block of list data
 * given at construction, and returns each through a matching getter.
 */
package com.novell.application.zenworks.nalted.common;

public class AppFolderObjectAttributeHelper 
{
	/**
	 * The fields are public, so code can overwrite them after construction, and the getters will
	 * then return the new values.
	 */
	public int m_listInterval;
	public String m_folderName;
	public String m_applicationName;
	public String m_appFolderList;
	public int m_FolderAPPBackLinkLevel;

/**
 * The two int parameters come as link level and then list interval, the reverse of how the fields
 * are declared. Swapping those arguments still compiles but stores each value in the other field.
 */
public AppFolderObjectAttributeHelper(String folderCN, String applicationCN, int linkLevel, int listInverval, String appBackLinkData)
	{
		m_folderName = folderCN;
		m_applicationName = applicationCN;
		m_listInterval = listInverval;
		m_appFolderList = appBackLinkData;
		m_FolderAPPBackLinkLevel = linkLevel;

	}

	public String getFolderName()
	{
		return m_folderName;
	}

	public String getApplicationName()
	{
		return m_applicationName;
	}

	public int getListInterval()
	{
		return m_listInterval;
	}

	public int getAppBackLinkLevel()
	{
		return m_FolderAPPBackLinkLevel;
	}

	public String getAppFolderList()
	{
		return m_appFolderList;
	}

}
