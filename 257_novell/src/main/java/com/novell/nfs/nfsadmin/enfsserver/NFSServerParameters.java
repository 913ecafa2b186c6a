/*
 * Modal dialog that shows the NFS server tuning parameters and lets a user with write access
 * change them and send them back. The constructor lays out labelled fields and two combo boxes,
 * then calls `updateClient`, which loads the current values through `nfsServer` before the dialog
 * is shown. If that load throws, construction fails. On OK, `updateServer` copies the widgets into
 * `nfsServer`, `checkBounds` validates the numeric values, and only values that pass are sent. A
 * successful send shows a restart notice and closes the dialog. A range failure shows an error and
 * leaves the dialog open for correction.
 */
package com.novell.nfs.nfsadmin.enfsserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.UserInfo;
import com.novell.nfs.nfsadmin.WholeNumberField;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class NFSServerParameters extends JDialog implements ActionListener
{
     private static final String RESOURCES_BUNDLE =
               "com.novell.nfs.nfsadmin.enfsserver.NFSServerResources";
     /**
      * Read once at construction; it decides whether the numeric fields are editable and whether
      * OK is enabled, so a later change in access does not affect an open dialog.
      */
     boolean canWrite = UserInfo.WRITE_ACCESS;

     WholeNumberField numNFSThreads;
     WholeNumberField numOpenFileCache;
     WholeNumberField fileAgingInterval;
     WholeNumberField numRequestCacheEntries;
     JComboBox enableWriteThrough;
     JComboBox transport;
     WholeNumberField lockManagerGracePeriod;

     /**
      * One object carries the values both ways: `updateClient` reads it after fetching, and
      * `updateServer` writes it before sending.
      */
     NFSServer nfsServer = new NFSServer();

     Border raisedbevel=BorderFactory.createRaisedBevelBorder();
     Border loweredbevel=BorderFactory.createLoweredBevelBorder();

    public NFSServerParameters( JFrame parent, String title, boolean modal) throws PermanentSocketException,NFSServerException
    {
     super( parent, title, modal );

     ResourceBundle res = ResourceBundle.getBundle(RESOURCES_BUNDLE);

	 // Server Parameters
	GridBagLayout layout = new GridBagLayout  ();
	// One constraints object is reused for every row, so settings persist. Each label sets
	// `gridwidth` RELATIVE and each field sets REMAINDER to end its row.
	GridBagConstraints constraints = new GridBagConstraints   ();
	JPanel parametersPanel = new JPanel( layout );
	JPanel buttonsPanel = null;

	JLabel n = new JLabel( res.getString("Number of NFS Threads") );	 
	// These insets and the west anchor are set once and apply to every later component in this
	// panel.
	constraints.insets = new Insets( 5, 5, 5, 5 );	
	constraints.anchor = GridBagConstraints.WEST;
	layout.setConstraints( n, constraints );
	parametersPanel.add( n );	
	numNFSThreads = new WholeNumberField ( 15 );
	numNFSThreads.setEditable(canWrite);
	// The key text carries the default and range; keep these numbers in step with the limits in
	// `checkBounds`, since the error message sends users to the tooltips.
	numNFSThreads.setToolTipText( res.getString("Default: 3\nRange: 1 - 150") );
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	layout.setConstraints( numNFSThreads, constraints );	
	numNFSThreads.setBorder(loweredbevel);
	parametersPanel.add( numNFSThreads );

	JLabel f2 = new JLabel( res.getString("Number of Open File Cache"));		
	constraints.gridwidth = GridBagConstraints.RELATIVE;
	layout.setConstraints( f2, constraints );
	parametersPanel.add( f2 );	
	numOpenFileCache = new WholeNumberField ( 15 );
	numOpenFileCache.setEditable(canWrite);
	numOpenFileCache.setToolTipText( res.getString("Default: 512\nRange: 32 - 1024") );	
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	layout.setConstraints( numOpenFileCache, constraints );
	numOpenFileCache.setBorder(loweredbevel);
	parametersPanel.add( numOpenFileCache );

	JLabel is = new JLabel( res.getString("Open File Aging Interval"));		
	constraints.gridwidth = GridBagConstraints.RELATIVE;
	layout.setConstraints( is, constraints );
	parametersPanel.add( is );	
	fileAgingInterval = new WholeNumberField ( 15 );
	fileAgingInterval.setEditable(canWrite);
	fileAgingInterval.setToolTipText( res.getString("Default: 1\nRange: 0 - 2000") );
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	layout.setConstraints( fileAgingInterval, constraints );	
	fileAgingInterval.setBorder(loweredbevel);
	parametersPanel.add( fileAgingInterval );

	JLabel maxs = new JLabel( res.getString("Number of Request Cache Entries"));		
	constraints.gridwidth = GridBagConstraints.RELATIVE;
	layout.setConstraints( maxs, constraints );
	parametersPanel.add( maxs );	
	numRequestCacheEntries = new WholeNumberField( 15 );
	numRequestCacheEntries.setEditable(canWrite) ;
	numRequestCacheEntries.setToolTipText( res.getString("Default: 256\nRange: 64 - 512") );
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	layout.setConstraints( numRequestCacheEntries, constraints );
	numRequestCacheEntries.setBorder(loweredbevel);
	parametersPanel.add( numRequestCacheEntries );

	JLabel cwt = new JLabel( res.getString("Enable Cache Write Through"));	
	constraints.gridwidth = GridBagConstraints.RELATIVE;
	layout.setConstraints( cwt, constraints );
	parametersPanel.add( cwt );
	// Item order is significant: `updateClient` and `updateServer` treat index 0 as NO (value 0)
	// and index 1 as YES.
	enableWriteThrough= new JComboBox();
	enableWriteThrough.setToolTipText( res.getString("Default: NO") );
	enableWriteThrough.addItem(res.getString("NO") );
	enableWriteThrough.addItem(res.getString("YES") );
	// `fill` BOTH is never reset, so it also applies to the transport row and the grace-period
	// label and field below.
	constraints.fill = GridBagConstraints.BOTH;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	layout.setConstraints( enableWriteThrough, constraints );
	parametersPanel.add( enableWriteThrough );
	   

	JLabel trans = new JLabel( res.getString("TransportMode") );	
	constraints.gridwidth = GridBagConstraints.RELATIVE;
	layout.setConstraints( trans, constraints );
	parametersPanel.add( trans );
	// The selected index is exchanged with the server as the raw transport value: 0 = UDPAndTCP, 1
	// = UDPOnly, 2 = TCPOnly. A server value outside -1..2 makes `setSelectedIndex` throw
	// IllegalArgumentException.
	transport= new JComboBox();
	transport.addItem(res.getString("UDPAndTCP"));
	transport.addItem(res.getString("UDPOnly") );
	transport.addItem(res.getString("TCPOnly") );
	constraints.fill = GridBagConstraints.BOTH;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	layout.setConstraints( transport, constraints );
	parametersPanel.add( transport );
	
	JLabel latsp = new JLabel( res.getString( "Lock Manager Grace Period" ) );		
	constraints.gridwidth = GridBagConstraints.RELATIVE;
	layout.setConstraints( latsp, constraints );
	parametersPanel.add( latsp );
	lockManagerGracePeriod = new WholeNumberField ( 15 );
	lockManagerGracePeriod.setEditable(canWrite);
	lockManagerGracePeriod.setToolTipText( res.getString("Default: 45\nRange: 10 - 60") );
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	layout.setConstraints( lockManagerGracePeriod, constraints );	
	lockManagerGracePeriod.setBorder( loweredbevel );
	parametersPanel.add( lockManagerGracePeriod );

	parametersPanel.setBorder( BorderFactory.createEtchedBorder () );

	// ok, cancel, help
	layout = new GridBagLayout();
	// New constraints for the button row, so the parameter panel's anchor and fill do not carry
	// over; insets of 10 apply to all three buttons.
	constraints = new GridBagConstraints();
	buttonsPanel = new JPanel(layout);
	Dimension buttonSize = new Dimension(80, 25); 	
	
	JButton okButton =new JButton( res.getString("OK") );
	// Without write access OK stays disabled, so `updateServer` cannot be reached from this
	// dialog.
	okButton.setEnabled(canWrite);
	okButton.setPreferredSize( buttonSize );
	okButton.setActionCommand("OK");
	okButton.addActionListener( this );
	constraints.insets = new Insets( 10, 10, 10, 10 );
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	layout.setConstraints( okButton, constraints ); 	
	okButton.setBorder( raisedbevel );
	// Pressing Enter while the button has focus sends the same "OK" command as a click; Cancel and
	// Help are wired the same way.
	okButton.registerKeyboardAction( this,
		                               "OK",
                                    KeyStroke.getKeyStroke( '\n' ),
		                               JComponent.WHEN_FOCUSED);

	buttonsPanel.add( okButton );
	
	JButton cancelButton = new JButton( res.getString("Cancel") );	
	cancelButton.setPreferredSize( buttonSize );
	cancelButton.setActionCommand("Cancel");
	cancelButton.addActionListener( this );
	layout.setConstraints( cancelButton, constraints );
	cancelButton.setBorder( raisedbevel );
	cancelButton.registerKeyboardAction( this,
		                               "Cancel",
                                    KeyStroke.getKeyStroke( '\n' ),
		                               JComponent.WHEN_FOCUSED);

	buttonsPanel.add( cancelButton );
	
	JButton helpButton = new JButton( res.getString("Help") );
	helpButton.setPreferredSize( new Dimension(80,25 ) );
	helpButton.setActionCommand("Help");
	helpButton.addActionListener( this );
	layout.setConstraints( helpButton, constraints );
	helpButton.registerKeyboardAction( this,
		                               "Help",
                                    KeyStroke.getKeyStroke( '\n' ),
		                               JComponent.WHEN_FOCUSED);
	helpButton.setBorder( raisedbevel );
	buttonsPanel.add( helpButton );
	
	layout = new GridBagLayout();
	// The button constraints are reused with `gridwidth` 2 to place both panels in the outer
	// layout.
	constraints.gridwidth = 2;
	JPanel dlgPanel = new JPanel( layout );
	constraints.insets = new Insets( 10, 10, 10, 10 );
	layout.setConstraints( parametersPanel, constraints );
	dlgPanel.add( parametersPanel );
	layout.setConstraints( buttonsPanel, constraints );
	dlgPanel.add( buttonsPanel );
	
	// populate the client
	updateClient();
	setContentPane( dlgPanel );
    }
    
    /**
     * Fetches first and then copies into the widgets; any nonzero write-through value selects YES.
     */
    void updateClient() throws PermanentSocketException,NFSServerException
    {
    nfsServer.getNFSServerParameters();
    numNFSThreads.setValue(nfsServer.numThreads);
    numOpenFileCache.setValue(nfsServer.numOpenFileCache);
    fileAgingInterval.setValue(nfsServer.fileAgingInterval);
    numRequestCacheEntries.setValue(nfsServer.requestCacheEntries);
    enableWriteThrough.setSelectedIndex(nfsServer.cacheWriteThrough.intValue() == 0 ? 0 : 1);
    transport.setSelectedIndex(nfsServer.transport);
    lockManagerGracePeriod.setValue(nfsServer.lockManagerGracePeriod);
      
    }
    
/**
 * Copies every field into nfsServer before validating, so values that fail the check stay in
 * nfsServer but are not sent. Returns false when checkBounds fails or the values cannot be sent.
 */
boolean updateServer()
{
		ResourceBundle res = ResourceBundle.getBundle(RESOURCES_BUNDLE);
		
		// All widgets are copied before validation because `checkBounds` reads `nfsServer`, not
		// the widgets; out-of-range values therefore remain in `nfsServer` even when nothing is
		// sent.
		nfsServer.numThreads = new Integer( numNFSThreads.getValue());
	    nfsServer.numOpenFileCache = new Integer( numOpenFileCache.getValue());
	    nfsServer.fileAgingInterval = new Integer( fileAgingInterval.getValue());
	    nfsServer.requestCacheEntries = new Integer( numRequestCacheEntries.getValue());
	    // Index 0 stores 0 and index 1 stores 1.
	    nfsServer.cacheWriteThrough = new Integer( enableWriteThrough.getSelectedIndex() == 0 ? 0:1 );
	    nfsServer.transport = new Integer( transport.getSelectedIndex());
	    nfsServer.lockManagerGracePeriod = new Integer( lockManagerGracePeriod.getValue());

	    if(checkBounds())
	     {
	    	 try
	    	 {
	    	     nfsServer.putNFSServerParameters();
	    	 }
	    	 catch( PermanentSocketException re )
	    	 {
	    	 // On a PermanentSocketException, which Packet has already reported, the dialog is
	    	 // closed and the method returns false.
	    	 this.dispose();
	    	 return false;
	    	 }
             catch( NFSServerException re )
	    	 {
	    		 JOptionPane.showMessageDialog(this, re.getMessage(),res.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE );   		    
	    		 return false;
	    	 }
	    	 // Reached only when `putNFSServerParameters` returns without throwing.
	    	 return true; 
	     }
	    else
            {  
	       return false;
	    }
       
}
/**
 * Every range is inclusive and all five checks run even after one fails. For example, 150 threads
 * passes but 151 fails. A grace period of 5 fails the same way even when every other value is
 * valid. The combo values are not checked here.
 */
boolean checkBounds()
{
	boolean b = true;
	
		if( nfsServer.numThreads.intValue() <1 || nfsServer.numThreads.intValue() >150 )
				b= false;
		
		if( nfsServer.numOpenFileCache.intValue()<32 || nfsServer.numOpenFileCache.intValue()>1024)
				b= false;
			
		if( nfsServer.fileAgingInterval.intValue()<0 || nfsServer.fileAgingInterval.intValue()>2000)
				b= false;
		
		if( nfsServer.requestCacheEntries.intValue()<64 || nfsServer.requestCacheEntries.intValue()>512)
				b= false;

		if( nfsServer.lockManagerGracePeriod.intValue()<10 || nfsServer.lockManagerGracePeriod.intValue()>60)
				b= false;		
		
	return b;
		
}

    public void actionPerformed( ActionEvent e )
	{
		
		ResourceBundle res = ResourceBundle.getBundle(RESOURCES_BUNDLE);
		
		String cmd = e.getActionCommand();
		// If `updateServer` returns false, `checkBounds` is run again to tell a range failure
		// apart from a send failure. A send failure has already been handled, either by an error
		// message or by closing the dialog, so no second message appears. For example, 200 threads
		// gives false twice, which shows the range error and keeps the dialog open.
		if( cmd.equals("OK"))
		{
			if(updateServer())
			{
			  JOptionPane.showMessageDialog(NFSServerMenu.shell.getShellFrame(),res.getString("RestartService"),res.getString("NFSAdmin"),JOptionPane.INFORMATION_MESSAGE);
			  this.dispose();
			}
			else if(!checkBounds())
                        {
                          JOptionPane.showMessageDialog(NFSServerMenu.shell.getShellFrame(),res.getString("Check The Ranges Shown in ToolTips"),res.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
			  
			}
		}	
		else if( cmd.equals("Cancel") ) 
			this.dispose();
		else if( cmd.equals("Help") )
		{
		  // The help path is joined to the page name with a backslash separator.
		  String helpURL = NFSServerMenu.shell.getHelpPath("Novell_NFSAdmin");
		  NFSServerMenu.shell.launchHelp(helpURL + "\\" +"SERV_NFS_Parameters.html");
		}
	
	}
    
	
}
