package com.novell.application.zenworks.services.webmanagement.utils;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.widgets.NDialog;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Modal dialog that copies the certificate to each server on a background thread, advancing a
 * progress bar once per server.
 */
public class CopyCertificatesProgressDlg extends NDialog implements ActionListener
{
    private JFrame parent;
    private JLabel progressLabel;
    private JProgressBar progressBar; 
    /**
     * Worker that walks the parallel name and address arrays. It runs as a daemon, so it does not
     * keep the VM alive, and at one step below normal priority.
     */
    static class UpdateThread extends Thread implements Runnable
    {
        private CopyCertificatesProgressDlg dlg;
        
        public UpdateThread( CopyCertificatesProgressDlg dlg ) 
        {
            this.dlg = dlg;
            this.dlg = dlg;
            setPriority( Thread.NORM_PRIORITY - 1 );
            setDaemon( true );
        }
        
        public void run()
        {
            for( int i = 0; i < dlg.nameArray.length; i++ )
            {
                System.out.println( "Name is: "+ dlg.nameArray[i] + " Address is: " + dlg.addrArray[i] );
            }
            // The maximum is the server count, so setting i + 1 at each step fills the bar on the
            // last server. For example, with 3 servers it shows 1, 2, 3.
            dlg.progressBar.setMaximum( dlg.nameArray.length );
        
            for( int i = 0; i < dlg.nameArray.length; i++ )
            {
                // A failure on one server is reported in its own message box, and the loop then
                // continues with the next server.
                try
                {
                    dlg.progressBar.setValue( i + 1 );
                    dlg.progressLabel.setText(  dlg.nameArray[i] + "   ( " + ( i + 1 ) + g_res.getString( "ofKey" ) + dlg.nameArray.length + " )" );
                    dlg.cert.copyCerts( dlg.nameArray[i],  dlg.addrArray[i] );
                }//try
                catch( SPIException spie )
                {
                    String message = MessageFormat.format( g_res.getString( "mayNotHaveAllCertsKey" ), 
                    dlg.nameArray[i] );
                    NMsgBox msgBox = new NMsgBox( dlg.parent, g_res.getString( "copyCertificatesKey" ), message, 3 );
                    msgBox.show();
                }//spie
                catch( IOException ioe )
                {
                    ioe.printStackTrace();
                    String message = MessageFormat.format( g_res.getString( "ioExceptionMayNotHaveAllCertsKey" ), 
                    dlg.nameArray[i] );
                    NMsgBox msgBox = new NMsgBox( dlg.parent, g_res.getString( "copyCertificatesKey" ), message, 3 );
                    msgBox.show();
                }//ioe
                catch( CopyCertificateException cce )
                {
                    NMsgBox msgBox = new NMsgBox( dlg.parent, g_res.getString( "copyCertificatesKey" ), cce.getMessage(), 1 );
                    msgBox.show();
                }//cce
            }//for
            // Disposing closes the modal dialog, which lets launch return.
            dlg.dispose();                
        }//run    
    }//thread
    private String[] nameArray = new String[0];
    private String[] addrArray = new String[0];
    private NSObject nsObj;
    CopyCertificate cert;
    private JButton cancelButton;
    private UpdateThread thread;
    
    /**
     * Result codes for launch. Only ID_OK and ID_CANCEL are ever assigned in this class.
     */
    public static final int ID_OK     = 0;
    public static final int ID_ERROR  = 1;
    public static final int ID_CANCEL = 2;
    private int rval;
    
    static ResourceBundle g_res = ResourceBundle.getBundle( "com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes" );
    
    /**
     * SPIException and IOException from the lookup are only printed, and the dialog is still
     * built. CopyCertificateException is rethrown so the caller can report it.
     */
    public CopyCertificatesProgressDlg( NSObject nsObj, JFrame parent )
    throws CopyCertificateException
    {
        super( parent, g_res.getString( "copyCertificatesKey" ), true );
        this.parent = parent;
        this.nsObj = nsObj;
        
        // Lookup the name and address arrays
        try
        {
            cert = new CopyCertificate( nsObj, parent );
            makeServersLists();
        }//try
        catch( SPIException spie )
        {
            System.out.println( spie.getMessage() );
        }//spie
        catch( IOException ioe )
        {
            System.out.println( ioe.getMessage() );
        }//ioe
        catch( CopyCertificateException cce )
        {
            System.out.println( cce.getMessage() );
            throw cce;
        }//catch
        
        
        rval = ID_OK;
        // set up the controls for this dialog
        layoutControls();
        pack();
        setSize( 350, 150 );
        
    }//constructor
    
    //  Constructor that takes arrays of ipAdds and dnsNames of servers and does not
    //  need to look up the names or addresses
    public CopyCertificatesProgressDlg( NSObject nsObj, JFrame parent, String[] names, String[] addresses )
    throws CopyCertificateException
    {
        super( parent, g_res.getString( "copyCertificatesKey" ), true );
        this.parent = parent;
        this.nsObj = nsObj;
        
        // Set the name and address arrays
        nameArray = names;
        addrArray = addresses;
        
        try
        {
            cert = new CopyCertificate( nsObj, parent );
        }//try
        catch( SPIException spie )
        {
            System.out.println( spie.getMessage() );
        }//spie
        catch( IOException ioe )
        {
            System.out.println( ioe.getMessage() );
        }//ioe
        catch( CopyCertificateException cce )
        {
            System.out.println( cce.getMessage() );
            throw cce;
        }//cce
        
        
        rval = ID_OK;
        // set up the controls for this dialog
        layoutControls();
        pack();
        setSize( 350, 150 );
        
    }//constructor
    
