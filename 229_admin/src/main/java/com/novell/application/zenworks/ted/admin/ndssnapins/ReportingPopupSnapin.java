/*
 * Offers the same reporting action as the File-menu snapin, but in the console's right-click popup
 * menu. initSnapin returns false on NetWare; otherwise it keeps the shell, its frame and the popup
 * context, creates one localized menu item and listens to it. getMenuItems hands that item back,
 * re-enabled, on every call. A click builds a reporting dialog for the first object in the popup's
 * selection and brings it to the front, or shows an error box if building it throws SPIException.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.zenworks.common.snapins.reporting.ReportingDialog;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class ReportingPopupSnapin implements PopupMenuSnapin, ActionListener {

	
	// PRIVATE MEMBERS
	private Shell shell;
	private JFrame parentFrame;
	private PopupMenuSnapinContext context;
	private JMenuItem showReportingMenuItem;

	static ResourceBundle g_res = ResourceBundle.getBundle("com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapinsResourceBundle");


	public String getSnapinName()
	{
		// Return the string displayed in about list
		return "TED Reporting Popup Snapin";
	}

	public String getSnapinDescription()
	{
		return g_res.getString("STR_REPORTING_MENU_SNAPIN_DESC");
	}
	
	public boolean initSnapin(InitSnapinInfo info)
	{
		String osName;

		osName	 = System.getProperty("os.name");
		// Lower-casing first means "NETWARE" and "NetWare" both stop loading here.
		if (osName.toLowerCase().startsWith("netware") == true)
			return false;

		shell = info.getShell();
		parentFrame = shell.getShellFrame();
		// The console must pass a PopupMenuSnapinContext, or this cast throws ClassCastException.
		context = (PopupMenuSnapinContext)info.getSnapinContext();
		
		showReportingMenuItem = new JMenuItem();
		Loc.setText(showReportingMenuItem, g_res.getString("STR_REPORTING_MENU_ITEM"));
		// One listener, registered once; actionPerformed tells this item apart by event source.
		showReportingMenuItem.addActionListener(this);

	    setMenus();

		return true;
	}
	

	private void setMenus()
	{		
		showReportingMenuItem.setEnabled(true);
	}



	
	public void shutdownSnapin() {
		return;
	}

	
	public JMenuItem[] getMenuItems() {
	    JMenuItem menuList[] = new JMenuItem[1];
	    menuList[0] = showReportingMenuItem;

	    // Sets the item enabled again before each hand-over.
	    setMenus();
	    
		return menuList;
	}


	public String getMenuLocation() {
		// An empty location, unlike the menu snapin's "File".
		return "";
	}

	public void actionPerformed(ActionEvent event) {

		// Events not from this item are ignored.
		if (event.getSource() == showReportingMenuItem) {
			try {
				ObjectEntry oe = getObjectEntry();
				// The dialog looks for database objects of class zenlocZFSDatabaseObject. A
				// failure is printed and shown to the user in an error box.
				ReportingDialog rd = ReportingDialog.getReportingDialogForMultiDB(shell.getShellFrame(), oe, shell, "zenlocZFSDatabaseObject");
				rd.setVisible(true);
				rd.toFront();
				
			} catch (SPIException e) {
				e.printStackTrace();
				new NSPIExceptionMsgBox(shell, e).setVisible(true);
			}
		}
	}
	
	/** 
	 * Return the ObjectEntry
	 * 
	 * @return the first ObjectEntry of the context's collection
	 */ 
	private ObjectEntry getObjectEntry()
	{
		// Only the first selected object is used; any further selections are dropped.
		return context.getObjectCollection().getFirstElement();
	}
}
