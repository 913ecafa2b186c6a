/*
 * Collects SLP settings on one wizard page and moves them between the widgets and the shared
 * NWIProtocols object. onTop first asks that object to store SLP info from DHCP. Then, only while
 * the page is not marked initialized, it copies the directory agent addresses, the scope list and
 * the two check box states into the widgets. onNext validates each non-empty address, writes every
 * value back, calls saveSLPSettings and clears the initialized flag. onCancel also clears that
 * flag, so the next onTop reloads the widgets from the shared object.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Window;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * This is a property sheet for entering input for SLP protocol.
 * 
 * 
 */
public class NWISLPPage extends PropertyPanel {
	/**
	 * Mirrors nwip.makeDA: onTop sets it from that field and onNext writes it back.
	 */
	private JCheckBox makeDA;

	private JCheckBox multicastRouting;

	/**
	 * The three address fields feed nwip.da1, da2 and da3 in order; an empty field stores null,
	 * not an empty string.
	 */
	private IPTextField da1;

	private IPTextField da2;

	private IPTextField da3;

	private JTextField scopeList;

	private JLabel daLabel1;

	private JLabel daLabel2;

	private JLabel daLabel3;

	private JLabel scopeLabel;

	private MultiLineLabel intro;

	private MultiLineLabel desc;

	private DescriptionPanel descBox;

	private ToolKit tk;

	private Font font;

	private PropertiesMsgFile mf;

	/**
	 * Shared protocol settings; this page reads and writes its public SLP fields directly.
	 */
	private NWIProtocols nwip;

	/**
	 * True once onTop has filled the widgets; while it stays true, later onTop calls leave the
	 * user's edits untouched.
	 */
	private boolean initialized;

	public NWISLPPage(NWIProtocols nwip) {
		super("", "SLPPage.html", "slp");
		this.nwip = nwip;
		tk = new ToolKit();
		font = tk.getFont();
		InstallLocale dl = new InstallLocale();
		mf = new PropertiesMsgFile(dl, "protocol", null);
		setTitle(mf.getMessage("NWISLPPage.slpTitle"));
		// Each name in these constraints is a key later passed to add, so the two must match. The
		// DAServer rows take their top and bottom from the matching DAName rows, which lines each
		// label up with its field, and the label column is 100 wide.
		setLayout(new XmFormLayout("Intro.top=form.top+6,"
				+ "Intro.left=form.left+5," + "Intro.bottom=Intro.top+40,"
				+ "Intro.right=form.right-5," + "DAName1.top=Intro.bottom,"
				+ "DAName1.left=Intro.left," + "DAName1.bottom=DAName1.top+30,"
				+ "DAName1.right=DAName1.left+100," + "DAName2.top=DAName1.bottom,"
				+ "DAName2.left=DAName1.left," + "DAName2.bottom=DAName2.top+30,"
				+ "DAName2.right=DAName1.right," + "DAName3.top=DAName2.bottom,"
				+ "DAName3.left=DAName1.left," + "DAName3.bottom=DAName3.top+30,"
				+ "DAName3.right=DAName1.right," + "ScopeLabel.top=DAName3.bottom,"
				+ "ScopeLabel.left=Intro.left," + "ScopeLabel.bottom=ScopeLabel.top+30,"
				+ "ScopeLabel.right=DAName1.right," + "DAServer1.top=DAName1.top,"
				+ "DAServer1.bottom=DAName1.bottom,"
				+ "DAServer1.left=DAName1.right+10," + "DAServer1.right=Intro.right,"
				+ "DAServer2.top=DAName2.top," + "DAServer2.bottom=DAName2.bottom,"
				+ "DAServer2.left=DAServer1.left," + "DAServer2.right=Intro.right,"
				+ "DAServer3.top=DAName3.top," + "DAServer3.bottom=DAName3.bottom,"
				+ "DAServer3.left=DAServer1.left," + "DAServer3.right=Intro.right,"
				+ "ScopeText.top=DAName3.bottom+2," + "ScopeText.left=DAServer1.left,"
				+ "ScopeText.bottom=ScopeLabel.bottom-2,"
				+ "ScopeText.right=Intro.right," + "MakeDA.left=Intro.left,"
				+ "MakeDA.right=Intro.right," + "MakeDA.top=ScopeLabel.bottom,"
				+ "MakeDA.bottom=MakeDA.top+26," + "MulticastRouting.left=Intro.left,"
				+ "MulticastRouting.right=Intro.right,"
				+ "MulticastRouting.top=MakeDA.bottom,"
				+ "MulticastRouting.bottom=MulticastRouting.top+26,"
				+ "Description.left=Intro.left," + "Description.right=Intro.right,"
				+ "Description.top=MulticastRouting.bottom+4,"
				+ "Description.bottom=form.bottom-5"));
		setOpaque(false);
		// add some descriptions for each component
		intro = new MultiLineLabel(mf.getMessage("NWISLPPage.intro"));
		desc = new MultiLineLabel(mf.getMessage("NWISLPPage.desc"));
		desc.setFont(font);
		desc.setOpaque(false);
		descBox = new DescriptionPanel(mf.getMessage("NWIDNSPage.description"),
				desc);
		descBox.setFont(font);
		// setup components

		makeDA = new JCheckBox(mf.getMessage("NWISLPPage.makeDA"));
		makeDA.setFont(font);
		makeDA.setOpaque(false);
		multicastRouting = new JCheckBox(mf.getMessage("NWISLPPage.multicastRouting"));
		multicastRouting.setFont(font);
		multicastRouting.setOpaque(false);
		daLabel1 = new JLabel(mf.getMessage("NWISLPPage.da1"));
		daLabel1.setFont(font);
		daLabel2 = new JLabel(mf.getMessage("NWISLPPage.da2"));
		daLabel2.setFont(font);
		daLabel3 = new JLabel(mf.getMessage("NWISLPPage.da3"));
		daLabel3.setFont(font);
		scopeLabel = new JLabel(mf.getMessage("NWISLPPage.scopeLabel"));
		scopeLabel.setFont(font);
		da1 = new IPTextField();
		da2 = new IPTextField();
		da3 = new IPTextField();
		scopeList = new JTextField();
		// These keys tie each component to its slot in the layout constraints above.
		add("Intro", intro);
		add("DAName1", daLabel1);
		add("DAName2", daLabel2);
		add("DAName3", daLabel3);
		add("ScopeLabel", scopeLabel);
		add("DAServer1", da1);
		add("DAServer2", da2);
		add("DAServer3", da3);
		add("ScopeText", scopeList);
		add("MakeDA", makeDA);
		add("MulticastRouting", multicastRouting);
		add("Description", descBox);
	}
	
