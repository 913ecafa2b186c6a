/*
 * Static hooks that an automation harness calls to drive the console shell. They select and expand
 * tree nodes, click a menu item named by a path, report whether the shell is busy and show a
 * message box. Every hook first calls initialize, which caches the console and its tree in static
 * fields. Tree hooks pass the cached tree to Tree's own hook methods. menuSelect walks the menu
 * bar one path token at a time before it clicks.
 */
package com.novell.application.console.shell;

import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Cursor;
import java.util.StringTokenizer;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**  This class contains the supported set of public
 * hooks to test the Console Shell from an automation harness.
 *
 * The String-returning hooks return null if no error, otherwise
 * an error string such as:
 *
 * "Error:C1Hooks.treeSelect, ...the error...."
 *
 */
public class ShellHooks
{

   /**
    * StringTokenizer treats each character as a separator, so "File|Open" and "File%Open" both
    * give the tokens File and Open. Adjacent separators yield no empty token.
    */
   static final String tokenSeparators = "%|"; // for parsing menu item paths 

   private static ConsoleShell console = null;
   private static Tree tree = null;
   /**
    * Set only after both the console and the tree have been read, and never cleared in the shown
    * code.
    */
   private static boolean initialized = false;

   
   public static String treeSelect(String fullName)
   {
      initialize();
      if (tree != null)
      {
         return Tree.hooksTreeSelect(tree,fullName);
      }
      return "Error:C1Hooks.treeSelect, tree == null";
   }
   
   
   public static String treeSelectExpand(String fullName)
   {
      initialize();
      if (tree != null)
      {
         return Tree.hooksTreeSelectExpand(tree,fullName);
      }
      return "Error:C1Hooks.treeSelectExpand, tree == null";
   }

   public static String treeReset()
   {
      initialize();
      if (tree != null)
      {
         return Tree.hooksTreeReset(tree);
      }
      return "Error:C1Hooks.treeReset, tree == null";
   }

   
   
   public static String menuSelect(String menuItemName)
   {
      initialize();
      String tempName = new String();

      if (menuItemName == null)
      {
         return "Error:C1Hooks.menuSelect, Menu Item == null";
      }

      StringTokenizer st = new StringTokenizer(menuItemName,tokenSeparators);
      // An empty path, or one made only of separators, produces no tokens and ends here.
      if (st.hasMoreTokens() != true)
      {
         return "Error:C1Hooks.menuSelect, MenuItem == \"\"";
      }

      tempName = st.nextToken();
      Component foundMenuItem = null;
      boolean foundMatch = false;
      JMenuBar menuBar = console.getJMenuBar();
      // Each menu is matched by its component name, falling back to its visible text, ignoring
      // case. The loop never breaks, so if several menus match, the last one wins.
      for (int i = 0; i < menuBar.getMenuCount(); i++)
      {
         JMenu menu = menuBar.getMenu(i);
         String cmpName = menu.getName();
         if (cmpName == null)
         {
            cmpName = menu.getText();
         }
         if (cmpName.equalsIgnoreCase(tempName))
         {
            foundMenuItem = (Component)menu;
            foundMatch = true;
         }
      }
      if (foundMatch == false)
      {
         return (new StringBuffer("Error:C1Hooks.menuSelect, Menu Item not found, name = ").append(tempName).append(", entire menu name = ").append(menuItemName)).toString();
      }

      // Parse the rest of the tokens for the menu item as a bunch of submenu
      // names
      while (st.hasMoreTokens())
      {
         foundMatch = false;
         tempName = st.nextToken();
         // Only a JMenu can hold further entries, so a token after a plain item always fails.
         if (foundMenuItem instanceof JMenu)
         {
            JMenu menu = (JMenu)foundMenuItem;
            // Menu components can include separators and other non-item components; only JMenuItem
            // children are compared.
            for (int i = 0; i < menu.getMenuComponentCount(); i++)
            {
               Component comp = menu.getMenuComponent(i);
               if (comp instanceof JMenuItem)
               {
                  JMenuItem menuItem = (JMenuItem)comp;
                  String cmpName = menuItem.getName();
                  if (cmpName == null)
                  {
                     cmpName = menuItem.getText();
                  }
                  if (cmpName.equalsIgnoreCase(tempName))
                  {
                     foundMatch = true;
                     foundMenuItem = (Component)menuItem;
                  }
               }
            }
            if (foundMatch == false)
            {
               return (new StringBuffer("Error:C1Hooks.menuSelect, Menu Item not found, name = ").append(tempName).append(", entire menu name = ").append(menuItemName)).toString();
            }
         }
         else
         {
            return (new StringBuffer("Error:C1Hooks.menuSelect, Menu Item not found, name = ").append(tempName).append(", entire menu name = ").append(menuItemName)).toString();
         }
      }

      try
      {
         // Click on the menu item
         JMenuItem itemToClick = (JMenuItem)foundMenuItem;
         if (itemToClick.isEnabled())
         {
            itemToClick.doClick();
            return null;
         }
         else
         {
            return (new StringBuffer("MenuItem is disabled: ").append(menuItemName)).toString();
         }
      }
      catch (Exception e)
      {
         // Any exception from the cast or from doClick becomes a returned message instead of
         // propagating to the harness.
         return (new StringBuffer("MenuSelect harness exception: ").append(e.toString())).toString();
      }
   }

   
   public static boolean listSelect(String whichList, String item)
   {
      initialize();

      return false;
   }

   
   public static boolean listMultiSelect(String whichList, String items)
   {
      initialize();
      
      return false;
   }

   
   public static boolean tabSelect(String tabName)
   {
      initialize();
      
      return false;
   }

   
   public static String getSnapinID()
   {
      initialize();
      
      return null;
   }

   
   public static boolean appReady()
   {
      initialize();

      Cursor c = console.getCursor();
      // Readiness is judged only by the console cursor: a wait cursor means busy, and any other
      // cursor type means ready.
      if (c.getType() == Cursor.WAIT_CURSOR)
      {
         return false;
      }
      else
      {
         return true;
      }
   }

   
   public static void showMessage(String message)
   {
      initialize();

      NMsgBox msgbox = new NMsgBox(console, "The Automation Guy", message, 1);
      msgbox.setVisible(true);
   }

   
   private static void initialize()
   {
      // If hooksGetConsole returns null, the getTree call throws before initialized is set, so the
      // next hook call retries the lookup. A null tree, by contrast, is cached, which is why the
      // tree hooks check it.
      if (initialized == false)
      {
         console        =  ConsoleShell.hooksGetConsole();
         tree           =  console.getTree();
         initialized    =  true;
      }
   }
}
