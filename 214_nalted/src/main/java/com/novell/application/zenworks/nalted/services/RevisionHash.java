/*
 * Records the revision of a distribution object and of each application it lists, so a cached
 * build can be compared with the directory. The constructor reads current revisions from the
 * directory, and read/write move the table and the distribution revision through object streams.
 * sameRevisionHash decides whether the stored state is still current or the distribution must be
 * rebuilt.
 */
package com.novell.application.zenworks.nalted.services;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.installwizard.dsutil.UndefinedValueException;
import com.novell.application.zenworks.services.namespace.NamespaceUtils;
import com.novell.application.zenworks.ted.util.TEDUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class RevisionHash implements Serializable
{
	/**
	 * Maps each application DN to its Integer revision.
	 */
	private Hashtable nal_Revision_Hash = new Hashtable();
	private int distributionRevision;

	public RevisionHash()
	{
	}

	/**
	 * Builds from the directory: each non-null DN in the distribution's zenapptedApplicationList
	 * that resolves to an entry adds its Revision attribute. With a null distributionOE the table
	 * stays empty and the revision stays 0.
	 */
	public RevisionHash(String newDistributor, ObjectEntry distributionOE)
		throws SPIException, NamespaceException, UndefinedValueException
	{
		String app_dn = null;
		ObjectEntry app_oe = null;
		Integer revision;

		if (distributionOE != null)
		{
			AdminNamespace ns = (AdminNamespace)distributionOE.getNamespace();
			String applist[] = NamespaceUtils.getStringValues(distributionOE, 
							"zenapptedApplicationList");

			for (int i = 0; i < applist.length; i++)
			{
				app_dn = null;
				app_dn = applist[i];
				if (app_dn != null)
				{
					app_oe = null;
					app_oe = ns.getObjectEntry(app_dn);
					if (app_oe != null)
					{
						revision = new Integer(NamespaceUtils.getIntegerValue(app_oe, 
							"Revision"));

						nal_Revision_Hash.put(app_dn, revision);
					}
				}
			}
			this.distributionRevision = NamespaceUtils.getIntegerValue(distributionOE, 
							"Revision");
		}
	}

	public int getDistributionRevision()
	{
		return (this.distributionRevision);
	}

	public int nalSize()
	{
		return nal_Revision_Hash.size();
	}

	public Hashtable getNal_Revision_Hashtable()
	{
		return (nal_Revision_Hash);
	}

	public Enumeration getNalKeys()
	{
		return nal_Revision_Hash.keys();
	}

	public Object addToNalTable(Object key, Object value)
	{
		return (nal_Revision_Hash.put( key, value));
	}
  
	public Integer getNalRevNum(Object key)
	{
		// look up in nal_Revision_Hash to get the revision for
		// a particular application
		return ((Integer)nal_Revision_Hash.get(key));
	}

	public void read(ObjectInputStream ois)
		throws IOException, 
			   ClassNotFoundException
	{
		readObject(ois);
	}

	public void write(ObjectOutputStream oos)
		throws IOException
	{
		writeObject(oos);
	}

	/**
	 * The serialized layout is the table object followed by one int. Both read/write and Java
	 * serialization of a RevisionHash go through these two hooks, so they must keep the same
	 * order.
	 */
	private void readObject(ObjectInputStream ois)
		throws IOException, 
			   ClassNotFoundException
	{
		nal_Revision_Hash = (Hashtable)ois.readObject();
		this.distributionRevision = ois.readInt();
	}

	/**
	 * The stream is flushed and closed after writing, so write must be the last use of that
	 * stream.
	 */
	private void writeObject(ObjectOutputStream oos)
		throws IOException
	{
		oos.writeObject(nal_Revision_Hash);
		oos.writeInt(this.distributionRevision);
		oos.flush();
		oos.close();
	}

	/**
	 * Returns false, meaning rebuild, when the new distribution revision is higher, when any
	 * application in the new table is missing from the old one, or when any application's new
	 * revision is higher. Lower revisions and applications found only in the old table are
	 * ignored. With equal distribution revisions and old {A=3, B=5}, new {A=4} gives false and new
	 * {A=2} gives true.
	 */
	public static boolean sameRevisionHash(RevisionHash newRevHash, RevisionHash oldRevHash)
	{
		if (newRevHash.getDistributionRevision() > oldRevHash.getDistributionRevision())
		{
			TEDUtil.devTrace("DS Revision is greater than Cached Revision for the distribution object- Will rebuild.");
			return (false);
		}

		Hashtable newRev = newRevHash.getNal_Revision_Hashtable();
		Hashtable oldRev = oldRevHash.getNal_Revision_Hashtable();
		String app_dn;
		Enumeration keys = newRev.keys();
		Integer newVal = null;
		Integer oldVal = null;
	
		while (keys.hasMoreElements())
		{
			app_dn = null;	
			app_dn = (String)keys.nextElement();
			if (oldRev.containsKey(app_dn))
			{
				// The values are compared as ints, parsed from their string form.
				newVal = new Integer(newRev.get(app_dn).toString());
				oldVal = new Integer(oldRev.get(app_dn).toString());

				if (newRev.get(app_dn).equals(oldRev.get(app_dn)) == false)
				{
					if (newVal.intValue() > oldVal.intValue())
					{
						TEDUtil.devTrace("DS Revision is greater than Cached Revision for the application object- Will rebuild.");
						return (false);
					}
				}
				continue;
			}
			else
			{
				return (false);
			}
		}

		return (true);
	}


	/**
	 * Loads a saved revision table from a fixed file and prints any failure.
	 */
	public static void main(String[] args)
	{
		RevisionHash rh = new RevisionHash();

		try (FileInputStream fis = new FileInputStream("d:\\nalrevs.dat");
			 ObjectInputStream ois = new ObjectInputStream(fis))
		{
			rh.readObject(ois); 
		}
		catch (Exception re)
		{
			System.out.println(re.toString());
		}
	}
}
