/*
 * Shows the license agreement text as a wizard page, in a read-only text area. The text is read
 * from a file whose path is built from message-file entries. A failed read is logged and sets an
 * error flag that keeps the page from being registered. While the page is shown, the Next button
 * carries the accept label until the settings are saved.
 */
package com.novell.application.install;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.FileReader;

/***
 * File: ProductLicenseAgreement.java 
 * Description: this is the class which displays the license agreement page
 */

/** Class ProductLicenseAgreement
 *
 *  An editor panel for displaying the product license agreement text.
 *
 */

public class ProductLicenseAgreement extends PropertySheet 
	implements KeyListener {
	
	FeDriver		driver;
	Font 			font;
	PropertiesMsgFile mf;
	FileReader file;
	StringBuffer strBuff;
	TextArea text;

	static final int BUFF_SIZE = 300;
	boolean error = false;
	boolean firstTab = true;
	
	public ProductLicenseAgreement()        {
		setLayout(new BorderLayout(0,0));

		// get a handle to the driver and message file
		driver  = FeDriver.getFeDriver( );
		mf = driver.getMsgFile();
		font = driver.getFont();

		String path = mf.getMessage("NINotTranslatable.Location");
		String language_dir = mf.getMessage("Driver.LanguageDir");
		String fileName = mf.getMessage("NINotTranslatable.LicenseFile");
		// The location, language folder and file name are joined directly, with no separator added
		// between them.
		String file_name = path + language_dir + fileName;

		// Create the text editor pane so we can read the file in
		text = new TextArea();
		text.addKeyListener(this);
		text.setEditable(false);
		text.setColumns(35);
		
		strBuff = new StringBuffer();

		try
		{
			int readInBytes;
			file = new FileReader(file_name);
			// Reads in 300-char chunks. The loop ends after the first read that returns fewer than
			// 300 chars, including -1 at end of file.
			do {
				char [] buff = new char[BUFF_SIZE];
				readInBytes = file.read(buff);
				if (readInBytes > 0)
					strBuff.append(buff, 0, readInBytes);
			} while (readInBytes >= BUFF_SIZE);

			file.close();
		}
		catch (Exception e)
		{
            Driver.log.writeLogFile( driver, 1,4,1, "Could not read the license file in ProductLicenseAgreement" );

            // Now log the user error
			Object[] aoOb = { file_name };
			Driver.log.writeLogFile( driver, 1,1,1,
						mf.getMessage( "ProductLicenseAgreement.NoFile",
									  "Could not open the license file at %0",
									  aoOb ) );
			// The text area is still added and filled with whatever was read, possibly nothing,
			// but registerPages then skips the page.
			error = true;
		}
		finally
		{
			// lastly, add the text pane
			add("Center", text);
		}

		text.setText(strBuff.toString());
	}

	public Insets getInsets() {
		return new Insets(6,6,17,2);
	}

	public void display()
	{
		super.display();
		driver.getDriverUI().changeNextButton(mf.getMessage("FeButton.Accept"));
	}

	public boolean saveSettings()
	{
		// The button goes back to the Next label only when the superclass accepts the settings.
		boolean retVal = super.saveSettings();
		if( retVal )
			driver.getDriverUI().changeNextButton (mf.getMessage("FeButton.Next"));
		return retVal;
	}
	
	public void registerPages(PSM psm) {
		if ( !error )
			psm.addPage( this,
						 mf.getMessage("ProductLicenseAgreement.Title","License Agreement"),
						 "licAgree.html");
	}

	public void keyTyped(KeyEvent evt) {}
	public void keyPressed(KeyEvent evt) {}

	/**
	 * The first Tab released in the text area is ignored. The second moves focus to the driver UI
	 * and resets the toggle, so focus leaves on every other Tab.
	 */
	public void keyReleased(KeyEvent evt) {
		if (evt.getSource() == text && evt.getKeyCode() == KeyEvent.VK_TAB) {
			if (firstTab) {
				firstTab = false;
			} else {
				FeDriver.getFeDriver().getDriverUI().requestFocus();
				firstTab = true;
			}
		}
	}
}
