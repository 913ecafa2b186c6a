/*
 * Edits the SNMP descriptive fields and trap target lists held in the shared NWIProtocols object.
 * The constructor copies nwip.hardware, location and contact into text fields. It also turns the
 * IPX and IP trap strings, separated by commas or whitespace, into one address per line placed
 * after an example message. onNext writes everything back and rejoins the trap lines with comma
 * and space. Values are read from nwip only once, in the constructor; onTop just moves focus.
 */
package com.novell.application.install.server;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class NWISnmpPage extends PropertyPanel {
	NWISnmpPage(NWIProtocols NWI) {
		super("", "snmpproperties.html", "snmppage");
		mf = new PropertiesMsgFile(displayLocale,"protocol",null);
		setTitle(mf.getMessage("NWISnmpPage.title") );
		nwip = NWI;
		// The title sits at the top and the SNMP box below it is 120 high. The trap box fills the
		// rest down to the form bottom.
		setLayout(new XmFormLayout("Title.top=form.top+5,"
				+ "Title.left=form.left+5,"
				+ "Title.right=form.right-5,"
				+ "Title.bottom=Title.top+20,"
				+ "Snmpbox.top=Title.bottom,"
				+ "Snmpbox.left=Title.left,"
				+ "Snmpbox.right=Title.right,"
				+ "Snmpbox.bottom=Snmpbox.top+120,"
				+ "Trapbox.top=Snmpbox.bottom+5,"
				+ "Trapbox.left=Title.left,"
				+ "Trapbox.right=Title.right,"
				+ "Trapbox.bottom=form.bottom-5"));
		font = (new ToolKit()).getFont();
		title = new JLabel(mf.getMessage("NWISnmpPage.intro") );
		title.setFont(font);
		add("Title", title);
		snmpBox = new DescriptionPanel(mf.getMessage("NWISnmpPage.infotitle") );
		// Labels form a 150-wide column, and the text fields stretch from its right edge to the
		// box edge, one row per label.
		snmpBox.setLayout(new XmFormLayout("HardwareLabel.top=form.top+5,"
				+ "HardwareLabel.left=form.left+5,"
				+ "HardwareLabel.right=HardwareLabel.left+150,"
				+ "HardwareLabel.bottom=HardwareLabel.top+20,"
				+ "ServerlocLabel.top=HardwareLabel.bottom+5,"
				+ "ServerlocLabel.left=HardwareLabel.left,"
				+ "ServerlocLabel.right=HardwareLabel.right,"
				+ "ServerlocLabel.bottom=ServerlocLabel.top+20,"
				+ "AdminnameLabel.top=ServerlocLabel.bottom+5,"
				+ "AdminnameLabel.left=HardwareLabel.left,"
				+ "AdminnameLabel.right=HardwareLabel.right,"
				+ "AdminnameLabel.bottom=AdminnameLabel.top+20,"
				+ "Hardwaretf.top=HardwareLabel.top,"
				+ "Hardwaretf.left=HardwareLabel.right+5,"
				+ "Hardwaretf.right=form.right-5,"
				+ "Serverloctf.top=Hardwaretf.bottom+5,"
				+ "Serverloctf.left=Hardwaretf.left,"
				+ "Serverloctf.right=Hardwaretf.right,"
				+ "Adminnametf.top=Serverloctf.bottom+5,"
				+ "Adminnametf.left=Hardwaretf.left,"
				+ "Adminnametf.right=Hardwaretf.right"));
		hdlabel = new JLabel(mf.getMessage("NWISnmpPage.hdlabel") );
		hdlabel.setFont(font);
		sllabel = new JLabel(mf.getMessage("NWISnmpPage.sllabel") );
		sllabel.setFont(font);
		adminlabel = new JLabel(mf.getMessage("NWISnmpPage.adminlabel") );
		adminlabel.setFont(font);
		hardwdesc = new JTextField();
		// Seeded once here from nwip; later changes to nwip are not shown unless the page is
		// rebuilt.
		hardwdesc.setText(nwip.hardware);
		serverloc = new JTextField();
		serverloc.setText(nwip.location);
		adminname = new JTextField();
		adminname.setText(nwip.contact);
		snmpBox.add("HardwareLabel", hdlabel);
		snmpBox.add("ServerlocLabel", sllabel);
		snmpBox.add("AdminnameLabel", adminlabel);
		snmpBox.add("Hardwaretf", hardwdesc);
		snmpBox.add("Serverloctf", serverloc);
		snmpBox.add("Adminnametf", adminname);
		trapBox = new DescriptionPanel(mf.getMessage("NWISnmpPage.nodetitle") );
		// The IPX label and area take a 250-wide left column, and the IP ones take the remainder;
		// both areas run down to the box bottom.
		trapBox.setLayout(new XmFormLayout("IPXlabel.top=form.top+5,"
				+ "IPXlabel.left=form.left+5,"
				+ "IPXlabel.right=IPXlabel.left+250,"
				+ "IPXlabel.bottom=IPXlabel.top+15,"
				+ "IPlabel.top=IPXlabel.top,"
				+ "IPlabel.left=IPXlabel.right+10,"
				+ "IPlabel.right=form.right-5,"
				+ "IPlabel.bottom=IPlabel.top+15,"
				+ "IPXtrap.top=IPXlabel.bottom+5,"
				+ "IPXtrap.left=IPXlabel.left,"
				+ "IPXtrap.right=IPXlabel.right,"
				+ "IPXtrap.bottom=form.bottom-5,"
				+ "IPtrap.top=IPlabel.bottom+5,"
				+ "IPtrap.left=IPlabel.left,"
				+ "IPtrap.right=IPlabel.right,"
				+ "IPtrap.bottom=form.bottom-5"));
		ipxlabel = new JLabel(mf.getMessage("NWISnmpPage.ipxlabel") );
		ipxlabel.setFont(font);
		iplabel = new JLabel(mf.getMessage("NWISnmpPage.iplabel") );
		iplabel.setFont(font);
		// The example message is prepended directly to the converted list. On save, textToString
		// drops only those of its words that start with '#'.
		ipxtrap = new JTextArea(mf.getMessage("NWISnmpPage.ipxexample") + stringToText(nwip.ipxtrap));
		iptrap = new JTextArea(mf.getMessage("NWISnmpPage.ipexample") +stringToText(nwip.iptrap));
		paneIPX = new JScrollPane(ipxtrap);
		paneIP = new JScrollPane(iptrap);
		trapBox.add("IPXlabel", ipxlabel);
		trapBox.add("IPlabel", iplabel);
		trapBox.add("IPXtrap", paneIPX);
		trapBox.add("IPtrap", paneIP);
		add("Snmpbox", snmpBox);
		add("Trapbox", trapBox);
	}

	/**
	 * Always returns true; none of the values are validated.
	 */
	public boolean onNext() {
		// store all the strings
		nwip.hardware = hardwdesc.getText();
		nwip.location = serverloc.getText();
		nwip.contact = adminname.getText();
		nwip.ipxtrap = textToString(ipxtrap.getText());
		nwip.iptrap = textToString(iptrap.getText());
		return true;
	}

	public void onTop(boolean localInstall) {
		hardwdesc.requestFocus();
	}

	public String stringToText(String altstring) {
		StringTokenizer sTokens;
		StringBuffer sBuffer;
		String newLine = System.getProperty("line.separator");
		if (altstring != null) {
			sTokens = new StringTokenizer(altstring, "\r\n\t, ");
			sBuffer = new StringBuffer();
			while (sTokens.hasMoreElements()) {
				sBuffer.append(sTokens.nextToken());
				if (sTokens.hasMoreElements())
					sBuffer.append(newLine);
			}
			return sBuffer.toString();
		}
		return new String("");
	}

	public String textToString(String inText) {
		StringTokenizer tokens;
		StringBuffer list;
		if (inText != null) {
			tokens = new StringTokenizer(inText);
			list = new StringBuffer();
			while (tokens.hasMoreElements()) {
				String temptoken = tokens.nextToken();
				if (temptoken.charAt(0) != '#') {
					list.append(temptoken);
					if (tokens.hasMoreElements())
						list.append(", ");
				}
			}
			return list.toString();
		}
		return new String("");
	}

	JLabel title,  hdlabel,  sllabel,  adminlabel;

	JTextField hardwdesc,  serverloc,  adminname;

	DescriptionPanel snmpBox,  trapBox;

	JLabel ipxlabel,  iplabel;

	JTextArea ipxtrap,  iptrap;

	JScrollPane paneIPX,  paneIP;

	/**
	 * Shared protocol settings: the constructor reads, and onNext overwrites, its hardware,
	 * location, contact, ipxtrap and iptrap fields.
	 */
	NWIProtocols nwip;

	PropertiesMsgFile mf;

	InstallLocale displayLocale = new InstallLocale();

	Font font;
}
