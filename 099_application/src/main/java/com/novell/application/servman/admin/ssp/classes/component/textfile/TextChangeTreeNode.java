/*
 * Tree leaf for a single text-file change, holding all of its settings in a ModifyTextFileEntry
 * whose fields the getters and setters read and write directly. Setting the change type also picks
 * the node's icon. write and isValid first copy the parent file node's name and this node's name
 * into the entry; with any other kind of parent, write does nothing and isValid returns false.
 */
package com.novell.application.servman.admin.ssp.classes.component.textfile;

import com.novell.application.servman.admin.ssp.classes.common.SMTreeNode;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.services.cmf.ModifyTextFileEntry;

import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.tree.TreeNode;

public class TextChangeTreeNode
    extends SMTreeNode
{
  public TextChangeTreeNode(String name)
  {
    // Defaults: search mode (1), search type 4 (End line in ChangePanel), flags 1 (case
    // sensitive), action 1 (Replace string) and empty search and new strings.
    this(name, 1, 4, 1, 1, "", "");
  }

  public TextChangeTreeNode(String name, int changeType, int searchType, int flags,
			   int actionType, String searchString, String newString)
  {
    super(name);

    // The entry's file name is empty here, and write and isValid fill it in from the parent.
    m_entry = new ModifyTextFileEntry(searchType,
				      flags,
				      actionType,
				      name,
				      "",
				      searchString,
				      newString);

    // Called only after m_entry exists, because it stores the code there as well as choosing the
    // icon.
    setChangeType(changeType);
  }

  /*
   * Override to notify application of editable elements
   */
  public boolean canEdit()
  {
    return true;
  }

  /**
   * Specify whether this is a leaf object (can have children?)
   */
  public boolean isLeaf()
  {
    return true;
  }

  public int getChangeType()
  {
    return m_entry.m_iSubType;
  }

  public void setChangeType(int changeType)
  {
    m_entry.m_iSubType = changeType;

    // 1 = search, 2 = prepend, 3 = append
    switch(changeType)
    {
      // Codes other than 1 to 3 are stored but leave the icon as it was.
      case 1:
      {
        m_icon = m_searchIcon;
        break;
      }
      case 2:
      {
        m_icon = m_prependIcon;
        break;
      }
      case 3:
      {
        m_icon = m_appendIcon;
        break;
      }
    }
  }

  public int getSearchType()
  {
    return m_entry.m_iSearchType;
  }

  public void setSearchType(int searchType)
  {
    m_entry.m_iSearchType = searchType;
  }

  public String getSearchString()
  {
    return m_entry.m_szFindString;
  }

  public void setSearchString(String searchString)
  {
    m_entry.m_szFindString = searchString;
  }

  public int getFlags()
  {
    return m_entry.m_iFlags;
  }

  public void setFlags(int flags)
  {
    m_entry.m_iFlags = flags;
  }

  public int getActionType()
  {
    return m_entry.m_iActionType;
  }

  public void setActionType(int actionType)
  {
    m_entry.m_iActionType = actionType;
  }

  public String getNewString()
  {
    return m_entry.m_szNewString;
  }

  public void setNewString(String newString)
  {
    m_entry.m_szNewString = newString;
  }

  /*
   * Writes the change entry, named after its parent file, to the stream.
   */
  public void write(DataOutputStream dos)
       throws IOException
  {
    //
    // Get the file name. Notice the cast!
    //
    TreeNode parent = getParent();
    // The file name comes from the parent node, so a change that is not under a TextFileTreeNode
    // writes nothing.
    if(parent instanceof TextFileTreeNode)
    {
      String szFilename = ((TextFileTreeNode)parent).getName();

      m_entry.m_szFileName   = szFilename;
      m_entry.m_szChangeName = m_Name;

      // The byte format on the stream is decided by ModifyTextFileEntry.
      m_entry.Write(dos);
    }
  }

  public boolean isValid()
  {
    TreeNode parent = getParent();
    if(parent instanceof TextFileTreeNode)
    {
      String szFilename = ((TextFileTreeNode)parent).getName();

      m_entry.m_szFileName   = szFilename;
      m_entry.m_szChangeName = m_Name;

      return m_entry.isValid();
    }
    return false;
  }

  public String getError()
  {
    // Only search type 1 (Sub string in ChangePanel) with an empty search string gives a message;
    // every other case returns an empty string.
    if(m_entry.m_iSearchType == 1 &&
       m_entry.m_szFindString.equals(""))
    {
      return Res.getFormattedString(Res.NO_SEARCH_STRING, m_Name);
    }
    return "";
  }

  /**
   * Member data
   */
  private ModifyTextFileEntry  m_entry;

  /**
   * Each icon is loaded once for the class and shared by all nodes.
   */
  private static final ImageIcon m_searchIcon   = util.getImageIcon("Search");
  private static final ImageIcon m_prependIcon  = util.getImageIcon("Prepend");
  private static final ImageIcon m_appendIcon   = util.getImageIcon("Append");
}
