package com.novell.sample.snapins.test;

import javax.swing.Icon;
import javax.swing.JButton;

/** 
 * Javax button with the focus traversable property set to false.
 */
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

   /**
    * Always false, so keyboard traversal skips this button and focus stays where it was.
    */
   public boolean isFocusTraversable()
   {
      return false;      
   }
}
