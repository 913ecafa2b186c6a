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
 * This class represents a single snapin to be made available to the shell.
 * It contains everything needed to create an instance of the snapin to be
 * initialized by <code>Snapin.initSnapin()</code>. It also contains provisions
 * for caching all instances of a particular snapin (as opposed to multiple
 * instances of the same snapin, as in the case of the namespace snapins).
 */
public final class RegistrationItem implements Serializable
{
	/* These methods are here to ensure that the transient fields are
	 * initialized with the necessary values. These values won't get
	 * serialized but should get created the first time the deserialized
	 * object is used.
	 */
	private void readObject(ObjectInputStream in)
		throws IOException, ClassNotFoundException
	{
		// Field initializers do not run during deserialization, so every transient field is reset
		// here after the saved fields are read. Without line 43 the tracked list would be null.
		in.defaultReadObject();
		// Now initialize the transient fields back to their default values.
		this.snapinName = null;
		this.snapinDescription = null;
		this.everBeenLoaded = false;
		this.classLoader = null;
		this.cacheSnapin = null;
		this.cacheNeedsShutdown = false;
		this.trackedList = new Vector();
	}

	/**
	 * This constructor builds the snapin with no context. The Priority defaults
	 * to zero.
	 *
	 * @param theScope a value of Scope
	 * @param className a value of String
	 */

	public RegistrationItem(Scope theScope, String className)
	{
		// Null instance data here leaves the unique ID equal to the class name alone.
		this(theScope, className, null);
	}

	/**
	 * This constructor builds the snapin with the context of Instance data.
	 * The Priority defaults to zero.
	 *
	 * @param theScope a value of Scope
	 * @param className a value of String
	 * @param instanceData an Object containing the Instance data
	 */

	public RegistrationItem(Scope theScope, String className,
				Object instanceData)
	{
		this.theScope = theScope;
		this.className = className;
		this.instanceData = instanceData;
		// The unique ID is the class name followed by the string form of the instance data. For
		// example, class x.Y with instance data "abc" gives "x.Yabc", and with no instance data it
		// gives "x.Y".
		this.uniqueID = className;
		if (instanceData != null)
		{
			this.uniqueID = this.uniqueID + instanceData;
		}
	}

	/**
	 * This constructor builds the snapin with Instance data and a namespace
	 * unique ID. The unique ID is always the class name followed by the
	 * Instance data, even when the Instance data is null.
	 *
	 * @param theScope a value of Scope
	 * @param className a value of String
	 * @param instanceData an Object containing the Instance data
	 * @param namespaceUniqueID the namespace unique ID
	 */

	public RegistrationItem(Scope theScope, String className,
				Object instanceData, String namespaceUniqueID)
	{
		this.theScope = theScope;
		this.className = className;
		// The ID below always appends the instance data, so null adds the text "null". Class x.Y
		// then gives "x.Ynull" here but "x.Y" from the other constructors.
		this.instanceData = instanceData;
		// Everyone defining a new snapin of the same
		// class name and instanceData results in the snapin being only
		// initialized once to the shell.
		this.uniqueID = new String(className + instanceData);
		this.namespaceUniqueID = namespaceUniqueID;
	}

	/**
	 * Set the exportMap flag on this RegistrationItem, false means while
	 * exporting do not map this RegistrationItem object. The default is false.
	 *
	 * @param bFlag a value of boolean
	 */
	public void setExport(boolean bFlag)
	{
		export = bFlag;
	}

	/**
	 * Get the export status of this RegistrationItems.
	 *
	 * @return true means this RegistrationItems can be exported, false means
	 *	not.
	 */
	public boolean getExport()
	{
		return export;
	}

	/**
	 * Get's the isEnabled value.
	 *
	 * @return boolean value of isEnabled
	 */
	public boolean isEnabled()
	{
		return isEnabled;
	}

	/**
	 * Set isEnabled value.
	 *
	 * @param value a boolean value to indicate if this is enabled.
	 */
	public void setEnabled(boolean value)
	{
		isEnabled = value;
	}

	/**
	 * Get the scope for this RegistrationItem.
	 *
	 * @return this snapin's scope
	 */
	public Scope getScope()
	{
		return theScope;
	}

	/**
	 * Get the class name for this RegistrationItem
	 *
	 * @return the class name for the snapin
	 */
	public String getClassName()
	{
		return className;
	}

