/*
 * Shows an AWT dialog, modal if requested, listing remote console servers found through SLP.
 * GetServers queries the locator; for each service it builds an Address, asks GetSortIndex for the
 * alphabetical position, and inserts the entry at that position into addressVector, ServerVector
 * and the on-screen list so all three stay index-aligned. OK copies the chosen address and port
 * into public fields for the caller to read after the dialog hides. helpDisplayer must be set
 * before GetServers or any button is used.
 */
package com.novell.application.rconsolej;

import com.novell.application.securerconsolej.Address;

import com.sun.net.slp.ServiceLocationException;
import com.sun.net.slp.ServiceLocationManager;
import com.sun.net.slp.ServiceURL;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.List;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.Vector;

public class RConsoleJServers extends Dialog
{
	boolean fComponentsAdjusted = false;
	List ServerList;
	TextField ServerNameField;
	Button OKButton;
	Button cancelButton;
	Button helpButton;
	Vector ServerVector;
	public Address selectedRemoteServer = null;
	public String remoteAddress = "";
	/**
	 * Default port 2034, restored by OK when nothing is selected.
	 */
	public int portNo = 2034;
	public RConsoleJ helpDisplayer;  //must get passed in
	public ResourceBundle resources = null;
	private Vector addressVector = null;
	/**
	 * Static, so once any dialog's OK confirms a selection it stays true for every later instance.
	 */
	public static boolean bRemoteServerSelected = false;
	//---------------------------------------
	private Vector SortVector = new Vector();
	//---------------------------------------
	
	public RConsoleJServers( Frame parent, boolean modal,ResourceBundle resources )
	{
		super( parent, modal );
		this.resources=resources;    
	    // With a null layout every component is placed with absolute bounds offset by the insets.
	    setLayout( null );
		setVisible( false );
		setSize( getInsets().left + getInsets().right + 347,
			   getInsets().top + getInsets().bottom + 306 );
		ServerList = new List( 0,false );
		add( ServerList );
		ServerList.setBounds( getInsets().left + 12, getInsets().top + 48, 192, 216 );
		ServerNameField = new TextField();
		ServerNameField.setEditable( false );
		ServerNameField.setText( "" );
		ServerNameField.setBounds( getInsets().left + 12, getInsets().top + 12, 192, 24 );
		add( ServerNameField );
		OKButton = new Button();
		OKButton.setLabel( this.resources.getString("ServListOKLabel") );
		OKButton.setBounds( getInsets().left + 228, getInsets().top + 84, 96, 24 );
		OKButton.setBackground( new Color(0xc0c0c0) );
		add( OKButton );
		cancelButton = new Button();
		cancelButton.setLabel(this.resources.getString("ServListCancelLabel"));
		cancelButton.setBounds( getInsets().left + 228, getInsets().top + 144, 96, 24 );
		cancelButton.setBackground( new Color(0xc0c0c0) );
		add( cancelButton );
		helpButton = new Button();
		helpButton.setLabel( this.resources.getString("ServListHelpLabel") );
		helpButton.setBounds( getInsets().left + 228, getInsets().top + 204, 96, 24 );
		helpButton.setBackground( new Color(0xc0c0c0) );
		helpButton.setEnabled(true);
		add( helpButton );
		setTitle( this.resources.getString("ServListTitle") );
	    SymWindow aSymWindow = new SymWindow(  this  );
	    addWindowListener( aSymWindow );
	    SymItem lSymItem = new SymItem();
	    ServerList.addItemListener( lSymItem );
	    SymAction lSymAction = new SymAction();
	    OKButton.addActionListener( lSymAction );
	    cancelButton.addActionListener( lSymAction );
	    helpButton.addActionListener( lSymAction );
	}	
	void CancelButton_Action( ActionEvent event )
	{
		helpDisplayer.setHelpContext( HelpViewer.helpStandard );
		setVisible( false );
	}
	void Dialog1_WindowClosing( WindowEvent event )
	{
		setVisible( false );
	}
	// looks up rconsole services through SLP and fills the server list
	public void GetServers() throws RConsoleJException
	{
		int i,j,k;

		Vector services = new Vector();


		try {

			// An SLP failure is rethrown as RConsoleJException with the key JSLPException.
			services = ServiceLocationManager
					.getLocator()
					.findServices("rconsole", "novell", "", null);
		}
		catch( ServiceLocationException e){			 
			throw new RConsoleJException("JSLPException");
			} 
			

		int VectorSize;
		Address daAddress;
		// A null result and an empty one both retitle the dialog with the no-servers text and
		// switch help to the login topic.
		if( services == null)
		{
			 this.setTitle(this.resources.getString("JSLPnoservers"));
			 helpDisplayer.setHelpContext(HelpViewer.helpNoServers);
		}
		else{
				i=0;
				j=0;
				k=0;
				VectorSize = services.size();
				if(VectorSize != 0)
				{
					ServerVector = new Vector(VectorSize);
					addressVector=new Vector(VectorSize);
					while(VectorSize != 0)
					{
						// i walks the services in the order found, while k is the sorted position
						// where the host name lands.
						daAddress = new Address(((ServiceURL) services.elementAt(i)).toString());
						/// make sure the items are being added alphabetically 
						k = GetSortIndex(daAddress.GetHostName());
						
						// save the address
						addressVector.insertElementAt(daAddress, k);
						//save the name in the Server List Vector;
						ServerVector.insertElementAt(daAddress.hostName,k);
						ServerList.add(daAddress.hostName,k);
						VectorSize=VectorSize-1;
						i++;
					}// end while 
					j=0;
				}
				else 
				{
			   this.setTitle(this.resources.getString("JSLPnoservers"));
			   helpDisplayer.setHelpContext(HelpViewer.helpNoServers);
				}
			} //end else 
	}
    
