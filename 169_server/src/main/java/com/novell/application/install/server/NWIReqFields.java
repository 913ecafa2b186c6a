/*
 * Shows one text field in which the installer asks for the server name, filters keystrokes as they
 * are typed, and checks the name when the user presses Next. onTop loads the stored name from the
 * NWIInstallNode and sets whether Next is enabled, and keyTyped and focusLost keep updating that
 * state. onNext rejects names that are empty, shorter than 2 or longer than 47 characters, or that
 * hold anything besides letters, digits, '-' and '_'. It may then look up the uppercased name
 * twice through nwiwsjv before storing it in the install node. onCancel copies the .fac files back
 * over autoexec.ncf and response.sav and unlinks novxeng.xlm from the boot path.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.NINativeRoutines;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.BitSet;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import unnamed.nwiwsjv;

public class NWIReqFields extends PropertyPanel implements FocusListener {
  /**
   * Set true once the name field gains focus and never set back to false afterwards; it is read
   * through nameHasFocus.
   */
  private boolean		servnameHasFocus = false;
  /**
   * Static, so it is shared across instances: set true when a duplicate-name lookup finishes, and
   * set back to false when the user declines a name reported as in use.
   */
  public static boolean		uniqueChecked = false;
  Font				font;
  JTextField			servname;
  String			servername;
  NWIInstallNode		fsinst;
  PropertiesMsgFile		mf;
  DescriptionPanel		titleBox;
  String			panelc;
  String			titlec;
  InstallLocale			displayLocale;
  InstallLog			log;
  /**
   * Cleared by onNext and onCancel so the next onTop reloads the field from fsinst instead of
   * keeping the typed text.
   */
  private boolean		initialized = false;
  private boolean                upgrade;
  /**
   * Tracks whether Backspace is held, so keyTyped lets the resulting character through without a
   * beep.
   */
  private boolean		backspaceKeyDown = false;


  NWIReqFields(NWIInstallNode fsinst, boolean upgrade) {
    super("", "servername.html", "serverName");
    displayLocale = new InstallLocale();
    mf = new PropertiesMsgFile(displayLocale, "server", null);
    setTitle(mf.getMessage("NWIReqFields.serverTitle"));
    this.fsinst = fsinst;
    this.upgrade = upgrade;

    log = Driver.getInstance().getLogFile();
    panelc = mf.getMessage("NWIReqFields.panelc");
    titlec = mf.getMessage("NWIReqFields.titlec");

    font = (new ToolKit()).getFont();

    setFont(font);
    setLayout(new XmFormLayout(panelc));

    MultiLineLabel title = new MultiLineLabel(mf.getMessage("NWIReqFields.prompt"));
    title.setSize(420, 40);
    title.setFont(font);
    add("Title", title);
    servname = new JTextField(15);
    servname.setFont(font);
    servname.setMargin(new Insets(2,5,2,7));
    titleBox = new DescriptionPanel(mf.getMessage("NWIReqFields.boxTitle"));
    titleBox.setLayout(new BorderLayout());
    titleBox.setSize(420,50);
    titleBox.add("Center",servname);
    titleBox.setOpaque(false);
    add("Box",titleBox);
    // The panel is registered as key listener, and keyPressed, keyReleased and keyTyped below
    // handle its events.
    servname.addKeyListener(this);
    servname.addFocusListener(this);
    servnameHasFocus = false;
  }

  public void focusGained(FocusEvent fe) {
    if (fe.getSource() == servname) {
      servnameHasFocus = true;
    }
  }

  public void focusLost(FocusEvent fe) {
    if (fe.getSource() == servname) {
      // Leaving the field with fewer than 2 characters disables Next; the text is then shown
      // uppercased, which is the form onNext stores.
      if ((servname.getText()).length() <2)
        Driver.getInstance().getPM().setNextEnabled(false);
      servname.setText((servname.getText()).toUpperCase());
    }
  }

  public void hideBack() {
    Driver.getInstance().getPM().setBackEnabled(false);
  }

  public void keyPressed(KeyEvent ke) {
    // Enter moves focus to the Next button rather than advancing to the next panel.
    if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
      System.out.println("Hit the enter key");
      Driver.getInstance().getPM().setFocusOnNext();
    }
    else if (ke.getKeyCode() == KeyEvent.VK_BACK_SPACE)
      backspaceKeyDown = true;
  }

  public void keyReleased(KeyEvent ke) {
    if (ke.getKeyCode() == KeyEvent.VK_BACK_SPACE)
      backspaceKeyDown = false;
  }

  public void keyTyped(KeyEvent ke) {
    if (ke.getSource() == servname) {
      // Accepts control characters (below 32), characters above 254, digits, ASCII letters, '_'
      // and '-' only while the field holds at most 46 characters. Example: typing 'a' into "SRV"
      // passes and enables Next, while '.', or any key once the field holds 47 characters, goes to
      // the else branch.
      if (((ke.getKeyChar() < (char)32  || ke.getKeyChar() > (char)254) 
        || (ke.getKeyChar() >= (char)48  && ke.getKeyChar() <= (char)57) 
        || (ke.getKeyChar() >= (char)65  && ke.getKeyChar() <= (char)90) 
        || (ke.getKeyChar() >= (char)97  && ke.getKeyChar() <= (char)122)
        || (ke.getKeyChar() == '_')
        || (ke.getKeyChar() == '-'))
        && servname.getText().length() <= 46)
      {
        // The length is read before the typed key is inserted, so the first accepted character
        // leaves Next as it was and the second one enables it.
        if (servname.getText().length() > 0)
          Driver.getInstance().getPM().setNextEnabled(true);
      }
      else {
          // An apostrophe, '%', DEL and any key typed while Backspace is held pass without a beep
          // and are not consumed; onNext still rejects them if they reach the text.
          if (((ke.getKeyChar() == '\'')
             || (ke.getKeyChar() == (char)37)
             || (ke.getKeyChar() == (char)127)
             ) || (backspaceKeyDown == true))
          {
            // Let these through without a beep
          }
          else
          {
            Toolkit.getDefaultToolkit().beep();
            // Consuming the event stops the text field from inserting the character.
            ke.consume();
          }
      }
    }
  } // keyTyped

  public boolean nameHasFocus() {
    return servnameHasFocus;
  }

  /**
   * Returns true whatever happens: copy failures are only printed and an unlink failure is logged,
   * so a cancel is never blocked.
   */
  public boolean onCancel() {

    try {
      CopyEngine ce;
      FileLocation sf;
      FileLocation df;

      ce = new CopyEngine();
      sf = new FileLocation("sys:/system");
      sf.validate(false, false);
      if (new File("Sys:/system/autoexec.fac").exists()) {
        ce.copy(sf, sf, "autoexec.fac", "autoexec.ncf");
      }

      df=new FileLocation("sys:/ni/data");
      df.validate(false, false);

      if (new File("Sys:/ni/data/response.fac").exists()) {
        ce.copy(df, df, "response.fac", "response.sav");
      }
    }catch (InstallException ie) {
        ie.printStackTrace();
        System.out.println("Caught install exception trying to copy factory files");
    }

    NINativeRoutines nr = new NINativeRoutines();
    BitSet bs = new BitSet();
    // These four bits are set as the stream attributes of novxeng.xlm just before it is unlinked
    // from the boot path.
    bs.set(3); bs.set(4); bs.set(1); bs.set(2);

    nr.setStreamAttributes(fsinst.bootpath + "\\novxeng.xlm", bs);
    FileLocation ns=new FileLocation(fsinst.bootpath);
    try {
      ns.validate(false,false);
      ns.unlink("novxeng.xlm");
    }catch (InstallException ie) {
        log.writeLogFile(this, 1,0,"Could not delete novxeng.xlm from bootpath");
        ie.printStackTrace();
    }
    initialized = false;
    return(true);
  }


  public boolean onNext() {
    int length, i;
    int IPXProt;
    String ss;


    MessageBox box;
    char ch;

    ss = servname.getText();

// invalid if empty
    if (ss == null || ss.equals("")) {
       // Each rejection builds a MessageBox with the matching message, disables Back and returns
       // false so that this panel stays current.
       box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
         mf.getMessage("NWIReqFields.serverTitle"), 
         mf.getMessage("NWIReqFields.msgBoxError"));
       hideBack();
       return (false);
    }

