/*
 * Provides a toolbar button that opens an ObjectEntrySelector and prints the chosen entries to
 * standard output. initSnapin accepts the snapin only when D.getTrace() returns true.
 * setInstanceData stores the dialog mode string, which must be set before the button is pressed.
 * The button's PrivateActionListener calls execute, which starts the selector at the shell's first
 * current selection and applies extra settings when the mode is "2". The icon is built once, in
 * the static initializer, from an integer pixel array.
 */
package com.novell.application.console.consolesnapins;

import com.novell.application.console.shell.D;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.MemoryImageSource;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class OESDebugToolBarButtons
  implements ToolBarSnapin, Template
{
  static Image browse_fs_image = null;
  /**
   * Icon pixels, one int per pixel, stored row by row with browse_fsWidth pixels per row, as
   * MemoryImageSource reads them with its default color model.
   */
  static int browse_fs[] = {
    -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
    -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
    -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
    -4144960, -4144960, -4144960, -4144960, -16777216, -16777216, -16777216, -4144960, -4144960, -4144960, 
    -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
    -16777216, -1, -16777216, -4144960, -16777216, -16777216, -16777216, -16777216, -16777216, -4144960, 
    -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -16777216, -16777216, -16777216, -4144960, 
    -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
    -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
    -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
    -16777216, -4144960, -4144960, -4144960, -16777216, -16777216, -16777216, -4144960, -4144960, -4144960, 
    -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -16777216, -16777216, -16777216, -4144960, 
    -16777216, -1, -16777216, -4144960, -16777216, -16777216, -4144960, -4144960, -4144960, -4144960, 
    -4144960, -4144960, -16777216, -4144960, -4144960, -4144960, -16777216, -16777216, -16777216, -4144960, 
    -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -16777216, -4144960, 
    -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
    -4144960, -4144960, -4144960, -4144960, -16777216, -4144960, -4144960, -4144960, -16777216, -16777216, 
    -16777216, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
    -16777216, -16777216, -16777216, -4144960, -16777216, -1, -16777216, -4144960, -16777216, -16777216, 
    -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -16777216, -4144960, -4144960, -4144960, 
    -16777216, -16777216, -16777216, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
    -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
    -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
    -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, -4144960, 
    -4144960
  };
  /**
   * Width and height of the icon in pixels. The static initializer reads them, so they must stay
   * declared before it.
   */
  public static int browse_fsWidth = 16;
  public static int browse_fsHeight = 15;
  private Shell shell;
  private NonFocusButton theToolBarButton;
  private String dlgMode;

  /**
   * Uses MainShell's instance, not the shell kept by initSnapin. The first current selection, or
   * null when nothing is selected, becomes the selector's starting entry. Only dialog mode "2"
   * also sets the dialog and context navigation modes and passes the type names User and Printer
   * to setFilter. A null dlgMode throws NullPointerException here.
   */
  protected void execute(ActionEvent ee)
  {
    Shell shell = MainShell.getInstance();
    ObjectEntry seloe = null;

    ObjectEntryCollection selections = shell.getCurrentSelections();
    if (selections.hasSomeElements())
    {
      seloe = selections.getFirstElement();
    }

    ObjectEntrySelector oes = new ObjectEntrySelector(shell.getShellFrame(), seloe);

    oes.setFederationMode(1);

    oes.setSelectionMode(2);

    if (dlgMode.equals("2"))
    {
      oes.setDialogMode(2);

      oes.setContextNavigationMode(2);

      oes.setFilter("", new String[] { "User", "Printer" });
    }

    oes.show();

    // Read after show returns; when the result is null, nothing is printed.
    ObjectEntry[] selectedEntries = oes.getSelectedObjectEntries();
    if (selectedEntries != null)
    {
      System.out.println("number of selected entries = " + selectedEntries.length);

      for (int i = 0; i < selectedEntries.length; i++)
      {
        System.out.println("selectedEntries[" + i + "]= " + selectedEntries[i].getName());
      }
    }
  }

  /**
   * Expects a String; any other type throws ClassCastException.
   */
  public void setInstanceData(Object instanceData)
  {
    this.dlgMode = ((String)instanceData);
  }

  public String getSnapinName()
  {
    return "OES Debug ToolBar Button";
  }

  public String getSnapinDescription() {
    return "OES Debug ToolBar Button";
  }

  /**
   * Returns true and keeps the shell only when D.getTrace() returns true.
   */
  public boolean initSnapin(InitSnapinInfo info)
  {
    if (D.getTrace())
    {
      this.shell = info.getShell();

      return true;
    }
    return false;
  }

  public void shutdownSnapin()
  {
  }

  /**
   * Builds a new 28 by 28 button on each call and keeps only the latest one in theToolBarButton.
   * Every button built this way calls execute when pressed.
   */
  public Component getToolBarItem()
  {
    this.theToolBarButton = new NonFocusButton(getToolBarIcon());
    this.theToolBarButton.setPreferredSize(new Dimension(28, 28));
    this.theToolBarButton.setToolTipText("Start OES");
    this.theToolBarButton.addActionListener(new PrivateActionListener());
    return this.theToolBarButton;
  }

  /**
   * Each call wraps the one shared image in a new ImageIcon.
   */
  public Icon getToolBarIcon()
  {
    return new ImageIcon(browse_fs_image);
  }

  /**
   * Runs after the field initializers above it, because static initializers run in source order,
   * so the pixel array and sizes are already set. The AWT Button only supplies createImage, which
   * reads from offset 0 with a scan line as wide as the image.
   */
  static
  {
    browse_fs_image = new Button().createImage(new MemoryImageSource(browse_fsWidth, browse_fsHeight, browse_fs, 0, browse_fsWidth));
  }

  private class PrivateActionListener
    implements ActionListener
  {
    public void actionPerformed(ActionEvent ee)
    {
      OESDebugToolBarButtons.this.execute(ee);
    }

    PrivateActionListener()
    {
    }
  }
}
