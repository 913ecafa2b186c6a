package com.novell.application.zenworks.common.snapins.reporting;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JPanel;

/**
 * This class defines the base report class which must be
 * implemented by every report developed.
 * Report developers can extend this class and override the methods
 * according to the requirement.
 *
 */

public abstract class Report implements Snapin,
		com.novell.application.zenworks.common.util.containers.Comparable
{
    protected Frame m_parentFrame = null;
	protected Component 	m_parentComponent;
    protected ObjectEntry m_objectEntry = null;
    protected Shell m_shell;
    protected String m_databaseURL;
	protected String m_databaseUser;
	protected String m_databasePassword;
	protected String m_databaseDriver;

	/**
	 * Type identifier shared by all reporting snap-ins.
	 */
	public static final String SNAPIN_TYPE = "ZEN_REPORTING";
	// constructors
    public Report()
    {
    }
	/**
	 * @param frame
	 * @param oe
	 */
	public Report(Frame frame, ObjectEntry oe)
	{
		// The parent component and shell stay null until setReportInfo is called.
		m_parentFrame = frame;
		m_objectEntry = oe;
	}
	/**
	 * @param frame
	 * @param oe
	 */

	public void setReportInfo(Frame frame,
							  Component Comp,
	 						  ObjectEntry oe,
	 						  Shell shell)
	 {
		 // Replaces all four context values, overwriting anything the two-argument constructor
		 // set.
		 m_parentFrame = frame;
		 m_parentComponent = Comp;
		 m_objectEntry = oe;
		 m_shell=shell;
	 }

	public void setDatabaseInfo(String databaseURL,
							String databaseUser,
							String databasePassword, String databaseDriver)
	{
		// Stored as given, without checks; subclasses read these fields when they connect.
		m_databaseURL = databaseURL;
		m_databaseUser = databaseUser;
		m_databasePassword = databasePassword;
		m_databaseDriver = databaseDriver;
	}

	/**
	 * Returns the display Name for a Report that shows up
	 * on the Console when Display Reports is called
	 * @return String Display Name of the report
	 */
    public abstract String getDisplayName();

	/**
	 * Returns some description for the report e.g.,
	 * what kind of objects the report is for?; what particular
	 * info about the object the report gives?
	 * @return String Description of the object this report is for
	 */
    public abstract String getDescription();

	/**
	 * This method is called to layout the user interface panel
	 * inside the Print Dialog.
	 * @return JPanel - returns the JPanel that is then added to
	 * the PrintDialog
	 */
	public abstract JPanel layoutSelectionPanel();

	/**
	 * Returns the name of the report.
	 * @return String
	 */
	public abstract String getReportName();

	/**
	 * @return boolean
	 */
	public abstract boolean validateSelection();

	/**
	 * Gets a SQL Query for the object. This query must contain all the staging
	 * parameters wherever applicable for the query string
	 * @return String
	 */
	public abstract String getReportQuery();

	/**
	 * @return String
	 */
	public abstract String getReportParamValues();


	/**
	 * Gets a Catalog name in the database
	 * @return String	Catalog Name in the database
	 */
	public abstract String getCatalogName();

	/**
	 * Gets a Catalog Display name that is to be shown on the console
	 * reporting snapin's navigation panel
	 * @return String Catalog's display name
	 */
	public abstract String getCatalogDisplayName();


	/**
	 * Gets the database service name to be used
	 * @return String the service name
	 */
	public abstract String getDatabaseServiceName();


	/**
	 * This function is called if the user clicks on the
	 * 'Help' button in the parent dialog. It is expected
	 * that the Report developer code the report to launch
	 *	an appropriate help page.
	 */
	public abstract void showHelp();

	/**
	 * This method returns the report name if it is used as a Snapin
	 */
    public String getSnapinName()
    {
		// The snap-in name comes from getDisplayName, so subclasses only implement the report
		// methods.
		return getDisplayName();
    }

	/**
	 * This method returns the report description if it is used as a Snapin
	 */
    public String getSnapinDescription()
    {
		return getDescription();
    }

	/**
	 * This method initializes the report used as a Snapin
	 */
	public boolean initSnapin(InitSnapinInfo snapInfo)
	{
		// Always reports success; no initialisation work is done here.
		return true;
	}

	/**
	 * Finish the shutdown of the report used as a Snapin
	 */
	public void shutdownSnapin()
	{
	}

	/**
	 * Compares the report with the object being passed
	 */
	public int compareTo(Object obj)
	{
		// Orders by catalog display name, then by report display name. For example, catalog "A"
		// with report "Z" sorts before catalog "B" with report "A". A non-Report argument throws
		// ClassCastException, and a null name throws NullPointerException.
		int i = getCatalogDisplayName().compareTo(((Report)obj).getCatalogDisplayName());
		if(i == 0){
			i = getDisplayName().compareTo(((Report)obj).getDisplayName());
		}
		return i;
	}
}