	/**
	 * Set registrar name for this RegistrationItem
	 *
	 * @param name the name of the item who registered this snapin.
	 */
	public void setRegistrarName(String name)
	{
		registrarName = name;
	}

	/**
	 * Get registrar name for this RegistrationItem
	 *
	 * @return value of the name of the registrar
	 */
	public String getRegistrarName()
	{
		return registrarName;
	}

	/**
	 * Set the namespace priority for the namespace snapin.
	 *
	 * @param priority a value of int
	 */
	public void setNamespacePriority(int priority)
	{
		this.priority = priority;
	}

	/**
	 * Get the namespace priority.
	 *
	 * @return the priority
	 */
	public int getNamespacePriority()
	{
		return priority;
	}

	/**
	 * Get the cache for dynamic snapins.
	 *
	 * @return a Hashtable.
	 */
	static public Hashtable getDynamicCache()
	{
		return dynamicCache;
	}

	/**
	 * Get the baggage that will be passed back and forth between the snapin and
	 * shell.
	 *
	 * @return the baggage object
	 */
	public Object getInstanceData()
	{
		return instanceData;
	}

	/**
	 * Get the unique id for this RegistrationItem. This is essential to
	 * preventing the same snapin/instanceData combo from getting initialized to
	 * the namespace twice.
	 *
	 * @return a value of String
	 */
	public String getUniqueID()
	{
		return uniqueID;
	}

