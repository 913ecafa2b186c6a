package com.novell.application.install;

import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.StreamMetaData;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Date;

public class RenameFile extends InstallContainer implements Serializable {

	/**
	 * Changing this stops previously serialized objects of this class from being read.
	 */
	static final long serialVersionUID = 2241466686161552049L;

	// filled lazily by checkAndInitAttributeList
	private static ClassInfo[] attributeList = null;

	/**
	 * Bit positions inside fileFlags, also carried into longFileFlags, so renumbering changes the
	 * meaning of flags already stored.
	 */
	private static final int USER_CONFIGURABLE = 0;
	private static final int DELETEABLE = 1;
	private static final int MODIFIED = 2;
	private static final int READABLE = 3;
	private static final int WRITEABLE = 4;
	private static final int SHAREABLE = 5;

	// File attribute storage locations. SAME_AS_SOURCE takes the
	// attributes from the source stream's metadata, LOCATION_DEPENDENT
	// takes them from the destination location and ABSOLUTE uses this
	// node's own flags.
	private static final int ABSOLUTE = 0;
	private static final int SAME_AS_SOURCE = 1;
	private static final int LOCATION_DEPENDENT = 2;
	private static final int POSSIBLE_ATTRIBUTE_LOCATIONS = 3;

	private String destinationFileName;

	/**
	 * Transient, so deserialization skips this initializer and leaves the field null; postRead
	 * rebuilds it from longFileFlags.
	 */
	private transient BitSet fileFlags = new BitSet();
	private long longFileFlags;

	private static void checkAndInitAttributeList() throws ClassNotFoundException {
		if (attributeList == null) {
			BitSet x = new BitSet();
			x.set(POSSIBLE_ATTRIBUTE_LOCATIONS);

			attributeList = new ClassInfo[2];
			attributeList[0] = new ClassInfo("destinationFileName", Class
					.forName("java.lang.String"), null, null);
			attributeList[1] = new ClassInfo("fileFlags", Class
					.forName("java.util.BitSet"),
					"USER_CONFIGURABLE,DELETEABLE,MODIFIED", null);
		}
	}

	// Checks that the locations, the destination file name and the single
	// InstallFile child without children of its own are valid.
	public boolean dbValidate(InstallLog log) {
		// Later checks still run after an earlier one fails.
		boolean status = super.dbValidate(log);
		if (checkForLocations(log) == false)
			status = false;

		if (getDestinationFileName() == null || getDestinationFileName().equals("")) {
			doLog(log,
					"RenameFile.NoDestinationFileName",
					"Object ID %0 of class RenameFile has no destination file name.");
			status = false;
		}

		// Exactly one child is required: an InstallFile with no children of its own. Unlike a
		// missing destination name, these failures are not logged.
		if (getChildCnt() != 1)
			status = false;
		else {
			InstallNodeProxy child = getChild(0);
			if (!(child instanceof InstallFile))
				status = false;
			if (child.getChildCnt() != 0)
				status = false;
		}

		return status;
	}

	public boolean deleteable() {
		return fileFlags.get(DELETEABLE);
	}

	private void doLog(InstallLog log, String msgName, String defaultMsg) {
		PropertiesMsgFile msgFile = new PropertiesMsgFile();
		Object[] msgVec = new Object[1];
		msgVec[0] = getIDName();

		log.writeLogFile(this, 1, 4, 3, msgFile.getMessage(msgName, defaultMsg, msgVec));
	}

	public int getAttrCount() throws ClassNotFoundException {
		checkAndInitAttributeList();

		return super.getAttrCount() + attributeList.length;
	}

	public ClassInfoProxy getAttrItem(int cnt) throws ClassNotFoundException {
		checkAndInitAttributeList();

		// Superclass attributes come first. With 5 inherited attributes, index 5 is
		// destinationFileName, 6 is fileFlags and 7 or more returns null.
		int superAttrCnt = super.getAttrCount();
		if (cnt < superAttrCnt)
			return super.getAttrItem(cnt);
		else if (cnt < superAttrCnt + attributeList.length)
			return attributeList[cnt - superAttrCnt];
		else
			return null;
	}

