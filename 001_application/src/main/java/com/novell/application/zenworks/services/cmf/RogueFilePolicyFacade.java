package com.novell.application.zenworks.services.cmf;

/**
 * One folder a prohibited-file policy searches, and whether its sub folders are searched too.
 */
public class RogueFilePolicyFacade
{
	private String m_path;
	private boolean m_subdirectory;

	public RogueFilePolicyFacade(String path, boolean subdirectory)
	{
		m_path = path;
		m_subdirectory = subdirectory;
	}

	public String getPath()
	{
		return m_path;
	}

	public boolean isSubdirectory()
	{
		return m_subdirectory;
	}
}
