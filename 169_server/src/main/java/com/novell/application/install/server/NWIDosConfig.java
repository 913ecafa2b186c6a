/*
 * Shows the lines of a DOS configuration file side by side so the user can edit them before the
 * install goes on. The left pane is read-only and holds the lines from fsinst.dosConfig's
 * readLineOriginal; the right pane holds its current lines from readLine and can be edited. Text
 * selected in the left pane is copied into the right pane with the arrow button. onTop fills both
 * panes once per visit and keeps a copy of the right pane's text. onNext writes the right pane
 * back into the editor's buffer, line by line, only when the text differs from that copy.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class NWIDosConfig extends PropertyPanel implements ActionListener,
    MouseMotionListener {

    MultiLineLabel title;
    DescriptionPanel oldBox;
    DescriptionPanel newBox;
    JTextArea oldedit;
    JTextArea newedit;
    JScrollPane paneOld;
    JScrollPane paneNew;
    /**
     * Copy of the last selection taken from the left pane by the arrow button.
     */
    String clipbrd;
    /**
     * Text of the right pane as onTop loaded it; onNext compares against it to decide whether the
     * buffer must be rewritten.
     */
    String origfile;
    JButton arrow;
    InstallLog log;
    PropertiesMsgFile mf;
    /**
     * Set on the first drag over the left pane and never cleared, so the arrow button stays
     * enabled from then on.
     */
    boolean buttonenabled;
    NWIInstallNode fsinst;
    String panelc;
    String titlec;
    InstallLocale displayLocale;
    /**
     * Guards onTop so the panes are loaded only once until onNext or onCancel clears it, and edits
     * survive when the panel is shown again.
     */
    private boolean initialized = false;
    Font font;

    private static final String ARROW_IMAGE = "images/arrow_right.gif"; 
    private ZipImage zipimg = null;
    Image arrowImage = null;
    ImageIcon arrowImageIcon;

    /**
     * Builds the three layout slots "OldNCF", "ArrowButton" and "NewNCF"; the file argument only
     * changes the left panel's caption to "Config." plus that value.
     */
    NWIDosConfig(NWIInstallNode xfsinst, String file) {
        super("","","config.sys");
        buttonenabled = false;

        // this gets the name of the current locale
        displayLocale = new InstallLocale();
        // creates a message file with the chosen language
        mf = new PropertiesMsgFile(displayLocale, "server", null);

        this.setTitle(mf.getMessage("NWIDosConfig.title"));

        log = Driver.getInstance().getLogFile();

        fsinst = xfsinst;
        this.panelc = mf.getMessage("NWIAuto.panelc");
        this.titlec = mf.getMessage("NWILanguagePage.titlec");

        this.setLayout(new XmFormLayout(panelc));

        font = (new com.novell.application.install.util.ToolKit()).
    		getFont();

        title = new MultiLineLabel(mf.getMessage("NWIAuto.intro"));
	    ((JTextArea)title).setFont(font);
        this.add("Title", title);

        oldBox = new DescriptionPanel("Config."+file);
        ((Container)oldBox).setLayout(new XmFormLayout(titlec));
        oldedit = new JTextArea();
	     oldedit.setEditable(false);
        paneOld = new JScrollPane(oldedit);
        oldBox.add("Component", paneOld);
        // Dragging in the left pane selects text, and mouseDragged uses that to enable the arrow
        // button.
        oldedit.addMouseMotionListener(this);

 		zipimg = new ZipImage();
        arrowImage = zipimg.getImage(this.getClass(), ARROW_IMAGE);
        arrowImageIcon = new ImageIcon(arrowImage);
        arrow = new JButton(arrowImageIcon);        
		arrow.setFont(font);
        // Starts disabled because there is nothing selected to copy yet.
        arrow.setEnabled(false);
        arrow.addActionListener(this);
        newBox = new DescriptionPanel("Config.sys");
        ((Container)newBox).setLayout(new XmFormLayout(titlec));
        newedit = new JTextArea();
        paneNew = new JScrollPane(newedit);
        newBox.add("Component", paneNew);

        this.add("OldNCF", oldBox);
        this.add("ArrowButton", arrow);
        this.add("NewNCF", newBox);
    }

    public void actionPerformed(ActionEvent evt) {
        int start, end;

        if (evt.getSource() == arrow) {
            // getSelectedText gives null when nothing is selected, and then the click does
            // nothing.
            String selected = oldedit.getSelectedText();
            if (selected != null) {
                clipbrd = new String(selected);
                // When the right pane has no selection, start equals end and the copied text is
                // inserted at the caret; otherwise it replaces the selection.
                start = newedit.getSelectionStart();
                end = newedit.getSelectionEnd();
                newedit.replaceRange(clipbrd, start, end);
            }
        }
    }

    public void mouseDragged(MouseEvent evt) {
        Object mouseevt = evt.getSource();

        if (!buttonenabled && mouseevt == oldedit) {
            buttonenabled = true;
            arrow.setEnabled(true);
        }
    }

    public void mouseMoved(MouseEvent evt) {
    }

    /**
     * Clearing the flag makes the next onTop reload both panes from the editor, which drops the
     * unsaved edits.
     */
    public boolean onCancel() {
        NWIDosConfig.this.initialized = false;
        return true;
    }

    public boolean onNext() {
        String newtext = newedit.getText();

        int line = 0;
        // Unchanged text matches exactly because origfile was built from the same
        // separator-terminated lines the pane shows.
        if (origfile.equals(newtext) == false) {
            ((ConfigFileEditor)fsinst.dosConfig).clearCFBuffer();
            BufferedReader stringReader =
                    new BufferedReader(new StringReader(newtext));
            try {
                String temp;
                // readLine drops the line separators, so each line is stored without one at index
                // 0, 1, 2 and so on in order.
                while ((temp = stringReader.readLine()) != null) {
                    ((ConfigFileEditor)fsinst.dosConfig).insertLine(temp, line++);
                }
            } catch (IOException e) {
                log.writeLogFile(this, 4, 3,
                     "NWIDosConfig threw IOException in reading " +
                     "string in memory-memory corruption?");
                Driver.getInstance().abortError(e);
            }
        }

        // Forces the next onTop to reload from the buffer that was just written.
        NWIDosConfig.this.initialized = false;
        return true;
    }

    public void onTop(boolean direction) {
        String temp;
        StringBuffer outString = new StringBuffer();
        int line = 0;
        String lineSep = System.getProperty("line.separator");

        if (!initialized) {
            while ((temp = ((ConfigFileEditor)fsinst.dosConfig).
                        readLineOriginal(line++)) != null) {
    		
                // Adds the platform separator only when a line lacks one, so "FILES=40" becomes
                // "FILES=40" followed by one separator and never gets two.
                if (temp.endsWith(lineSep) == false) {
                    outString.append(temp + lineSep);
                } else {
                    outString.append(temp);
                }
            }
            oldedit.setText(outString.toString());

            // Resets the buffer and counter so the current lines are read from index 0 and not
            // appended to the original text.
            temp = null;
            outString = new StringBuffer();
            line = 0;

            while ((temp = ((ConfigFileEditor)fsinst.dosConfig).
                        readLine(line++)) != null) {
    		
                if (temp.endsWith(lineSep) == false) {
                    outString.append(temp + lineSep);
                } else {
                    outString.append(temp);
                }
            }
            newedit.setText(outString.toString());

            // Snapshot taken after both panes are filled; onNext uses it to detect edits.
            origfile = new String(outString.toString());
            NWIDosConfig.this.initialized = true;
        }

        newedit.requestFocus();
    }
}
