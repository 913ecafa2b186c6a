/*
 * Asks whether to replace one occurrence of the frame's last search string, offering Yes, No,
 * Cancel and All. The chosen button is stored in operation as one of the four int constants, and
 * the dialog then disposes itself. operation starts as CANCEL_BTN and is set back to it when the
 * window is closed. Code that reads it afterwards therefore sees cancel unless a button chose
 * otherwise.
 */
package com.novell.application.editor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;

public class ConfirmReplaceDialog extends Dialog implements ActionListener{
  
  JButton replaceBtn, noReplaceBtn, cancelBtn, replaceAllBtn;
  Panel panel1 = new Panel();
  static final int REPLACE_BTN = 0;
  static final int NO_REPLACE_BTN = 1;
  static final int CANCEL_BTN = 2;
  static final int REPLACE_ALL_BTN = 3;
  int operation = CANCEL_BTN;
  MainFrame frame;

  public ConfirmReplaceDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);

    // The cast throws ClassCastException for a Frame that is not a MainFrame. With a null frame,
    // jbInit fails on LastSearchString and the exception is only printed.
    this.frame = (MainFrame)frame;
    setResizable(false);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    try{
      jbInit();
      add(panel1);
      pack();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public ConfirmReplaceDialog(Frame frame) {
    this(frame, "", false);
  }

  public ConfirmReplaceDialog(Frame frame, boolean modal) {
    this(frame, "", modal);
  }

  public ConfirmReplaceDialog(Frame frame, String title) {
    this(frame, title, false);
  }

  void jbInit() throws Exception {
    setLayout(new BorderLayout());
    panel1.setLayout(new FlowLayout());
    MyInternalFrame frm = frame.activeFrame;

    // For a search string abc, the message is the REPLACE_OCCURRENCE text followed by "abc"?.
    JLabel msg = new JLabel  (MainFrame.REPLACE_OCCURRENCE + " \"" + frame.LastSearchString + "\"?");
    replaceBtn    = new JButton(MainFrame.YES);
    noReplaceBtn  = new JButton(MainFrame.NO);
    cancelBtn     = new JButton(MainFrame.CANCEL);
    replaceAllBtn = new JButton(MainFrame.ALL);

    panel1.add(replaceBtn);
    panel1.add(noReplaceBtn);
    panel1.add(cancelBtn);
    panel1.add(replaceAllBtn);

    replaceBtn.addActionListener(this);
    noReplaceBtn.addActionListener(this);
    cancelBtn.addActionListener(this);
    replaceAllBtn.addActionListener(this);

    add(msg, BorderLayout.NORTH);
    add(panel1, BorderLayout.SOUTH);
  }

  /**
   * Sends the close control through cancel, then still passes the event on so registered window
   * listeners receive it.
   */
  protected void processWindowEvent(WindowEvent e) {
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
     }
    super.processWindowEvent(e);
  }

  public void actionPerformed(ActionEvent e) {
    Component control = (Component)e.getSource();

    // A source that matches none of the buttons leaves operation unchanged.
    if (control == replaceBtn)
        operation = REPLACE_BTN;
    else
        if (control == noReplaceBtn)
            operation = NO_REPLACE_BTN;
        else
            if (control == replaceAllBtn)
                operation = REPLACE_ALL_BTN;
            else
                if (control == cancelBtn)
                    operation = CANCEL_BTN;

    dispose();
  }

  void cancel() {
    operation = CANCEL_BTN;
    dispose();
  }
}
