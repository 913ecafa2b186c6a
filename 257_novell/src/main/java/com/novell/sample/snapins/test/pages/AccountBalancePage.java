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
public class AccountBalancePage extends UIBase {

  /**
   * b1 sits in column 1 of row 2, to the left of the "Allow unlimited credit" label in column 2.
   */
  public Checkbox b1 = new Checkbox();
  public TextField f1 = new TextField();
  public TextField f2 = new TextField();
    
  public AccountBalancePage() {
  
    Label   Laccountbalance = new Label("Account balance:");
    Label   LallowUnlimitedCredit = new Label("Allow unlimited credit");
    Label   LlowBalanceLimit = new Label("Low balance limit:");

    // clear the constraints
    setDefaultGbc();

    // set the new constraints for the labels
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets (2, 2, 2, 5);
    gbc.weightx = 0.0f;
    gbc.weighty = 0.0f;

    // add the labels to the panel
    addField(Laccountbalance,           2, 1); 
    addField(LallowUnlimitedCredit,     2, 2);
    addField(LlowBalanceLimit,          2, 3);
    
    // clear the constraints
    setDefaultGbc();
    
    // add the checkbox to the panel
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets (2, 5, 2, 2);
    gbc.weightx = 0.0f;
    gbc.weighty = 0.0f;
    addField(b1, 	    1, 2);

    // clear the constraints
    setDefaultGbc();

    // set the new constraints for the TextFields
    gbc.anchor = GridBagConstraints.WEST;
    // Only the two text fields in column 3 have a weightx above zero, so column 3 takes all spare
    // width. Any positive weight would do the same here.
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets (2, 2, 2, 2);
    gbc.weightx = 0.1;
    gbc.weighty = 0.0f;

    // add the TextFields to the panel
    addField(f1, 3, 1);
    addField(f2,   3, 3);
  }
}
