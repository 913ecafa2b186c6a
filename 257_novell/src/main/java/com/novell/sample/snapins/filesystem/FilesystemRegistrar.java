/*
 * Supplies the console with one registration table for the sample filesystem namespace and for a
 * zip namespace nested inside it. getRegistration returns an array of RegistrationItem entries,
 * each pairing a scope (snapin kind plus namespace, view or object type) with the class to load
 * for it. The class keeps no state, and the three ID constants are the only keys that link the
 * entries to their namespaces.
 */
package com.novell.sample.snapins.filesystem;

import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.MultiSelectNamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceContainerTypesScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTreeObjectsScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.scope.NamespaceViewScope;

/**
 * <code>FilesystemRegistrar</code>
 * This is logically a single snapin that registers many different snapins
 * to implement the filesystem example namespace.
 */
public class FilesystemRegistrar implements Registration {
	/**
	 * Key for every entry that applies to the plain filesystem namespace, including the
	 * view-scoped toolbar items and the zip and jar object-type mappings.
	 */
	private static final String FS_NAMESPACE_UNIQUE_ID =
		"Novell Sample File System";
	/**
	 * Used only by the last four entries, which give the zip namespace its own tree view, result
	 * modifier, icon snapin and name snapin.
	 */
	private static final String FS_ZIP_NAMESPACE_UNIQUE_ID =
		"Novell Sample Zip File System";
	/**
	 * Used only in the four NamespaceViewScope toolbar entries, so those toolbar items apply only
	 * to this view inside the filesystem namespace.
	 */
	private static final String FS_LISTVIEW_UNIQUE_ID =
		"Novell Sample List View";

