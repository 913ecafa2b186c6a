package com.novell.application.install.util;

import com.novell.application.install.InstallStatus;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * This class presents a general purpose login dialog. It is modal and displays defaults that are taken from the
 * AuthenticationSession passed to the constructor for this class.
 * NOTE: Although the multi-line label widget is not dynamically sized, it does support
 * '\n' characters in it to create multi-line text. Also, this dialog always displays
 * the exact same sized caption and edit fields, even if space is not needed for one
 * or all of the items.
 * <p>
 * No value is returned from the constructor. Once a user clicks on the Okay button a login is attempted, and the
 * session can subsequently be retrieved using getAuthenticationSession().
 */
public class LoginUIDialog extends JDialog
        implements ActionListener, WindowListener, ItemListener, Runnable
{
  private static final int MAX_PATH_SIZE = 255;
  public static final String   ICN_LOGIN = "login16.gif";

  /**
   * The dialog is 350x244 normally; showing details requests an extra detailHeight (100) pixels.
   */
  private int width = 350;
  private int height = 244;           // normal height
  private int logWidth = 343;
  private int logHeight = 175;

  private int detailWidth = 343;
  private int detailHeight = 100;

  private int buttonWidth = 343;
  private int buttonHeight = 40;

  private int pLabelWidth = 66;

  /**
   * detailsUp tracks whether the detail panel is currently attached; detailsInitialized ensures
   * its layout and children are added only once.
   */
  boolean detailsUp = false;
  boolean detailsInitialized = false;
  String detailsString;
  String noDetailsString;
  boolean canceled = false;

  AuthenticationSession loginInfo;
  PropertiesMsgFile mf;

  JFrame frame;

  int domainType;
  String domainAddressType = null;
  String domainAddress = null;

  JPanel buttonPanel = new JPanel();

  JPanel loginPanel = new JPanel();
  JPanel detailPanel = new JPanel();
  JLabel treeLabel;
  JTextField treeTextField;
  JLabel contextLabel;
  JTextField contextTextField;
  JLabel userLabel;
  JTextField userTextField;
  JLabel passwordLabel;
  JTextField passwordTextField;
  JSeparator separator;

  JCheckBox binderyCheckBox;
  JLabel serverLabel;
  JTextField serverTextField;

  JCheckBox addressCheckBox;
  JLabel addressLabel;
  JTextField addressTextField;

  FeButton okayButton;
  FeButton cancelButton;
  FeButton detailButton;

  InstallStatus statusBar = null;
  Thread statusThread = null;
  boolean threadSuspended = false;
  ToolKit toolKit = new ToolKit();

  boolean loginResult;
  Thread suspender = null;
  String threadName = null;

  /**
   * Every text field's left edge is tied to passwordLabel.right + 20, so the password label's
   * width sets the column for all four fields.
   */
  String loginConstraints = "icon.top=form.top+10,"
                            + "icon.left=form.left+7,"
                            + "captionArea.top=icon.top,"
                            + "captionArea.left=icon.right+5,"
                            + "captionArea.right=form.right-7,"
                            + "captionArea.bottom=captionArea.top+40,"
                            + "userLabel.left=icon.left,"
                            + "userLabel.top=captionArea.bottom+10,"
                            + "userTextField.left=passwordLabel.right+20,"
                            + "userTextField.bottom=userLabel.bottom,"
                            + "userTextField.right=captionArea.right,"
                            + "passwordLabel.left=icon.left,"
                            + "passwordLabel.top=userLabel.bottom+10,"
                            + "passwordTextField.left=passwordLabel.right+20,"
                            + "passwordTextField.bottom=passwordLabel.bottom,"
                            + "passwordTextField.right=captionArea.right,"
                            + "treeLabel.left=icon.left,"
                            + "treeLabel.top=passwordLabel.bottom+25,"
                            + "treeTextField.left=passwordLabel.right+20,"
                            + "treeTextField.bottom=treeLabel.bottom,"
                            + "treeTextField.right=captionArea.right,"
                            + "contextLabel.left=icon.left,"
                            + "contextLabel.top=treeLabel.bottom+10,"
                            + "contextTextField.left=passwordLabel.right+20,"
                            + "contextTextField.bottom=contextLabel.bottom,"
                            + "contextTextField.right=captionArea.right,"
                            + "separator.left=icon.left,"
                            + "separator.right=captionArea.right,"
                            + "separator.bottom=contextTextField.bottom+15";

  /**
   * Buttons are chained from the right with 7-pixel gaps: Details rightmost, then Cancel, then OK.
   */
  String buttonConstraints = "detailButton.top=form.top+6,"
                             + "detailButton.right=form.right-7,"
                             + "cancelButton.top=detailButton.top,"
                             + "cancelButton.right=detailButton.left-7,"
                             + "okayButton.top=detailButton.top,"
                             + "okayButton.right=cancelButton.left-7";

  // completed in addDetailArea with an offset based on the password label width
  String detailConstraints1 = "addressCheckBox.left=form.left+7,"
                              + "addressCheckBox.top=form.top,"
                              + "addressLabel.left=addressCheckBox.left,"
                              + "addressLabel.top=addressCheckBox.bottom+5,"
                              + "addressTextField.left=form.left+";

  String detailConstraints2 = ",addressTextField.bottom=addressLabel.bottom,"
                              + "addressTextField.right=form.right-7,"
                              + "binderyCheckBox.left=addressCheckBox.left,"
                              + "binderyCheckBox.top=addressLabel.bottom+8,"
                              + "serverLabel.left=binderyCheckBox.left,"
                              + "serverLabel.top=binderyCheckBox.bottom+5,"
                              + "serverTextField.left=addressTextField.left,"
                              + "serverTextField.bottom=serverLabel.bottom,"
                              + "serverTextField.right=addressTextField.right";

  /**
   * Constructor for the LoginUIDialog object. Builds the dialog and shows it modally.
   *
   * @param  title         the dialog title
   * @param  frame         the owner frame
   * @param  loginInfo     the session providing defaults and receiving the entered values
   */
  public LoginUIDialog(String title, JFrame frame, AuthenticationSession loginInfo)
  {
    super(frame, title, true);
    addWindowListener(this);
    this.loginInfo = loginInfo;
    this.frame = frame;
    mf = new PropertiesMsgFile();

    detailsString = mf.getMessage("FeButton.Details");
    noDetailsString = mf.getMessage("FeButton.Nodetails");

    ZipImage zipImage = new ZipImage();
    Object files = null;

    Toolkit.getDefaultToolkit().beep();
    getContentPane().setLayout(new BorderLayout(0, 0));
    loginPanel.setLayout(new XmFormLayout(loginConstraints));

    // area for icon
    Image cImage = zipImage.getImage(ICN_LOGIN);
    FeImagePanel iPanel = new FeImagePanel(cImage);
    loginPanel.add("icon", iPanel);

    // area for captions
    String captionMessage;
    // A login description takes precedence. Next comes the server-specific caption, used only when
    // the server name is non-blank; otherwise the generic caption is shown.
    if (loginInfo.getLoginDescription() != null)
      captionMessage = loginInfo.getLoginDescription();
    else if (trimString(loginInfo.getServerName()) != null)
      captionMessage = myGetMessage("LoginUIDialog.serverCaptionMessage", loginInfo.getServerName());
    else
      captionMessage = mf.getMessage("LoginUIDialog.captionMessage");

    MultiLineLabel captionArea = new MultiLineLabel(captionMessage);
    loginPanel.add("captionArea", captionArea);

    // User name
    userLabel = new JLabel(mf.getMessage("LoginUIDialog.userLabel"));
    userLabel.setFont(getDefaultFont());
    loginPanel.add("userLabel", userLabel);

    userTextField = new JTextField();
    userTextField.setFont(getDefaultFont());

    // Start of test for editability
    if (loginInfo.getUserName() != null)
    {
      userTextField.setText(loginInfo.getUserName());  // set it, whether editable or not
      if (!loginInfo.allowEditUserName())
      {
        userTextField.setEnabled(false);
        userTextField.setBackground(getBackground());
      }
    }
    loginPanel.add("userTextField", userTextField);

    // Password
    passwordLabel = new JLabel(mf.getMessage("LoginUIDialog.passwordLabel"));
    passwordLabel.setFont(getDefaultFont());
    loginPanel.add("passwordLabel", passwordLabel);

    passwordTextField = new JPasswordField();
    passwordTextField.setFont(getDefaultFont());
    loginPanel.add("passwordTextField", passwordTextField);

    // Tree name
    treeLabel = new JLabel(mf.getMessage("LoginUIDialog.treeLabel"));
    treeLabel.setFont(getDefaultFont());
    loginPanel.add("treeLabel", treeLabel);

    treeTextField = new JTextField();
    treeTextField.setFont(getDefaultFont());

    // Start of test for editability
    if (loginInfo.getTreeName() != null)
    {
      treeTextField.setText(loginInfo.getTreeName());  // set it, whether editable or not
      if (!loginInfo.allowEditTreeName())
      {
        treeTextField.setEnabled(false);
        treeTextField.setBackground(getBackground());
      }
    }
    loginPanel.add("treeTextField", treeTextField);

    // Container context
    contextLabel = new JLabel(mf.getMessage("LoginUIDialog.contextLabel"));
    contextLabel.setFont(getDefaultFont());
    loginPanel.add("contextLabel", contextLabel);

    contextTextField = new JTextField();
    contextTextField.setFont(getDefaultFont());

    // Start of test for editability
    if (loginInfo.getUserContext() != null)
    {
      contextTextField.setText(loginInfo.getUserContext());  // set it, whether editable or not
      if (!loginInfo.allowEditContext())
      {
        contextTextField.setEnabled(false);
        contextTextField.setBackground(getBackground());
      }
    }
    loginPanel.add("contextTextField", contextTextField);

    // Separator
    separator = new JSeparator();
    loginPanel.add("separator", separator);

    // Set size of loginPanel and add
    loginPanel.setSize(logWidth, logHeight);
    getContentPane().add(loginPanel, BorderLayout.NORTH);

    // Okay button
    okayButton = new FeButton(mf.getMessage("FeButton.Ok"));
    okayButton.addActionListener(this);

    // Cancel button
    cancelButton = new FeButton(mf.getMessage("FeButton.Cancel"));
    cancelButton.addActionListener(this);

    // Detail button
    detailButton = new FeButton(mf.getMessage("FeButton.Details"));
    detailButton.addActionListener(this);

    // add buttons to the button panel
    buttonPanel.setLayout(new XmFormLayout(buttonConstraints));
    buttonPanel.add("okayButton", okayButton);
    buttonPanel.add("cancelButton", cancelButton);
    buttonPanel.add("detailButton", detailButton);

    // set button panel size and add
    buttonPanel.setSize(buttonWidth, buttonHeight);
    getContentPane().add(buttonPanel, BorderLayout.CENTER);
    setFont(getDefaultFont());
    this.setSize(width, height);

    // create components for the detail panel
    // CheckBox for connection address
    boolean addressEnabled = false;
    domainAddress = loginInfo.getDomainAddress();
    domainAddressType = loginInfo.getDomainAddressType();
    // The stored address is shown and its check box ticked only when it is non-empty and valid for
    // its stored type. warn is false, so an invalid stored address is dropped without a message
    // box.
    if (domainAddress != null && !domainAddress.equals(""))
      if (validateAddress(domainAddress, domainAddressType, false))
        addressEnabled = true;

    addressCheckBox = new JCheckBox(mf.getMessage("LoginUIDialog.addressCheckboxLabel"), addressEnabled);
    addressCheckBox.setEnabled(true);
    addressCheckBox.setFont(getDefaultFont());
    addressCheckBox.addItemListener(this);

    addressLabel = new JLabel(mf.getMessage("LoginUIDialog.addressLabel"));
    addressLabel.setFont(getDefaultFont());

    // connection address IP or IPX
    addressTextField = new JTextField();
    addressTextField.setFont(getDefaultFont());
    if (addressEnabled)
      addressTextField.setText(domainAddress);

    addressTextField.setBackground(getBackground());
    addressTextField.setEnabled(addressEnabled);

    // CheckBox for Bindery
    domainType = loginInfo.getDomainType();
    // The box starts checked only when the session's domain type is 2.
    binderyCheckBox = new JCheckBox(mf.getMessage("LoginUIDialog.binderyCheckboxLabel"),
      (domainType == 2));

    // Bindery check box is only editable when the session allows editing the domain type
    if (loginInfo.allowEditDomainType() == false)
      binderyCheckBox.setEnabled(false);
    binderyCheckBox.setFont(getDefaultFont());
    binderyCheckBox.addItemListener(this);

    // Server Name text Field
    serverLabel = new JLabel(mf.getMessage("LoginUIDialog.serverLabel"));
    serverLabel.setFont(getDefaultFont());

    serverTextField = new JTextField();
    serverTextField.setFont(getDefaultFont());
    serverTextField.setBackground(getBackground());
    // The server field is locked only when editing is disallowed and either the domain type is not
    // 2 or a server name is already supplied. With type 2 and no server name it stays editable.
    if (!loginInfo.allowEditServerName() && (loginInfo.getDomainType() != 2 || loginInfo.getServerName() != null))
      serverTextField.setEnabled(false);

    if ((loginInfo.getServerName() != null))
      serverTextField.setText(loginInfo.getServerName());

    // Must run after serverTextField is created, because setDomainType sets its background.
    setDomainType(loginInfo.getDomainType());

    statusBar = toolKit.getStatus();
    if (statusBar != null)
    {
      statusThread = statusBar.getStatusThread();
      if (statusThread != null)
      {
        suspender = Thread.currentThread();
        threadName = suspender.getName();
        suspender.setName(this.getClass().getName());
        // The thread name is switched to this class name only for the duration of safeSuspend and
        // restored immediately after, and threadSuspended records that the matching safeResume
        // below is owed.
        statusBar.safeSuspend(Thread.currentThread());
        suspender.setName(threadName);
        threadSuspended = true;
      }
    }

    try
    {
      // Pauses the constructing thread for 2200 ms before the dialog appears; an interrupt just
      // ends the pause early and is otherwise ignored.
      Thread.sleep(2200);
    } catch (InterruptedException e) {}

    // make the dialog visible
    this.setVisible(true);

    // The dialog is modal, so setVisible(true) above blocks until it is disposed; the status
    // thread is therefore resumed only after the user has logged in, cancelled or closed the
    // window.
    if (threadSuspended)
    {
      statusBar.safeResume(suspender);
      threadSuspended = false;
    }
  }

  /**
   * Handles the Okay, Cancel and Details buttons.
   *
   * @param  event  the action event
   */
  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == okayButton)
    {
      loginInfo.setUserName(trimString(userTextField.getText()));
      loginInfo.setPassword(trimString(passwordTextField.getText()));
      loginInfo.setTreeName(trimString(treeTextField.getText()));
      loginInfo.setUserContext(removeLeadingDotAndTrimString(contextTextField.getText()));

      // Set domainType
      loginInfo.setDomainType(domainType);

      // Set serverName
      String tmpstr = trimString(serverTextField.getText());
      loginInfo.setServerName(tmpstr);

      if (addressCheckBox.isSelected())
      {
        String addr = trimString(addressTextField.getText());
        // An invalid or blank address has already produced an error box. Returning here keeps the
        // dialog open without attempting a login.
        if (!validateAddress(addr, null, true))
          return;
        else
        {
          loginInfo.setDomainAddressType(getAddressType(addr));
          loginInfo.setDomainAddress(addr);
        }
      }
      else // addressCheckBox not selected
      {
        // When no address is wanted the session receives empty strings, not null.
        loginInfo.setDomainAddressType("");
        loginInfo.setDomainAddress("");
      }

      // Do the actual login using modal progress box
      loginResult = false;
      PleaseWaitAction pwa = new PleaseWaitAction(this);
      pwa.performAction(null, mf.getMessage("LoginUIDialog.authenticating"));
      if (loginResult)
        dispose();
      else
      {
        // Login error, just display a message
        displayErrorMessage(mf.getMessage("LoginUIDialog.cantLoginTitle"), mf.getMessage("LoginUIDialog.cantLoginMessage"));
      }
    }
    else if (event.getSource() == cancelButton)
    {
      // canceled lets the caller tell a cancel apart from a successful login, after which the
      // dialog is also disposed.
      canceled = true;
      this.dispose();
    }
    else if (event.getSource() == detailButton)
    {
      // Measured when the button is clicked, after the dialog has been laid out, and used only on
      // the first call to addDetailArea.
      pLabelWidth = passwordLabel.getSize().width;
      if (detailsUp)
      {
        removeDetailArea();
      }
      else if (detailsUp == false)
      {
        addDetailArea();
      }
    }
  }

  /**
   * Shows the detail panel, building it on first use.
   */
  private void addDetailArea()
  {
    detailButton.setTextWithMinSize(noDetailsString);
    detailsUp = true;
    if (detailsInitialized == false)
    {
      detailsInitialized = true;
      // The address and server fields start pLabelWidth + 27 pixels from the left edge. With the
      // default width of 66 the inserted text is "93", giving
      // "addressTextField.left=form.left+93". The layout is built only once, so later changes to
      // the label width have no effect.
      detailPanel.setLayout(new XmFormLayout(detailConstraints1 + Integer.toString(pLabelWidth + 27) + detailConstraints2));
      detailPanel.add("addressCheckBox", addressCheckBox);
      detailPanel.add("addressLabel", addressLabel);
      detailPanel.add("addressTextField", addressTextField);
      detailPanel.add("binderyCheckBox", binderyCheckBox);
      detailPanel.add("serverLabel", serverLabel);
      detailPanel.add("serverTextField", serverTextField);

      // set detail panel size
      detailPanel.setSize(detailWidth, detailHeight);
    }

    this.setSize(width, height + detailHeight);
    // Re-added on every show because removeDetailArea takes it out of the content pane.
    getContentPane().add(detailPanel, "South");
    pack();
    detailButton.requestFocus();
    setVisible(true);
  }

  /**
   * Shows an error message box.
   *
   * @param  caption  the message box title
   * @param  message  the message text
   */
  void displayErrorMessage(String caption, String message)
  {
    new MessageBox(frame, caption, message, 3, 0);
  }

  /**
   * Returns "UDP" for addresses containing a dot, otherwise "IPX".
   *
   * @param  addr  the address text
   * @return       The addressType value
   */
  private String getAddressType(String addr)
  {
    String addrType = "NONE";
    try
    {
      // Any dot means "UDP", otherwise "IPX". A null address throws inside the try and yields
      // "NONE".
      if (addr.indexOf(".") != -1)
        addrType = "UDP";
      else
        addrType = "IPX";
    } catch (Exception ex)
    {}
    return addrType;
  }

  /**
   * Gets the AuthenticationSession of the LoginUIDialog object
   *
   * @return    The AuthenticationSession
   */
  public AuthenticationSession getAuthenticationSession()
  {
    return loginInfo;
  }

  /**
   * Returns whether the dialog was canceled.
   *
   * @return    true if canceled
   */
  public boolean getCancel()
  {
    return canceled;
  }

  /**
   * Returns the font supplied by the tool kit.
   *
   * @return    The default font
   */
  private Font getDefaultFont()
  {
    return toolKit.getFont();
  }

  /**
   * Parses a number from the message file.
   *
   * @param  msgTag  the message key
   * @return         the parsed number, or -1 if it is not a number
   */
  int getNumberFromMessageFile(String msgTag)
  {
    int msgNumber;
    try
    {
      // A message that is not an integer yields -1, which cannot be told apart from a stored "-1".
      msgNumber = Integer.parseInt(mf.getMessage(msgTag));
    } catch (NumberFormatException e)
    {
      msgNumber = -1;
    }
    return msgNumber;
  }

  /**
   * Handles the bindery and address check boxes.
   *
   * @param  e  the item event
   */
  public void itemStateChanged(ItemEvent e)
  {
    Object source = e.getSource();

    if (source == binderyCheckBox)
    {
      int domainType;
      if (binderyCheckBox.isSelected())
        domainType = 2;
      else
        domainType = 0;

      setDomainType(domainType);
    }

    if (source == addressCheckBox)
    {
      if (addressCheckBox.isSelected())
      {
        addressTextField.setEnabled(true);
        addressTextField.setBackground(passwordTextField.getBackground());
      }
      else
      {
        addressTextField.setEnabled(false);
        addressTextField.setBackground(getBackground());
      }
    }
  }

  /**
   * Gets a message from the message file, formatted with the qualifier if one is given.
   *
   * @param  msgTag    the message key
   * @param  qualifier the format argument, or null
   * @return           the message
   */
  private String myGetMessage(String msgTag, String qualifier)
  {
    if (mf == null)
    {
      ToolKit tk = new ToolKit();
      tk.getMsgFile();
    }

    String unformattedString = null;
    String formattedString = null;
    // Without a qualifier the message is fetched unformatted. With one, it is passed as the single
    // format argument.
    if (qualifier == null)
    {
      unformattedString = mf.getMessage(msgTag);
    }
    else
    {
      Object[] msgArgs = new Object[1];
      msgArgs[0] = qualifier;
      unformattedString = mf.getMessage(msgTag, msgArgs);
    }
    return unformattedString;
  }

  /**
   * Hides the detail panel.
   */
  private void removeDetailArea()
  {
    detailButton.setTextWithMinSize(detailsString);
    detailsUp = false;
    getContentPane().remove(detailPanel);
    this.setSize(width, height);
    this.pack();
    detailButton.requestFocus();
  }

  /**
   * Lets the user enter either "user.ou.o" or ".user.ou.o" as a context. This method will trim the string and if the
   * first character is a '.', it removes it
   *
   * @param  input  the context text
   * @return        the trimmed context without a leading dot, or null if empty
   */
  String removeLeadingDotAndTrimString(String input)
  {
    String result = trimString(input);
    if (result != null)
      if (result.startsWith("."))
        result = result.substring(1);
    return result;
  }

  /**
   * Tries to log in using the authentication session and stores the result.
   */
  public void run()
  {
    // Any existing authentication is ended before a new one is established, and loginResult
    // receives the outcome.
    loginInfo.terminateAuthentication();
    System.out.println("LoginUIDialog.run:User context is: " + loginInfo.getUserContext());
    loginResult = loginInfo.establishAuthentication(false);
  }

  void setDomainType(int type)
  {
    domainType = type;
    // Domain type 2 is the state shown by the checked bindery box. In that state tree and context
    // are disabled; the server field's enabled state is never changed here, only its background.
    if (domainType == 2)
    {
      treeTextField.setEnabled(false);
      treeTextField.setBackground(getBackground());
      contextTextField.setEnabled(false);
      contextTextField.setBackground(getBackground());
      if (serverTextField.isEnabled())
      {
        serverTextField.setBackground(passwordTextField.getBackground());
      }
    }
    else
    {
      // Tree and context are re-enabled only if editing is allowed or the field is empty.
      // Otherwise a field that was locked in the constructor stays locked when the type leaves 2.
      if (loginInfo.allowEditTreeName() || treeTextField.getText() == null || treeTextField.getText().equals(""))
      {
        treeTextField.setEnabled(true);
        treeTextField.setBackground(passwordTextField.getBackground());
      }
      if (loginInfo.allowEditContext() || contextTextField.getText() == null || contextTextField.getText().equals(""))
      {
        contextTextField.setEnabled(true);
        contextTextField.setBackground(passwordTextField.getBackground());
      }
      serverTextField.setBackground(getBackground());
    }
  }

  /**
   * Centers the dialog on the screen before showing it.
   *
   * @param  visible  whether to show the dialog
   */
  public void setVisible(boolean visible)
  {
    if (visible)
    {
      Rectangle r = this.getBounds();
      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

      // Recentres on every show, including the re-show after the detail panel is added. For
      // example, a 350x244 dialog on a 1024x768 screen is placed at (337, 262).
      this.setLocation((d.width - r.width) / 2, (d.height - r.height) / 2);
    }
    super.setVisible(visible);
  }

  /**
   * Trims spaces from a string. If the string is empty or null, null is returned.
   *
   * @param  input  the string to trim
   * @return        the trimmed string, or null
   */
  String trimString(String input)
  {
    if (input == null)
      return null;

    // Whitespace-only input becomes null, so the session setters receive null, never a blank
    // string.
    String result = input.trim();
    if (result.equals(""))
      return null;
    else
      return result;
  }

  /**
   * Checks the format of an IPX or UDP/TCP address, optionally showing an error message.
   *
   * @param  addrText  the address text
   * @param  addrType  the address type, or null to derive it from the text
   * @param  warn      whether to show an error message for an invalid address
   * @return           true if the address is valid
   */
  private boolean validateAddress(String addrText, String addrType, boolean warn)
  {
    boolean validAddr = false;

    if ((addrText == null) || (addrText.equals("")))
    {
      if (warn)
        displayErrorMessage(mf.getMessage("LoginUIDialog.cantLoginTitle"), myGetMessage("LoginUIDialog.invalidAddressFormat", addrText));
      return false;
    }

    if (addrType == null || addrType.equals(""))
      addrType = getAddressType(addrText);

    String localAddrType = new String(addrType.toUpperCase());
    // IPX checks only length: "0000ABCD" (8 chars) passes, "123456789" (9) fails, and the
    // characters themselves are not checked.
    if (localAddrType.equals("IPX"))
    {
      if(addrText.length() > 8)
      {
        validAddr = false;
      }
      else
        validAddr = true;
    }
    else if ((localAddrType.equals("UDP")) || (localAddrType.equals("TCP")))
    {
      StringTokenizer tokens = new StringTokenizer(addrText, ".");

      int numTokens = 4;  // four dot-separated octets

      if (tokens.countTokens() == numTokens)
      {
        int oneTokenInt = 0;

        validAddr = true;
        while (tokens.hasMoreTokens())
        {
          try
          {
            oneTokenInt = Integer.parseInt(tokens.nextToken());

            if (oneTokenInt < 0 || oneTokenInt > 255)
            {
              validAddr = false;
              break;
            }
          } catch (Exception ex)
          {
            validAddr = false;
            break;
          }
        }
      }
    }
    // Any type other than IPX, UDP or TCP leaves validAddr false.
    if (!validAddr && warn)
    {
      displayErrorMessage(mf.getMessage("LoginUIDialog.cantLoginTitle"), myGetMessage("LoginUIDialog.invalidAddressFormat", addrText));
    }
    return validAddr;
  }

  /**
   * Window event handlers.
   *
   * @param  e  the window event
   */
  public void windowActivated(WindowEvent e)
  {}

  public void windowClosed(WindowEvent e)
  {}

  /**
   * Closing the window cancels the dialog.
   *
   * @param  e  the window event
   */
  public void windowClosing(WindowEvent e)
  {
    this.setVisible(false);
    // Closing the window counts as cancelling, so getCancel() returns true exactly as after the
    // Cancel button.
    canceled = true;
    this.dispose();
  }

  public void windowDeactivated(WindowEvent e)
  {}

  public void windowDeiconified(WindowEvent e)
  {}

  public void windowIconified(WindowEvent e)
  {}

  /**
   * Focuses the first empty editable field, or the Okay button.
   *
   * @param  e  the window event
   */
  public void windowOpened(WindowEvent e)
  {
    // Focus goes to the first enabled empty field, user then password; if neither is empty and
    // enabled, it goes to the Okay button.
    if (userTextField != null && userTextField.isEnabled() && (userTextField.getText() == null || userTextField.getText().equals("")))
      userTextField.requestFocus();
    else if (passwordTextField != null && passwordTextField.isEnabled() && (passwordTextField.getText() == null || passwordTextField.getText().equals("")))
      passwordTextField.requestFocus();
    else if (okayButton != null)
      okayButton.requestFocus();
  }
}
