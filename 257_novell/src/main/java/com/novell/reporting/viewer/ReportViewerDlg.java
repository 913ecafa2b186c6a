package com.novell.reporting.viewer;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.widgets.NDialog;
import com.novell.reporting.common.Helper;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JPanel;

import jet.bean.JREngine;
import jet.bean.JRResultViewer;

/**
 * Generates and shows the reports of one Report Catalog. genReport runs a form (FORM.cls in the
 * catalog directory) with a query's WHERE portion into the catalog's temp directory and shows
 * the result; viewReport shows a stored result (FORM/REPORT.rst). The result can be exported.
 */
public class ReportViewerDlg extends NDialog implements RstDataProvider
{
	private static final String EXPORT_ACTION = "export";
	private static final String CLOSE_ACTION = "close";

	private final Shell shell;
	private final ObjectEntry catalogEntry;
	private final String catalogDir;
	private String rstPath;

	public ReportViewerDlg(Component parent, Shell shell, ObjectEntry catalogEntry)
	{
		super(parent, catalogEntry.getName(), true);
		this.shell = shell;
		this.catalogEntry = catalogEntry;
		catalogDir = Helper.getRCDirPath(shell, catalogEntry);
		setName("ReportViewerDialog");
		C1Hooks.registerWindow(this);
	}

	public Shell getShell()
	{
		return shell;
	}

	/** The result being shown. */
	public String getRstPath()
	{
		return rstPath;
	}

	/** Runs the form with the query's WHERE portion (queryText, else the catalog's for queryName) and shows the result. */
	public void genReport(String form, String queryName, String queryText)
	{
		JREngine engine = Helper.getEngineBean(shell, catalogEntry);
		String result = catalogDir + File.separator + "temp" + File.separator + form + ".rst";
		synchronized (engine)
		{
			engine.setReportName(catalogDir + File.separator + form + ".cls");
			engine.setWherePortion(queryText == null && queryName != null ? engine.getWherePortionsSQL(queryName) : queryText);
			engine.setResultName(result);
			GenerateProgressDlg progress = new GenerateProgressDlg(this, engine);
			progress.startGen();
			if (engine.getStatus().startsWith("Error"))
			{
				new NMsgBox(shell.getShellFrame(), Viewer.getString("fileFailureCaptionKey"), engine.getStatus(), 3).setVisible(true);
				return;
			}
		}
		show(result);
	}

	/** Shows the stored result REPORT of the form FORM. */
	public void viewReport(String form, String reportName)
	{
		show(catalogDir + File.separator + form + File.separator + reportName + ".rst");
	}

	private void show(String result)
	{
		JRResultViewer viewer = Helper.getViewerBean();
		try
		{
			viewer.setResultName(result);
		}
		catch (IOException e)
		{
			new NMsgBox(shell.getShellFrame(), Viewer.getString("fileFailureCaptionKey"), Viewer.getString("fileFailureMsgKey"), 3).setVisible(true);
			return;
		}
		rstPath = result;
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(viewer, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(button(Viewer.getString("exportTypeKey"), EXPORT_ACTION));
		buttons.add(button(Viewer.getString("btnOKKey"), CLOSE_ACTION));
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setResizable(true);
		pack();
		setVisible(true);
	}

	private JButton button(String text, String action)
	{
		JButton b = new JButton(text);
		b.setActionCommand(action);
		b.addActionListener(this);
		return b;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (EXPORT_ACTION.equals(e.getActionCommand()))
			new ExportDlg(this, Helper.getEngineBean(shell, catalogEntry), rstPath).setVisible(true);
		else if (CLOSE_ACTION.equals(e.getActionCommand()))
			dispose();
		else
			super.actionPerformed(e);
	}
}
