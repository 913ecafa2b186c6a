package com.novell.application.servman.admin.ssp.classes.spackage;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.application.console.snapin.context.ViewSnapinContext;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.IdentificationEntry;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.DataInputStream;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * This is the package view.
 */
public class PackageView implements ViewSnapin, FocusListener
{

    // The ConsoleNT Shell object
    Shell                	m_shell				= null;
    // A place holder for the empty object entry array
    ObjectEntry[]        	m_oe 				= new ObjectEntry[0];
    // The view panel
    JPanel					m_viewPanel;
    // Label for Filename
    JLabel					m_fileName;
    // Label for Description
    JTextArea				m_description;
    
    /**
     * Returns the name of the view.
     * 
     * @return the string representation of the view name.
     * @see com.novell.application.console.snapin.Snapin#getSnapinName
     */
    public java.lang.String getSnapinName()
    {
        return Res.getString( Res.PACKAGE_VIEW_NAME );
    }

    //-------------------------------------------------------------------------

    /**
     * Returns the description of the view.
     * 
     * @return the string representation of the view description.
     * @see com.novell.application.console.snapin.Snapin#getSnapinDescription
     */
    public java.lang.String getSnapinDescription()
    {
        return Res.getString( Res.PACKAGE_VIEW_DESC );
    }

    //-------------------------------------------------------------------------

    /**
     * ConsoleNT calls initSnapin once when the view comes into focus.  
     * 
     * @param s The initialization object passed in by the management 
     *            console host.
     * @return always true.
     * @see com.novell.application.console.snapin.Snapin#initSnapin
     */
    public boolean initSnapin(InitSnapinInfo s)
    {
    	// current_row is the grid row shared by a label and its value; each label/value pair is
    	// added with the same row before it is advanced.
    	int current_row = 0;
        // getView and focusGained use m_shell, so initSnapin must run before either of them.
        m_shell = s.getShell();
    	m_viewPanel = new JPanel(new GridBagLayout());
    	// The panel takes the look-and-feel's tree text background colour instead of the default
    	// panel colour.
    	m_viewPanel.setBackground(UIManager.getColor("Tree.textBackground"));
    	GridBagConstraints gbc = NGridBag.getConstraints(0,0,current_row);
    	JLabel labelFileName = new JLabel(CommonRes.getString("FILENAME_LABEL"));    	
    	m_viewPanel.add(labelFileName, gbc);
    	gbc = NGridBag.getConstraints(1,2,current_row);
    	m_fileName = new JLabel();
		m_viewPanel.add(m_fileName, gbc);
      	current_row++;
       	gbc = NGridBag.getConstraints(0,0,current_row);
      	// NORTHWEST keeps the description label at the top of its row when the wrapped text area
      	// below grows taller than one line.
      	gbc.anchor=GridBagConstraints.NORTHWEST;
    	JLabel labelDescription = new JLabel(CommonRes.getString("DESCRIPTION_LABEL"));
    	m_viewPanel.add(labelDescription, gbc);
    	gbc = NGridBag.getConstraints(1,2,current_row);
        m_description = new JTextArea();
        // The text area is read-only and wraps at word boundaries, so long descriptions stay
        // within the panel width.
        m_description.setEditable(false);
        m_description.setLineWrap(true);
        m_description.setWrapStyleWord(true);
        m_description.setBorder(new EmptyBorder(NGridBag.INSETS_NONE));
		m_viewPanel.add(m_description, gbc);    
        // An empty label on the row after the description, in a later column; it has no text and
        // only takes part in the grid layout.
        gbc = NGridBag.getConstraints(3,3,current_row+1);
        JLabel blankLabel = new JLabel();
        m_viewPanel.add(blankLabel,gbc);
		return true;
    }

    //---------------------------------------------------------------------

    /**
     * ConsoleNT calls when the view goes away; i.e., it closes or user chooses 
     * another view. 
     * 
     * @see com.novell.application.console.snapin.Snapin#shutdownSnapin
     */
    public void shutdownSnapin()
    {
    }

    //---------------------------------------------------------------------

