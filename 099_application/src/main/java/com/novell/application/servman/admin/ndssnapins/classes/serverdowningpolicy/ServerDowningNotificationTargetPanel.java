package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.servman.admin.ndssnapins.classes.zfspolicy.StreamValueIOBuffer;
import com.novell.application.zenworks.common.ui.emailpanel.EmailPanel;
import com.novell.application.zenworks.services.cmf.DownTargetEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.utility.localization.Loc;
import com.objectspace.jgl.OrderedSet;
import com.objectspace.jgl.OrderedSetIterator;
import com.objectspace.jgl.predicates.LessString;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/** Main Class for the Notification Target section in the Server Downing Policy **/
public final class ServerDowningNotificationTargetPanel extends AdminPage
   implements ActionListener, PopupMenuListener
{
	/**
	 * Indexed in the same order as getHandledAttributeNames: 0 is targetAttribute, 1 is
	 * emailAddressAttribute, 2 is dummyAttribute.
	 */
	private Rights[]				rights;
	private JCheckBox				sendEmailCB;
	private JLabel                  emailLabel;
	private JLabel  	            emailMessageLabel;
	private JLabel  	            notifyLabel;	
	private JList   	            roMessageTA;
	private PropertyBook            propertyBook;
	private PageSnapin              pageSnapin;
	private DownTargetEntry         targetObject;
	private StreamValueIOBuffer     ioBuffer;
	private String 					treeName;
	private NDSNamespace            ns;
	private ObjectEntry             oe;
	private EmailPanel              emailPanel = null;
	
	// Use the following attribute names
	static private final String targetAttribute = "zenzfsTargetedMessage";
	static private final String emailAddressAttribute = "zenconEMailTarget";
	static private final String dummyAttribute = "zenconEMailAddress";
	
	/** Constructor **/
	public ServerDowningNotificationTargetPanel( InitSnapinInfo info, AdminPageSnapin parent, NSObject object )
	{
		super( info, parent, object );
		parentFrame = super.parentFrame;
		propertyBook = super.propertyBook;
		pageSnapin = super.pageSnapin;

		setLayout( new BorderLayout( 20, 5 ) );
	}

	/*****************************************************************************
	 *    AdminPageInterface Class Implementation
	 *****************************************************************************/

	/**
   	 * This method is called when the panel is activated.
   	 * @param truth Allows write access.
   	 */
	public void setActive( boolean truth )
	{
		super.setActive( truth );
	}

	/**
   	 * This method will be called before the panel is closed and gives
   	 * the prop page a chance to make sure changes are committed
   	 * before the framework is told that it is ready to go inactive.
   	 *
   	 * @return true if you are killing the page, false otherwise.  You
   	 * should also return false if the user clicks no or does not
   	 * complete any required fields.
   	 */
	public boolean killActive()
	{
		return super.killActive();
	}

	/**
   * Called when the snapin is being shutdown.</p>
   */
	public void shutdownSnapin()
	{
		if(emailPanel != null) {
			emailPanel.shutdown();
		}
		super.shutdownSnapin();
	}

	/**
   	 * This method returns an array of attributes that are handled
   	 * by this page.
   	 */
	public String[] getHandledAttributeNames()
	{
		// The order here fixes the meaning of rights[0..2]; reordering it changes which attribute
		// each rights check in updateControls, readData and saveData refers to.
		final String[] attributes =  new String[] { targetAttribute,
                                                    emailAddressAttribute,
			                                        dummyAttribute
		                                            };

		return attributes;
	}


	/**
	 * Fills oe, treeName, ns and rights; updateControls, readData and saveData index rights, so
	 * this must have run before any of them.
	 */
	protected void checkRights() throws SPIException
	{
		oe = (ObjectEntry)nsObj.getObjectEntry();
		
		treeName = oe.getRoot().getName();
		ns = (NDSNamespace)oe.getObjectType().getNamespace();
		ObjectEntry who = ((AuthenticationNamespace)ns).getAuthenticatedIdentity( oe );	
		// Effective rights of the logged-in identity on this object, one entry per handled
		// attribute name.
		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe, who, getHandledAttributeNames());
	}
	
	
	protected void layoutControls()
	{
		Container sendEmailToUsersPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		
		emailLabel = new JLabel(res.getString("NOTIFICATION_SEND_EMAIL_LABEL"));
		emailMessageLabel = new JLabel(res.getString("NOTIFICATION_EMAIL_MESSAGE"));
		notifyLabel = new JLabel(res.getString("NOTIFICATION_USERS_LABEL"));
	
		sendEmailCB = new JCheckBox(res.getString("NOTIFICATION_SEND_EMAIL"));
		Loc.setText(sendEmailCB, res.getString("NOTIFICATION_SEND_EMAIL"));
	
		// Add the panels to the page. Start at the top with 'Send email to users....'
		sendEmailToUsersPanel.add( sendEmailCB );
	
		// Read only text area
		String[] textArray = {res.getString("NOTIFICATION_RO_MESSAGE_1"), 	
                              res.getString("NOTIFICATION_RO_MESSAGE_2"), 
                              res.getString("NOTIFICATION_RO_MESSAGE_3")};             
 		
 		// The width is fixed at 600 and the minimum equals the preferred size, so the layout
 		// cannot shrink the list narrower; the scroll pane sets the visible height from
 		// setVisibleRowCount.
 		roMessageTA = new  JList(textArray) {
 	         
							 		public Dimension getPreferredSize(){
   	             					 	return new Dimension(600,0);
							    		}	
		
							    	public Dimension getMinimumSize(){
   	              					 	return getPreferredSize();
									    }
							  };
											    
		// Three rows, one for each of the three message strings, so all of them show without
		// scrolling.
		roMessageTA.setVisibleRowCount(3);
		roMessageTA.setBorder(new BevelBorder(BevelBorder.LOWERED));			
		// Takes the label background so the list reads as static text and not as an editable
		// field.
		roMessageTA.setBackground(emailLabel.getBackground());
		JScrollPane scrollpane = new JScrollPane(roMessageTA);
		
		Container emailPanelContainer = new JPanel(new NVerticalFlowLayout() );
		Container emailPanel1 = new JPanel(new BorderLayout() );	
		
		// Must exist before updateControls runs at the end of this method, since updateControls
		// enables and disables it without a null check.
		emailPanel = new EmailPanel(pageSnapin, propertyBook, nsObj);
	
    	JPanel noncolorPanel = new JPanel();
    	noncolorPanel.setBackground( UIManager.getColor("List.selectionForeground") );
    	noncolorPanel.setLayout( new BorderLayout() );
    	String string = res.getString("NOTIFICATION_USERS_LABEL");
    	Loc.setText(notifyLabel, emailPanel, string);
    	noncolorPanel.add(emailPanel, BorderLayout.CENTER);
	    
		// Put the Sub-panels together and add them to the Page
		emailPanelContainer.add(emailLabel);
		emailPanelContainer.add(emailMessageLabel);
		emailPanelContainer.add(scrollpane);
		emailPanelContainer.add(notifyLabel);
	
		emailPanel1.add(emailPanelContainer, BorderLayout.NORTH);
		emailPanel1.add(noncolorPanel,BorderLayout.CENTER);
						
		add( sendEmailToUsersPanel,BorderLayout.NORTH );
		// The empty Canvas fills the WEST slot, so the layout's 20-pixel horizontal gap indents
		// the center panel by about 20 pixels.
		add( new Canvas(),BorderLayout.WEST );
		add( emailPanel1,BorderLayout.CENTER );

		sendEmailCB.addActionListener(this);
		propertyBook.getComponent().requestFocus();

		// Applies the rights and the checkbox default to the new controls before the first read.
		updateControls();
	}


	/**
	 * All six rights (read and write on all three attributes) are needed to edit. Without them the
	 * checkbox is disabled too, and nothing here enables it again. With them, the email controls
	 * follow the checkbox.
	 */
	private void updateControls(){
		//** Disable or enable controls according to rights and checkbox setting. **/                                   			

		if(rights[0].hasReadRights() && rights[0].hasWriteRights()
                && rights[1].hasReadRights() && rights[1].hasWriteRights()
                && rights[2].hasReadRights() && rights[2].hasWriteRights() ){ 

			if (sendEmailCB.isSelected()){
				emailLabel.setEnabled(true);
				emailMessageLabel.setEnabled(true);
				roMessageTA.setEnabled(true);
				notifyLabel.setEnabled(true);
				emailPanel.setEnabled(true);
				
			} else {
				emailLabel.setEnabled(false);
				emailMessageLabel.setEnabled(false);
				roMessageTA.setEnabled(false);	
				notifyLabel.setEnabled(false);
				emailPanel.setEnabled(false);		
			} // checkbox selected

		} else{      // rights NOT
			sendEmailCB.setEnabled(false);
			emailLabel.setEnabled(false);
			emailMessageLabel.setEnabled(false);
			roMessageTA.setEnabled(false);	
			notifyLabel.setEnabled(false);
			emailPanel.setEnabled(false);		
		}
		
		return;	
	}


	/**
	 * Reads only when there is read right on targetAttribute. Entries are read until an
	 * IOException ends the loop, which is its only exit; other entry types are ignored.
	 */
	protected void readData()
	{
		/** Retrieve data from NDS **/                                    			

		if(rights[0].hasReadRights()){ 
			byte[] tmpData = null;
			byte[] dataHolder = null;
			if (ioBuffer == null){
			}
			// A new buffer is made on every read, and saveData writes through the buffer made
			// here.
			ioBuffer = new StreamValueIOBuffer(nsObj, targetAttribute);
			DataInputStream dis = ioBuffer.GetInputStream();
	 		// No stream means no stored value: the email panel is still read and the controls
	 		// updated before returning early.
	 		if (dis == null) {
				ioBuffer.CloseInputStream();
				if(null != emailPanel){
					emailPanel.readData();
				}
				updateControls();
				return;
   			}

   			Entry readObject = new Entry();
			while (true) {
				try {
					readObject.Read(dis);
		
					switch (readObject.GetType()) {                                                                                                                                       
						// If more than one down target entry is present, the last one read sets
						// the checkbox; any sendMsg value other than 1 clears it.
						case 1015: // down target entry
   							DownTargetEntry se = new DownTargetEntry(readObject);  
            	    		se.Read(dis);
							if(se.sendMsg == 1){ 			
								sendEmailCB.setSelected(true);
							} else {
								sendEmailCB.setSelected(false);
							}
							break;
						default:
							break;
					} // end of switch
        		} catch (IOException ioe) {
					ioBuffer.CloseInputStream();
					updateControls();
		   			break;
       			} // try/catch
			}  // while	
			ioBuffer.CloseInputStream();
		}  // end of rights

		if(null != emailPanel){
			emailPanel.readData();
		}
		
		updateControls();
	}


	/**
	 * Writes one DownTargetEntry. Returns false when the output stream cannot be opened or the
	 * write fails with an IOException.
	 */
	public boolean saveData()
	{
		if(rights[0].hasWriteRights()){
			if (ioBuffer == null){
				ioBuffer = new StreamValueIOBuffer(nsObj, targetAttribute);
			}
			DataOutputStream dos = ioBuffer.GetOutputStream();
		
			/** Check if output stream opened. If not return false **/ 	
			if (dos == null) {
				ioBuffer.CloseOutputStream();
				return false;
			}
		
			/** write start **/ 	
			targetObject = new DownTargetEntry();
          	
			/** Send Email CheckBox **/	
			if (sendEmailCB.isSelected()){                                            	                
				targetObject.sendMsg = 1;
			}else{    
				targetObject.sendMsg = 0;
			}
			
			/** JList entries, separate with '++' between entries **/		
			targetObject.includeText = roMessageTA.getModel().getElementAt(0).toString() + "++";
			targetObject.includeText += roMessageTA.getModel().getElementAt(1).toString() + "++";
			targetObject.includeText += roMessageTA.getModel().getElementAt(2).toString();

			try{
				targetObject.Write(dos);
            } catch (IOException e) {
				ioBuffer.CloseOutputStream();
				return false;
            }
			/** write end **/
			ioBuffer.CloseOutputStream();
			// Commits the buffered value only after the output stream is closed.
			ioBuffer.SaveData();
		}
		// The email panel is saved even without write right on targetAttribute.
		emailPanel.saveData();
		
		return true;
	}

     /** ActionListener implementation **/
    public void actionPerformed( ActionEvent e )
        {
        // Only the checkbox is handled. A toggle re-evaluates enablement and marks the page
        // modified for the property book.
        if ( e.getSource() == sendEmailCB )
            {
            updateControls();
            propertyBook.setModified( true, pageSnapin );
            }    
        }	
 
		/** Vector of the User class attributes that have the "Email-Address" syntax
		 * or attribute flag 32 set
		 */
	private Vector fillPropertyList()
	{
		// Names come in ascending string order. On SPIException a message box is shown and the
		// names gathered so far are returned; a NamespaceException becomes an AdminError.
		Vector retVec = new Vector();
		
		try
		{					
			ObjectEntry oe = (ObjectEntry)nsObj.getObjectEntry();

			NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
			NDSSchemaDefinition nsDef = (NDSSchemaDefinition)ns.getSchemaDefinition(oe);
		
			AttributeDefinition[] attrDefs = ((DefaultSchemaDefinition)nsDef).getAttributeDefinitions();				
			// Only attributes that the "User" class uses are kept.
			ClassDefinition classDef = nsDef.getClassDefinition("User");
			AllAttributesEnumeration ae = new AllAttributesEnumeration(attrDefs);

			while (ae.hasMoreElements() )
			{
				String AttributeName = (String)ae.nextElement();

				if ( classDef.isClassUsingAttribute(AttributeName)) {
					Syntax temp;
					NDSAttributeDefinition myAttributeDefinition = 
							(NDSAttributeDefinition)((DefaultSchemaDefinition)nsDef).getAttributeDefinition(AttributeName);

					temp = (Syntax)myAttributeDefinition.getSyntax();

					// Either condition is enough: flag 32 set on the attribute, or the
					// email-address syntax.
					if((myAttributeDefinition.getAttributeFlag().isFlagSet(32)) ||
						((temp == NDSSyntax.SYN_EMAIL_ADDRESS))) 
					{
						retVec.addElement( new JLabel( AttributeName, uicommon.getImageIcon("Attribute.gif"), SwingConstants.LEFT));
					}
				}
			} // end while  
		} // end try
		catch(SPIException spie)
		{
			new NSPIExceptionMsgBox(shell, spie).setVisible(true);
		}
		catch(NamespaceException e)
		{
			throw new AdminError(2, this.getClass());
		}

		return retVec;
	}


	/**
	 * Walks attribute names in ascending LessString order. An empty array gives an enumeration
	 * whose hasMoreElements is false from the start.
	 */
	private class AllAttributesEnumeration implements Enumeration
	{
		private OrderedSet set = null;
		private OrderedSetIterator osi = null;


	   /** Constructor for the Enumeration based on the attribute definitions
	    * @param attrDefs - the attribute definitions to base the Enumeration on
	    */
	   public AllAttributesEnumeration(AttributeDefinition[] attrDefs)
	   {
			set = new OrderedSet(new LessString());

			for(int i = 0; i < attrDefs.length; i++)
			{
				// Skip hidden attributes and the [Nothing] and [Anything] entries.
				if( !attrDefs[i].isHidden() &&
					!attrDefs[i].getName().equals("[Nothing]") &&
					!attrDefs[i].getName().equals("[Anything]"))
				{
					set.add(attrDefs[i].getName());
				}
			}
			osi = set.begin();
	   }
		
		/** Determines if the enumeration can deliver any more objects
		* @return boolean value identifying if there are more elements to process
		*/
	   public boolean hasMoreElements()
	   {
			if(osi != null)
			{
				return(!osi.atEnd());
			}
			else
			return false;
		}

		/** Retrieves the next element from the enumeration
		* @return	Object associated with the next element from the enumeration
		*/
		public Object nextElement()
		{
			// Returns null only when osi is null; call only while hasMoreElements is true, since
			// the iterator is read without an end check.
			Object ret = null;

			if(osi != null)
			{
				ret = osi.get();
				osi.advance();
			}
			return ret;
		}
	}
	
	
     /** PopupMenuListener implementation **/
    public void popupMenuWillBecomeVisible( PopupMenuEvent e ) {
    }
    
    public void popupMenuWillBecomeInvisible( PopupMenuEvent e ) {
    }

    public void popupMenuCanceled( PopupMenuEvent e ) {
    }	


	
	
} //end class
