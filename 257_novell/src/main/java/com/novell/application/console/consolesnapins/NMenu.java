/*
 * A JMenu whose getMenuComponents returns an empty array instead of null, so callers can loop over
 * the result without checking for null.
 */
package com.novell.application.console.consolesnapins;

import java.awt.Component;

import javax.swing.JMenu;

class NMenu extends JMenu
{
  NMenu()
  {
    super();
  }

  NMenu(String label)
  {
    super(label);
  }

  public Component[] getMenuComponents()
  {
    Component[] result = super.getMenuComponents();

    if (result == null) {
      result = new Component[0];
    }
    return result;
  }
}
