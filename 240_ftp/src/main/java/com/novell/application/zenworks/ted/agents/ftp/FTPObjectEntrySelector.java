package com.novell.application.zenworks.ted.agents.ftp;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Logs in on a worker thread while a modal progress dialog shows, then opens an
 * ObjectEntrySelector rooted at the server.
 */
public class FTPObjectEntrySelector
{
    //The parent's frame and component
    private JFrame parentFrame;
    private JComponent parentComponent;

    //Reason for a failed login
    private Exception exception = null;

    //The server name, login name and password
    private String   serverName;
    private String   loginName;
    private String   password;

    // The login worker thread
    private FTPThread thread;

    // The FTP namespace used for browsing
    private FTPAgentNamespace ftpns;

    // The login dialog
    private FTPLoginDlg dlg;

    // The object entry selector
    private ObjectEntrySelector browser = null;

    // A filter for querying for the selectable types in the ObjectEntrySelector
    private String[] filter = new String[0];

    public FTPObjectEntrySelector( JFrame parentFrame, JComponent parentComponent,
                                   String serverName, String loginName, String password )
    {
        this.parentFrame = parentFrame;
        this.parentComponent = parentComponent;
        this.serverName = serverName;
        this.loginName = loginName;
        this.password = password;

        // Create the FTP namespace
        ftpns = new FTPAgentNamespace();
    }

    public ObjectEntry[] launch() throws Exception
    {
        // Show the login dialog and kick off logging in to the server
        thread = new FTPThread( this );
        // The thread starts once the progress dialog is open. Its run closes that dialog when
        // login ends.
        dlg = new FTPLoginDlg( this, parentComponent );
        dlg.addWindowListener( new WindowAdapter()
        {
            public void windowOpened( WindowEvent e )
            {
                thread.start();
            }
        } );
        // The progress dialog returns ID_OK unless Cancel is pressed, including when the worker
        // closes it after a failed login.
        if ( dlg.launch() == dlg.ID_OK )
        {
            // Return the exception we encountered (if any)
            if ( exception != null ) throw exception;

            // Launch the object entry selector starting from the given root
            browser = new ObjectEntrySelector( parentFrame, ftpns.getRootObjectEntry() );
            // With no setFilter call, the filter is an empty array.
            browser.setFilter("", filter);
            browser.setRootSelectable(true);
            browser.setSelectionMode( 2 );
            browser.setDialogMode( 2 );
            browser.setCollectionMode( 2 );
            browser.show();

            // Return the selected entries or null if it comes back cancelled
            return browser.getSelectedObjectEntries();
        }
        else
        {
            // Stop the login thread; rethrow its exception if any, else return null
            thread.stop();
            // Thread.stop ends the login attempt abruptly. An error recorded before the stop is
            // still rethrown.
            if ( exception != null ) throw exception;
        }
        // Reached only on cancel without a recorded error.
        return null;
    }

    public void setFilter( String[] stringVector )
    {
        // Stored by reference and read only when launch opens the browser, so it takes effect only
        // if set before launch.
        filter = stringVector;
    }


    /**************************************************************************
     * Inner class for the worker thread
     **************************************************************************/
    private static class FTPThread extends Thread  implements Runnable
    {
        private ObjectEntry[] oes;
        private final FTPObjectEntrySelector selector;

        public FTPThread( FTPObjectEntrySelector selector )
        {
            this.selector = selector;
            // 4 is one below Thread.NORM_PRIORITY. Daemon status keeps a stuck login from holding
            // the JVM open.
            setPriority( 4 );
            setDaemon( true );
        }

        public void run()
        {
            try
            {
                // log in to the server
                selector.ftpns.setContext(selector.serverName, selector.loginName, selector.password);
            }
            catch( Exception e )
            {
                // Recorded for launch to rethrow. The dialog is closed whether login succeeded or
                // failed.
                selector.exception = e;
            }
            // close the login dialog
            selector.dlg.dispose();
        }
    }


    /*************************************************************************
     *  Inner class for the FTPLoginDlg
     *************************************************************************/
    private static class FTPLoginDlg  extends NDialog  implements ActionListener
    {
        //Control IDs
        public final int ID_OK = 0;
        /**
         * Here ID_OK is 0 and ID_CANCEL is 1, the reverse of FTPGroupDlg, so compare only with
         * this class's own constants.
         */
        public final int ID_CANCEL = 1;

        //Result of the dialog
        private int rval = ID_OK;

        //The Cancel pushbutton
        private JButton cancelButton;

        //The enclosing object
        private final FTPObjectEntrySelector selector;

        //
        public FTPLoginDlg( FTPObjectEntrySelector selector, JComponent parent )
        {
            super( parent, TEDFTPAgentRes.getString( "ftpLoginCaptionKey" ), true );
            this.selector = selector;
            layoutControls();
            this.pack();
        }

        //
        public int launch()
        {
            super.show();
            return rval;
        }

        //
        private void layoutControls()
        {
            //Initialize the frame with all the components
            this.setLayout( new BorderLayout( 0, 5 ) );
            this.add( new JLabel(TEDFTPAgentRes.getString("loggingIntoServerKey") +
                                selector.serverName), BorderLayout.NORTH );

                JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.CENTER ) );
                cancelButton = new JButton( TEDFTPAgentRes.getString("cancelKey") );
                cancelButton.addActionListener(this);
            buttonPanel.add(  cancelButton  );

            this.add( buttonPanel, BorderLayout.SOUTH );

            // Wait cursor over the dialog, with the default cursor kept on Cancel so it still
            // reads as clickable.
            this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
            cancelButton.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

        }

        //Implement the Action Listener interface
        public void  actionPerformed ( ActionEvent ev )
        {
            super.actionPerformed( ev );

            Object ev_source = ev.getSource();

            if ( ev_source == cancelButton )
            {
                rval = ID_CANCEL;
                dispose();
            }
        }
    }
}
