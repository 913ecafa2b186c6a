/*
 * Shows a dialog around a ServerInformationPanel for the given object, with OK and Help buttons
 * below it. OK or the Enter key disposes the dialog, and Help opens the "serverinfo" console help
 * topic. The first paint moves keyboard focus to OK.
 */
package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ServerInfoDlg extends NDialog
   implements ActionListener, KeyListener
{   
   private Frame parentFrame;
   private NSObject                nsObj;      
   
   private Shell shell;

   private JButton okButton;
   private JButton helpButton;
   private boolean paintCalled = false;
   
   public ServerInfoDlg(Shell shell, NSObject nsObj)
   {
      // The title comes from the partition resources. The dialog's parent frame is the shell
      // frame, which is also stored in parentFrame.
      super(shell.getShellFrame(), partition.getString("serverInfoTitleKey"), true);

      this.parentFrame = shell.getShellFrame();
	  this.shell = shell;
      this.nsObj = nsObj;

      this.addKeyListener(this);
      // The controls must exist before pack, because pack sizes the dialog from the laid-out
      // components.
      layoutControls();
      pack();
   }
   
   private void layoutControls()
   {
      this.setLayout( new BorderLayout(0, 10) );

      ServerInformationPanel panel = new ServerInformationPanel(shell, nsObj, this);
      panel.setActive(true);

      this.add(panel, BorderLayout.CENTER);

      // A one-row grid gives both buttons the same width. Wrapping it in a centered flow panel
      // keeps the pair at its preferred size in the middle of the south area.
      JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 5, 0));
      JPanel buttonPanel2 = new JPanel(new FlowLayout(FlowLayout.CENTER));

      okButton = new JButton(partition.getString("okKey"));
      buttonPanel.add(okButton);
      okButton.addActionListener(this);

      helpButton = new JButton(partition.getString("help"));
      Loc.setText(helpButton, partition.getString("help"));
      buttonPanel.add(helpButton);
      helpButton.addActionListener(this);

      buttonPanel2.add(buttonPanel);      
      this.add(buttonPanel2, BorderLayout.SOUTH);      
   }
   
   public void actionPerformed( ActionEvent ev )
   {
      // The parent handler runs first, and then OK and Help are matched by reference.
      super.actionPerformed(ev);
      
      Object source = ev.getSource();
      if (source == okButton)
      {
         this.dispose();
      }
      else if (source == helpButton)
      {
         help();
      }
   }
   
   protected void help()
   {
      shell.launchHelp("novellconsoleone", "serverinfo", this);
   }
   
   /**
    * @see java.awt.Window#paint(Graphics)
    */
   public void paint(Graphics g)
   {
      // paint runs many times, so the flag limits the focus request to the first paint, when the
      // button is already showing.
      if (!paintCalled)
      {
         // focus only needs to be set ONCE
         okButton.requestFocus();
         paintCalled = true;
      }

      super.paint(g);
   }
   
   public void keyPressed(KeyEvent arg)
   {
      // Enter closes the dialog the same way OK does. The key listener is registered on the dialog
      // itself.
      if (arg.getKeyCode() == KeyEvent.VK_ENTER)
      {
         dispose();
      }
   }
   
   /*
    * @see KeyListener#keyReleased(KeyEvent)
    */
    public void keyReleased(KeyEvent arg)
    {
    }

    /*
     * @see KeyListener#keyTyped(KeyEvent)
     */
     public void keyTyped(KeyEvent arg)
     {
     }
    
}
