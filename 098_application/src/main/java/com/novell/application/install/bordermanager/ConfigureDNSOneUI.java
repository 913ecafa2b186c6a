/*
 * Builds the first DNS wizard page, which asks for the domain name and stores it at index 0 of the
 * shared DNSConfiguration.resolvNames vector. The constructor gives that vector a fresh empty
 * instance and fills it from a resolver configuration file read through ReadFile; the first entry
 * it ends up with pre-fills the text field. onNext writes the edited name back to
 * productNode.domain and to index 0 of resolvNames. The same vector is then read and extended at
 * indices 1 to 3 by ConfigureDNSTwoUI.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ConfigureDNSOneUI extends PropertyPanel implements FocusListener {

    /**
     * Shared with the second DNS page: resolvNames and the displayed1 flag are read and written
     * here.
     */
    DNSConfiguration productNode;
    String domainName = null;
    boolean displayed = false;
    boolean empty = true;
    PropertiesMsgFile mf;
    JTextField domainText;
    ToolKit tk;
    Font font;
    MultiLineLabel headerLabel;
    ReadFile readFile;
    static String bmMsgFile = "bm";
    String fileName;
    JPanel x;
    JLabel domainLabel;

    ConfigureDNSOneUI(DNSConfiguration node,
                      String name,
                      String title,
                      String subTitle,
                      String helpText) {

        super(title, subTitle, helpText);
        this.productNode = node;
        this.productNode.resolvNames = new Vector(4);
        this.tk = new ToolKit();
        this.font = tk.getFont();
        mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), this.bmMsgFile, null);
        System.out.println("The resolve name size = " + this.productNode.resolvNames.size());
        // resolvNames was replaced with an empty Vector just above, so this branch runs each time
        // the panel is built.
        if (this.productNode.resolvNames.size() == 0) {
            // The wait box stays up only for the file read; it is disposed whether parsing
            // succeeds or fails.
            PleaseWaitBox pleaseWaitBox = new PleaseWaitBox(mf.getMessage("DnsMsg.checkDns"));
            // The directory and file name messages are joined directly, with no separator added
            // between them.
            fileName = mf.getMessage("BorderManagerNotTranslatable.resolvDir") +
                       mf.getMessage("BorderManagerNotTranslatable.resolvCfgFile");
            readFile = new ReadFile(fileName, this.productNode.resolvNames);
            try {
                readFile.parseFile(this.productNode.resolvNames);
            } catch (Exception ex) {
                tk.getLogFile().writeLogFile(this,
                        1,
                        3,
                        "ErrorMsgNotTranslatable.resolvCfgFile" + fileName);
            }
            if (pleaseWaitBox != null)
                pleaseWaitBox.dispose();
        }

        domainLabel = new JLabel(mf.getMessage("DnsMsg.domainName"));
        domainLabel.setFont(this.font);
        if (this.productNode.resolvNames.size() == 0) {
            domainName = "";
            headerLabel = new MultiLineLabel(mf.getMessage("DnsMsg.DnsText") +
                                             mf.getMessage("DnsMsg.DnsInfoText"));
        } else {
            domainName = (String)this.productNode.resolvNames.elementAt(0);
            headerLabel = new MultiLineLabel(mf.getMessage("DnsMsg.DnsText1") +
                                             mf.getMessage("DnsMsg.DnsInfoText"));

        }
        headerLabel.setFont(this.font);

        domainText = new JTextField(domainName);
        domainText.setFont(this.font);
        domainText.setEnabled(true);

        domainText.addFocusListener(this);
        domainText.addKeyListener(new KeyEventHandler(this));

        this.setLayout(new XmFormLayout(mf.getMessage("ConfigureDNSOneUI.LayoutConstraints")));
        this.add("Title", headerLabel);
        this.add("TextLabel", domainLabel);
        this.add("TextEdit", domainText);

    }

    public Insets getInsets() {
        return new Insets(0, 2, 2, 2);
    }

    static class KeyEventHandler extends KeyAdapter {
        private final ConfigureDNSOneUI owner;

        KeyEventHandler(ConfigureDNSOneUI owner) {
            this.owner = owner;
        }

        public void keyPressed(KeyEvent keyEvent) {
            if (keyEvent.isActionKey()) {
                return;
            }

            char keyCh = keyEvent.getKeyChar();
            // Allow the deletion and setting of simple characters...
            if ( (keyCh == KeyEvent.CHAR_UNDEFINED) ||
                 (keyCh == KeyEvent.VK_BACK_SPACE) ||
                 (keyCh == KeyEvent.VK_DELETE) ||
                 (keyCh == KeyEvent.VK_ENTER) ||
                 (keyCh == KeyEvent.VK_TAB)) {
            } else
                return;

        }
    }

    class TextEventHandler implements TextListener {

        public synchronized void textValueChanged(TextEvent e) {

            // Trimming means a field holding only spaces counts as empty here.
            String tempStr = domainText.getText().trim();
            if (tempStr.equals("") ||
                (tempStr == null)) {
                empty = true;
            } else {
                empty = false;
            }
        }
    }

    /**
     * domainText is the only component that registers this listener, so the source is always that
     * same field.
     */
    public void focusGained(FocusEvent e) {
        domainText = (JTextField)e.getSource();
    }

    public void focusLost(FocusEvent e) {

    }

    public boolean onNext() {
        boolean answer = true;
        tk = new ToolKit();
        mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), this.bmMsgFile, null);
        // The text is not trimmed, so a value of "  " passes this check and is stored with its
        // spaces.
        if ( (domainText.getText().equals("")) ||
            (domainText.getText() == null)) {
            // Without a wizard frame, a new JFrame becomes the owner of the warning box.
            WizardFrame wizardFrame = tk.getDriverUI();
            JFrame frame = wizardFrame;
            if (wizardFrame == null) {
                frame = new JFrame();
            }
            MessageBox mb = new MessageBox( frame,
                                           mf.getMessage("BorderManager.warning"),
                                           mf.getMessage("ErrorMsg.noDnsName"),
                                           3,
                                           3);
            answer = false;
        } else {
            // Index 0 is replaced, or filled when the vector is empty. For example, ["old", "a"]
            // becomes ["new", "a"] and [] becomes ["new"]. The second page later inserts at index
            // 1, which needs this entry to exist.
            productNode.domain = domainText.getText();
            if (this.productNode.resolvNames.size() != 0)
                this.productNode.resolvNames.removeElementAt(0);
            this.productNode.resolvNames.insertElementAt(productNode.domain, 0);
        }

	if (answer == false) {
	    DNSConfiguration.doNotDisplay();
	}

        productNode.displayed1 = true;
        // True is returned on both paths. An empty name is reported only through the warning and
        // the doNotDisplay call above.
        return true;
    }

    public boolean hasBeenDisplayed() {
        return displayed;
    }
}
