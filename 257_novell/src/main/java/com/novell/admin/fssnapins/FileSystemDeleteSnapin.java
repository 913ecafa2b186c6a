package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.FSRights;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Deletes the files and directories selected in the details view (or the directory selected in
 * the tree when the view has no selection).
 */
public final class FileSystemDeleteSnapin extends FileSystemBaseSnapin
{
  protected void Init()
  {
    super.menuName = FileSystem.getString("KEY_FS_DELETE_SNAPIN_MENU_NAME");
    super.toolTip = FileSystem.getString("KEY_FS_DELETE_SNAPIN_TOOLTIP");
    super.menuLocation = "Edit";
    super.snapinName = FileSystem.getString("KEY_FS_DELETE_SNAPIN_NAME");
    super.snapinDescription = FileSystem.getString("KEY_FS_DELETE_SNAPIN_DESC");
    super.processGif = "delete.gif";
  }

  /**
   * Deletes each selected entry through its namespace; a failure is shown and stops the rest, a
   * veto skips the entry. Deleted rows leave the details view.
   */
  static public void process(Shell shellObj)
  {
    DetailsViewSnapin view = shellObj.getCurrentViewSnapin() instanceof DetailsViewSnapin
      ? (DetailsViewSnapin)shellObj.getCurrentViewSnapin() : null;
    ObjectEntryCollection selected = view == null ? null : view.getSelectedObjects();
    Vector tree = new Vector();
    tree.addElement(shellObj.getTreeSelection());
    Enumeration entries = selected != null && !selected.hasNoElements() ? selected.elements() : tree.elements();
    while (entries.hasMoreElements())
    {
      ObjectEntry oe = (ObjectEntry)entries.nextElement();
      try
      {
        ((AdminNamespace)oe.getObjectType().getNamespace()).delete(oe);
      }
      catch (SnapinVetoException sve)
      {
        // another snapin kept this one
      }
      catch (SPIException spie)
      {
        new NSPIExceptionMsgBox(shellObj, spie).setVisible(true);
        break;
      }
    }
    if (view != null && selected != null && !selected.hasNoElements())
      view.removeSelectedNodeList();
  }

  public void execute()
  {
    process( shell );
  }

  /** deleting requires delete rights **/
  protected boolean hasRights(ObjectEntry daemon )
  {
    try
    {
      return ((FSRights)((FSNamespace)daemon.getObjectType().getNamespace()).getObjectEffectiveRights(daemon)).hasDeleteRights();
    }
    catch (SPIException spie)
    {
      return false;
    }
  }
}
