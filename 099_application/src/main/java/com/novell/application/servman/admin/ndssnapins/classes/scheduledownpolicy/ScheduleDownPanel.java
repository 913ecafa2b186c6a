package com.novell.application.servman.admin.ndssnapins.classes.scheduledownpolicy;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.servman.admin.ndssnapins.classes.zfspolicy.StreamValueIOBuffer;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.UpProcedureEntry;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * <BR>
 * ScheduleDownPanel is a {@link com.novell.admin.common.ui.AdminPage AdminPage} 
 * for administering scheduled down policy
 * </BR>
 *
 **/
public final class ScheduleDownPanel extends AdminPage implements ActionListener
{
    /**
     * The three buttons share one ButtonGroup, so at most one is selected. saveData maps that
     * selection to 1, 2 or 3.
     */
    private JRadioButton resetRB;
    private JRadioButton downRB;
    private JRadioButton restartRB;
    private NTextArea descriptionCL;
    private UpProcedureEntry procedureObject; 
    private StreamValueIOBuffer ioBuffer = null;
    /**
     * Index 0 holds the effective rights for zenzfsPolicyAttribute. checkRights must fill this
     * before updateControls, readData or saveData index it.
     */
    private Rights[] rights;

    /**
	 * Constructor
	 * @param spi the deligate used to communicate with snnapin console
	 * @param caller the snapin that creates this page
	 * @param nsObj the NSObject being viewed
	 */
    public ScheduleDownPanel(InitSnapinInfo spi,
			     AdminPageSnapin caller,
			     NSObject nsObj)
    {
	super(spi, caller, nsObj);
	setLayout(new BorderLayout(30,5));
    }

    /**
	 * Set the page visibility
	 * @param b True if page is to be visible, False otherwise
	 */
    public void setActive(boolean b) 
    {
	super.setActive (b);
    }

    /**
	 *  Complete any pending operations, this page is being deactivated
	 */
    public boolean killActive()
    {
	return super.killActive();
    }

    /**
	*  Callback for the RadioButtons selections
	*/
    public void actionPerformed(ActionEvent e)
    {
	// Only the three buttons register this listener. Any source other than reset or restart
	// therefore shows the down description.
	Object o = e.getSource();
	if (o == resetRB) 
	{
	    descriptionCL.setText(new String(res.getString("RESET_DESCRIPTION")));
	}
	else if (o == restartRB)
	{
	    descriptionCL.setText(new String(res.getString("RESTART_DESCRIPTION")));
	}
	else 
	{
	    descriptionCL.setText(new String(res.getString("DOWN_DESCRIPTION")));
	}
	propertyBook.setModified(true, pageSnapin);
	updateControls();
    }

    /**
	 * Responsible for cleaning up page snapins components
	 */
    public void shutdownSnapin()
    {
	    super.shutdownSnapin();
    }

    /**
	 * This method returns an array of Strings that contains the attributenames 
	 * this class supports. This will allow the Shell reading and writting to dictate
	 * which objects are grouped together.
	 * @return a String array of attribuetes
		 */
    public String[] getHandledAttributeNames()
    {
	// The order of these names fixes the order of the rights array in checkRights. Index 0 is this
	// attribute.
	String[] attNames = new String[1];
	attNames[0] = "zenzfsPolicyAttribute";
	return attNames;
    }

    /**
	 * Check the current rights for the object.  Rights[] maps directly to
	 * the atts.  Each index has to have the rights relating to their att.
	 */
    protected void checkRights() throws SPIException
    {
	// The object's namespace must be an NDSNamespace that is also an Admin and Authentication
	// namespace, or a cast throws ClassCastException.
	ObjectEntry obj   = nsObj.getObjectEntry();
	NDSNamespace ns = (NDSNamespace)obj.getObjectType().getNamespace();
	String[] names = getHandledAttributeNames();
	AdminNamespace attNS = (AdminNamespace)ns;
	AuthenticationNamespace authNS = (AuthenticationNamespace)ns;
	// Rights are computed for the identity authenticated on this object, with one entry per name
	// in the same order.
	rights = attNS.getPropertyEffectiveRights(obj, authNS.getAuthenticatedIdentity(obj), names);
    } 

