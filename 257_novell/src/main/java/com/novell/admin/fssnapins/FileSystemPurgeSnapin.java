/*
 * Purge works in one step. process reads the selected rows of the deleted-files view and resolves
 * the directory selected in the tree through directory(). It hands both to the file system
 * namespace's purge in a single call. The rows leave the view only when that call returns.
 * directory() is also used by the salvage snap-in, and hasRights lets the command proceed only
 * with delete rights.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.FSRights;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Vector;

/**
 * Purges the deleted files selected in the deleted file view of the directory selected in the
 * tree.
 */
public final class FileSystemPurgeSnapin extends FileSystemBaseSnapin
{
  /**
   * Fills the inherited menu fields from the resource bundle and places the command under Edit
   * with the purge.gif icon.
   */
  protected void Init()
  {
    super.menuName = FileSystem.getString("KEY_FS_PURGE_SNAPIN_MENU_NAME");
    super.toolTip = FileSystem.getString("KEY_FS_PURGE_SNAPIN_TOOLTIP");
    super.menuLocation = "Edit";
    super.snapinName = FileSystem.getString("KEY_FS_PURGE_SNAPIN_NAME");
    super.snapinDescription = FileSystem.getString("KEY_FS_PURGE_SNAPIN_DESC");
    super.processGif = "purge.gif";
  }

  static public void process(Shell shellObj)
  {
    // From any other view the command does nothing, which also keeps the cast on the next line
    // from failing.
    if (!(shellObj.getCurrentViewSnapin() instanceof DeletedFilesViewSnapin))
      return;
    DeletedFilesViewSnapin view = (DeletedFilesViewSnapin)shellObj.getCurrentViewSnapin();
    Vector nodes = view.getSelectedNodeList();
    // An absent or empty selection returns before the namespace is reached, so purge is never
    // called with an empty list.
    if (nodes == null || nodes.size() == 0)
      return;
    try
    {
      ObjectEntry oe = directory(shellObj);
      // With no tree selection, or a failed mapping, nothing is purged and no message is shown.
      if (oe == null)
        return;
      ((FSNamespace)oe.getObjectType().getNamespace()).purge(oe, nodes);
      // Reached only if purge returned normally; a veto or an SPIException leaves every row in the
      // view.
      view.removeSelectedNodeList();
    }
    catch (SnapinVetoException sve)
    {
      // another snapin kept the files
    }
    catch (SPIException spie)
    {
      new NSPIExceptionMsgBox(shellObj, spie).setVisible(true);
    }
  }

  /**
   * The directory selected in the tree, as an entry of the file system namespace, or null.
   */
  static ObjectEntry directory(Shell shellObj)
  {
    ObjectEntry oe = shellObj.getTreeSelection();
    // A null selection comes back as null, and an entry already in the file system namespace comes
    // back unchanged.
    if (oe == null || oe.getObjectType().getNamespace() instanceof FSNamespace)
      return oe;
    try
    {
      // An entry from another namespace is mapped to its file system counterpart so the
      // FSNamespace casts in both snap-ins hold; a failed mapping yields null.
      return shellObj.mapObjectEntryToInstanceOfNamespace(oe, FSNamespace.class.getName());
    }
    catch (SnapinException se)
    {
      return null;
    }
  }

  public void execute()
  {
    process( shell );
  }

  /** purging requires delete rights **/
  protected boolean hasRights(ObjectEntry daemon )
  {
    try
    {
      // Any SPIException while reading the effective rights counts as having no rights.
      return ((FSRights)((FSNamespace)daemon.getObjectType().getNamespace()).getObjectEffectiveRights(daemon)).hasDeleteRights();
    }
    catch (SPIException spie)
    {
      return false;
    }
  }
}