    //  Constructor that takes a 2D array with the servers
    //  - String[][] names[n][2], where [0] is DNS name, and [1] is IP address
    //  and does not need to look up the names or addresses
    public CopyCertificatesProgressDlg( NSObject nsObj, JFrame parent, String[][] names )
    throws CopyCertificateException
    {
        super( parent, g_res.getString( "copyCertificatesKey" ), true );
        this.parent = parent;
        this.nsObj = nsObj;
        
        // Set the name and address arrays
        nameArray = new String[names.length];
        addrArray = new String[names.length];
        // Each row needs at least two entries: [0] is the name and [1] is the address.
        for( int i = 0; i < names.length; i++ )
        {
            nameArray[i] = names[i][0];
            addrArray[i] = names[i][1];
        }//for
        
        try
        {
            cert = new CopyCertificate( nsObj, parent );
        }//try
        catch( SPIException spie )
        {
            System.out.println( spie.getMessage() );
        }//spie
        catch( IOException ioe )
        {
            System.out.println( ioe.getMessage() );
        }//ioe
        catch( CopyCertificateException cce )
        {
            System.out.println( cce.getMessage() );
            throw cce;
        }//cce
        
        
        rval = ID_OK;
        // set up the controls for this dialog
        layoutControls();
        pack();
        setSize( 350, 150 );
        
    }//constructor
    
    /**
     * Same merge as CopyCertificate.copyCerts: NCP server DNs resolved to addresses come first,
     * then the IP server entries.
     */
    private void makeServersLists()
    throws SPIException,IOException,CopyCertificateException
    {
        TypedNameFacade[] corleasHows = new TypedNameFacade[0];
        String[] ipServers = new String[0];
        
        int ipIdx = 0;
        int stringIdx = 0;
        
        // Get NCP server DNs
        NDSObjectAttribute zenrwcNCPServerAttribute = ( NDSObjectAttribute )nsObj.getAttribute( "zenrwcNCPServer" );
        NDSObjectAttribute zenrwcIPServerAttribute = ( NDSObjectAttribute )nsObj.getAttribute( "zenrwcIPServer" );
        if( zenrwcNCPServerAttribute != null )
            corleasHows = RWCUtils.readMultiTypeName( zenrwcNCPServerAttribute, null );
        
        if( zenrwcIPServerAttribute != null )
            ipServers = RWCUtils.readMultiString( zenrwcIPServerAttribute, null );
        
        addrArray = new String[corleasHows.length + ipServers.length];
        nameArray = new String[corleasHows.length + ipServers.length];
        
        // Lookup the NCP server DNs for IP addresses and put them in
        // an array of strings
        for( int i = 0; i < corleasHows.length; i++ )
        {
            addrArray[i] = RWCUtils.getIPAddr( corleasHows[i].getObject(), nsObj );
            nameArray[i] = corleasHows[i].getObject();
        }
        
        int k = corleasHows.length;
        for( int i = k; i < ( ipServers.length + k ); i++ )
        {
            // IP Server String consists of dnsname and ip address, split at the last space
            int idx = ipServers[i-k].lastIndexOf( ' ' );
            nameArray[i] = ( ipServers[i-k] ).substring( 0, idx );
            addrArray[i] = ( ipServers[i-k] ).substring( idx + 1, ipServers[i-k].length() );
        }
    }//makeServersLists
    
    private void layoutControls()
    {
        setLayout( new BorderLayout( 0, 5 ) );
        JPanel topPanel = new JPanel( new BorderLayout( 0, 2 ) );
        JPanel labelPanel = new JPanel( new BorderLayout( 0, 2 ) );
        JLabel copyingLabel = new JLabel( g_res.getString( "copyingCertficatesKey" ) );
        progressLabel = new JLabel( " " );
        
        // add the labels
        labelPanel.add( copyingLabel, BorderLayout.NORTH );
        labelPanel.add( progressLabel, BorderLayout.SOUTH );
        topPanel.add( labelPanel ,BorderLayout.NORTH );
        
        // add the progress bar
        progressBar = new JProgressBar();
        progressBar.setMinimum( 0 );
        topPanel.add( progressBar, BorderLayout.CENTER );
        
        // Lay out the top panel.
        this.add( topPanel, BorderLayout.NORTH );
        
        // Bottom panel
        JPanel bottomPanel = new JPanel( new FlowLayout( FlowLayout.CENTER ) );
        
        // Create cancel push button and add to panel
        cancelButton = new JButton( g_res.getString( "STR_CANCEL" ) );
        cancelButton.addActionListener( this );
        bottomPanel.add( cancelButton );
        this.add( bottomPanel, BorderLayout.SOUTH );
        
        ( ( Component )this ).setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        // The wait cursor covers the whole dialog. Cancel keeps the default cursor so it still
        // reads as clickable.
        cancelButton.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
    }//layoutControls
    
    /** Launch the dialog and return one of the ID result values.
     * This call blocks until the dialog is closed.
     */
    public int launch()
    {
        // Start the copy thread and display the modal dialog
        thread = new UpdateThread( this );
        // The worker must start before show(), because show() blocks on this modal dialog until it
        // is disposed.
        thread.start();
        show();
        return rval;
        
    }//launch
    
    public void actionPerformed( ActionEvent ae )
    {
        if( ae.getSource() == cancelButton )
        {
            // rval is set first so that launch returns ID_CANCEL. Servers the worker has not
            // reached yet receive no certificate.
            rval = ID_CANCEL;
            thread.stop();
            setVisible( false );
            dispose();
        }//cancelButton
    }//actionPerformed
    
}//Class CopyCertificatesProgressDlg
