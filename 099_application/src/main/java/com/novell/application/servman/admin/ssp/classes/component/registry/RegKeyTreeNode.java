package com.novell.application.servman.admin.ssp.classes.component.registry;

import com.novell.application.servman.admin.ssp.classes.common.SMTreeNode;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.services.cmf.RegKeyEntry;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.ImageIcon;

/* RegKeyTreeNode is used to keep track of Registry key information
 * It has specific information on whether this node in the tree is 
 * editable, and what mode should be used for the key when it is
 * written to a package
 */


public class RegKeyTreeNode extends SMTreeNode
{
	// Local Member Variables

	private static final ImageIcon m_keyIcon = util.getImageIcon( "Folder" );
	/**
	 * Mode 1 is the default; write uses it to decide whether a key with children gets its own
	 * entry.
	 */
	private int                    m_mode;
	private boolean                m_editable;

	// Class Constructors

	public RegKeyTreeNode( String name )
	{
		super( name );

		// Init node as a non-editable key with the default mode

		m_mode = 1;
		// Keys built from a name alone start non-editable with mode 1.
		m_editable = false;
		m_icon = m_keyIcon;
	}

	public RegKeyTreeNode( String name, int keyMode )
	{
		super( name );

		// Init node as an editable key with the given mode

		m_mode = keyMode;
		m_editable = true;
		m_icon = m_keyIcon;
	}

	// Public Methods
	//////////////////////////////////////////////////////////////////////
	/**
	 * Used to determine is the node can be changed
	 * @return true if node can be edited, false otherwise
	 */ 

	public boolean canEdit(){
		return m_editable;
	}
	
	/** Quick accessor that returns what is in canEdit() */
	public boolean isEditable() {
		return m_editable; 
	}

	public void setEditable(boolean editable){
		m_editable = editable;
	}

	public void setMode( int newMode )
	{
		m_mode = newMode;
	}

	public int getMode()
	{
		return m_mode;
	}

	/** Applies the mode to all descendant keys and values */
	public void applyMode( int mode )
	{	
		// Recurse through the nodes children

		Enumeration descendents = this.children();
		// Only descendants change, never this key. Child keys take the mode and recurse, values
		// take it as their flags, and other children are skipped.
		if ( descendents != null ) {
			while ( descendents.hasMoreElements() ) { 

				Object descendent = descendents.nextElement();	

				// if node is a key, edit it, and continue recursing

				if ( descendent instanceof RegKeyTreeNode ) {
					((RegKeyTreeNode)descendent).setMode(mode);
					((RegKeyTreeNode)descendent).applyMode(mode);
				} else if ( descendent instanceof RegValueTreeNode ) {
					((RegValueTreeNode)descendent).setFlags(mode);
				}
			}
		}
	}

	public void write( DataOutputStream dos )
		throws IOException
	{
		// The root path starts from a single backslash, so a root named A writes "\\A" and its
		// child B writes "\\A\B".
		write( dos, "\\" );
	}

	public void write( DataOutputStream dos, String sParentKey )
		throws IOException
	{
		// Build the current key path

		String sCurrentKey = sParentKey +  "\\"  + m_Name;

		// Only childless keys and keys with a non-default mode get their own entry

		Enumeration descendents = children();
		
		// A key with children and mode 1 gets no entry of its own; its path is written only as the
		// prefix of its descendants' entries.
		if( !descendents.hasMoreElements() || ( m_mode != 1 ))
		{
			RegKeyEntry cmfKeyEntry = new RegKeyEntry( sCurrentKey, m_mode );
			cmfKeyEntry.Write( dos );
		}
      
		// Recurse through all descendents
		
		while ( descendents.hasMoreElements() ) {

			Object descendent = descendents.nextElement();	

            // The key's own entry goes out before its children, so entries are written parent
            // first.
            if ( descendent instanceof RegKeyTreeNode ) { 

				((RegKeyTreeNode)descendent).write( dos, sCurrentKey );

		    } else if ( descendent instanceof RegValueTreeNode ) {
			
				((RegValueTreeNode)descendent).write( dos, sCurrentKey );
			} 
		}
	}
}
