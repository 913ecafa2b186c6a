/*
 * Adds a menu item, under Tools or in a popup menu, that asks the selected distributor objects to
 * reload. initSnapin reads the selection from whichever context type it receives and labels the
 * item for one object or many. With several objects selected, it enables the item only if every
 * one has type zentedDistributor2. After the user confirms a click, it sends one event per entry
 * to that distributor's network address and port, then reports either success or the first error.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.zenworks.ted.event.TEDNodeEvent;
import com.novell.application.zenworks.ted.net.MessageClient;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JMenuItem;

public class NotifyDistributorMenuSnapin implements MenuSnapin, PopupMenuSnapin,
    ActionListener
{
  private Shell shell;

  /**
   * The only item returned by getMenuItems.
   */
  private JMenuItem reloadMI;

  /**
   * The selection taken at init time; the click handler reuses it.
   */
  private ObjectEntryCollection collection;

  /**
   * Kept so getMenuLocation can tell a popup menu from the main menu.
   */
  private SnapinContext context;

  public NotifyDistributorMenuSnapin()
  {
  }

  public boolean initSnapin(InitSnapinInfo info)
  {
    // On NetWare the snapin is not loaded.
    if (System.getProperty("os.name").toLowerCase().startsWith("netware"))
    {
      return false;
    }

    this.shell = info.getShell();
    this.context = info.getSnapinContext();

    // Popup and main menus supply the selection through different context classes.
    if (this.context instanceof PopupMenuSnapinContext)
    {
      this.collection = ((PopupMenuSnapinContext) this.context)
          .getObjectCollection();
    } else
    {
      this.collection = ((MenuSnapinContext) this.context).getObjectCollection();
    }
    reloadMI = new JMenuItem();
    if (this.collection.hasMultipleElements())
    {
      Loc.setText(this.reloadMI, TEDSnapins.getString("reloadDistributorsKey"));
      Enumeration e = this.collection.elements();
      // The flag starts true, and the first entry of another type clears it and stops the scan.
      boolean isDistributor = true;
      while (e.hasMoreElements())
      {
        if (!((ObjectEntry) e.nextElement()).getObjectType().getName().equals(
            "zentedDistributor2"))
        {
          isDistributor = false;
          break;
        }
      }
      reloadMI.setEnabled(isDistributor);
    } else
    {
      // With one object selected, the item stays enabled whatever the object's type is.
      Loc
          .setText(this.reloadMI, TEDSnapins.getString("reloadDistributorKey"));
    }
    // This listener is removed again in shutdownSnapin.
    this.reloadMI.addActionListener(this);
    return true;
  }

  public JMenuItem[] getMenuItems()
  {
    return new JMenuItem[] { reloadMI };
  }

  public String getMenuLocation()
  {
    if (this.context instanceof PopupMenuSnapinContext)
    {
      // An empty location places the item in the popup menu itself.
      return "";
    } else
    {
      return "Tools";
    }
  }

  public void shutdownSnapin()
  {
    this.reloadMI.removeActionListener(this);
  }

  public String getSnapinName()
  {
    return TEDSnapins.getString("reloadNameKey");
  }

  public String getSnapinDescription()
  {
    return TEDSnapins.getString("reloadDesKey");
  }

  public void actionPerformed(ActionEvent event)
  {
    if (new NMsgBox(this.shell.getShellFrame(), TEDSnapins.getString("reloadCaptionKey"), TEDSnapins.getString("reloadConfirmKey"),
        0).launch() == 8)
    {
      if (event.getSource() == this.reloadMI)
      {
        Enumeration e = this.collection.elements();
        try
        {
          // The wait cursor is reset on both the success and the error path.
          this.shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          while (e.hasMoreElements())
          {
            ObjectEntry entry = (ObjectEntry) e.nextElement();
            // Each entry gets a new distributor wrapper and client. The event carries the entry's
            // full name and the revision from getRevision(true).
            TEDDistributor distributor = new TEDDistributor(entry);
            MessageClient mClient = new MessageClient(distributor
                .getNetworkAddress(), distributor.getNetworkPort());
            mClient.sendEvent(new TEDNodeEvent(entry.getFullName(),
                3, ((TEDObject) distributor)
                    .getRevision(true)));
          }
          this.shell.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          // The success text is plural or singular to match the selection size.
          if (this.collection.hasMultipleElements())
          {
            new NMsgBox(this.shell.getShellFrame(), TEDSnapins.getString("reloadCaptionKey"), TEDSnapins.getString("reloadsSuccessfulKey"),
            		1).setVisible(true);
          } else
          {
            new NMsgBox(this.shell.getShellFrame(), TEDSnapins.getString("reloadCaptionKey"), TEDSnapins.getString("reloadSuccessfulKey"),
            		1).setVisible(true);
          }
        } catch (Exception exception)
        {
          exception.printStackTrace();
          this.shell.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          new NMsgBox(this.shell.getShellFrame(), TEDSnapins.getString("errorKey"),
              TEDSnapins.getString("errorReloadingDistributorKey")
                  + "\n"
                  + exception.getMessage(), 3).setVisible(true);
        }
      }
    }
  }
}
