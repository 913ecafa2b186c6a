/*
 * A modal dialog that asks whether a container association applies to users, to workstations or to
 * both. Its title and texts come from SiteDistributionRes. launch() shows the dialog and returns
 * ID_OK or ID_CANCEL according to how it was closed. After that, getChoice reads which radio
 * button is selected and maps it to ID_USER, ID_WS or ID_BOTH. Enter and Escape on the dialog
 * itself work like OK and Cancel.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class AssociationContainerChoiceDlg extends NDialog implements ActionListener, KeyListener
{
   /**
    * These are the return codes of launch. They share numbers with the choice codes below, so a
    * launch result and a getChoice result must not be compared with each other.
    */
   public static int ID_CANCEL = 0;
   public static int ID_OK = 1;   

   /**
    * Starts at 0, the value of ID_CANCEL. launch therefore reports cancel unless an OK path sets
    * ID_OK.
    */
   private int rval;

   private JRadioButton userRB;
   private JRadioButton wsRB;
   private JRadioButton bothRB;

   public static int ID_USER = 0;
   public static int ID_WS = 1;   
   public static int ID_BOTH = 2;   

   private JButton okButton;
   private JButton cancelButton;

   private boolean paintCalled = false;

   private Component parent;

	public AssociationContainerChoiceDlg(Component parent)
	{
      super(parent, SiteDistributionRes.getString("ADD_CONTAINER_ASSOCIATION"), true);
      this.parent = parent;
      layoutControls();
      pack();
	}
	
   public int launch()
   {
   	 // The dialog is built modal, so show() returns only after an action or key handler disposes
   	 // it, and rval is final by then.
   	 show();
   	 return rval;
   }

	public int getChoice()
	{
		// The ButtonGroup allows only one selection. Anything other than user or workstation falls
		// to ID_BOTH. The buttons keep their state after dispose, so this works after launch
		// returns.
		if(userRB.isSelected())
		{
			return ID_USER;
		}
		else if(wsRB.isSelected())
		{
			return ID_WS;
		}
		else
		{
			return ID_BOTH;
		}
	}
   
   public void actionPerformed(ActionEvent ev)
   {
      Object source = ev.getSource();

      if(source == okButton)
      {
         rval = ID_OK;         
         dispose();
      }
      else if(source == cancelButton)
      {
         rval = ID_CANCEL;         
         dispose();
      }
   }

   public void paint(Graphics g)
   {
      if(!paintCalled)
      {
         paintCalled = true;
      }
      super.paint(g);
   }

   public Insets getInsets()
   {
      // Fixed margins of 20 top, 15 left, 5 bottom and 5 right around the whole content.
      return new Insets(20, 15, 5, 5);
   }

   private void layoutControls()
   {
      setLayout(new BorderLayout(5, 5));
      JLabel topMessage;

			topMessage = new JLabel(SiteDistributionRes.getString("ASSOCIATION_TO_BOTH_USER_WS"));
      add(topMessage, "North");

      // All three buttons are created as selected, but the group keeps only one. The explicit
      // setSelected(true) on userRB later makes user the default whatever order the group saw.
      userRB = new JRadioButton("", true);
      Loc.setText(userRB, SiteDistributionRes.getString("USER_IN_CONTAINER"));

      wsRB = new JRadioButton("", true);
      Loc.setText(wsRB, SiteDistributionRes.getString("WS_IN_CONATINER"));

      bothRB = new JRadioButton("", true);
      Loc.setText(bothRB, SiteDistributionRes.getString("BOTH_USER_WS"));

      ButtonGroup typeGroup = new ButtonGroup();
      typeGroup.add(userRB);
      typeGroup.add(wsRB);
      typeGroup.add(bothRB);

      JPanel typePanel = new JPanel(new BorderLayout(5, 5));
      typePanel.add(userRB, "North");
      typePanel.add(wsRB, "Center");
      typePanel.add(bothRB, "South");

      add(typePanel, "Center");

      userRB.setSelected(true);

      // The right-aligned FlowLayout pushes the buttons to the right, and the 1-by-2 GridLayout
      // gives OK and Cancel equal widths.
      JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

      //Panel to hold OK and Cancel buttons
      JPanel okClosePanel = new JPanel(new GridLayout(1, 2, 5, 0));
      //OK
      okButton = new JButton();
      Loc.setText(okButton, SiteDistributionRes.getString("OK"));
      okButton.addActionListener(this);
      okClosePanel.add(okButton);

      //Cancel
      cancelButton = new JButton("");
      Loc.setText(cancelButton, SiteDistributionRes.getString("CANCEL"));
      cancelButton.addActionListener(this);
      okClosePanel.add(cancelButton);

      southPanel.add(okClosePanel);

      add(southPanel, "South");
      
      // Enter on the root pane then clicks OK, which goes through actionPerformed and sets ID_OK.
      getRootPane().setDefaultButton(okButton);
	
      addKeyListener(this);
   }

   public void keyPressed(KeyEvent ev)
   {
   }

   public void keyReleased(KeyEvent ev)
   {
		// Reacts only to keys aimed at the dialog itself. Key events whose source is a child
		// component, such as a radio button, are ignored here.
		if (ev.getSource() == this)
		{
			   int keyCode = ev.getKeyCode();
			if(keyCode == KeyEvent.VK_ENTER)
			{
				rval = ID_OK;
		        dispose();
		    }
		    else if(keyCode == KeyEvent.VK_ESCAPE)
		   	{
			   rval = ID_CANCEL;
	           dispose();
			}
		}

   }

   public void keyTyped(KeyEvent ev)
   {
   }

}
