/*
 * Builds a wizard panel with checkboxes for installing the auditing server, auto-configuring MySQL
 * and installing the agents, plus a server address field, all seeded from a shared ConfigBean.
 * Toggling the server or agents checkbox re-runs enableComponents, which turns the dependent
 * controls on or off. When the user moves forward, onNext calls getSettings(true) to validate the
 * choices and write them into the bean, then decides whether the DatabaseUI panel is shown. onBack
 * calls getSettings(false), which skips validation and always writes the current values into the
 * bean.
 */
package com.novell.application.install.audit;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Panel for choosing whether to install the auditing server and/or the auditing agents.
 * Depending on the choices, the database panel is shown or skipped silently.
 */
public class ConfigTypeUI extends PropertyPanel implements ActionListener, FocusListener{
  /**
   * Product node that answers isMySQLPresent during validation and receives the prompt flag check
   * and nextSilentPanel assignment in onNext.
   */
  private InstallProduct node;
  private PropertiesMsgFile auditMsgFile;
  private InstallLog log;
  /**
   * Shared settings bean: it supplies the initial control states in init and receives the values
   * in getSettings, but only once every forward check has passed.
   */
  ConfigBean configSettings;
  // UI elements--all JSwing:
  JTextField addressField = null;
  JTextField containerField = null;
  JCheckBox installAuditServerCheckbox = null;
  JCheckBox installAuditAgentsCheckbox = null;
  JCheckBox autoconfigMySQLCheckbox = null;
  JLabel containerLabel = null;
  JLabel addressLabel = null;
  /**
   * Database panel whose wizard and customize visibility onNext switches based on the server
   * checkbox.
   */
  DatabaseUI dbUI = null;

  /**
   * Result codes from getSettings; onNext maps each non-PROCEED code to its own validation message
   * and keeps the user on this panel.
   */
  public static final short PROCEED = 0;
  public static final short NO_SELECTION = 1;
  public static final short NO_CONTAINER = 2;
  public static final short NO_MYSQL = 3;
  public static final short NO_ADDRESS = 4;
    public static final short BAD_LOCALHOST = 5;

  /**
   * The bean must be non-null before init runs, because init reads its getters to seed every
   * control.
   */
  public ConfigTypeUI(InstallProduct thisnode, String panelTitle, String helpFile, DatabaseUI inDBUI, ConfigBean inDBBean){
    super(panelTitle, helpFile, "ConfigTypeUI");
    log = ToolKit.getDefaultToolKit().getLogFile();
    this.node = thisnode;
    configSettings = inDBBean;
    dbUI = inDBUI;
    init();
  } // ctor

