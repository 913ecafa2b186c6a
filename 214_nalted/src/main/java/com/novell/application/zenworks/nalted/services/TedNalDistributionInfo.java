/*
 * Holds one distribution's settings: the application list, target volumes, target directory, the
 * default-directory flag, the selections mask, the source root context and the
 * not-modify-source-path flag. An instance built from an ObjectEntry has m_bUseDS set, so each
 * getter reads its directory attribute on first use while the field is still unset, then returns
 * the cached field. An instance built with no arguments gets its values only from setters or from
 * read(DataInputStream). write and read(DataInputStream) share one layout: an application count
 * and strings, a volume count and strings, one target directory entry, then a flag byte.
 */
package com.novell.application.zenworks.nalted.services;

import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.services.cmf.BaseStrEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.EntryInputStream;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.installwizard.dsutil.UndefinedValueException;
import com.novell.application.zenworks.ted.util.TEDDistribution;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;

public class TedNalDistributionInfo extends DSObject {
	private String[] m_applications;

	private String[] m_targetVolumes;

	private String m_targetDir;

	private Boolean m_defaultTargetDir;

	/**
	 * Zero doubles as "not loaded", so a mask stored as 0 in the directory is fetched again on
	 * every getSelectionsMask call.
	 */
	private int m_selectionsMask;

	private String m_SourceRootContext = null;

	/**
	 * Null means not yet read. getNotModifySourcePath turns null into false.
	 */
	private Boolean m_bNotModifySourcePath = null;

	/**
	 * True only for the ObjectEntry constructor. It gates every directory read in the getters and
	 * in read().
	 */
	private boolean m_bUseDS;

	public TedNalDistributionInfo() {
		m_bUseDS = false;
	}

	public TedNalDistributionInfo(ObjectEntry p_base) {
		super(p_base);
		m_bUseDS = true;
	}

	public String[] getApplications() {
		if (m_applications == null && m_bUseDS) {

			// Read the application list attribute from ds
			m_applications = super.getStringAttributes("zenapptedApplicationList");
		}
		return m_applications;
	}

	public PathFacade[] getTargetVolumes() {
		PathFacade[] targetVolumes = null;
		// Not cached: every call while m_targetVolumes is null queries the directory again. Stored
		// volumes are paths alone, so they come back with name space type 0 and no volume object.
		if (m_targetVolumes == null && m_bUseDS) {
			targetVolumes = super.getPathAttributes("zenappstedTargetVolumeList");
		} else if (m_targetVolumes != null) {
			targetVolumes = new PathFacade[m_targetVolumes.length];
			try {
				for (int i = 0; i < m_targetVolumes.length; i++) {
					targetVolumes[i] = new PathFacade(PathFacade.createValueList(0, null, m_targetVolumes[i]));
				}
			} catch (IncompatibleComponentException e) {
				// a value made as a path always has the path syntax
			}
		}
		return targetVolumes;
	}

	public String getTargetDirectory() {
		if (m_targetDir == null && m_bUseDS) {

			m_targetDir = super.getStringAttribute("zenappstedTargetDirectoryPath");

		}
		return m_targetDir;
	}

	public int getSelectionsMask() {
		if (m_selectionsMask == 0 && m_bUseDS) {

			try {
				// If the attribute is undefined, the exception is swallowed and the mask stays 0,
				// so the next call tries again.
				m_selectionsMask = super.getIntegerAttribute("zenappstedSelectionsMask");
			} catch (UndefinedValueException e) {
				// do nothing
			}

		}
		return m_selectionsMask;
	}

	public String getSourceRootContext() {
		if (m_SourceRootContext == null && m_bUseDS) {
			TypedNameFacade[] sourceRootContext = super
					.getTypedNameAttributes("zenappstedSourceRootContext");
			// Each pass overwrites the field, so only the last name's object is kept. With no
			// names the field stays null and is looked up again next time.
			for (int i = 0; i < sourceRootContext.length; i++) {
				TypedNameFacade name = sourceRootContext[i];
				m_SourceRootContext = name.getObject();
			}
		}
		return m_SourceRootContext;
	}

	/**
	 * @return boolean - whether the default target directory is used. The
	 *         default value is TRUE.
	 */
	public boolean useDefaultTargetDirectory() {

		if (m_defaultTargetDir == null && m_bUseDS) {
			// The directory default is true, so a missing attribute caches Boolean.TRUE.
			m_defaultTargetDir = new Boolean(super.getBooleanAttribute(
					"zenappstedDefaultTargetDirPath", true));
		}

		// Reached when the object is not directory-backed and no stream read has set the flag.
		if (m_defaultTargetDir == null) {
			return true; // true is default value for Default target directory.
		}
		return m_defaultTargetDir.booleanValue();
	}

