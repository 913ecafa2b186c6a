/*
 * Lets the user choose the server language, the administration language and any further languages
 * to install. All three choices use the same index order as fsinst.langvector, and the constructor
 * presets them from fsinst.curlangid, adminlangid and addlangs. Choosing a language in either
 * combo box also ticks its checkbox. onNext writes the choices back to fsinst and records them.
 * onCancel restores the recorded choices, and onTop restores them when the page is shown again
 * after Next. Hovering over a panel changes the help text below it.
 */
package com.novell.application.install.server;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Combo box items, checkbox array slots and langvector entries share one index, so index i always
 * means langvector element i.
 */
public class NWILanguagePage extends PropertyPanel implements MouseListener, ItemListener, FocusListener{

    MultiLineLabel title;
    MultiLineLabel helptext;
    MultiLineLabel helpserver;
    MultiLineLabel helpadmin;
    MultiLineLabel helpadd;
    DescriptionPanel serverBox;
    DescriptionPanel adminBox;
    DescriptionPanel addBox;
    DescriptionPanel descriptionBox;
    JComboBox serverlang;
    JComboBox adminlang;
    Box box;
    JScrollPane pane;
    NWIInstallNode fsinst;
    PropertiesMsgFile mf;
    JPanel serverpanel;
    JPanel adminpanel;
    JPanel addpanel;
    JPanel panel;
    String panelc;
    String titlec;
    String descriptionc;
    InstallLocale displayLocale;
    NWILangStruct langstruct;
    /**
     * Shared loop counter used by the constructor, onCancel and onTop.
     */
    int i;
    JCheckBox cb[];
    Font font;
    int serverIndex;
    int adminIndex;
    /**
     * Checkbox states saved by onNext so that onTop can put them back on a later visit.
     */
    boolean addLangIndexes[];
    int originalServerIndex;
    int originalAdminIndex;
    /**
     * Checkbox states restored by onCancel; they come from the constructor defaults, and onNext
     * updates them.
     */
    boolean originaladdLangIndexes[];
    /**
     * Set by onNext and cleared by onTop after it restores the saved choices.
     */
    boolean nextHit = false;

