package com.novell.application.install.server;

import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.IPXTextField;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class has been included so that the IPX protocols can be
 * managed easily per frame type.
 * 
 */
public class NWIIPXStruct implements DocumentListener {

	/**
	 * The message file must be loaded first because the panel and title layout specs and all label
	 * texts are read from it.
	 */
	public NWIIPXStruct(String loadline, String frametype) {
		mf = new PropertiesMsgFile(displayLocale, "protocol", null);
		this.loadline = loadline;
		this.frametype = frametype;
		font = (new ToolKit()).getFont();
		enabledcb = new JCheckBox(frametype);
		enabledcb.setFont(font);
		panelc = mf.getMessage("NWIIPXStruct.panelc");
		titlec = mf.getMessage("NWIIPXStruct.titlec");
		detected = false;
		mainpanel = new JPanel();
		mainpanel.setLayout(new GridLayout(1, 1));
		mainpanel.setOpaque(false);
		descBox = new DescriptionPanel(mf
				.getMessage("NWIProtMainPage.desctitle"));
		// The layout spec for this box comes from the message file ("NWIIPXStruct.titlec"), so the
		// constraints can be changed without touching code.
		descBox.setLayout(new XmFormLayout(titlec));
		helptext = new MultiLineLabel(mf.getMessage("NWIIPXStruct.helptext"));
		helptext.setFont(font);
		descBox.add("Panel", helptext);
		centerpanel = new JPanel();
		centerpanel.setLayout(new XmFormLayout(panelc));
		centerpanel.setOpaque(false);
		netaddrtf = new IPXTextField();
		netPrompt = new MultiLineLabel(mf
				.getMessage("NWIProtMainPage.ipxheading1"));
		netPrompt.setFont(font);
		centerpanel.add("DescBox", descBox);
		mainpanel.add(centerpanel);
		// The listener is registered last, so filling in the field during construction never marks
		// the struct as changed.
		netaddrtf.getDocument().addDocumentListener(this);
	}

	/**
	 * document listener callback to detect change of document
	 * 
	 * @param e
	 *            document event
	 */
	public void changedUpdate(DocumentEvent e) {
		// This callback and the insert and remove callbacks below set the dirty flag, and only for
		// the network-address field's document.
		if (e.getDocument().equals(netaddrtf.getDocument()))
			haschanged = true;
	}

	/**
	 * Splits loadline on whitespace and takes the first token whose key is "NAME=" in any case.
	 * For example, "name=lan0_abc" gives "LAN0_ABC". Returns null when no such token exists, and
	 * loadline must not be null.
	 */
	public String getLogicalName() {
		String subtoken;
		StringTokenizer token = new StringTokenizer(loadline);
		while (token.hasMoreTokens()) {
			subtoken = token.nextToken();
			if (subtoken.toUpperCase().startsWith("NAME="))
				return subtoken.substring(5).toUpperCase();
		}
		return null;
	}

	/**
	 * Same lookup as getLogicalName, but the case is kept and the last four characters are
	 * dropped. For example, "NAME=lan0_abc" gives "lan0". A value shorter than four characters
	 * throws StringIndexOutOfBoundsException.
	 */
	public String getName() {
		String subtoken;
		StringTokenizer token = new StringTokenizer(loadline);
		while (token.hasMoreTokens()) {
			subtoken = token.nextToken();
			if (subtoken.toUpperCase().startsWith("NAME=")) {
				String NAME = subtoken.substring(5);
				return NAME.substring(0, NAME.length() - 4);
			}
		}
		return null;
	}

	/**
	 * returns the dirty state of the document
	 * 
	 * @return dirty state of the document
	 */
	public boolean hasChanged() {
		return haschanged;
	}

	/**
	 * document listener callback
	 * 
	 * @param event
	 *            containing document object which has insert
	 */
	public void insertUpdate(DocumentEvent event) {
		if (event.getDocument().equals(netaddrtf.getDocument()))
			haschanged = true;
	}

	/**
	 * Accessor methods to determine whether the frame is bound to a logical NIC
	 * 
	 */
	public boolean isBound() {
		return bound;
	}

	public boolean isChangeable() {
		return changeable;
	}

	/**
	 * Accessor methods to determine whether frame was detected
	 * 
	 */
	public boolean isDetected() {
		return detected;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * document listener callback
	 * 
	 * @param event
	 *            containing document object which has removed content
	 */
	public void removeUpdate(DocumentEvent event) {
		if (event.getDocument().equals(netaddrtf.getDocument()))
			haschanged = true;
	}

	/**
	 * resets the dirty state of the document
	 * 
	 */
	public void resetChangedFlag() {
		haschanged = false;
	}

	/**
	 * Accessor methods to set if frame is bound to a logical NIC
	 * 
	 */
	public void setBound(boolean b) {
		bound = b;
	}

	public void setChangeable(boolean b) {
		changeable = b;
	}

	/**
	 * set the document's dirty state
	 * 
	 * @param changed
	 *            new state for the dirty flag
	 */
	public void setChangedFlag(boolean changed) {
		haschanged = changed;
	}

	/**
	 * Fills the field with netaddr. Filling the field is no user edit, so the changed flag is
	 * kept.
	 */
	public void showNetaddr() {
		boolean changed = haschanged;
		netaddrtf.setText(netaddr);
		haschanged = changed;
	}

	/**
	 * Accessor methods to set whether frame was detected
	 * 
	 */
	public void setDetected(boolean detect) {
		detected = detect;
	}

	public void setEnabled(boolean b) {
		enabled = b;
	}

	/**
	 * Accessor methods to set whether frame was detected new install
	 * 
	 */
	public void setwasDetected(boolean detect) {
		wasdetected = detect;
	}

	/**
	 * Accessor methods to determine whether frame was detected new install
	 * 
	 */
	public boolean wasDetected() {
		return wasdetected;
	}

	public JCheckBox enabledcb;

	public boolean enabled;

	public IPXTextField netaddrtf;

	public String netaddr;

	private boolean detected, wasdetected;

	public String frametype;

	public String loadline;

	public String bindline;

	private boolean bound = false;

	private boolean changeable = true;

	private boolean haschanged = false;

	PropertiesMsgFile mf;

	// Construct IPX exclusive panel.
	public JPanel mainpanel;

	public JPanel centerpanel;

	MultiLineLabel helptext;

	MultiLineLabel netPrompt;

	DescriptionPanel descBox;

	String panelc;

	String titlec;

	InstallLocale displayLocale = new InstallLocale();

	public String oldlogicalname;

	private DocumentListener doclistener;

	Font font;
}
