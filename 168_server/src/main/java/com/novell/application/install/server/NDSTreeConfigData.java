/*
 * Holds one node of a tree browser: its schema class code, its kind (containerType), container
 * codes kept as bits, a parent tree name, an organization list and a cloned tree object.
 * Constructors that omit values fill in an empty parent name, a null organization list and the
 * SCHEMA kind, all funnelling into the six-argument form. getClassName and isSchType read the kind
 * and class code together.
 */
package com.novell.application.install.server;

import java.util.BitSet;

import unnamed.NWIDSOrgList;
import unnamed.NWIDSTreeInfo;

class NDSTreeConfigData {
	protected static final int PLACE_HOLDER = -1;
	protected static final int TREES = 1;
	protected static final int TYPELESS = 2;
	protected static final int UNKNOWN = 3;
	protected static final int SCHEMA = 4;

	protected static final int PLACE_HOLDER_CONTAINER = 0;
	protected static final int EXISTING_CONTAINER = 1;
	protected static final int VIRTUAL_CONTAINER = 2;

	/**
	 * Each constructor sets the one bit named by its containerCode argument; a negative code makes
	 * BitSet.set throw IndexOutOfBoundsException.
	 */
	BitSet containerCode = new BitSet(4);

	String parentTree;

	NWIDSOrgList orgInfo;

	int containerType;

	public NWIDSTreeInfo treeInfo;

	int schType;

	NDSTreeConfigData(int schType, int containerCode) {
		this("", null, schType, containerCode, SCHEMA);
	}

	NDSTreeConfigData(int schType, int containerCode, int containerType) {
		this("", null, schType, containerCode, containerType);
	}

	NDSTreeConfigData(NWIDSTreeInfo treeInfo, int schType,
			int containerCode, int containerType) {
		this(treeInfo, "", null, schType, containerCode, containerType);
	}

	NDSTreeConfigData(NWIDSTreeInfo treeInfo, String parentTree,
			NWIDSOrgList orgInfo, int schType, int containerCode) {
		this(treeInfo, parentTree, orgInfo, schType, containerCode,
				SCHEMA);
	}

	/**
	 * The tree object is stored as a clone rather than the caller's reference; if cloning fails
	 * the stack trace is printed and treeInfo stays null.
	 */
	NDSTreeConfigData(NWIDSTreeInfo treeInfo, String parentTree,
			NWIDSOrgList orgInfo, int schType, int containerCode,
			int containerType) {

		this.parentTree = parentTree;
		this.orgInfo = orgInfo;
		this.containerCode.set(containerCode);
		this.containerType = containerType;
		this.schType = schType;
		if (treeInfo != null) {
			try {
				this.treeInfo = (NWIDSTreeInfo) treeInfo.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		} else {
			this.treeInfo = null;
		}
	}

	NDSTreeConfigData(String parentTree, NWIDSOrgList orgInfo,
			int schType, int containerCode) {
		this(null, parentTree, orgInfo, schType, containerCode);
	}

	NDSTreeConfigData(String parentTree, NWIDSOrgList orgInfo,
			int schType, int containerCode, int containerType) {
		this(null, parentTree, orgInfo, schType, containerCode, containerType);
	}

	public String getClassName() {
		return getClassName(containerType, schType);
	}

	/**
	 * Kinds other than SCHEMA get fixed labels; for example PLACE_HOLDER gives "empty", and an
	 * unlisted kind gives an empty string.
	 */
	public static String getClassName(int containerType, int schType) {

		switch (containerType) {
		case NDSTreeConfigData.TREES:
			return "Trees";

		case NDSTreeConfigData.SCHEMA:
			return NDSSchemaUtil.getSchemaName(schType);

		case NDSTreeConfigData.TYPELESS:
			return "UNKNOWN";

		case NDSTreeConfigData.UNKNOWN:
			return "UNKNOWN";

		case NDSTreeConfigData.PLACE_HOLDER:
			return "empty";
		}

		return "";
	}

	public NWIDSTreeInfo getTreeInfo() {
		return treeInfo;
	}

	/**
	 * Matches only nodes of the SCHEMA kind, so a TREES node never matches, whatever its class
	 * code.
	 */
	public boolean isSchType(int schType) {
		if (this.containerType == SCHEMA && this.schType == schType) {
			return true;

		} else {
			return false;
		}
	}

	public boolean isTree() {
		return isSchType(NDSSchemaUtil.SCH_T);
	}

	/**
	 * Same clone-or-null handling as the constructor, except that a failed clone leaves the
	 * previous value in place.
	 */
	public void setTreeInfo(NWIDSTreeInfo treeInfo) {
		if (treeInfo != null) {
			try {
				this.treeInfo = (NWIDSTreeInfo) treeInfo.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		} else {
			this.treeInfo = null;
		}
	}
}