	public ClassInfoProxy getAttrItem(String name) throws ClassNotFoundException {
		checkAndInitAttributeList();

		// Own names are searched before the superclass, so they take precedence over an inherited
		// attribute of the same name.
		for (int i = 0; i < attributeList.length; i++) {
			ClassInfo attr = attributeList[i];
			if (attr.getName().equals(name))
				return attr;
		}

		return super.getAttrItem(name);
	}

	public Object getAttribute(String fieldName) {
		if (fieldName.equals("destinationFileName"))
			return (Object) destinationFileName;
		else if (fieldName.equals("fileFlags"))
			return (Object) fileFlags;
		else
			return super.getAttribute(fieldName);
	}

	public String getDestinationFileName() {
		return destinationFileName;
	}

	public boolean modified() {
		return fileFlags.get(MODIFIED);
	}

	// If the node has already been installed on the target system, then
	// replace the old install node with the new one, and then do
	// what ever nodeAddCustom does.
	// This assumes that you won't have a file being renamed with the
	// same destination name as some other file being renamed and
	// installed in the same installation.
	/**
	 * check if this node is already installed. if the node is not already
	 * installed, then install the file
	 * 
	 */
	public int nodeAdd(byte installContext, InstallLocationProxy loc, InstallNodeProxy src,
			InstallNodeProxy dest, InstallNodeProxy copy[]) throws ProfileException,
			InstallException {
		InstallFile installFile = (InstallFile) getChild(0);

		try {
			// If this node should not be installed or is already installed,
			// only fix up the relationships and report it as already installed.
			if ((!installFlag(loc)) || installed(loc)) {
				// Returns 2 without copying anything or filling copy[0].
				beFixup(src, loc);
				return (2);
			}

			// validate the source location before copying
			InstallLocationProxy sourceLoc = installFile.getSourceLocation(false);
			if (sourceLoc != null)
				sourceLoc.validate();
			// copy[0] gets a clone of the single InstallFile child that dbValidate requires. The
			// caller must pass an array of length at least one.
			copy[0] = (InstallNodeProxy) installFile.clone();
			addRelationship(src, copy[0], null);

			InstallLocationProxy destLoc[] = new InstallLocationProxy[1];
			InstallNodeProxy oldRenameFile = getDestinationNode(loc, destLoc);

			InstallNodeLocationPair item = null;

			// A destination location found for the earlier install wins. Otherwise a clone of the
			// first configured location is used, so changes made through the copy do not reach
			// this node's own location.
			if (getDestinationLocationCnt(false) > 0) {
				InstallLocationProxy nodeLoc = null;
				if (destLoc[0] != null)
					nodeLoc = destLoc[0];
				else
					nodeLoc = (InstallLocationProxy) getDestinationLocation(0).clone();
				copy[0].setDestinationLocation(nodeLoc);
			}
			copy[0].setName(getDisplayName());
			// Marked installed before the old node is removed and before the file is copied.
			setInstalled(loc);

			if (oldRenameFile == null) {
				item = null;
			} else {
				item = new InstallNodeLocationPair(oldRenameFile, loc);
			}
			if (item != null) {
				// Every parent of the previously installed node is detached from it. Parents other
				// than src are rewired to the copy. src already received the copy above, so it is
				// only detached.
				for (long i = item.node.getParentCnt() - 1; i >= 0; i--) {
					InstallNodeProxy parent = item.node.getParent(i);
					if (parent != src) {
						// move non-root relationships from the old node to the copy
						removeRelationship(parent, item.node);
						addRelationship(parent, copy[0], null);
					} else
						removeRelationship(parent, item.node);
				}
				// The old node is removed only after its relationships have moved. The installed
				// profile is then stored without it.
				item.node.nodeRemove(installContext, destLoc[0]);
				Driver.getInstance().getInstalledProfile().storeObjects();
			}
		} catch (CloneNotSupportedException ex) {
			throw (new ProfileException());
		}

		// The actual file copy happens here, after the profile updates above, and its status is
		// returned unchanged.
		int retStatus = nodeAddCustom(loc);
		copy[0].setProfile(Driver.getInstance().getInstalledProfile());
		return (retStatus);

	}

