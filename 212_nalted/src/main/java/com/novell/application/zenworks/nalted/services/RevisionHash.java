/*
 * Holds a snapshot of revision counters for a folder's applications and for the sites those
 * applications distribute to. The counters live in two Hashtables that map a DN string to an
 * Integer revision. The folder constructor fills them from directory attributes, or the add
 * methods fill them by hand. A snapshot can be written to and read back from an object stream and
 * compared with sameRevisionHash, which tells whether any application or site changed between two
 * snapshots.
 */
package com.novell.application.zenworks.nalted.services;

import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.service.nds.NdsCounter;
import com.novell.service.nds.NdsDistinguishedName;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

public class RevisionHash implements Serializable
{
	/**
	 * Keys must be Strings, because sameRevisionHash casts every key to String.
	 */
	private Hashtable nal_Revision_Hash = new Hashtable();
	private Hashtable site_Revision_Hash = new Hashtable();


	public RevisionHash()
	{
	}//constructor

	/**
	 * Any failed lookup, for the folder, an application or a site, throws NamingException out of
	 * the constructor, leaving no partly built object for the caller.
	 */
	public RevisionHash(String treeName, String folderDN, DirContext cntxt) throws NamingException
	{
		//Collect the revision numbers of the folder's applications and their sites
		DirContext ctx = null;
		ctx = (DirContext)cntxt.lookup(folderDN);
		if (ctx != null)
		{
			Enumeration appList = (Enumeration)NDSUtils.ReadAttributeValues((DirContext)ctx, "", "zenapptedApplicationList");

			if (appList != null)
			{
				while (appList.hasMoreElements())
				{
					String appDN = ((NdsDistinguishedName)appList.nextElement()).getDistinguishedName();

					if (appDN != null)
					{

						//Save application Revision numbers
						DirContext appCtx = (DirContext)cntxt.lookup(appDN);
						Enumeration appRevList = (Enumeration)NDSUtils.ReadAttributeValues((DirContext)appCtx, "", "Revision");
						if (appRevList != null)
						{
							// Only the first value of the Revision attribute is used, narrowed to
							// int and boxed so that it can be stored in the Hashtable.
							Integer tempRev = new Integer((int)((NdsCounter)appRevList.nextElement()).intValue());  //must use Integer object... wrapper class
							nal_Revision_Hash.put(appDN, tempRev);
						}	
									
						//Save site list
						Enumeration siteList = (Enumeration)NDSUtils.ReadAttributeValues((DirContext)appCtx, "", "zenapptedSiteDistributionList");
						if (siteList != null)
						{
							while (siteList.hasMoreElements())
							{	
								String siteDN = ((NdsDistinguishedName)siteList.nextElement()).getDistinguishedName();
								if (siteDN != null)
								{
									DirContext siteCtx = (DirContext)cntxt.lookup(siteDN);
									Enumeration siteRevList = (Enumeration)NDSUtils.ReadAttributeValues((DirContext)siteCtx, "", "Revision");

									if (siteRevList != null)
									{
										Integer tempRev = new Integer((int)((NdsCounter)siteRevList.nextElement()).intValue());
										// A site listed by several applications is stored once,
										// and each later put overwrites the earlier revision under
										// the same DN.
										site_Revision_Hash.put(siteDN, tempRev);
									}	
								}//if
							}//while
						}//if
					}//outer if			
				}//while
			}//if
		}//if
	}//constructor
	public int nalSize(){return nal_Revision_Hash.size();}
	public int siteSize(){return site_Revision_Hash.size();}
	
	public Hashtable getNal_Revision_Hashtable(){return nal_Revision_Hash;}
	public Hashtable getSite_Revision_Hashtable(){return site_Revision_Hash;}
	
	public Enumeration getNalKeys(){return nal_Revision_Hash.keys();}
	public Enumeration getSiteKeys(){return site_Revision_Hash.keys();}
	
