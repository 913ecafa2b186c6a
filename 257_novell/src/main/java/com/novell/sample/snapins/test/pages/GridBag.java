package com.novell.sample.snapins.test.pages;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

/**
 * GridBagLayout helper class
 * sub-classes Panel
 */
public class GridBag extends Panel {

  /**
   * reuse a non-static gbc in this class...
   */
  protected GridBagConstraints gbc = new GridBagConstraints();
  
  /**
   * our non-static GridBagLayout
   */
  protected GridBagLayout gbl = new GridBagLayout();
  
  /**
   * constructor that sets the layout to our GridBagLayout.
   */
  public GridBag () {
    setLayout (gbl);
  }

  /**
   * convenience method to restore gbc to its default.
   */
  protected void setDefaultGbc () {
    // Every field is reset, not only the ones the callers change. Each page relies on this to drop
    // settings such as gridwidth or fill left over from the previous group.
    if (gbc != null) {
      gbc.anchor		= GridBagConstraints.CENTER;
      gbc.fill		= GridBagConstraints.NONE;
      gbc.gridx		= GridBagConstraints.RELATIVE;
      gbc.gridy		= GridBagConstraints.RELATIVE;
      gbc.gridwidth	= 1;
      gbc.gridheight	= 1;
      gbc.ipadx		= 0;
      gbc.ipady		= 0;
      gbc.insets		= new Insets (0, 0, 0, 0);
      gbc.weightx		= 0.0;
      gbc.weighty		= 0.0;
    }
  }

  /**
   * convenience method to set gbc as the constraint for c and add c to
   * this Panel.
   */
  protected void addField (Component c, int x, int y) {
    // A null component is skipped without any error.
    if (gbc != null && gbl != null && c != null) {
      gbc.gridx = x;
      gbc.gridy = y;
	  
      // GridBagLayout stores a copy of gbc. Changing gbc later does not affect components that are
      // already added.
      gbl.setConstraints (c, gbc);
      add (c);
    }
  }

}
