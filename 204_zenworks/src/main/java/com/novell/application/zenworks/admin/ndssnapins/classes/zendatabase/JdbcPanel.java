/*
 * Builds a property page that shows, edits and stores the JDBC connection settings of a directory
 * object. Each setting is kept as an octet-string attribute, one text field per attribute.
 * checkRights fills canRead and canModify, layoutControls builds the fields and disables them when
 * either right is missing, and readData loads the attributes into the fields. saveData writes back
 * only the fields flagged as modified, creating any attribute that does not exist yet. Key presses
 * and the "Populate Now" button mark the page modified. The button fills all six fields with
 * Oracle or Sybase presets, chosen by the radio buttons.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.zendatabase;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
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

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.BevelBorder;
import javax.swing.text.JTextComponent;

//********************************************************************
//		CLASS JdbcPanel
//********************************************************************

public final class JdbcPanel extends AdminPage implements KeyListener, ActionListener
{
	/**
	 * These are the directory attribute names under which each setting is read, created and
	 * modified. Renaming one changes which stored attribute the page reads and writes.
	 */
	private final String   DRIVER			= "zendbJDBCDriver";
	private final String   PROTOCOL         = "zendbJDBCProtocol";
	private final String   SUBPROTOCOL      = "zendbJDBCSubProtocol";   
	private final String   SUBNAME          = "zendbJDBCSubName";
	private final String   PORT             = "zendbJDBCPort";
	private final String   FLAGS	        = "zendbJDBCFlags";
	private final String   SIDSERVICE       = "zendbJDBCSIDService";
		
			
	/**
	 * Order matters: getAttrIndex returns a position in this array, and checkRights passes the
	 * array as it stands. Only the first returned Rights entry is consulted there.
	 */
	private final String[] handledAttributes ={DRIVER, 
                                               PROTOCOL,
                                               SUBPROTOCOL,
                                               SUBNAME,
                                               PORT,
                                               FLAGS,
                                               SIDSERVICE};
	    
    /**
     * One field per stored attribute. Each field's modified flag decides whether saveData writes
     * that attribute.
     */
    private NTextField              m_driverTF;
    private NTextField              m_protocolTF;
    private NTextField              m_subProtocolTF;
    private NTextField              m_subNameTF;
    private NTextField              m_portTF;
    private NTextField              m_sidServiceTF;
    private JRadioButton            m_oracleDefaultsRB;
    private JRadioButton            m_sybaseDefaultsRB;
    private JButton                 m_applyDefaultsButton;
    /**
     * Each handle stays null until readData finds the attribute or saveData creates it. Null means
     * the object has no such attribute yet, which makes saveData create rather than modify.
     */
    private NDSObjectAttribute      driverAttrib;
    private NDSObjectAttribute      protocolAttrib;
    private NDSObjectAttribute      subProtocolAttrib;
    private NDSObjectAttribute      subNameAttrib;
    private NDSObjectAttribute      portAttrib;
    private NDSObjectAttribute      sidServiceAttrib;
    /**
     * This holds the result of the last checkRights call.
     */
    private Rights [] rights;
    /**
     * Both flags start false, so if checkRights has not run, layoutControls disables the editable
     * controls, readData loads nothing and saveData writes nothing.
     */
    private boolean canModify = false;
    private boolean canRead = false;
	//********************************************************************
	//		Constructor
	//********************************************************************
	
	public JdbcPanel(InitSnapinInfo info, AdminPageSnapin pageSnapin,  NSObject obj) 
	{
		// No controls are built here. The fields stay null until layoutControls runs.
		super(info, pageSnapin, obj);
	}
	
	/**
	 * This detaches the page as a property-change listener from each attribute handle it holds.
	 * The null checks skip attributes that were never loaded or created, for example when canRead
	 * was false.
	 */
	public void shutdownSnapin()
	{
		if (driverAttrib != null)
			driverAttrib.removePropertyChangeListener(this);
		if (protocolAttrib != null)
			protocolAttrib.removePropertyChangeListener(this);
		if (subProtocolAttrib != null)
			subProtocolAttrib.removePropertyChangeListener(this);
		if (subNameAttrib != null)
			subNameAttrib.removePropertyChangeListener(this);
		if (portAttrib != null)
			portAttrib.removePropertyChangeListener(this);
		if (sidServiceAttrib != null)
			sidServiceAttrib.removePropertyChangeListener(this);
		super.shutdownSnapin();
	}

	
	//********************************************************************
	//		Helper Fuctions
	//********************************************************************
	
	public String[] getHandledAttributeNames() 
	{
		return handledAttributes;	
	}

	/**
	 * A linear, case-sensitive search. For example, "zendbJDBCPort" returns 4, and any name not in
	 * handledAttributes, including null-safe mismatches, returns -1.
	 */
	protected int getAttrIndex(String attr) 
	{
		int length = handledAttributes.length;
		for (int i=0; i < length; i++) 
		{
			if (handledAttributes[i].equals(attr))
				return i;
		}
		return -1;
	}
	
	// determines the current user's effective rights on the handled attributes
	protected void checkRights() throws SPIException
	{
		// The rights are asked for on behalf of whatever identity the namespace reports as
		// authenticated for this object.
		ObjectEntry oe = super.nsObj.getObjectEntry();
		
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		
		ObjectEntry currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
		
		rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe, currentUser, getHandledAttributeNames());
		
		// Only rights[0] is read, so the write and read rights reported in that first entry govern
		// all six fields and the apply button.
		canModify = rights[0].hasWriteRights();
		canRead = rights[0].hasReadRights();
	}

	//********************************************************************
	//		Method to define the page's component layout
	//********************************************************************

	public Insets getInsets() 
	{
		// This gives a 10-pixel margin on every side of the page.
		return new Insets(10, 10, 10, 10);
	}

	/**
	 * layoutControls must run before readData and saveData, because both dereference the text
	 * fields created here. It also relies on checkRights having already set canModify and canRead.
	 */
	protected void layoutControls() 
	{
		// set layout
		setLayout(new GridBagLayout());

		// contraints for labels
		GridBagConstraints cFix = NGridBag.getConstraints(0);

		// contraints for controls
		GridBagConstraints cVar = NGridBag.getConstraints(1, 2);
		// Labels sit in the fixed column and fields in the variable one. Both row counters advance
		// together after each pair, so the six fields take rows 0 to 5 and the defaults panel
		// takes row 6.
		cFix.gridy = 0;
		cVar.gridy = 0;

        // driver 
		JLabel label = new JLabel("", JLabel.RIGHT);
		m_driverTF = new NTextField();
		Loc.setText(label, m_driverTF, Res.getString("DRIVER_LABEL"));
		add(label,   cFix);
		add(m_driverTF, cVar);
		cFix.gridy++;
		cVar.gridy++;
		    																								
        // protocol 
		label = new JLabel("", JLabel.RIGHT);
		m_protocolTF = new NTextField();
		Loc.setText(label, m_protocolTF, Res.getString("PROTOCOL_LABEL"));
		add(label,   cFix);
		add(m_protocolTF, cVar);
		cFix.gridy++;
		cVar.gridy++;
		    																								
        // subProtocol 
		label = new JLabel("", JLabel.RIGHT);
		m_subProtocolTF = new NTextField();
		Loc.setText(label, m_subProtocolTF, Res.getString("SUBPROTOCOL_LABEL"));
		add(label,   cFix);
		add(m_subProtocolTF, cVar);
		cFix.gridy++;
		cVar.gridy++;
		
		// Sub Name
		cFix.insets = NGridBag.INSETS_BOTTOM;
		cVar.insets = NGridBag.INSETS_BOTTOMRIGHT;
		// From here on the labels are left-aligned and get bottom insets, unlike the first three
		// right-aligned labels.
		label = new JLabel("", JLabel.LEFT);
		m_subNameTF= new NTextField();
		Loc.setText(label, m_subNameTF, Res.getString("SUBNAME"));
		add(label,   cFix);
		add(m_subNameTF, cVar);
		cFix.gridy++;
		cVar.gridy++;
		
		// Port
		cFix.insets = NGridBag.INSETS_BOTTOM;
		cVar.insets = NGridBag.INSETS_BOTTOMRIGHT;
		label = new JLabel("", JLabel.LEFT);
		m_portTF= new NTextField();
		Loc.setText(label, m_portTF, Res.getString("PORT"));
		add(label,   cFix);
		add(m_portTF, cVar);
		cFix.gridy++;
		cVar.gridy++;

		// SidService Name
		cFix.insets = NGridBag.INSETS_BOTTOM;
		cVar.insets = NGridBag.INSETS_BOTTOMRIGHT;
		label = new JLabel("", JLabel.LEFT);
		m_sidServiceTF= new NTextField();
		Loc.setText(label, m_sidServiceTF, Res.getString("SIDSERVICE_LABEL"));
		add(label,   cFix);
		add(m_sidServiceTF, cVar);
		cFix.gridy++;
		cVar.gridy++;
		
		// db defaults button		
		cFix.insets = NGridBag.INSETS_BOTTOM;
		cVar.insets = NGridBag.INSETS_BOTTOMRIGHT;
		
		// The Oracle option sits on top, the Sybase option at the bottom and the apply button on
		// the right, inside a lowered bevel.
		JPanel defaultsPanel = new JPanel(new BorderLayout());
		defaultsPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
		
	    m_oracleDefaultsRB   = new JRadioButton();
	    Loc.setText(m_oracleDefaultsRB, Res.getString("ORACLEDEFAULTS_LABEL"));
	    defaultsPanel.add(m_oracleDefaultsRB, BorderLayout.NORTH);
	    
	    m_applyDefaultsButton = new JButton();
	    Loc.setText(m_applyDefaultsButton, Res.getString("APPLYDEFAULTS_LABEL"));
	    defaultsPanel.add(m_applyDefaultsButton, BorderLayout.EAST);
       
	    m_sybaseDefaultsRB   = new JRadioButton();
	    Loc.setText(m_sybaseDefaultsRB, Res.getString("SYBASEDEFAULTS_LABEL"));
	    defaultsPanel.add(m_sybaseDefaultsRB, BorderLayout.SOUTH);
	    
      // REMAINDER lets the defaults panel span to the end of its row. The filler label is then
      // placed one row below it.
      cVar.gridwidth = GridBagConstraints.REMAINDER;
		add(defaultsPanel, cVar);

		// filler panel
		
		add(new JLabel(), NGridBag.getConstraints(2, 3, cVar.gridy + 1));	
		
		// Grouping makes the two options mutually exclusive, so at most one preset applies when
		// the button is pressed.
		ButtonGroup buttonGroup = new ButtonGroup();
	    buttonGroup.add(m_oracleDefaultsRB );
	    buttonGroup.add(m_sybaseDefaultsRB );
    	
		// set listeners 
		m_driverTF.addKeyListener(this);
		m_protocolTF.addKeyListener(this);
		m_subProtocolTF.addKeyListener(this);
		m_subNameTF.addKeyListener(this);
		m_portTF.addKeyListener(this);
		m_sidServiceTF.addKeyListener(this);
	    
	    m_oracleDefaultsRB.addActionListener(this);
	    m_sybaseDefaultsRB.addActionListener(this);
	    m_applyDefaultsButton.addActionListener(this);
		
		// without full rights the fields stay read-only
		if (!canModify || !canRead) 
		{
		    // The radio buttons stay enabled, but with the apply button disabled they cannot
		    // change any field.
		    m_driverTF.setEnabled(false);
			m_protocolTF.setEnabled(false);
			m_subProtocolTF.setEnabled(false);			
			m_subNameTF.setEnabled(false);
			m_portTF.setEnabled(false);
			m_sidServiceTF.setEnabled(false);
			m_applyDefaultsButton.setEnabled(false);
		}
		// Oracle starts selected, and a group never lets the user clear the selection again, so
		// one preset is always chosen. Selecting it this way does not run the apply logic, which
		// responds only to the button.
		m_oracleDefaultsRB.setSelected(true);
	}

	/**
	 * Every listener is removed and then added back once, so each control keeps exactly one
	 * registration from this page across repeated reads.
	 */
	protected void readData()
	{
		// remove key and action listeners.
		// when items are selected, we don't want to fire "properyModified" event
		m_driverTF.removeKeyListener(this);
		m_protocolTF.removeKeyListener(this);
		m_subProtocolTF.removeKeyListener(this);
		m_subNameTF.removeKeyListener(this);
		m_portTF.removeKeyListener(this);
		m_sidServiceTF.removeKeyListener(this);
		
        m_oracleDefaultsRB.removeActionListener(this);
        m_sybaseDefaultsRB.removeActionListener(this);		
        m_applyDefaultsButton.removeActionListener(this);
		
			// Without read rights no attribute is fetched, the handles stay null and the fields
			// stay empty. A later save would then create new attributes rather than modify
			// existing ones.
			if(canRead)
			{
			driverAttrib      = 
			(NDSObjectAttribute)super.nsObj.getAttribute(DRIVER);
			protocolAttrib   = 
			(NDSObjectAttribute)super.nsObj.getAttribute(PROTOCOL);
			subProtocolAttrib = 
			(NDSObjectAttribute)super.nsObj.getAttribute(SUBPROTOCOL);
			subNameAttrib     = 
			(NDSObjectAttribute)super.nsObj.getAttribute(SUBNAME);
			portAttrib        = 
			(NDSObjectAttribute)super.nsObj.getAttribute(PORT);
			sidServiceAttrib     = 
			(NDSObjectAttribute)super.nsObj.getAttribute(SIDSERVICE);

		    // A missing attribute leaves its field unchanged. Bytes are decoded with the platform
		    // default charset, the same one saveData uses to encode them.
		    if (driverAttrib!= null)
		        m_driverTF.setText(
		                new String(CAttribReader.readOCTET_STRING(driverAttrib, this)));	
		    if (protocolAttrib!= null)
		        m_protocolTF.setText(
		                new String(CAttribReader.readOCTET_STRING(protocolAttrib, this)));
		    if (subProtocolAttrib!=null)
		        m_subProtocolTF.setText(
		                new String(CAttribReader.readOCTET_STRING(subProtocolAttrib, this)));
		    if (subNameAttrib!= null)
		        m_subNameTF.setText(
		                new String(CAttribReader.readOCTET_STRING(subNameAttrib, this)));
		    if (portAttrib!=null)
		        m_portTF.setText(
		                new String(CAttribReader.readOCTET_STRING(portAttrib, this)));
		    if (sidServiceAttrib!=null)
		        m_sidServiceTF.setText(
		                new String(CAttribReader.readOCTET_STRING(sidServiceAttrib, this)));

			}
      // The listeners come back only after all setText calls, so loading the stored values never
      // marks the page modified.
      m_driverTF.addKeyListener(this);
      m_protocolTF.addKeyListener(this);
      m_subProtocolTF.addKeyListener(this);
      m_subNameTF.addKeyListener(this);
      m_portTF.addKeyListener(this);
      m_sidServiceTF.addKeyListener(this);
      
      m_oracleDefaultsRB.addActionListener(this);
      m_sybaseDefaultsRB.addActionListener(this);
      m_applyDefaultsButton.addActionListener(this);
	}
	public boolean killActive()
	{
	// This logs to standard output, then leaves the outcome to the base page.
	System.out.println("Kill active() from JdbcPolicy Panel");
	  return super.killActive();
	}

	//********************************************************************
	//		Methods to read & save
	//********************************************************************
	

	public boolean saveData() 
	{
        // Without write rights nothing is written and the save still reports success.
        if(canModify)
        {
		try 
		{
		byte[]	value;

		//
		// driver
		//		
		if(m_driverTF.isModified())
		{			
			// An empty field is saved as a zero-length value, not as a removed attribute.
			value = ((JTextComponent)m_driverTF).getText().getBytes();	
			// The created attribute is kept, so a second save within the same page modifies it
			// instead of creating it again.
			if(driverAttrib == null)
				driverAttrib = 
				CAttribCreator.createOCTET_STRING(super.nsObj, DRIVER, value, this);
			else
				CAttribModifier.modifyOCTET_STRING(driverAttrib, value);
			
			// Clearing the flag after a successful write means the next save skips this field
			// unless it is edited again.
			m_driverTF.setModified(false);
		}


		//
		// protocol
		//		
		if(m_protocolTF.isModified())
		{			
			value = ((JTextComponent)m_protocolTF).getText().getBytes();	
			if(protocolAttrib == null)
				protocolAttrib = 
				CAttribCreator.createOCTET_STRING(super.nsObj, PROTOCOL, value, this);
			else
				CAttribModifier.modifyOCTET_STRING(protocolAttrib, value);
			
			m_protocolTF.setModified(false);
		}
			

		//
		// subProtocol
		//		
		if(m_subProtocolTF.isModified())
		{			
			value = ((JTextComponent)m_subProtocolTF).getText().getBytes();	
			if(subProtocolAttrib == null)
				subProtocolAttrib = 
				CAttribCreator.createOCTET_STRING(super.nsObj, SUBPROTOCOL, value, this);
			else
				CAttribModifier.modifyOCTET_STRING(subProtocolAttrib, value);
			
			m_subProtocolTF.setModified(false);
		}
			

		//
		// subName
		//		
		if(m_subNameTF.isModified())
		{			
			value = ((JTextComponent)m_subNameTF).getText().getBytes();	
			if(subNameAttrib == null)
				subNameAttrib = 
				CAttribCreator.createOCTET_STRING(super.nsObj, SUBNAME, value, this);
			else
				CAttribModifier.modifyOCTET_STRING(subNameAttrib, value);
			
			m_subNameTF.setModified(false);
		}
		
		//
		// port
		//		
		if(m_portTF.isModified())
		{			
			value = ((JTextComponent)m_portTF).getText().getBytes();	
			if(portAttrib == null)
				portAttrib = 
				CAttribCreator.createOCTET_STRING(super.nsObj, PORT, value, this);
			else
				CAttribModifier.modifyOCTET_STRING(portAttrib, value);
			
			m_portTF.setModified(false);
		}

		//
		// sidService
		//    		
		if(m_sidServiceTF.isModified())
		{			
			value = ((JTextComponent)m_sidServiceTF).getText().getBytes();	
			if(sidServiceAttrib== null )   
				sidServiceAttrib = 
				CAttribCreator.createOCTET_STRING(super.nsObj, SIDSERVICE, value, this);
			else
				CAttribModifier.modifyOCTET_STRING(sidServiceAttrib, value);
			
			m_sidServiceTF.setModified(false);
		}


		} 
		catch(SPIException ne) 
		{
			// Fields saved before the failing one stay written with their flags cleared, while the
			// failing one and those after it keep their flags and are retried on the next save.
			// The page then reports failure by returning false.
			NSPIExceptionMsgBox msg = 
			new NSPIExceptionMsgBox(super.shell, ne, "Data not saved!");
			msg.setVisible(true);	
			return false;
		}
        }
		// This is reached both after a complete save and when canModify is false.
		return true;
	}
	
	//********************************************************************
	//		Implementation of Listeners
	//********************************************************************

	public void keyPressed(KeyEvent e)
	{
		// Any key press marks the page modified, including keys such as arrows that leave the text
		// unchanged.
		super.propertyBook.setModified(true, super.pageSnapin);
	}
	/**
	 * Release and typed events are ignored; the press alone flags the change.
	 */
	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}
	
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		// Events from the radio buttons fall through untouched; only the apply button changes
		// fields.
		if(src == m_applyDefaultsButton)
		{
            // Each field is flagged as modified as well as filled, because saveData writes only
            // flagged fields. Otherwise the presets would show on screen but never be stored.
            if(m_oracleDefaultsRB.isSelected())
			{
                	m_driverTF.setText(new String("oracle.jdbc.driver.OracleDriver"));
                	m_driverTF.setModified(true);

                	m_protocolTF.setText(new String("jdbc:"));
                	m_protocolTF.setModified(true);

                	m_subProtocolTF.setText(new String("oracle:"));
			m_subProtocolTF.setModified(true);

			m_subNameTF.setText(new String("thin:@"));
                	m_subNameTF.setModified(true);

                	m_portTF.setText(new String("1521"));
                	m_portTF.setModified(true);

                	m_sidServiceTF.setText(new String("orcl"));
                	m_sidServiceTF.setModified(true);
			}

            // This is checked separately from the Oracle branch, but the button group ensures only
            // one branch runs.
            if(m_sybaseDefaultsRB.isSelected())
			{
                	m_driverTF.setText(new String("com.sybase.jdbc.SybDriver"));
                	m_driverTF.setModified(true);

                	m_protocolTF.setText(new String("jdbc:"));
                	m_protocolTF.setModified(true);

                	m_subProtocolTF.setText(new String("sybase:"));
					m_subProtocolTF.setModified(true);

			m_subNameTF.setText(new String("Tds:"));
                	m_subNameTF.setModified(true);

                	m_portTF.setText(new String("2638"));
                	m_portTF.setModified(true);

                	// Sybase gets an empty SID that is still flagged, so saving stores a
                	// zero-length value over any earlier SID.
                	m_sidServiceTF.setText(new String(""));
                	m_sidServiceTF.setModified(true);
			}
                // The property book is told the page changed, so its save path reaches saveData
                // even though no key was pressed.
                super.propertyBook.setModified(true, super.pageSnapin);
		}
	}

}
