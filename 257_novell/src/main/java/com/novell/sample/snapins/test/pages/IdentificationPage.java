/*
 * Builds a user identification form in three passes over the shared gbc: labels in column 1,
 * single fields spanning columns 2 to 4, then the two short fields that share row 5. Each pass
 * starts with setDefaultGbc, so settings such as gridwidth 3 do not leak into the next pass. The
 * six MVED fields are created in the constructor and the other inputs are field initializers; the
 * page reads no values back itself.
 */
package com.novell.sample.snapins.test.pages;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;

/**
 * Page with the identification fields of a user.
 * sub-classes UIBase.
 */
public class IdentificationPage extends UIBase {

  public MVED TotherNames;
  public MVED TfaxNumber;
  public MVED TtelephoneNumber;
  public MVED Ttitle;
  public MVED Tdepartment;
  public MVED Tlocation;

  static int PAD = 2;
  /**
   * A plain Label rather than a text field, so the login name cannot be edited on this page.
   */
  public Label Tlogin = new Label();
  public TextField TlastName = new TextField();
  public TextField TfullName = new TextField();
  public TextField TgivenName = new TextField();
  public TextField TmiddleInitial = new TextField();
  public TextField TgQualifier = new TextField();
  TextArea Tdescription = new TextArea(3, 1);

  public IdentificationPage() {
    super();

    TotherNames = new MVED();
    TfaxNumber = new MVED();
    TtelephoneNumber = new MVED();
    Ttitle = new MVED();
    Tdepartment = new MVED();
    Tlocation = new MVED();

    // create the labels
    Label   Llogin = new Label("Login Name:");
    Label   LlastName = new Label("Last Name:");
    Label   LfullName = new Label("Full Name:");
    Label   LgivenName = new Label("Given Name:");
    Label   Ltitle = new Label("Title:");
    Label   LmiddleInitial = new Label("Middle Initial:");
    Label   Ldepartment = new Label("Department:");
    Label   LotherNames = new Label("Other Names:");
    Label   Llocation = new Label("Location:");
    Label   LgQualifier = new Label("Generational Q.:");
    Label   LtelephoneNumber = new Label("Telephone:");
    Label   LfaxNumber = new Label("Fax Number:");
    Label   Ldescription = new Label("Description:");

    // set the new constraints for the labels
    setDefaultGbc();

    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(PAD, 0, PAD, 0);
    gbc.weightx = 0.0f;
    gbc.weighty = 0.0f;

    // add the labels to the panel
    addField(Llogin,          1, 1);
    addField(LgivenName,      1, 2);
    addField(LlastName,       1, 3);
    addField(LfullName,       1, 4);
    addField(LgQualifier,     1, 5);
    // Row 5 holds two label and field pairs, so this label goes in column 3, between the
    // Generational Q. field in column 2 and the Middle Initial field in column 4.
    addField(LmiddleInitial,  3, 5);
    addField(LotherNames,     1, 6);
    addField(Ltitle,          1, 7);
    addField(Ldescription,    1, 8);
    addField(Llocation,       1, 9);
    addField(Ldepartment,     1, 10);
    addField(LtelephoneNumber, 1, 11);
    addField(LfaxNumber,       1, 12);

    // clear the constraints
    setDefaultGbc();

    // add the TextFields to the panel
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(PAD, 0, PAD, PAD);
    // A span of three columns lines the right edges of these fields up with the Middle Initial
    // field in column 4 of row 5.
    gbc.gridwidth = 3;
    gbc.weightx = 1.0f;
    gbc.weighty = 0.0f;

    addField(Tlogin, 2, 1);
    addField(TgivenName,      2, 2);
    addField(TlastName,       2, 3);
    addField(TfullName,       2, 4);
    addField(TotherNames,     2, 6);
    addField(Ttitle,          2, 7);
    addField(Tdescription,    2, 8);
    addField(Tlocation,       2, 9);
    addField(Tdepartment,     2, 10);
    addField(TtelephoneNumber, 2, 11);
    addField(TfaxNumber,       2, 12);

    // The reset puts gridwidth back to 1, so each row-5 field takes one column; both have weightx
    // 1 and split the spare width, and the left PAD inset separates the Middle Initial field from
    // its label.
    setDefaultGbc();
    
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(PAD, PAD, PAD, PAD);
    gbc.weightx = 1.0f;
    gbc.weighty = 0.0f;

    addField(TgQualifier,     2, 5);
    addField(TmiddleInitial,  4, 5);

  }// IdentificationPage()

  // requested sizes for the panels
  public Dimension getPreferredSize() {
    // A fixed request of 600 by 400 pixels, whatever the fields contain.
    return (new Dimension(600, 400));
  }

}