    NWILanguagePage(NWIInstallNode xfsinst){
	
		super("","languageproperties.html","langpage");

        fsinst = xfsinst;
		
        // this gets the current language
        displayLocale = new InstallLocale();
        // creates a message file with the chosen language
        mf = new PropertiesMsgFile(displayLocale, "server", null);

        this.setTitle(mf.getMessage("NWILanguagePage.title"));
        
	    this.panelc = mf.getMessage("NWILanguagePage.panelc");
        this.titlec = mf.getMessage("NWILanguagePage.titlec");
	    this.descriptionc = mf.getMessage("NWILanguagePage.descriptionc");
	    this.setLayout(new XmFormLayout(panelc));

        font = (new com.novell.application.install.util.ToolKit()).
    		getFont();

        title = new MultiLineLabel(mf.getMessage("NWILanguagePage.intro"));
	    ((JTextArea)title).setFont(font);
        this.add("Title", title);

        serverBox = new DescriptionPanel(mf.getMessage("NWILanguagePage.serverTitle"));
        serverBox.setLayout(new XmFormLayout(titlec));
	    serverBox.setOpaque(false);
        serverlang = new JComboBox();
        serverlang.setFont(font);
		
        adminBox = new DescriptionPanel(mf.getMessage("NWILanguagePage.adminTitle"));
        adminBox.setLayout(new XmFormLayout(titlec));
	    adminBox.setOpaque(false);
        adminlang = new JComboBox();
        adminlang.setFont(font);

        addBox = new DescriptionPanel(mf.getMessage("NWILanguagePage.addTitle"));
        addBox.setLayout(new XmFormLayout(titlec));
	    addBox.setOpaque(false);
        // The checkbox array and the saved state are sized from numlangs, and the loop below reads
        // langvector up to that count, so the vector must hold at least numlangs entries.
        cb = new JCheckBox[fsinst.numlangs];
	    box = Box.createVerticalBox();
	    panel = new JPanel();
        panel.setLayout(new BorderLayout());
	    panel.add(box,BorderLayout.CENTER);
	    pane = new JScrollPane(panel);
	    originaladdLangIndexes = new boolean[fsinst.numlangs];

        for (i = 0; i < fsinst.numlangs; i++) {

			langstruct = (NWILangStruct)fsinst.langvector.elementAt(i);

            // add the objects
	        serverlang.addItem(mf.getMessage("NWILanguagePage.langid"
									 + langstruct.getId()));
            adminlang.addItem(mf.getMessage("NWILanguagePage.langid"
									 + langstruct.getId()));

	        cb[i] = new JCheckBox(mf.getMessage("NWILanguagePage.langid"
									 + langstruct.getId()));
    		cb[i].setFont(font);
	    	cb[i].addFocusListener(this);
		    box.add(cb[i]);

	        // set the defaults
		    if (fsinst.adminlangid == langstruct.getId()) {
			    adminlang.setSelectedIndex(i);
	    		originalAdminIndex = i;
		    }

            // A curlangid that matches no entry leaves the server combo on its first item and
            // originalServerIndex at 0.
            if (fsinst.curlangid == langstruct.getId()) {
	    	    serverlang.setSelectedIndex(i);
		    	originalServerIndex = i;
                // with no admin language set, default it to the server language
		    	if (fsinst.adminlangid == -1) {
					adminlang.setSelectedIndex(i);
					originalAdminIndex = i;
		    	}
			
				// only preselect the server language when no
				// additional languages have been given
				if (fsinst.addlangs == null || fsinst.addlangs.equals("")) {
	  		  		cb[i].setSelected(true);
	        		originaladdLangIndexes[i] = true;
				}
			}

            // Tokens are split on commas, spaces, tabs and line breaks, so "4, 6" gives "4" and
            // "6", and each is compared with the entry id in decimal form.
            if (fsinst.addlangs != null &&
                    !fsinst.addlangs.equals("")) {
            	/* split on commas and whitespace */
 				StringTokenizer tk = new StringTokenizer(fsinst.addlangs,
					"\r\n\t, ");

        		while (tk.hasMoreElements()) {
		    		String element = tk.nextToken();
		    		if (Integer.toString(langstruct.getId()).equals(element)) {
						cb[i].setSelected(true);
        		        originaladdLangIndexes[i] = true;
					}
	        		}
			}

		}
			
		serverBox.add("Component",serverlang);
        adminBox.add("Component",adminlang);
		addBox.add("Component",pane);
		// Listeners are added only after the defaults are set, so presetting the combo boxes does
		// not tick extra checkboxes.
		serverlang.addItemListener(this);
		adminlang.addItemListener(this);

		descriptionBox = new DescriptionPanel(mf.getMessage("NWILanguagePage.description"));
		descriptionBox.setLayout(new XmFormLayout(descriptionc));
		descriptionBox.setOpaque(false);

        // Starts with the server help text; mouseEntered later replaces it with the text for the
        // panel under the pointer.
        helptext = new MultiLineLabel(mf.getMessage("NWILanguagePage.helpserver"));
		((JTextArea)helptext).setFont(font);
        helpserver = new MultiLineLabel(mf.getMessage("NWILanguagePage.helpserver"));
		((JTextArea)helpserver).setFont(font);
        helpadmin = new MultiLineLabel(mf.getMessage("NWILanguagePage.helpadmin"));
		((JTextArea)helpadmin).setFont(font);
        helpadd = new MultiLineLabel(mf.getMessage("NWILanguagePage.helpadd"));
		((JTextArea)helpadd).setFont(font);	

		descriptionBox.add("Component",helptext);

		serverpanel = new JPanel();
		adminpanel = new JPanel();
		addpanel = new JPanel();
		serverpanel.setLayout(new XmFormLayout(titlec));
		adminpanel.setLayout(new XmFormLayout(titlec));
		addpanel.setLayout(new XmFormLayout(titlec));
		serverpanel.setOpaque(false);
		adminpanel.setOpaque(false);
		addpanel.setOpaque(false);
		serverpanel.add("Component",serverBox);
		adminpanel.add("Component",adminBox);
		addpanel.add("Component",addBox);
		serverpanel.addMouseListener(this);
		adminpanel.addMouseListener(this);
		addpanel.addMouseListener(this);
       	this.add("Serverbox", serverpanel);
        this.add("Adminbox", adminpanel);
        this.add("Addlangbox", addpanel);
        this.add("Descriptionbox", descriptionBox);

    }