	public int nodeAddCustom(InstallLocationProxy loc) throws InstallException {
		InstallFile srcNode = (InstallFile) getChild(0);

		// Get the source and destination file info
		CopyEngine copyEngine = new CopyEngine();
		String srcFile = srcNode.getSourceFileName();
		FileLocation rLoc = srcNode.getSourceLocation(true).getFileLocation();
		String destFile = getDestinationFileName();
		FileLocation wLoc = loc.getFileLocation();
		long fileSize = srcNode.getFinalSize();
		InstallStatus status = Driver.getInstance().getStatus();

		srcNode.getFileAttributes(loc);

		Date date = srcNode.getDate();

		// Determine file flags. If attributes are location
		// dependent, then we can't look in the source location for the flags.
		BitSet localFileFlags;
		int attrLoc = srcNode.getAttributeLocation();
		// LOCATION_DEPENDENT reads flags from the target location and ABSOLUTE uses this node's
		// flags. Any other value reads both flags and date from the source stream's metadata.
		if (attrLoc == LOCATION_DEPENDENT) {
			localFileFlags = loc.getFileAttributes();
		} else if (attrLoc == ABSOLUTE) {
			localFileFlags = fileFlags;
		} else {
			// If reading the source metadata fails, the child's own date is kept along with this
			// node's flags.
			try {
				InputStream inStream = rLoc.getInputStream(srcFile);
				try {
					StreamMetaData metaData = rLoc.getStreamMetaData(srcFile);
					// attrLoc==SAME_AS_SOURCE
					localFileFlags = metaData.getStreamAttributes();
					date = metaData.getStreamDateAndTime();
				} finally {
					inStream.close();
				}
			} catch (IOException ioe) {
				// fall back to this node's own flags
				localFileFlags = fileFlags;
			}
		}
		return (copyEngine.copy(rLoc, wLoc, srcFile, destFile, fileSize, status, date,
				localFileFlags, this));
	}

	// Restores the flags from their serialized long form.
	public void postRead() {
		super.postRead();
		fileFlags = ClassInfo.convertLongToBitSet(longFileFlags);
	}

	// Stores the flags in their serializable long form.
	public void preWrite() {
		super.preWrite();
		// Must run before the object is written, or the stored long holds whatever flags the last
		// preWrite or read left there.
		longFileFlags = ClassInfo.convertBitSetToLong(fileFlags);
	}

	/**
	 * Only default field reading happens here, so fileFlags stays null until postRead runs, and
	 * the flag accessors must not be called before that.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException, ProfileException {
		in.defaultReadObject();
	}

	public boolean readable() {
		return fileFlags.get(READABLE);
	}

	public void setAttribute(String fieldName, Object value) {
		if (fieldName.equals("destinationFileName"))
			destinationFileName = (String) value;
		else if (fieldName.equals("fileFlags"))
			fileFlags = (BitSet) value;
		else
			super.setAttribute(fieldName, value);
	}

	public void setDeleteable() {
		fileFlags.set(DELETEABLE);
	}

	public void setDestinationFileName(String name) {
		destinationFileName = name;
	}

	public void setModified() {
		fileFlags.set(MODIFIED);
	}

	public void setReadable() {
		fileFlags.set(READABLE);
	}

	public void setShareable() {
		fileFlags.set(SHAREABLE);
	}

	public void setUserConfigurable() {
		fileFlags.set(USER_CONFIGURABLE);
	}

	public void setWriteable() {
		fileFlags.set(WRITEABLE);
	}

	public boolean shareable() {
		return fileFlags.get(SHAREABLE);
	}

	public void unSetDeleteable() {
		fileFlags.clear(DELETEABLE);
	}

	public void unSetModified() {
		fileFlags.clear(MODIFIED);
	}

	public void unSetReadable() {
		fileFlags.clear(READABLE);
	}

	public void unSetShareable() {
		fileFlags.clear(SHAREABLE);
	}

	public void unSetUserConfigurable() {
		fileFlags.clear(USER_CONFIGURABLE);
	}

	public void unSetWriteable() {
		fileFlags.clear(WRITEABLE);
	}

	public boolean userConfigurable() {
		return fileFlags.get(USER_CONFIGURABLE);
	}

	public boolean writeable() {
		return fileFlags.get(WRITEABLE);
	}
}
