/*
 * Tree node that is either a group built from a name (not a leaf) or a wrapper for one Entry,
 * which becomes an editable leaf. A leaf's icon is picked from the entry's type and subtype codes.
 * The write method asks each child's entry to write itself, in child order. New children are
 * always added at the end, so the written order is the insertion order.
 */
package com.novell.application.servman.admin.ssp.classes.common;

import com.novell.application.zenworks.services.cmf.Entry;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.tree.MutableTreeNode;

public class NEditListTreeNode extends SMTreeNode
{
	/**
	 * These icons are loaded once, when the class initialises, and every node shares them.
	 */
	private static final ImageIcon m_nlmIcon = util.getImageIcon("LoadNLM");
	private static final ImageIcon m_javaIcon = util.getImageIcon("LoadJava");
	private static final ImageIcon m_unloadIcon = util.getImageIcon("UnloadProcess");
	private static final ImageIcon m_ncfIcon = util.getImageIcon("NCF");
	private static final ImageIcon m_netbasicIcon = util.getImageIcon("NetBasic");
	private static final ImageIcon m_perlIcon = util.getImageIcon("Perl");	
	private static final ImageIcon m_osIcon = util.getImageIcon("OS");
	private static final ImageIcon m_ramIcon = util.getImageIcon("RAM");
	private static final ImageIcon m_diskIcon = util.getImageIcon("Disk");
	private static final ImageIcon m_setparamIcon = util.getImageIcon("SetParameter");	
	private static final ImageIcon m_registryIcon = util.getImageIcon("FolderOpen");
	private static final ImageIcon m_fileIcon = util.getImageIcon("File");
	private static final ImageIcon m_productIcon = util.getImageIcon("ProductsDat");

	/**
	 * Only the Entry constructor sets this, so it stays null for group nodes built from a name.
	 */
	public Entry m_entry;
	/**
	 * Both isLeaf and canEdit return this, so only entry-backed nodes are editable leaves.
	 */
	public boolean m_isLeaf;

	public NEditListTreeNode(String name)
	{
		super(name);
		m_isLeaf = false;
	}

	public NEditListTreeNode(Entry entry)
	{
		super(entry.toString());
		m_entry = entry;
		m_isLeaf = true;
		// The type codes fall into three groups, each with its own subtype table. A type or
		// subtype that is not listed leaves m_icon as it was.
		switch (m_entry.m_iType)
		{
			case 1021:
			case 1022:
			case 1023:
				switch (m_entry.m_iSubType)
				{
					case 1:
						m_icon = m_ncfIcon;
						break;
					case 2:
						m_icon = m_netbasicIcon;
						break;
					case 3:
						m_icon = m_perlIcon;
						break;
				}
				break;
			case 1024:
			case 1025:
			case 1026:
				switch (m_entry.m_iSubType)
				{
					case 1:
						m_icon = m_nlmIcon;
						break;

					case 2:
						m_icon = m_javaIcon;
						break;

					case 4:
					case 5:
						m_icon = m_unloadIcon;
						break;
				}
				break;
			case 1027:
				switch (m_entry.m_iSubType)
				{
					case 3:
						m_icon = m_diskIcon;
						break;

					case 6:
						m_icon = m_fileIcon;
						break;
						
					case 1:
						m_icon = m_osIcon;
						break;
					
					case 7:
						m_icon = m_productIcon;
						break;
						
					case 5:
						m_icon = m_registryIcon;
						break;
						
					case 4:
						m_icon = m_setparamIcon;
						break;		
						
					case 2:
						m_icon = m_ramIcon;
						break;			
				}
				break;
		}

	}

	public boolean canEdit()
	{
		return m_isLeaf;
	}
	
	public boolean isLeaf()
	{
		return m_isLeaf;
	}

	/**
	 * Only the first type group is checked again here, and the result is stored in m_icon. Any
	 * other type returns the icon chosen in the constructor. This reads m_entry, so it relies on
	 * the entry being set.
	 */
	public ImageIcon getIcon()
	{
		switch (m_entry.m_iType)
		{
			case 1021:
			case 1022:
			case 1023:
				switch (m_entry.m_iSubType)
				{
					case 1:
						m_icon = m_ncfIcon;
						return m_icon;
					case 2:
						m_icon = m_netbasicIcon;
						return m_icon;
					case 3:
						m_icon = m_perlIcon;
						return m_icon;
				}
				break;
		}
						
		return m_icon;
	}
	
	/**
	 * Children keep the order in which they are added instead of the sorted order of SMTreeNode;
	 * with three children, the next one goes at index 3.
	 */
	public int getInsertIndex(MutableTreeNode node)
	{
		return getChildCount();
	}

	/**
	 * Every child is cast to NEditListTreeNode and must carry an entry. The entries are written
	 * back to back into buf, in child order.
	 */
	public void write(DataOutputStream buf) throws IOException
	{
		for (Enumeration enumerate = children(); enumerate.hasMoreElements(); )
		{
			((NEditListTreeNode) enumerate.nextElement()).m_entry.Write(buf);
		}
	}

}
