package com.novell.application.servman.admin.ssp.classes.component.textfile;

import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeNode;
import com.novell.application.servman.admin.ssp.classes.common.util;

import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/*****************************************************************************
 * Class for a node used to find and replace specific string in the files with the new
 * string
 *
 ****************************************************************************/
public class TextFileTreeNode extends SMTreeNode
{
    private static final ImageIcon m_fileIcon;
    static {
	    // Loaded once for the class and shared by every file node.
	    m_fileIcon = util.getImageIcon("File");
    }

    /**
     * Constructor
     */
    public TextFileTreeNode(String szName)
    {
        super(szName);
        m_icon = m_fileIcon;
    }


    /**
     * Used by the parent class to determine where to insert the new child
     */
    public int getInsertIndex(MutableTreeNode child)
    {
        // Children are always appended, so changes keep the order they were added or read in.
        return getChildCount();
    }


    public boolean canEdit()
    {
	return true;
    }


    /**
     * called to perform validation on the node
     */
    public boolean isValid()
    {
	// Valid only if every SMTreeNode child is valid and the name is not empty. The first invalid
	// child ends the check.
	Enumeration children = children();
	boolean retVal = true;

	while (children.hasMoreElements()) {
	    TreeNode node = (TreeNode)children.nextElement();
	    if (node instanceof SMTreeNode) {
		SMTreeNode smnode = (SMTreeNode)node;
		if (!smnode.isValid()) {
		    return false;
		}
	    }
	}

        if (m_Name.equals(""))
        {
            retVal = false;
        }

        return retVal;
    }


    /**
     * called to get the error text for an invalid node
     */
    public String getError()
    {
        String err = "";

        // construct the error message
        if (m_Name.equals(""))
        {
            // An empty name yields the NO_FILENAME message. Any base-class error is appended on a
            // new line.
            err = CommonRes.getFormattedString("NO_FILENAME", m_Name);
        }

	String nodeErr = super.getError();
	if (!nodeErr.equals("")) {
	    if (err.equals("")) {
		err = nodeErr;
	    }
	    else {
		err += "\n" + nodeErr;
	    }
	}
        return err;
    }
}