	public Object addToNalTable(Object key, Object value) { return nal_Revision_Hash.put(key, value);}
	public Object addToSiteTable(Object key, Object value) { return site_Revision_Hash.put(key, value);}
	
	/**
	 * Returns null when the DN has no entry.
	 */
	public Integer getNalRevNum(Object key) { return (Integer)nal_Revision_Hash.get(key); }
	public Integer getSiteRevNum(Object key) { return (Integer)site_Revision_Hash.get(key); }
	
	public void read(ObjectInputStream targetOS) throws ClassNotFoundException, IOException
	{
		readObject(targetOS);
	}
	
	/**
	 * Flushes and then closes the stream, so the written data is complete on return and the stream
	 * cannot be used again.
	 */
	public void write(ObjectOutputStream targetIS) throws IOException
	{
		writeObject(targetIS);
		targetIS.close();
	}
	
	/**
	 * Being a private readObject(ObjectInputStream), this is also the hook Java serialization
	 * calls when a RevisionHash is deserialized. The two tables must be read in the same order
	 * writeObject writes them: applications first, then sites.
	 */
	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException
	{ 
		
		nal_Revision_Hash = (Hashtable)in.readObject();
		site_Revision_Hash = (Hashtable)in.readObject();
		
	}//readObject
	
	/**
	 * write() also closes the stream, so nothing can be written after a RevisionHash that is
	 * written through write().
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{ 
		// The order of these two writes is the format readObject expects.
		out.writeObject(nal_Revision_Hash);
		out.writeObject(site_Revision_Hash);
		out.flush();
	}//writeObject
	
	
	//Check whether two hash of revision number RevisionHash are the same
	public static boolean sameRevisionHash(RevisionHash r1, RevisionHash r2)
	{
		String tempKey;
		if (r1.nalSize() != r2.nalSize()) return false;
		if (r1.siteSize() != r2.siteSize()) return false;
		
		Hashtable nalHash1 = r1.getNal_Revision_Hashtable();
		Hashtable nalHash2 = r2.getNal_Revision_Hashtable();
		Enumeration keys = nalHash1.keys();
		
		tempKey = null;
		while (keys.hasMoreElements())
		{
			tempKey = (String)keys.nextElement();
			if (!nalHash2.containsKey(tempKey))
				return false;
			if (!nalHash1.get(tempKey).equals(nalHash2.get(tempKey)))
				return false;
		}//while
		
		Hashtable siteHash1 = r1.getSite_Revision_Hashtable();
		Hashtable siteHash2 = r2.getSite_Revision_Hashtable();
		keys = siteHash1.keys();
		
		while (keys.hasMoreElements())
		{
			tempKey = (String)keys.nextElement();
			if (!siteHash2.containsKey(tempKey))
				return false;
			if (!siteHash1.get(tempKey).equals(siteHash2.get(tempKey)))
				return false;
		}//while
		
		return true;
	}//sameRevisionHash
	
	/**
	 * Compares two snapshots before and after writing one to a fixed file and reading it back into
	 * the empty one. The first comparison is false because the sizes differ (2 against 0). The
	 * second comparison is true once the read has restored equal tables.
	 */
	public static void main(String args[])
	{
		System.out.println("We are Running");
		RevisionHash re = new RevisionHash();
		RevisionHash r = new RevisionHash();
		re.addToNalTable("app1.org", new Integer(5));
		re.addToNalTable("app2.org", new Integer(1));
		re.addToSiteTable("site1.org", new Integer(3));
		re.addToSiteTable("site2.org", new Integer(4));
		RevisionHash.sameRevisionHash(re, r);
		try
		{
			re.write(new ObjectOutputStream(new FileOutputStream("d:\\temp\\nalrev.dat")));
			FileInputStream fin = new FileInputStream("d:\\temp\\nalrev.dat");
			try
			{
				r.readObject(new ObjectInputStream(fin));
			}
			finally
			{
				fin.close();
			}
			RevisionHash.sameRevisionHash(re, r);
			
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
		}
	}//main
}
