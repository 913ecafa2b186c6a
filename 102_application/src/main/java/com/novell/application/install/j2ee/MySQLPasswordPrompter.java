/*
 * A Swing dialog that asks for a MySQL user name and password, taking all of its texts, its layout
 * constraint string and its size from the "j2ee" message file. The constructor calls init to build
 * the form. Enter in the user-name field moves focus to the password field, Enter there clicks OK,
 * and OK only hides the dialog. Callers then read the entered values through getUserName and
 * getPassword. main shows the dialog standalone, polls until it is hidden, and prints both values.
 */
package com.novell.application.install.j2ee;

import com.novell.application.install.Driver;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class MySQLPasswordPrompter extends JDialog implements ActionListener {

    /**
     * Created in init and used for every label, the layout constraints and the dialog size.
     */
    private PropertiesMsgFile j2eeMsgFile;
    private InstallLog log;
    /**
     * These stay null until init runs, which is why the getters check for null.
     */
    JTextField userNameField = null;
    JPasswordField passwordField = null;

    public MySQLPasswordPrompter(JFrame parent, String title, boolean modal) {
        super(parent, title, modal);
        log = ToolKit.getDefaultToolKit().getLogFile();
        init();
    }

    public void init() {
        j2eeMsgFile = new PropertiesMsgFile(new InstallLocale(), "j2ee");
        Container contentPane = this.getContentPane();
        // Components are added to this layout under the string names used further down in this
        // method.
        contentPane.setLayout(new XmFormLayout(j2eeMsgFile.getMessage("MySQLPasswordPrompter.LayoutConstraints")));
        Font font = ToolKit.getDefaultToolKit().getFont();
        MultiLineFocusLabel descriptionText = new MultiLineFocusLabel(j2eeMsgFile.getMessage("MySQLPasswordPrompter.DescriptionText"));
        JLabel userNameText = new JLabel(j2eeMsgFile.getMessage("MySQLPasswordPrompter.UserNameText"));
        JLabel passwordText = new JLabel(j2eeMsgFile.getMessage("MySQLPasswordPrompter.PasswordText"));
        userNameField = new JTextField("");
        passwordField = new JPasswordField("");
        // Declared final so that the password field's key listener can call doClick on it.
        final JButton okButton = new JButton(j2eeMsgFile.getMessage("MySQLPasswordPrompter.OKButtonText"));
        JPanel okButtonPanel = new JPanel();
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        okButtonPanel.setLayout(gridBag);
        c.anchor = GridBagConstraints.CENTER;
        okButtonPanel.setBorder(new EmptyBorder(5,5,5,5));
        gridBag.setConstraints(okButton, c);
        okButtonPanel.add(okButton);
        // actionPerformed matches on this command string, so the two must stay equal.
        okButton.setActionCommand("OK");
        okButton.addActionListener(this);

        userNameField.setName("UserNameEditField");
        userNameField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    passwordField.grabFocus();
                }
            }
        });

        passwordField.setName("PasswordEditField");
        passwordField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // doClick fires the same ActionEvent as a mouse click, so Enter hides the
                    // dialog through actionPerformed.
                    okButton.doClick();
                }
            }
        });


        userNameText.setLabelFor(userNameField);
        passwordText.setLabelFor(passwordField);
        userNameField.setFont(font);
        passwordField.setFont(font);
        userNameText.setFont(font);
        passwordText.setFont(font);
        contentPane.add("DescriptionText", descriptionText);
        contentPane.add("UserNameText", userNameText);
        contentPane.add("UserNameEditField", userNameField);
        contentPane.add("PasswordText", passwordText);
        contentPane.add("PasswordEditField", passwordField);
        contentPane.add("OKButtonPanel", okButtonPanel);
        // parseInt throws NumberFormatException if the message is not an integer, and that aborts
        // construction.
        int width = Integer.parseInt(
                j2eeMsgFile.getMessage("MySQLPasswordPrompter.DialogWidth"));
        int height = Integer.parseInt(
                j2eeMsgFile.getMessage("MySQLPasswordPrompter.DialogHeight"));
        this.setSize(new Dimension(width, height));
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("OK")) {
            // The dialog is hidden, not disposed, so its fields stay readable afterwards. For a
            // modal dialog, the caller's setVisible(true) returns at this point.
            this.setVisible(false);
        }
    }

    public String getUserName() {
        if (userNameField !=null) {
            return userNameField.getText();
        }
        return null;
    }

    /**
     * Returns the password as a char array; null only if init never ran.
     */
    public char[] getPassword() {
        if (passwordField != null) {
            return passwordField.getPassword();
        }
        return null;
    }

    public static void main(String [] args) {
        new Driver();
        JFrame aFrame = new JFrame();
        // Modeless (false), so setVisible returns at once and main has to poll for the user to
        // finish.
        MySQLPasswordPrompter prompter = new MySQLPasswordPrompter(aFrame, "MySQL Information", false);
        prompter.setVisible(true);
        prompter.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        // This fixed 250 by 200 size replaces the size read from the message file in init.
        prompter.setSize(new Dimension(250, 200));
        prompter.setVisible(true);
        // Checks every 250 ms until OK hides the dialog; closing the window instead exits through
        // the listener added above.
        while (prompter.isVisible()) {
            try {
                Thread.sleep(250);
            } catch (InterruptedException ie) {
            }
        }
        System.out.println("Got Username: " + prompter.getUserName());
        System.out.println("Got Password: " + new String(prompter.getPassword()));
        System.exit(0);
    }
   
}