	/**
	 * Finds where newStr belongs in SortVector using case-sensitive String.compareTo, inserts it
	 * there and returns that index. With [b, d], c stops the scan at d and goes to index 1, while
	 * e reaches the end and goes to index 2. A name equal to an existing one is placed before it.
	 */
	public int GetSortIndex(String newStr)
	{
		 int result;
		 String oldStr;
		
		 if(SortVector.isEmpty())
		 {
			SortVector.insertElementAt(newStr,0);
			return 0;
		 }
		 
		 //previous item
		 result = 1; 
		 oldStr = SortVector.firstElement().toString();
		 int VectorSize = SortVector.size();
		 while(oldStr.compareTo(newStr)<0 && result<VectorSize)
		 {
			 oldStr = SortVector.elementAt(result++).toString();
		 }
		 if (oldStr.compareTo(newStr)>= 0)
		 {
			SortVector.insertElementAt(newStr,result-1);
			return result-1;
		 }
		 else
		 {
			SortVector.insertElementAt(newStr,result);
			return result;
		 }
	}
	
	void HelpButton_Action( ActionEvent event )
	{
		helpDisplayer.helpViewer();
	}
	void OKButton_Action( ActionEvent event )
	{
		int daIndex;
		// -1 means nothing is selected; otherwise the same index addresses addressVector, because
		// both were filled at the same positions.
		daIndex = ServerList.getSelectedIndex();
		if(daIndex == -1)
		{
			remoteAddress = "";
			portNo = 2034;
		}
		else
		{
			Address temp =(Address)addressVector.elementAt(daIndex);
			remoteAddress = temp.machineAddress;
			portNo = new Integer(temp.port);
			bRemoteServerSelected = true;
		}
		helpDisplayer.setHelpContext( HelpViewer.helpStandard );

		setVisible( false );
	}
	void ServerList_ItemStateChanged( ItemEvent event )
	{
		ServerNameField.setText(ServerList.getSelectedItem());
	}
	/**
	 * Insets are known only once peers exist, so the first call grows the dialog by the insets and
	 * shifts every component by them; fComponentsAdjusted stops later calls from shifting again.
	 */
	public void addNotify()
	{
		Dimension d = getSize();
		super.addNotify();
		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		setSize( getInsets().left + getInsets().right + d.width,
			   getInsets().top + getInsets().bottom + d.height );
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate( getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
	public void setHelpDisplayer( RConsoleJ helpDisplayer )
	{
	   this.helpDisplayer=helpDisplayer;
	}
	public void setResource(ResourceBundle res)
	{
	  resources=res;
	}
    
	// centers the dialog over its parent
	public synchronized void show()
	{
		Rectangle r = this.getParent().getBounds();
		Rectangle d  = this.getBounds();
		// Example: a parent at x 100 with width 600 and a dialog width of 347 give x = 100 + 253/2
		// = 226.
		this.setLocation( r.x + (r.width - d.width) / 2,
			 r.y + (r.height - d.height) / 2 );
	  super.show();
	}
	
	/**
	 * Closing the window only hides the dialog, through Dialog1_WindowClosing, so the same
	 * instance can be shown again.
	 */
	static class SymWindow extends WindowAdapter {
		
		private final RConsoleJServers owner;
		
		SymWindow( RConsoleJServers o ) { owner = o; }
		
		public void windowClosing( WindowEvent event )
		{
			Object object = event.getSource();
			if (object == owner)
				     owner.Dialog1_WindowClosing( event );
		}
	}
	
	class SymItem implements ItemListener {
		public void itemStateChanged( ItemEvent event )
		{
			Object object = event.getSource();
			if (object == ServerList)
				ServerList_ItemStateChanged( event );
		}
	}
	
	/**
	 * Button clicks are dispatched by comparing the event source with each button.
	 */
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event ) {
			Object object = event.getSource();
			if( object == OKButton )
				OKButton_Action( event );
			else if( object == cancelButton )
				CancelButton_Action( event );
			else if( object == helpButton )  
				HelpButton_Action( event );
		}
	}
}