	/**
	 * Reset the caches, shutting down the cached snapin if it was initialized
	 * for tracking.
	 */
	public void clearCache()
	{
		// Only a snapin that was initialized under tracking is shut down. An untracked cached
		// snapin is simply dropped. A failing shutdown is reported, and the cache is still
		// cleared.
		if (cacheSnapin != null)
		{
			if (cacheNeedsShutdown == true)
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
	 * Shutdown the tracked snapins for this RegistrationItem and start a new
	 * tracked list.
	 */
	public void shutdownTrackedSnapins()
	{
		// With no list there is nothing to shut down, and no new list is created.
		if (trackedList == null)
		{
			return;
		}
		else
		{
			Snapin snapin = null;

			for (Enumeration e = trackedList.elements();
				e.hasMoreElements();)
			{
				snapin = (Snapin) e.nextElement();
				// Each failure is reported and the loop goes on, so one bad snapin does not keep
				// the others running.
				try
				{
					snapin.shutdownSnapin();
				}
				catch (Exception ex)
				{
					D.reportSnapinError(ex);
				}
			}
		}
		// Now start with a fresh tracked list.
		trackedList = new Vector();
	}

	/**
	 * Set a classLoader for this RegistrationItem.
	 *
	 * @param classLoader the new class loader to be used to load this snapin.
	 */
	public void setClassLoader(ClassLoader classLoader)
	{
		this.classLoader = classLoader;
	}

	/**
	 * This method returns the namespace unique ID for this snapin.
	 *
	 * @return the namespace unique ID
	 */
	public String getNamespaceUniqueID()
	{
		return namespaceUniqueID;
	}

	/**
	 * Handles the loading of the actual snapins. All necessary error reporting
	 * is performed by this method.
	 *
	 * @return the actual Snapin object
	 */
	private Snapin loadSnapin()
	{
		Snapin snapin = null;

		// A dynamic snapin already initialized under this ID is reused instead of creating a new
		// instance.
		snapin = (Snapin) RegistrationItem.dynamicCache.get(uniqueID);
		if (snapin == null)
		{
			// The chosen loader is stored, so later loads of this item use the same one.
			if (classLoader == null)
			{
				classLoader = this.getClass().getClassLoader();
			}
			try
			{
				// This needs an accessible no-argument constructor. Any failure below leaves the
				// snapin null.
				snapin = (Snapin) classLoader.loadClass(className).newInstance();
			}
			catch (java.lang.ExceptionInInitializerError e)
			{
				D.reportException("ExceptionInInitializerError while loading snapin " + className + " - " + e, e);
			}
			catch (NoSuchMethodError e)
			{
				D.reportException("NoSuchMethodError while loading snapin " + className + " - "
						+ e, e);
			}
			catch (ClassNotFoundException e)
			{
				try
				{
					// On ClassNotFoundException the item is retried through Beans.instantiate with
					// the same loader. Failures here are only logged.
					snapin = (Snapin) Beans.instantiate(classLoader, className);
				}
				catch (Exception e2)
				{
					D.out("Exception while loading snapin " + className + " - " + e2);
				}
				catch (NoSuchMethodError e2)
				{
					D.out("NoSuchMethodError while loading snapin " + className + " - "
							+ e2);
				}
			}
			catch (InstantiationException e)
			{
				D.reportException("InstantiationException while loading snapin " + className + " - "
						+ e, e);
			}
			catch (IllegalAccessException e)
			{
				D.reportException("IllegalAccessException while loading snapin " + className + " - "
						+ e, e);
			}
			catch (Exception e)
			{
				D.reportException("Exception while loading snapin " + className + " - " + e, e);
			}
		}
		// A template receives this item's instance data on every load, including when it comes
		// from the dynamic cache.
		if (snapin instanceof Template)
		{
			Template template = (Template) snapin;

			template.setInstanceData(instanceData);
		}

		// Remember the name and description the first time a snapin is loaded.
		if (everBeenLoaded == false)
		{
			everBeenLoaded = true;
			// The flag is set before the lookups, so a failing name or description is never
			// retried. If loading failed, the calls throw NullPointerException, which is reported,
			// and the fallbacks below apply.
			try
			{
				snapinName = snapin.getSnapinName();
			}
			catch (Exception e)
			{
				D.reportSnapinError(e);
			}
			if (snapinName == null)
			{
				// The unique ID stands in for a missing name.
				snapinName = uniqueID;
			}
			try
			{
				snapinDescription = snapin.getSnapinDescription();
			}
			catch (Exception e)
			{
				D.reportSnapinError(e);
			}
			if (snapinDescription == null)
			{
				snapinDescription = new
						   String(Resources.getString("NoDescriptionString"));
			}
		}

		return snapin;
	}


	/**
	 * Handles the loading and caching of the actual snapins that are to be made
	 * available to the Shell. All necessary error reporting is performed by
	 * this method. This particular method is called by every caller who wants
	 * to look at or make use of a registered snapin. If the snapin hasn't been
	 * loaded yet, this method takes care of that. If the item has already been
	 * loaded, the cached snapin is returned. This particular method performs
	 * the necessary caching and initialization of the registered snapins.
	 *
	 * @param info the initialization information
	 * @return the appropriate snapin as stated
	 *	by the method description
	 */
	private Snapin loadAndCache(InitSnapinInfo info)
	{
		Snapin snapin = null;
		if (cacheSnapin == null)
		{
			// If we are in namespace mode, we have to check our our namespace
			// cache.
			if (theScope.getSnapinType().equals(Shell.SNAPIN_NAMESPACE))
			{
				snapin = (Snapin) ShellNamespace.getNamespaceCache().get(uniqueID);
				if (snapin == null)
				{
					snapin = loadSnapin();
					if (snapin != null)
					{
						try
						{
							// On false or an exception nothing is cached, so a later call loads
							// and initializes again.
							if (snapin.initSnapin(info) == false)
							{
								return null;
							}
						}
						catch (Exception e)
						{
							D.reportSnapinError(e);
							return null;
						}
					}
					// A class that failed to load is not cached (the table takes no null).
					if (snapin != null)
						ShellNamespace.getNamespaceCache().put(uniqueID, snapin);
				}
			}
			else
			{
				snapin = loadSnapin();
			}
		}
		else
		{
			snapin = cacheSnapin;
		}

		if (snapin != null)
		{
			Object snapinType = theScope.getSnapinType();

			// A dynamic snapin is initialized only the first time, before it
			// goes into the dynamic cache.
			if (snapin instanceof DynamicSnapin)
			{
				// The dynamic snapin is initialized with the main shell and SNAPIN_DYNAMIC, not
				// with the caller's info. It is cached only on success; an exception from
				// initSnapin counts as a failure.
				if (dynamicCache.containsKey(uniqueID) == false)
				{
					try
					{
						if (snapin.initSnapin(new InitSnapinInfo
						    (MainShell.getInstance(), Shell.SNAPIN_DYNAMIC)) == false)
						{
							return null;
						}
					}
					catch (Exception e)
					{
						D.reportSnapinError(e);
						return null;
					}
					dynamicCache.put(uniqueID, snapin);
				}
			}

			// Only cache non-dynamic snapins of these types.
			if ((snapinType.equals(Shell.SNAPIN_VIEW)
			  || snapinType.equals(Shell.SNAPIN_MAP_OBJECTENTRY)
			  || snapinType.equals(Shell.SNAPIN_DISPLAYICON)
			  || snapinType.equals(Shell.SNAPIN_DISPLAYNAME)
			  || snapinType.equals(Shell.SNAPIN_TOOLBARITEM)
			  || snapinType.equals(Shell.SNAPIN_STATUSBARITEM)
			  || snapinType.equals(Shell.SNAPIN_MENU)
			  || snapinType.equals(Shell.SNAPIN_MAP_OBJECTENTRY))
			  && (cacheSnapin == null)
			  && !(snapin instanceof DynamicSnapin))
			{
				// With tracking, the snapin is initialized with the caller's info and marked for
				// shutdown in clearCache. Otherwise it is cached without being initialized here.
				if (info != null)
				{
					if (info.getTracking() == true)
					{
						try
						{
							if (snapin.initSnapin(info) == false)
							{
								return null;
							}
							else
							{
								cacheSnapin = snapin;
								cacheNeedsShutdown = true;
							}
						}
						catch (Exception e)
						{
							D.reportSnapinError(e);
							return null;
						}
					}
					else
					{
						cacheSnapin = snapin;
					}
				}
				else
				{
					cacheSnapin = snapin;
				}
			}
		}
		return snapin;
	}

	/**
	 * Check the non dynamic snapins for this RegistrationItem. Returns true if
	 * there exists non-dynamic snapin(s) for this RegistrationItem.
	 *
	 * @param snapinContext the Context for the snapin
	 *	whose children are being checked.
	 * @return true if this snapin is loadable. false otherwise.
	 */
	public boolean checkNonDynamicSnapins(InitSnapinInfo snapinContext)
	{
		Snapin snapin = null;

		if (snapinContext != null)
		{
			// During export mapping, an item not marked for export is skipped without being
			// loaded.
			if (snapinContext.exportMapping == true)
			{
				if (export == false)
				{
					return false;
				}
			}
		}

		// Nothing could be loaded.
		if ((snapin = this.loadAndCache(snapinContext)) == null)
		{
			return false;
		}

		// Dynamic snapins are answered by checkDynamicSnapins instead.
		if (snapin instanceof DynamicSnapin)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Check the dynamic snapins for this RegistrationItem. Returns true if
	 * there exists dynamic snapin(s) for this RegistrationItem.
	 *
	 * @param snapinContext the Context for the snapin
	 *	whose children are being checked.
	 * @return true if the dynamic snapin reports that snapins exist
	 */

	public boolean checkDynamicSnapins(InitSnapinInfo snapinContext)
	{
		Snapin snapin = null;

		if (snapinContext != null)
		{
			if (snapinContext.exportMapping == true)
			{
				if (export == false)
				{
					return false;
				}
			}
		}

		// Nothing could be loaded.
		if ((snapin = this.loadAndCache(snapinContext)) == null)
		{
			return false;
		}

		if (snapin instanceof DynamicSnapin)
		{
			// With no caller info, the dynamic snapin is asked with a null context.
			SnapinContext nullContext = null;

			if (snapinContext != null)
			{
				nullContext = snapinContext.getSnapinContext();
			}
			return ((DynamicSnapin) snapin).doSnapinsExist(theScope,
								nullContext);
		}
		else
		{
			return false;
		}
	}

	/**
	 * Return the appropriate snapin array for this RegistrationItem. This could
	 * be zero or more snapins. The result array will be empty if the snapin is
	 * non-dynamic (and was simply not found in the cache and couldn't be made)
	 * or if the list was dynamic and simply didn't contain any snapins. This
	 * method guarantees a zero sized array as opposed to returning null. Null
	 * contents though are possible in the array if someone goofs up and a
	 * dynamic snapin returns a null entry in its <code>getSnapins()</code>
	 * method, or if a tracked snapin fails to initialize.
	 *
	 * @param snapinContext the Context for the snapin
	 *	whose children are bound.
	 * @return the snapin's that belong to the RegistrationItem
	 */
	public Snapin[] getSnapins(InitSnapinInfo snapinContext)
	{
		// Every exit returns an array and never null.
		Snapin[] snapins = new Snapin[0];
		Snapin snapin = null;
		boolean isDynamic = false;

		if (snapinContext != null)
		{
			if (snapinContext.exportMapping == true)
			{
				if (export == false)
				{
					return snapins;
				}
			}
		}

		theScope.getSnapinType();

		if ((snapin = this.loadAndCache(snapinContext)) == null)
		{
			return snapins;
		}

		isDynamic = snapin instanceof DynamicSnapin;
		if (isDynamic)
		{
			try
			{
				SnapinContext nullContext = null;

				if (snapinContext != null)
				{
					nullContext = snapinContext.getSnapinContext();
				}
				snapins = ((DynamicSnapin) snapin).getSnapins(theScope,
					       nullContext);
				if (snapins == null)
				{
					snapins = new Snapin[0];
				}
			}
			catch (Exception e)
			{
				// If the dynamic snapin throws, the initial empty array is returned.
				D.reportSnapinError(e);
			}
		}
		else
		{
			snapins = new Snapin[1];
			snapins[0] = snapin;
		}

		// Now, if whoever is calling us is tracking the snapins, then we
		// initSnapin() those puppies now. Cause we tracked it, we have to
		// shutdown it!
		if ((snapinContext != null) && (snapinContext.getTracking()))
		{
			// Shutdown and clear out any tracked snapins.
			this.shutdownTrackedSnapins();
			// A cached non-dynamic snapin was already initialized in loadAndCache under tracking,
			// and so was a namespace snapin, which stays in the namespace cache; only dynamic
			// results or other uncached snapins are initialized here.
			if (((cacheSnapin == null) && !theScope.getSnapinType().equals(Shell.SNAPIN_NAMESPACE))
			  || isDynamic)
			{
				for (int i = 0; i < snapins.length; i++)
				{
					D.assert__2(snapins[i] != null);
					if (snapins[i] != null)
					{
						try
						{
							// A snapin that fails to initialize leaves a null slot, so the array
							// keeps its length. Only successes are tracked for later shutdown.
							if (snapins[i].initSnapin(snapinContext) == true)
							{
								trackedList.addElement(snapins[i]);
							}
							else
							{
								snapins[i] = null;
							}
						}
						catch (Exception e)
						{
							D.reportSnapinError(e);
							snapins[i] = null;
						}
					}
				}
			}
		}
		return snapins;
	}

	/**
	 * Get Snapin name.
	 *
	 *
	 * @return The snapinName value
	 */
	public String getSnapinName()
	{
		// The loaded snapin is discarded, and only its name and description are kept.
		if (everBeenLoaded == false)
		{
			loadSnapin();
		}
		return snapinName;
	}

	/**
	 * Get Snapin description.
	 *
	 *
	 * @return The snapinDescription value
	 */
	public String getSnapinDescription()
	{
		if (everBeenLoaded == false)
		{
			loadSnapin();
		}
		return snapinDescription;
	}

	/**
	 * Set Snapin name.
	 *
	 *
	 * @param name a value for the snapin name.
	 */
	public void setSnapinName(String name)
	{
		// Marking the item as loaded stops a later getter from loading the class and overwriting
		// this value.
		everBeenLoaded = true;
		snapinName = name;
	}

	/**
	 * Set snapin description.
	 *
	 *
	 * @param name a value for the snapin description.
	 */
	public void setSnapinDescription(String name)
	{
		everBeenLoaded = true;
		snapinDescription = name;
	}

	/**
	 * Instance data.
	 */
	private Object instanceData;

	/**
	 * Class name.
	 */
	private String className;

	/**
	 * Unique id.
	 */
	private String uniqueID;

	/**
	 * The registrar name.
	 */
	private String registrarName;

	/**
	 * The namespace id.
	 */
	private String namespaceUniqueID;

	/**
	 * The scope.
	 */
	private Scope theScope;

	/**
	 * The priority.
	 */
	private int priority;
	//
	// transient members follow
	//

	/**
	 * The transient snapin name.
	 */
	private transient String snapinName;

	/**
	 * The snapin description.
	 */
	private transient String snapinDescription;

	/**
	 * Has been loaded.
	 */
	private transient boolean everBeenLoaded = false;

	/**
	 * Class loader.
	 */
	private transient ClassLoader classLoader;

	/**
	 * Cache snapin.
	 */
	private transient Snapin cacheSnapin;

	/**
	 * Cache needs to be shutdown.
	 */
	private transient boolean cacheNeedsShutdown = false;

	/**
	 * Tracked snapins, used for cleanup.
	 */
	private transient Vector trackedList = new Vector();

	/**
	 * Dynamic cache.
	 */
	private static Hashtable dynamicCache = new Hashtable();
	
//
// Class member fields
//

	/**
	 * Is this RegistrationItem explicity enabled?
	 */
	private boolean isEnabled = false;

	/**
	 * Can this RegistrationItem be mapped and exported?
	 */
	private boolean export = false;

}