	/**
	 * Builds a new array on each call. Some classes appear more than once because one class serves
	 * several snapin kinds or scopes. FilesystemNamespaceDisplay is listed under both DISPLAYICON
	 * and DISPLAYNAME because it implements both interfaces. FilesystemAbstractStatusBar is listed
	 * for single and multiple selections, and FilesystemAbstractToolBarMenu for both toolbar and
	 * menu.
	 */
	public RegistrationItem[] getRegistration() {
		// ZipNamespace is registered once as a global namespace and again as an object-entry
		// mapping for the "zip" and "jar" types, the same two types that
		// FilesystemNamespaceDisplay shows with the ZipFile icon. The four FilesystemToolBarItem
		// entries differ only in their trailing Integer, 1 to 4, which is what tells the otherwise
		// identical registrations apart.
		return new RegistrationItem[] {
			new RegistrationItem(
				new NamespaceScope(
					Shell.SNAPIN_STATUSBARITEM,
					FS_NAMESPACE_UNIQUE_ID),
				"com.novell.sample.snapins.filesystem.FilesystemStatusBarItem"),
			new RegistrationItem(
				new NamespaceScope(
					Shell.SNAPIN_STATUSBARITEM,
					FS_NAMESPACE_UNIQUE_ID),
				"com.novell.sample.snapins.filesystem.FilesystemAbstractStatusBar"),
			new RegistrationItem(
				new MultiSelectNamespaceScope(
					Shell.SNAPIN_STATUSBARITEM,
					FS_NAMESPACE_UNIQUE_ID),
				"com.novell.sample.snapins.filesystem.FilesystemAbstractStatusBar"), 
			new RegistrationItem(
				new NamespaceScope(
					Shell.SNAPIN_TOOLBARITEM,
					FS_NAMESPACE_UNIQUE_ID),
				"com.novell.sample.snapins.filesystem.FilesystemAbstractToolBarMenu"),
			new RegistrationItem(
				new NamespaceScope(
					Shell.SNAPIN_MENU,
					FS_NAMESPACE_UNIQUE_ID),
				"com.novell.sample.snapins.filesystem.FilesystemAbstractToolBarMenu"),
			new RegistrationItem(
					new NamespaceContainerTypesScope(
					Shell.SNAPIN_VIEW,
						FS_NAMESPACE_UNIQUE_ID),
					"com.novell.sample.snapins.filesystem.FilesystemListView"),
			new RegistrationItem(
					new NamespaceScope(
					Shell.SNAPIN_MENU,
						FS_NAMESPACE_UNIQUE_ID),
					"com.novell.sample.snapins.filesystem.FilesystemMainMenu"),
			new RegistrationItem(
					new GlobalScope(
					Shell.SNAPIN_NAMESPACE),
					"com.novell.sample.snapins.filesystem.FilesystemNamespace"),
			new RegistrationItem(
					new NamespaceTreeObjectsScope(
					Shell.SNAPIN_VIEW,
						FS_NAMESPACE_UNIQUE_ID),
					"com.novell.application.console.consolesnapins.ConsoleView"),
			new RegistrationItem(
					new NamespaceScope(
					Shell.SNAPIN_RESULTMODIFIER,
						FS_NAMESPACE_UNIQUE_ID),
					"com.novell.application.console.consolesnapins.DefaultResultModifierSnapin"),
			new RegistrationItem(
					new NamespaceScope(
					Shell.SNAPIN_DISPLAYICON,
						FS_NAMESPACE_UNIQUE_ID),
					"com.novell.sample.snapins.filesystem.FilesystemNamespaceDisplay"),
			new RegistrationItem(
					new NamespaceScope(
					Shell.SNAPIN_DISPLAYNAME,
						FS_NAMESPACE_UNIQUE_ID),
					"com.novell.sample.snapins.filesystem.FilesystemNamespaceDisplay"),
			new RegistrationItem(
					new NamespaceScope(
					Shell.SNAPIN_PAGE,
						FS_NAMESPACE_UNIQUE_ID),
					"com.novell.sample.snapins.filesystem.FilesystemPage"),
			new RegistrationItem(
					new NamespaceScope(
					Shell.SNAPIN_POPUP_MENU,
						FS_NAMESPACE_UNIQUE_ID),
					"com.novell.sample.snapins.filesystem.FilesystemPopupMenu"),
			new RegistrationItem(
					new GlobalScope(
					Shell.SNAPIN_SERVICE),
					"com.novell.sample.snapins.filesystem.FilesystemService"),
			new RegistrationItem(
					new NamespaceViewScope(
					Shell.SNAPIN_TOOLBARITEM,
						FS_NAMESPACE_UNIQUE_ID, FS_LISTVIEW_UNIQUE_ID),
					"com.novell.sample.snapins.filesystem.FilesystemToolBarItem", new Integer(1)),
			new RegistrationItem(
					new NamespaceViewScope(
					Shell.SNAPIN_TOOLBARITEM,
						FS_NAMESPACE_UNIQUE_ID, FS_LISTVIEW_UNIQUE_ID),
					"com.novell.sample.snapins.filesystem.FilesystemToolBarItem", new Integer(2)),
			new RegistrationItem(
					new NamespaceViewScope(
					Shell.SNAPIN_TOOLBARITEM,
						FS_NAMESPACE_UNIQUE_ID, FS_LISTVIEW_UNIQUE_ID),
					"com.novell.sample.snapins.filesystem.FilesystemToolBarItem", new Integer(3)),
			new RegistrationItem(
					new NamespaceViewScope(
					Shell.SNAPIN_TOOLBARITEM,
						FS_NAMESPACE_UNIQUE_ID, FS_LISTVIEW_UNIQUE_ID),
					"com.novell.sample.snapins.filesystem.FilesystemToolBarItem", new Integer(4)),
			new RegistrationItem(
					new GlobalScope(
					Shell.SNAPIN_NAMESPACE),
					"com.novell.sample.snapins.filesystem.ZipNamespace"),
			new RegistrationItem(
					new NamespaceTypeScope(
					Shell.SNAPIN_MAP_OBJECTENTRY,
						FS_NAMESPACE_UNIQUE_ID, "zip"),
					"com.novell.sample.snapins.filesystem.ZipNamespace"),
			new RegistrationItem(
					new NamespaceTypeScope(
					Shell.SNAPIN_MAP_OBJECTENTRY,
						FS_NAMESPACE_UNIQUE_ID, "jar"),
					"com.novell.sample.snapins.filesystem.ZipNamespace"),
			new RegistrationItem(
					new NamespaceTreeObjectsScope(
					Shell.SNAPIN_VIEW,
						FS_ZIP_NAMESPACE_UNIQUE_ID),
					"com.novell.application.console.consolesnapins.ConsoleView"),
			new RegistrationItem(
					new NamespaceScope(
					Shell.SNAPIN_RESULTMODIFIER,
						FS_ZIP_NAMESPACE_UNIQUE_ID),
					"com.novell.application.console.consolesnapins.DefaultResultModifierSnapin"),
			new RegistrationItem(
					new NamespaceScope(
					Shell.SNAPIN_DISPLAYICON,
						FS_ZIP_NAMESPACE_UNIQUE_ID),
					"com.novell.sample.snapins.filesystem.ZipNamespaceDisplay"),
			new RegistrationItem(
					new NamespaceScope(
					Shell.SNAPIN_DISPLAYNAME,
						FS_ZIP_NAMESPACE_UNIQUE_ID),
					"com.novell.sample.snapins.filesystem.ZipNamespaceDisplay")
		};
	}
}