// invalid if too short/too long
    length = ss.length();
    // Example: "A" (length 1) fails here with msgBoxError1, and so does any name of 48 or more
    // characters.
    if (length < 2 || length > 47){
       box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
         mf.getMessage("NWIReqFields.serverTitle"), 
         mf.getMessage("NWIReqFields.msgBoxError1"));
       hideBack();
       return (false);
    }

    // Uppercasing first lets the loop test letters only against 'A'..'Z'; "web-01" becomes
    // "WEB-01" and passes, and the uppercased form is what gets stored.
    ss = ss.toUpperCase();

    for (i=0; i<length; ++i) {
      ch = ss.charAt(i);
      if (ch != '-' && ch != '_' &&
         (ch < 'A' || ch > 'Z') && (ch < '0' || ch > '9')) {
          box = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
              mf.getMessage("NWIReqFields.serverTitle"), 
              mf.getMessage("NWIReqFields.msgBoxError2"));
          hideBack();
          return (false);
      }
    }

// Map the protocol state to the view used for the name lookups;
// -1 means no lookup is done.
    switch (NWIProtocols.getProtocolState()) {
    case 0:
         IPXProt = -1;
         break;
    case 1:
         IPXProt = 0;
         break;
    case 2:
         IPXProt = 1;
         break;
    case 3:
	 IPXProt = 2;
         break;
    default:
         throw new IndexOutOfBoundsException("NWIProtocols.getProtocolState " +
                "returned unexpected protocol value.");
    }

    // The lookup runs only when a protocol is active, fsinst asks for duplicate checks, and this
    // is not an upgrade.
    if (IPXProt != -1 && fsinst.duplicateServerNameCheck==true)
    {
      if (upgrade!=true)  // Don't check for upgrade
      {
          boolean result;
          nwiwsjv ws;

          PleaseWaitBox pwb;
          pwb = new PleaseWaitBox(mf.getMessage("NWIReqFields.boxTitle"),
                            mf.getMessage("NWIReqFields.wait1"));

              result = false;
              ws = new nwiwsjv();

              try {

		// The name counts as in use if the "ndap.novell" lookup reports it; the "bindery.novell"
		// lookup runs only when the first returns false.
		result = ws.serverNameAlreadyInUse(ss, "ndap.novell", IPXProt);
		if ( result == false )
		{
		    result = ws.serverNameAlreadyInUse(ss, "bindery.novell", IPXProt);
		}
              } catch (RuntimeException re) {
                  // After a runtime failure result is still false, so the error message is shown
                  // and the name is then accepted.
                  pwb.dispose();
                  new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
                         mf.getMessage("NWIInstallNode.GenericException"), 
                         mf.getMessage("NWIReqFields.Exception")+"  "+re.getMessage(),
                         3,
                         3);
               } finally {
                   // Runs on every path: closes the wait box, marks the check as done and closes
                   // the nwiwsjv session.
                   pwb.dispose();
                   uniqueChecked = true;
                   ws.CloseSession();
              }

              if (result==true)
              {
                // Only a display() return of 3 lets the duplicate name through; any other choice
                // keeps the user on this panel.
                if ((new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), 
                  mf.getMessage("NWIReqFields.serverTitle"),
                  mf.getMessage("NWIReqFields.msgBoxError3"),
                  6,
                  3)).display() !=
                      3)
                {
                      uniqueChecked = false;
                      return(false);
                }
              } // if result is true

        } // if not upgrade
     }
     // Both the stored name and the file server name receive the uppercased value.
     fsinst.setServername(ss);
     fsinst.resetFileServerName(ss);
     initialized = false;
     // Re-enables Back, which hideBack turned off while this panel was shown.
     Driver.getInstance().getPM().setBackEnabled(true);
     return(true);
  }

  public void onTop(boolean startup) {
    System.out.println("In onTop method of NWIReqFields");

    hideBack();
    // The field is loaded from fsinst once per cycle, so text typed before switching panels
    // survives until onNext or onCancel clears initialized.
    if (!initialized) {
       servname.setText(fsinst.getServername());
       if ((servname.getText()).length() < 2)
        Driver.getInstance().getPM().setNextEnabled(false);
    else
       Driver.getInstance().getPM().setNextEnabled(true);

        initialized = true;
    }
    // Focus is requested only after pending events are processed, once the panel has been shown.
    SwingUtilities.invokeLater( new Runnable() { 
      public void run() {
        servname.requestFocus();
      }
    });
  }

}
