package com.novell.application.console.snapin;

import com.novell.application.console.shell.D;
import com.novell.application.console.shell.Resources;
import com.novell.application.console.shell.ShellNamespace;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;

import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* This class is used to store information about registered snapins. <br>
* RegistrationItem.java<br>
*
*/
public final class RegistrationItem implements Serializable
{
	/**
	 * Shared by every RegistrationItem and keyed by uniqueID. It holds DynamicSnapin instances
	 * that have already been initialized, so loadSnapin reuses one instance per uniqueID instead
	 * of creating a new one.
	 */
	private static Hashtable		dynamicCache;

	private Scope						theScope;
	private String						className;
	private Object						instanceData;
	private String						uniqueID;
	private String						registrarName;
	private String						namespaceUniqueID;
	private boolean					export;
	private transient String		snapinName;
	private transient String		snapinDescription;
	private transient boolean		everBeenLoaded;
	private transient ClassLoader	classLoader;
	private transient Snapin		cacheSnapin;
	private transient boolean		cacheNeedsShutdown;
	private transient Vector		trackedList = new Vector();
	private boolean					isEnabled;
	private int							priority;

	static
	{
		dynamicCache = new Hashtable();
	}

	/**
	 * Default deserialization leaves transient fields at their zero values and does not run field
	 * initializers. trackedList must be rebuilt here, or getSnapins would fail when it adds to the
	 * list.
	 */
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();

