/*
 * Holds the SnapinCollectionInfo on its button, so a click handler can fetch the package through
 * getSci() from the event source.
 */
package com.novell.application.aboutdlg;

import com.novell.application.console.shell.SnapinCollectionInfo;

import javax.swing.Icon;
import javax.swing.JButton;

class AboutSnapinsButton extends JButton
{
	private SnapinCollectionInfo m_sci;


	AboutSnapinsButton(String name, Icon icon)
	{
		super(name, icon);
		
	} //end constructor
	
	void setSci(SnapinCollectionInfo sci)
	{
		m_sci = sci;
	} //end setSci()
	
	SnapinCollectionInfo getSci()
	{
		return m_sci;
	} //end getSci()
	

} //end class AboutSnapinsButton