    /**
	 * Lays out the user interface controls on the page
	 */
    protected void layoutControls()
    {
	JPanel tmpPanel = new JPanel(new BorderLayout()); 
	// Reset starts selected and its description is shown, matching the default branch in readData.
	resetRB = new JRadioButton(new String(res.getString(res.RESET_DESCRIPTION_LABEL)), true);
	Loc.setText(resetRB, res.getString(res.RESET_DESCRIPTION_LABEL));
	downRB = new JRadioButton(new String(res.getString(res.DOWN_DESCRIPTION_LABEL)), false);
	Loc.setText(downRB, res.getString(res.DOWN_DESCRIPTION_LABEL));
	restartRB = new JRadioButton(new String(res.getString(res.RESTART_DESCRIPTION_LABEL)), false);
	Loc.setText(restartRB, res.getString(res.RESTART_DESCRIPTION_LABEL));
	ButtonGroup bg = new ButtonGroup();
	bg.add(resetRB);
	bg.add(restartRB); 
	bg.add(downRB);

	// A tiny preferred size keeps long description text from widening the page. BorderLayout
	// CENTER still gives this panel the remaining space.
	NTitledPanel descPanel = new NTitledPanel(res.getString(res.DESC_TITLE),
						  new GridLayout(1,1)) {
		public Dimension getPreferredSize() {
		    return new Dimension(5,5);
		}
	    };
	descriptionCL = new NTextArea( new String());
	descriptionCL.setBackground(this.getBackground());
	descriptionCL.setEditable(false);
	descriptionCL.setLineWrap(true);
	descriptionCL.setWrapStyleWord(true);
	descriptionCL.setFont(new JLabel().getFont());
	descriptionCL.setText(res.getString(res.RESET_DESCRIPTION));

	JPanel descriptionBtnPanel = new JPanel(new NVerticalFlowLayout());
	descPanel.add(descriptionCL);
	descriptionBtnPanel.add(resetRB);
	descriptionBtnPanel.add(restartRB);
	descriptionBtnPanel.add(downRB);

	
	// The empty south panel reserves 280 pixels of height, because BorderLayout honours preferred
	// height for SOUTH.
	JPanel southPanel = new JPanel() {
		public Dimension getPreferredSize() {
		    return new Dimension(100, 280);
		}
	    };

	tmpPanel.add(descriptionBtnPanel,  BorderLayout.WEST);
	tmpPanel.add(descPanel,  BorderLayout.CENTER);
        tmpPanel.add(southPanel, BorderLayout.SOUTH);
	add(tmpPanel);


	// updateControls reads rights[0], so checkRights must already have run.
	resetRB.addActionListener(this);
	restartRB.addActionListener(this);
	downRB.addActionListener(this);
	updateControls();
    }	/* layoutControls */

    /**
	 * Enables controls if the user has read and write privilege
	 */
    private void updateControls() 
    {
	// Both read and write are required to enable the buttons. With read only, the stored choice is
	// shown but cannot be changed.
	if (rights[0].hasWriteRights() && rights[0].hasReadRights()) 
	{
	    resetRB.setEnabled(true);
	    restartRB.setEnabled(true);
	    downRB.setEnabled(true);
	} 
	else 
	{
	    resetRB.setEnabled(false);
	    restartRB.setEnabled(false);
	    downRB.setEnabled(false);
	}
    }

