/*
 * Builds the selection panel for the distribution detail report and turns the user's choice into a
 * filter clause and a parameter summary. layoutSelectionPanel has to run before getReportQuery or
 * getReportParamValues, because those read the check box and the two date controls it creates.
 * actionPerformed ties the check box to the date controls, so only one mode can be edited at a
 * time. When the box is checked, the clause selects rows flagged as the latest version. Otherwise
 * it bounds the action timestamp by the two dates, inclusive at both ends.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.application.console.widgets.NDateTimeControl;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.events.TimeControlEvent;
import com.novell.application.console.widgets.events.TimeControlListener;
import com.novell.application.zenworks.common.snapins.reporting.Report;
import com.novell.utility.localization.Loc;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The "Distribution Detail" report. Its selection is either the latest distribution versions
 * or the distribution actions within a date range.
 */

public class DistributionDetailReport extends Report implements ActionListener, TimeControlListener
{

	/** Resource bundle */
	static ResourceBundle g_res = ResourceBundle.getBundle(
		"com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapinsResourceBundle");

	/** Fields used for the selection of latest version or date range */
	private JCheckBox m_latestVersionCheckBox;
	/**
	 * Both date controls stay null until layoutSelectionPanel creates them.
	 */
	private NDateTimeControl m_startDateControl;
	private NDateTimeControl m_endDateControl;

	public DistributionDetailReport()
	{
		super();
	}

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
		NVerticalFlowLayout mainLayout = new NVerticalFlowLayout(true, 5);
		JPanel mainPanel = new JPanel(mainLayout);

		mainPanel.add(new JLabel(" "), "Left");
		m_latestVersionCheckBox = new JCheckBox();
		Loc.setText(m_latestVersionCheckBox, g_res.getString("STR_LATEST_VERSION_CHECK_BOX"));

		mainPanel.add(m_latestVersionCheckBox, "Left");

		JPanel toPanel;
		JPanel fromPanel;
		JLabel lbl;
		JPanel rangeLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		rangeLabelPanel.add(new JLabel(g_res.getString("STR_SELECT_DATE_RANGE")));
		mainPanel.add(rangeLabelPanel, "Left");
		// Only hour, minute and second are reset, so the default start is 00:00:01 today and the
		// milliseconds keep whatever the current time had.
		Calendar cal = Calendar.getInstance();

		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 1);

		// The default end is 23:59:59 today, so the initial range covers the whole current day.
		Calendar endCal = Calendar.getInstance();

		endCal.set(Calendar.HOUR_OF_DAY, 23);

		endCal.set(Calendar.MINUTE, 59);

		endCal.set(Calendar.SECOND, 59);

		m_startDateControl = new NDateTimeControl(cal, m_parentComponent);
		m_endDateControl = new NDateTimeControl(endCal, m_parentComponent);

		fromPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		lbl = new JLabel();
		Loc.setText(lbl, m_startDateControl, g_res.getString("STR_DATE_RANGE_FROM"));
		fromPanel.add(lbl);
		fromPanel.add(m_startDateControl);
		mainPanel.add(fromPanel, "Left");

		toPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));
		lbl = new JLabel();
		Loc.setText(lbl, m_endDateControl, g_res.getString("STR_DATE_RANGE_TO"));
		toPanel.add(lbl);
		toPanel.add(m_endDateControl);
		mainPanel.add(toPanel, "Left");

		// JCheckBox.setSelected fires no ActionEvent, so the date controls are disabled by hand
		// below to match the checked default.
		m_latestVersionCheckBox.addActionListener(this);
		m_startDateControl.addTimeControlListener(this);
		m_endDateControl.addTimeControlListener(this);

		m_latestVersionCheckBox.setSelected(true);
		m_startDateControl.setEnabled(false);
		m_endDateControl.setEnabled(false);
		return mainPanel;
	}

	public String getReportName()
	{
		// Unlike getDisplayName, this name is a fixed, unlocalized string.
		return "Distribution Detail";
	}

	public boolean validateSelection()
	{
		return true;
	}

	public String getReportQuery()
	{
		// The dates are read in both modes but used only when the check box is cleared.
		Date startDate = m_startDateControl.getDate();
		Date endDate = m_endDateControl.getDate();
		String query = "";
		// The pattern uses 12-hour time with an AM/PM marker in the default locale, so 23:59:59
		// formats as 11:59:59 PM.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss aa");

		if (m_latestVersionCheckBox.isSelected())
		{
			query = "(TAB_DIST_VERSION.LATEST_VERSION = 1)";
		}
		else
		{
			// The result has the form (TAB_DIST_ACTION.TIMESTAMP >= '<start>') AND
			// (TAB_DIST_ACTION.TIMESTAMP <= '<end>'), with both dates in the formatter's pattern.
			query += "(TAB_DIST_ACTION.TIMESTAMP >= ";
			query += "'" + formatter.format(startDate) + "')";
			query += " AND (TAB_DIST_ACTION.TIMESTAMP <= ";
			query += "'" + formatter.format(endDate) + "')";

		}

		return query;
	}

	public String getReportParamValues()
	{
		String paramString = "";

		Date startDate = m_startDateControl.getDate();
		Date endDate = m_endDateControl.getDate();

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss aa");
		if (m_latestVersionCheckBox.isSelected())
		{

			paramString += "Latest Version=";
			paramString += g_res.getString("STR_YES");
			paramString += ",Date Range=";
			paramString += g_res.getString("STR_NONE");
		}
		else
		{
			paramString += "Latest Version=";
			paramString += g_res.getString("STR_NO");
			paramString += ",Date Range=";
			// The dates use the same pattern as getReportQuery, so the summary matches the filter
			// that was applied.
			paramString += formatter.format(startDate);
			paramString += " to ";
			paramString += formatter.format(endDate);

		}
		return paramString;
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
	 * This only clears the modified flag on whichever control fired. The dates themselves are read
	 * directly when the query is built.
	 */
	public void timeControlChanged(TimeControlEvent event)
	{
		if (event.getSource() == m_startDateControl)
		{
			if (m_startDateControl.isModified())
			{
				m_startDateControl.setModified(false);
			}
		}
		else if (event.getSource() == m_endDateControl)
		{
			if (m_endDateControl.isModified())
			{
				m_endDateControl.setModified(false);
			}
		}

	}

	/**
	 * The date controls are enabled exactly when the latest-version box is cleared.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		if (ae.getSource() == m_latestVersionCheckBox)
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
	}

	public String getDatabaseServiceName() {
		return "?SERVICENAME=ZFSLOG&JCONNECT_VERSION=4";
	}

	public void showHelp()
	{
		// The help window is parented to the inherited m_parentFrame.
		m_shell.launchHelp("novellzfsted", "ted.reports.distribution.dist.detail", m_parentFrame);
	}
}