  /**
   * Loads the audit message file first, because every label, border title and layout constraint
   * string below is looked up in it.
   */
  private void init(){
    auditMsgFile = new PropertiesMsgFile(new InstallLocale(), "audit");
    this.setLayout(new XmFormLayout(auditMsgFile.getMessage("ConfigTypeUI.LayoutConstraints")));
    Font font = ToolKit.getDefaultToolKit().getFont();
    TitledBorder border = BorderFactory.createTitledBorder(auditMsgFile.getMessage("ConfigTypeUI.DetailsText"));
    border.setTitleFont(font);

    JPanel detailsPanel = new JPanel();
    detailsPanel.setBorder(border);
    detailsPanel.setLayout(new XmFormLayout(auditMsgFile.getMessage("ConfigTypeUI.PanelLayoutConstraints")));

    installAuditServerCheckbox = new JCheckBox(auditMsgFile.getMessage("ConfigTypeUI.InstallServerText"));
    installAuditServerCheckbox.setName("InstallAuditServerCheckbox");
    // Unlike the server and agents checkboxes, autoconfig gets no action listener, since no other
    // control depends on its state.
    installAuditServerCheckbox.setSelected(configSettings.getInstallServer());
    installAuditServerCheckbox.setFont(font);
    installAuditServerCheckbox.addActionListener(this);

    autoconfigMySQLCheckbox = new JCheckBox(auditMsgFile.getMessage("ConfigTypeUI.AutoconfigText"));
    autoconfigMySQLCheckbox.setName("AutoconfigMySQLCheckbox");
    autoconfigMySQLCheckbox.setSelected(configSettings.getAutoConfigure());
    autoconfigMySQLCheckbox.setFont(font);

    installAuditAgentsCheckbox = new JCheckBox(auditMsgFile.getMessage("ConfigTypeUI.InstallAgentsText"));
    installAuditAgentsCheckbox.setName("InstallAuditAgentsCheckbox");
    installAuditAgentsCheckbox.setSelected(configSettings.getInstallAgents());
    installAuditAgentsCheckbox.setFont(font);
    installAuditAgentsCheckbox.addActionListener(this);

    addressLabel = new JLabel(auditMsgFile.getMessage("ConfigTypeUI.ServerAddressText"));
    addressField = new JTextField(configSettings.getAuditingHostname());
    addressField.setName("AddressField");
    addressLabel.setLabelFor(addressField);
    addressLabel.setFont(font); addressField.setFont(font);
    addressField.addFocusListener(this);

    this.add("DetailsPanel", detailsPanel);
    detailsPanel.add("InstallAuditServerCheckbox", installAuditServerCheckbox);
    detailsPanel.add("AutoconfigMySQLCheckbox", autoconfigMySQLCheckbox);
    detailsPanel.add("InstallAuditAgentsCheckbox", installAuditAgentsCheckbox);
    detailsPanel.add("AddressLabel", addressLabel);
    detailsPanel.add("AddressField", addressField);

    // Applies the enable rules to the initial bean values, so controls that depend on an unchecked
    // box start disabled.
    enableComponents();
  }

  // Validates the selections when moving forward and stores them in the config bean
  public int getSettings(boolean forward){
    // Values are read even from disabled controls; for example, a disabled autoconfig box that is
    // still selected only matters when the server box is also checked.
    boolean installServer = installAuditServerCheckbox.isSelected();
    boolean autoConfigure = autoconfigMySQLCheckbox.isSelected();
    boolean installAgents = installAuditAgentsCheckbox.isSelected();
    String serverAddress = addressField.getText();
    // The checks run in order and the first failure is returned, so a panel with neither box
    // checked reports NO_SELECTION before any address problem.
    if (forward && !installServer && !installAgents) return NO_SELECTION;
    if (forward && installServer && autoConfigure && !node.isMySQLPresent()) return NO_MYSQL;
    if (forward && installAgents && serverAddress.equals("")) return NO_ADDRESS;
    // Agents without a local server cannot point at "localhost"; the match is exact and
    // case-sensitive. For example, server unchecked, agents checked and "localhost" passes the
    // empty-address check above and returns BAD_LOCALHOST.
    if(forward && installAgents && !installServer && serverAddress.equals("localhost")) return BAD_LOCALHOST;

    // Reached on every backward call and on forward calls that passed all checks, so the bean is
    // never updated with a rejected forward selection.
    configSettings.setInstallServer(installServer);
    configSettings.setAutoConfigure(autoConfigure);
    configSettings.setInstallAgents(installAgents);
    configSettings.setAuditingHostname(serverAddress);

    return PROCEED;
  }

  public boolean onBack() {
    // With forward false no check can fail, so getSettings returns PROCEED and this method returns
    // true.
    switch (getSettings(false)) {
      case NO_SELECTION:
      case NO_CONTAINER:
      case NO_MYSQL:
      case NO_ADDRESS:
    	case BAD_LOCALHOST:
        System.out.println("Shouldn't get here"); // for now, just reject
        return false;
    }
    return true;
  }

