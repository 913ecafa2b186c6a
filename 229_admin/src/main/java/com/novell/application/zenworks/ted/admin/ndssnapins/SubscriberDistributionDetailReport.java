/*
 * Builds the selection panel for a per-subscriber distribution report, then turns the user's
 * choices into a query filter and a readable parameter list. The user names a subscriber by typing
 * it or by picking it from a browse dialog. They then either keep "latest version only" or pick a
 * from/to date range. layoutSelectionPanel must run first, because validateSelection,
 * getReportQuery, getReportParamValues and both listener methods read the widgets it creates.
 * validateSelection resolves the typed name and accepts it only when it names an object of type
 * "zentedSubscriber2".
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NDateTimeControl;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.events.TimeControlEvent;
import com.novell.application.console.widgets.events.TimeControlListener;
import com.novell.application.zenworks.common.snapins.reporting.Report;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SubscriberDistributionDetailReport extends Report implements ActionListener, TimeControlListener
{
	/**
	 * Loaded once when the class initializes; if the bundle cannot be found, class loading fails
	 * rather than this lookup returning null.
	 */
	static ResourceBundle g_res = 
		ResourceBundle.getBundle("com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapinsResourceBundle");

	/**
	 * All widget fields stay null until layoutSelectionPanel assigns them.
	 */
	private JCheckBox m_latestVersionCheckBox;
	private JButton subscriberButton;
	private NDateTimeControl m_startDateControl;
	private NDateTimeControl m_endDateControl;
	private NTextField subscriberTF;

	public String getDisplayName() 
	{
		return g_res.getString("STR_REPORT_DISTRIBUTION_DETAIL_NAME");		
	}

	public String getDescription() 
	{
		return g_res.getString("STR_REPORT_DISTRIBUTION_DETAIL_DESC");
	}
	
	public JPanel layoutSelectionPanel() 
	{
		// Rows are stacked top to bottom: a spacer, the subscriber row, the checkbox, the range
		// caption, then the From and To rows.
		JPanel panel =
                new JPanel(new NVerticalFlowLayout(true, 5));
		JLabel lbl;
		panel.add( new JLabel(" "), "Left");

		//subscriber textbox
		subscriberTF = new NTextField();

		//subscriber browse button
		subscriberButton = new JButton(uicommon.getImageIcon("Browser.gif"))
		{
			//keep the browse button at a fixed 20x20 size
			public Dimension getPreferredSize() {
				return new Dimension(20,20);
			}
			public Dimension getMinimumSize() {
				return new Dimension(20,20);
			}
		};

		
		subscriberButton.addActionListener(this);
		
		//wrap all the components with a panel.
		Container component = new JPanel(new BorderLayout(5, 0));
		lbl = new JLabel();
		Loc.setText(lbl, subscriberTF, g_res.getString("STR_SUBSCRIBER"));
		component.add(lbl, "West");
		component.add(subscriberTF, "Center");
		component.add(subscriberButton, "East");

		panel.add(component, "Left");

		// When the report is opened on a subscriber object itself, its unrooted name is
		// pre-filled, so no browsing is needed.
		if (m_objectEntry.getObjectType().getName().
			equals("zentedSubscriber2")) {
	
			NDSNamespace 
				m_namespace = (NDSNamespace) 
				m_objectEntry.getObjectType().getNamespace();
			subscriberTF.setText(m_namespace.getUnrootedName(
					m_objectEntry));

		}
		
		m_latestVersionCheckBox = new JCheckBox();
		Loc.setText(m_latestVersionCheckBox, 
				g_res.getString("STR_LATEST_VERSION_CHECK_BOX"));
		panel.add(m_latestVersionCheckBox, "Left");	

		component = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		component.add(new JLabel(g_res.getString("STR_SELECT_DATE_RANGE")));
		panel.add(component, "Left");

		// Defaults cover the current local day, from 00:00:01 to 23:59:59; milliseconds keep
		// whatever the current instant had.
		Calendar startCal = Calendar.getInstance();
		startCal.set(Calendar.HOUR_OF_DAY, 0);
		startCal.set(Calendar.MINUTE, 0);
		startCal.set(Calendar.SECOND, 1);

		Calendar endCal = Calendar.getInstance();
		endCal.set(Calendar.HOUR_OF_DAY, 23);
		endCal.set(Calendar.MINUTE, 59);
		endCal.set(Calendar.SECOND, 59);

		m_startDateControl = new NDateTimeControl(startCal, m_parentComponent);
		m_endDateControl = new NDateTimeControl(endCal, m_parentComponent);

		component = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		lbl = new JLabel();
		Loc.setText(lbl, m_startDateControl, g_res.getString("STR_DATE_RANGE_FROM"));

		component.add(lbl);
		component.add(m_startDateControl);
		panel.add(component, "Left");

		component = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));
		lbl = new JLabel();
		Loc.setText(lbl, m_endDateControl, g_res.getString("STR_DATE_RANGE_TO"));

		component.add(lbl);
		component.add(m_endDateControl);
		panel.add(component, "Left");

		// Listeners are attached before setSelected, but setSelected does not fire an ActionEvent,
		// so the date controls are disabled explicitly to match the checked box.
		m_latestVersionCheckBox.addActionListener(this);

		m_startDateControl.addTimeControlListener(this);
		m_endDateControl.addTimeControlListener(this);

		m_latestVersionCheckBox.setSelected(true);
		m_startDateControl.setEnabled(false);
		m_endDateControl.setEnabled(false);

		return panel;
	}

	public String getReportName() 
	{
		return "Distribution Detail";
	}

	/**
	 * Shows an error box, refocuses the text field and returns false if the name is empty, cannot
	 * be resolved, or resolves to an object of another type.
	 */
	public boolean validateSelection() 
	{
		boolean retVal = true;
		String subscriber = subscriberTF.getText();
		if (subscriber.length() == 0) 
		{
			NMsgBox m_msgBox = new NMsgBox(
					m_parentFrame, 
					g_res.getString("STR_ERROR"), 
					g_res.getString("STR_SUBSCRIBER_REQUIRED"), 
					3);
			m_msgBox.setVisible(true);
			((JComponent) subscriberTF).requestFocus();
			retVal = false;
		}
		else 
		{
			boolean b = true;
			try
			{
				NDSNamespace ns = (NDSNamespace) 
					m_objectEntry.getObjectType().getNamespace();
				// The typed text is resolved relative to the root of the current object's tree,
				// the same form that getUnrootedName writes into the field.
				ObjectEntry se = 
					ns.getObjectEntry(m_objectEntry.getRoot(), subscriber);
				if (!se.getObjectType().getName().equals(
					"zentedSubscriber2")) 
				{
					b = false;
				}
			} 
			catch (SPIException ex) 
			{
				b = false;
			}
			if (b == false) 
			{
				NMsgBox m_msgBox = new NMsgBox(
						m_parentFrame, 
						g_res.getString("STR_ERROR"), 
						g_res.getString("STR_SUBSCRIBER_INVALID"), 
						3);
				m_msgBox.setVisible(true);
				((JComponent) subscriberTF).requestFocus();
				retVal = false;
			}
		}

		return retVal;
	}

	public String getReportQuery() 
	{
		String subscriberDN = subscriberTF.getText();
		Date startDate = m_startDateControl.getDate();
		Date endDate = m_endDateControl.getDate();
		// 12-hour clock with an AM/PM marker, so a time of 23:59:59 is written as "11:59:59 PM" in
		// the default locale's text.
		DateFormat df = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss aa"); 

		// escape quotes so the name stays inside the SQL string literal
		String query = "(TAB_NODE.NAME = \'" + subscriberDN.replace("'", "''") + "\')";

		// With the box checked the dates are ignored; otherwise both bounds are added and are
		// inclusive (>= start, <= end).
		if (m_latestVersionCheckBox.isSelected()) 
		{
			// only get latest version
			query = query + " AND " + "(TAB_DIST_VERSION.LATEST_VERSION = 1)";
			
		} 
		else 
		{
			query = query + " AND (TAB_DIST_ACTION.TIMESTAMP >= " 
				+ "\'" + df.format(startDate) + "\')";

			query = query + " AND (TAB_DIST_ACTION.TIMESTAMP <= " 
				+ "\'" + df.format(endDate) + "\')";
		}

		return query;
	}
	
	public String getReportParamValues() 
	{
		String subscriberDN = subscriberTF.getText();
		String paramVals = "Subscriber DN=" + subscriberDN;

		Date startDate = m_startDateControl.getDate();
		Date endDate = m_endDateControl.getDate();
		DateFormat df = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss aa"); 

		if (m_latestVersionCheckBox.isSelected()) 
		{
			paramVals +=",Latest Version=" + g_res.getString("STR_YES");
			paramVals +=",Date Range=" + g_res.getString("STR_NONE");
		} 
		else 
		{
			paramVals +=",Latest Version=" + g_res.getString("STR_NO");
			paramVals +=",Date Range=" + df.format(startDate) + " to " 
				+ df.format(endDate);
		}
		
		return paramVals;
	}

	public String getCatalogName() 
	{
		return "TED Reports"; 
	}

	public String getCatalogDisplayName() 
	{
		return g_res.getString("STR_CATALOG_NAME");
	}
	
	/**
	 * Only clears the modified flag on whichever date control raised the event; no other state
	 * changes.
	 */
	public void timeControlChanged(TimeControlEvent timeControlEvent)
	{
		if (timeControlEvent.getSource() == m_startDateControl) 
		{
			if (m_startDateControl.isModified())
				m_startDateControl.setModified(false);
		} 
		else if (timeControlEvent.getSource() == m_endDateControl)
		{
			if (m_endDateControl.isModified())
				m_endDateControl.setModified(false);
		}
	}

	/**
	 * The date controls are enabled exactly when the latest-version box is unchecked, matching the
	 * branch chosen in getReportQuery.
	 */
	public void actionPerformed(ActionEvent actionEvent)
	{
		Object obj = actionEvent.getSource();

		if (obj == m_latestVersionCheckBox) 
		{
			if (m_latestVersionCheckBox.isSelected()) 
			{
				m_startDateControl.setEnabled(false);
				m_endDateControl.setEnabled(false);
			} 
			else 
			{
				m_startDateControl.setEnabled(true);
				m_endDateControl.setEnabled(true);
			}
		} 
		else if (obj == subscriberButton )  
		{
			subscriberButtonPressed();
		}
	}

	/**
	 * Opens an object selector rooted at the parent container of the current object, filtered to
	 * subscriber objects.
	 */
	private void subscriberButtonPressed() 
	{
		// user is selecting a subscriber
		String[] filteredType = new String[1];
		filteredType[0] = "zentedSubscriber2";

		// get the parent container entry
		ObjectEntry containerEntry = m_objectEntry.getParent();

		ObjectEntrySelector oes = new ObjectEntrySelector(m_parentFrame, 
			containerEntry);
		oes.setFilter("", filteredType);
		oes.setSelectionMode(0);
		oes.show();
		ObjectEntry[] selected = oes.getSelectedObjectEntries();

		// Only the first selected entry is used; a cancelled or empty selection leaves the text
		// field unchanged.
		if ((selected != null) && (selected.length > 0))
		{
			NDSNamespace ns = (NDSNamespace)m_objectEntry.getObjectType().getNamespace();
			String val = ns.getUnrootedName(selected[0]);
			subscriberTF.setText(val);
		}
	}

	public String getDatabaseServiceName() 
	{
		return "?SERVICENAME=ZFSLOG&JCONNECT_VERSION=4";
	}

	public void showHelp() 
	{
		// Help is opened by help-set and topic identifiers that are specific to this report.
		m_shell.launchHelp("novellzfsted",
			"ted.reports.distribution.sub.detail",
			m_parentFrame);
	}
}
