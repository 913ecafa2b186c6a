/*
 * Console snap-in that adds an Objects menu to the shell. getRegistration registers the class in
 * the menu scope of the nfsadmin namespace, initSnapin keeps the Shell in a static field, and
 * getMenuItems builds the menu, whose items call back into actionPerformed. Each item opens a
 * modal dialog owned by the shell frame, and failures while building one are shown in error boxes.
 * initSnapin must run before any item is chosen, and getMenuItems must run before enableMenu or
 * disableMenu.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class ObjectsMenu extends JFrame implements MenuSnapin, Registration,
    ResourcesIfc, ActionListener {

  /**
   * Null until getMenuItems runs, so calling enableMenu or disableMenu before then throws
   * NullPointerException.
   */
  private static JMenu menu;

  /**
   * Holds the most recent users dialog, and groups below holds the most recent groups dialog; each
   * menu choice replaces the one it opens.
   */
  public static JDialog users = new JDialog();

  public static JDialog groups = new JDialog();

  public static Shell shell;

  // Registration
  public RegistrationItem[] getRegistration() {
    RegistrationItem[] registrationItem = new RegistrationItem[] { new RegistrationItem(
        new NamespaceScope(Shell.SNAPIN_MENU, "com.novell.nfs.nfsadmin"),
        getClass().getName()) };
    return registrationItem;
  }

  // Snapin
  public String getSnapinName() {
    ResourceBundle resources = ResourceBundle.getBundle(
        "com.novell.nfs.nfsadmin.bobjects.ObjectsResources");
    return resources.getString("SnapinName");
  }

  public String getSnapinDescription() {
    ResourceBundle resources = ResourceBundle.getBundle(
        "com.novell.nfs.nfsadmin.bobjects.ObjectsResources");
    return resources.getString("SnapinDescription");
  }

  // Initialization
  public boolean initSnapin(InitSnapinInfo info) {
    // Save shell object
    shell = info.getShell();
    return true;
  }

  public void shutdownSnapin() {
  }

  public JMenuItem[] getMenuItems() {
    ResourceBundle resources = ResourceBundle.getBundle(
        "com.novell.nfs.nfsadmin.bobjects.ObjectsResources");
    // The whole Objects menu is returned as this single element, which works because JMenu is a
    // JMenuItem.
    JMenuItem[] items = new JMenuItem[1];

    // Rebuilt on each call, replacing the static menu that enableMenu and disableMenu act on.
    menu = new JMenu(resources.getString("Objects"));

    // menu-item one "users"
    JMenuItem user_item = new JMenuItem(resources.getString("Users"));
    user_item.addActionListener(this);
    user_item.setActionCommand("users");
    menu.add(user_item);

    // menu-item two "groups"
    JMenuItem group_item = new JMenuItem(resources.getString("Groups"));
    group_item.addActionListener(this);
    group_item.setActionCommand("groups");
    menu.add(group_item);
    menu.addSeparator();

    JMenuItem Host_item = new JMenuItem(resources.getString("Hosts"));
    Host_item.setActionCommand("Hosts");
    Host_item.addActionListener(this);
    menu.add(Host_item);
    JMenuItem hostgrp_item = new JMenuItem(resources.getString("Host Groups"));
    hostgrp_item.setActionCommand("Host Groups");
    hostgrp_item.addActionListener(this);
    menu.add(hostgrp_item);
    items[0] = menu;

    // With no children in the NFS model the menu starts disabled and stays that way until
    // enableMenu is called.
    if (NFS.nfsmodel.getNumChildren() == 0) {
      disableMenu();
    }
    return items;
  }

  public void actionPerformed(ActionEvent e) {

    ResourceBundle resources = ResourceBundle.getBundle(
        "com.novell.nfs.nfsadmin.bobjects.ObjectsResources");
    String command = e.getActionCommand();
    try {
      // The if chains are separate, but each command matches at most one branch; "users" skips
      // Hosts, reaches the else-if, then fails the groups test.
      if (command.equals("Hosts")) {
        HostDialog Host = new HostDialog(shell.getShellFrame(), resources
            .getString("Hosts"), true);
        Host.pack();
        Host.setLocationRelativeTo(shell.getShellFrame());
        Host.setResizable(false);
        Host.setVisible(true);
      }
      // Choosing Host Groups opens nothing; matching it here only stops the users branch from
      // being tested.
      if (command.equals("Host Groups")) {
      } else if (command.equals("users")) {

        users = new ManageUsersDialog(shell.getShellFrame(), resources
            .getString("UsersTitle"), true);
        users.pack();
        users.setLocationRelativeTo(shell.getShellFrame());
        users.setResizable(false);
        users.setVisible(true);
      }
      if (command.equals("groups")) {
        groups = new ManageGroupsDialog(shell.getShellFrame(), resources
            .getString("GroupsTitle"), true);
        groups.pack();
        groups.setLocationRelativeTo(shell.getShellFrame());
        groups.setResizable(false);

        groups.setVisible(true);
      }
    } catch (ArrayIndexOutOfBoundsException ae) {
      // Reported with a fixed English text instead of a bundle string.
      JOptionPane.showMessageDialog(shell.getShellFrame(), "Please Make "
          + "Sure Selection is Valid on Table", "NFSAdmin-Message",
          JOptionPane.ERROR_MESSAGE);
    } catch (PermanentSocketException oe) {
    } catch (ObjectsException oe) {
      // ObjectsException and NFSAdminException both show their message under the NFSAdmin title,
      // while PermanentSocketException is caught on its own and shows nothing.
      JOptionPane.showMessageDialog(shell.getShellFrame(), oe.getMessage(),
          resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
    } catch (NFSAdminException oe) {
      JOptionPane.showMessageDialog(shell.getShellFrame(), oe.getMessage(),
          resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
    }
  }

  public String getMenuLocation() {
    return "";
  }

  public static void enableMenu() {
    menu.setEnabled(true);

  }

  public static void disableMenu() {
    menu.setEnabled(false);
  }
}