	/**
	 * When keyboard focus moves to a checkbox whose top-left corner lies outside the panel's
	 * visible area, the scroll pane is moved to that corner.
	 */
	public void focusGained(FocusEvent e) {
		Object source = e.getSource();
		if (source instanceof JCheckBox) {
			JCheckBox box = (JCheckBox)source;
			Rectangle visible = panel.getVisibleRect();
			Point boxPoint = box.getLocation();
			if (!visible.contains(boxPoint)) {
				pane.getViewport().setViewPosition(boxPoint);
			}
		}
	}
	public void focusLost(FocusEvent e) {
	}

	/**
	 * Ticks the checkbox at the newly selected index, so a language chosen for the server or the
	 * administration is always in the installed set.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == serverlang ||
				e.getSource() == adminlang) {
			int whoops;
			if (e.getSource() == serverlang) {
				whoops = serverlang.getSelectedIndex();
			} else {
				whoops = adminlang.getSelectedIndex();
			}
			cb[whoops].setSelected(true);
		}
	}

	public void mouseClicked(MouseEvent ignore) {
	}

	public void mouseEntered(MouseEvent that) {
		Object source = that.getSource();
		if (source == serverpanel) {
			helptext.setText(helpserver.getText());
		} else if (source == adminpanel) {
			helptext.setText(helpadmin.getText());
		} else if (source == addpanel) {
			helptext.setText(helpadd.getText());
		}
	}
		
	public void mouseExited(MouseEvent ignore) {
	}

	public void mousePressed(MouseEvent LP) {
	}

	public void mouseReleased(MouseEvent justdont) {
	}

    /**
     * Combo boxes are reset before the checkboxes because setting them fires itemStateChanged and
     * ticks boxes; restoring the checkboxes afterward undoes that.
     */
    public boolean onCancel() {
		serverlang.setSelectedIndex(originalServerIndex);
		adminlang.setSelectedIndex(originalAdminIndex);

        for (i = 0; i < fsinst.numlangs; i++) {
            cb[i].setSelected(originaladdLangIndexes[i]);
		}
		return true;
    }
    /**
     * Builds addlangs from the ticked checkboxes, for example ids 4, 6 and 9 with 4 and 6 ticked
     * give "4, 6" and set the filter items for 4 and 6 to true and for 9 to false.
     */
    public boolean onNext() {
        StringBuffer buffer = new StringBuffer();
        boolean isFirst = true;
        
	    	int index = serverlang.getSelectedIndex();
			serverIndex = index;
			originalServerIndex = index;
            langstruct = (NWILangStruct)fsinst.langvector.elementAt(index);
	        // The server and administration languages are ticked before the list is built, so
	        // addlangs always contains both.
	        cb[index].setSelected(true);
            fsinst.curlangid = langstruct.getId();
            // The VGA display setting comes only from the server language.
            fsinst.usesvgadisp = langstruct.getUsesVga();
			
	    	index = adminlang.getSelectedIndex();
			adminIndex = index;
			originalAdminIndex = index;
            langstruct = (NWILangStruct)fsinst.langvector.elementAt(index);
	        cb[index].setSelected(true);
            fsinst.adminlangid = langstruct.getId();

            addLangIndexes = new boolean[fsinst.numlangs];
            for (int lang = 0; lang < fsinst.numlangs; lang++) {
				langstruct = (NWILangStruct)fsinst.langvector.elementAt(lang);
				if (cb[lang].isSelected()) {
					if (isFirst) {
		    			buffer.append(langstruct.getId());
					} else {
						buffer.append(", ");
		    			buffer.append(langstruct.getId());
					}
					isFirst=false;
			    	fsinst.setLanguageFilterItem(langstruct.getId(), true);
				} else {
					fsinst.setLanguageFilterItem(langstruct.getId(), false);
				}
				// Saved twice, once for onTop on a later visit and once for onCancel.
				addLangIndexes[lang] = cb[lang].isSelected();
            	originaladdLangIndexes[lang] = cb[lang].isSelected();
			}
            fsinst.addlangs = buffer.toString();
			nextHit = true;
            return(true);	
    }

    public void onTop(boolean direction) {
        serverlang.requestFocus();
		// Restores the saved choices only once after each Next; the checkboxes are set last so the
		// ticks added by the combo box listener are overwritten.
		if (nextHit) {
			serverlang.setSelectedIndex(serverIndex);
			adminlang.setSelectedIndex(adminIndex);

			for (i = 0; i < fsinst.numlangs; i++) {
            	cb[i].setSelected(addLangIndexes[i]);
			}
			nextHit = false;
		}
    }
}
