/*
 * Builds the first install panel shown to the user. The constructor takes the message file and
 * font from the shared Driver, looks up the root product node, and formats three multi-line labels
 * with that product's descriptive name. The labels are stacked top to bottom in a border layout,
 * and the panel's title, help page and identifier are set.
 */
package com.novell.application.install;

import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Panel;

/**
 * This class defines the introductory panel that the user first sees
 * during the installation.
 *
 */
public class Welcome extends PropertyPanel {

	MultiLineLabel intro1;
	MultiLineLabel intro2;
	MultiLineLabel intro3;
    Panel centerText;
    Driver driver;
	String title;
	Font font;
    PropertiesMsgFile mf;

    /**
	* The constructor creates the message to be displayed on this
	* introductory message panel.
	*/
    public Welcome()
    {
		InstallNodeProxy node = null;
        driver = Driver.getInstance();
        mf = driver.getMsgFile();
        font = driver.getFont();

        setLayout(new BorderLayout(0, 0));

        try
        {
			node = driver.getRootProductNode();
        }
        catch(Exception e)
        {
            driver.abortError(e);
        }
        // Both slots hold the same descriptive name, so the Intro1 and Title messages may use
        // either placeholder.
        Object[] messageArguments = new Object[2];
        messageArguments[0] = node.getDescriptiveName();
        messageArguments[1] = node.getDescriptiveName();

		intro1 = new MultiLineLabel(mf.getMessage("Welcome.Intro1",
					messageArguments), 0, 0);
					
		intro2 = new MultiLineLabel(mf.getMessage("Welcome.Intro2"),
					0, 0);
					
		title = new String(mf.getMessage("Welcome.Title", messageArguments));
		setTitle(title);
		setHelpFile("welcome.html");
		setIdentifier("welcome");

		Object[] messageArguments2 = new Object[1];
		messageArguments2[0] = node.getDescriptiveName();

		intro3 = new MultiLineLabel(mf.getMessage("Welcome.Intro3",
					messageArguments2), 0, 0);

		intro1.setFont(font);
		intro2.setFont(font);
		intro3.setFont(font);

		// These are preferred sizes only; the border layout may still stretch the labels.
		intro1.setSize(350,60);
		intro2.setSize(350,190);
		intro3.setSize(350,60);

		add("North",intro1);
		add("Center",intro2);
		add("South",intro3);

       return;
    }

	public Insets getInsets() {
		// Leaves no top margin, 6 pixels on the left and 2 on the bottom and right.
		return new Insets(0, 6, 2, 2);
	}

}
