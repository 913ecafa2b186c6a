/*
 * Modal dialog that confirms creating a partition rooted at the selected container, showing the
 * container's unrooted name in a read-only field. On OK it first checks supervisor rights on the
 * entry, then checks that every server in the replica ring is up, and it shows a message box for
 * the first check that fails. When both checks pass, it calls launchTheProgressDialog, which asks
 * the partition service to create the partition, shows progress and refreshes the whole tree. The
 * dialog disposes itself after OK in every outcome, and also on Cancel or Escape; Enter is routed
 * through the OK button.
 */
package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*****************************************************************************
 * <b>Class: </b> Create partition dialog
 ******************************************************************************/
public class CreatePartitionDlg extends NDialog 
                                implements ActionListener, KeyListener
{
   private Frame               parentFrame;
   private String              containerName;
   private Shell               shell;
   private ObjectEntry         oe;
   private NDSPartitionService service;

   private JButton okButton;
   private JButton cancelButton;
   private JButton helpButton;

   /**
    *
    * <h4>Description:</h4>
    * <p>
    * <b>Function:</b>  Constructor for CreatePartitionDlg
    * <ul>
    * <li>Gets a reference to the parent frame
    * <li>Gets the unrooted name of the container to partition
    * </ul>
    * </p>
    *
    *
    */
    public CreatePartitionDlg(Shell shell,
                              ObjectEntry oe,
                              NDSPartitionService service)
   {
      super(shell.getShellFrame(),
            partition.getString("createPartTitleKey"),
            true);

      this.shell = shell;
      this.oe = oe;
      this.service = service;
      // get our parent frame
      parentFrame = shell.getShellFrame();

      // The unrooted name is computed before layoutControls runs, because layoutControls puts it
      // into the text field.
      containerName =
           ( (NDSNamespace) oe.getObjectType().getNamespace()).
                             getUnrootedName(oe);

      layoutControls();

      // Dialog-level listener for Enter and Escape; the text panel registers the same handler.
      addKeyListener(this);

      pack();
   }

   /**
    * Layout the controls in the correct order
    */
   private void layoutControls()
   {
      this.setLayout(new BorderLayout(0,10));

      JPanel textPanel = new JPanel(new BorderLayout());

      JPanel labelPanel = new JPanel(new BorderLayout());

      labelPanel.add(new JLabel(uicommon.getImageIcon("l_part.gif")),
                                             BorderLayout.WEST);
      labelPanel.add(new JLabel(partition.getString("createPartKey")),
                                                  BorderLayout.CENTER);

      textPanel.add(labelPanel, BorderLayout.NORTH);

      NTextField tName = new NTextField(containerName);
      tName.setEditable(false);

      textPanel.add(tName, BorderLayout.CENTER);
      textPanel.addKeyListener(this);

      this.add(textPanel, BorderLayout.CENTER);

      // Create the button panel.
      JPanel outerButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
      JPanel innerButtonPanel = new JPanel(new GridLayout(1,3,5,0));

      okButton = new JButton(partition.getString("okKey"));
      innerButtonPanel.add(okButton);
      okButton.addActionListener(this);

      cancelButton = new JButton(partition.getString("cancelKey"));
      innerButtonPanel.add(cancelButton);
      cancelButton.addActionListener(this);

      helpButton = new JButton(partition.getString("help"));
      Loc.setText(helpButton, partition.getString("help"));
      innerButtonPanel.add(helpButton);
      helpButton.addActionListener(this);

      outerButtonPanel.add(innerButtonPanel);

      this.add(outerButtonPanel, BorderLayout.SOUTH);
   }

   /**
    * Control Event Handler
    *
    * @param e an ActionEvent object
    */
   public void actionPerformed(ActionEvent e)
   {
      super.actionPerformed(e);

      Object actionSource = e.getSource();

      if (actionSource == okButton)
      {
         try
         {
            shell.setCursor(Cursor.getPredefinedCursor(
                                        Cursor.WAIT_CURSOR));
            // Rights are checked before the replica ring, and only the first failing check is
            // reported; if either check fails, launchTheProgressDialog is not called.
            if(!Preconditions.hasPartitionSupervisorRights(oe))
            {
               shell.setCursor(null);
               NMsgBox msgbox = new NMsgBox(getParent(),
                                            partition.getString("NO_SUPERVISOR_RIGHTS_MSG_LABEL"),
                                            partition.getString("NO_SUPERVISOR_RIGHTS_MSG"),
                                            1);
               msgbox.setVisible(true);
            }
            else if (!Preconditions.areServersInReplicaRingUp(oe))
            {
               shell.setCursor(null);
               NMsgBox msgbox = new NMsgBox(getParent(),
                                            partition.getString("NOT_ALL_SERVERS_UP_MSG_LABEL"),
                                            partition.getString("NOT_ALL_SERVERS_UP_MSG"),
                                            1);
               msgbox.setVisible(true);
            }
            else 
            {
               // The cursor is reset before launchTheProgressDialog, which sets its own wait
               // cursor around the service call.
               shell.setCursor(null);
               launchTheProgressDialog();
            }
         }
         catch (SPIException spiex)
         {
            // An SPIException from the precondition checks is shown here; launchTheProgressDialog
            // handles its own exceptions.
            shell.setCursor(null);
            NSPIExceptionMsgBox spi = new NSPIExceptionMsgBox(shell, spiex);
            spi.show();
         }
         // Disposal runs after every OK outcome: a failed check, an error, or a finished or
         // canceled progress dialog.
         this.dispose();
         return;
      }
      else if (actionSource == cancelButton)
      {
         this.dispose();
         return;
      }
      else if (actionSource == helpButton)
      {
         help();
      }

   } // actionPerformed

   /**
    * This method is used to launch the progress dialog.
    *
    */
   protected void launchTheProgressDialog()
   {
      try
      {
         shell.setCursor(Cursor.getPredefinedCursor(
                                     Cursor.WAIT_CURSOR));
         // The service is called through the generic PartitionService type to create the partition
         // at the selected entry; the returned status feeds the progress dialog.
         OperationStatus dialogText = 
                     ( (PartitionService) service).createPartition(oe);

         shell.setCursor(null);

         ProgressDlg pd =
         new ProgressDlg(shell, partition.getString("creatingPartitionKey"),
                         0, dialogText);

         // The dialog is hidden before the progress dialog launches, so the progress dialog is not
         // shown over it.
         this.requestFocus();
         // setVisible is being used because dispose is called below.
         setVisible(false);

         // A non-zero launch result returns without refreshing the tree.
         if(pd.launch() != 0)
         {
            //  User canceled operation
            return;
         }

         //Refreshing our entire tree should be ok.
         shell.refreshEntireTree();
      }
      catch (SPIException spiex)
      {
         // If createPartition threw, the wait cursor is still set at this point, so it is reset
         // before the error is shown.
         shell.setCursor(null);
         NSPIExceptionMsgBox spi = new NSPIExceptionMsgBox(shell, spiex);
         spi.show();
      }
   }


   protected void help()
   {
      shell.launchHelp("novellconsoleone", "createpartition", this);
   }

   public void keyReleased(KeyEvent e)
   {

   }

   public void keyPressed(KeyEvent e)
   {

      // Enter follows the OK button path, so the rights and replica-ring checks run
      // for it as well.
      if (e.getKeyCode() == KeyEvent.VK_ENTER)
      {
         okButton.doClick();
      }
      else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
      {
         // Escape closes the dialog without creating anything.
         this.dispose();
      }

   }

   public void keyTyped(KeyEvent e)
   {

   }

}
