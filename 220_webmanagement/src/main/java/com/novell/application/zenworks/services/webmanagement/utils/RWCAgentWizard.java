/*
 * Runs a four-page wizard (selection, directory server, IP address, summary) that collects one or
 * more server names and, on the IP route, addresses. The current page number lives in level, and
 * each button press asks the shown page's nextPage or backPage for the next number before setPage
 * shows that page and sets the buttons. Pages write their input back through setName and
 * setAddress, and the summary reads it through getNames and getAddresses, which split on ";". The
 * second constructor opens in edit mode on the IP page with Back disabled, and getReturnVal gives
 * 0 after Finish or 1 after Cancel.
 */
package com.novell.application.zenworks.services.webmanagement.utils;

import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

public class RWCAgentWizard extends NWizard {
	/**
	 * Page numbers used by every page; pageList holds the pages in this order, so a page's index
	 * there is its number minus one.
	 */
	public final int SEL = 1;

	public final int DS = 2;

	public final int IP = 3;

	public final int SUM = 4;

	private final int MAXLEVEL = 4;

	private final int IP_ONLY = 1;

	private int ALL;

	private int level = SEL;

	/**
	 * Set by setPage to DS or IP when that page is shown, so SummaryPage.backPage returns to
	 * whichever entry page led to the summary.
	 */
	private int type;

	/**
	 * 0 for add mode, 1 for edit mode; setPage reads it only to hide Back on the IP page.
	 */
	private int mode = 0;

	/**
	 * Stays 0 unless Cancel sets it to 1.
	 */
	private int retVal = 0;

	private String name;

	private String addr;

	private Vector pageList = new Vector(MAXLEVEL);

	NSObject nsObj;

	Shell shell;
	
	SelectionPage selPage;

	ipAgentPage ipPage;

	dsAgentPage dsPage;

	SummaryPage sumPage;

	static ResourceBundle g_res = ResourceBundle.getBundle("com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes");

	public RWCAgentWizard(JFrame owner, String title, Image titleIcon,
			boolean isNewWizard, NSObject nso) {
		super(new JFrame(), title, titleIcon, isNewWizard);
		this.nsObj = nso;
		this.name = new String();
		this.addr = new String();
		init();
		// Add mode.
		mode = 0;

	}

	public RWCAgentWizard(JFrame owner, String title, Image titleIcon,
			boolean isNewWizard, NSObject nso, String serverName, String address) {
		super(new JFrame(), title, titleIcon, isNewWizard);
		this.nsObj = nso;
		// name and addr must be set before init, because init checks name to decide whether the IP
		// page starts prefilled; a null argument throws here.
		this.name = new String(serverName);
		this.addr = new String(address);
		init();
		level = IP;
		// Edit mode: start on the IP page.
		mode = 1;
		setPage();
	}

	private void init() {
		// Initialize the wizard pages.
		if (name.length() > 0)
			ipPage = new ipAgentPage(this, name, addr);
		else
			ipPage = new ipAgentPage(this);
		
		selPage = new SelectionPage(this);
		dsPage = new dsAgentPage(this);
		sumPage = new SummaryPage(this);
		// pageList order matters for navigation, while the addPage order below does not affect
		// which page level selects.
		pageList.addElement(selPage);
		pageList.addElement(dsPage);
		pageList.addElement(ipPage);
		pageList.addElement(sumPage);
		addPage(selPage);
		addPage(ipPage);
		addPage(dsPage);
		addPage(sumPage);
	}

	// Public getters and setters.
	public String getName() {
		return name;
	}

	public String getAddress() {
		return addr;
	}

	/**
	 * Empty tokens are dropped, so "a;;b" gives ["a", "b"], and an empty name gives an empty
	 * array.
	 */
	public String[] getNames() {
		StringTokenizer st = new StringTokenizer(name, ";");
		Vector nListVec = new Vector();
		while (st.hasMoreTokens())
			nListVec.addElement(st.nextToken());
		String[] nList = new String[nListVec.size()];
		nListVec.copyInto(nList);
		return nList;
	}

