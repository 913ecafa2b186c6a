/*
 * Holds the settings for one database component and moves them between fields and a JDOM element.
 * An options object is either a default built without XML, or one loaded from an element through
 * the second constructor or setElement, both of which reset defaults and then call readXML.
 * Several loaded objects can be combined with merge, so that values they share survive and
 * conflicting ones become blank. saveXML writes back into the held element, while toXML builds a
 * fresh DATABASE element that also carries the tree name.
 */
package com.novell.application.installwizard;

import org.jdom.Element;

public class DatabaseOptions implements ComponentOptions
{
	private String m_path;
	private String m_name;
	private String m_container;
	private String m_netAddress;
	private String m_serverDN;
	private boolean m_dbMod;
	private boolean m_pdsDB;
	/**
	 * True only for objects built without XML; merge skips such sources and overwrites such
	 * targets.
	 */
	private boolean m_default;
	/**
	 * Source for readXML and target for saveXML; set only by the element constructor or
	 * setElement.
	 */
	private Element m_element;	
	private String m_polName;
	private String m_polContainer;
	private boolean isNew = true;
	private String[] m_ous;
	
	public DatabaseOptions()
	{
		m_default = true;
		setDefaultValues();
	}
	
	public DatabaseOptions( Element e )
	{
		m_element = e;
		m_default = false;
		setDefaultValues();
		
		// Parse the XML
		readXML();
	}

	public boolean isNew()
	{
		return this.isNew;
	}

	public void setNew( boolean aNew )
	{
		isNew = aNew;
	}

	/**
	 * Net address and server DN start as null rather than empty; the policy container is left
	 * untouched here.
	 */
	private void setDefaultValues()
	{
		m_path = "";
		m_name = "";
		m_container = "";
		m_netAddress = null;
		m_serverDN = null;
		m_dbMod = false;
		m_pdsDB = false;
		m_ous = null;
		
		m_polName = "Service Location Package";
		m_container = "";
	}
	
	public String toString()
	{
		return m_name;
	}
	
	public void setPath( String path )
	{
		if( path != null )
			m_path = path;
		else
			m_path = "";
	}
	
	public void setName( String name )
	{
		if( name != null )
			m_name = name;
		else
			m_name = "";
	}
	
	/**
	 * Example: with no policy container yet, setContainer("ou=Sales") also makes the policy
	 * container "ou=Sales"; a non-empty one is kept.
	 */
	public void setContainer( String object )
	{
		if( object != null )
		{
			m_container = object;
			/* Default the policy container to this container */
			if( m_polContainer == null || m_polContainer.length() == 0 )
				m_polContainer = object;
		}
		else
			m_container = "";
	}
	
	public void setPolicyName( String object )
	{
		if( object != null )
			m_polName = object;
		else
			m_polName = "";
	}
	
	public void setPolicyContainer( String object )
	{
		if( object != null )
			m_polContainer = object;
		else
			m_polContainer = "";
	}
	
	/**
	 * Unlike setServerDN, a null address is stored as an empty string.
	 */
	public void setNetAddress( String address )
	{
		if( address != null )
			m_netAddress = address;
		else
			m_netAddress = "";
	}
	
	public void setServerDN( String serverName )
	{
		m_serverDN = serverName;
	}
	
	public void setPathModified( boolean modified )
	{
		m_dbMod = modified;
	}	
	
	public void setDistributorOUs( String[] ous )
	{
		m_ous = ous;
	}
	
	public String getPath()
	{
		return m_path;
	}
	
	public String getName()
	{
		return m_name;
	}
	
	public String getContainer()
	{
		return m_container;
	}
	
	public String getPolicyName()
	{
		return m_polName;
	}
	
	public String getPolicyContainer()
	{
		return m_polContainer;
	}
	
	public String getNetAddress()
	{
		return m_netAddress;
	}
	
	public String getServerDN()
	{
		return m_serverDN;
	}
	
	public boolean getPathModified()
	{
		return m_dbMod;
	}

	public boolean installPDSDB()
	{
		return m_pdsDB;
	}
	
	public void setInstallPDSDB( boolean db )
	{
		m_pdsDB = db;
	}
	
