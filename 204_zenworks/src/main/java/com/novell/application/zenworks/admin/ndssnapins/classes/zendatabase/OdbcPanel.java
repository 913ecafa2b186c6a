/*
 * Edits three ODBC settings of a directory object as a property page: a driver file name, a data
 * source name and connection parameters, each stored as an octet-string attribute. The canRead and
 * canModify flags start false and are set only by checkRights, so layoutControls disables every
 * field unless checkRights has already run and granted both rights. readData fills the fields from
 * whichever attributes exist. Typing in any field marks the page modified, and saveData then
 * writes only the fields whose own modified flag is set, creating a missing attribute or changing
 * the one already held. shutdownSnapin detaches the page from the attributes it read or created.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.zendatabase;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public final class OdbcPanel extends AdminPage implements KeyListener, ActionListener{
    
	/**
	 * Directory attribute names. Their order in handledAttributes gives the indexes 0, 1 and 2
	 * that getAttrIndex returns, and it is also the order passed to the rights query.
	 */
	private final String     	DRIVERFILENAME         = "zendbODBCDriverFileName";
	private final String     	DATASOURCENAME         = "zendbODBCDataSourceName";
	private final String     	CONNECTIONPARAMS       = "zendbODBCConnectionParameters";
	
	private final String[]   handledAttributes = { DRIVERFILENAME,DATASOURCENAME,CONNECTIONPARAMS};
	
	
	private NTextField m_driverFileTF;
	private NTextField m_dataSourceTF;
	private NTextField m_connectionParamsTF;

   /**
    * Attribute objects held between readData and saveData. Null means the attribute was not found
    * or not read, which makes saveData create it instead of modifying it.
    */
   private NDSObjectAttribute driverFileAttrib;
   private NDSObjectAttribute dataSourceAttrib;
   private NDSObjectAttribute connectionParamsAttrib;

   private Rights[] rights;
   /**
    * Both start false and are set only by checkRights, so until it runs the page neither reads nor
    * saves.
    */
   private boolean canModify = false;
   private boolean canRead   = false;

   public OdbcPanel(InitSnapinInfo snapinInfo, AdminPageSnapin snapin,
      NSObject obj)
   {
      super(snapinInfo, snapin, obj);
   }

   public void shutdownSnapin() {
      // Each attribute is detached only if it was obtained, since any of the three may still be
      // null when the object lacked it or reading was not allowed.
      if (driverFileAttrib != null) {
         ((ObjectAttribute)driverFileAttrib).removePropertyChangeListener(this);
      }

      if (dataSourceAttrib != null) {
         ((ObjectAttribute)dataSourceAttrib).removePropertyChangeListener(this);
      }

      if (connectionParamsAttrib != null) {
         ((ObjectAttribute)connectionParamsAttrib).removePropertyChangeListener(this);
      }

      super.shutdownSnapin();
   }

   public String[] getHandledAttributeNames() {
      return handledAttributes;
   }

   /*
    * finds the index number of an attribute's name
    *
    * @param  the attribute name to find
    *
    * @return the index of the attribute
    */
   protected int getAttrIndex(String attr) {
      // Linear, case-sensitive search. For example "zendbODBCDataSourceName" returns 1, and an
      // unknown or null name returns -1 because equals(null) is false.
      for (int i=0; i < handledAttributes.length; i++) {
         if (handledAttributes[i].equals(attr)) {
            return i;
         }
      }
      return -1;
   }

   protected void checkRights() throws SPIException
   {
      ObjectEntry oe = super.nsObj.getObjectEntry();
      NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
      ObjectEntry currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
      // Asks for the current user's effective rights on the three handled attribute names.
      rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe, currentUser,
         getHandledAttributeNames());
      // Both flags come from the first element of the returned array only.
      this.canModify = rights[0].hasWriteRights();
      this.canRead   = rights[0].hasReadRights();

   }

	
	public Insets getInsets() {
      return new Insets( 10, 10, 10, 10 );  // top,  left, bottom, right
   }

   /*
    * This method should do nothing but layout the gui components
    */
	protected void layoutControls(){
		//set layout to GridBagLayout
      this.setLayout( new GridBagLayout());
      GridBagConstraints cFix = NGridBag.getConstraints(0);
      GridBagConstraints cVar = NGridBag.getConstraints(1,2);
      // Labels and fields share a row number that is advanced after each pair: driver file on row
      // 0, data source on row 1, connection parameters on row 2.
      cFix.gridy = 0;
      cVar.gridy = 0;

      JLabel label;
      label = new JLabel( "", SwingConstants.RIGHT );
      m_driverFileTF = new NTextField();
      Loc.setText(label, m_driverFileTF, Res.getString("DRIVER_FILENAME_LABEL"));
      this.add(label, cFix);
      this.add(m_driverFileTF, cVar);
      cFix.gridy++;cVar.gridy++;

      label = new JLabel( "", SwingConstants.RIGHT );
      m_dataSourceTF = new NTextField();
      Loc.setText(label, m_dataSourceTF, Res.getString("DATASOURCE_LABEL"));
      this.add(label, cFix);
      this.add(m_dataSourceTF, cVar);
      cFix.gridy++;cVar.gridy++;

      label = new JLabel( "", SwingConstants.RIGHT );
      m_connectionParamsTF = new NTextField();
      Loc.setText(label, m_connectionParamsTF, Res.getString("CONNECTION_PARAMS_LABEL"));
      this.add(label, cFix);
      this.add(m_connectionParamsTF, cVar);
      // The row number is not advanced after the last pair, so gridy is still 2 and this empty
      // label goes on row 3, below every field.
      this.add(new JLabel(), NGridBag.getConstraints(2, 3, cVar.gridy + 1));

      m_driverFileTF.addKeyListener(this);
      m_dataSourceTF.addKeyListener(this);
      m_connectionParamsTF.addKeyListener(this);

      // A field stays editable only when the user has both read and write rights; lacking either
      // one disables all three.
      if (!this.canModify || !this.canRead) {
         m_driverFileTF.setEnabled(false);
         m_dataSourceTF.setEnabled(false);
         m_connectionParamsTF.setEnabled(false);
      }
	}
	
	/*
    * Overwridden method, gets values of attributes and displays them in GUI
    */
   protected void readData() {

      // remove key listener while we programatically set the values,
      // so we don't trigger a state change
      m_driverFileTF.removeKeyListener(this);
      m_dataSourceTF.removeKeyListener(this);
      m_connectionParamsTF.removeKeyListener(this);

      // Without read rights the attribute fields and the text fields are left as they were.
      if (this.canRead) {
         driverFileAttrib       = (NDSObjectAttribute) super.nsObj.getAttribute(DRIVERFILENAME);
         dataSourceAttrib       = (NDSObjectAttribute) super.nsObj.getAttribute(DATASOURCENAME);
         connectionParamsAttrib = (NDSObjectAttribute) super.nsObj.getAttribute(CONNECTIONPARAMS);
         
         if (driverFileAttrib != null) {
			 // The stored bytes are decoded with the platform default charset, the same charset
			 // getBytes uses in saveData.
			 m_driverFileTF.setText(new String(CAttribReader.readOCTET_STRING(driverFileAttrib, this)));
         }

         if (dataSourceAttrib != null) {
			 m_dataSourceTF.setText(new String(CAttribReader.readOCTET_STRING(dataSourceAttrib, this)));
         }

         if (connectionParamsAttrib != null) {
			 m_connectionParamsTF.setText(new String(CAttribReader.readOCTET_STRING(connectionParamsAttrib, this)));
         }
      }

      // this should be last, so the listener's aren't notified as we read the data
      m_driverFileTF.addKeyListener(this);
      m_dataSourceTF.addKeyListener(this);
      m_connectionParamsTF.addKeyListener(this);
   }
   
   public boolean killActive() {
	      // Writes to standard output, then defers to AdminPage for the result.
	      System.out.println("Kill active() from OdbcPolicy Panel");
	      return super.killActive();
   } 

   /*
    * Overwridden method, if attributes were changed, modify them.
    */
   
   public boolean saveData() {
      // Without write rights nothing is written, and the save still reports success.
      if (canModify) {
         try {

            // check driver file attribute
            if (m_driverFileTF.isModified()) {
                 // The text is encoded with the platform default charset. An emptied field is
                 // saved as zero bytes; the attribute is not removed.
                 byte val[] = m_driverFileTF.getText().getBytes();
               
               if (driverFileAttrib == null) {
                  // The created attribute is kept, so a later save modifies it rather than
                  // creating it again.
                  driverFileAttrib = CAttribCreator.createOCTET_STRING(
                        super.nsObj, DRIVERFILENAME, val, this);
               }
               else {
            	   CAttribModifier.modifyOCTET_STRING(driverFileAttrib, val);
               }
               // The flag is cleared only after a successful write, so a field whose write throws
               // stays marked for the next save.
               m_driverFileTF.setModified( false );
            }
            
            // check data source attribute
            if (m_dataSourceTF.isModified()) {
                 byte val[] = m_dataSourceTF.getText().getBytes();
               
               if (dataSourceAttrib == null) {
                  dataSourceAttrib = CAttribCreator.createOCTET_STRING(
                        super.nsObj, DATASOURCENAME, val, this);
               }
               else {
               CAttribModifier.modifyOCTET_STRING(dataSourceAttrib, val);
               }
               m_dataSourceTF.setModified( false );
            }
            
            if (m_connectionParamsTF.isModified()) {
                byte val[] = m_connectionParamsTF.getText().getBytes();
               
               if (connectionParamsAttrib == null) {
                  connectionParamsAttrib = CAttribCreator.createOCTET_STRING(
                        super.nsObj, CONNECTIONPARAMS, val, this);
               }
               else {
               CAttribModifier.modifyOCTET_STRING(connectionParamsAttrib, val);
               }
               m_connectionParamsTF.setModified( false );
            }

         }
         catch(SPIException e) {
            // Fields written before the failure stay written and unmarked. Returning false reports
            // that not every change was saved.
            NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell,
               e, "Data not saved!");
            msg.setVisible(true);
            return false;
         }
      }
      return true;
   }

   

	@Override
	public void keyPressed(KeyEvent e) {
		 // Any key press, including navigation keys, marks this page as modified in the property
		 // book. Which fields actually get written is still decided by each field's own modified
		 // flag.
		 super.propertyBook.setModified(true, super.pageSnapin);
	}

	@Override
	public void keyReleased(KeyEvent e) {
		
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		e.getSource();
	
	}
}
