/*
 * Builds the filter panel shared by the server-policy reports and turns the user's choices into a
 * SQL WHERE fragment and a readable parameter string. A report creates one instance, calls the
 * add...Selection methods it needs and shows basePanel. Each of those methods adds one row; rows
 * whose lists come from the database first call updateFromDB, which fills the package, server and
 * type lists. getReportQuery and getReportParamValues then check which controls are non-null, so
 * only the rows that were added contribute. The static vectors are shared by every instance, while
 * the packages list and its refresh time belong to each instance.
 */
package com.novell.application.servman.admin.ndssnapins.classes.reports;

import com.novell.application.console.widgets.NDateTimeControl;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.events.TimeControlEvent;
import com.novell.application.console.widgets.events.TimeControlListener;
import com.novell.application.zenworks.common.ui.NGridBag;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Common implements TimeControlListener, ActionListener {
	
	/**
	 * Action codes matched against POLICYACTION.ACTIONCODE: 104 for the "change" success choice
	 * and 103 for "no change".
	 */
	final static int AC_POL_APPLIED = 103;
	final static int AC_POL_APPLIED_CHANGE = 104;
	/**
	 * Result codes compared with POLICYACTION.CODE by the failure selection; each is written into
	 * the SQL as a quoted literal.
	 */
	final static int RC_POL_EMTPY = -2, RC_POL_FAILURE = -1, RC_POL_PARTIAL_SUCCESS =1;
	/**
	 * The two separators split policy DNs in updateFromDB, PARAM_TOKEN joins parameter text, and
	 * SQL_APPEND_QUERY prefixes every clause, so a non-empty getReportQuery result always starts
	 * with " AND ".
	 */
	final static String CONTEXT_SEPERATOR = ".", PACKAGE_SEPERATOR = ":", PARAM_TOKEN = ",", SQL_APPEND_QUERY = " AND ";
	final static String PACKAGE_ACTION_CREATIONDATE = "PACKAGEACTION.CREATIONDATE", POLICY_ACTION_CREATIONDATE = "POLICYACTION.CREATIONDATE";
	final static String ZFS_REPORTS_HELP_SET_ID = "zenforservers";
	/**
	 * Uses a 12-hour clock with an AM/PM marker; both the SQL date bounds and the parameter text
	 * are formatted with it.
	 */
	final static SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa");
	/**
	 * getReportQuery compares the selected text with these resource strings; the first entry, ALL,
	 * adds no clause.
	 */
	final static String[] failures = {Res.getString("ALL"), Res.getString("FAILED"), Res.getString("UNENFORCEABLE"), Res.getString("PARTIAL_ENFORCEMENT")};
	final static String[] changes = {Res.getString("ALL"), Res.getString("CHANGE"), Res.getString("NO_CHANGE")};
	final static String DB_NAME = "?SERVICENAME=ZFSLOG&JCONNECT_VERSION=4";
	/**
	 * Shared by every instance and report; each list starts with ALL from the static block, only
	 * grows, and skips duplicates through contains checks.
	 */
	static Vector softwarePackages = new Vector(10, 10);
	static Vector servers = new Vector(10, 10);
	/**
	 * types holds display names and dbTypes the matching POLICYCLASS values at the same index;
	 * they must be appended together, or the lookup in getReportQuery picks the wrong class.
	 */
	static Vector types = new Vector(10,1);
	static Vector dbTypes = new Vector(10,1);
	
	/**
	 * Per-instance package list, seeded with ALL by the constructor and filled by updateFromDB
	 * with names rebuilt from policy DNs.
	 */
	Vector packages = new Vector(10, 10);
	/**
	 * Time in milliseconds of the last refresh attempt; its starting value of zero makes the first
	 * updateFromDB call always query.
	 */
	long lastUpdated = 0;	
	
	String m_dbURL;
	String m_dbUsername;
	String m_dbPassword;
	String m_dbDriver;
	
	JComboBox m_comboFailure;
	JComboBox m_comboPackage;
	JComboBox m_comboServer;
	JComboBox m_comboSPackage;
	JComboBox m_comboSuccess;
	JComboBox m_comboType;
	
	NDateTimeControl m_startDateControl;
	NDateTimeControl m_endDateControl;
	
	/**
	 * Gets one row per add...Selection call, in call order; reports return this panel as their
	 * selection UI.
	 */
	JPanel basePanel = new JPanel (new NVerticalFlowLayout( true, 5 ));
	
	Frame m_parentFrm;
	/**
	 * Working buffers that getReportQuery and getReportParamValues reset to empty at the start of
	 * each call.
	 */
	String m_sqlQuery;
	String paramValues;
	
	//constructor
	Common (Frame parentFrame, String dbUrl, String dbUsername, String dbPassword, String dbDriver) {
		// Kept so that each refresh or package change can open its own short-lived connection.
		m_dbURL = dbUrl;
		m_dbUsername = dbUsername;
		m_dbPassword = dbPassword;
		m_dbDriver = dbDriver;
		m_parentFrm = parentFrame;			
		// ALL must come first so the default selection adds no package filter and matches
		// lastPackageSelected.
		packages.addElement(Res.getString("ALL"));
	}	
	
	void addDateSelection() {
		JLabel lblHeader = new JLabel(Res.getString("SELECT_DATE"));
		
		// Both bounds default to today, from 00:00:01 to 23:59:59 local time, so an untouched
		// panel reports the current day.
		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		startDate.set(Calendar.HOUR_OF_DAY, 0);
		startDate.set(Calendar.MINUTE, 0);
		startDate.set(Calendar.SECOND, 1);
		endDate.set(Calendar.HOUR_OF_DAY, 23);
		endDate.set(Calendar.MINUTE, 59);
		endDate.set(Calendar.SECOND, 59);
		
		Container lblCont = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		lblCont.add(lblHeader);
		basePanel.add(lblCont, "Left");				
		
		m_startDateControl = new NDateTimeControl(startDate, m_parentFrm);
		m_endDateControl = new NDateTimeControl(endDate, m_parentFrm);
		
		Container startDateCont = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		startDateCont.add(new JLabel(Res.getString("FROM")));
		startDateCont.add(m_startDateControl);
		
		basePanel.add(startDateCont, "Left");
				
		Container endDateCont = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		endDateCont.add(new JLabel(Res.getString("TO")));
		endDateCont.add(m_endDateControl);		
		
		basePanel.add(endDateCont, "Left");
		
		// timeControlChanged clears the modified flags that are set just below.
		m_startDateControl.addTimeControlListener(this);
		m_endDateControl.addTimeControlListener(this);
		m_startDateControl.setModified(true);
		m_endDateControl.setModified(true);		
    }
	
	void addFailureSelection() {
		Container con = new JPanel(new GridBagLayout());
		GridBagConstraints gc1 = NGridBag.getConstraints( 0 );
		GridBagConstraints gc2 = NGridBag.getConstraints( 1, GridBagConstraints.HORIZONTAL );
		gc1.gridy = 0;gc2.gridy = 0;gc2.gridwidth = 2;
		
		con.add(new JLabel(Res.getString("FAILURE_TYPE")), gc1);
		m_comboFailure = new JComboBox(failures);
		m_comboFailure.setLightWeightPopupEnabled(false);
		con.add(m_comboFailure, gc2);
				
		basePanel.add(con, "Left");
	}
	
	void addPackageSelection() {
		// Refreshes the package list before the combo is built from it.
		updateFromDB();
		
		Container con = new JPanel(new GridBagLayout());
		GridBagConstraints gc1 = NGridBag.getConstraints( 0 );
		GridBagConstraints gc2 = NGridBag.getConstraints( 1, GridBagConstraints.HORIZONTAL );
		gc1.gridy = 0;gc2.gridy = 0;gc2.gridwidth = 2;
		
		con.add(new JLabel(Res.getString("PACKAGE")), gc1);	
		m_comboPackage = new JComboBox(packages);
		m_comboPackage.setLightWeightPopupEnabled(false);
		con.add(m_comboPackage, gc2);
		
		basePanel.add(con, "Left");
		
		// A package change narrows the policy-type combo in actionPerformed, which needs
		// m_comboType, so addTypeSelection must also be called.
		m_comboPackage.addActionListener(this);
	}
	
	void addServerSelection() {
		updateFromDB();
		
		Container con = new JPanel(new GridBagLayout());
		GridBagConstraints gc1 = NGridBag.getConstraints( 0 );
		GridBagConstraints gc2 = NGridBag.getConstraints( 1, GridBagConstraints.HORIZONTAL );
		gc1.gridy = 0;gc2.gridy = 0;gc2.gridwidth = 2;
		
		con.add(new JLabel(Res.getString("SERVER")), gc1);
		m_comboServer = new JComboBox(servers);
		m_comboServer.setLightWeightPopupEnabled(false);
		con.add(m_comboServer, gc2);
		
		basePanel.add(con, "Left");
	}
	
	void addSoftwarePackageSelection() {
		updateFromDB();
		
		Container con = new JPanel(new GridBagLayout());
		GridBagConstraints gc1 = NGridBag.getConstraints( 0 );
		GridBagConstraints gc2 = NGridBag.getConstraints( 1, GridBagConstraints.HORIZONTAL );
		gc1.gridy = 0;gc2.gridy = 0;gc2.gridwidth = 2;
		
		con.add(new JLabel(Res.getString("PACKAGE")), gc1);
		m_comboSPackage = new JComboBox(softwarePackages);
		m_comboSPackage.setLightWeightPopupEnabled(false);
		con.add(m_comboSPackage, gc2);
		
		basePanel.add(con, "Left");
	}
	
	void addSuccessSelection() {
		Container con = new JPanel(new GridBagLayout());
		GridBagConstraints gc1 = NGridBag.getConstraints( 0 );
		GridBagConstraints gc2 = NGridBag.getConstraints( 1, GridBagConstraints.HORIZONTAL );
		gc1.gridy = 0;gc2.gridy = 0;gc2.gridwidth = 2;
		
		con.add(new JLabel(Res.getString("SUCCESS_TYPE")), gc1);
		m_comboSuccess = new JComboBox(changes);
		m_comboSuccess.setLightWeightPopupEnabled(false);
		con.add(m_comboSuccess, gc2);
		
		basePanel.add(con, "Left");
	}
	
	void addTypeSelection() {
		updateFromDB();
		
		Container con = new JPanel(new GridBagLayout());
		GridBagConstraints gc1 = NGridBag.getConstraints( 0 );
		GridBagConstraints gc2 = NGridBag.getConstraints( 1, GridBagConstraints.HORIZONTAL );
		gc1.gridy = 0;gc2.gridy = 0;gc2.gridwidth = 2;
		
		con.add(new JLabel(Res.getString("POLICY_TYPE")), gc1);
		// Created empty and filled through replaceTypesWith, the same path actionPerformed uses to
		// swap in a filtered list.
		m_comboType = new JComboBox();
		replaceTypesWith(types);
		m_comboType.setLightWeightPopupEnabled(false);
		con.add(m_comboType, gc2);
		
		basePanel.add(con, "Left");
	}
	
	private void appendParam (String value) {
		// Puts a comma between entries but none before the first, e.g. "Server=A" then
		// "Server=A,Package=B".
		if (paramValues.compareTo("") != 0)
			paramValues = paramValues.concat(PARAM_TOKEN.concat(value));
		else
			paramValues = value;
	}
	
	private void appendSQLQuery (String value) {
		// Every clause gets a leading " AND ", e.g. two clauses give " AND (x) AND (y)", ready to
		// follow a report's base condition.
		m_sqlQuery = m_sqlQuery.concat(SQL_APPEND_QUERY.concat(value));
	}
	
	// doubles single quotes so a value can sit inside a quoted SQL literal
	private static String quoteSql (String value) {
		return value.replace("'", "''");
	}
	
	/**
	 * Entries follow this fixed control order whatever order the rows were added in, and only
	 * existing controls contribute.
	 */
	public String getReportParamValues() {
		paramValues = "";
		
		// Only the end control is tested, though both are read; addDateSelection always creates
		// the pair together.
		if (m_endDateControl != null) {
			Date dateTime = m_startDateControl.getDate();
			appendParam("Starting DateTime="+formatDate.format(dateTime));
			
			dateTime = m_endDateControl.getDate();
			appendParam("Ending DateTime="+formatDate.format(dateTime));
		}		
		
		if (m_comboFailure != null)
			appendParam("Failure Type="+(String)m_comboFailure.getSelectedItem());
		
		if(m_comboPackage != null)
			appendParam("Package="+(String)m_comboPackage.getSelectedItem());
		
		if(m_comboServer != null)
			appendParam("Server="+(String)m_comboServer.getSelectedItem());
		
		if(m_comboSPackage != null)
			appendParam("Package="+(String)m_comboSPackage.getSelectedItem());
		
		if(m_comboType != null)
			appendParam("Policy Type="+(String)m_comboType.getSelectedItem());
		
		if(m_comboSuccess != null)
			appendParam("Success Type="+(String)m_comboSuccess.getSelectedItem());
		
		return paramValues;
	}
	
	/**
	 * Returns an empty string when no row adds a filter; callers append the result directly after
	 * their own base condition.
	 */
	public String getReportQuery () {
		String param, param1;		
		int temp=0;
		
		m_sqlQuery = "";
		
		if (m_endDateControl != null) {
			// A panel with a software-package row filters on the PACKAGEACTION date, and every
			// other panel on POLICYACTION.
			String dateField;
			if (m_comboSPackage != null)
				dateField = PACKAGE_ACTION_CREATIONDATE;			
			else
				dateField = POLICY_ACTION_CREATIONDATE;
			
			Date date = m_startDateControl.getDate();
			appendSQLQuery("("+dateField+" >= '"+formatDate.format(date)+"')");
			
			date = m_endDateControl.getDate();
			appendSQLQuery("("+dateField+" <= '"+formatDate.format(date)+"')");
		}
		
		if (m_comboFailure != null) {
			param=(String)m_comboFailure.getSelectedItem();
			// ALL matches none of these branches, so it adds no clause.
			if (param.equals(Res.getString("FAILED"))) {
				param1 = "(POLICYACTION.CODE = '"+RC_POL_FAILURE+"')";				
				appendSQLQuery(param1);
			} else if (param.equals(Res.getString("UNENFORCEABLE"))) {
				param1 = "(POLICYACTION.CODE = '"+RC_POL_EMTPY+"')";				
				appendSQLQuery(param1);
			} else if (param.equals(Res.getString("PARTIAL_ENFORCEMENT"))) {
				param1 = "(POLICYACTION.CODE = '"+RC_POL_PARTIAL_SUCCESS+"')";				
				appendSQLQuery(param1);
			}
		}
		
		if(m_comboPackage != null) {
			param=(String)m_comboPackage.getSelectedItem();
			if (!(param.equals(Res.getString("ALL")))) {
				// Reverses the rewrite in updateFromDB: for "Pol.OU.O" the first dot is at 3,
				// giving LIKE 'Pol%.OU.O', so the wildcard covers the text removed between colon
				// and dot. A name with no dot, or a leading dot, becomes the prefix match 'name%'.
				temp = param.indexOf(CONTEXT_SEPERATOR);
								
				if (temp > 0) {
					param1 = "(POLICIES.POLICYDN LIKE '"+quoteSql(param.substring(0, temp))+"%"+quoteSql(param.substring(temp))+"')";
					appendSQLQuery(param1);
				} else {
					param1 = "(POLICIES.POLICYDN LIKE '"+quoteSql(param)+"%')";
					appendSQLQuery(param1);
				}				
			}
		}
		
		if (m_comboServer != null) {
			param=(String)m_comboServer.getSelectedItem();
			if (!(param.equals(Res.getString("ALL")))) {				
				// Server names are matched exactly against REVERSEDN, the column updateFromDB
				// reads them from.
				param1 = "(SERVERS.REVERSEDN = '"+quoteSql(param)+"')";
				
				appendSQLQuery(param1);
			}
		}
		
		if (m_comboSPackage != null) {
			param=(String)m_comboSPackage.getSelectedItem();
			if (!param.equals(Res.getString("ALL"))) {
				param1 = "(PACKAGES.PACKAGENAME = '"+quoteSql(param)+"')";				
				appendSQLQuery(param1);
			}
		}
		
		if (m_comboSuccess != null) {
			param=(String)m_comboSuccess.getSelectedItem();
			if (param.equals(Res.getString("CHANGE"))) {
				param1 = "(POLICYACTION.ACTIONCODE = '"+AC_POL_APPLIED_CHANGE+"')";				
				appendSQLQuery(param1);
			} else if (param.equals(Res.getString("NO_CHANGE"))) {
				param1 = "(POLICYACTION.ACTIONCODE = '"+AC_POL_APPLIED+"')";				
				appendSQLQuery(param1);
			} else {
				param1 = "((POLICYACTION.CODE =0) AND (POLICYACTION.ACTIONCODE ="+AC_POL_APPLIED+
						") OR (POLICYACTION.CODE =0) AND (POLICYACTION.ACTIONCODE ="+AC_POL_APPLIED_CHANGE+"))";				
				appendSQLQuery(param1);
			}
		}
		
		if(m_comboType != null) {
			// The selected display name's position in types picks the POLICYCLASS value at the
			// same position in dbTypes; ALL at index 0 is skipped below.
			temp = types.indexOf(m_comboType.getSelectedItem());
			if ( !( ((String)m_comboType.getSelectedItem()).equals(Res.getString("ALL"))) ) {
				param1 = "(POLICIES.POLICYCLASS = '"+(String)dbTypes.elementAt(temp)+"')";				
				appendSQLQuery(param1);
			}
		}
		
		return m_sqlQuery;
	}
	
	public void timeControlChanged(TimeControlEvent e) {
		// Each control's modified flag is cleared when that control reports a change; nothing else
		// happens here.
		if (((EventObject)e).getSource() == m_startDateControl) {
			if (m_startDateControl.isModified()) {				
				m_startDateControl.setModified(false);				
			}
		} else if (((EventObject)e).getSource() == m_endDateControl) {
			if ( m_endDateControl.isModified()) {						
				m_endDateControl.setModified(false);
			}
		}
	}
	
	void updateFromDB() {
		Date date = new Date();
		//don't update if it hasn't been a minute		
		if (date.getTime() <= lastUpdated + 60000)
			return;
		
		// Any failure stops the refresh and keeps whatever rows were added before it, and
		// lastUpdated is still set below, so the next attempt waits another minute.
		try {
		    // With no database URL nothing is read, and the lists keep only ALL and the built-in
		    // types.
		    if (m_dbURL != null) {
		    	String format;
		    	
				Class.forName(m_dbDriver);				
				Connection dbConnection = DriverManager.getConnection(m_dbURL, m_dbUsername, m_dbPassword);
				if (dbConnection != null) {
					try {
		    		Statement st = dbConnection.createStatement();
		    		// Each row feeds two lists: the rebuilt package name and, if not seen yet, its
		    		// policy class.
		    		ResultSet rs = st.executeQuery("SELECT POLICYCLASS, POLICYDN FROM POLICIES");
		    		while(rs.next()) {	    	    	
		    			String temp = rs.getString(2);	
		    			
	    				try {
			    			// Drops the text between the first colon and the first dot, e.g.
			    			// "Pol:X.OU.O" becomes "Pol" plus ".OU.O", giving "Pol.OU.O". A DN
			    			// lacking either character throws here, so that row adds no package,
			    			// but its class is still recorded below.
			    			format = temp.substring(temp.indexOf(CONTEXT_SEPERATOR));
	    					temp = temp.substring(0, temp.indexOf(PACKAGE_SEPERATOR));
	    					temp = temp.concat(format);
	    					if (!packages.contains(temp))
	    						packages.addElement(temp);
	    				} catch (Exception e) {}
		    			
		    			temp = rs.getString(1);
		    			// An unknown class goes into both vectors, with its raw name as display
		    			// text, which keeps them index-aligned.
		    			if(!dbTypes.contains(temp)) {
		    				types.addElement(temp);
		    				dbTypes.addElement(temp);
		    			}
		    		}
		    		if (rs != null)
		    			rs.close();
		    				    
				    // The same Statement runs the next two queries, and each result set is closed
				    // before the next one runs.
				    rs = st.executeQuery("SELECT PACKAGENAME FROM PACKAGES");
				    while(rs.next()) {
				    	String temp = rs.getString(1);
				    	if (!softwarePackages.contains(temp))
				    		softwarePackages.addElement(temp);
				    }
				    if (rs != null)
				    	rs.close();
				    
				    rs = st.executeQuery("SELECT REVERSEDN FROM SERVERS");
				    
				    while(rs.next()) {
				    	String temp = rs.getString(1);
				    	if (!servers.contains(temp))
				    		servers.addElement(temp);
				    }
				    if (rs != null)
				    	rs.close();
				    
				    
		    		if (st != null)
		    			st.close();
						
					} finally {
					// Closes the connection after success and after a SQL failure alike.
					dbConnection.close();
					}
				}
		    }
		}
		catch (ClassNotFoundException e) {		
		}
		catch(Exception sqle) {    					
		}
		
		// Set whether or not the refresh succeeded.
		lastUpdated = date.getTime();
	}
	
	static {
		softwarePackages.addElement(Res.getString("ALL"));
		servers.addElement(Res.getString("ALL"));
		types.addElement(Res.getString("ALL"));
		dbTypes.addElement("");
		
		types.addElement(Res.getString("DOWN_POLICY_REPORT"));
		dbTypes.addElement("zenzfsServerDowningPolicy");
		
		types.addElement(Res.getString("SCHEDULED_DOWN"));
		dbTypes.addElement("zenzfsScheduledDownPolicy");
		
		types.addElement(Res.getString("SNMP_TRAP_TARGETS"));
		dbTypes.addElement("zenzfsNwSNMPTrapTargetSchedule");
		
		types.addElement(Res.getString("SNMP_TRAP_TARGETS_LOCATION"));
		dbTypes.addElement("zenlocSNMPTrapTargetPolicy");
		
		types.addElement(Res.getString("COMMUNITY_STRINGS"));
		dbTypes.addElement("zenzfsNwSNMPCommunityStrings");
		
		types.addElement(Res.getString("SET_PARAMETERS"));
		dbTypes.addElement("zenzfsSetServerParamPolicy");
		
		types.addElement(Res.getString("SCRIPT"));
		dbTypes.addElement("zenzfsServerScriptPolicy");
		
		types.addElement(Res.getString("TEXT_FILE"));
		dbTypes.addElement("zenzfsTextFilePolicy");
		
		types.addElement(Res.getString("SCHEDULED_RUN"));
		dbTypes.addElement("zenzfsScheduledRunPolicy");
		
		types.addElement(Res.getString("DATABASE_LOCATION"));
		dbTypes.addElement("zenlocDatabaseLocationPolicy");
		
		types.addElement(Res.getString("ZFS_POLICY"));
		dbTypes.addElement("zenzfsZFSPolicy");
	}
	
	/**
	 * Starts at ALL to match the package combo's first item, so only a real change of selection
	 * triggers the work below.
	 */
	String lastPackageSelected = Res.getString("ALL");
	public void actionPerformed(ActionEvent e) {
			String selectedPackage = (String)m_comboPackage.getSelectedItem();
		
		// Action events can repeat the current selection; comparing with the last value skips the
		// repeat queries.
		if ( !(selectedPackage.equals(lastPackageSelected))) {
			lastPackageSelected = selectedPackage;
			if(selectedPackage.equals(Res.getString("ALL"))) {
				replaceTypesWith(types);
			} else {
					Vector typesThatExist = new Vector(types.size(),0);
					try {
					    if (m_dbURL != null) {
					    	String temp;
					    	replaceTypesWith(types);
					    	
							Class.forName(m_dbDriver);				
							Connection dbConnection = DriverManager.getConnection(m_dbURL, m_dbUsername, m_dbPassword);
							try {
							if (dbConnection != null) {
					    		PreparedStatement st = dbConnection.prepareStatement("SELECT POLICYCLASS FROM POLICIES WHERE (POLICYPACKAGE = ?)");
					    		// The package name is bound as a parameter, not joined into the
					    		// SQL text.
					    		st.setString(1, selectedPackage);
					    		ResultSet rs = st.executeQuery();
					    		// Keeps ALL first so the user can still clear the type filter.
					    		typesThatExist.addElement(Res.getString("ALL"));
					    		while(rs.next()) {	    	    	
					    			temp = rs.getString(1);
					    			// Skips classes that are not in dbTypes, and adds each display
					    			// name once even when many policies share it.
					    			int index = dbTypes.indexOf(temp);
					    			if ( index != -1 && !typesThatExist.contains(types.elementAt(index)))
					    				typesThatExist.addElement(types.elementAt(index));
					    		}
					    		// On any failure this is never reached, and the combo keeps the
					    		// full list.
					    		replaceTypesWith(typesThatExist);
					    		if (rs != null)
					    			rs.close();
					    		st.close();
							}
							} finally {
							dbConnection.close();
							}
					    }
					}
					catch (ClassNotFoundException ee) {		
					}
					catch(Exception sqle) {    					
					}
			}
		}		
	}
	
	private void replaceTypesWith(Vector theTypes) {
		// Empties the combo and then adds the vector's elements in order; a null vector leaves the
		// combo empty.
		m_comboType.removeAllItems();
		if (theTypes != null) {
			Enumeration enumer = theTypes.elements();
			while (enumer.hasMoreElements())
				m_comboType.addItem(enumer.nextElement());
		}
	}
}
