package com.novell.application.installwizard;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.installwizard.ui.NWizard;
import com.novell.application.servman.admin.ssp.classes.common.NFileChooser;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Wizard page that collects the web component choices and install path, then derives the Tomcat,
 * webapps and eMFrame paths that go into the response file. Those derived paths are set only by a
 * successful nextPage.
 */
public class WebComponentsPage extends ZFSInstallWizardPage
	implements ActionListener, KeyListener
{
	private ZFSInstallWizard	m_wizard;
	private JCheckBox			m_installEMFrameCheckBox;
	private JCheckBox			m_installRConXCheckBox;
	private JButton				m_browse;
	private JTextField			m_webPath;
	private JLabel				m_servletGatewayLabel;
	private String				m_tomcatPath;
	private String				m_webappsPath;
	private String				m_eMFramePath;
	private	Server				m_server;
	private boolean				m_layoutComplete = false;


	/**
	 * Constructor; the page's components are laid out when it is first activated
	 * 
	 */
	public WebComponentsPage(ZFSInstallWizard wizard)
	{
		super(wizard);
		m_wizard = wizard;
	}

	/**
	 * When the wizard is not doing a web install, the page is skipped by returning the next page
	 * number.
	 */
	public int onActivate(int direction)
	{
		if (!m_wizard.webInstall())
		{
			return m_pageNumber + 1;
		}

		m_wizard.setHelpButton(true);

		// Build the layout (only done once)
		if (direction == 0)
		{
			// A direction of 0 builds the controls; layoutControls itself guards against building
			// them twice.
			layoutControls();
		}

		validateState();
		m_webPath.requestFocus();
		return super.onActivate(direction);
	}

	public String getHelpName()
	{
		return "webcomponentspage";
	}

	private void layoutControls()
	{
		// Controls are created only once. Before that the control fields are null, which is why
		// pageDataUpdated checks the same flag.
		if (m_layoutComplete)
			return;

		m_layoutComplete = true;
		setLayout(new BorderLayout(1, 10));
		m_servletGatewayLabel = new JLabel();
		m_webPath = new JTextField();
		m_browse = new BrowseButton();
		Loc.setText(m_servletGatewayLabel, m_webPath, Res.getString("SERVER_GATEWAY_PATH"));

		m_installEMFrameCheckBox = new JCheckBox();
		Loc.setText(m_installEMFrameCheckBox, Res.getString("INSTALL_EMFRAME"));

		m_installRConXCheckBox = new JCheckBox();
		Loc.setText(m_installRConXCheckBox, Res.getString("INSTALL_RCONX"));

		// Put all the components that will be visible in the appropriate panels
		JPanel chxPanel = new JPanel(new BorderLayout(17, 3));
		chxPanel.add(new DescriptionText(
			Res.getString("INSTALL_WEB_COMPONENTS"), getBackground()), BorderLayout.NORTH);
		chxPanel.add(m_installEMFrameCheckBox, BorderLayout.CENTER);
		chxPanel.add(new JLabel(""), BorderLayout.WEST);

		JPanel rcPanel = new JPanel(new BorderLayout(17, 3));
		rcPanel.add(new DescriptionText(
			Res.getString("INSTALL_RC_DESCRIPTION"), getBackground()), BorderLayout.NORTH);
		rcPanel.add(m_installRConXCheckBox, BorderLayout.CENTER);
		rcPanel.add(new JLabel(""), BorderLayout.WEST);

		JPanel gapPanel = new JPanel(new BorderLayout(7, 5));
		gapPanel.add(m_servletGatewayLabel, BorderLayout.NORTH);
		JLabel same = new JLabel("");
		same.setPreferredSize(new Dimension(10, 0));
		gapPanel.add(same, BorderLayout.WEST);
		gapPanel.add(m_webPath, BorderLayout.CENTER);
		gapPanel.add(m_browse, BorderLayout.EAST);

		JPanel outPanel = new JPanel(new BorderLayout(5, 9));
		outPanel.add(chxPanel, BorderLayout.NORTH);
		outPanel.add(rcPanel, BorderLayout.CENTER);
		outPanel.add(gapPanel, BorderLayout.SOUTH);

		JPanel buttonPanel = new JPanel(new BorderLayout(5, 5));
		buttonPanel.add(outPanel, BorderLayout.NORTH);
		buttonPanel.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.RAISED), new EmptyBorder(7, 9, 7, 9)));

		JPanel top = new JPanel(new BorderLayout(0,  7));
		DescriptionText desc = new DescriptionText(Res.getString("WEB_COMP_DESCRIPTION"), getBackground());
		desc.setFont(desc.getFont().deriveFont(Font.BOLD));
		top.add(desc, BorderLayout.NORTH);
		top.add(buttonPanel, BorderLayout.SOUTH);

		add(top, BorderLayout.NORTH);

		// Start with the default selected components.
		m_installEMFrameCheckBox.setSelected(true);
		m_installRConXCheckBox.setSelected(true);

		// Listen for the button clicks
		m_installRConXCheckBox.addActionListener(this);
		m_installEMFrameCheckBox.addActionListener(this);
		m_browse.addActionListener(this);
		m_webPath.addKeyListener(this);

		m_webPath.requestFocus();
		// Loads the stored XML values, so they override the defaults selected just above.
		pageDataUpdated();
	}

	/** Sets all the CheckBox initial values to the installation defaults stored in the XML file */
	protected void pageDataUpdated()
	{
		// The controls do not exist until the page is first laid out.
		if (m_layoutComplete)
		{
			// Only an explicit "N" clears a box, so a missing element leaves both components
			// selected.
			m_installEMFrameCheckBox.setSelected(!"N".equals(m_pageData.getChildText("INSTALL_WEB_MAN")));
			m_installRConXCheckBox.setSelected(!"N".equals(m_pageData.getChildText("INSTALL_WEB_PROXY")));
			m_webPath.setText(m_pageData.getChildText("INSTALL_WEB_PATH"));
		}
	}

	/** Stores the current CheckBox selections in the installation XML file */
	protected void saveXMLData()
	{
		boolean b;
		b = false;
		b = false;

		InstallConstants.setXMLValue(m_pageData, "INSTALL_WEB_MAN", new Boolean(m_installEMFrameCheckBox.isSelected()));
		InstallConstants.setXMLValue(m_pageData, "INSTALL_WEB_PROXY", new Boolean(m_installRConXCheckBox.isSelected()));
		String s = m_webPath.getText().trim();
		// A bare drive such as "G:" is stored as "G:\" so it names the drive root.
		if (s.endsWith(":"))
		{
			s = s + '\\';
		}
		InstallConstants.setXMLValue(m_pageData, "INSTALL_WEB_PATH", s);
	}

	/**
	* Called when the Next Button on the wizard is clicked.
	* <P>Validates the entered web path and, if eMFrame was selected, the installed eMFrame version.
	* @return int -- the page number of the Summary page, or -1 if the entered data is not valid
	*/
	public int nextPage()
	{
		int page = -1;
		boolean success = true;

		// Get the data entered in the page
		saveXMLData();

		if (installWebComponents())
		{
			// See if the selected path is OK. If it is, set all the paths, else don't move on to next page
			m_server = Server.createMappedDriveServer(getWebPath());
			// A null server keeps the user on this page; this method shows no dialog in that case.
			if (m_server != null)
			{
				String relativePath;
				String webPath;
				webPath = getWebPath();
				m_tomcatPath = m_server.getWebPath();
				// Maps the entered drive path onto the server's own web path. For example, server
				// path "VOL1:\" plus entry "G:\tomcat" gives "VOL1:\tomcat". Server path "VOL1:"
				// plus "G:tomcat" gives the same result. A trailing backslash is then removed.
				int colon = webPath.indexOf(':');
				if (colon != -1)
				{
					relativePath = webPath.substring(colon+1);
					if (m_tomcatPath.endsWith("\\"))
					{
						if (relativePath.startsWith("\\"))
						{
							relativePath = relativePath.substring(1);
						}
					}
					else
					{
						if (!relativePath.startsWith("\\"))
						{
							relativePath = "\\" + relativePath;
						}
					}
					m_tomcatPath += relativePath;
					if (m_tomcatPath.endsWith("\\"))
					{
						m_tomcatPath = m_tomcatPath.substring(0, m_tomcatPath.length()-1);
					}
				}

				// See if the Tomcat path is a valid path
				File file = new File(m_server.toUNCPath(m_tomcatPath));
				if (!file.isDirectory())
				{
					NDialog nDialog = new NMsgBox(m_wizard, Res.getString("ERROR"), Res.getFormattedString("WEB_NOT_DIRECTORY", file.getAbsolutePath()), 3);
					nDialog.show();
					success = false;
					nDialog = null;
				}
				else
				{
					// See if an appropriate Tomcat installation exists
					File webappsLocation = new File(file, "webapps");
					if (!webappsLocation.isDirectory())
					{
						NDialog nDialog = new NMsgBox(m_wizard, Res.getString("ERROR"), Res.getFormattedString("TOMCAT_NOT_INSTALLED", file.getAbsolutePath()), 3);
						nDialog.show();
						success = false;
						nDialog = null;
					}
					else
					{
						// See where eMFrame's war is going to be installed
						m_webappsPath = null;

						// Try to figure out the webapps location from the nwapps-emframe.xml file
						if (m_server.isNetWare())
						{
							// Only NetWare servers are checked for this file. On other servers, or
							// when parsing fails, m_webappsPath stays null and the fallback below
							// applies.
							File tomcatConf = new File(file, "conf\\nwapps-emframe.xml");
							if (tomcatConf.exists())
							{
								try
								{
									SAXBuilder saxbuilder = new SAXBuilder(false);
									// Do not resolve external entities
									saxbuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
									saxbuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
									Document document = saxbuilder.build(tomcatConf);
									Element rootNode = document.getRootElement();
									Element serviceNode = rootNode.getChild("Context");
									if (serviceNode != null)
									{
										String docBase = serviceNode.getAttributeValue("docBase");
										if (docBase != null)
										{
											docBase = docBase.replace('/', '\\');
											// A docBase starting with a backslash is taken from
											// the volume root. With Tomcat path "VOL1:\tomcat",
											// "/nps" gives "VOL1:\nps" and "webapps/nps" gives
											// "VOL1:\tomcat\webapps\nps".
											if (docBase.startsWith("\\"))
											{
												colon = m_tomcatPath.indexOf(':');
												if (colon != -1)
												{
													m_eMFramePath = m_tomcatPath.substring(0, colon+1) + docBase;
												}
												else
												{
													m_eMFramePath = m_tomcatPath + ":" + docBase;
												}
											}
											else
											{
												m_eMFramePath = m_tomcatPath;
												if (!m_eMFramePath.endsWith("\\"))
												{
													m_eMFramePath += "\\";
												}
												m_eMFramePath += docBase;
											}
											File actualfile = new File(m_server.toUNCPath(m_eMFramePath));
											// The docBase is used only if that directory exists.
											// Otherwise the embedded webapps fallback is used.
											if (actualfile.isDirectory())
											{
												m_webappsPath = m_eMFramePath;
												if (m_webappsPath.endsWith("\\"))
												{
													m_webappsPath = m_webappsPath.substring(0, m_webappsPath.length()-1);
												}

												// The webapps location is the parent of the eMFrame directory
												int index = m_webappsPath.lastIndexOf('\\');
												if (index != -1)
												{
													m_webappsPath = m_webappsPath.substring(0, index);
												}
											}
										}
									}
								}
								catch (JDOMException e)
								{
									// Parse errors are only logged. The page still continues with
									// the fallback webapps location.
									System.out.println(e.getMessage());
									e.printStackTrace();
								}
								catch (IOException e)
								{
									System.out.println(e.getMessage());
									e.printStackTrace();
								}
							}
						}

						// The fall back location for the eMFrame war is the embedded Tomcat webapps directory
						if (m_webappsPath == null)
						{
							// For example, "VOL1:\tomcat" gives webapps "VOL1:\tomcat\webapps" and
							// eMFrame "VOL1:\tomcat\webapps\nps".
							m_webappsPath = m_tomcatPath;
							if (!m_webappsPath.endsWith("\\"))
							{
								m_webappsPath += "\\";
							}
							m_webappsPath += "webapps";
							m_eMFramePath = m_webappsPath + "\\nps";
						}
					}

					// Make sure, if eMFrame was selected, that an appropriate version is installed on the desired path
					if (success && m_installEMFrameCheckBox.isSelected())
					{
						// Make sure the eMFrame path is a valid path
						String errorMsg = null;
						File eMFrameDir = new File(m_server.toUNCPath(m_eMFramePath));
						if (!eMFrameDir.isDirectory())
						{
							errorMsg = Res.getFormattedString("EMFRAME_NOT_INSTALLED", file.getAbsolutePath());
						}
						else
						{
							// See if the installation version is the right one
							File versionFile = new File(eMFrameDir, "WEB-INF" + File.separator + "version.txt");
							if (!versionFile.exists())
							{
								errorMsg = Res.getFormattedString("VERSION_FILE_MISSING", versionFile.getAbsolutePath());
							}
							else
							{
								try
								{
									String version = null;
									Properties props = new Properties();
									FileInputStream fs = new FileInputStream(versionFile);
									try
									{
										props.load(fs);
									}
									finally
									{
										fs.close();
									}
									// The key includes a leading quote. A line "IMVersion=1.5.2"
									// written with outer quotes loads as key "IMVersion" with a
									// leading quote and value "1.5.2" with a trailing quote, and
									// that trailing quote is stripped below.
									version = props.getProperty("\"IMVersion");
									if (version == null)
									{
										// No version property; fall back to reading the first line
										BufferedReader in = new BufferedReader(new FileReader(versionFile));
										version = in.readLine();
										in.close();
									}
									else if (version.endsWith("\""))
									{
										// Strip the trailing quote from the version
										version = version.substring(0, version.length() - 1);
									}

									// Validate the version number
									boolean valid = false;
									boolean numeric = false;
									// Accepted versions are major 2 and up, or 1.5 and up. "1.4"
									// is rejected and "1.5.3" passes. "15" has no dot and is
									// reported as corrupted. A non-numeric part throws
									// NumberFormatException, which is also reported as corrupted.
									if (version != null && version.length() > 2)
									{
										int dot = version.indexOf('.');
										if (dot != -1)
										{
											numeric = true;
											int major = Integer.parseInt(version.substring(0, dot));
											if (major < 1)
											{
												// Versions below 1.X.X are not supported
												valid = false;
											}
											else if (major > 1)
											{
												// Anything over 1.X.X will work
												valid = true;
											}
											else
											{
												int minor;
												int otherDot = version.indexOf('.', dot + 1);
												if (otherDot == -1)
												{
													minor = Integer.parseInt(version.substring(dot + 1));
												}
												else
												{
													minor = Integer.parseInt(version.substring(dot + 1, otherDot));
												}
												if (minor >= 5)
												{
													// These versions 1.5.X on will work
													valid = true;
												}
											}
										}
									}

									if (!numeric)
									{
										errorMsg = Res.getFormattedString("VERSION_FILE_CORRUPTED", versionFile.getAbsolutePath());
									}
									else if (!valid)
									{
										errorMsg = Res.getFormattedString("WRONG_EMFRAME_VERSION", new String[] { version, versionFile.getAbsolutePath() });
									}
								}
								catch(FileNotFoundException e)
								{
									errorMsg = Res.getFormattedString("VERSION_FILE_MISSING", versionFile.getAbsolutePath());
								}
								catch(IOException e)
								{
									errorMsg = Res.getFormattedString("VERSION_FILE_CORRUPTED", versionFile.getAbsolutePath());
								}
								catch(NumberFormatException e)
								{
									errorMsg = Res.getFormattedString("VERSION_FILE_CORRUPTED", versionFile.getAbsolutePath());
								}
							}
						}

						if (errorMsg != null)
						{
							success = false;
							NDialog nDialog = new NMsgBox(m_wizard, Res.getString("ERROR"), errorMsg, 3);
							nDialog.show();
							errorMsg = null;
							nDialog = null;
						}
					}
				}
			}
			else
			{
				success = false;
			}
		}

		// -1 keeps the wizard on this page with the path selected for correction. Without a web
		// install the page goes straight to the summary.
		if (success)
		{
			page = m_wizard.getPageNumber("ZFS_SUMMARY_PAGE");
		}
		else
		{
			m_webPath.selectAll();
			m_webPath.requestFocus();
		}

		return page;  // move to the Summary Page
	}


	/**
	* Gets whether the web components are to be installed.
	* @return boolean -- whether or not the wizard installs the web components
	*/
	public boolean installWebComponents()
	{
		return m_wizard.webInstall();
	}

	public boolean installEMFrame()
	{
		return !"N".equals(m_pageData.getChildText("INSTALL_WEB_MAN"));
	}

	public boolean installRConX()
	{
		return !"N".equals(m_pageData.getChildText("INSTALL_WEB_PROXY"));
	}

	public String getWebPath()
	{
		return m_pageData.getChildText("INSTALL_WEB_PATH").trim();
	}

	public void validateState()
	{
		boolean valid = true;

		// Better verify that at least one of the check boxes is selected and the path is not empty
		if (!(installEMFrame() || installRConX()) || m_webPath.getText().equals(""))
		{
			valid = false;
		}

		((NWizard)m_wizard).setNextButton(valid);
	}

	protected void enableButtons(boolean enabled)
	{
		m_wizard.enableButtons(enabled);
		m_browse.setEnabled(enabled);
	}

	/** Listens for the check box and Browse button clicks; Browse lets the user choose the directory */
	public void actionPerformed(ActionEvent e)
	{
		// Saved first so validateState sees the checkbox change that fired this event.
		saveXMLData();
		if (e.getSource() == m_browse)
		{
			String directory = null;

			// Disable the buttons
			enableButtons(false);

			// Put up an activity box.
			NActivityBox activity = new NActivityBox(m_wizard, Res.getString("PLEASE_WAIT"));
			activity.showImmediately();

			// Initiate browse
			NFileChooser dirChooser = new NFileChooser("");
			dirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int returnVal = dirChooser.showOpenDialog(m_wizard);
			if(returnVal == JFileChooser.APPROVE_OPTION)
			{
				File dirObj = dirChooser.getSelectedFile();
				if (dirObj != null)
				{
					directory = dirObj.getAbsolutePath();
					m_webPath.setText(directory);
				}
			}
			// Get rid of the activity box
			activity.dispose();

			// Enable the buttons again
			enableButtons(true);
		}

		validateState();
	}

	/** For the JTextFields, watch for and verify that a path was entered. */
	public void keyReleased(KeyEvent e)
	{
		validateState();
	}

	public void keyPressed(KeyEvent e)
	{
	}

	public void keyTyped(KeyEvent e)
	{
	}

	protected String getPageName()
	{
		return "PD_WEB_COMPS_PAGE";
	}

	// Returns a stringBuffer object holding the global response file
	// entries for the web components install.
	public StringBuffer getGlobalResponseFileOutput()
	{
		StringBuffer buf = new StringBuffer();

		// Grab the boolean value for install service
		boolean installService = installWebComponents();

		String booleanValue;
		if (installService)
			booleanValue = "1";
		else
			booleanValue = "0";

		buf.append("InstallWEB=" + booleanValue + Res.lineSeparator);

		// A web-only install turns off the other components and schema extension, and uses no
		// tree.
		if (m_wizard.webInstall())
		{
			buf.append("InstallConsoleOne=0" + Res.lineSeparator);
			buf.append("InstallDatabase=0" + Res.lineSeparator);
			buf.append("InstallTED=0" + Res.lineSeparator);
			buf.append("Pause_On_Error=1" + Res.lineSeparator);
			buf.append("Silent_Installation=0" + Res.lineSeparator);
			buf.append("Extend_Schema=0" + Res.lineSeparator);
			buf.append("Tree=[NONE]" + Res.lineSeparator);
		}

		return buf;
	}

	// Returns a stringBuffer object. This stringBuffer is then
	// written to the response file.
	// Returns null if the web components are not installed.
	public StringBuffer getPageResponseFileOutput()
	{

		StringBuffer buf = null;

		if (installWebComponents())
		{
			buf = new StringBuffer();

			// Relies on nextPage having succeeded, since m_tomcatPath, m_webappsPath and m_server
			// are set only there.
			buf.append("" + Res.lineSeparator + "[Web_Components]").append(Res.lineSeparator);

			String flag = (installEMFrame()) ? "YES" : "NO";
			buf.append("Web_Management_Flag=" + flag + Res.lineSeparator);

			flag = (installRConX()) ? "YES" : "NO";
			// The certificate signer and proxy flags both follow the single RConX choice.
			buf.append("Web_Certificate_Signer_Flag=" + flag + Res.lineSeparator);
			buf.append("Web_Proxy_Flag=" + flag + Res.lineSeparator);

			// YES when the webapps directory lies under the Tomcat path, as it does for the
			// fallback location.
			flag = (m_webappsPath.startsWith(m_tomcatPath)) ? "YES" : "NO";
			buf.append("Embedded_Webapps=" + flag + Res.lineSeparator);

			buf.append("Web_Tomcat_Path=" + m_tomcatPath + Res.lineSeparator);
			buf.append("Web_Tomcat_UNCPath=" + m_server.toUNCPath(m_tomcatPath) + Res.lineSeparator);

			buf.append("Web_Webapps_Path=" + m_webappsPath + Res.lineSeparator);
			buf.append("Web_Webapps_UNCPath=" + m_server.toUNCPath(m_webappsPath) + Res.lineSeparator);

			if (installEMFrame())
			{
				// The eMFrame paths are written only when eMFrame is selected.
				buf.append("Web_Emframe_Path=" + m_eMFramePath + Res.lineSeparator);
				buf.append("Web_Emframe_UNCPath=" + m_server.toUNCPath(m_eMFramePath) + Res.lineSeparator);
			}

			// Save the ZWS path if the server has one
			String zwsPath = m_server.getZWSPath();
			if (zwsPath != null)
			{
				buf.append("ZWS_Path=" + zwsPath + Res.lineSeparator);
			}
		}

		return buf;
	}

	// This page's data does not go into a per server section in the response file,
	// so this always returns null.
	public StringBuffer getServerResponseFileOutput(Server server)
	{
		StringBuffer buf = null;

		return buf;
	}

	// Returns a stringBuffer object. This stringBuffer holds data that will go on the summary
	// page about the specific service this class represents.
	// Returns null if the web components are not installed.
	public StringBuffer getSummaryOutput()
	{
		StringBuffer buf = null;

		if (installWebComponents())
		{
			buf = new StringBuffer();
			// Lists the selected components, joined with the AND text when both are chosen, before
			// the path text.
			if (installEMFrame())
			{
				buf.append(Res.getString("WEB_MANAGEMENT"));
				if (installRConX())
				{
					buf.append(Res.getString("AND")).append(Res.getString("RCONX"));
				}
			}
			else if (installRConX())
			{
				buf.append(Res.getString("RCONX"));
			}
			buf.append(Res.getFormattedString("WEB_COMP_SUMMARY", getWebPath())).append(Res.lineSeparator);
		}

		return buf;
	}
}
