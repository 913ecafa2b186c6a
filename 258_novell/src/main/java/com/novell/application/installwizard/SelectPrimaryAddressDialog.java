/*
 * Modal dialog that asks the user to pick one of a server's several host addresses as its primary
 * one. The caller builds it with the server name and address array and calls launch. launch builds
 * the controls, hands over to the base class's launch and then returns the recorded button code.
 * The caller then reads getAddress.
 */
package com.novell.application.installwizard;

import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class SelectPrimaryAddressDialog extends NDialog
{
  public static final int OK = 1;
  public static final int CANCEL = 2;
  
  private JButton okButton;
  private JButton cancelButton;
  private JComboBox combo;
  private String server;
  private HostAddress[] addresses;
  private int button;
  
  public SelectPrimaryAddressDialog(Component comp, String server, HostAddress[] addresses)
  {
    super(comp, "Select the primary host name", true);

    // Defaults to CANCEL, so closing the dialog without pressing OK or Cancel reports a cancel.
    button = CANCEL;
    this.server = server;
    this.addresses = addresses;
  }

  public int getButton()
  {
    return button;
  }

  /**
   * Valid only after launch, because combo is created in layoutControls. It returns the item
   * selected when the dialog closed, which for a non-empty array starts as the first address.
   */
  public HostAddress getAddress()
  {
    return (HostAddress)combo.getSelectedItem();
  }

  public int launch()
  {
    layoutControls();
    super.launch();
    return button;
  }

  /**
   * OK and Cancel record their code and close the dialog, and any other source goes to the base
   * handler.
   */
  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();
    
    if (src == okButton) {
        button = OK;
        dispose();
    }
    else if (src == cancelButton) {
        button = CANCEL;
        dispose();
    }
    else {
        super.actionPerformed(e);
    }
  }

  private void layoutControls()
  {
    StringBuffer text = new StringBuffer();
    text.append("The server ").append(server).append(" is known by multiple IP addresses.\n").append("You must select one to be the primary address.");
    
    JTextArea label = new JTextArea(text.toString());
    label.setBackground(getBackground());
    label.setFont(getFont());
    label.setEditable(false);
    label.setSelectionColor(getBackground());
    label.setSelectedTextColor(getForeground());

    okButton = new JButton();
    Loc.setText(okButton, Res.getString("OK"));
    okButton.addActionListener(this);
    cancelButton = new JButton();
    Loc.setText(cancelButton, Res.getString("CANCEL"));
    cancelButton.addActionListener(this);
    combo = new JComboBox(addresses);

    JLabel comboLabel = new JLabel();
    Loc.setText(comboLabel, combo, "Address: ");
    // The small preferred width matters little, because the CENTER slot of the BorderLayout
    // stretches the combo to the panel width.
    combo.setPreferredSize(new Dimension(50, 25));
    
    // Button panel
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);

    JPanel middle = new JPanel(new BorderLayout(5, 5));
    middle.add(comboLabel, BorderLayout.WEST);
    middle.add(combo, BorderLayout.CENTER);

    // Add components to ourselves
    setLayout(new BorderLayout(0, 10));
    add(label, BorderLayout.NORTH);
    add(middle, BorderLayout.CENTER);
    add(buttonPanel, BorderLayout.SOUTH);
    
    // pack sizes the dialog to the preferred sizes of the message, combo row and buttons.
    pack();
  }
}
