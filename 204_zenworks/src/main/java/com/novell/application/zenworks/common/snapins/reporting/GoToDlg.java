/*
 * Modal dialog that moves a JRResultViewer report view to a page the user enters. The page field
 * starts at the viewer's current page and gets the bounds 1 and the viewer's total page count.
 * Each edit to the field rechecks whether OK is enabled, and Enter in the field clicks OK. OK
 * calls gotoPage on the viewer and closes the dialog, Cancel just closes it, and Help opens
 * console help through the shell.
 */
package com.novell.application.zenworks.common.snapins.reporting;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jet.bean.JRResultViewer;

public class GoToDlg extends NDialog implements ActionListener, DocumentListener,KeyListener {

  private JButton okButton;
  private JButton helpButton;
  private JButton cancelButton;
  private NIntTextField pageTF;
  JRResultViewer bean;
  private Shell shell;
  /**
   * Set on the first paint so that focus is pushed to the page field only once.
   */
  private boolean focusRequested = false;

  private static final String CONFIRM_ACTION = "GTPConfirmAction";
  private static final String CANCEL_ACTION = "GTPCancelAction";
  private static final String HELP_ACTION = "GTPHelpAction";

  private static ResourceBundle g_res = ResourceBundle
      .getBundle("com.novell.application.zenworks.common.snapins.reporting.Res");


  public GoToDlg(Component parent, JRResultViewer beanIn, Shell shellIn) {
    // The final true makes the dialog modal.
    super(parent, g_res.getString("KEY_GOTO_DLG_CAPTION"), true);
    bean = beanIn;
    shell = shellIn;
    // The order matters: init creates the field and buttons that pack sizes and enableControls
    // reads. So OK, disabled in init, is enabled here when the starting page text is non-empty,
    // such as "3".
    init();
    pack();
    enableControls();
    setName("GoToPageDialog");
    okButton.setName("okButton");
    helpButton.setName("helpButton");
    cancelButton.setName("cancelButton");
    pageTF.setName("pageNumberTextField");
  }

  private void init() {
    getContentPane().setLayout(new BorderLayout());
    int iPage = bean.getCurrentPageNumber();
    // Four columns wide, with bounds 1 and the total page count; a 12-page report gives 1 to 12.
    pageTF = new NIntTextField(String.valueOf(iPage), 4, 1L,
        bean.getTotalPageNumber());
    pageTF.getDocument().addDocumentListener(this);
   pageTF.addKeyListener(this);
    JLabel tmpLabel = new JLabel();
    Loc.setText(tmpLabel, pageTF, g_res.getString("KEY_GOTO_DLG_LABEL"));
    JPanel editPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
    editPanel.add(tmpLabel);
    editPanel.add(pageTF);
    getContentPane().add(editPanel, BorderLayout.CENTER);
    JPanel buttonPanel = new JPanel(new NVerticalFlowLayout());
    okButton = new JButton();
    Loc.setText(okButton, g_res.getString("KEY_OK"));
    okButton.setActionCommand(CONFIRM_ACTION);
    okButton.addActionListener(this);
    okButton.setEnabled(false);
    // Overriding isDefaultCapable keeps Cancel, and Help below, from becoming the dialog's default
    // button.
    cancelButton = new JButton() {
      public boolean isDefaultCapable() {
        return false;
      }
    };
    Loc.setText(cancelButton, g_res.getString("KEY_CANCEL"));
    cancelButton.setActionCommand(CANCEL_ACTION);
    cancelButton.addActionListener(this);
    helpButton = new JButton() {
      public boolean isDefaultCapable() {
        return false;
      }
    };
    Loc.setText(helpButton, g_res.getString("KEY_HELP"));
    helpButton.setActionCommand(HELP_ACTION);
    helpButton.addActionListener(this);
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    buttonPanel.add(helpButton);
    getContentPane().add(buttonPanel, BorderLayout.EAST);
  }
  
   public void help() {

        shell.launchHelp("novellconsoleone", this);
   }
  private void enableControls() {
    // Only emptiness is checked here. Any value within the bounds is left to the field's own
    // handling.
    if (pageTF.getText().length() == 0) {
      okButton.setEnabled(false);
    } else {
      okButton.setEnabled(true);
    }
  }

  public void actionPerformed(ActionEvent event) {
    String command = event.getActionCommand();
    // Each command string differs, so at most one branch runs. super.actionPerformed still runs
    // after dispose.
    if (command.equals(CONFIRM_ACTION)) {
      bean.gotoPage(pageTF.getIntValue());
      dispose();
    }
    if (command.equals(CANCEL_ACTION)) {
      dispose();
    }
    if (command.equals(HELP_ACTION)) {
      help();
    }
    super.actionPerformed(event);
  }

  /**
   * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
   */
  public void changedUpdate(DocumentEvent event) {
    enableControls();
  }

  /**
   * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
   */
  public void removeUpdate(DocumentEvent event) {
    enableControls();
  }

  /**
   * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
   */
  public void insertUpdate(DocumentEvent event) {
    enableControls();
  }
  
  public void paint(Graphics g) 
  {
    // Focus is requested on the first paint, once the dialog is on screen. Later repaints skip
    // this, so they do not pull focus back to the field.
    if(!focusRequested)
    {
    	focusRequested = true;
    	pageTF.requestFocus();
    }
    super.paint(g);
  }  

public void keyTyped(KeyEvent e) {
}

public void keyPressed(KeyEvent e) {
}

public void keyReleased(KeyEvent e) {
	// doClick goes through the button, so Enter in an empty field does nothing while OK is
	// disabled.
	if (e.getSource() == pageTF && e.getKeyCode() == KeyEvent.VK_ENTER) {
		okButton.doClick();
	}
}
}
