/*
 * process resolves the directory through the purge snap-in's directory() and then salvages the
 * selected nodes one at a time, in selection order. Each node retries in a loop until it succeeds,
 * is vetoed, or the user cancels the rename prompt. A cancel ends the whole run and removes no
 * rows, even for nodes already salvaged. Rows leave the view only after every node has been
 * handled, and hasRights lets the command proceed only with add rights.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.FSRights;
import com.novell.admin.ns.fs.nw.DeletedFileInfoFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Salvages the deleted files selected in the deleted file view of the directory selected in the
 * tree, each under its own name; where that fails the user is asked for a new name.
 */
public final class FileSystemSalvageSnapin extends FileSystemBaseSnapin
{
  protected void Init()
  {
    super.menuName = FileSystem.getString("KEY_FS_SALVAGE_SNAPIN_MENU_NAME");
    super.toolTip = FileSystem.getString("KEY_FS_SALVAGE_SNAPIN_TOOLTIP");
    super.menuLocation = "Edit";
    super.snapinName = FileSystem.getString("KEY_FS_SALVAGE_SNAPIN_NAME");
    super.snapinDescription = FileSystem.getString("KEY_FS_SALVAGE_SNAPIN_DESC");
    super.processGif = "salvage.gif";
  }

  static public void process(Shell shellObj)
  {
    if (!(shellObj.getCurrentViewSnapin() instanceof DeletedFilesViewSnapin))
      return;
    DeletedFilesViewSnapin view = (DeletedFilesViewSnapin)shellObj.getCurrentViewSnapin();
    Vector nodes = view.getSelectedNodeList();
    ObjectEntry oe = FileSystemPurgeSnapin.directory(shellObj);
    // Returns silently when nothing is selected or no file system directory can be resolved for
    // the tree selection.
    if (nodes == null || nodes.size() == 0 || oe == null)
      return;
    FSNamespace fsns = (FSNamespace)oe.getObjectType().getNamespace();
    for (int i = 0; i < nodes.size(); i++)
    {
      DeletedFileInfoFacade node = (DeletedFileInfoFacade)nodes.elementAt(i);
      String name = node.getName();
      // Each failure shows the error and then prompts, prefilled with the last name tried. For
      // example, if "a.txt" fails and the user types "b.txt", the next attempt salvages the node
      // under "b.txt".
      while (name != null)
      {
        try
        {
          fsns.salvage(oe, node, name);
          break;
        }
        catch (SnapinVetoException sve)
        {
          // A veto counts as handled, so the node is skipped and the run continues with the next
          // one.
          break;
        }
        catch (SPIException spie)
        {
          new NSPIExceptionMsgBox(shellObj, spie).setVisible(true);
          // Cancelling the prompt gives null, which ends this loop and, through the check below,
          // the whole run.
          name = JOptionPane.showInputDialog(shellObj.getShellFrame(), FileSystem.getString("KEY_SALVAGE_FILE_TITLE"), name);
        }
      }
      if (name == null)
        return;
    }
    // Reached only when no prompt was cancelled; this also removes rows whose salvage was vetoed.
    view.removeSelectedNodeList();
  }

  public void execute()
  {
    process( shell );
  }

  /** salvaging requires create rights **/
  protected boolean hasRights(ObjectEntry daemon )
  {
    try
    {
      // Any SPIException while reading the effective rights counts as having no rights.
      return ((FSRights)((FSNamespace)daemon.getObjectType().getNamespace()).getObjectEffectiveRights(daemon)).hasAddRights();
    }
    catch (SPIException spie)
    {
      return false;
    }
  }
}
