/*
 * Supplies the console tree for software packages: a single root, the listed package files under
 * it, and each package's components under those. Packages are stored in an SSPNamespaceConfig by
 * absolute path. Every change to that list is stored back into the shell's snap-in settings,
 * saved, and followed by a refresh of the root. Full names let the shell rebuild any object from
 * text: the root's own name, a package path, or a package path and a component id joined by
 * SEPARATOR.
 */
package com.novell.application.servman.admin.ssp.classes.packagens;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * The namespace of server software packages: one root ("SSPNamespace") holding the package files
 * the user created or inserted ("Package", named by the file's path), each holding its components
 * ("Component", named by the component id). The list of package files and the compiled file of
 * each is kept in the shell's snap-in settings (SSPNamespaceConfig).
 */
public class SSPNamespace implements NamespaceSnapin
{
	/** the namespace's id: the package its registrations name */
	static final String UNIQUE_ID = "com.novell.application.servman.admin.ssp.classes.packagens";
	/**
	 * The key under which the package list is stored in and read from the shell's snap-in
	 * settings.
	 */
	private static final String CONFIG = UNIQUE_ID + ".SSPNamespaceConfig";
	/** between a package's path and a component id in a component's full name */
	private static final String SEPARATOR = "|";

	private Shell shell;
	private SSPNamespaceConfig config;
	private final ObjectType rootType = new ObjectType("SSPNamespace", this, true);
	private final ObjectType packageType = new ObjectType("Package", this, true);
	private final ObjectType componentType = new ObjectType("Component", this, false);
	/**
	 * The single root entry, returned as the tree's start and used as the parent of every package
	 * entry.
	 */
	private final ObjectEntry root = new ObjectEntry("SSPNamespace", rootType);

	public String getSnapinName()
	{
		return Res.getString(Res.PACKAGES_NAMESPACE_NAME);
	}

	public String getSnapinDescription()
	{
		return Res.getString(Res.PACKAGES_NAMESPACE_DESC);
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		Object saved = shell.getObject(CONFIG);
		// A missing value or a value of any other type gives an empty list of packages.
		config = saved instanceof SSPNamespaceConfig ? (SSPNamespaceConfig) saved : new SSPNamespaceConfig();
		return true;
	}

	public void shutdownSnapin()
	{
	}

	public String getUniqueID()
	{
		return UNIQUE_ID;
	}

	public ObjectEntry[] getInitialObjectEntries()
	{
		return new ObjectEntry[] { root };
	}

	public ObjectEntryEnumeration getChildren(ObjectEntry parent, ResultModifier modifier)
	{
		// Types are compared by name. A package's children come from a ComponentEnumeration over
		// that package entry.
		if (parent.getObjectType().getName().equals(packageType.getName()))
			return new ComponentEnumeration(parent, componentType);
		Vector children = new Vector();
		// Only the root lists children from the config; component entries and anything else get an
		// empty enumeration.
		if (parent.getObjectType().getName().equals(rootType.getName()))
		{
			String[] packages = config.getPackages();
			for (int i = 0; i < packages.length; i++)
				children.addElement(new ObjectEntry(packages[i], packageType, root));
		}
		return new Entries(children);
	}

	public ObjectEntryEnumeration getChildContainers(ObjectEntry parent, ResultModifier modifier)
	{
		// Only the root's children, the packages, appear as containers.
		if (parent.getObjectType().getName().equals(rootType.getName()))
			return getChildren(parent, modifier);
		return new Entries(new Vector());
	}

	public ObjectType[] getObjectTypes(ObjectEntry objectEntry)
	{
		return new ObjectType[] { objectEntry.getObjectType() };
	}

	public String getFullName(ObjectEntry oe)
	{
		if (oe.getObjectType().getName().equals(componentType.getName()))
			return oe.getParent().getName() + SEPARATOR + oe.getName();
		return oe.getName();
	}

	public ObjectEntry getObjectEntry(String fullName) throws SnapinException
	{
		if (fullName.equals(root.getName()))
			return root;
		// Splitting at the last separator keeps a package path that itself contains "|" whole.
		int sep = fullName.lastIndexOf(SEPARATOR);
		// Text without a separator is read as a package directly under the root.
		if (sep < 0)
			return new ObjectEntry(fullName, packageType, root);
		return new ObjectEntry(fullName.substring(sep + 1), componentType,
			new ObjectEntry(fullName.substring(0, sep), packageType, root));
	}

	/**
	 * Creates the package file, with an identification entry naming the package, and lists it.
	 */
	public void addPackage(String packageName, String fileName)
	{
		try
		{
			SoftwarePackageFile spf = new SoftwarePackageFile(fileName);
			// The new file gets entry 1029 of the PACKAGE section, holding the identification
			// entry with the package name.
			DataOutputStream os = spf.GetOutputStream(SoftwarePackageFile.PACKAGE, 1029, SoftwarePackageFile.ENTRY, 0L);
			IdentificationEntry ident = new IdentificationEntry();
			ident.m_Name = packageName;
			// The stream is stamped before the entry is written to it.
			Entry.StampStream(os);
			ident.Write(os);
			spf.Commit();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// If creating the file fails, the package is not added to the list.
			return;
		}
		addExistingPackage(fileName);
	}

	/** Lists a package file. */
	public void addExistingPackage(String fileName)
	{
		// Stored as an absolute path, so the same file added through different relative names gets
		// one key.
		config.addItem(new File(fileName).getAbsolutePath());
		saveConfig();
	}

	/** Takes a package off the list; its file stays. */
	public void removePackage(String fileName)
	{
		// The name must match the stored entry as given; it is not turned into an absolute path
		// here.
		config.removeItem(fileName);
		saveConfig();
	}

	public void setCompiledPackageFileName(String fileName, String compiledFileName)
	{
		config.addCompiledItem(fileName, compiledFileName);
		saveConfig();
	}

	public String getCompiledPackageFileName(String fileName)
	{
		return config.getCompiledPackageFileName(fileName);
	}

	private void saveConfig()
	{
		// Stores the config, saves the preferences so the list outlives the session, and refreshes
		// the root so the tree shows the change.
		shell.setObject(CONFIG, config);
		shell.saveSnapinPreferences();
		shell.refreshTreeEntry(root);
	}

	/**
	 * A one-pass enumeration over a fixed vector of ObjectEntry objects; callers check
	 * hasMoreElements before each next.
	 */
	private static class Entries implements ObjectEntryEnumeration
	{
		private final Vector entries;
		private int index;

		Entries(Vector entries)
		{
			this.entries = entries;
		}

		public boolean hasMoreElements()
		{
			return index < entries.size();
		}

		public Object nextElement()
		{
			return next();
		}

		public ObjectEntry next()
		{
			return (ObjectEntry) entries.elementAt(index++);
		}
	}
}
