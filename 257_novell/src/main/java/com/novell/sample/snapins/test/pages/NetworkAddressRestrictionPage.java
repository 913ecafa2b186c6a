/*
 * Builds a network address restriction panel with a heading, a wide text area, a protocol heading,
 * a 2 by 3 grid of six protocol checkboxes, and Add and Delete buttons. Each component's
 * constraints start from setDefaultGbc. The buttons go in row 7, leaving rows 5 and 6 empty.
 */
package com.novell.sample.snapins.test.pages;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;

public class NetworkAddressRestrictionPage extends UIBase {

  /**
   * Shared by all six checkboxes, so only one protocol is selected at a time; IPX/SPX starts
   * selected, and the choice can be read through getSelectedCheckbox.
   */
  public CheckboxGroup cbg = new CheckboxGroup();
  public TextArea area = new TextArea ();

  static final int PAD = 3;

  public NetworkAddressRestrictionPage() {

    // create the network protocol checkboxes
    Checkbox IpxSpx = new Checkbox("IPX/SPX", cbg, true);
    Checkbox Sdlc = new Checkbox("SDLC", cbg, false);
    Checkbox AppleTalk = new Checkbox("AppleTalk", cbg, false);
    Checkbox Osi = new Checkbox("OSI", cbg, false);
    Checkbox TcpIp = new Checkbox("TCP/IP", cbg, false);
    Checkbox Ethernet = new Checkbox("Ethernet/Token-Ring", cbg, false);

    // create the labels
    Label restrictionsLabel = new Label("Network address restrictions:");
    Label protocolLabel = new Label("Network protocol");


    // set the new constraints for restrictionsLabel component
    setDefaultGbc();

    gbc.gridwidth = 4;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    addField(restrictionsLabel, 1, 1);


    // set the new constraints for textArea component
    setDefaultGbc();

    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = 6;
    addField(area, 1, 2);


    // set the new constraints for protocolLabel component
    setDefaultGbc();

    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = 2;
    addField(protocolLabel, 1, 3);


    // set the new constraints for checkboxes panel
    Container checkboxPanel = new Panel ();
    // Filled row by row: IPX/SPX, SDLC and AppleTalk on the first row, then OSI, TCP/IP and
    // Ethernet/Token-Ring on the second.
    checkboxPanel.setLayout (new GridLayout (2, 3));

    checkboxPanel.add (IpxSpx);
    checkboxPanel.add (Sdlc);
    checkboxPanel.add (AppleTalk);
    checkboxPanel.add (Osi);
    checkboxPanel.add (TcpIp);
    checkboxPanel.add (Ethernet);

    setDefaultGbc();

    gbc.gridwidth = 9;
    addField(checkboxPanel, 1, 4);

    // ******* buttons *********

    setDefaultGbc();

    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0f;
    gbc.gridwidth = 2;
    // The Canvas over columns 2 and 3 takes the spare width, so the buttons in columns 4 and 5 sit
    // to its right.
    addField(new Canvas (), 2, 7);

    setDefaultGbc();
    
    gbc.insets = new Insets (10, PAD, PAD, PAD);
    Button add = new Button ("Add...");
    Button delete = new Button ("Delete...");
    addField(add, 4, 7);
    addField(delete, 5, 7);

  }//NetworkAddressRestrictionPage()

}