	/**
	 * Example: merging a name "A" into this object's "B" clears the name to "", and pdsDB true
	 * combined with false gives false. When this object is still default it copies the other's
	 * fields, but not the net address, server DN or modified flag, and then stops being default.
	 */
	public void merge( DatabaseOptions opts )
	{
		// Nothing to merge from default options
		if( opts.m_default == true )
			return;
		
		// Is this one the default?
		if( m_default == true )
		{
			m_path = opts.m_path;
			m_name = opts.m_name;
			m_container = opts.m_container;
			m_polName = opts.m_polName;
			m_polContainer = opts.m_polContainer;
			m_pdsDB = opts.m_pdsDB;
			m_default = false;
		}
		else
		{
			// Clear values that differ; install the pds database only if both do
			if( m_name.equals( opts.m_name ) == false )
				m_name = "";
			if( m_path.equals( opts.m_path ) == false )
				m_path = "";
			if( m_container.equals( opts.m_container ) == false )
				m_container = "";
			if( m_polName.equals( opts.m_polName ) == false )
				m_polName = "";
			if( m_polContainer.equals( opts.m_polContainer ) == false )
				m_polContainer = "";
			m_pdsDB = m_pdsDB && opts.m_pdsDB;
		}
	}
	
	/**
	 * Requires an element from the constructor or setElement; unlike toXML it writes no TREE
	 * value.
	 */
	public void saveXML()
	{
		InstallConstants.setXMLValue(m_element,"PD_INST_PATH", m_path);
		InstallConstants.setXMLValue(m_element,"NAME", m_name);
		InstallConstants.setXMLValue(m_element,"CONTAINER", m_container);
		InstallConstants.setXMLValue(m_element,"NET_ADDRESS", m_netAddress);
		InstallConstants.setXMLValue(m_element,"HOST_SERVER", m_serverDN);
		InstallConstants.setXMLValue(m_element,"OBJ_MOD_PATH", m_dbMod);
		InstallConstants.setXMLValue(m_element,"POLICY_NAME", m_polName);
		InstallConstants.setXMLValue(m_element,"POLICY_CONTAINER", m_polContainer);
	}
	
	public Element toXML()
	{
		Element e = new Element( "DATABASE" );
		InstallConstants.setXMLValue(e,"PD_INST_PATH", m_path);
		InstallConstants.setXMLValue(e,"NAME", m_name);
		InstallConstants.setXMLValue(e,"CONTAINER", m_container);
		InstallConstants.setXMLValue(e,"NET_ADDRESS", m_netAddress);
		InstallConstants.setXMLValue(e,"HOST_SERVER", m_serverDN);
		InstallConstants.setXMLValue( e, "TREE", TreePage.getInstance().getTreeName());
		InstallConstants.setXMLValue(e,"OBJ_MOD_PATH", m_dbMod);
		InstallConstants.setXMLValue(e,"POLICY_NAME", m_polName);
		InstallConstants.setXMLValue(e,"POLICY_CONTAINER", m_polContainer);
		return e;
	}
	
	/**
	 * Missing children become empty strings through the setters, except the host server DN, which
	 * stays null.
	 */
	public void readXML()
	{
		// Database path
		setPath( m_element.getChildText( "PD_INST_PATH" ) );
			
		// Database Name
		setName( m_element.getChildText( "NAME" ) );
			
		// Container
		setContainer( m_element.getChildText( "CONTAINER" ) );
			
		// Network address
		setNetAddress( m_element.getChildText( "NET_ADDRESS" ) );
			
		// Host server DN
		setServerDN( m_element.getChildText( "HOST_SERVER" ) );
			
		// Object modifiable path
		String dbMod = m_element.getChildText( "OBJ_MOD_PATH" );
		// Only the exact text "Y" sets the flag; "y", "N" or a missing child give false.
		m_dbMod = "Y".equals( dbMod );

		// Policy Name
		String pName = m_element.getChildText( "POLICY_NAME" );
		// A missing or empty policy name falls back to the same default used by setDefaultValues.
		if( pName == null || pName.length() == 0 )
			setPolicyName( "Service Location Package" );
		else
			setPolicyName( pName );
			
		// Policy container
		setPolicyContainer( m_element.getChildText( "POLICY_CONTAINER" ) );
	}

	public void setElement( Element element )
	{
		m_element = element;
		m_default = false;
		setDefaultValues();
		
		// Parse the XML
		readXML();
	}	
}
