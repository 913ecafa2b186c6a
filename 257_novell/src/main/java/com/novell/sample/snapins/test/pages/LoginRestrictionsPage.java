package com.novell.sample.snapins.test.pages;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;

/**
 *  This test Top-Level Tab/Side-Bar Card
 *
 */
public class LoginRestrictionsPage extends UIBase {

  /**
   * The checkboxes go in column 1 of rows 1-3, each beside its label in column 2. f1 is the
   * maximum connection count in row 4.
   */
  public Checkbox b1 = new Checkbox();
  public Checkbox b2 = new Checkbox();
  public Checkbox b3 = new Checkbox();
  public TextField f1 = new TextField(); 
  
  public LoginRestrictionsPage() {
  
    Label   LaccountDisabled = new Label("Account disabled");
 
    Label   LexpirationDate = new Label("Account has expiration date");

    Label   LlimitConnections = new Label("Limit concurrent connections");
    Label   LmaxConnections = new Label("Maximum connections:");
 

    Label   LlastLogin = new Label("Last Login:");

    // clear the constraints
    setDefaultGbc();

    // set the new constraints for the labels
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets (2, 2, 2, 5);
    gbc.weightx = 0.0f;
    gbc.weighty = 0.0f;

    // add the labels to the panel
    gbc.gridwidth = 3;
    addField(LaccountDisabled, 2, 1);
    addField(LexpirationDate, 2, 2);
    addField(LlimitConnections, 2, 3);
    // This label spans only column 2, so f1 can take column 3 of the same row.
    gbc.gridwidth = 1;
    addField(LmaxConnections, 2, 4);
    // "Last Login:" has no checkbox, so it starts in column 1 and spans 2 columns.
    gbc.gridwidth = 2;
    addField(LlastLogin, 1, 5);
    

    // clear the constraints
    setDefaultGbc();

    // add the checkboxes to the panel
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets (2, 5, 2, 2);
    gbc.weightx = 0.0f;
    gbc.weighty = 0.0f;
    addField(b1, 1, 1);
    addField(b2, 1, 2);
    addField(b3, 1, 3);
    
    // clear the constraints
    setDefaultGbc();

    // set the new constraints for the TextField
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets (2, 2, 2, 2);
    // Only f1 has a weightx above zero, so column 3 gets all spare width.
    gbc.weightx = 0.1;
    gbc.weighty = 0.0f;

    // add the TextFields to the panel
    addField(f1, 3, 4);
  }
}
