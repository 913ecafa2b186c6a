/*
 * Modal dialog that copies the certificates of TED distributors, either automatically through a
 * progress dialog or manually as .cer files written into a chosen directory. The selected radio
 * button and the path text feed enableControls, which decides which controls are live and whether
 * OK can be pressed. Pressing OK runs copyAuto or copyManual, and each of them disposes the
 * dialog, after which launch returns rval. For a manual copy, the entries are either used as
 * distributors directly or read as subscribers, whose channels' distributions are walked to
 * collect each distinct distributor.
 */
package com.novell.application.zenworks.ted.ui;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.ted.util.TEDChannelListFacade;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * <b>The class that displays the Resolve Certificates dialog.</b><br>
 */
public class ResolveCertificatesDlg extends NDialog implements ActionListener, KeyListener {
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;

    private JRadioButton autoRB, manualRB;
    private JButton browseButton;

    private NTextField pathTF;
    private JLabel pathLabel;

    private JFrame parentFrame;
    private Shell shell;
    /**
     * Object entries the dialog acts on. copyManual reads element 0 to choose how every entry is
     * treated, so the vector must hold at least one entry.
     */
    private Vector oes;

    /**
	 * Constant return code for cancel
	 */
    public static final int ID_CANCEL = 0;

    /**
	 * Constant return code for ok
	 */
    public static final int ID_OK = 1;

    // Dialog's return value
    private int rval = ID_CANCEL;

    /**
     * The controls must exist before enableControls runs, and pack sizes the window from the
     * layout built just before it. Because autoRB starts selected, the path controls start
     * disabled.
     */
    public ResolveCertificatesDlg(Shell shell, Vector oes) {
        super(shell.getShellFrame(), uiRes.getString("resolveCaptionKey"), true);

        parentFrame = shell.getShellFrame();
        this.shell = shell;
        this.oes = oes;

        layoutControls();
        pack();
        enableControls();
    }

    private void layoutControls() {
        // Contains "Methods:" label and 2 options
        setLayout(new BorderLayout(0, 15));

        JPanel pnlMethod = new JPanel(new BorderLayout(10, 2));
        JLabel lblMethod = new JLabel(uiRes.getString("certDistMethodKey"));

        pnlMethod.add(lblMethod, BorderLayout.NORTH);
        // The empty label in WEST, together with the 10-pixel horizontal gap, indents the radio
        // buttons under the method label.
        pnlMethod.add(new JLabel(""), BorderLayout.WEST);

        autoRB = new JRadioButton();
        Loc.setText(autoRB, uiRes.getString("copyAutomaticKey"));
        autoRB.setSelected(true);
        autoRB.addActionListener(this);

        manualRB = new JRadioButton();
        Loc.setText(manualRB, uiRes.getString("saveToDiskKey"));
        manualRB.addActionListener(this);

        ButtonGroup bg = new ButtonGroup();
        bg.add(autoRB);
        bg.add(manualRB);

        JPanel pnlRbs = new JPanel(new NVerticalFlowLayout(true, 1));
        pnlRbs.add(autoRB, "Left");

        JPanel pnlManual = new JPanel(new BorderLayout(15, 5));
        pnlManual.add(manualRB, BorderLayout.NORTH);
        // The same spacer, with a 15-pixel gap, indents the path field and browse button beneath
        // the manual radio button.
        pnlManual.add(new JLabel(""), BorderLayout.WEST);

        // Panel has path text field and browse button
        JPanel pnlPath = new JPanel(new BorderLayout(5, 0));
        pathTF = new NTextField(25);
        pathTF.addKeyListener(this);
        pathLabel = new JLabel();
        Loc.setText(pathLabel, pathTF, uiRes.getString("saveToPathKey"));
        pnlPath.add(pathLabel, BorderLayout.NORTH);
        pnlPath.add(pathTF, BorderLayout.CENTER);
        // Fixes the browse button's preferred size at 20 by 20, so it stays a small square beside
        // the text field in BorderLayout.EAST.
        browseButton = new JButton(uicommon.getImageIcon("folder.gif")) {
            public Dimension getPreferredSize() {
                return new Dimension(20, 20);
            }
        };
        browseButton.addActionListener(this);
        pnlPath.add(browseButton, BorderLayout.EAST);

        pnlManual.add(pnlPath, BorderLayout.CENTER);

        pnlRbs.add(pnlManual, "Left");

        pnlMethod.add(pnlRbs, BorderLayout.CENTER);

        add(pnlMethod, BorderLayout.CENTER);

        // Panel with OK, Cancel and Help buttons
        JPanel pnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        JPanel pnlButtons = new JPanel(new GridLayout(1, 3, 5, 0));

        okButton = new JButton(uiRes.getString("okKey"));
        okButton.addActionListener(this);
        pnlButtons.add(okButton);

        cancelButton = new JButton(uiRes.getString("cancelKey"));
        cancelButton.addActionListener(this);
        pnlButtons.add(cancelButton);

        helpButton = new JButton();
        Loc.setText(helpButton, uiRes.getString("helpWithMnemonicKey"));
        helpButton.addActionListener(this);
        pnlButtons.add(helpButton);

        pnl.add(pnlButtons);
        add(pnl, BorderLayout.SOUTH);
    }

