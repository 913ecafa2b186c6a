package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.PartitionOperationCallBack;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NWrapLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This dialog is shown while a partition or replica operation is in
 * progress. It polls the operation status and closes itself when the
 * operation has completed, or when the user closes or cancels it.
 */
public class ProgressDlg  extends NDialog implements ActionListener
{
    /**
     * this dialog's parent frame
     */
    private Frame parentFrame;

    private JLabel imageLabel;
    private NWrapLabel text;
    private JButton cancelButton;
    private JButton closeButton;
    private UpdateThread thread;

    private OperationStatus status;
    private Shell shell;

    /**
     * return values while closing
     */
    public static final int ID_OK = 0,
                            ID_CLOSE = 1,
                            ID_CANCEL = 2;

    /**
     * Stays ID_OK unless Cancel or Close is pressed, and is read by launch after show() returns.
     */
    private int rval;

    private int operationType;
    public static final int OPERATION_TYPE_PARTITION = 0;
    public static final int OPERATION_TYPE_REPLICA = 1;

    private volatile int flag;
	private int CONTINUE = 0;
	private final int ABORT = 1;
	private final int NO_WAIT = 2;

    /**
     * Set only through waitForReplica, which must be called before launch, since the update thread
     * reads it.
     */
    private boolean waitForReplica = false;
    private NDSReplica replica;
    private NDSPartitionService service;

    public ProgressDlg(Shell parent,
    					String title,
    					int operationType,
    					OperationStatus status)
    {
      // launch relies on show() blocking until the dialog is hidden or disposed.
      super(parent.getShellFrame(), title, true);
      this.parentFrame = parent.getShellFrame();

      this.setLayout(new BorderLayout(0, 10));

	  rval = ID_OK;
	  this.shell = parent;
      this.status = status;
      this.operationType = operationType;

	  flag = CONTINUE;

      // The fixed 350x70 size gives the wrapping message label a stable area.
      JPanel topPanel = new JPanel(new BorderLayout(20, 0)){
        public Dimension getPreferredSize()
        {
            return new Dimension(350, 70);
        }
      };

      // Partition operations and replica operations show different message texts.
      if ( this.operationType == OPERATION_TYPE_PARTITION )
      {
         text = new NWrapLabel( partition.getString("ndsProcessingEffectKey"), false );
      }
      else
      {
         text = new NWrapLabel( partition.getString("ndsProcessingNoEffectKey"), false );
      }
      topPanel.add(text, BorderLayout.CENTER);

      imageLabel = new JLabel( new ImageIcon(uicommon.getCachedImageAsync("Progress.gif")));
      imageLabel.setVerticalAlignment(SwingConstants.TOP);
      topPanel.add(imageLabel, BorderLayout.WEST);

      JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
      // Three equal grid columns; at most two buttons are added.
      JPanel buttonPanel = new JPanel(new GridLayout(1, 3, 5, 0));

      closeButton = new JButton( partition.getString( "closeKey" ) );
      closeButton.addActionListener(this);
      buttonPanel.add(closeButton);

      cancelButton = new JButton( partition.getString( "cancelKey" ) );
      cancelButton.addActionListener(this);
      // Cancel appears only for partition operations, so a replica operation can only be closed,
      // not aborted.
      if ( this.operationType == OPERATION_TYPE_PARTITION )
      {
         buttonPanel.add(cancelButton);
      }

      bottomPanel.add(buttonPanel);

      this.add(topPanel, BorderLayout.NORTH);
      this.add(bottomPanel, BorderLayout.SOUTH);

      this.pack();
    }

    public int launch()
    {
      // run this as a thread as the "Close" button of the progress dialog
      // needs to receive mouse and keyboard events ...

      thread = new UpdateThread(this);
      // started once the dialog is open: a dispose() before show() would leave show() blocked
      addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowOpened(java.awt.event.WindowEvent e) { thread.start(); }
      });
      // Returns when a button hides the dialog or when the update thread disposes it.
      this.show();

      // For example, pressing Close returns ID_CLOSE, and normal completion returns ID_OK.
      return rval;
    }


	public void waitForReplica(NDSReplica replica, NDSPartitionService service)
	{
		waitForReplica = true;
		this.replica = replica;
		this.service = service;
	}

	public void actionPerformed(ActionEvent evt)
    {
      Object source = evt.getSource();

      if ( source == this.cancelButton )
      {
         rval = ID_CANCEL;
         flag = ABORT;
         this.setVisible(false);
       }
       else if ( source == this.closeButton )
       {
          rval = ID_CLOSE;
          flag = NO_WAIT;
          this.setVisible(false);
       }
    }


    static class UpdateThread extends  Thread
	  implements PartitionOperationCallBack
    {
      private ProgressDlg dialog;
      public UpdateThread(ProgressDlg dlg)
      {
        dialog = dlg;

        this.dialog = dlg;
        // Priority 4 is one below Thread.NORM_PRIORITY. Being a daemon, the thread does not keep
        // the JVM running.
        this.setPriority(4);
        this.setDaemon(true);
      }

      public void run()
      {
         try
         {
         	// status 1: the operation has completed
         	if ( dialog.status.getStatus() == 1)
			{
				if (dialog.waitForReplica)
				{
					waitForReplicaOn();
				}
                // Disposing releases show() in launch, which then returns rval.
                dialog.dispose();
				return;
			}

            dialog.status.waitForOperation(2000, this);
		 }
         catch(SPIException spie)
         {
            // After an error the message box is shown and the dialog closes, so launch returns
            // whatever rval holds, normally ID_OK.
            NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(
									dialog.shell,
									spie);
            msgBox.show();
            dialog.dispose();
         }
      }


      /**
       * polled while waiting for the operation; returns 1 to keep waiting,
       * 2 to stop waiting and 0 to abort the operation.
       */
      public int toDo()
      {
         // 1 means keep waiting, the answer when the operation is unfinished and no button has
         // been pressed.
         int retval = 1;

         try
         {
            // Completion is checked before the flags. If the operation has finished after Cancel
            // was pressed, the result is 2, not 0, although rval is already ID_CANCEL.
            if (dialog.status.getStatus() == 1)
			{
				retval = 2;

				if ( dialog.waitForReplica == true )
				{
					waitForReplicaOn();
				}
				dialog.dispose();
			}
			else if ( dialog.flag == dialog.NO_WAIT )
            {
                retval = 2;
                dialog.dispose();
            }
			else if ( dialog.flag == dialog.ABORT )
            {
                // 0 asks for the operation to be aborted, only after Cancel set ABORT.
                retval = 0;
                dialog.dispose();
            }
         }
         catch (SPIException spie)
         {
            NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(
									dialog.shell,
									spie);
            msgBox.show();
            // After an error the dialog closes, and 2 is returned to stop waiting.
            retval = 2;
            dialog.dispose();
         }

         return retval;
      }

	  private void waitForReplicaOn()
	  {
	  }

	}

}