    /**
	 * Reads and displays the data from the server object.
	 */
    protected void readData()
    {
	// Without read rights nothing is loaded, and the buttons keep the reset default from
	// layoutControls.
	if (rights[0].hasReadRights())
	{
	    
	    if(ioBuffer == null)
	    {}
		// saveData writes through the buffer opened here, or opens its own when readData did not
		// run with read rights.
		ioBuffer = new StreamValueIOBuffer(super.nsObj, "zenzfsPolicyAttribute");
		
		DataInputStream iStream;
		Entry entry;
	
		iStream = ioBuffer.GetInputStream();
		// With no readable value the page keeps its current selection.
		if(iStream == null)
		{
		    ioBuffer.CloseInputStream();
		    return;
		}
		
		entry = new Entry(); 
		try
		{
		    // The entry header is read first. The procedure body is read from the same stream only
		    // when the type matches.
		    entry.Read(iStream);
		    entry.GetType();

		    // 1030 is the entry type of a scheduled down procedure
		    if(entry.GetType() != 1030)
		    {
			ioBuffer.CloseInputStream();
			return;
		    }
		    procedureObject = new UpProcedureEntry(entry);
		    procedureObject.Read(iStream);
		    ioBuffer.CloseInputStream();
		}
		catch (IOException ioe)
		{
		// On a read error the switch is skipped and the current selection stays.
		ioBuffer.CloseInputStream();
		return;
		}

		// Any value outside 1 to 3 falls back to reset, the same as the initial state.
		switch(procedureObject.value)
		{
		case 1:
		    resetRB.setSelected(true);
		    downRB.setSelected(false);
		    restartRB.setSelected(false);
		    descriptionCL.setText(new String(res.getString("RESET_DESCRIPTION")));
		    break;
		case 2:
		    restartRB.setSelected(true);
		    downRB.setSelected(false);
		    resetRB.setSelected(false);
		    descriptionCL.setText(new String(res.getString("RESTART_DESCRIPTION")));
		    break;
		case 3:
		    downRB.setSelected(true);
		    restartRB.setSelected(false);
		    resetRB.setSelected(false);
		    descriptionCL.setText(new String(res.getString("DOWN_DESCRIPTION")));
		    break;
		default: /* default to reset */
		    resetRB.setSelected(true);
		    downRB.setSelected(false);
		    restartRB.setSelected(false);
		descriptionCL.setText(new String(res.getString("RESET_DESCRIPTION")));
		break;
	    } /* switch */
	    
	} /* if hasReadRights */
	updateControls();
    } /* readData */

    /**
	 * read controls and write data to the server object.
	 * If there rights to read but not write, don't attempt to write.
	 */
    public boolean saveData()
    {
	// Writing checks only write rights, while enabling the controls needs both read and write.
	if (rights[0].hasWriteRights())
	{
	    if (ioBuffer == null)
		ioBuffer = new StreamValueIOBuffer(super.nsObj, "zenzfsPolicyAttribute");
	    DataOutputStream oStream = ioBuffer.GetOutputStream();
	    // A new entry is built instead of reusing the one read, and only value is set from the
	    // controls.
	    procedureObject = new UpProcedureEntry();
	
	    // A null output stream ends the save with false and nothing written.
	    if(oStream == null)
	    {
		ioBuffer.CloseOutputStream();
		return false;
	    }

	    // 1 = reset, 2 = restart, 3 = down
	    if(resetRB.isSelected())
			procedureObject.value = 1;
	    else if(restartRB.isSelected())
			procedureObject.value = 2;
	    else if(downRB.isSelected())
			procedureObject.value = 3;

	    try 
	    {    
	    	procedureObject.Write(oStream);        
	    }      
	    catch(IOException ioe)
	    {      
	    	ioBuffer.CloseOutputStream();
	    	fixFocus();
	    	return false;
	    }         
	    
	    // The output stream is closed and SaveData called once Write has succeeded.
	    ioBuffer.CloseOutputStream();
	    ioBuffer.SaveData();
	}

	// Also returns true when write rights are missing, though nothing was stored
	// then.
	return true;
    }

}