	/**
	 * Only clears initialized, so the next onTop reloads the widgets from nwip and discards
	 * unsaved edits on this page.
	 */
	public boolean onCancel() {
		initialized = false;
		return true;
	}

	/**
	 * Returns false and keeps the page open when any address fails validation. The wait cursor set
	 * first is restored on every return path.
	 */
	public boolean onNext() {
		int rc = -1;
		String addr = null;
		Window currentWin = Driver.getInstance().getPM().getCurrentFrame();
		currentWin.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// get values from this page
		nwip.da1 = null;
		nwip.da2 = null;
		nwip.da3 = null;
		addr = da1.getText();
		if (addr != null && !addr.equals("")) {
			// A nonzero code marks the address invalid. The code is appended to the message key,
			// so code 3 selects the text under NWIProtMainPage.ipAddressError3.
			rc = NWIProtocols.validateIP(addr,null,null,true);
			// valide this address
			if (rc != 0) {
				new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
						mf.getMessage("NWISLPPage.slpTitle"), mf
								.getMessage("NWIProtMainPage.ipAddressError"
										+ rc));
				currentWin.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return false;
			} else {
				nwip.da1 = addr;
			}
		}
		addr = da2.getText();
		if (addr != null && !addr.equals("")) {
			rc = NWIProtocols.validateIP(addr,null,null,true);

			// valide this address
			if (rc != 0) {
				new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
						mf.getMessage("NWISLPPage.slpTitle"), mf
								.getMessage("NWIProtMainPage.ipAddressError"
										+ rc));
				currentWin.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return false;
			} else {
				nwip.da2 = addr;
			}
		}
		addr = da3.getText();
		if (addr != null && !addr.equals("")) {
			rc = NWIProtocols.validateIP(addr,null,null,true);
			// valide this address
			if (rc != 0) {
				new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
						mf.getMessage("NWISLPPage.slpTitle"), mf
								.getMessage("NWIProtMainPage.ipAddressError"
										+ rc));
				currentWin.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return false;
			} else {
				nwip.da3 = addr;
			}
		}
		if (makeDA.isSelected())
			nwip.makeDA = true;
		else
			nwip.makeDA = false;
		if (multicastRouting.isSelected())
			nwip.multicastRouting = true;
		else
			nwip.multicastRouting = false;
		// The scope text is copied as typed, with no validation.
		nwip.slpScopeList = new String(scopeList.getText());
		// After saving, initialized is cleared so the next onTop reloads the widgets from nwip,
		// which the DHCP step may have updated.
		nwip.saveSLPSettings();
		// update this page relative to DHCP configuration
		initialized = false;
		currentWin.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		return true;
	}

	/**
	 * Runs the DHCP step on every call, even when the widgets are not refreshed.
	 */
	public void onTop(boolean localInstall) {
		nwip.storeSLPInfoFromDHCP();
		if (!initialized) {
			makeDA.setSelected(nwip.makeDA);
			multicastRouting.setSelected(nwip.multicastRouting);
			// A null address leaves whatever text the field already holds rather than clearing it.
			if (nwip.da1 != null)
				da1.setText(nwip.da1);
			if (nwip.da2 != null)
				da2.setText(nwip.da2);
			if (nwip.da3 != null)
				da3.setText(nwip.da3);
			scopeList.setText(nwip.slpScopeList);
			// Set only after all widgets are filled, so a later onTop skips this block until
			// onNext or onCancel clears the flag.
			initialized = true;
		}
		// give da1 focus
		da1.requestFocus();
	}
}