  public boolean onNext() {
    MessageBox box = null;
    // Each failure builds a MessageBox parented to the driver UI with a title and text from the
    // audit message file, then returns false so the wizard stays on this panel.
    switch (getSettings(true)) {
      case PROCEED:
        break;
      case NO_SELECTION:
        box = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),
                             auditMsgFile.getMessage("ConfigTypeUI.ValidationErrorTitle"),
                             auditMsgFile.getMessage("ConfigTypeUI.NoSelectionValidationError"),
                             3,
                             0);
        return false;
      case NO_CONTAINER:
        box = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),
                             auditMsgFile.getMessage("ConfigTypeUI.ValidationErrorTitle"),
                             auditMsgFile.getMessage("ConfigTypeUI.NoContainerValidationError"),
                             3,
                             0);
        return false;
      case NO_MYSQL:
        box = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),
                             auditMsgFile.getMessage("ConfigTypeUI.ValidationErrorTitle"),
                             auditMsgFile.getMessage("ConfigTypeUI.NoMySQLValidationError"),
                             3,
                             0);
        return false;
      case NO_ADDRESS:
        box = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),
                             auditMsgFile.getMessage("ConfigTypeUI.ValidationErrorTitle"),
                             auditMsgFile.getMessage("ConfigTypeUI.NoAddressValidationError"),
                             3,
                             0);
        return false;
      case BAD_LOCALHOST:
    	  box = new MessageBox(ToolKit.getDefaultToolKit().getDriverUI(),
                   auditMsgFile.getMessage("ConfigTypeUI.ValidationErrorTitle"),
                   auditMsgFile.getMessage("ConfigTypeUI.BadLocalhostValidationError"),
                   3,
                   0);
        return false;
    }

    // The database panel is offered only when the node is prompting and the server is being
    // installed; agents-only or non-prompting installs hide it.
    if(node.prompt && installAuditServerCheckbox.isSelected()) {
      dbUI.setDisplayableInWizard(true);
      dbUI.setDisplayableInCustomize(true);
    }
    else {
      dbUI.setDisplayableInWizard(false);
      dbUI.setDisplayableInCustomize(false);
      // In the hidden case the node's nextSilentPanel is set to the database panel's name,
      // matching the class comment about skipping it silently.
      node.nextSilentPanel = "DatabaseUI";
    }

    return true;
  }

  /**
   * The autoconfig box is enabled only when the server checkbox is checked, and the address field
   * and label only when the agents checkbox is checked.
   */
  private void enableComponents() {
    if (installAuditServerCheckbox.isSelected()) {
      autoconfigMySQLCheckbox.setEnabled(true);
    }
    else autoconfigMySQLCheckbox.setEnabled(false);

    if (installAuditAgentsCheckbox.isSelected()) {
      addressField.setEnabled(true);
      addressLabel.setEnabled(true);
    }
    else {
      addressField.setEnabled(false);
      addressLabel.setEnabled(false);
    }
  }

  private String getObjectContainer() {
    String container = null;
    if (container == null || container.equals("")) {
      try {
        container = ((InstallLocation)node.getDestinationLocation(0)).getServerContext();
      }
      catch (InstallException e) {
        System.out.println("ConfigTypeUI: InstallException getting the object container: " + e.toString());
      }
    }
    return container;
  }

  /**
   * Fired only by the server and agents checkboxes, the two controls that other controls depend
   * on.
   */
  public void actionPerformed(ActionEvent e) {
    enableComponents();
  }

  /**
   * Standalone harness: it passes a null DatabaseUI, which works only while the frame is closed
   * through onBack, since onBack never touches dbUI.
   */
  public static void main(String argv[]) {
    InstallProduct thisnode = new InstallProduct();
    new Driver();
    ConfigBean configSettings = new ConfigBean();
    final ConfigTypeUI asdUI = new ConfigTypeUI(thisnode, "Panel Title Here", "", null, configSettings);
    asdUI.setVisible(true);

    JFrame myFrame = new JFrame();
    Container contentPane = myFrame.getContentPane();
    contentPane.add(asdUI);
    myFrame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // Closing the window stores the current values through onBack's non-validating path before
        // the process exits.
        asdUI.onBack();
        System.exit(0);
      }
    });
    myFrame.pack();
    myFrame.setSize(new Dimension(400, 250));
    myFrame.setVisible(true);
  } // main()

  /**
   * Registered only on the address field; selecting all its text on focus lets typing replace the
   * prefilled hostname.
   */
  public void focusGained(FocusEvent focusevent) {
    Component component = focusevent.getComponent();
    if(component instanceof JTextField) {
        JTextField jtextfield = (JTextField)component;
        jtextfield.selectAll();
    }
  }

  public void focusLost(FocusEvent focusevent) {
  }



}