    /**
     * ConsoleNT calls the getView method whenever the user clicks on 
     * this view. You need to override this method to return a Swing
     * component to display.
     * 
     * @param context The view context used for passing in the management 
     *             console application cookie and objects that are currently
     *             selected.
     * @return a Swing object
     */
    public Component getView(ViewSnapinContext context)
    {
    	// Both strings start empty, so text from a previous selection is cleared when nothing is
    	// selected or reading the package fails.
    	ObjectEntry objectEntry = null;
    	String fileName = "";
    	String description = "";
    	ObjectEntryCollection selectedObjects = m_shell.getCurrentSelections();
    	
    	// A single shell selection wins; with none or several, the context's entry is used
    	// instead, and it may be null.
    	if (selectedObjects.hasSingleElement()) {
    		objectEntry =  selectedObjects.getFirstElement();
    	} else {
    		objectEntry =  context.getObjectEntry();
    	}
    	
    	if (objectEntry != null) {
    		fileName = objectEntry.getFullName();
            try
            {
                // The package file is opened by getName(), while the label shows getFullName().
                SoftwarePackageFile zwsPackage = new SoftwarePackageFile(objectEntry.getName());
                // A null stream means the package has no section 1029; the description then stays
                // empty.
                DataInputStream ps = zwsPackage.GetInputStream("com.novell.application.zenworks.services.spf.SoftwarePackageFile", 1029 /*SPF_IDENTIFICATION*/, "CMF");
                if (ps != null)
                {
    				try
    				{
    					Entry zwsEntry = new Entry();
    					// The stream is verified and the entry header read first, then its type is
    					// checked before any identification data is read.
    					zwsEntry.VerifyStream(ps);
    					zwsEntry.Read(ps);
    	
    					if ( zwsEntry.GetType() == 1029 /*SPF_IDENTIFICATION*/ )
    					{
    						IdentificationEntry zwsIdentification = new IdentificationEntry(zwsEntry);
    						// Reads the identification data from where the header read stopped, so
    						// it must follow zwsEntry.Read on the same stream.
    						zwsIdentification.Read(ps);
    		
    						description = zwsIdentification.m_Description;
    					}
    		
    				} 
    				catch (IOException ex)
    				{
    					// Read errors are caught here so the stream below is still closed.
    					ex.printStackTrace();
    				}

                    zwsPackage.CloseInputStream(ps);
                }
                // Commit runs whether or not a stream was returned; errors opening the package go
                // to the outer catch and still reach the setText calls.
                zwsPackage.Commit();
                zwsPackage = null;
            }
            catch( IOException ex )
            {
		        ex.printStackTrace();
            } 
    	}
 		m_fileName.setText(fileName);
		m_description.setText(description);
        // The same panel instance is returned on every call; only its two text fields change.
        return m_viewPanel;
    }

    //---------------------------------------------------------------------

    /**
     * Returns an id that can be used internally to identify the view.
     * The id must be unique and should remain constant for the view.
     *
     * @return the view id.
     */
    public java.lang.String getUniqueID()
    {
        // The class name is the id, so renaming or moving the class changes it.
        return this.getClass().getName();
    }

    //-------------------------------------------------------------------------

    /**
     * This method is not used in this example. This is used to return selected 
     * objects within a specific view.
     */
    public ObjectEntry[] getSelectedObjects()
    {
        // Always the same empty array; this view never reports selected objects.
        return m_oe;
    }

    //-------------------------------------------------------------------------

    /**
     * A place holder method
     * @param view A Component object.
     */
    public void setInactive(java.awt.Component view)
    {
    }

    //-------------------------------------------------------------------------

    /**
     * Return the name of view menu item
     * This is needed if View snapin is translated into different languages
     * The name returned here should match the name returned getSnapinName()
     * in the desired locale.
     * @return view menu name
     */
    public String getViewMenuName()
    {
		return Res.getString( Res.PACKAGE_VIEW );
    }

	//-------------------------------------------------------------------------
    /**
     * This method informs ConsoleNT whenever this view gains focus.
     * This is used for menu activation.
     */
    public void focusGained(FocusEvent e) {
		// Forwards focus to the shell; depends on m_shell set in initSnapin.
		m_shell.viewGainedFocus();
	}
		
    //-------------------------------------------------------------------------
    /**
     * Does nothing in this simple example.
     */
    public void focusLost(FocusEvent e) {
	}

}