	public String[] getAddresses() {
		StringTokenizer st = new StringTokenizer(addr, ";");
		Vector nListVec = new Vector();
		while (st.hasMoreTokens())
			nListVec.addElement(st.nextToken());
		String[] nList = new String[nListVec.size()];
		nListVec.copyInto(nList);
		return nList;
	}

	public void setName(String name) {
		this.name = new String(name);
	}

	public void setAddress(String addr) {
		this.addr = new String(addr);
	}

	public int getType_2() {
		return this.type;
	}

	public int getReturnVal() {
		return retVal;
	}

	public NSObject getNSObject() {
		return this.nsObj;
	}

	// Overide the base class functions so we handle the actions of the wizard
	// here.
	public void actionPerformed(ActionEvent ae) {
		Object source = ae.getSource();
		if (source == super.nextButton) {
			onNext();
			return;
		} else if (source == super.backButton) {
			onBack();
			return;
		} else if (source == super.cancelButton) {
			onCancel();
			return;
		} else if (source == super.finishButton) {
			onFinish();
			return;
		} else if (source == super.helpButton) {
			onHelp();
			return;
		}
	}

	// Button handling (next/back/cancel/finish/help).
	private void onNext() {
		// On the summary page level is already MAXLEVEL, so Next leaves it unchanged. Example: on
		// the selection page with the directory option chosen, level 1 reads pageList[0], whose
		// nextPage returns DS (2).
		if (level < MAXLEVEL) {
			level = ((NWizardPage) pageList.elementAt(level-1)).nextPage();
		}
		setPage();
	}

	private void onBack() {
		// level starts at SEL and pages only return 1 to 4, so this guard always holds in
		// practice.
		if (level > 0) {
			level = ((RWCWizardPage) pageList.elementAt(level-1)).backPage();
		}
		setPage();
	}

	private void onCancel() {
		retVal = 1;
		dispose();
	}

	private void onFinish() {
		retVal = 0;
		dispose();
	}

	private void onHelp() {
		// shell must have been set through setShell before Help is pressed.
		switch (level) {
		case SEL:
			shell.launchHelp("novellzfsted", "ted.rwcaddselectoption", this);
			break;
		case DS:
			shell.launchHelp("novellzfsted", "ted.rwcaddncpname", this);
			break;
		case IP:
			shell.launchHelp("novellzfsted", "ted.rwcaddipaddress", this);
			break;
		case SUM:
			shell.launchHelp("novellzfsted", "ted.rwcaddsummary", this);
			break;
		}
	}

	private void setPage() {
		switch (level) {
		case SEL:
			setBackButton(false);
			setFinishButton(false);
			setNextButton(true);
			selPage.setVisible(true);
			ipPage.setVisible(false);
			dsPage.setVisible(false);
			sumPage.setVisible(false);
			break;
		case DS:
			type = DS;
			setBackButton(true);
			setFinishButton(false);
			setNextButton(true);
			selPage.setVisible(false);
			ipPage.setVisible(false);
			dsPage.setVisible(true);
			sumPage.setVisible(false);
			break;
		case IP:
			type = IP;
			// Clearing addr each time the IP page is shown means an address is kept only after the
			// IP page's Next stores it again. A later route through the directory page therefore
			// reaches the summary with no address.
			addr = new String();
			if (mode == 1)
				setBackButton(false);
			else
				setBackButton(true);
			setFinishButton(false);
			setNextButton(true);
			selPage.setVisible(false);
			ipPage.setVisible(true);
			dsPage.setVisible(false);
			sumPage.setVisible(false);
			break;
		case SUM:
			sumPage.setSummary();
			setBackButton(true);
			setFinishButton(true);
			setNextButton(false);
			selPage.setVisible(false);
			ipPage.setVisible(false);
			dsPage.setVisible(false);
			sumPage.setVisible(true);
			break;
		// Any level outside 1 to 4 falls back to the selection page layout.
		default:
			setBackButton(false);
			setFinishButton(false);
			setNextButton(true);
			selPage.setVisible(true);
			ipPage.setVisible(false);
			dsPage.setVisible(false);
			sumPage.setVisible(false);
			break;
		}
	}
	
	public void setShell(Shell shell) {
		this.shell = shell;
	}

}