		snapinName = null;
		snapinDescription = null;
		everBeenLoaded = false;
		classLoader = null;
		cacheSnapin = null;
		cacheNeedsShutdown = false;
		trackedList = new Vector();
	}

	public void setExport(boolean export)
	{
		this.export = export;
	}

	/**
		Determines if this snapin should export its mapping information.
		@see com.novell.application.console.snapin.RegistrationItem#setExport
		@return true if this snapin should export its mapping information, else false.
		@see com.novell.application.console.snapin.Registrar
	*/
	public boolean getExport()
	{
		return export;
	}

	public boolean isEnabled()
	{
		return isEnabled;
	}

	public void setEnabled(boolean flag)
	{
		isEnabled = flag;
	}

   /**
      Gets the RegistrationItem's Scope object.
      @return the RegistrationItem's Scope
   */
	public Scope getScope()
	{
		return theScope;
	}

	/**
	* Gets the RegistrationItem's class name. For example, "com.novell.application.console.snapin.ExampleSnapinNSP".
	* This is usually useful only for internal TaoNovell use.
	* @return the RegistrationItem's class name.
	*/
	public String getClassName()
	{
		return className;
	}

	public void setRegistrarName(String registrarName)
	{
		this.registrarName = registrarName;
	}

	public String getRegistrarName()
	{
		return registrarName;
	}

	public void setNamespacePriority(int priority)
	{
		this.priority = priority;
	}

	public int getNamespacePriority()
	{
		return priority;
	}

	public static Hashtable getDynamicCache() { return dynamicCache; }

	public Object getInstanceData() { return instanceData; }
	public String getUniqueID() { return uniqueID; }

	/**
	 * Only a snapin that loadAndCache initialized with tracking is shut down. Shutdown errors are
	 * reported, and the cache is emptied either way.
	 */
	public void clearCache()
	{
		if (cacheSnapin != null)
		{
			if (cacheNeedsShutdown)
			{
				try
				{
					cacheSnapin.shutdownSnapin();
				}
				catch (Exception e)
				{
					D.reportSnapinError(e);
				}
			}

			cacheNeedsShutdown = false;
			cacheSnapin = null;
		}
	}

	/**
	 * A failing snapin is reported and the loop goes on, so one error does not stop the others
	 * from shutting down. The list is then replaced, which drops every reference.
	 */
	public void shutdownTrackedSnapins()
	{
		if (trackedList == null)
			return;

		Snapin aSnapin = null;

		Enumeration aEnum = trackedList.elements();

		while (aEnum.hasMoreElements())
		{
			aSnapin = (Snapin)aEnum.nextElement();

			try
			{
				aSnapin.shutdownSnapin();
			}
			catch (Exception e)
			{
				D.reportSnapinError(e);
			}
		}

		trackedList = new Vector();
	}

	public void setClassLoader(ClassLoader classLoader)
	{
		this.classLoader = classLoader;
	}

	public String getNamespaceUniqueID()
	{
		return namespaceUniqueID;
	}

	/**
	 * The shared dynamic instance is returned when one exists. Otherwise the class is loaded
	 * through classLoader, which defaults to this class's loader. On ClassNotFoundException it
	 * falls back to Beans.instantiate. Other load failures are reported and leave aSnapin null.
	 */
	private Snapin loadSnapin()
	{
		Snapin aSnapin = null;

		if ((aSnapin = (Snapin)dynamicCache.get(uniqueID)) == null)
		{
			// Load the registered class.
			if (classLoader == null)
				classLoader = getClass().getClassLoader();

			try
			{
				aSnapin = (Snapin)classLoader.loadClass(className).newInstance();
			}
			catch (ExceptionInInitializerError e)
			{
				D.reportException("ExceptionInInitializerError while loading snapin " + className + " - " + e, e);
			}
			catch (NoSuchMethodError e)
			{
				D.reportException("NoSuchMethodError while loading snapin " + className + " - " + e, e);
			}
			catch (ClassNotFoundException e)
			{
				try
				{
					aSnapin = (Snapin)Beans.instantiate(classLoader, className);
				}
				catch (Exception ex)
				{
					D.out("Exception while loading snapin " + className + " - " + ex);
				}
				catch (NoSuchMethodError ex)
				{
					D.out("NoSuchMethodError while loading snapin " + className + " - " + ex);
				}
			}
			catch (InstantiationException e)
            {
               D.reportException("InstantiationException while loading snapin " + className + " - " + e, e);
			}
			catch (IllegalAccessException e)
			{
				D.reportException("IllegalAccessException while loading snapin " + className + " - " + e, e);
			}
			catch (Exception e)
			{
				D.reportException("Exception while loading snapin " + className + " - " + e, e);
			}
			catch (Error e)
			{
				D.reportException("Error while loading snapin " + className + " - " + e, e);
			}
		}

		// Instance data is pushed on every call, including when the instance comes from
		// dynamicCache.
		if (aSnapin instanceof Template)
			((Template)aSnapin).setInstanceData(instanceData);

		// The name and description are fetched only once. setSnapinName and setSnapinDescription
		// set everBeenLoaded, so values set that way are never overwritten here.
		if (!everBeenLoaded)
		{
			everBeenLoaded = true;

			// Get the snapin name so we don't have to load the snapin every
			//			time someone asks for the name.
			try
			{
				snapinName = aSnapin.getSnapinName();
			}
			catch (Exception e)
			{
				D.reportSnapinError(e);
			}
			// If getSnapinName throws or returns null, the name falls back to uniqueID.
			if (snapinName == null)
				snapinName = uniqueID;

			// Get the snapin description so we don't have to load the snapin every
			// time someone asks for the description.
			try
			{
			snapinDescription = aSnapin.getSnapinDescription();
			}
			catch (Exception e)
			{
				D.reportSnapinError(e);
			}
			if (snapinDescription == null)
				snapinDescription = new String(Resources.getString("NoDescriptionString"));
		}

		return aSnapin;
	}

	/**
	 * Namespace snapins live in ShellNamespace's cache and are initialized once with theInfo. If
	 * that init fails, null is returned and nothing is cached, so the next call tries again.
	 */
	private Snapin loadAndCache(InitSnapinInfo theInfo)
	{
		/*
        Hmmm... namespace snapins need to be init'd here or they wont be tracked down.

        System snapins need to be added to the cache here or every time their entries are requested,
				another version will be created....
		*/
		Snapin aSnapin = null;

		if (cacheSnapin == null)
		{
			if (theScope.getSnapinType().equals(Shell.SNAPIN_NAMESPACE))
			{
				aSnapin = (Snapin)ShellNamespace.getNamespaceCache().get(uniqueID);

				if (aSnapin == null)
				{
					aSnapin = loadSnapin();
					if (aSnapin != null)
					{
						try
						{
							if (!aSnapin.initSnapin(theInfo))
								return null;
						}
						catch (Exception e)
						{
							D.reportSnapinError(e);
							return null;
						}
					}

					ShellNamespace.getNamespaceCache().put(uniqueID, aSnapin);
				}
			}
			else
				aSnapin = loadSnapin();
		}
		else
			aSnapin = cacheSnapin;

		if (aSnapin != null)
		{
			// If this snapin is a Dynamic Snapin, and we have not inited it, init it...
			Object snapinType = theScope.getSnapinType();

			// A dynamic snapin is initialized once with a SNAPIN_DYNAMIC info and then shared
			// through dynamicCache. If init returns false, nothing is cached.
			if (aSnapin instanceof DynamicSnapin && !dynamicCache.containsKey(uniqueID))
			{
				try
				{
					if (!aSnapin.initSnapin(new InitSnapinInfo(MainShell.getInstance(), Shell.SNAPIN_DYNAMIC)))
						return null;
				}
				catch (Exception e)
				{
					D.reportSnapinError(e);
					return null;
				}

				dynamicCache.put(uniqueID, aSnapin);
			}

			// Only cache system snapins.
			if ((snapinType.equals(Shell.SNAPIN_VIEW) || snapinType.equals(Shell.SNAPIN_MAP_OBJECTENTRY) ||
						snapinType.equals(Shell.SNAPIN_DISPLAYICON) || snapinType.equals(Shell.SNAPIN_DISPLAYNAME) ||
						snapinType.equals(Shell.SNAPIN_TOOLBARITEM) || snapinType.equals(Shell.SNAPIN_STATUSBARITEM) ||
						snapinType.equals(Shell.SNAPIN_MENU) || snapinType.equals(Shell.SNAPIN_MAP_OBJECTENTRY)) &&
					cacheSnapin == null)
			{
				if (!(aSnapin instanceof DynamicSnapin))
				{
					if (theInfo != null)
					{
						// With tracking, the snapin is initialized before it is cached and flagged
						// so clearCache shuts it down. Without tracking, it is cached without init
						// and never shut down by clearCache.
						if (theInfo.getTracking())
						{
							try
							{
								if (!aSnapin.initSnapin(theInfo))
									return null;

								cacheSnapin = aSnapin;
								cacheNeedsShutdown = true;
							}
							catch (Exception e)
							{
								D.reportSnapinError(e);
								return null;
							}
						}
						else
							cacheSnapin = aSnapin;
					}
					else
						cacheSnapin = aSnapin;
				}
			}
		}

		return aSnapin;
	}

	/**
		Checks if a particular snapin is a native snapin.
      @param theInfo the information for this snapin.
		@return true if the supplied snapin is a snapin that is not derived from DynamicSnapin, else false.
		@see com.novell.application.console.snapin.DynamicSnapin#doSnapinsExist
	*/

	public boolean checkNonDynamicSnapins(InitSnapinInfo theInfo)
	{
		// When mapping export is requested, items not marked for export are skipped.
		if (theInfo != null)
		{
			if (theInfo.exportMapping && !export)
				return false;
		}

		Snapin aSnapin = null;

		if ((aSnapin = loadAndCache(theInfo)) == null)
			return false;

		if (aSnapin instanceof DynamicSnapin)
			return false;
		else
			return true;
	}

	/**
		Checks to see if a snapin is dynamic.
      @param theInfo the information for this snapin.
		@return true if the supplied snapin is derived from DynamicSnapin and will return at least one non-null Snapin from an invocation of getSnapins() using the supplied information.
		@see com.novell.application.console.snapin.DynamicSnapin#doSnapinsExist
	*/
	public boolean checkDynamicSnapins(InitSnapinInfo theInfo)
	{
		if (theInfo != null)
		{
			if (theInfo.exportMapping && !export)
				return false;
		}

		Snapin aSnapin = null;

		if ((aSnapin = loadAndCache(theInfo)) == null)
			return false;

		if (aSnapin instanceof DynamicSnapin)
		{
			SnapinContext	aContext	= null;

			// With a null theInfo, doSnapinsExist receives a null context.
			if (theInfo != null)
			{
				aContext = theInfo.getSnapinContext();
			}

			return ((DynamicSnapin)aSnapin).doSnapinsExist(theScope, aContext);
		}
		else
			return false;
	}

	/**
	 * Never returns null; failures give an empty array. With tracking, a slot whose init fails is
	 * set to null, so callers must expect null entries.
	 */
	public Snapin[] getSnapins(InitSnapinInfo theInfo)
	{
		if (theInfo != null)
			if (theInfo.exportMapping && !export)
				return new Snapin[0];

		Snapin	aSnapin = null;
		Snapin	sa [] = new Snapin[0];

		theScope.getSnapinType();

		if ((aSnapin = loadAndCache(theInfo)) == null)
			return sa;

		// *********** These snapins are never cached ***************

		boolean			dynamic = aSnapin instanceof DynamicSnapin;

		if (dynamic)
		{
			try
			{
				SnapinContext aContext = null;

				if (theInfo != null)
				{
					aContext = theInfo.getSnapinContext();
				}

				try
				{
					sa = ((DynamicSnapin)aSnapin).getSnapins(theScope, aContext);
				}
				catch (Exception e)
				{
					D.reportException( "Exception while calling getSnapins() for snapin " +
                                        aSnapin.getClass().getName() + " - " + e, e);
				}
				catch (Error e)
				{
					D.reportException(  "Error while calling getSnapins() for snapin " +
                                        aSnapin.getClass().getName() + " - " + e, e);
				}

				// A null result, or an exception from a dynamic getSnapins, becomes an empty
				// array.
				if (sa == null)
					sa = new Snapin[0];
			}
			catch (Exception e)
			{
				D.reportSnapinError(e);
			}
		}
		else
		{
			sa = new Snapin[1];
			sa[0] = aSnapin;
		}

		if (theInfo != null)
		{
			if (theInfo.getTracking())
			{
				// Only cache/track system snapins.
				shutdownTrackedSnapins();

				// If a cache entry has been made, that means we've contructed a snapin
				//		for this RegistrationItem object and so should leave everything in
				//		the cache and not track anything...
				if ((cacheSnapin == null && !theScope.getSnapinType().equals(Shell.SNAPIN_NAMESPACE)) || dynamic)
				{
					for (int i = 0; i < sa.length; i++)
					{
						D.assert_(sa[i] != null);

						if (sa[i] != null)
						{
							try
							{
								if (sa[i].initSnapin(theInfo))
									trackedList.addElement(sa[i]);
								else
									sa[i] = null;
							}
							catch (Exception e)
							{
								D.reportSnapinError(e);
								sa[i] = null;
							}
						}
					}
				}
			}
		}

		return sa;
	}

	/**
		Gets the snapin's name
		@return the name of the snapin
	*/
	public String getSnapinName()
	{
		// The first call may instantiate the snapin class just to read its name.
		if (!everBeenLoaded)
			loadSnapin();

		return this.snapinName;
	}

	/**
		Gets the snapin's description
		@return the description of the snapin
	*/
	public String getSnapinDescription()
	{
		if (!everBeenLoaded)
			loadSnapin();

		return this.snapinDescription;
	}

	/**
		Sets the snapin's name
		@param snapinName the name of the snapin
	*/
	public void setSnapinName(String snapinName)
    {
      // Marking the item as loaded keeps getSnapinName from loading the class, and stops a later
      // load from replacing this value.
      everBeenLoaded = true;
 	   this.snapinName = snapinName;
    }

	/**
		Sets the snapin's description
		@param snapinDescription the snapin's description
	*/
   public void setSnapinDescription(String snapinDescription)
    {
      everBeenLoaded = true;
 	   this.snapinDescription = snapinDescription;
    }

	/**
		This constructor is used to create a new RegistrationItem.
		@param theScope The scope for the snapin.
		@param className the full class name for the snapin.
	*/
	public RegistrationItem(Scope theScope, String className)
	{
		this(theScope, className, (Object)null);
	}

	/**
		This constructor is used to create a new RegistrationItem.
		@param theScope The scope for the snapin.
		@param className the full class name for the snapin.
		@param export an indication of whether this snapin should export its mapping information or not.
	*/
	public RegistrationItem(Scope theScope, String className, boolean export)
	{
		// The export flag is applied after delegation, because the three-argument constructor does
		// not set it.
		this(theScope, className, (Object)null);
		setExport(export);
	}

	/**
		This constructor is used to create a new RegistrationItem.
		@param theScope The scope for the snapin.
		@param className the full class name for the snapin.
		@param instanceData the instance data for this snapin.
	*/
	public RegistrationItem(Scope theScope, String className, Object instanceData)
	{
		this.theScope = theScope;
		this.className = className;
		this.instanceData = instanceData;
		// uniqueID is className followed by instanceData's string form. For example, "a.B" with
		// instance data 7 gives "a.B7"; without instance data it is just "a.B".
		this.uniqueID = className;

		if (instanceData != null)
			uniqueID += instanceData;
	}


	public RegistrationItem(Scope theScope, String className, Object instanceData, String namespaceUniqueID)
	{
		this.theScope = theScope;
		this.className = className;
		this.instanceData = instanceData;
		// Here a null instanceData is appended as "null", so "a.B" yields "a.Bnull", a different
		// key from the three-argument constructor.
		this.uniqueID = new String(className + instanceData);
		this.namespaceUniqueID	= namespaceUniqueID;
	}
}
