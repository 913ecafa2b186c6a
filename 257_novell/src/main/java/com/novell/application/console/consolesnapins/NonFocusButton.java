/*
 * A JButton that paints no focus ring and reports itself as not focus traversable, so focus
 * traversal skips it.
 */
package com.novell.application.console.consolesnapins;

import javax.swing.Icon;
import javax.swing.JButton;

class NonFocusButton extends JButton
{
  NonFocusButton()
  {
    super();
    setFocusPainted(false);
  }

  NonFocusButton(Icon icon)
  {
    super(icon);
    setFocusPainted(false);
  }

  public boolean isFocusTraversable()
  {
    return false;
  }
}
