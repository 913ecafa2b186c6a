/*
 * Shows one partition's details in a dialog owned by the shell frame. A PartitionInformationPanel
 * is filled from the given NDSPartitionInfo and placed above a centred OK/Help button row.
 * Pressing OK, or Enter on the dialog or in any of the panel's fields, disposes the dialog, and
 * Help opens the "partitioninfo" help topic. The first paint moves keyboard focus to OK.
 */
package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.ns.nds.NDSPartitionInfo;
import com.novell.application.console.snapin.ObjectEntry;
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

/**
 * This dialog displays information about an NDS partition.
 *
 */
public class PartitionInfoDlg extends NDialog implements ActionListener, KeyListener
{
    /**
     * this dialog's parent shell
     */
    private Shell shell;

    /**
     * this dialog's parent frame
     */
    private Frame parentFrame;

    private ObjectEntry oe;

   /**
    * data representation of NDS partition information
    */
    private NDSPartitionInfo info;


    /**
     * OK button
     */
    private JButton okButton;

    /**
     * help button
     */
    private JButton helpButton;

    /**
     * Set on the first paint so that the focus request in paint runs once, and later repaints do
     * not pull focus back to OK.
     */
    private boolean paintCalled = false;

    /**
     * Creates a PartitionInfoDlg to display partition information
     *
     *
     * @param parent the shell
     * @param info <CODE>NDSPartitionInfo</CODE> object
     */
   	public PartitionInfoDlg(Shell parent, NDSPartitionInfo info)
    {
        // Text for the title, buttons and labels is looked up by key through partition.getString.
        super( parent.getShellFrame( ), partition.getString("partInfoTitleKey"), true);
        this.shell = parent;
        this.parentFrame = parent.getShellFrame();
        this.info = info;
 	    // Controls are added before pack() so that pack sizes the dialog from their preferred
 	    // sizes, including the fixed 350x20 field areas built by the panel.
 	    layoutControls();
 	    // Covers Enter while the dialog itself has focus; Enter in the panel's text fields is
 	    // handled by the panel.
 	    addKeyListener(this);

 	    this.pack();
  	}  // end constructor


   /**
    * layout the dialog
    */
    private void layoutControls()
    {
        this.setLayout(new BorderLayout(0, 10));

        // Passing this dialog as the panel's parent lets Enter in any read-only field dispose this
        // dialog.
        PartitionInformationPanel panel =
            new PartitionInformationPanel(info, this);
        // The panel's constructor only stores its data; setActive(true) is what creates the fields
        // and fills them.
        panel.setActive(true);
        this.add(panel, BorderLayout.CENTER);

        JPanel closePanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JPanel bottomPanel = new JPanel(new GridLayout(1, 2, 5, 0));

        // Overrides isDefaultButton to return true, so OK always reports itself, and is painted,
        // as the default button.
        okButton = new JButton(partition.getString("okKey")){
            public boolean isDefaultButton()
            {
                return true;
            }
        };
        bottomPanel.add(okButton);
        okButton.addActionListener(this);

        helpButton = new JButton(partition.getString("help"));
        // Keeps Help from ever being made the default button.
        helpButton.setDefaultCapable(false);
        bottomPanel.add(helpButton);
        helpButton.addActionListener(this);
        Loc.setText(helpButton, partition.getString("help"));

        // The grid gives both buttons the same width, and the centred FlowLayout keeps the grid at
        // its preferred size instead of stretching it.
        closePanel.add(bottomPanel);
        this.add(closePanel, BorderLayout.SOUTH);
    }  // end layoutControls()



    /* ------------- implement ActionListener interface ------------*/
    public void actionPerformed(ActionEvent event)
    {
      // Lets NDialog process the event before the OK and Help checks below.
      super.actionPerformed(event);
      Object source = event.getSource();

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
        shell.launchHelp("novellconsoleone", "partitioninfo", this);
    }


    /**
     * Focus is requested here, not in the constructor, so that it happens once the dialog is on
     * screen and painting.
     */
    public void paint(Graphics g)
    {
        if (!paintCalled)
        {
            okButton.requestFocus();
            paintCalled = true;
        }

        super.paint(g);
    }




    /**
    * implement the KeyListener Interface
    */
    public void keyReleased(KeyEvent evt)
    {
    }

    public void keyPressed(KeyEvent evt)
    {
        switch(evt.getKeyCode())
        {
            // Enter closes the dialog just as OK does.
            case KeyEvent.VK_ENTER:
                this.dispose();
                break;
        } // end switch

    }

    public void keyTyped(KeyEvent evt)
    {
    }

} // end PartitionInfoDlg