    /**
     * The dialog is modal, so show blocks until dispose. The result is ID_OK once OK has led to a
     * copy, and ID_CANCEL after Cancel or a rejected path, or if the dialog closes before OK.
     */
    public int launch() {
        super.show();

        return rval;
    }

    /**
	 * Handles the option changes and the dialog's buttons.
	 */
    public void actionPerformed(ActionEvent ev) {

        super.actionPerformed(ev);

        Object source = ev.getSource();

        // Switching the method only changes which controls are enabled; nothing is copied until
        // OK.
        if ((source == autoRB) || (source == manualRB)) {
            enableControls();
        } else if (source == okButton) {
            // Set before the path check. A rejected path resets this to ID_CANCEL and keeps the
            // dialog open.
            rval = ID_OK;

            // the path must exist before certificates are saved there
            if (manualRB.isSelected()) {
                File file = new File(pathTF.getText());

                // Only the path's existence is checked. For example, a typed folder that does not
                // exist keeps the dialog open with an error message, instead of failing later on
                // each file write.
                if (file.exists()) {
                    copyManual();
                } else {
                    NMsgBox box = new NMsgBox(this, uiRes.getString("errorKey"), uiRes.getString("invalidPathKey"), 1);
                    box.show();
                    rval = ID_CANCEL;

                    // Focus returns to the dialog, and the rejected text is selected so the user
                    // can retype it at once.
                    this.requestFocus();
                    pathTF.selectAll();
                    pathTF.grabFocus();

                    return;
                }
            } else {
                copyAuto();
            }
        } else if (source == cancelButton) {
            rval = ID_CANCEL;
            dispose();
        } else if (source == helpButton) {
            help();
        } else if (source == browseButton) {
            // The chooser starts in the JVM's working directory and accepts only directories,
            // because the path is used as the target folder.
            JFileChooser fileChooser = new JFileChooser(System.getProperty("user.dir"));
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

            int returnValue = fileChooser.showSaveDialog(parentFrame);
            if (returnValue == JFileChooser.APPROVE_OPTION) {

                pathTF.setText(fileChooser.getSelectedFile().toString());
                // setText fires no key event, so enableControls is called here to enable OK for
                // the chosen path.
                enableControls();
            }
        }
    }

    /**
	 * Enables or disable controls depending on which option is selected.
	 */
    private void enableControls() {
        // These are two separate ifs, but the ButtonGroup keeps exactly one button selected and
        // autoRB starts selected, so only one block runs.
        if (autoRB.isSelected()) {
            pathTF.setEnabled(false);
            pathTF.setEditable(false);
            pathLabel.setEnabled(false);
            browseButton.setEnabled(false);
            okButton.setEnabled(true);
        }

        if (manualRB.isSelected()) {
            pathTF.setEnabled(true);
            pathTF.setEditable(true);
            pathLabel.setEnabled(true);
            browseButton.setEnabled(true);

            // Example: in manual mode an empty field disables OK, and typing a single character
            // enables it on the next key release.
            if (pathTF.getText().length() > 0)
                okButton.setEnabled(true);
            else
                okButton.setEnabled(false);
        }
    }

    /**
     * Runs after every key release in the path field, which keeps OK's state in step with the
     * typed text.
     */
    public void keyReleased(KeyEvent ev) {
        enableControls();
    }

    public void keyPressed(KeyEvent ev) {
    }

    public void keyTyped(KeyEvent ev) {
    }

    public void help() {
        shell.launchHelp("novellzfsted", "ted.resolvcerts", this);
    }

    private void copyAuto() {
        // The wait cursor covers the progress dialog. It is reset, and this dialog disposed, once
        // launch returns.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        CopyCertificatesProgressDlg cpDlg = new CopyCertificatesProgressDlg(shell, oes);
        cpDlg.launch();

        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        dispose();
    }

