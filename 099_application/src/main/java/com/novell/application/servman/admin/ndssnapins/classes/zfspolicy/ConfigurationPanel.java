/*
 * Edits four directory attributes of the object shown in the property book: console prompt,
 * working directory, maximum database days and policy flags. checkRights must run before
 * layoutControls, because layoutControls disables every field unless both the read and the modify
 * flag are set. readData fills the fields from the attributes, using defaults where they are
 * missing. saveData writes back only the fields marked modified, creating any attribute that does
 * not exist yet. Key presses and spinner changes mark the property book modified, and
 * shutdownSnapin removes this panel as a property change listener from each attribute it holds.
 */
package com.novell.application.servman.admin.ndssnapins.classes.zfspolicy;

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
import com.novell.application.zenworks.common.event.IntegerSpinnerEvent;
import com.novell.application.zenworks.common.event.IntegerSpinnerListener;
import com.novell.application.zenworks.common.ui.IntegerSpinner;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public final class ConfigurationPanel extends AdminPage implements KeyListener,
			IntegerSpinnerListener
{
	// *******************************************************************************
	// Statics/Constants

	public static final String DEFAULT_CONSOLE_PROMPT = "%SERVER_NAME% - ZFS >";

	/**
	 * Bounds for the database-days spinner. DEFAULT_DB_CLEANUP is both the spinner's initial text
	 * and the value shown when the attribute is missing.
	 */
	private static final int MIN_DB_CLEANUP = 1;
	private static final int MAX_DB_CLEANUP = 1000;
	public static final String DEFAULT_DB_CLEANUP = "100";

	private String CONSOLE;
	private String WORKPATH;
	private String MAXDAYS;
	private String FLAGS;

	/** Attribute names checked for rights and returned by getHandledAttributeNames(). */
	private final String[] handledAttributes =
	{
		"zenconConsolePrompt",
		"zenzfsWorkingDirectory",
		"zenzfsMaxDatabaseDays",
		"zenzfsPolicyFlags"
	};

	private static final int USE_DEFAULTS = 1;
	
	// *******************************************************************************
	// Members

	private NTextField m_consoleTF = null;
	private NTextField m_workPathTF = null;
	private IntegerSpinner m_maxDaysITF = null;
	
	/**
	 * Policy flag bits read by readData; 0 when the attribute is missing or was never read.
	 */
	private int m_flags = 0;
	
	/**
	 * Handles found by readData. A null handle means the attribute is absent or was not read, and
	 * saveData then creates it instead of modifying it.
	 */
	private NDSObjectAttribute consoleAttrib = null;
	private NDSObjectAttribute workPathAttrib = null;
	private NDSObjectAttribute maxDaysAttrib = null;
	private NDSObjectAttribute flagsAttrib = null;

	/**
	 * Only rights[0], the entry for the first handled name (console prompt), is consulted, and the
	 * two flags derived from it govern all three fields.
	 */
	private Rights[] rights;
	private boolean canModify = false;
	private boolean canRead = false;

	// *******************************************************************************
	// Methods

	public ConfigurationPanel(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj)
	{
		super(info, pageSnapin, nsObj);
	}


	/**
	 * Each handle is null-checked because readData fetches them only with read rights, and an
	 * absent attribute stays null.
	 */
	public void shutdownSnapin()
	{
		// Remove the listeners from the NDSObjectAttribute objects.
		
		if(null != this.consoleAttrib)
		{
			this.consoleAttrib.removePropertyChangeListener(this);
		}
		
		if(null != this.workPathAttrib)
		{
			this.workPathAttrib.removePropertyChangeListener(this);
		}
		
		if(null != this.maxDaysAttrib)
		{
			this.maxDaysAttrib.removePropertyChangeListener(this);
		}
		
		if(null != this.flagsAttrib)
		{
			this.flagsAttrib.removePropertyChangeListener(this);
		}
		
		// Make sure superclass (AdminPage) does it's thing:
		super.shutdownSnapin();
		
	}	// ConfigurationPanel.shutdownSnapin()



	/**
	 * Returns the internal array itself, so a caller that changes it also changes what
	 * getAttrIndex and checkRights use.
	 */
	public String[] getHandledAttributeNames()
	{
		return this.handledAttributes;
	}



	/** Implicitly zero based!! */
	protected  int getAttrIndex(String attrName)
	{
		// Gives the position in handledAttributes, with case-sensitive matching, e.g.
		// "zenzfsMaxDatabaseDays" gives 2; an unknown name gives -1.
		int index = (-1);  // initialize to invalid, so if not found sentinel is there...
		
		for(int i = 0; i < handledAttributes.length; ++i)
		{
			if(handledAttributes[i].equals(attrName))
			{
				index = i;
				break;   // out of for loop...
			}
		}
		
		return index;
	}



	/** Reads the effective rights of the current identity on the handled attributes. */
	protected void checkRights() throws SPIException
	{
		// Asks the object's namespace for the authenticated identity's effective rights on the
		// four handled attribute names.
		ObjectEntry entry = this.nsObj.getObjectEntry();
		NDSNamespace nameSpace = (NDSNamespace)entry.getObjectType().getNamespace();
		rights = ((AdminNamespace)nameSpace).getPropertyEffectiveRights(entry,
			((AuthenticationNamespace)nameSpace).getAuthenticatedIdentity(entry), getHandledAttributeNames());
		canModify = rights[0].hasWriteRights();
		canRead = rights[0].hasReadRights();
	}



	public Insets getInsets()
	{
		// Fixed 10-pixel margin on each side of the page.
		return new Insets(10, 10, 10, 10);
	}



	protected void layoutControls()
	{
		// Two-column grid: right-aligned labels in column 0 and horizontally stretching fields in
		// column 1, moving down one row per setting.
		this.setLayout(new GridBagLayout());
		GridBagConstraints labelConstraints = NGridBag.getConstraints(0);
		GridBagConstraints componentConstraints = NGridBag.getConstraints(1,
																			GridBagConstraints.HORIZONTAL);
		labelConstraints.gridy = 0;
		componentConstraints.gridy = 0;

		// Console prompt
		m_consoleTF = new NTextField();
		JLabel label = new JLabel("", SwingConstants.RIGHT);
		Loc.setText(label, m_consoleTF, Res.getString("CONSOLE_PROMPT_LABEL"));
		this.add(label, labelConstraints);
 		this.add(m_consoleTF, componentConstraints);

		// Working path
 		++labelConstraints.gridy;
		++componentConstraints.gridy;
		m_workPathTF = new NTextField();
		label = new JLabel("", SwingConstants.RIGHT);
		Loc.setText(label, m_workPathTF, Res.getString("WORK_PATH_LABEL"));
		this.add(label, labelConstraints);
		this.add(m_workPathTF, componentConstraints);

		// Max days in db
		++labelConstraints.gridy;
		++componentConstraints.gridy;
		// The purge row spans both columns with no insets, so its label, spinner and "days" text
		// flow left to right in one nested panel.
		labelConstraints.insets = NGridBag.INSETS_NONE;
		labelConstraints.gridwidth = 2;
		Container panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		this.add(panel, labelConstraints);

		// Database maxdays spinner
		label = new JLabel("", SwingConstants.RIGHT);
		// The spinner starts at DEFAULT_DB_CLEANUP and is bounded to
		// MIN_DB_CLEANUP..MAX_DB_CLEANUP, that is 1 to 1000.
		m_maxDaysITF = new IntegerSpinner(DEFAULT_DB_CLEANUP, 5, MIN_DB_CLEANUP,
			MAX_DB_CLEANUP);
		Loc.setText(label, m_maxDaysITF, Res.getString("PURGE_LABEL"));
		panel.add(label);
		panel.add(m_maxDaysITF);
		panel.add(new JLabel(Res.getString("DAYS_LABEL")));
		this.add(new JLabel(), NGridBag.getConstraints(2, 3,
			componentConstraints.gridy + 1));

		// Listeners are attached here and again at the end of readData, which detaches them while
		// it loads values.
		m_consoleTF.addKeyListener(this);
		m_workPathTF.addKeyListener(this);
		m_maxDaysITF.addIntegerSpinnerListener(this);

		// If checkRights has not run, both flags are still false and all fields end up disabled.
		if (!canModify || !canRead)
		{
			m_consoleTF.setEnabled(false);
			m_workPathTF.setEnabled(false);
			m_maxDaysITF.setEnabled(false);
		}
	}	// layoutControls



	protected void readData()
	{
		// Stop listening while we setup the fields...
		m_consoleTF.removeKeyListener(this);
		m_workPathTF.removeKeyListener(this);
		m_maxDaysITF.removeIntegerSpinnerListener(this);

		// Can only read if we have permission to read
		if (canRead)
		{
			// Get attributes from snapin object, cast to most specific type
			this.flagsAttrib = (NDSObjectAttribute)this.nsObj.getAttribute("zenzfsPolicyFlags");
			this.consoleAttrib = (NDSObjectAttribute)this.nsObj.getAttribute("zenconConsolePrompt");
			this.workPathAttrib = (NDSObjectAttribute)this.nsObj.getAttribute("zenzfsWorkingDirectory");
			this.maxDaysAttrib = (NDSObjectAttribute)this.nsObj.getAttribute("zenzfsMaxDatabaseDays");

			// Fill in the fields, using defaults where attributes are missing
			if (this.flagsAttrib != null)
				m_flags = CAttribReader.readINTEGER(this.flagsAttrib, this);
			else
				m_flags = 0;
			
			if (this.consoleAttrib != null)
			{
				byte[] stringBytes = CAttribReader.readOCTET_STRING(this.consoleAttrib, this);
				// Bytes are decoded with the platform default charset, matching the getBytes()
				// call in saveData.
				String theString = new String(stringBytes);
				
				m_consoleTF.setText(theString);
			}
			else
			{
				m_consoleTF.setText(DEFAULT_CONSOLE_PROMPT);
			}
			
			// There is no default here: when the attribute is absent the field keeps whatever text
			// it already had.
			if (this.workPathAttrib != null)
			{
				byte[] stringBytes = CAttribReader.readOCTET_STRING(this.workPathAttrib, this);
				String theString = new String(stringBytes);
				
				m_workPathTF.setText(theString);
			}
			
			if (this.maxDaysAttrib != null)
			{
				// Example: a stored 30 is shown as "30"; an absent attribute shows "100", which
				// saveData writes only if the spinner is then edited.
				int propVal = CAttribReader.readINTEGER(this.maxDaysAttrib, this);		
				m_maxDaysITF.setText(Integer.toString(propVal));
			}
			else
			{
				m_maxDaysITF.setText(DEFAULT_DB_CLEANUP);
			}
		}

		// Start listening
		m_consoleTF.addKeyListener(this);
		m_workPathTF.addKeyListener(this);
		m_maxDaysITF.addIntegerSpinnerListener(this);
	}	// readData



	public boolean killActive()
	{
		System.out.println("Kill active() from JdbcPolicy Panel");
		return super.killActive();
	}	// killActive



	/** Write values to NDS */
	public boolean saveData()
	{
		// Returns true after writing and also when there are no modify rights. It returns false
		// only when a directory call throws SPIException, after showing the error box; fields
		// saved before the failure stay saved and unmarked.
		try
		{
			// Only possible if we have modify rights
			if (this.canModify)
			{
				// Console prompt
				if (m_consoleTF.isModified())
				{
					byte[] stringBytes = m_consoleTF.getText().getBytes();
					
					// A missing attribute is created with the new bytes and its returned handle is
					// kept, so the next save modifies it in place.
					if (this.consoleAttrib == null)
						this.consoleAttrib =
							CAttribCreator.createOCTET_STRING(this.nsObj, "zenconConsolePrompt", stringBytes, this);
					else
						CAttribModifier.modifyOCTET_STRING(this.consoleAttrib, stringBytes);
						
					// Clearing the flag stops the next save from rewriting an unchanged value.
					m_consoleTF.setModified(false);
				}
				
				// Working path
				if (m_workPathTF.isModified())
				{
					byte[] stringBytes = m_workPathTF.getText().getBytes();
					if (this.workPathAttrib == null)
						this.workPathAttrib =
							CAttribCreator.createOCTET_STRING(this.nsObj, "zenzfsWorkingDirectory", stringBytes, this);
					else
						CAttribModifier.modifyOCTET_STRING(this.workPathAttrib, stringBytes);
						
					m_workPathTF.setModified(false);
				}
				
				// Days in database to store
				if (m_maxDaysITF.isModified())
				{
					int days = m_maxDaysITF.getIntValue();
					if(this.maxDaysAttrib == null)
					{
						// With no existing attribute, a value of 0 or less creates nothing, though
						// the modified flag is still cleared below; an existing attribute takes
						// any value.
						if(days > 0)  // Protect against creating with invalid values
						{
							this.maxDaysAttrib =
								CAttribCreator.createINTEGER(this.nsObj, "zenzfsMaxDatabaseDays", days, this);
						}
					}
					else
					{
						CAttribModifier.modifyINTEGER(this.maxDaysAttrib, days);
					}
					
					m_maxDaysITF.setModified(false);
				}
			}

			// Everything's cool!
			return true;
		}
		
		catch (SPIException spiEx)
		{
			new NSPIExceptionMsgBox(this.shell, spiEx, "Data not saved!").setVisible(true);
		}
		
		return false;
	}


	public void integerSpinnerChanged(IntegerSpinnerEvent cse)
	{
		// Only the days spinner has this listener, so other sources are ignored.
		if (cse.getSource() == m_maxDaysITF)
			this.propertyBook.setModified(true, this.pageSnapin);
	}



	public void keyPressed(KeyEvent ke)
	{
		// Any key press, including navigation keys, marks the property book modified for this
		// page.
		this.propertyBook.setModified(true, this.pageSnapin);
	}


	public void keyReleased(KeyEvent ke)
	{}


	public void keyTyped(KeyEvent ke)
	{}
}
