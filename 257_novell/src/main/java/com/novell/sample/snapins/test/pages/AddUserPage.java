package com.novell.sample.snapins.test.pages;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * Form for a new user's name and role. Rows 1-2 hold the role choice and rows 4-5 the name fields.
 * GridBagLayout gives the empty row 3 no height.
 */
public class AddUserPage extends UIBase {

  public TextField TFirstName = new TextField();
  public TextField TLastName  = new TextField();
  static int PAD = 2;
  /**
   * Engineer starts selected, so one role is always selected from the start.
   */
  public JRadioButton addEngineer = new JRadioButton ("Add Engineer", true);
  public JRadioButton addTester   = new JRadioButton ("Add Tester"  , false);
  public ButtonGroup  buttonGroup = new ButtonGroup();

  public AddUserPage() {
    super();
    
    // create the labels
    Label   firstNameLabel = new Label("First Name:");
    Label   lastNameLabel = new Label("Last Name:");

    // clear the constraints
    setDefaultGbc();

    // set the new constraints for the labels
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(PAD, 0, PAD, 0);
    gbc.weightx = 0.0f;
    gbc.weighty = 0.0f;

    
    // Add the RadioButtons to the ButtonGroup
    buttonGroup.add(addEngineer);
    buttonGroup.add(addTester);
    
    // Add ButtonGroup and labels to the panel
    addField(addEngineer,      1, 1);
    addField(addTester,      1, 2);
    
    addField(firstNameLabel, 1, 4);
    addField(lastNameLabel,  1, 5);

    // clear the constraints
    setDefaultGbc();
    
    // set the new constraints for the TextFields
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets (PAD, 0, PAD, PAD);
    // The name fields span columns 2-4, so they run to the right edge of the form.
    gbc.gridwidth = 3;
    gbc.weightx = 1.0f;
    gbc.weighty = 0.0f;
    
    // add the TextFields to the panel
    addField(TFirstName,  2, 4);
    addField(TLastName,   2, 5);
    
  }// AddUserPage()

  // requested sizes for the panels
  public Dimension getPreferredSize() {
    // The fixed size is returned whatever the contents.
    return (new Dimension(300, 200));
  }

  public String getUserFirstName() {
    return (TFirstName.getText());
  }//getUserFirstName()

  public String getUserLastName() {
    return (TLastName.getText());
  }//getUserLastName()
  
  /**
   * After the ButtonGroup is set up, this and isTesterButtonSelected() never both return true.
   */
  public boolean isEngineerButtonSelected() {
    return (addEngineer.isSelected());
  }//isEngineerButtonSelected()
  
  public boolean isTesterButtonSelected() {
    return (addTester.isSelected());
    
  }// isTesterButtonSelected()
}//AddUserPage
