/*
 * Builds and runs a wizard page of ten service checkboxes in a 5x2 grid, each paired with a label,
 * plus Check All and Clear All buttons and a description box. The constructor lays the page out
 * through createExceptionList, disabling checkboxes that the selected firewall option or VPN
 * license does not allow. While the user works, mouse and focus events route through
 * setDescription to show text for the service under the pointer or holding focus. onNext copies
 * each checkbox into a static BMTest enable flag, decides whether the volume, mail and ACL screens
 * are displayable, and pops up warnings. Index order must agree across serviceNames, the
 * description array and onNext's flag mapping.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/*
This class controls the Exception List (filter) Screen
*/
public class IPConfigurationUItwo  extends PropertyPanel 
				implements ActionListener, ItemListener, KeyListener, 
				MouseListener, ListSelectionListener, 
				TableModelListener, FocusListener 
{
	/**
	 * BMTest node whose mail and ACL display flags, selectedAcl and newVolInitFailed fields onNext
	 * reads and writes.
	 */
	BMTest productNode;
	boolean failedNDS = false;
	boolean dontDoSaveSettings = false;

	/**
	 * The checkbox, label and row-panel arrays are parallel, indexed 0..9 in message-key order:
	 * http, ftp, mail, news, realaudio, dns, httptrans, telnettrans, vpn, ippktflt.
	 */
	private JCheckBox[] serviceCheckBoxes;
	private JScrollPane scrollBar;
	private JScrollPane gridScroll;
	private MultiLineLabel[] allserviceLabels;
	private MultiLineLabel serviceDescription;
	private JPanel[] servicelistPanel;
	private JPanel titleGrid; 
	private JPanel gridWrapper;
	private JPanel grid;
	private DescriptionPanel bottomDescriptionBox;
	private FeButton CheckAllButton;
	private FeButton ClearAllButton;
	/**
	 * Pixels scrolled per unit step in both the grid and description scroll panes.
	 */
	private static final int SCROLL_INCREMENT = 28;
	/**
	 * Static, so it is shared by all instances and replaced each time createExceptionList runs.
	 */
	static MultiLineLabel descriptionLabel;

	private int Http=0;
	private int Ftp=0;
	private int Mail=0;
	private int News=0;
	private int realAu=0;
	private int dns=0;
	private int Httptr=0;
	private int telnetTr=0;
	private int vpn=0;
	private int IPPktFlt=0;

	PleaseWaitBox pwb = null;
	PleaseWaitBox pwbx = null;

	static String bmMsgFile = "bm";
	/**
	 * Field initializers run after super() but before the rest of the constructor body, so mf is
	 * ready when createExceptionList is called.
	 */
	PropertiesMsgFile mf = new PropertiesMsgFile(
				Driver.getInstance().getLocale(), bmMsgFile, null);


	public IPConfigurationUItwo(BMTest productNode, String productName, 
			String s0, String s1, String s2) 
	{
		super(s0, s1, s2);

		this.productNode = productNode;	


//		For the "please wait"



		ToolKit toolkit = new ToolKit();
		toolkit.getFont();
		// The wait box is created and then disposed straight away by the block below, so it is at
		// most briefly on screen.
		pwb = new PleaseWaitBox((mf.getMessage(
								"IPMsg.checkInterface")));
		if (pwb != null)
		{
			pwb.dispose();
			pwb = null;
		}
		createExceptionList(mf);

	}

//this function loads the panel on screen	
	public void createExceptionList(PropertiesMsgFile mf)
	{
//Title
		titleGrid = new JPanel();
		titleGrid.setBorder(new EtchedBorder());
		titleGrid.setFont(font);

		descriptionLabel = new MultiLineLabel(
				(mf.getMessage("FILTER.msg"))); //l10n
		descriptionLabel.setSize(300, 30);

		titleGrid.add(descriptionLabel);

		JLabel enableLabel = new JLabel((mf.getMessage("FILTER.enable"))); //l10n
		enableLabel.setFont(font);

//Service Grid
		String[] serviceNames = {			
				mf.getMessage("FILTER.http"),
				mf.getMessage("FILTER.ftp"),
				mf.getMessage("FILTER.mail"),
				mf.getMessage("FILTER.news"),
				mf.getMessage("FILTER.realaudio"),
				mf.getMessage("FILTER.dns"),
				mf.getMessage("FILTER.httptrans"),
				mf.getMessage("FILTER.telnettrans"),
				mf.getMessage("FILTER.vpn"),
				mf.getMessage("FILTER.ippktflt")};

		gridWrapper = new JPanel();
		gridWrapper.setBorder(new EtchedBorder());
		gridWrapper.setFont(font);

// Draw the exception list
		grid = new JPanel(new GridLayout(5, 2, 0, 0));
		// Ten entries to match serviceNames and the 5 rows by 2 columns of the grid; the other
		// methods hard-code the same count of 10.
		int total = 10;
		servicelistPanel = new JPanel[total];
		serviceCheckBoxes = new JCheckBox[total];
		allserviceLabels = new MultiLineLabel[total];

		for (int j = 0; j < total ; j++) 
		{
			servicelistPanel[j] = new JPanel();

			serviceCheckBoxes[j] = new JCheckBox();
			// Every box starts unchecked; earlier BMTest enable flags are not read back into the
			// page here.
			serviceCheckBoxes[j].setSelected(false);
			// Checkboxes and labels send mouse, key and focus events to this panel, which is how
			// mouseEntered and focusGained can update the description.
			serviceCheckBoxes[j].addMouseListener(this);
			serviceCheckBoxes[j].addKeyListener(this);
			serviceCheckBoxes[j].addFocusListener(this);

			allserviceLabels[j] = new MultiLineLabel(serviceNames[j]);
			allserviceLabels[j].setSize(150, 30);
			allserviceLabels[j].setFont(font);
			allserviceLabels[j].addMouseListener(this);
			allserviceLabels[j].addKeyListener(this);
			allserviceLabels[j].addFocusListener(this);

			servicelistPanel[j].add(serviceCheckBoxes[j]);
			servicelistPanel[j].add(allserviceLabels[j]);

			grid.add(servicelistPanel[j]);
		}

		// Indices 0-7 are the proxy services; without a selected firewall they cannot be checked
		// by the user or by Check All.
		if (!BMTest.selectedFirewall) 
		// disable  
		// filter-http, filter-ftp, filter-mail, filter-news, 
		// filter_realAudio, filter-dns, filter-http-trans, filter-tel-trans 
		{
			for (int i = 0; i < 8; i++)
				serviceCheckBoxes[i].setEnabled(false);
		}

		// Index 9, the IP packet filter, is left enabled in every case here.
		if (!BMLicenseConfiguration.vpn) 
		{	// disable filter-vpn
			serviceCheckBoxes[8].setEnabled(false);
		}

		gridWrapper.add(grid);
		gridScroll = new JScrollPane(gridWrapper);
		gridScroll.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		gridScroll.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);


//check all and clear all buttons
		CheckAllButton = new FeButton(mf.getMessage("CheckAll")); //l10n
		ClearAllButton = new FeButton(mf.getMessage("ClearAll")); //l10n

		CheckAllButton.addActionListener(this);
		// Only Check All registers for focus; when it gains focus, setDescription sees a source
		// that is neither checkbox nor label, so it clears all label borders.
		CheckAllButton.addFocusListener(this);
		CheckAllButton.setFont(font);

		ClearAllButton.addActionListener(this);
		ClearAllButton.setFont(font);

//Description Box
		bottomDescriptionBox = new DescriptionPanel(
				mf.getMessage("FILTER.description")); 
		bottomDescriptionBox.setFont(font);
		// Keeps the panel's existing border and adds 15 pixels of empty space inside it on the
		// right.
		Border buttonBorder = bottomDescriptionBox.getBorder();
		Border emptyBorder = BorderFactory.createEmptyBorder(0, 0, 0, 15);
		bottomDescriptionBox.setBorder(
				new CompoundBorder(buttonBorder, emptyBorder));

		scrollBar = new JScrollPane(bottomDescriptionBox);
		scrollBar.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		scrollBar.setVerticalScrollBarPolicy(
				scrollBar.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollBar.setHorizontalScrollBarPolicy(
				scrollBar.HORIZONTAL_SCROLLBAR_NEVER);

//setting description label
		serviceDescription = new MultiLineLabel();
		serviceDescription.setSize(300, 30);

//Adding to the Screen
		setLayout(new XmFormLayout(
					mf.getMessage("FilterException.LayoutConstraints"))); //l10n

		bottomDescriptionBox.setLayout(new BorderLayout(0,0));

		// These constraint names must match those in the FilterException.LayoutConstraints message
		// string, or the XmFormLayout cannot place the parts.
		add("TopdescriptionBox",titleGrid);
		add("Enable_mark",enableLabel);
		add("GridWrapper",gridScroll);
		add("checkall",CheckAllButton);
		add("clearall",ClearAllButton);

		add("BottomdescriptionBox", scrollBar);
		// setDescription later changes only this label's text.
		bottomDescriptionBox.add(serviceDescription, BorderLayout.CENTER);
	}

	/**
	 * If the title equals the localized error title, title and message are treated as ready-made
	 * text and shown with type arguments 3,3; otherwise both are message keys looked up here and
	 * shown with 3,1.
	 */
	protected void popUpInstallInfo(String title, String message) 
	{
		Object oo = null;

		ToolKit toolkit = new ToolKit();
		PropertiesMsgFile mf = new PropertiesMsgFile(
				Driver.getInstance().getLocale(), bmMsgFile, null);

		WizardFrame ui = toolkit.getDriverUI();
		JFrame fr;

		// Without a driver wizard frame, a new JFrame serves as the message box owner.
		if (ui == null) 
			fr = new JFrame();
		else 
			fr = ui;

		if (title.equals(mf.getMessage("BorderManager.error")) ) 
		{
			MessageBox mb = new MessageBox(fr, title, message, 3, 3);
		} 
		else 
		{
			MessageBox mb = new MessageBox(fr, 
				mf.getMessage(title), mf.getMessage(message), 3, 1);
		}
	}

	public boolean onNext() 
	{
		int anyProxy = 0;
		int needVolume = 0;
		int i = 0;

		// HTTP, FTP and HTTP transparent are the services that set needVolume.
		if ((serviceCheckBoxes[0].isSelected()) || 
				(serviceCheckBoxes[1].isSelected()) || 
				(serviceCheckBoxes[6].isSelected()) )
		{
			needVolume = 1;
		}

		// On OS 6.5 or any later 6.x, with one of those services checked, the volume screen is
		// made displayable and needVolume cleared unless volume init failed. Example: on OS 5.1
		// with HTTP checked, needVolume stays 1, the volume screen is hidden and the cache volume
		// suggestion appears below.
		if ((BMLicenseConfiguration.os_version.getMajor() == 6) && 
			(BMLicenseConfiguration.os_version.getMinor() >= 5) && 
			((serviceCheckBoxes[0].isSelected()) || 
				(serviceCheckBoxes[1].isSelected()) || 
				(serviceCheckBoxes[6].isSelected())))
		{

// The volume creation screen is shown when Http, Ftp or HTTP trans is chosen
// on OS version 6.5 or later 6.x
			System.out.println("We should show Volume Creation Screen");
			
			BMTest.volDoDisplay();
			
			// On a failed volume init, an error box is shown, needVolume is kept, and the screen
			// is hidden again, so the suggestion below still appears.
			if(productNode.newVolInitFailed)
			{
				popUpInstallInfo(mf.getMessage("BorderManager.error"), 
						mf.getMessage("IPMsg.newVolInitFailed"));
				needVolume = 1;
				System.out.println("NewVol.newVolInit() returned false : Making Volume Creation Screen undisplayable");
				BMTest.volDoNotDisplay();
			}
			else
			{
				needVolume = 0;
			}
		}
		else 
		{
			System.out.println("Making Volume Creation Screen undisplayable");
			BMTest.volDoNotDisplay();
		}

		// Nonzero only when a caching service is checked and the volume screen will not be shown.
		if (needVolume != 0) 
		{
			popUpInstallInfo ("BorderManager.cacheVolsuggest", 
					"BorderManager.cacheVolMsg");
		}

		if (serviceCheckBoxes[0].isSelected()) 
		{
			BMTest.enable_http_proxy = true;
			// anyProxy is set only for indices 0-7; VPN and the packet filter do not count toward
			// it.
			anyProxy = 1;
		} 
		else 
		{
			BMTest.enable_http_proxy = false;
		}

		if (serviceCheckBoxes[1].isSelected()) 
		{
			BMTest.enable_ftp_proxy = true;
			anyProxy = 1;
		} 
		else 
		{
			BMTest.enable_ftp_proxy = false;
		}

		if (serviceCheckBoxes[2].isSelected()) 
		{
			BMTest.enable_mail_proxy = true;
			anyProxy = 1;
			// Mail display state is kept both on the node and through BMTest's static calls; both
			// are updated together in each branch.
			productNode.setMailDontDisplay(false);
			BMTest.mailDoDisplay();
		} 
		else 
		{
			System.out.println("mail not selected");
			productNode.setMailDontDisplay(true);
			BMTest.mailDoNotDisplay();
			BMTest.enable_mail_proxy = false;
		}

		if (serviceCheckBoxes[3].isSelected()) 
		{
			BMTest.enable_news_proxy = true;
			anyProxy = 1;
		} 
		else 
		{
			BMTest.enable_news_proxy = false;
		}

		if (serviceCheckBoxes[4].isSelected()) 
		{
			BMTest.enable_rtsp_proxy = true;
			anyProxy = 1;
		} 
		else 
		{
			BMTest.enable_rtsp_proxy = false;
		}

		if (serviceCheckBoxes[5].isSelected()) 
		{
			BMTest.enable_dns_proxy = true;
			anyProxy = 1;
		} 
		else 
		{
			BMTest.enable_dns_proxy = false;
		}

		if (serviceCheckBoxes[6].isSelected()) 
		{
			BMTest.enable_httptrans_proxy = true;
			anyProxy = 1;
		} 
		else 
		{
			BMTest.enable_httptrans_proxy = false;
		}

		if (serviceCheckBoxes[7].isSelected()) 
		{
			BMTest.enable_telnettr_proxy = true;
			anyProxy = 1;
		} 
		else 
		{
			BMTest.enable_telnettr_proxy = false;
		}

		if (serviceCheckBoxes[8].isSelected()) 
		{
			BMTest.enable_vpn_proxy = true;
		} 
		else 
		{
			BMTest.enable_vpn_proxy = false;
		}

// IP Pkt Filtering
		if (serviceCheckBoxes[9].isSelected()) 
		{
			// Without a public interface, the filter is turned off even though its box is checked,
			// and a warning says why.
			if (BMTest.noInterfacePublic) 
			{
				BMTest.enable_ip_pkt_filter = false;
				popUpInstallInfo ("BorderManager.warning", 
						"IPMsg.noPublicInterface");
			} 
			else 
			{
				BMTest.enable_ip_pkt_filter = true;


				// Advisory for 1 or more Public Interfaces.

				if (BMTest.interfaceV.size() == 1) 
				{
					popUpInstallInfo ("BorderManager.warning",
							"IPMsg.OneInterfaceText");
				} 
				else 
				{
					popUpInstallInfo ("BorderManager.warning",
							"IPMsg.IPPktFltWarning");
				}
			}
		} 
		else 
		{
			BMTest.enable_ip_pkt_filter = false;
		}
		System.out.println(
			"From IPConfigurationUItwo.onNext - noInterfacePrivate = " + 
			BMTest.noInterfacePrivate);

		// Proxy services need a private interface, so the user is warned when none was found.
		if ((anyProxy != 0) && BMTest.noInterfacePrivate) 
		{
			popUpInstallInfo ("BorderManager.warning", 
					"IPMsg.noPrivateInterface");
		}

		// When no proxy is selected and the ACL screen is shown, it is hidden and selectedAcl
		// cleared. Both branches require the flag to be false, so after it is set to true here a
		// later pass with a proxy checked does not call aclDoDisplay.
		if (anyProxy == 0) 
		{
			if (productNode.getAclDontDisplay() == false) 
			{
				BMTest.aclDoNotDisplay();
				productNode.setAclDontDisplay(true);
				productNode.selectedAcl = false;
			}
		} 
		else 
		{
			if (productNode.getAclDontDisplay() == false) 
			{
				BMTest.aclDoDisplay();
				System.out.println("IPC2.onNext - calling aclDoDisplay");
			}
		}

		// Clears the focus highlight from every label before leaving the page.
		for (i = 0; i < 10; i++)
			allserviceLabels[i].setBorder(new EmptyBorder(1, 1, 1, 1));

		// Returns false after an error box when IPPktFlt is nonzero; otherwise onNext returns
		// true.
		if (IPPktFlt != 0) 
		{ // Open MessageBox for Err
			popUpInstallInfo (mf.getMessage("BorderManager.error"), 
					mf.getMessage("ErrorMsg.failedaddFilterDialog"));

			return false;
		}

		return true;
	}

	/**
	 * Going back only clears label highlights; the checkbox state and BMTest flags are left as
	 * they are.
	 */
	public boolean onBack() 
	{
		int i;
		for (i = 0; i < 10; i++)
			allserviceLabels[i].setBorder(new EmptyBorder(1, 1, 1, 1));

		return true;
	}

	protected void writeToNiLog(String str) 
	{
		int severity = 1;

		Driver.getInstance().getLogFile().writeLogFile(this, severity, 0, str);
	}

	public void itemStateChanged(ItemEvent ie) 
	{
		Object source = ie.getSource();
	}

	/**
	 * Hovering over a checkbox or label shows that service's description.
	 */
	public void mouseEntered(MouseEvent me) 
	{
		Object source = me.getSource();
		setDescription(source);
	}

	public void mouseExited(MouseEvent me) 
	{}

	public void mouseClicked(MouseEvent me) 
	{}

	public void mousePressed(MouseEvent me) 
	{}

	public void mouseReleased(MouseEvent me) 
	{}

	public void tableChanged(TableModelEvent tme) 
	{
		TableModel tm = (TableModel) tme.getSource();
	}

	public void valueChanged(ListSelectionEvent lse) 
	{}

	/**
	 * Only enabled boxes change, so disabled services stay unchecked. Example: with no firewall
	 * and no VPN license, Check All selects only index 9.
	 */
	public void actionPerformed(ActionEvent ae) 
	{		
		Object source = ae.getSource();
		if (source == CheckAllButton) 
		{
			int i =0;
			for (i = 0; i < 10; i++)
				if (serviceCheckBoxes[i].isEnabled()) 
					serviceCheckBoxes[i].setSelected(true);

			return;
		} 
		else
		if (source == ClearAllButton) 
		{
			int i =0;
			for (i = 0; i < 10; i++)
				if (serviceCheckBoxes[i].isEnabled()) 
					serviceCheckBoxes[i].setSelected(false);

			return;
		}
	}

	/**
	 * The label in the focused checkbox's row gets a 1-pixel colored border and the rest get an
	 * empty 1-pixel border, so the layout size stays the same.
	 */
	public void focusGained(FocusEvent fe) 
	{
		int item;
		for (item = 0; item < 10; item++) 
		{
			if (fe.getSource() == serviceCheckBoxes[item]) 
			{
				allserviceLabels[item].requestFocus();
				allserviceLabels[item].setBorder(new LineBorder(
						new Color(70, 25, 200), 1));
			} 
			else 
			{
				allserviceLabels[item].setBorder(new EmptyBorder(1, 1, 1, 1));
			}
		}
		setDescription(fe.getSource());
	}

	public void focusLost(FocusEvent fe) 
	{}

	/**
	 * The description texts are looked up again on each call, in the same index order as the
	 * checkboxes.
	 */
	private void setDescription(Object objX) 
	{
		String[] serviceDescriptionText = {	
			mf.getMessage("FILTER.httpDescription"),
			mf.getMessage("FILTER.ftpDescription"),
			mf.getMessage("FILTER.mailDescription"),
			mf.getMessage("FILTER.newsDescription"),
			mf.getMessage("FILTER.realaudioDescription"),
			mf.getMessage("FILTER.dnsDescription"),
			mf.getMessage("FILTER.httptransDescription"),
			mf.getMessage("FILTER.telnettransDescription"),
			mf.getMessage("FILTER.vpnDescription"),					
			mf.getMessage("FILTER.ippktfltDescription") };

		int j;
		// A source that is neither a checkbox nor a label, such as the Check All button, clears
		// all highlights and leaves the shown text unchanged.
		if ((!(objX instanceof JCheckBox)) && (!(objX instanceof MultiLineLabel))) 
		{
			for (j = 0; j < 10; j++) 
			{
				allserviceLabels[j].setBorder( new EmptyBorder(1, 1, 1, 1));
			}
			return;
		} 

		// Matching is by reference against both parallel arrays, so the checkbox and the label of
		// a row show the same text.
		if ((objX == serviceCheckBoxes[0]) || (objX == allserviceLabels[0])) 
		{
			j = 0;
		} 
		else 
		if ((objX == serviceCheckBoxes[1]) || (objX == allserviceLabels[1])) 
		{
			j = 1;
		} 
		else 
		if ((objX == serviceCheckBoxes[2]) || (objX == allserviceLabels[2])) 
		{
			j = 2;
		} 
		else 
		if ((objX == serviceCheckBoxes[3]) || (objX == allserviceLabels[3])) 
		{
			j = 3;
		} 
		else 
		if ((objX == serviceCheckBoxes[4]) || (objX == allserviceLabels[4])) 
		{
			j = 4;
		} 
		else 
		if ((objX == serviceCheckBoxes[5]) || (objX == allserviceLabels[5])) 
		{
			j = 5;
		} 
		else 
		if ((objX == serviceCheckBoxes[6]) || (objX == allserviceLabels[6])) 
		{
			j = 6;
		} 
		else 
		if ((objX == serviceCheckBoxes[7]) || (objX == allserviceLabels[7])) 
		{
			j = 7;
		} 
		else 
		if ((objX == serviceCheckBoxes[8]) || (objX == allserviceLabels[8])) 
		{
			j = 8;
		} 
		else 
		{
			// Any other checkbox or label source falls through to index 9, the packet filter
			// description.
			j = 9;
		}

		serviceDescription.setText(serviceDescriptionText[j]);
	}
}
