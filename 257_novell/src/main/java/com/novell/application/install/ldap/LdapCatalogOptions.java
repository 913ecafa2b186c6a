/*
 * Shows the LDAP catalog page: a yes/no question on catalog integration and a two-option group
 * choosing catalog only or catalog then NDS. itemStateChanged keeps two booleans in step with the
 * checkboxes and enables the usage options only while Yes is chosen. saveSettings writes both
 * booleans as "true" or "false" strings under the LDAP section of the output response file, using
 * keys that LdapInstall also reads in beComplete and feComplete.
 */
package com.novell.application.install.ldap;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertiesMsgFile;
import com.novell.application.install.PropertySheet;
import com.novell.application.install.ResponseFile;
import com.novell.application.install.XmFormLayout;
import com.novell.application.install.images.ZipImage;
import com.shafir.jct.JctGroupBox;
import com.shafir.jct.JctLabelArea;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Display a Ldap Catalog page
 * 
 */

public class LdapCatalogOptions extends PropertySheet implements ActionListener, ItemListener {

    // message layout strings
    private PropertiesMsgFile mf;

    // display components
    private Checkbox yesCb;
    private Checkbox noCb;
    private Checkbox catOnlyCb;
    private Checkbox catThenNdsCb;
    private Label catThenNdsLabel;
    private Image image;

    /**
     * Defaults to false, so No starts selected and the usage options start disabled.
     */
    private boolean bCatalogIntegration = false;
    /**
     * Starts false, so catalog-then-NDS is the initially selected usage option.
     */
    private boolean bUseCatalogOnly;

    // key strings for entries that differ in save settings
    static final String installCatalogKey = "installCatalog";
    /**
     * Shared with LdapInstall, which reads both keys back from the response file.
     */
    static final String useCatalogOnlyKey = "useCatalogOnly";

    // help file for this object
    static final String helpFile = "LDAPCatalogEnabled.html";

    LdapCatalogOptions() {

	// Strings come from the LDAP install message file for the driver's locale.
	this.mf = new PropertiesMsgFile(Driver.getInstance().getLocale(), LdapInstall.ldapiMsgFile, null);

	// create layout containers
	Container winContainer = new Panel();
	Container message = new Panel();
	Container boolFields = new Panel();
	// The group box titled with the usage-option heading holds the two usage checkboxes.
	Container usageField = new JctGroupBox(1, 1, 2, 1, 0,
		mf.getMessage("LdapInst.usageOptionTitle"));

	// get the image
	ZipImage zipImg = new ZipImage();
	// The image is drawn by paint; if it fails to load, paint draws nothing.
	image = zipImg.getImage("select.gif");

	// create labels
	Component mesgArea = (Component) new JctLabelArea(mf.getMessage("LdapInst.catalogWindowMessage"));

	mesgArea.setFont(Driver.getInstance().getFont());

	Component question = (Component) new Label(mf.getMessage("LdapInst.catalogIntegration"));
	((Label) question).setFont(Driver.getInstance().getFont());

	// create Yes and No checkboxes
	CheckboxGroup bG = new CheckboxGroup();
	// Yes and No share one CheckboxGroup, so exactly one of them is selected.
	yesCb = new Checkbox(mf.getMessage("LdapInst.yes"), bG, bCatalogIntegration);
	yesCb.addItemListener(this);
	yesCb.setFont(Driver.getInstance().getFont());

	noCb = new Checkbox(mf.getMessage("LdapInst.no"), bG, !bCatalogIntegration);
	noCb.addItemListener(this);
	noCb.setFont(Driver.getInstance().getFont());

	CheckboxGroup bG2 = new CheckboxGroup();

	catOnlyCb = new Checkbox(mf.getMessage("LdapInst.useCatalogOnly"), bG2, bUseCatalogOnly);
	catOnlyCb.addItemListener(this);
	catOnlyCb.setFont(Driver.getInstance().getFont());

	// The usage pair has its own group, independent of the yes/no pair.
	catThenNdsCb = new Checkbox(mf.getMessage("LdapInst.useCatalogThenNds"), bG2, !bUseCatalogOnly);
	catThenNdsCb.addItemListener(this);
	catThenNdsCb.setFont(Driver.getInstance().getFont());

	// All four layout constraint strings are read from the message file.
	String winConstraints = mf.getMessage("LdapCatalogWindow.Constraints");
	String mesgConstraints = mf.getMessage("MessageField.Constraints");
	String boolConstraints = mf.getMessage("YesNoField.Constraints");
	String usageConstraints = mf.getMessage("TwoCheckBoxGroupField.Constraints");

	this.setLayout(new XmFormLayout(winConstraints));
	message.setLayout(new XmFormLayout(mesgConstraints));
	boolFields.setLayout(new XmFormLayout(boolConstraints));
	usageField.setLayout(new XmFormLayout(usageConstraints));

	// insert message
	this.add("MessageCoord", message);

	message.add("MessageCoord", mesgArea);

	// install the yes/no question
	this.add("YesNoCoord", boolFields);

	boolFields.add("QuestionCoord", (Component) question);
	boolFields.add("YesCoord", (Component) yesCb);
	boolFields.add("NoCoord", noCb);

        // insert group field
        this.add("UsageCoord", usageField);

        // add checkboxes to check options group
        usageField.add("Cb1Coord", catOnlyCb);
        usageField.add("Cb2Coord", catThenNdsCb);

        // Usage options stay disabled until Yes is chosen, matching the starting false value.
        catOnlyCb.setEnabled(bCatalogIntegration);
        catThenNdsCb.setEnabled(bCatalogIntegration);

	}

	/**
	 * The main paint method
	 * 
	 * @param g
	 *            - graphics context for painting
	 */
	public void paint(Graphics g) {
		// Only the image is painted, scaled to 28 by 30 and shifted 5 pixels left of the panel
		// origin.
		if (image != null)
			g.drawImage(image, -5, 0, 28, 30, this);
	}

	/**
	 * This is the handler method for Action Events
	 */

	public void actionPerformed(ActionEvent event) {
	}

	/**
	 * This is the handler method for Item Events
	 */

	public void itemStateChanged(ItemEvent event) {

	Object eventSource = event.getSource();

        // if either yes/no selector is selected, update the catalog integration flag
        if (eventSource == yesCb || eventSource == noCb) {

            if (eventSource == yesCb) {
                bCatalogIntegration = true;
                } else {
                    bCatalogIntegration = false;
                }
                // Toggling Yes or No enables or disables both usage checkboxes but leaves
                // bUseCatalogOnly as it was.
                catOnlyCb.setEnabled(bCatalogIntegration);
                catThenNdsCb.setEnabled(bCatalogIntegration);
            }  else if (eventSource == catOnlyCb) {
                bUseCatalogOnly = true;
            } else {
                // Any other source here is catThenNdsCb, the only remaining listener registration.
                bUseCatalogOnly = false;
            }
	
	}

    public boolean saveSettings() {
        ResponseFile rFile = Driver
                .getInstance().getOutputResponseFile();
        // With no output response file, nothing is written and false is returned.
        if (rFile == null) return false;
        // Booleans become "true" or "false", which beComplete turns back into Boolean values.
        rFile.putString(LdapInstall.ldapSection, installCatalogKey,
          (Boolean.toString(bCatalogIntegration)));
        rFile.putString(LdapInstall.ldapSection, LdapCatalogOptions.useCatalogOnlyKey,
          (Boolean.toString(bUseCatalogOnly)));

        return true;
    }

}
