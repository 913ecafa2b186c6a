/*
 * Supplies a console toolbar button that opens a report from a selected report catalog. initSnapin
 * registers for shell selection events and builds a fixed-size icon button. Each selection change
 * runs checkObject, which enables the button only for a single catalog object and remembers that
 * object in selectedOE. Pressing the button shows RptOpenDlg for that object and, unless the user
 * cancels, passes the chosen form and report to ReportViewerDlg. initSnapin must run before
 * getToolBarItem or shutdownSnapin, since both use fields it sets.
 */
package com.novell.reporting.viewer;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.reporting.common.ImageHelper;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Toolbar to shell.
 *
 */
public final class RptOpnToolBarSnapin implements ToolBarSnapin, ShellSelectionListener, java.awt.event.ActionListener
{
	/**
	 * Tooltip, name and description are looked up from the viewer's resources once per instance,
	 * at construction.
	 */
	private final String	toolTip			= Viewer.getString("openRptToolTip");
	private final String	snapinName		= Viewer.getString("openRptSnapinNameKey");
	private final String	snapinDescription= Viewer.getString("openRptSnapinDescKey");
	private final static String SNAPIN_IMAGE = "reportopen.gif";
	private Shell			shell;
	private ObjectEntry		selectedOE;
	private JFrame			parentFrame;
	private JButton	        rptOpenButton;

		/**
     * reduces rendering flicker by maintaining fixed bounds
     */
	private class FixedSizeButton extends JButton
    {
        /**
         * reduces rendering flicker by maintaining fixed bounds
         */
        public Dimension getPreferredSize()
        {
        	// Preferred and minimum sizes are both 28 by 28 pixels, so the toolbar never stretches
        	// or shrinks the button.
        	return (new Dimension(28, 28));
        }

        /**
         *   reduces rendering flicker by maintaining fixed bounds
         */
		public Dimension getMinimumSize()
        {
            return getPreferredSize();
        }
    }
    
	public RptOpnToolBarSnapin()
    {
        super();
    }

    public boolean initSnapin(InitSnapinInfo initInfo)
    {
    	shell = initInfo.getShell();
    	// parentFrame becomes the parent passed to both dialogs opened from actionPerformed.
    	parentFrame = shell.getShellFrame();

    	// Without this registration selectionChanged never fires, and the button keeps Swing's
    	// default enabled state.
    	shell.addShellSelectionListener(this);

        // Creates the fixed-size toolbar button
    	rptOpenButton = new FixedSizeButton();
    	rptOpenButton.setIcon(ImageHelper.getImageIcon(SNAPIN_IMAGE));
    	rptOpenButton.addActionListener(this);
        rptOpenButton.setToolTipText(toolTip);

        return true;
    }

    /**
     *  Called when the snapin is unloaded
     */
    public void shutdownSnapin()
    {
        // Undoes the registration made in initSnapin; shell is still null if initSnapin never ran.
        shell.removeShellSelectionListener(this);
    }

    /**
     * Return the toolbar item
     */
    public Component getToolBarItem()
    {
        return rptOpenButton;
    }

    /**
     * Return the name of this toolbar
     */
    public String getSnapinName()
    {
        return snapinName;
    }

    /**
     * Return the description of this snapin
     */
    public String getSnapinDescription()
    {
        return snapinDescription;
    }

    /**
     * Enable or disable the toolbar
     */
    private void checkObject(ObjectEntryCollection objs)
    {
    	// Only a selection of exactly one object can enable the button; an empty or multiple
    	// selection disables it and leaves selectedOE at its last value.
    	if (objs.hasSomeElements() && !objs.hasMultipleElements())
    	{
	    	selectedOE=objs.getFirstElement();
	    	// enable only for the report catalog
	    	if (selectedOE.getObjectType().getName().equals("Report Catalog"))
	    	{
				// For example, one object whose type name is "Report Catalog" enables the button;
				// any other single object disables it, though selectedOE still points at that
				// object.
				rptOpenButton.setEnabled(true);
        		return;
			}
	       	
	       	rptOpenButton.setEnabled(false);
        	return;
		}
		
    	rptOpenButton.setEnabled(false);
    }

    /**
     * ActionListener for button
     */
    public void actionPerformed(ActionEvent event)
    {
    	if (event.getSource() == rptOpenButton)
    	{
            RptOpenDlg rptOpenDlg;
            boolean cancelled;
            String form = new String();
            String reportName = new String();
            ReportViewerDlg reportViewerDlg=null;

            // Opens the dialog with an empty form name, for the object remembered from the last
            // single selection.
            if ( null != (rptOpenDlg = new RptOpenDlg( parentFrame, shell, selectedOE, "" ) ) )
            {
                rptOpenDlg.show();
                // The choice is read right after show() returns, so the dialog must have closed by
                // then; cancelled is false only when OK was pressed.
                cancelled = rptOpenDlg.getUserCancellation();
                if ( !cancelled )
                {
                    form = rptOpenDlg.getSelectedForm();
                    reportName = rptOpenDlg.getSelectedReport();

                    // A null form or report name skips the viewer, even when the user pressed OK.
                    if ( ( form != null ) && ( reportName != null ) )
                    {
                        if ( null != ( reportViewerDlg = new ReportViewerDlg( parentFrame, shell, selectedOE ) ) )
                        {
                            // The viewer gets the same frame, shell and catalog object that the
                            // open dialog used.
                            reportViewerDlg.viewReport( form, reportName );
                            reportViewerDlg = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Tell the snapin to update its toolbar when a selection is made
     */
    public void selectionChanged(ShellSelectionEvent event)
    {
    	// Each shell selection change re-evaluates the button state from the new collection.
    	checkObject(event.getObjectCollection());
    }


}
