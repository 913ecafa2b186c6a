/*
 * Shows one volume's name beside an icon and lets the user edit a single integer limit for it. The
 * constructor stores its inputs, builds the field and button panels, and packs the dialog. On the
 * first paint the limit field gets focus and its text is selected. Each key release re-checks the
 * text and enables OK only for a non-empty integer. OK or Enter parse the text into limit and set
 * bResult, while Cancel or Escape leave bResult false; callers read isOK and getLimit once the
 * dialog is closed.
 */
package com.novell.admin.ndssnapins.classes.template;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NSizedTextField;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class TVolumeSpaceRestrictionsDlg extends NDialog 
                                 implements ActionListener, 
                                            KeyListener
{
   private JButton okButton;
   private JButton cancelButton;
   private JButton helpButton;
   private JLabel volumeTF;
   // Restricted to integer
   private NSizedTextField limitTF;

   private Frame parentFrame;
   private Shell shell;
   private String ndsName;
   
   /**
    * Stays false unless OK, or Enter with valid text, closes the dialog, so callers must check
    * isOK before trusting getLimit.
    */
   private boolean bResult = false;
   /**
    * Holds the starting value shown in the field and is replaced by the parsed entry only on an
    * accepted close, so after a cancel getLimit still returns the value passed in.
    */
   private int limit;
   
   /**
    * Makes focus and selection happen on the first paint only; without it every repaint would
    * reselect the text while the user types.
    */
   private boolean bFocusSet = false;

   public TVolumeSpaceRestrictionsDlg(Frame parent,
                              Component parentComponent,
                              Shell shell,
                              String ndsName,
                              int limit){

      super(parentComponent, template.getString("VOL_SPACE_RES_TITLE"), true);
      
      parentFrame = parent;
      this.shell = shell;
      this.ndsName = ndsName;
      this.limit = limit;

      setLayout(new BorderLayout(10,5));
      
      addFields();
      addButtons();
      
      pack();
   }
   
   public void paint(Graphics g){
      if(!bFocusSet){
         // Focus is requested before painting and the text is selected afterwards, so the first
         // keystroke replaces the initial value rather than appending to it.
         limitTF.requestFocus();
         super.paint(g);
         limitTF.selectAll();
         bFocusSet = true;
      }
      else{
         super.paint(g);
      }
   }
   
   public boolean isOK(){return bResult;}
   
   public int getLimit(){return limit;}
   
   /**
    * Help is launched from the Help button in actionPerformed, so this method does nothing.
    */
   public void showHelp(){
      return;
   }
   
   private void addFields(){
   
      JPanel fieldPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
      JPanel fieldPanelBoxes = new JPanel(new GridLayout(4, 2, 10, 5));
      
      JLabel volumeLabel = new JLabel(uicommon.getImageIcon("Volume.gif"));
      JLabel limitLabel = new JLabel(template.getString("VOL_SPACE_RES_LIMIT_LABEL"));
      volumeTF = new JLabel(ndsName);
      limitTF = new NSizedTextField(6, 6);
      // The field starts with the current limit, for example "100" for a limit of 100.
      limitTF.setText(Integer.toString(limit));
      
      Loc.setText(limitLabel, limitTF, template.getString("VOL_SPACE_RES_LIMIT_LABEL"));
      
      fieldPanel.add(volumeLabel);
      fieldPanel.add(volumeTF);
      fieldPanelBoxes.add(limitLabel);
      fieldPanelBoxes.add(limitTF);
      
      // An action event from this field matches no branch in actionPerformed, so Enter is handled
      // only in keyPressed.
      limitTF.addActionListener(this);
      limitTF.addKeyListener(this);

      volumeTF.setName("Volume");
      limitTF.setName("Limit");
      
      add(BorderLayout.NORTH, fieldPanel);
      add(BorderLayout.CENTER, fieldPanelBoxes);
   
   }
   
   private void addButtons(){
   
      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
      JPanel buttonPanelButtons = new JPanel(new GridLayout(1, 3, 5, 5));
      
      okButton = new JButton(template.getString("OK"));
      // OK starts disabled even though the field holds a valid starting value; keyReleased enables
      // it only once the text is a non-empty integer.
      okButton.setEnabled(false);
      buttonPanelButtons.add(okButton);
      okButton.addActionListener(this);
      
      cancelButton = new JButton(template.getString("CANCEL"));
      buttonPanelButtons.add(cancelButton);
      cancelButton.addActionListener(this);

      helpButton = new JButton(template.getString("HELP"));
      buttonPanelButtons.add(helpButton);
      helpButton.addActionListener(this);
      Loc.setText(helpButton, template.getString("HELP"));

      okButton.setName("Ok");
      cancelButton.setName("Cancel");
      helpButton.setName("Help");
      buttonPanel.add(buttonPanelButtons);
      add(BorderLayout.SOUTH, buttonPanel);
   }
   
   public void actionPerformed(ActionEvent e){
   
      Object source = e.getSource();
      
      if(source == okButton){
         bResult = true;
         // Parsing here depends on OK being enabled only while the text last passed limitIsInteger
         // in keyReleased.
         limit = new Integer(limitTF.getText()).intValue();
         dispose();
      }
      else if(source == cancelButton){
         bResult = false;
         dispose();
      }
      else if(source == helpButton){
         shell.launchHelp("novellconsoleone","volumespacerestrictions",this);
      }
   }   
   
   public void keyReleased(KeyEvent ke){
      Object source = ke.getSource();
      if((source == limitTF)){
         // For example "12a" or an empty field disables OK, and "12" enables it; "-3" also enables
         // it because a leading minus sign parses.
         if(!limitIsInteger() || !(limitTF.getText().length() != 0)){
            okButton.setEnabled(false);
         }
         else{
            okButton.setEnabled(true);
         }
      }
   }
   
   public void keyPressed(KeyEvent ke){
   
      switch (ke.getKeyCode()){
         // Enter closes the dialog whether or not OK is enabled at that moment.
         case KeyEvent.VK_ENTER:
            // An empty or non-numeric entry closes the dialog without a result
            if(limitTF.getText().length() == 0 || !limitIsInteger())
               bResult = false;
            else{
               limit = new Integer(limitTF.getText()).intValue();
               bResult = true;
            }
            dispose();
            break;
         case KeyEvent.VK_ESCAPE:
            bResult = false;
            dispose();
            break;
      }
   }
   
   public void keyTyped(KeyEvent ke){
   }
   
   /**
    * Any exception from parsing gives false, which covers empty text and values beyond the int
    * range such as "3000000000"; a signed value such as "-5" gives true.
    */
   private boolean limitIsInteger(){
      boolean bInteger = true;
         
      try{
         new Integer(limitTF.getText());
      }
      catch(Exception e){
         bInteger = false;
      }
      
      return bInteger;
   }
}
