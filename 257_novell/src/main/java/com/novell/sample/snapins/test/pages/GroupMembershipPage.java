/*
 * Lays out a membership panel: a text area across four columns on top, then Add and Delete buttons
 * on a lower row.
 */
package com.novell.sample.snapins.test.pages;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.TextArea;

/**
 * Page with a TextArea and Add/Delete buttons.
 * sub-classes UIBase.
 */
public class GroupMembershipPage extends UIBase {

  static int PAD = 2;
  public TextArea area = new TextArea(20,30);

  public GroupMembershipPage () {
    super();
    
    setDefaultGbc();
    
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = 4;
    gbc.weightx = 1.0f;
    addField (area, 1, 1);

    setDefaultGbc();
    
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0f;
    // The Canvas in column 2 takes the spare width, keeping the buttons in columns 3 and 4 at the
    // right.
    addField (new Canvas (), 2, 3);

    setDefaultGbc();
    
    gbc.insets = new Insets (10, PAD, PAD, PAD);
    Button add = new Button ("Add...");
    Button delete = new Button ("Delete...");
    addField (add, 3, 3);
    addField (delete, 4, 3);

  }

}
