/*
 * A dialog that asks for one string, prefilled with originalString and labeled by
 * subjectLabelText. The pressed-button value starts at 2 and becomes 1 only through okPressed, so
 * callers read the result with getString and use the pressed button to tell OK from cancel. The OK
 * button, and Enter, work only while the trimmed text is non-empty, and Escape or Cancel closes
 * the dialog without changing the pressed button.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared;

import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class StringDialog extends NDialog implements ActionListener, KeyListener
{
   private Frame parentFrame;
   private JTextField stringTF;
   private JButton okButton;
   private JButton cancelButton;
   private String displayedString;
   /**
    * Makes the focus request in paint happen only on the first paint, so later repaints do not
    * pull focus back to the text field.
    */
   private boolean paintCalled = false;

   public StringDialog(Component parent, String title, boolean modal, 
                       String subjectLabelText, String originalString)
   {
      super(parent, title, modal);
      this.displayedString = originalString;
      layoutControls(originalString, subjectLabelText);
   }

   public String getString()
   {
      // Returns the field text whether the dialog closed by OK or by cancel.
      return stringTF.getText();
   }

   private void layoutControls(String originalString, String subjectLabelText)
   {
      stringTF = new JTextField(originalString);
      JLabel subjectTLb = new JLabel();
      Loc.setText(subjectTLb, stringTF, subjectLabelText);

      okButton = new JButton();
      Loc.setText(okButton, SharedRes.getString(SharedRes.OK));
      cancelButton = new JButton();
      Loc.setText(cancelButton, SharedRes.getString(SharedRes.CANCEL));
      
      // Row 0 holds the label and a text field that stretches to the row end. Row 1 holds an empty
      // filler, OK and Cancel.
      setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.insets = new Insets(5, 5, 5, 5);
      add(subjectTLb, gbc);

      gbc.gridx++;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.gridheight = 1;
      gbc.weightx = 1.0;
      gbc.weighty = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.CENTER;
      add(stringTF, gbc);

      gbc.gridx = 0;
      gbc.gridy++;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.weightx = 1;
      gbc.weighty = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.CENTER;
      // The filler and the Cancel cell both have weightx 1 and share the extra width. OK's cell,
      // with weight 0, keeps its natural size.
      add(new JLabel(), gbc);

      gbc.gridx++;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.CENTER;
      add(okButton, gbc);

      gbc.gridx++;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.weightx = 1;
      gbc.weighty = 0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.CENTER;
      add(cancelButton, gbc);

      //add listeners
      stringTF.addKeyListener(this);

      okButton.addActionListener(this);
      cancelButton.addActionListener(this);

      addKeyListener(this);

      // 2 = cancel until OK is pressed
      setPressedButton(2);
      // Sets the first OK state from the prefilled text, so a blank originalString opens with OK
      // disabled.
      updateButtonStates();

      pack();
   }

   private void updateButtonStates()
   {
      // Trimming first means whitespace-only input such as "   " counts as empty and disables OK.
      if(stringTF.getText().trim().equalsIgnoreCase(""))
      {
         okButton.setEnabled(false);
      }
      else
      {
         okButton.setEnabled(true);
      }
   }

   public void paint(Graphics g)
   {
      if(!paintCalled)
      {
         requestFocus();
         // Moves focus into the text field on first display so typing can start at once.
         stringTF.requestFocus();
         paintCalled = true;
      }
      super.paint(g);
   }

   public void keyPressed(KeyEvent ev)
   {
   }

   public void keyReleased(KeyEvent ev)
   {
      // The button state is refreshed before Enter is checked, so Enter sees the text including
      // the key just released.
      if(ev.getSource() == stringTF)
      {
         updateButtonStates();
      }
      if(ev.getKeyCode() == KeyEvent.VK_ESCAPE)
      {
         // Escape closes the dialog without calling setPressedButton, so the value stays 2.
         dispose();
      }
      else if(ev.getKeyCode() == KeyEvent.VK_ENTER)
      {
         if(okButton.isEnabled())
         {
            okPressed();
         }
      }
   }

   public void keyTyped(KeyEvent ev)
   {
   }

   public void actionPerformed(ActionEvent ev)
   {
      super.actionPerformed(ev);

      Object source = ev.getSource();

      if(source == okButton)
      {
         okPressed();
      }
      else if(source == cancelButton)
      {
         // Cancel only disposes the dialog, leaving the pressed-button value at 2 from
         // layoutControls.
         dispose();
      }
   }

   private void okPressed()
   {
      // 1 = OK
      setPressedButton(1);
      dispose();
   }
}
