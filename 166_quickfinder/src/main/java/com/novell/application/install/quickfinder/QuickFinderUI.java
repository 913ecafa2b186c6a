package com.novell.application.install.quickfinder;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallNode;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * This class provides the WebSearchUI used to configure a <code>
 * QuickFinderUI</code> node.
 *
 * @see QuickFinder
 */

public class QuickFinderUI extends PropertyPanel
implements ActionListener, MouseListener, KeyListener {

  private final static int MAX_PATH_SIZE = 512;
  private final static String FOLDER_GIF_FILE = "open24.gif";
  private final static int SCROLL_INCREMENT = 28;

  private QuickFinder node;
  private PropertiesMsgFile niMsgFile;
  private MultiLineFocusLabel descriptionText;
  private JTextField locationField;
  private JTG_InstallLocation currentLocation;
  private FeButton browserButton;
  /**
   * Static, so it is shared by all instances. While a browser is open, further clicks from any
   * panel are ignored instead of opening a second one.
   */
  private static boolean displayedBrowser = false;
  private TitledBorder titleBdr;
  /** Owner of the message box when there is no driver window; created once and reused. */
  private static JFrame ownerFrame;

  /**
   * Create an instance of <code>QuickFinderUI</code>.
   *
   * @param node the Java object of the node that this UI corresponds to.
   * @param quickfinderType the title of the panel.
   */
  public QuickFinderUI(QuickFinder node, String quickfinderType) {

    super(quickfinderType, null, "WebSearchUI");

    this.node = node;
    niMsgFile = Driver.getInstance().getMsgFile();

    // Set the layout for the panel.
    this.setLayout(new XmFormLayout(node.msgFile.getMessage("quickfinder.LayoutConstraints")));

    // Add the description text to the top of the panel.
    descriptionText = new MultiLineFocusLabel(node.msgFile.getMessage("quickfinder.pathDescription"));
    descriptionText.setFont(getFont());

    // Add a TitledBorder to the location fields.
    JLabel titledBorder = new JLabel();
    TitledBorder titleBdr = BorderFactory.createTitledBorder(node.msgFile.getMessage("quickfinder.LocationText"));
    titleBdr.setTitleFont(this.getFont());
    titledBorder.setBorder(titleBdr);

    // Create the Installation Location field.
    locationField = new JTextField(MAX_PATH_SIZE);
    // This listener is on both the field and the button, but only Space on the button runs the
    // browse action through keyPressed.
    locationField.addKeyListener(this);
    locationField.setFont(this.getFont());
    locationField.setRequestFocusEnabled(true);

    // Create the Browser button for the Installation Location field.
    ZipImage img = new ZipImage();
    browserButton = new FeButton(new ImageIcon(img.getImage(FOLDER_GIF_FILE)).getImage());
    browserButton.addActionListener(this);
    browserButton.addKeyListener(this);
    browserButton.setEnabled(true);

    // Set the tooltip for the Browser button.
    browserButton.setToolTipText(node.msgFile.getMessage("quickfinder.browse"));

    // Get the current InstallLocation for this node.
    try {
      // The panel edits only the node's first destination location. If the lookup throws,
      // currentLocation stays null, and onTop then leaves the field text unchanged.
      currentLocation = (JTG_InstallLocation) node.getDestinationLocation(0);
    }
    catch(InstallException e){
      e.printStackTrace();
    }


    // Add components to panel.
    add("DescriptionText", descriptionText);
    add("TitledBorder", titledBorder);
    add("LocationField", locationField);
    add("BrowserButton", browserButton);

  }

  /**
   * Partially implement the ActionListener interface.
   * @param ae the action event
   */
  public void actionPerformed(ActionEvent ae) {
    Object src = ae.getSource();
    if (src == browserButton) {
      // Set before and cleared after the call, so a click that arrives during browsing is dropped.
      if (!displayedBrowser) {
        displayedBrowser = true;
        try {
          clickedBrowseButton();
        }
        finally {
          displayedBrowser = false;
        }
      }
    }
  }

  private void clickedBrowseButton() {
    // The current field text, typed or not, becomes the browser's starting path. A null result
    // keeps the field text as it was.
    String newBrowseLocation = currentLocation.browse(locationField.getText());
    if (newBrowseLocation != null) {
      locationField.setText(newBrowseLocation);
    }
    // Set the Accessible Name for the Installation Path text field.
    String instLoc = node.msgFile.getMessage("quickfinder.LocationText");
    // The accessible name is the location label, one space, then the field text. It is rebuilt
    // here so screen readers hear the path just chosen.
    String locPath = String.valueOf(String.valueOf((new StringBuffer(String.valueOf(String.valueOf(instLoc)))).append(" ").append(locationField.getText())));
    locationField.getAccessibleContext().setAccessibleName(locPath);
  }

  /**
   * Carry out necessary initializations before the panel is displayed.
   */
  public void onTop(boolean forward) {
    getPropertyPanelManager();

    if (currentLocation != null) {
      String locationString;

      locationString = ((InstallLocation) currentLocation).getLocalPath();
      // A location without a path shows an empty field rather than the text "null".
      if (locationString == null) {
        locationString = "";
      }
      locationField.setText(locationString);
    }
    // Set the Accessible Name for the Installation Path text field.
    String instLoc = node.msgFile.getMessage("quickfinder.LocationText");
    String locPath = String.valueOf(String.valueOf((new StringBuffer(String.valueOf(String.valueOf(instLoc)))).append(" ").append(locationField.getText())));
    locationField.getAccessibleContext().setAccessibleName(locPath);

    super.onTop(forward);
    // Focus goes to the location field each time the panel is shown, in either direction.
    locationField.grabFocus();
  }

  /**
   * This method validates the path entered by the user and
   * writes to the log message if the path does not pass validation test.
   *
   * @return a true or false based on whether the path entered was validated.
   */
  public boolean onNext() {
    String tmp = locationField.getText();
    node.writeLog("Got the following path from the user: ".concat(String.valueOf(String.valueOf(tmp))), 0);
    JFrame frame = null;
    // Without a driver window, one shared JFrame is used as the message box owner.
    if ((frame = Driver.getInstance().getDriverUI()) == null) {
       if (ownerFrame == null) ownerFrame = new JFrame();
       frame = ownerFrame;
    }
    if (tmp == null) {
      tmp = "";
    }

    // Remove leading and trailing blank spaces from the path.
    tmp = tmp.trim();

    // Error if not entered.
    if (tmp.equals("")) {
      // Do we display a popup message?
      if (node.prompt) {
           // The popup appears only when the node prompts. The log entry below is always written,
           // and the page never advances with an empty path.
           new MessageBox(frame,
         	  niMsgFile.getMessage("InstallLocation.MessageTitle"),
         	  niMsgFile.getMessage("InstallLocation.PathRequired"));
      }
      node.writeLog(String.valueOf(String.valueOf((new StringBuffer(String.valueOf(String.valueOf(niMsgFile.getMessage("InstallLocation.MessageTitle"))))).append(":\n").append(niMsgFile.getMessage("InstallLocation.PathRequired")))), 3);
      return false;
    }

    // Let the node validate the path.
    if (!node.validateDestinationLocation(tmp)) {
      // Node validation runs before setPath, so a rejected path never reaches the location.
      return false;
    }

    // Finally, set the path
    node.writeLog("About to set Install Location to: ".concat(String.valueOf(String.valueOf(tmp))), 0);
    // The stored path is the trimmed text, not the raw field contents.
    currentLocation.setPath(tmp);
    return true;

  }

  /**
   * Method to implement the empty method of MouseListener extended class.
   *
   * @param  me  mouse event sent by listener.
   */
  public void mouseClicked(MouseEvent me) {
  }

  /**
   * Method to implement the empty method of MouseListener extended class.
   *
   * @param  me  mouse event sent by listener.
   */
  public void mouseEntered(MouseEvent me) {
  }

  /**
   * Method to implement the empty method of MouseListener extended class.
   *
   * @param  me  mouse event sent by listener.
   */
  public void mouseExited(MouseEvent me) {
  }

  /**
   * Method to implement the empty method of MouseListener extended class.
   *
   * @param  me  mouse event sent by listener.
   */
  public void mousePressed(MouseEvent me) {
  }

  /**
   * Method to implement the empty method of MouseListener extended class.
   *
   * @param  me  mouse event sent by listener.
   */
  public void mouseReleased(MouseEvent me) {
  }

  /**
   * Clicks the Browser button when the space bar is pressed.
   *
   * @param  ke  key event sent by listener.
   */
  public void keyPressed(KeyEvent ke) {
    ke.getSource();

    // Space is handled on key press and passed to doClick, so it goes through actionPerformed and
    // its one-browser guard.
    if (ke.getKeyCode() == KeyEvent.VK_SPACE && ke.getSource() == browserButton) {
      browserButton.doClick();
    }
  }

  /**
   * Method to implement empty method of KeyListener
   * extended class.
   *
   * @param  ke  key event sent by listener.
   */
  public void keyReleased(KeyEvent ke) {
  }

  /**
   * Method to implement empty method of KeyListener
   * extended class.
   *
   * @param  ke  key event sent by listener.
   */
  public void keyTyped(KeyEvent ke) {
  }

}
