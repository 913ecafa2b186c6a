/*
 * A wizard page that collects a host name, a domain, up to three nameserver IP addresses and a
 * "verify host" choice, and copies them to and from an NWIProtocols object. onTop loads the fields
 * from that object once per visit, and the initialized flag guards this. onNext validates each
 * entry, asks the user to confirm when an entry is blank, writes host, domain and nameservers
 * back, and can resolve host.domain to compare it with the server's first IP address. The key
 * listener methods filter what can be typed into the host and domain fields. A dot typed in the
 * host field moves focus to the domain field, and the consumable key fields swallow that
 * keystroke's pressed, released and typed events.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * 
 * UI and Prompt classes for host, domain, and nameserver
 * information.
 *
 *@see NWIProtocols
 *
 */
public class NWIDNSHostPage extends PropertyPanel implements FocusListener,
		KeyListener {

	/**
	 * Labels placed by the form layout under the constraint names given to add().
	 */
	JLabel intro, hostPrompt, domainPrompt, dot, nameserver1Prompt,
			nameserver2Prompt, nameserver3Prompt;

	ToolKit tk;

	Font font;

	JTextField host, domain;

	/**
	 * Exactly three entries, at indexes 0 to 2, matching the Nameserver1 to Nameserver3
	 * constraints; Initnameservers and onNext both assume this count.
	 */
	IPTextField nameservers[];

	JCheckBox verify;

	DescriptionPanel descbox;

	PropertiesMsgFile mf;

	MultiLineLabel help;

	InstallLocale displayLocale;

	NWIProtocols nwip;

	MessageBox box;

	/**
	 * Set once onTop has loaded the fields from nwip, and cleared by onCancel and by leaving
	 * through onNext, so the next visit reloads from nwip; while it is true, returning to the page
	 * keeps what the user typed.
	 */
	private boolean initialized = false;

	/**
	 * Loop counter for the nameserver validation loop in onNext.
	 */
	int nameserverIndex;

	/**
	 * Key code and key char of a keystroke swallowed by deleteChar, kept so the matching
	 * keyReleased and keyTyped events are consumed too; 0 means nothing is pending.
	 */
	private int consumableKeyCode = 0;

	private char consumableKeyChar = 0;

	/**
	 * Builds the message file, title, layout and widgets for the page; nwip is the shared object
	 * that this page reads in onTop and writes in onNext.
	 */
	NWIDNSHostPage(NWIProtocols nwip) {

		super("", "nwidnshostpage.html", "dnspage");

		this.nwip = nwip;

		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale, "protocol", null);

		setTitle(mf.getMessage("NWIDNSPage.title"));

		tk = new ToolKit();
		font = tk.getFont();

		// Set the layout manager for the page
		setLayout(new XmFormLayout(
				"Intro.top=form.top,"
						+ "Intro.left=form.left+5,"
						+ "Intro.bottom=form.top+30,"
						+ "Intro.right=form.right-5,"
						+ "Host.top=Intro.bottom+5,"
						+ "Host.left=Intro.left,"
						+ "Host.bottom=Host.top+30,"
						+ "Host.right=Host.left+98,"
						+ "Domain.top=Host.top,"
						+ "Domain.left=Host.right+10,"
						+ "Domain.bottom=Host.bottom,"
						+ "Domain.right=Domain.left+100,"
						+ "Hosttf.left=Host.left,"
						+ "Hosttf.top=Host.bottom,"
						+ "Hosttf.right=Host.right,"
						+ "Dot.left=Hosttf.right+1,"
						+ "Dot.top=Hosttf.top,"
						+ "Dot.bottom=Hosttf.bottom,"
						+ "Domaintf.left=Dot.right+1,"
						+ "Domaintf.top=Hosttf.top,"
						+ "Domaintf.right=Intro.right,"
						+ "Namelabel1.top=Hosttf.bottom+5,"
						+ "Namelabel1.left=Host.left,"
						+ "Namelabel1.bottom=Namelabel1.top+25,"
						+ "Namelabel1.right=form.left+215,"
						+ "Namelabel2.top=Namelabel1.bottom+5,"
						+ "Namelabel2.left=Host.left,"
						+ "Namelabel2.bottom=Namelabel2.top+25,"
						+ "Namelabel2.right=form.left+215,"
						+ "Namelabel3.top=Namelabel2.bottom+5,"
						+ "Namelabel3.left=Host.left,"
						+ "Namelabel3.bottom=Namelabel3.top+25,"
						+ "Namelabel3.right=form.left+215,"
						+ "Nameserver1.top=Namelabel1.top,"
						+ "Nameserver1.bottom=Namelabel1.bottom,"
						+ "Nameserver1.left=form.left+220,"
						+ "Nameserver1.right=Intro.right,"
						+ "Nameserver2.top=Namelabel2.top,"
						+ "Nameserver2.bottom=Namelabel2.bottom,"
						+ "Nameserver2.left=form.left+220,"
						+ "Nameserver2.right=Intro.right,"
						+ "Nameserver3.top=Namelabel3.top,"
						+ "Nameserver3.bottom=Namelabel3.bottom,"
						+ "Nameserver3.left=form.left+220,"
						+ "Nameserver3.right=Intro.right," + "Verify.left=Host.left,"
						+ "Verify.right=Intro.right,"
						+ "Verify.top=Namelabel3.bottom-5,"
						+ "Verify.bottom=Verify.top+25,"
						+ "Description.left=Host.left,"
						+ "Description.right=Intro.right,"
						+ "Description.top=Verify.bottom+5,"
						+ "Description.bottom=form.bottom-5"));

		// Intro
		intro = new JLabel(mf.getMessage("NWIDNSPage.intro"));
		intro.setFont(font);
		// Each add() key must match a constraint name in the layout string above, for example
		// "Intro", or the layout cannot place the component.
		add("Intro", intro);

		// Host
		hostPrompt = new JLabel(mf.getMessage("NWIDNSPage.host"));
		hostPrompt.setFont(font);
		add("Host", hostPrompt);

		domainPrompt = new JLabel(mf.getMessage("NWIDNSPage.domain"));
		domainPrompt.setFont(font);
		add("Domain", domainPrompt);

		nameserver1Prompt = new JLabel(mf.getMessage("NWIDNSPage.nameserver1"));
		nameserver1Prompt.setFont(font);
		nameserver2Prompt = new JLabel(mf.getMessage("NWIDNSPage.nameserver2"));
		nameserver2Prompt.setFont(font);
		nameserver3Prompt = new JLabel(mf.getMessage("NWIDNSPage.nameserver3"));
		nameserver3Prompt.setFont(font);

		host = new JTextField();
		add("Hosttf", host);
		// The host field gets both focus and key listeners, but only keyPressed acts on it
		// specially; the domain field gets the keyTyped character filter but not the dot-to-domain
		// jump.
		host.addFocusListener(this);
		host.addKeyListener(this);
		dot = new JLabel(".");
		add("Dot", dot);
		domain = new JTextField();
		add("Domaintf", domain);
		domain.addKeyListener(this);

		nameservers = new IPTextField[3];
		nameservers[0] = new IPTextField();
		nameservers[1] = new IPTextField();
		nameservers[2] = new IPTextField();

		// Starts unchecked; onTop overwrites it with nwip.verifyHost on each fresh visit.
		verify = new JCheckBox(mf.getMessage("NWIDNSHostPage.verifyText"),
				false);
		verify.setFont(font);
		verify.setOpaque(false);

		// description box
		help = new MultiLineLabel(mf.getMessage("NWIDNSHostPage.help"));
		((JTextArea) help).setFont(font);
		descbox = new DescriptionPanel(mf.getMessage("NWIDNSPage.description"));
		// The description panel's layout constraints come from the message file, not from a
		// literal string.
		descbox.setLayout(new XmFormLayout(mf
				.getMessage("NWIDNSPage.descriptionc")));
		descbox.add("Text", help);

		// Order of these calls does not set position; the named constraints place each component.
		add("Namelabel1", nameserver1Prompt);
		add("Namelabel2", nameserver2Prompt);
		add("Namelabel3", nameserver3Prompt);
		add("Nameserver1", nameservers[0]);
		add("Nameserver2", nameservers[1]);
		add("Nameserver3", nameservers[2]);
		add("Verify", verify);
		add("Description", descbox);
	}

	public void Initnameservers(String names) {
		System.out.println("in Initnameserver NWIDNSHostPage. nameservers="
				+ names);
		StringTokenizer st;
		int i = 0;

		if (names == null) {
			names = "";
		}
		st = new StringTokenizer(names, "\r\n\t, ");
		// The i <= 2 bound stops after the third field, so extra tokens are ignored.
		while (st.hasMoreElements() && i <= 2) {
			String name = st.nextToken();
			nameservers[i].setText(name);
			i++;
		}
		while (i <= 2) {
			nameservers[i++].setText("");
		}

	}

	/**
	 * Consumes the pressed event and records its code and char so keyReleased and keyTyped can
	 * drop the rest of the same keystroke.
	 */
	private void deleteChar(KeyEvent ev) {
		consumableKeyCode = ev.getKeyCode();
		consumableKeyChar = ev.getKeyChar();
		ev.consume();
	}

	/**
	 * keyPressed passes both the key code and the key char, so a match on either the '.' character
	 * or VK_PERIOD counts as a dot.
	 */
	public boolean dotKey(int keyCode) {
		if (((char) keyCode == '.') || (keyCode == KeyEvent.VK_PERIOD)) {
			return true;
		} else {
			return false;
		}
	}

	// Methods From FocusListener
	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
	}

	// Methods From KeyListener
	public void keyPressed(KeyEvent ev) {
		// In the host field a dot ends the host part: focus moves to the domain field and the dot
		// itself is swallowed. The focus request is queued with invokeLater so it runs after the
		// current key event is handled.
		if (ev.getSource() == host) {
			if (dotKey(ev.getKeyCode()) || dotKey((int) ev.getKeyChar())) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						domain.requestFocus();
					} // run
				});
				deleteChar(ev);
			} // if	  
		}
	}

	/**
	 * Drops the release that matches the recorded code, then clears the code after every release,
	 * so only the next release is checked.
	 */
	public void keyReleased(KeyEvent ev) {
		if (ev.getKeyCode() == consumableKeyCode)
			ev.consume();
		consumableKeyCode = 0;
	}

	public void keyTyped(KeyEvent ev) {
		Object src = ev.getSource();
		// Swallows the typed event of a keystroke recorded by deleteChar, then clears the pending
		// char.
		if (ev.getKeyChar() == consumableKeyChar) {
			ev.consume();
			consumableKeyChar = 0;
		} else if (src == host || src == domain) {
			// Allowed in host and domain: digits, ASCII letters, underscore, hyphen, dot, plus the
			// editing and navigation keys listed. For any other char the code beeps, dispatches a
			// synthetic KEY_TYPED backspace to the same component and consumes the original event.
			if ((ev.getKeyChar() < '0' || ev.getKeyChar() > '9')
					&& (ev.getKeyChar() < 'A' || ev.getKeyChar() > 'Z')
					&& (ev.getKeyChar() < 'a' || ev.getKeyChar() > 'z')
					&& (ev.getKeyChar() != '_') && (ev.getKeyChar() != '-')
					&& (ev.getKeyChar() != '.') && (ev.getKeyCode() != 18)
			// alt
					&& (ev.getKeyCode() != 20)
			// capslock
					&& (ev.getKeyCode() != 17)
			// ctrl
					&& (ev.getKeyChar() != 127)
			// delete
					&& (ev.getKeyCode() != 35)
			// end
					&& (ev.getKeyChar() != 10)
			// enter
					&& (ev.getKeyCode() != 36)
			// home
					&& (ev.getKeyCode() != 37)
			// left
					&& (ev.getKeyCode() != 39)
			// right
					&& (ev.getKeyCode() != 16)
			// shift
					&& (ev.getKeyCode() != 9)
			// tab
					&& (ev.getKeyChar() != 8)) // backspace
			{
				Toolkit.getDefaultToolkit().beep();
				KeyEvent aKey = new KeyEvent(ev.getComponent(),
						KeyEvent.KEY_TYPED, ev.getWhen(), 0, KeyEvent.VK_UNDEFINED, '\b');
				ev.getComponent().dispatchEvent(aKey);
				ev.consume();
			}
		}
	}

	/**
	 * Clearing initialized makes the next visit reload the fields from nwip.
	 */
	public boolean onCancel() {
		initialized = false;
		return true;
	}

	/**
	 * Returns true to leave the page and false to stay. Blank entries are only accepted after the
	 * user confirms a warning box, and answer 1 means continue. noHost, noDomain and noName record
	 * which blanks were accepted and decide the later steps.
	 */
	public boolean onNext() {
		boolean noHost = false;
		boolean noDomain = false;
		boolean noName = false;
		int retCode;
		String tmp;

		// An empty host stores "" in nwip.host and asks for confirmation; any answer other than 1
		// keeps the user on the page.
		tmp = host.getText();
		if ((tmp == null) || (tmp.equals("")) == true) {
			// give warning that no host name is specified
			nwip.host = "";
			MessageBox box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
					mf.getMessage("NWIDNSPage.NoIPTitle"), mf.getMessage(
							"NWIDNSPage.NoIPWarning"), 4, 1);
			retCode = box.display();
			box.dispose();
			if (retCode == 1)
				noHost = true;
			else
				return false;
		} else if ((tmp.charAt(0) == '.')
				|| (tmp.charAt(tmp.length() - 1) == '.')
				|| (tmp.indexOf("..") >= 0)
		) {
			// inform user that it is a wrong host name
			box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
					mf.getMessage("NWIDNSPage.title"), mf
							.getMessage("NWIDNSPage.hostError"));
			// A host that starts or ends with a dot or contains "..", such as "srv." or "a..b",
			// keeps the page open.
			return false;
		}

		else // valid host name given
		{
			nwip.host = host.getText();
		}

		// nwip.domain is cleared before this first setHostName call, so the call works with the
		// host alone; a result of -1 keeps the page open.
		nwip.domain = null;
		// save the host and domain-for use later on when user chooses to
		// verify name
		if (nwip.setHostName() == -1) {
			// host is not valid
			return false;
		}

		tmp = domain.getText();

		// An empty domain asks for confirmation only outside section 2, and only if the host was
		// given. If the host warning was already accepted, the domain blank is accepted without
		// asking. In section 2 neither happens.
		if ((tmp == null) || (tmp.equals("")) == true) {
			// give warning that no domain is specified
			nwip.domain = null;
			if ((tk.getCurrentSection() != 2)) {
				if (!noHost) {
					MessageBox box = new MessageBox(Driver.getInstance().getPM()
							.getCurrentFrame(), mf
							.getMessage("NWIDNSPage.NoIPTitle"), mf
							.getMessage("NWIDNSPage.NoIPWarning"), 4, 1);
					retCode = box.display();
					box.dispose();
					if (retCode == 1)
						noDomain = true;
					else
						return false;
				} // no host
				else
					noDomain = true;
			}
		} // no domain
		else if ((tmp.charAt(0) == '.')
				|| (tmp.charAt(tmp.length() - 1) == '.')
				|| (tmp.indexOf("..") >= 0)
		) {
			// inform user that it is a wrong domain name
			box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
					mf.getMessage("NWIDNSPage.title"), mf
							.getMessage("NWIDNSPage.domainError"));
			// The domain is rejected under the same dot rules as the host.
			return false;
		} else {
			nwip.domain = domain.getText();
		}

		// get the host and domain
		if (noHost == false)
			if ((nwip.setHostName() == -1))
				// host is not valid
				return false;

		// Collects the nameservers as a ", " separated list, which Initnameservers can split back
		// because comma and space are both delimiters.
		StringBuffer nameserverBuf = new StringBuffer();

		for (nameserverIndex = 0; nameserverIndex < 3; ++nameserverIndex) {
			String ipAddress = nameservers[nameserverIndex].getText();

			// check to see if user left any entries blank
			if (ipAddress.equals("")) {
				// User has entered only nameserver1 and not 2 or 3,
				// 2 and not 3 or none at all
				break;
			}

			// A nonzero code picks the message key by appending the code, for example code 3 gives
			// "NWIProtMainPage.ipAddressError3".
			retCode = NWIProtocols.validateIP(ipAddress, null, null, true);

			if (retCode != 0) {
				// The IP address entered was not valid
				box = new MessageBox(Driver.getInstance().getPM()
						.getCurrentFrame(), mf.getMessage("NWIDNSPage.title"),
						mf.getMessage("NWIProtMainPage.ipAddressError"
								+ retCode));
				return false;
			}

			if (nameserverIndex == 0)
				nameserverBuf.append(ipAddress);
			else {
				nameserverBuf.append(", ");
				nameserverBuf.append(ipAddress);
			}
		}

		// With no nameservers outside section 2, the user is asked to confirm only when host and
		// domain were both given; otherwise noName is set silently.
		if (nameserverBuf.toString().equals("") && tk.getCurrentSection() != 2) {
			// no names given: give warning if no nameserver listed
			if ((!noHost) && (!noDomain)) {
				MessageBox box = new MessageBox(Driver.getInstance().getPM()
						.getCurrentFrame(), mf
						.getMessage("NWIDNSPage.NoIPTitle"), mf
						.getMessage("NWIDNSPage.NoIPWarning"), 4, 1);
				retCode = box.display();
				box.dispose();
				if (retCode == 1) {
					noName = true;
				} else
					// user wants to remain in the screen
					return false;
			} // no host and domain
			else
				noName = true;
		} // no name

		// In section 2 a blank list leaves noName false, so an empty string is stored here and
		// saveDNSInfo still runs.
		if (!noName) {

			nwip.nameservers = nameserverBuf.toString();

		}

		if (!noName) {

			nwip.saveDNSInfo();
		}

		// The checkbox state is stored even when no verification is done.
		nwip.verifyHost = verify.isSelected();
		// Verification runs only when host, domain and at least one nameserver were given and the
		// box is ticked.
		if (noHost == false && noDomain == false && noName == false
				&& verify.isSelected() == true) {
			// user wants to verify the host name and all values are given
			String resolvedIPAddress;
			boolean found = false;
			PleaseWaitBox pleaseWaitBox = new PleaseWaitBox(Driver
					.getInstance().getPM().getCurrentFrame(), mf
					.getMessage("Generic.PleaseWait"),
					mf.getMessage("NWIDNSHostPage.WaitVerifyingHostName"));
			resolvedIPAddress = null;
			System.out.println("About to make call to resolve host name of "
					+ nwip.host + "." + nwip.domain);
			try {
				// Resolves host.domain and marks it found only when the resolved address string
				// equals the first entry of the server's IP address list; an empty list leaves
				// found false.
				InetAddress host = InetAddress.getByName(nwip.host + "."
						+ nwip.domain);
				resolvedIPAddress = host.getHostAddress();
				NWIProtocols.writeDebug("It resolved to IP address "
						+ resolvedIPAddress);
				// Compare value with our IP address
				Vector ips = NWIProtocols.getIPAddresses();
				if (!ips.isEmpty()) {
					NWIProtocols.writeDebug("server's IP address is "
							+ ips.elementAt(0));
					if (resolvedIPAddress.equals(ips.elementAt(0))) {
						found = true;
					}
				}
			} catch (UnknownHostException uhex) {
				// An unknown host leaves found false and falls through to the same warning as a
				// mismatch.
				System.out.println("Threw unknown host exception");
			} catch (SecurityException sex) {
				System.out.println("Threw security exception");
				// On a security failure the user gets the lookup warning. Answer 1 leaves the
				// page, and that return comes before the unloadDHCPClnt call below.
				pleaseWaitBox.dispose();
				// Treat this as a failed lookup and let the
				// user continue if they wish.
				MessageBox box = new MessageBox(Driver.getInstance().getPM()
						.getCurrentFrame(), mf
						.getMessage("NWIDNSPage.NoIPTitle"), mf
						.getMessage("NWIDNSPage.HostLookupWarning"), 4, 1);
				int result = box.display();
				box.dispose();
				if (result == 1) {
					initialized = false;
					return true;
				}
				return false;
			} // catch
			pleaseWaitBox.dispose();
			// A failed or mismatched lookup can still be accepted: answer 1 leaves the page and
			// any other answer stays.
			if (!found) {
				MessageBox box = new MessageBox(Driver.getInstance().getPM()
						.getCurrentFrame(), mf
						.getMessage("NWIDNSPage.NoIPTitle"), mf
						.getMessage("NWIDNSPage.HostLookupWarning"), 4, 1);
				int result = box.display();
				box.dispose();
				if (result == 1) {
					initialized = false;
					return true;
				}
				return false;
			}
		}

		// Reached when verification was not requested or the resolved address matched.
		nwip.unloadDHCPClnt();

		initialized = false;
		return true;
	}

	/**
	 * Queues focus to the host field after current event handling. The fields are reloaded from
	 * nwip only on the first visit after a cancel or a successful next.
	 */
	public void onTop(boolean dir) {

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				host.requestFocus();
			} // run
		});
		if (initialized == false) {
			host.setText(nwip.host);
			domain.setText(nwip.domain);
			Initnameservers(nwip.nameservers);
			verify.setSelected(nwip.verifyHost); // get the latest from the
													// module
			initialized = true;
		}
	}

}