    /**
     * Collects distributors into uniqueDists, then writes each one's certificate to the chosen
     * path as <host address>.cer.
     */
    private void copyManual() {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        Vector uniqueDists = new Vector(5);

        try {
            // The type of the first entry picks the branch for the whole vector, so every entry is
            // treated the same way as that first one.
            ObjectEntry oe = (ObjectEntry) oes.elementAt(0);
            if (oe.getObjectType().getName().equals("zentedDistributor2")) {
                // Distributor entries are wrapped one per entry, with no duplicate check.
                for (int i = 0; i < oes.size(); i++) {
                    TEDDistributor tempDist = new TEDDistributor((ObjectEntry) oes.elementAt(i));
                    uniqueDists.addElement(tempDist);
                }
            } else {
                for (int i = 0; i < oes.size(); i++) {
                    TEDSubscriber sub = new TEDSubscriber((ObjectEntry) oes.elementAt(i));
                    TEDChannelListFacade[] allSubChDists = sub.getChannels();

                    // A null channel array or distribution array is skipped, so a subscriber
                    // without channels adds nothing.
                    if (allSubChDists != null) {
                        for (int j = 0; j < allSubChDists.length; j++) {
                            TEDDistribution dists[] = allSubChDists[j].getChannel().getDistributions();

                            if (dists != null) {
                                for (int k = 0; k < dists.length; k++) {
                                    TEDObject tempDist = dists[k].getDistributor();
                                    String fdn = tempDist.getObjectEntry().getFullName();

                                    // A linear search by full name keeps one entry per
                                    // distributor. For example, two subscribers on channels served
                                    // by the same distributor produce one file. A null full name
                                    // never matches, so such a distributor is added every time it
                                    // appears.
                                    boolean found = false;
                                    for (int l = 0; l < uniqueDists.size(); l++) {
                                        if (fdn != null && fdn.equals(((TEDDistributor) uniqueDists.elementAt(l))
                                                .getObjectEntry().getFullName())) {
                                            found = true;
                                            break;
                                        }
                                    }

                                    // Elements are later cast to TEDDistributor, so getDistributor
                                    // must return that type here.
                                    if (!found)
                                        uniqueDists.addElement(tempDist);
                                }
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < uniqueDists.size(); i++) {
                TEDDistributor tempDist = (TEDDistributor) uniqueDists.elementAt(i);
                // output to disk
                byte[] cert = tempDist.getCertificate();
                if (cert != null) {
                    InetAddress address = tempDist.getNetworkAddress();
                    if (address != null) {
                        File out = new File(pathTF.getText() + "\\" + address.getHostAddress() + ".cer");
                        FileOutputStream fos = new FileOutputStream(out);
                        // finally closes the stream even when the write throws; the IOException
                        // still reaches the catch below.
                        try {
                            fos.write(cert);
                        } finally {
                            fos.close();
                        }
                    } else {
                        // A missing address or certificate shows one message for that distributor,
                        // and the loop moves on to the next one.
                        String msg = MessageFormat.format(uiRes.getString("noDistNetworkAddrKey"), new Object[] { tempDist.getObjectEntry().getFullName() });

                        NMsgBox msgbox = new NMsgBox(this, uiRes.getString("errorKey"), msg, 1);
                        msgbox.show();
                    }
                } else {
                    String msg = MessageFormat.format(uiRes.getString("noCertInNDSKey"), new Object[] { tempDist.getFDN() });

                    NMsgBox msgbox = new NMsgBox(this, uiRes.getString("errorKey"), msg, 1);
                    msgbox.show();
                }
            }
        } catch (SPIException spiEx) {
            // run thro spi error handler to present the error.
            NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, spiEx, uiRes.getString("errorWritingCertsToFloppy"));
            // An SPIException ends the loop, so the remaining distributors are not written, and
            // rval stays ID_OK.
            msgBox.setVisible(true);
        } catch (IOException ioEx) {
            // An IOException also stops the remaining writes. Files already written stay on disk,
            // and rval stays ID_OK.
            ioEx.printStackTrace();
            NMsgBox msgbox = new NMsgBox(this, uiRes.getString("errorKey"), uiRes.getString("errorWritingCertsToFloppy"), 1);
            msgbox.show();
        }

        // The cursor reset and dispose run after success and after either handled exception, so a
        // manual copy closes the dialog in all of these cases.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        dispose();
    }
}
