/*
 * Wraps a RegValueEntry as a leaf in the registry tree, holding the value's type, flags and data.
 * The constructor chooses editability and icon from the type code, and the accessors read or write
 * the entry's fields directly. RegKeyTreeNode.applyMode overwrites the flags through setFlags, and
 * RegKeyTreeNode.write passes its own key path to write.
 */
package com.novell.application.servman.admin.ssp.classes.component.registry;

import com.novell.application.servman.admin.ssp.classes.common.SMTreeNode;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.services.cmf.RegValueEntry;

import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.ImageIcon;

public class RegValueTreeNode extends SMTreeNode
{
	// Local Member Variables

	private static final ImageIcon m_binaryIcon = util.getImageIcon( "BinaryValue" );
	private static final ImageIcon m_stringIcon = util.getImageIcon( "StringValue" );
	private static final ImageIcon m_defaultIcon = util.getImageIcon( "DefaultValue" );
	private static final ImageIcon m_dwordIcon = util.getImageIcon( "DWordValue" );
	private static final ImageIcon m_expandIcon = util.getImageIcon( "ExpandStringValue" );
	private static final ImageIcon m_multiIcon = util.getImageIcon( "MultiStringValue" );


	private RegValueEntry m_entry;
	private boolean       m_editable;

	// Class Constructors

	public RegValueTreeNode( int type, String name, int flags, byte[] data )
	{
		super( name );

		// The key is left empty here and filled in by write.
		m_entry = new RegValueEntry( type, "", name, flags );
		m_entry.setData( data );

		// Only the default value is not editable

		if( type != 4 )
		{
			m_editable = true;
		}
		else
		{
			m_editable = false;
		}

		// Pick the icon by value type

		switch( type )
		{
			case 1:

				m_icon = m_binaryIcon;
				break;

			case 2:

				m_icon = m_stringIcon;
				break;

			case 3:

				m_icon = m_dwordIcon;
				break;

			case 4:

				m_icon = m_defaultIcon;
				break;

			case 6:

				m_icon = m_expandIcon;
				break;

			case 9:

				m_icon = m_multiIcon;
				break;

			// Other type codes, such as 5, leave m_icon unassigned by this constructor.
			default:
				break;
		}
	}

	// Public Methods

	public boolean canEdit()
	{
		return m_editable;
	}

	public boolean isLeaf()
	{
		// Always true, so the tree treats every value as a leaf.
		return true;
	}

	public int getType()
	{
		return m_entry.m_iSubType;
	}

	public int getFlags()
	{
		return m_entry.m_Flags;
	}

	public void setFlags( int newFlags )
	{
		m_entry.m_Flags = newFlags;
	}

	public String getDataString()
	{
		return m_entry.getDataString();
	}

	public String getDataMultiString()
	{
		return m_entry.getDataMultiString();
	}

	public int getDataInt()
	{
		return m_entry.getDataInt();
	}

	public byte[] getDataBuffer()
	{
		// The entry's own array is returned, so changes to it alter the stored data.
		return m_entry.m_Data;
	}

	public void setData( byte[] data )
	{
		m_entry.setData( data );
	}

	public void setData( String data )
	{
		m_entry.setData( data );
	}

	public void setData( int data )
	{
		m_entry.setData( data );
	}

	public void write( DataOutputStream dos, String sKey )
		throws IOException
	{
		// Key and name are copied only now, so a renamed node is written under its current name.
		// For example, under root key HKLM with child Software, RegKeyTreeNode passes the path
		// \\HKLM\Software.
		m_entry.m_Key = sKey;
		m_entry.m_Name = m_Name;
	   
		m_entry.Write( dos );
	}
	/**
	 * Returns the name of the registry value
	 */
	public String getName() {
		// This reads the entry's name, which matches the node's m_Name only after write has run.
		return m_entry.m_Name;
	}
}
