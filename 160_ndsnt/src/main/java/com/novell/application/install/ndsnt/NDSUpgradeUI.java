/*
 * Wizard panel for an upgrade. The constructor stores the owning NDSforNT node, the detected DIB
 * set location and the upgrade mode, then builds a read-only, wrapped text area that a form layout
 * places using constraints from the NDSInstallMsg message file. In copy upgrade mode the text
 * shows two detection messages with the DIB set path between them, and onNext records the copy
 * mode in the response file. In any other mode the text area stays empty and onNext returns false.
 */
package com.novell.application.install.ndsnt;

import com.novell.application.install.InstallContainer;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/*
 * This panel is shown when we are doing an upgrade; in copy upgrade mode it
 * tells the user where the existing DIB set was detected.
 */

public class NDSUpgradeUI extends PropertyPanel
                          implements ActionListener
{

    /**
     * Also cast to InstallContainer in onNext, so the node passed in must be both an NDSforNT and
     * an InstallContainer.
     */
    private NDSforNT                ndsForNtNode        = null;
    private int                     upgradeMode         = 0;

    private String                  dibSetLocation      = null;

    private PropertiesMsgFile       messageFile         = null;
    private PropertiesMsgFile       commonMessageFile   = null;

    private ResponseFile responseFile       = null;


    private static final  String ndsiMsgFile = "NDSInstallMsg";
    private static final  String commonMsgFile = "ds";

    InstallLocale displayLocale = null;

    private Font font = null;

    private MultiLineLabel multiLineLabel = null;

    private JLabel testLabel = null;


    NDSUpgradeUI(NDSforNT inNDSForNtNode, String inDibSetLocation, int upgradeType)
    {
        // The empty title is replaced in initialize by the upgrade title from the ds message file.
        super(/*title*/"", null,
                      /*helpTag*/"NDSUpgradeUI"
             );

        ndsForNtNode            = inNDSForNtNode;
        dibSetLocation          = inDibSetLocation;
        upgradeMode             = upgradeType;

        // initialize fields
        initialize();

    }


public void actionPerformed(ActionEvent e)
{
}


public void onTop (boolean onTop) {
    System.out.println("NDSUpgradeUI.onTop()");
}


public boolean onNext()
{
    super.onNext();

    System.out.println("NDSUpgradeUI.onNext()");

    boolean rc = false;
    int i;

    /* Stop displaying the first child's filter in the main view */
    InstallContainer theContainer = (InstallContainer)this.ndsForNtNode;
    // This runs before the mode check, so the first child's first filter leaves the main view
    // whatever the upgrade mode is.
    theContainer.getChild(0L).getFilter(0L).unSetDisplayInMain();


    // Compares the mode passed to the constructor with COPY_UPGRADE_MODE, read through the node
    // instance. Only copy mode writes the response file and returns true.
    if (this.upgradeMode == this.ndsForNtNode.COPY_UPGRADE_MODE) {
        // set the response file
        responseFile = ToolKit.getDefaultToolKit().getResponseFile();
        // Puts the value copy under the key Upgrade Mode in section NWI:NDS of the toolkit's
        // response file.
        responseFile.putString("NWI:NDS", "Upgrade Mode", "copy");
        rc = true;
    }

    return (rc);

}


private void initialize() {
    font = ToolKit.getDefaultToolKit().getFont();

    displayLocale       = new InstallLocale();
    messageFile = new PropertiesMsgFile( this.displayLocale, ndsiMsgFile );
    commonMessageFile = new PropertiesMsgFile( this.displayLocale, commonMsgFile );

    this.setTitle( commonMessageFile.getMessage("NDSInstall.NDSMessageBoxUpgradeTitle"));

    // A throwaway label that is never added to the panel; it only lends a label's default
    // background and foreground colours to the text area.
    Component control = new javax.swing.JLabel("temp"); // for color

    JTextArea jTextArea = new JTextArea();

    jTextArea.setBackground(control.getBackground());
    jTextArea.setForeground(control.getForeground());
    jTextArea.setFont(font);

    jTextArea.setLineWrap(true);
    jTextArea.setEditable(false);
    // Non-editable, non-opaque and borderless, the text area reads as a multi-line label. Setting
    // 14 rows reserves its height even when no text is set.
    jTextArea.setOpaque(false);
    jTextArea.setWrapStyleWord(true);
    jTextArea.setBorder(new EmptyBorder(/*top*/0,/*left*/0,/*bottom*/0,
                            /*right*/0));
    jTextArea.setRows(14);

    if (upgradeMode == this.ndsForNtNode.COPY_UPGRADE_MODE) {
        // Builds the first message, the DIB set path on its own tab-indented line, a blank line,
        // then the second message.
        jTextArea.setText (messageFile.getMessage("UpgradeUI.detectMessage")+"\n\t" +
                dibSetLocation +"\n\n" + messageFile.getMessage("UpgradeUI.detectMessage2"));
    }

    String constraints = messageFile.getMessage("UpgradeUI.constraints");

    this.setLayout(new XmFormLayout(constraints));
    // The text area is added under the name UpgradeInfoLabel, for the form layout built from the
    // constraints string above.
    this.add("UpgradeInfoLabel", jTextArea);
    return;

}

}