	public boolean getNotModifySourcePath() {
		// Read the NotModifySourcePath setting from the distribution agent data

		if (m_bNotModifySourcePath == null && m_bUseDS) {
			// Any failure prints a stack trace and leaves the field null, so a later call retries
			// the lookup.
			try {
				TEDDistribution appRootData = new TEDDistribution(
						super.getObjectEntry());
				Document appRootDoc = appRootData.getXMLAgentData();
				if (appRootDoc != null) {
					Element rootElement = appRootDoc.getRootElement();

					Element e_notModifySourcePath = rootElement
							.getChild("NotModifySourcePath");

					// If the agent data has no NotModifySourcePath element, the field stays null
					// and is looked up again on the next call.
					if (e_notModifySourcePath != null) {
						// Boolean.valueOf is true only for the text "true", ignoring case; any
						// other text gives false.
						m_bNotModifySourcePath = Boolean.valueOf(e_notModifySourcePath
								.getText());
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (m_bNotModifySourcePath == null) { // FALSE is default value for
			// m_bNotModifySourcePath.
			return false;
		}

		return m_bNotModifySourcePath.booleanValue();
	}

	/**
	 * @see com.novell.application.zenworks.services.dsobject.DSObject#read()
	 */
	public void read() {
		// Clears the cached fields and refetches them. m_SourceRootContext and
		// m_bNotModifySourcePath are not cleared and keep any value already read.
		if (m_bUseDS) {
			m_applications = null;
			m_targetVolumes = null;
			m_targetDir = null;
			m_defaultTargetDir = null;
			m_selectionsMask = 0;
			getApplications();
			getTargetVolumes();
			getTargetDirectory();
			useDefaultTargetDirectory();
			getSelectionsMask();
		}
	}

	/**
	 * @see com.novell.application.zenworks.services.cmf.Entry#read(DataInputStream)
	 */
	public void read(DataInputStream p_dis) throws IOException {
		EntryInputStream eis = new EntryInputStream(p_dis, false);
		Entry e;

		// Each list is preceded by its count, as write emits it. A count of 0 gives an empty
		// array, not null.
		int size = eis.readInt();
		m_applications = new String[size];
		for (int i = 0; i < m_applications.length; i++) {
			e = eis.getNextEntry();
			m_applications[i] = ((BaseStrEntry) e).getValue();
		}

		size = eis.readInt();
		m_targetVolumes = new String[size];
		for (int i = 0; i < m_targetVolumes.length; i++) {
			e = eis.getNextEntry();
			m_targetVolumes[i] = ((BaseStrEntry) e).getValue();
		}

		// write emits a plain Entry when the target directory is null, so that case reads back as
		// a non-BaseStrEntry and becomes null here.
		e = eis.getNextEntry();
		if (e instanceof BaseStrEntry) // should always be instanceof, but some
			// may be written with null target
			// dir.
		{
			m_targetDir = ((BaseStrEntry) e).getValue();
		} else {
			m_targetDir = null;
		}

		byte isDefaultTargetDir = eis.readByte();
		// Only the byte 1 means true. For example, 0 or 2 both give false.
		m_defaultTargetDir = new Boolean(isDefaultTargetDir == 1);
	}

	/**
	 * @see com.novell.application.zenworks.services.cmf.Entry#write(DataOutputStream)
	 */
	public void write(DataOutputStream p_dos) throws IOException {
		Entry e = new Entry();
		if (m_applications != null) {
			int size = m_applications.length;
			p_dos.writeInt(size);
			for (int i = 0; i < size; i++) {
				new BaseStrEntry(m_applications[i]).Write(p_dos);
			}
		} else {
			// A null list is written as count 0. It reads back as an empty array, so the stream
			// form does not keep null apart from empty.
			p_dos.writeInt(0);
		}

		if (m_targetVolumes != null) {
			int size = m_targetVolumes.length;
			p_dos.writeInt(size);
			for (int i = 0; i < size; i++) {
				new BaseStrEntry(m_targetVolumes[i]).Write(p_dos);
			}
		} else {
			p_dos.writeInt(0);
		}

		if (m_targetDir == null) {
			e.Write(p_dos);
		} else {
			e = new BaseStrEntry(m_targetDir);
			((BaseStrEntry) e).Write(p_dos);
		}

		if (m_defaultTargetDir == null) {
			// Writing 1 for an unset flag matches the true default in useDefaultTargetDirectory.
			p_dos.writeByte(1);
		} else {
			p_dos.writeByte(m_defaultTargetDir.booleanValue() ? 1 : 0);
		}
	}

	public void setTargetVolumes(Vector targetVolumes) {
		// Any previous volumes are dropped first. A null or empty vector therefore leaves
		// m_targetVolumes null, and getTargetVolumes then falls back to the directory when the
		// object is directory-backed. A vector of two strings gives a two-element array.
		if (m_targetVolumes != null) {
			m_targetVolumes = null;
		}

		if (targetVolumes != null) {
			int vsize = targetVolumes.size();
			if (vsize > 0) {
				m_targetVolumes = new String[vsize];
				for (int i = 0; i < vsize; i++) {
					m_targetVolumes[i] = (String) targetVolumes.elementAt(i);
				}
			}
		}

	}

	/**
	 * Sets the target directory
	 * 
	 * @param dir
	 */
	public void setTargetDir(String dir) {
		m_targetDir = dir;
	}

	public void setSelectionMask(int selectMask) {
		// Setting 0 counts as unset, so a directory-backed object will then reload the mask on the
		// next getSelectionsMask call.
		m_selectionsMask = selectMask;
	}

}
