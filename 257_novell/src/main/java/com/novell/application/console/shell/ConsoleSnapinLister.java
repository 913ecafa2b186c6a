package com.novell.application.console.shell;

import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.objectspace.jgl.Array;
import com.objectspace.jgl.algorithms.Sorting;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * This class loads the Console.jar from the appropriate location together
 * with the core resource jars.
 **/

class ConsoleSnapinLister
		implements SnapinLister
{

	/**
	 * Console.jar under snapins/core is the only snapin node registered here. The core resource
	 * jars go straight onto the class loader and never become nodes.
	 */
	public void initLister()
	{
		String appPath = (System.getProperties()).getProperty(
				"consoleone.app.dir", "");
		// do Console.jar snapin
		String coreSnapinPath = appPath + File.separator
				+ "snapins" + File.separator
				+ "core";
		// do res for Console.jar snapin
		String coreResourcesPath = appPath + File.separator
				+ "resources" + File.separator
				+ "core";

		D.out("appPath = " + appPath);
		D.out("coreSnapinPath = " + coreSnapinPath);
		D.out("coreResourcesPath = " + coreResourcesPath);

		File f = null;
		try
		{
			f = new File(coreSnapinPath + File.separator
					+ "Console.jar");
			String pathString = f.getCanonicalPath();
			Array uris = new Array();
			uris.add(pathString);
			// The node is keyed by its File and holds only its canonical path. If the canonical
			// path cannot be resolved, nothing is put, and loadSCIs later finds no nodes and
			// exits.
			m_snapinNodes.put(f, uris);
			snapinClassLoader.addSnapinPathFile(pathString);
		}
		catch (IOException ioe)
		{
			D
					.reportException(
							"IOException trying to add Console snapin to classpath - "
									+ ioe, ioe);
		}

		miniResDredge(coreResourcesPath);

		// Set the URL handler unless the non-GUI shell has already been
		// initialized.
		if (!NonGuiShellStubs.alreadyInitialized)
		{
			try
			{
				URL.setURLStreamHandlerFactory(snapinClassLoader);
			}
			catch (Error e)
			{
				D
						.out("Error trying to setURLStreamHandlerFactory - "
								+ e);
			}
		}
	}

	private void miniResDredge(String resourcesPath)
	{
		D.out("\nminiResDredge: resDir=" + resourcesPath);
		// get everything in the resources directory
		String[] resources = (new File(resourcesPath)).list();
		if (resources != null)
		{
			for (int r = 0; r < resources.length; r++)
			{
				File file = new File(resourcesPath, resources[r]);
				if (file.isFile()
						&& Utilities
								.isFileZipOrJar(resources[r]))
				{
					// see if this is a core resource jar
					String lc = (resources[r]).toLowerCase();
					// The prefix test is case-insensitive because the name was lowercased. Any
					// other zip or jar in the directory is ignored.
					if (lc.startsWith("consoleoneresources")
							|| lc
									.startsWith("consoleresources"))
					{
						// add jar to classpath only if it matches the
						// current language
						if (checkForLanguageJar(file))
						{
							D.out("   core res entry: " + resources[r]);
							try
							{
								snapinClassLoader.addSnapinPathFile(file
										.getCanonicalPath());
							}
							catch (IOException ioe)
							{
								D
										.reportException(
												"IOException trying to add core resource jar to classpath - "
														+ ioe, ioe);
							}
						}
					}
				}
			}
		}

	}

	/**
	 * A jar counts as language-specific only when the character three places before the last dot
	 * is '_'. For example "ConsoleOneResources_DE.jar" loads only if the locale language is DE.
	 * Jars without such a suffix, or without a dot at all, always load.
	 */
	private boolean checkForLanguageJar(File resourceJar)
	{
		String jarName = resourceJar.getName();
		int dot = jarName.lastIndexOf(".");
		int possibleLanguageBeginning = dot - 3;
		boolean loadJar = true;
		if (possibleLanguageBeginning > 0
				&& jarName.charAt(possibleLanguageBeginning) == '_')
		{
			// The locale is read once, on the first language jar, and cached for later calls.
			if (language == null)
			{
				Locale loc = ShellStubs.getLocale();
				language = "_" + loc.getLanguage().toUpperCase();
				languageCountry = language + "_"
						+ loc.getCountry().toUpperCase();
			}

			// The name is uppercased on both sides, so the match ignores case. For example
			// "RES_PT_BR" has length 9 and '_' at 9-6=3, so it must end with the language and
			// country "_PT_BR". Otherwise only the language suffix must match.
			String thisLanguageJar = jarName.substring(0, dot).toUpperCase();
			int possibleCountryBeginning = thisLanguageJar.length() - 6;
			if (possibleCountryBeginning > 0
					&& thisLanguageJar.charAt(possibleCountryBeginning) == '_')
				loadJar = thisLanguageJar.endsWith(languageCountry);
			else
				loadJar = thisLanguageJar.endsWith(language);
		}

		return loadJar;
	}

	/**
	 * Returns an array of Snapin Collections.
	 */
	public SnapinCollectionInfo[] getSnapinCollections()
	{
		// If necessary, load the SnapinCollectionInfo objects.
		if (m_scis == null)
		{
			// The array is built once. Later calls return the cached result even if nodes are
			// added afterwards.
			loadSCIs();
			m_scis = (SnapinCollectionInfo[]) Utilities.jglArrayToArray(
					m_scisArray, 
					snapinCollectionInfoClass != null ?
						snapinCollectionInfoClass : 
						(snapinCollectionInfoClass = classForName(
								"com.novell.application.console.shell.SnapinCollectionInfo")));
		}

		return m_scis;
	}

	/**
	 * Returns the ClassLoader for this SnapinLister.
	 */
	public ClassLoader getClassLoader()
	{
		return snapinClassLoader;
	}

	/**
	 * Walks through the Hashtable m_snapinNodes to fill in the Array
	 * m_scisArray.
	 */
	void loadSCIs()
	{
		File f = null;

		// NO SNAPINS = NO CONSOLEONE
		if (m_snapinNodes.isEmpty())
		{
			// An empty node table ends the process with status 1 instead of returning.
			String mesg = Resources.getString(
					"NoSnapinsMessageKey",
					"No snapins found.  Exiting...");
			System.out.println(mesg);
			System.exit(1);
		}

		// Start enumerating over the nodes.
		Enumeration keys = m_snapinNodes.keys();
		while (keys.hasMoreElements())
		{
			f = (File) keys.nextElement();

			Array paths = (Array) m_snapinNodes.get(f);

			// Do a quick survey on this node.  If there
			// are no paths, just skip it.  If the paths
			// size is greater than 0 then at least one
			// snapin path exists.
			if (paths.size() == 0)
				continue;
			else
			{
				for (int i = 0; i < paths.size(); i++)
				{
					// Each path yields its own collection. A collection whose registrar items are
					// null or empty is dropped.
					SnapinCollectionInfo sci = loadSCI(new File((String) paths
							.at(i)));
					if (sci != null)
					{
						RegistrationItem[] regs = sci.getRegistrationItems();
						if (regs != null && regs.length > 0)
						{
							// Add the snapin collection.
							// A SCI with no RegistrationItems will be ignored.
							m_scisArray.add(sci);
						}
						else
						{
							D
									.out("Snapin Collection ignored... no registration items found.");
						}
					}
				}
			}
		}
	}

	/**
	 * This method loads the RegistrationItem objects before creating the final
	 * SnapinCollectionInfo object. Whether it is auto detected or found in a
	 * manifest file, the RegistrationItem objects are found and loaded for
	 * later consumption.
	 */
	SnapinCollectionInfo loadSCI(File f)
	{
		SnapinCollectionInfo sci = null;
		Array regItems = new Array();

		// A missing manifest, or one marked auto-register, means every class in the archive is
		// scanned. Otherwise only the registrars listed in the manifest are loaded. A path that is
		// not a zip or jar file ends with an empty item array.
		Manifest manifest = getManifest(f);

		if (manifest != null)
		{
			// A manifest is valid so create the sci from
			// the manifest.
			sci = manifest.getPackageInfo();

			// Check if the manifest was invalid, still no snapins
			// however.
			if (sci.getPackageName() != null
					&& sci.getPackageName().equals(""))
			{
				// An empty package name is only logged, and processing of the jar continues.
				D.out("Invalid manifest, no header information for "
						+ f.getAbsolutePath());
			}
		}
		else
		{
			// A manifest does not exist for this
			// jar so create an empty sci that will be
			// filled out by the methods below.
			sci = new SnapinCollectionInfo(null);
		}

		// Only bother to look if a valid jar or zip archive.
		if (f.isFile())
		{
			String pathName = new String(f.getPath());
			if (Utilities.isFileZipOrJar(pathName))
			{
				boolean autoRegister = false;
				if (manifest != null)
				{
					if (manifest.isAutoRegister())
					{
						autoRegister = true;
					}
				}
				else
				{
					// No manifest means automatic detection of registrars
					autoRegister = true;
				}

				// This block will load snapins found in the manifest file or
				// detected via class searching. Either way, a collection of
				// classes
				// is checked for validity and added to the core set for the
				// running app.
				if (!autoRegister)
				{
					D
							.out("Processing manifest for registrars in "
									+ f);
					regItems = processManifest(manifest);
				}
				else
				{
					// No manifest found or registration is set to
					// automatic so
					// find the snapins via a search.
					D.out("Auto detecting registrars in " + f);
					try
					{
						ZipFile zipFile = new ZipFile(f);
						try
						{
							regItems = autoRegister(zipFile);

							// Sort these before returning them.
							Sorting.sort(regItems, new ClassSorter());
						}
						finally
						{
							zipFile.close();
						}
					}
					catch (ZipException ze)
					{
						D.reportException(
								"ZipException reading jar/zip " + pathName
										+ " - " + ze, ze);
					}
					catch (IOException ioe)
					{
						D.reportException(
								"IOException reading jar/zip " + pathName
										+ " - " + ioe, ioe);
					}
				}
			}
		}

		RegistrationItem[] regs = new RegistrationItem[regItems.size()];
		if (regs != null)
		{
			for (int i = 0; i < regs.length; i++)
			{
				regs[i] = (RegistrationItem) regItems.at(i);
				// Every item is bound to the shared snapin class loader so its classes resolve
				// from the snapin path.
				regs[i].setClassLoader(snapinClassLoader);
			}
			sci.setRegistrationItems(regs);
		}

		return sci;
	}

	/**
	 * This method will retrieve the Manifest object from a jar file.
	 * 
	 * @param pathname
	 *            pointing to the snapin jar/zip.
	 */
	Manifest getManifest(File pathname)
	{
		// This returns null for a non-file, a non-archive, a missing manifest entry or a read
		// error. Null makes the caller auto-detect.
		Manifest manifest = null;
		ZipFile zipFile = null;

		// Only bother to look for manifests in jar/zip files.
		if (pathname.isFile())
		{
			String pathName = new String(pathname.getPath());
			if (Utilities.isFileZipOrJar(pathName))
			{
				try
				{
					zipFile = new ZipFile(pathname);
					ZipEntry zipEntry = zipFile
							.getEntry("META-INF/MANIFEST.MF");
					if (zipEntry != null)
					{
						D
								.out("\n>>> Creating manifest object for "
										+ pathName);
						manifest = new Manifest(zipFile
								.getInputStream(zipEntry));
					}
					else
					{
						// This isn't fatal; the registrars in the jar
						// will be auto detected instead.
						D
								.out("\n>>> Could not find manifest in "
										+ pathName
										+ ", ConsoleOne will auto detect snapins");
					}
				}
				catch (ZipException ze)
				{
					D.reportException(
							"ZipException reading jar/zip " + pathName + " - "
									+ ze, ze);
				}
				catch (IOException ioe)
				{
					D.reportException(
							"IOException reading jar/zip " + pathName + " - "
									+ ioe, ioe);
				}
				finally
				{
					if (zipFile != null)
					{
						try
						{
							zipFile.close();
						}
						catch (IOException ioe)
						{
							D.out("IOException closing jar/zip " + pathName
									+ " - " + ioe);
						}
					}
				}
			}
		}
		return manifest;
	}

	/**
	 * Processes the manifest file and returns an array of the registration
	 * items of its registrars.
	 * 
	 * @param manifest
	 *            containing a list of the registrars to load from the jar.
	 */
	Array processManifest(Manifest manifest)
	{
		Array regItems = new Array();
		Array items = null;

		// Get the registrars from the Manifest and prepare
		// to iterate over them.
		Enumeration registrars = manifest.getOrderedRegistrars();
		while (registrars.hasMoreElements())
		{
			// Resetting this each pass means a registrar that fails to load adds nothing rather
			// than repeating the previous registrar's items.
			items = new Array();
			String registrar = (String) registrars.nextElement();
			D.out("    Loading registrar -> " + registrar);
			try
			{
				// Manifest entries may be file paths such as a/b/C.class.
				String loaderName = changeToLoaderName(registrar);
				Class classImpl = snapinClassLoader.loadClass(loaderName);
				Registration reg = (Registration) classImpl.newInstance();
				items = retrieveRegistrationItems(reg);
			}
			catch (NoSuchMethodError nsme)
			{
				D.out("NoSuchMethodError while trying to instantiate registrar "
						+ registrar + " - " + nsme);
			}
			catch (ClassCastException cce)
			{
				D
						.reportException(
								"ClassCastException while trying to instantiate registrar "
										+ registrar
										+ ", it may not implement RegistrationItem - "
										+ cce, cce);
			}
			catch (ClassNotFoundException cnfe)
			{
				D
						.reportException(
								"ClassNotFoundException while trying to instantiate registrar "
										+ registrar + " - " + cnfe, cnfe);
			}
			catch (InstantiationException ie)
			{
				D
						.reportException(
								"InstantiationException while trying to instantiate registrar "
										+ registrar + " - " + ie, ie);
			}
			catch (IllegalAccessException iae)
			{
				D
						.reportException(
								"IllegalAccessException while trying to instantiate registrar "
										+ registrar + " - " + iae, iae);
			}
			catch (Exception e)
			{
				D
						.reportException(
								"Exception while trying to instantiate registrar "
										+ registrar + " - " + e, e);
			}
			combineArrays(regItems, items);
		}
		return regItems;
	}

	// Turns a class file path into a class name, e.g. a/b/C.class ==> a.b.C
	private static String changeToLoaderName(String className)
	{
		// Backslashes are handled too, so "\a\b\C.class" also becomes a.b.C.
		className = className.replace('/', '.');
		className = className.replace('\\', '.');
		if (className.endsWith(".class"))
		{
			className = className.substring(0, className.length() - 6);
		}
		if (className.startsWith("."))
		{
			className = className.substring(1);
		}
		return className.trim();
	}

	/**
	 * Appends the elements of the second array to the first.
	 */
	void combineArrays(Array tmp1, Array tmp2)
	{
		for (int i = 0; i < tmp2.size(); i++)
		{
			tmp1.add(tmp2.at(i));
		}
	}

	/**
	 * This method will return an Array of the registration items of the
	 * snapin registrars found in the archive.
	 * 
	 * @param zipFile
	 *            jar or zip archive which will be searched.
	 */
	Array autoRegister(ZipFile zipFile)
	{
		Array regItems = new Array();
		Object entry = null;
		Array items = null;
		ZipEntry zipEntry = null;
		Enumeration entries = zipFile.entries();

		// Every archive entry is checked, and entries that are not classes contribute an empty
		// array. Results follow zip entry order until the caller sorts them.
		while (entries.hasMoreElements())
		{
			zipEntry = (ZipEntry) entries.nextElement();
			String entryName = zipEntry.getName();
			items = checkForRegistration(entryName);
			combineArrays(regItems, items);
		}
		return regItems;
	}

	/**
	 * Helper method for auto-register used to retrieve the registration items.
	 */
	Array checkForRegistration(String entryName)
	{
		Array registrationItems = new Array();

		Class classImpl = null;
		Registration reg = null;
		Object instance = null;
		boolean available = false;

		// The interface is compared by Class identity. A class only matches if it sees the same
		// Registration class that this class's loader resolved.
		Class registration = registrationClass != null ? registrationClass
				: (registrationClass = classForName("com.novell.application.console.snapin.Registration"));

		if (entryName.endsWith(".class"))
		{
			try
			{
				classImpl = snapinClassLoader.loadClass(changeToLoaderName(entryName));

				// The following will determine whether the current class to
				// load implements "the" Registration interface
				// or if it extends something that implements it.
				Class[] interfaces = classImpl.getInterfaces();
				// Only interfaces declared directly on the class or a superclass match. One
				// inherited through another interface does not.
				for (int i = 0; i < interfaces.length; i++)
				{
					if (interfaces[i] == registration)
					{
						available = true;
						break;
					}
				}

				// Try the superclass if the interface wasn't implemented here.
				if (!available)
				{
					Class superClass = classImpl.getSuperclass();
					while (!available && superClass != null)
					{
						interfaces = superClass.getInterfaces();
						for (int i = 0; i < interfaces.length; i++)
						{
							if (interfaces[i] == registration)
							{
								available = true;
								break;
							}
						}
						superClass = superClass.getSuperclass();
					} // while loop
				}
			}
			catch (IllegalAccessError iae)
			{
				D.reportException(
								"IllegalAccessError occured while loading "
										+ entryName + " - " + iae, iae);
			}
			catch (NoClassDefFoundError ncdfe)
			{
				D
						.reportException(
								"NoClassDefFoundError occured while loading "
										+ entryName + " - " + ncdfe, ncdfe);
			}
			catch (ClassNotFoundException cnfe)
			{
				D.reportException(
								"ClassNotFoundException trying to load "
										+ entryName + " - " + cnfe, cnfe);
			}
			catch (NoSuchMethodError nsme)
			{
				D.reportException(
								"NoSuchMethodError trying to load "
										+ entryName + " - " + nsme, nsme);
			}
			catch (Exception e)
			{
				D.reportException(
								"Exception trying to load "
										+ entryName + " - " + e, e);
			}
		}

		// attempt to create an instance of the registrar.
		if (available)
		{
			D
					.out("    Loading registrar -> "
							+ classImpl);
			try
			{
				if (instance == null)
				{
					// A matching abstract class cannot be instantiated. The failure is logged and
					// yields an empty array.
					instance = classImpl.newInstance();
				}

				reg = (Registration) instance;
				registrationItems = retrieveRegistrationItems(reg);
			}

			catch (InstantiationException ie)
			{
				D
						.reportException(
								"InstantiationException while trying to instantiate "
										+ entryName + " - " + ie, ie);
			}
			catch (IllegalAccessException iae)
			{
				D
						.reportException(
								"IllegalAccessException while trying to instantiate "
										+ entryName + " - " + iae, iae);
			}
			catch (Exception e)
			{
				D.reportException(
						"Exception while trying to instantiate " + entryName
								+ " - " + e, e);
			}
		}
		return registrationItems;
	}

	/**
	 * A throwing getRegistration or a null result yields an empty array. Null elements are
	 * skipped. Each kept item is stamped with the registrar's class name.
	 */
	Array retrieveRegistrationItems(Registration reg)
	{
		Array regItems = new Array();
		RegistrationItem[] items = new RegistrationItem[0];

		try
		{
			items = reg.getRegistration();
		}
		catch (Exception e)
		{
			D
					.out("Exception occured in getRegistration() for class "
							+ reg.getClass().getName());
			D.reportSnapinError(e);
		}

		if (items != null)
		{
			for (int i = 0; i < items.length; i++)
			{
				RegistrationItem regItem = items[i];
				if (regItem != null)
				{
					regItem.setRegistrarName(reg.getClass().getName());
					regItems.add(regItem);
				}
				else
				{
					D
							.out("Returned a null registration item in array from "
									+ reg.getClass().getName());
				}
			}
		}
		return regItems;
	}

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe)
		{
			// The checked exception becomes an Error so this can be called inside the
			// field-caching expressions.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	// The Snapin collections.
	private Array m_scisArray = new Array();
	private com.novell.application.console.shell.SnapinCollectionInfo[] m_scis;

	// Snapin jar paths keyed by their file
	private Hashtable m_snapinNodes = new Hashtable();
	static SnapinClassLoader snapinClassLoader = DefaultSnapinLister.snapinClassLoader;
	private String language;
	private String languageCountry;
	static final String[] libDirs = Constants.LibDirectoriesKey;
	static String[] snapinDirs = Constants.SnapinDirectoriesKey;
	static Class snapinCollectionInfoClass;
	static Class registrationClass;

	public static boolean nonGuiMode;

}
