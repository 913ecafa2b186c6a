/*
 * Builds a report of failed distribution actions for one distribution object, which the user types
 * in or picks in a directory browse dialog. The reporting framework first calls
 * layoutSelectionPanel, which creates the text field and the browse button and prefills the field
 * when the report is opened on a distribution. validateSelection then resolves the typed name in
 * the directory. getReportQuery and getReportParamValues read the same field to build the SQL
 * filter and the parameter text. The field is the only state these calls share, so the panel has
 * to be laid out before any of them run.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.common.snapins.reporting.Report;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RevisionHistoryFailuresReport extends Report implements ActionListener
{

	/**
	 * Holds the chosen distribution's unrooted name; it is created in layoutSelectionPanel and
	 * read by validation, query and parameter building, so none of those may run before layout.
	 */
	private NTextField distributionTF;
	/**
	 * Browse button fixed at 20 by 20 pixels; its clicks reach actionPerformed because this report
	 * registers itself as the listener.
	 */
	private JButton distributionButton;

    
	// Defining a static resource bundle - this can be done once per class
    static ResourceBundle g_res = ResourceBundle.getBundle("com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapinsResourceBundle");
    
	
    public String getDisplayName()
    {
        return g_res.getString("STR_REPORT_REVISION_HISTORY_FAILURE_NAME");         
    }    

    public String getDescription()
    {
        return g_res.getString("STR_REPORT_REVISION_HISTORY_FAILURE_DESC");    
    }

	public JPanel layoutSelectionPanel()
	{
		JPanel panel = new JPanel( new NVerticalFlowLayout(true, 5) );
		// A blank label adds an empty spacing row above the distribution row.
		panel.add(new JLabel( " " ), "Left" );
        
        distributionTF = new NTextField(20);
        distributionButton = new JButton(uicommon.getImageIcon("Browser.gif")) {
            public Dimension getPreferredSize() {return new Dimension(20,20);}
            public Dimension getMinimumSize() {return new Dimension(20,20);}
        };

        distributionButton.addActionListener(this);
       
        JPanel distributionPanel = new JPanel(new BorderLayout(5,0));
        JLabel label = new JLabel();
        Loc.setText(label, distributionTF, g_res.getString("STR_DISTRIBUTION"));
        distributionPanel.add(label, BorderLayout.WEST);
        distributionPanel.add(distributionTF, BorderLayout.CENTER);
        distributionPanel.add(distributionButton, BorderLayout.EAST);
        panel.add(distributionPanel, "Left");

	// When the report is launched from a distribution object itself, the field is prefilled with
	// that object's unrooted name, so no browsing is needed.
	if ( m_objectEntry.getObjectType().getName().equals("zentedDistribution2") )
	{
	     NDSNamespace ns = (NDSNamespace) m_objectEntry.getObjectType().getNamespace();
        distributionTF.setText(ns.getUnrootedName(m_objectEntry));
	}



		return panel;
	}

    public String getReportName()
    {
        // Fixed, unlocalized internal name, separate from the localized getDisplayName.
        return "Revision History Failure";
    }

    /** Checks that the entered name refers to an existing distribution object;
      * shows an error message and returns false otherwise.
      */
    public boolean validateSelection()
    {
        boolean result = true;
        // An empty field goes straight to the "required" message; only a non-empty name is looked
        // up.
        if (distributionTF.getText().length() != 0)
        {
            try
            {
                // The name is resolved from the root of the current object's tree, and any
                // SPIException from the lookup counts as an invalid name.
                ObjectEntry dist = (ObjectEntry) ((NDSNamespace)m_objectEntry.getObjectType().getNamespace()).getObjectEntry(m_objectEntry.getRoot(),distributionTF.getText());
                // An object that exists but is not of the distribution type is rejected as well.
                if (!dist.getObjectType().getName().equals("zentedDistribution2"))
                {
                    result = false;
                }
            } catch(SPIException e)
            {
                result = false;
            }

            if (!result)
            {
                // After the error box, focus goes back to the field so the user can correct the
                // name before trying again.
                new NMsgBox(m_parentFrame, g_res.getString("STR_ERROR"),
                            g_res.getString("STR_DISTRIBUTION_INVALID"),
                            3).setVisible(true);
                ((JComponent)distributionTF).requestFocus();
                return false;
            } 
        } else
        {
                new NMsgBox(m_parentFrame, g_res.getString("STR_ERROR"),
                            g_res.getString("STR_DISTRIBUTION_REQUIRED"),
                            3).setVisible(true);
                ((JComponent)distributionTF).requestFocus();
                return false;
        } 

        // Every failing path has already returned false, so this line is only reached with result
        // still true.
        return result;
    }

    public String getReportQuery()
    {
                // Single quotes are doubled so the name fits inside an SQL string literal, e.g.
                // Sales'Dist becomes Sales''Dist and the filter reads (TAB_DISTRIBUTION.NAME =
                // 'Sales''Dist').
                String distDN = distributionTF.getText().replace("'", "''");
                String result = "(TAB_DISTRIBUTION.NAME = '" +distDN + "')";
                // The stage and status codes narrow the rows; the status code 'F' is the only
                // filter difference from RevisionHistoryReport's query.
                result = result + "AND (TAB_DIST_ACTION.STAGE = 'C')";
                result = result + "AND (TAB_DIST_ACTION.STATUS = 'F')";
        
        return result;
    }

    public String getReportParamValues()
    {
       // The parameter text uses the field as typed, without quote doubling, e.g. "Distribution
       // DN=Sales'Dist".
       String distName = distributionTF.getText();
            String params =new StringBuffer()
                    .append("Distribution DN=")
                     .append(distName)
                    .toString();
            return params;
    }

    public String getCatalogName()
    {
        // The same catalog key is returned by both revision history reports, so they are grouped
        // together.
        return "TED Reports";
    }

    public String getCatalogDisplayName()
    {
        return g_res.getString("STR_CATALOG_NAME");
    }

    public void actionPerformed( ActionEvent event )
    {
        Object source = event.getSource();

        if( source == distributionButton )
        {
            distributionButtonPressed();
        }
    }

    private void distributionButtonPressed()
    {
        String[] allowedTypes = { "zentedDistribution2" };
        // Browsing starts at the container holding the current object.
        ObjectEntry ce = m_objectEntry.getParent();

        ObjectEntrySelector selector = new ObjectEntrySelector( m_parentFrame, ce );
        // Only distribution objects can be picked in the selector.
        selector.setFilter( "", allowedTypes );  // Simple filtering
        selector.setSelectionMode( 0 );
        selector.show();
        ObjectEntry[] objs = selector.getSelectedObjectEntries();
        // A cancelled or empty selection leaves the field unchanged; otherwise only the first
        // chosen object is used.
        if( ( objs != null ) && ( objs.length > 0 ) )
        {
            ObjectEntry oe = objs[0];
            NDSNamespace ns = (NDSNamespace) m_objectEntry.getObjectType().getNamespace();
            // Written in the same unrooted form that validateSelection later resolves from the
            // tree root.
            distributionTF.setText(ns.getUnrootedName(oe));
        }
    }

    public String getDatabaseServiceName()
    {
        // Returns a connection query fragment rather than a bare service name; both revision
        // history reports return the same string.
        String connectparam = "?SERVICENAME=ZFSLOG&JCONNECT_VERSION=4";
        return connectparam;
    }


    public void showHelp()
	{
		// Opens the help topic for the failure report, parented to the report's frame.
		m_shell.launchHelp( "novellzfsted", "ted.reports.distribution.failure", m_parentFrame );
	}

}
