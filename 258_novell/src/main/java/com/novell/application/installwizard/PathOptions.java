/*
 * Holds per-path settings: install path, load-on-startup and load-immediately flags, trusted tree,
 * and PDS and path-change flags. A no-arg instance is a default with null load flags. merge folds
 * named instances into it, so values shared by every merged path survive and differing ones become
 * "" or null. readXML and saveXML move the path, both load flags and the tree to and from an XML
 * element; the PDS and path-change flags are not stored there.
 */
package com.novell.application.installwizard;

import org.jdom.Element;

/**
 * Container for options associated with each ePolicy Package install path. 
 */
public class PathOptions
{
	/**
	 * The path and tree setters turn null into "", so both strings stay non-null after
	 * setDefaultValues.
	 */
	private String m_name, m_installPath, m_trustedTree;
	private Boolean m_bLoadStartup, m_bLoadImmediately;
	private boolean m_installPDS = false;
	private boolean m_default;
	private boolean m_canChangePath = false;

	public PathOptions()
	{
		m_default = true;
		setDefaultValues();
	}

	public PathOptions(String name)
	{
		m_name = name;
		m_default = false;
		setDefaultValues();
	}

	private void setDefaultValues()
	{
		m_installPath = "";
		// A default instance starts with null load flags, a named one with TRUE.
		m_bLoadStartup = m_default ? null: Boolean.TRUE;
		m_bLoadImmediately = m_default ? null : Boolean.TRUE;
		m_trustedTree = "";
	}

	public String toString()
	{
		return m_name;
	}

	public void setInstallPath(String v)
	{
		if (v != null)
			m_installPath = v;
		else
			m_installPath = "";
	}

	public void setLoadOnStartup(Boolean v)
	{
		m_bLoadStartup = v;
	}

	public void setLoadImmediately(Boolean v)
	{
		m_bLoadImmediately = v;
	}

	public void setTrustedTree(String v)
	{
		if (v != null)
			m_trustedTree = v;
		else
			m_trustedTree = "";
	}

	public boolean isInstallPDS()
	{
		return m_installPDS;
	}

	public void setInstallPDS(boolean b)
	{
		m_installPDS = b;
	}

	public String getInstallPath()
	{
		return m_installPath;
	}

	public Boolean isLoadOnStartup()
	{
		return m_bLoadStartup;
	}

	public Boolean isLoadImmediately()
	{
		return m_bLoadImmediately;
	}

	public String getTrustedTree()
	{
		return m_trustedTree;
	}

	public boolean canChangePath()
	{
		return m_canChangePath;
	}

	public void setCanChangePath(boolean b)
	{
		m_canChangePath = b;
	}

	/** Merges the options in another PathOptions object with this object. */
	public void merge(PathOptions po)
	{
		// A default source is ignored. The first named source is copied whole into a default
		// target, which then stops being default. Each later source keeps a field only when it
		// matches: paths "A" and "B" leave m_installPath as "". A load flag becomes null on
		// mismatch and stays null once null. The PDS and path-change flags are ANDed.
		if (!po.m_default)
		{
			if (m_default)
			{
				// Take a copy of the passed PathOptions
				m_name = po.m_name;
				m_installPath = po.m_installPath;
				m_bLoadStartup = po.m_bLoadStartup;
				m_bLoadImmediately = po.m_bLoadImmediately;
				m_trustedTree = po.m_trustedTree;

				m_installPDS = po.m_installPDS;
				m_canChangePath = po.m_canChangePath;
				m_default = false;
			}
			else  // Merge po values with the existing values
			{
				if (!m_name.equals(po.m_name))
					m_name = "";

				if (!m_installPath.equals(po.m_installPath))
					m_installPath = "";

				if (m_bLoadStartup != null && !m_bLoadStartup.equals(po.m_bLoadStartup))
					m_bLoadStartup = null;

				if (m_bLoadImmediately != null && !m_bLoadImmediately.equals(po.m_bLoadImmediately))
					m_bLoadImmediately = null;

				m_installPDS = (m_installPDS && po.m_installPDS);
				m_canChangePath = (m_canChangePath && po.m_canChangePath);

				if (!m_trustedTree.equals(po.m_trustedTree))
					m_trustedTree = "";
			}
		}
	}

	// Save values in XML document
	public void saveXML(Element epolicyElement)
	{
		// Null load flags are passed to setXMLValue unchanged.
		InstallConstants.setXMLValue(epolicyElement, "PD_INST_PATH", m_installPath);
		InstallConstants.setXMLValue(epolicyElement, "PD_INST_PATH_STARTUP", m_bLoadStartup);
		InstallConstants.setXMLValue(epolicyElement, "PD_INST_PATH_START_IMMEDIATE", m_bLoadImmediately);
		InstallConstants.setXMLValue(epolicyElement, "PD_INST_PATH_TREE", m_trustedTree);
	}

	// Read values from XML document
	public void readXML(Element epolicyElement)
	{
		setInstallPath(epolicyElement.getChildText("PD_INST_PATH"));

		// If the value is absent, default to true.
		String s = epolicyElement.getChildText("PD_INST_PATH_STARTUP");
		// Any text other than "Y", including "N", gives FALSE.
		setLoadOnStartup(new Boolean(s == null || s.equals("Y")));

		s = epolicyElement.getChildText("PD_INST_PATH_START_IMMEDIATE");
		setLoadImmediately(new Boolean(s == null || s.equals("Y")));

		setTrustedTree(epolicyElement.getChildText("PD_INST_PATH_TREE"));
	}
}
