/*
 * Supplies console display names and icons for entries of the packages namespace. An icon comes
 * from a shared utility keyed only by the object type name, so every entry of one type shares an
 * icon. A name depends on the type. The namespace root gets a bundle string. A "Package" entry has
 * its package file opened, the entry name being the file path, and its name read from the file's
 * identification entry. Any other entry is treated as a component, and its name is looked up in
 * the parent package's file. Most read failures fall back to the raw entry name.
 */
package com.novell.application.servman.admin.ssp.classes.packagens;

import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.DisplayNameSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.Icon;

public class SSPNamespaceDisplay implements DisplayIconSnapin, DisplayNameSnapin 
{
	private Shell shell = null;
	private Hashtable icons = new Hashtable();

	public SSPNamespaceDisplay() 
	{
		super();
	}

	public String getSnapinName() 
	{
		return Res.getString("PACKAGES_DISPLAY_NAME");
	}

	public String getSnapinDescription() 
	{
		return Res.getString("PACKAGES_DISPLAY_DESC");
	}
	 
	public boolean initSnapin(InitSnapinInfo info) 
	{	
		shell = info.getShell();
		return true;
	}
	 
	public void shutdownSnapin() 
	{
	}
	 
	public Icon getDisplayIcon(ObjectEntry oe) 
	{
		return getDisplayIcon(oe.getObjectType().getNamespace().getUniqueID(), oe.getObjectType().getName());
	}
 
	/**
	 * namespace_uid is ignored, and the icon depends only on display_type.
	 */
	public Icon getDisplayIcon(String namespace_uid, String display_type) 
	{
		return util.getImageIcon(display_type); 
	}

	public String getDisplayName(String namespace_uid, String entry_name) 
	{
		return entry_name;
	}
	
 	public String getDisplayName(ObjectEntry oe) 
 	{
	 	String displayName=null;
	 	// Type names are compared without regard to case.
	 	if((oe.getObjectType().getName()).equalsIgnoreCase("SSPNamespace"))
	 		displayName = Res.getString("PACKAGES_NAMESPACE_NAME");
		else if((oe.getObjectType().getName()).equalsIgnoreCase("Package"))
		{ 
			try 
			{
				SoftwarePackageFile spf = new SoftwarePackageFile(oe.getName());
				// A null stream means the file has no such stream, and the raw entry name is used
				// instead.
				DataInputStream ds = spf.GetInputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029, "CMF");
				if (ds != null)
				{
					Entry _entry = new Entry();
					try
					{
						// If verification fails, the stream is closed and committed before the
						// exception is rethrown. The outer catch then sets the raw entry name.
						Entry.VerifyStream(ds);
					}
					catch (IOException v)
					{
						spf.CloseInputStream(ds);
						spf.Commit();
						throw v;
					}
					
					try
					{
					// Read each entry
						_entry.Read(ds);					
						switch(_entry.GetType())
						{
							// identification (meta data) entry
							case 1029:
							{
								IdentificationEntry ident = new IdentificationEntry(_entry);
								ident.Read(ds);								
								displayName = ident.m_Name;
							}
							break;
						}
					}
					catch (IOException i)
					{
						if(i instanceof EOFException)
						{
							// end of stream reached
						}
						else
						{
							i.printStackTrace();
						}
					}
						
					// Reached after both a successful read and a caught read error, so the stream
					// is closed and the file committed on both paths.
					spf.CloseInputStream(ds);
					spf.Commit();
				}
				else
				{
					//Could not get read display name.
					displayName = oe.getName();
				}		
			}//end of try
			catch (IOException i) 
			{
				//can't read display name of object
				displayName = oe.getName();
			}
		}
		else
		{
			//it is software package component
			try
			{
				SoftwarePackageFile spf = new SoftwarePackageFile(oe.getParent().getName());
				// The component is looked up by this entry's name inside the parent package's
				// file. The parent's name is that file's path.
				displayName = spf.getComponentName(oe.getName());
				spf.Commit();
			}
			catch(IOException e)
			{
				//can't read display name of object
				displayName = oe.getName();
			}
		}
		return displayName;
 	}
	
	/**
	 * Returning false tells the console that one icon serves all entries of a type, which matches
	 * getDisplayIcon ignoring the entry.
	 */
	public boolean doesIconChangePerEntry(ObjectType ot) 
	{
		return false;
	}
}
