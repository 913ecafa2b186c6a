/*
 * Models one entry of a file-copy tree: either a file leaf with source and target paths, or a
 * folder that holds child nodes, each carrying copy flags and file attributes. The write method
 * walks a subtree depth first. It builds each node's target path from the one its parent passes
 * down and writes one FileExEntry record per file, plus a record for any folder that passes the
 * test inside it. Because write overwrites m_targetPath, the stored target path is current only
 * after a write through the parent chain.
 */
package com.novell.application.servman.admin.ssp.classes.component.filecopy;

import com.novell.application.servman.admin.ssp.classes.common.SMTreeNode;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.services.cmf.FileExEntry;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.ImageIcon;

public class FileTreeNode extends SMTreeNode
{
    private static final ImageIcon m_folderIcon = util.getImageIcon("Folder");
    private static final ImageIcon m_fileIcon = util.getImageIcon("File");

    private String m_sourcePath;
    private String m_targetPath;
    private String m_mode;
    private int    m_flags;
    private int    m_fileAttrs;
    private boolean m_isFolder;
    private boolean m_inZip;

    /**
     * File constructor: the node starts as a leaf with the file icon and an empty mode, and the
     * in-archive state comes only from the flags' high bit, so flags of 0 leave it false.
     */
    public FileTreeNode(String p_name, String p_sourcePath, String p_targetPath, int flags, int p_fileAttrs)
    {
        super(p_name);
	m_sourcePath = p_sourcePath;
	m_targetPath = p_targetPath;
	m_mode = new String("");
	m_inZip = false;
	m_isFolder = false;
	m_flags = flags;
	// high bit marks a file stored inside the package archive
 	if((m_flags & 0x80000000) != 0)
	{
	    m_inZip = true;
	}
	m_fileAttrs = p_fileAttrs;
	m_icon = m_fileIcon;
	allowsChildren = false;
    }

    public FileTreeNode(String p_name, String p_sourcePath)
    {
	this(p_name, p_sourcePath, "", 0, 0);
    }

    /**
     * Folder constructor: source and target paths start empty, and the node accepts children and
     * shows the folder icon.
     */
    public FileTreeNode(String p_name, int flags, int p_fileAttrs)
    {
	super(p_name);
	m_sourcePath = new String("");
	m_targetPath = new String("");
	m_mode = new String("");
	m_isFolder = true;
	m_flags = flags;
	m_fileAttrs = p_fileAttrs;
	m_icon = m_folderIcon;
	allowsChildren = true;
    }
 
    public int getAttributes()
    {
	return m_fileAttrs;
    }
 
    public void setAttributes(int p_attr)
    {
	m_fileAttrs = p_attr;
    }
 
    public int getFlags()
    {
	return m_flags;
    }
 
    public void setFlags(int flags)
    {
	m_flags = flags;
    }
   
    public boolean canEdit()
    {
	return true;
    }


    public String getSourcePath()
    {
	return m_sourcePath;
    }
    
    public void setSourcePath(String sourcePath)
    {
	m_sourcePath = sourcePath;
    }

    public void setTargetPath(String targetPath)
    {
	m_targetPath = targetPath;
    }

	public boolean isLeaf()
    {
	// Folders are never leaves, even when they have no children.
	if(m_isFolder == true)
	{
	    return false;
	}
	return true;
    }

    public boolean isFolder()
    {
	return m_isFolder;
    }

    public boolean isInZip()
    {
	// Folders always answer false here whatever m_inZip holds, so setInZip only matters for files.
	if(m_isFolder == true)
	{
	    return false;
	}
	return m_inZip;
    }

    public void setInZip(boolean newState)
    {
	m_inZip = newState;
    }

    
    public void write(DataOutputStream stream, String ownerDN, String targetPath) throws IOException
    {
	// Joins the parent path and this node's name with exactly one backslash; with name a.txt, both
	// C:\app and C:\app\ give C:\app\a.txt.
	if(targetPath.endsWith("\\"))
	{
	    m_targetPath = targetPath + m_Name;
	}
	else
	{
	    m_targetPath = targetPath + "\\" + m_Name;
	}
	if(m_isFolder)
	{
	    Enumeration e = children();

	    // folder entry is written when empty, in mode 64, or carrying attributes
	    if(e.hasMoreElements() == false || m_flags == 64 || m_fileAttrs != 0)
	    {
		FileExEntry folder = new FileExEntry(m_Name, 
						     m_targetPath, m_sourcePath,
						     ownerDN, 4, m_flags, m_fileAttrs);
		folder.Write(stream);
	    }

	    // Children receive this folder's freshly built path, so each level appends its own name;
	    // children that are not FileTreeNode are skipped.
	    while(e.hasMoreElements())
	    {
		Object obj = e.nextElement();
		if(obj instanceof FileTreeNode)
		{
		    FileTreeNode child = (FileTreeNode)obj;
		    child.write(stream, ownerDN, m_targetPath);
		}
	    }
	}
	else 
	{
	    // A file always produces exactly one record, written with type 1 where folders use 4.
	    FileExEntry file = new FileExEntry(m_Name, 
						 m_targetPath, m_sourcePath,
						 ownerDN, 1, m_flags, m_fileAttrs);
	    file.Write(stream);
	}
    }
}
