package com.novell.application.console.shell;

import javax.swing.JMenu;
import javax.swing.event.MenuListener;

/**
 * Menu that notifies its menu listener that it was selected before
 * showing or hiding its popup.
 *
 */
class JWaitMenu extends JMenu
{
   MenuListener menuListener;
   public void setMenuListener(MenuListener m)
   {
      menuListener = m;
   }
   public void setPopupMenuVisible(boolean b)
   {
      com.novell.application.console.shell.D.out("Set visible");
      // setMenuListener must be called first, or this throws NullPointerException. The listener
      // gets a null event before every show and every hide.
      menuListener.menuSelected(null);
      super.setPopupMenuVisible(b);
   }
}
