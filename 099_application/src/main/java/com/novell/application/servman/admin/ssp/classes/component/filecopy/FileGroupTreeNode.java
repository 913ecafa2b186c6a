/*
 * Tree node for a named file group, holding a target path, flags and a retry count. write
 * serializes the group as a FileGroupEntry, then writes each FileTreeNode child with the group's
 * name and target path. isValid and getError both treat an empty target path as an error, and both
 * also take the state of the children or superclass into account.
 */
package com.novell.application.servman.admin.ssp.classes.component.filecopy;

import com.novell.application.servman.admin.ssp.classes.common.SMTreeNode;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.services.cmf.FileGroupEntry;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.tree.TreeNode;

public class FileGroupTreeNode extends SMTreeNode {

	/**
	 * A single static icon is shared by all group nodes.
	 */
	private static final ImageIcon m_groupIcon = util.getImageIcon("Location");
	private String	m_targetPath;
	private int	m_flags;
	private int	m_retryCount;

	public FileGroupTreeNode(String name, String path, int flags, int retries) {
		super(name);
		m_targetPath = path;
		m_flags = flags;
		m_retryCount = retries;
		m_icon = FileGroupTreeNode.m_groupIcon;
	}

	public boolean canEdit() {
		return true;
	}
	
	public void setTargetPath(String path) {
		m_targetPath = path;
	}
	
	public String getTargetPath() {
		return m_targetPath;
	}
	
	public void setFlags(int flags) {
		m_flags = flags;
	}
	
	public int getFlags() {
		return m_flags;
	}
	
	public void setRetryCount(int count) {
		m_retryCount = count;
	}
	
	public int getRetryCount() {
		return m_retryCount;
	}
	
	public void write(DataOutputStream ds) throws IOException {
		// The group entry is written before its files, and only FileTreeNode children are written;
		// other child types are skipped.
		FileGroupEntry fge = new FileGroupEntry(m_Name, m_targetPath, m_flags, m_retryCount);
		fge.Write(ds);
		FileTreeNode ftn;
		for (Enumeration e = children(); e.hasMoreElements(); ) {
			TreeNode n = (TreeNode)e.nextElement();
			if (n instanceof FileTreeNode) {
				ftn = (FileTreeNode)n;
				ftn.write(ds, m_Name, m_targetPath);
			}
		}
	}
	
	/**
	 * The group is invalid if any SMTreeNode child is invalid, or if its name or target path is
	 * empty.
	 */
	public boolean isValid() {
		for (Enumeration e = children(); e.hasMoreElements(); ) {
			TreeNode n = (TreeNode)e.nextElement();
			if (n instanceof SMTreeNode && !((SMTreeNode)n).isValid())
				return false;
		}
		return (!m_Name.equals("") && !m_targetPath.equals(""));
	}
	
	/**
	 * Combines this node's own message with the superclass's. When both exist they are joined by a
	 * newline; for example, a missing path plus an inherited error gives two lines.
	 */
	public String getError() {
		String s = "";
		if (m_targetPath.equals(""))
			s = Res.getFormattedString("NO_TARGET_PATH", m_Name);
		
		String t = super.getError();
		if (!t.equals("")) {
			if (s.equals("")) {
				s = t;
			} else {
				s += ("\n" + t);
			}
		}
			
		return s;
	}
}
