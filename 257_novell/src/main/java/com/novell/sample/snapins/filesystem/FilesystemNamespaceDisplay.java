package com.novell.sample.snapins.filesystem;

import com.novell.application.console.snapin.DisplayIconSnapin;
import com.novell.application.console.snapin.DisplayNameSnapinRev2;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This class provides icons to be used for the Filesystem namespace.
 */
public class FilesystemNamespaceDisplay implements DisplayIconSnapin, DisplayNameSnapinRev2 {

	/**
	 * Shell is kept here for later use
	 */
	private Shell shell;

	/**
	 * Icons are loaded into this HashTable.
	 */
	private static Hashtable icons = new Hashtable();

	/**
	 * This is part of the SnapinCommon interface. It helps to provide a user
	 * friendly description to the framework.
	 * 
	 * @return the snapin's name
	 */

	public String getSnapinName() {
		return "Novell's Sample Filesystem Namespace Display Snapin";
	}

	/**
	 * This is part of the SnapinCommon interface. It helps to provide a user
	 * friendly description of the snapin to the framework.
	 * 
	 * @return the snapin's description
	 */
	public String getSnapinDescription() {
		return "Provides Display information for Novell's Sample File System namespace";
	}

	/**
	 * This method is part of the Snapin interface, but in this implementation,
	 * there is not much to do. The Shell is kept for later use.
	 * 
	 * @param initData
	 *            provides access to basic services, i.e.: the Shell
	 * @return boolean indicating success or failure to initialize
	 */
	public boolean initSnapin(InitSnapinInfo initData) {

		shell = initData.getShell();

		return true;
	}

	/**
	 * This method is part of the Snapin interface, but in this implementation,
	 * there is nothing to do.
	 */
	public void shutdownSnapin() {
	}

	/**
	 * This is part of the DisplayIconSnapin interface. This method is called to
	 * get a display icon for a specific object entry.
	 * 
	 * @param objectEntry
	 *            The object entry in the filesystem namespace for which the
	 *            icon is being requested
	 * 
	 * @return the icon for the object entry
	 */
	public Icon getDisplayIcon(ObjectEntry objectEntry) {
		// The namespace ID is passed through, but the two-argument overload never reads it. Only
		// the type name picks the icon.
		return getDisplayIcon(objectEntry.getObjectType().getNamespace().getUniqueID(), objectEntry
				.getObjectType().getName());
	}

	/**
	 * This is part of the DisplayIconSnapin interface. This method is called to
	 * get a display icon for a specific namespace and object type.
	 * 
	 * @param namespaceID
	 *            ID of filesystem namespace
	 * @param objectType
	 *            Type of namespace object
	 * 
	 * @return the icon for the object entry
	 */
	public Icon getDisplayIcon(String namespaceID, String objectType) {
		Image img;
		Icon icon = null;
		String imgName;

		// "Directory" gets the folder icon and every other type gets the file icon. The jar/zip
		// test comes after it, so it overrides this result. Both comparisons are case-sensitive,
		// so "JAR" shows the plain file icon.
		if (objectType.equals("Directory"))
			imgName = "Folder";
		else
			imgName = "File";

		// for this snapin, we special case certain files, like zip, and jar
		// extensions.
		if (objectType.equals("jar") || objectType.equals("zip"))
			imgName = "ZipFile";

		// let's check to see if this image has already been loaded.
		icon = (Icon) icons.get(imgName);

		// The cache is static, so all instances share it. It is keyed by image name rather than
		// object type, so it never holds more than three entries. Two threads can both miss and
		// load the same image; the later put simply replaces the earlier one.
		if (icon == null) {
			// get the icon from file and convert it to a ImageIcon
			img = null;

			// The leading slash makes the path absolute from the classpath root rather than
			// relative to this class's package. For example, "Folder" resolves to
			// "/com/novell/sample/snapins/filesystem/images/Folder.gif".
			String imgPath = "/com/novell/sample/snapins/filesystem/" + "images/" + imgName + ".gif";

			// find the image file
			URL url = this.getClass().getResource(imgPath);

			// A missing resource caches nothing, so every later call repeats the lookup, prints
			// the error again and returns null.
			if (url != null) {
				// this will load the image
				img = Toolkit.getDefaultToolkit().getImage(url);
				icon = new ImageIcon(img);

				// save it in the hash table
				icons.put(imgName, icon);
			} else {
				System.err.println("Image error in FilesystemNamespaceDisplay");
			}
		}
		return icon;
	}

	/**
	 * Returns true if this DisplayIconSnapin implementation provides different
	 * icons for each object entry, or false if icons are provided per object
	 * type.
	 * 
	 * In this case we expect to be getting icons for each object type, so this
	 * method will return false.
	 * 
	 * 
	 * @param objectType
	 *            the object type the icons are requested for
	 * 
	 * @return false
	 */
	public boolean doesIconChangePerEntry(ObjectType objectType) {
		return false;
	}

	/**
	 * This method is part of DisplayNameSnapinRev2 interface. It retrieves the
	 * display name for the name provided.
	 * 
	 * @param namespaceID
	 *            the namespace the item is in
	 * @param objectEntryName
	 *            the name of the object entry to return the display name for
	 * 
	 * @return the display name
	 */
	public String getDisplayName(String namespaceID, String objectEntryName) {
		// this is default, so just return the name as is
		return objectEntryName;
	}

	/**
	 * This method is part of DisplayNameSnapinRev2 interface. It retrieves the
	 * display name for the object entry provided. It trims the path and
	 * refers only to the filename.
	 * 
	 * @param objectEntry
	 *            to get the display name for
	 * 
	 * @return the display name
	 */
	public String getDisplayName(ObjectEntry objectEntry) {
		String fname = objectEntry.getName();

		// Only a name that is empty before stripping counts as invalid. A root such as "C:\" ends
		// in the separator and strips to "", which is shown as "File System".
		if (fname.equals(""))
			return "Invalid Entry";

		// Keeps the text after the last platform separator. With "\" as the separator,
		// "C:\temp\a.txt" gives "a.txt". A name with no separator is returned unchanged.
		int sepIndex = fname.lastIndexOf(File.separator);

		if (sepIndex > -1)
			fname = fname.substring(sepIndex + 1);

		if (fname.equals(""))
			return "File System";
		else
			return fname;
	}

	/**
	 * Retrieve the display name for the object entry provided. A displayType
	 * of 1 yields only the filename of the object entry; any other type yields
	 * the full name.
	 * 
	 * @param objectEntry
	 *            to get the display name for
	 * @param displayType
	 *            type of displayname
	 * 
	 * @return the display name
	 */
	public String getDisplayName(ObjectEntry objectEntry, int displayType) {
		String fname = objectEntry.getName();

		if (fname.equals(""))
			return "Invalid Entry";

		// Only type 1 strips the path. Every other type keeps the full name, which was already
		// checked for empty, so the "File System" branch below can only be reached when
		// displayType is 1.
		if (displayType == 1) {
			int sepIndex = fname.lastIndexOf(File.separator);
			if (sepIndex > -1)
				fname = fname.substring(sepIndex + 1);
		}

		if (fname.equals(""))
			return "File System";
		else
			return fname;
	}
}
