package com.novell.application.install.updatends;

import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders the server names in the server list, painting the selected cell highlighted.
 */
class ServerListRenderer extends JLabel implements ListCellRenderer
{
	// True if this list render cell is selected
	protected static boolean selected;

	private	PropertiesMsgFile	mf;


	public ServerListRenderer( PropertiesMsgFile mf )
	{
		this.mf = mf;
	}

	/**
	 * Configures this single label for each cell just before that cell is painted. The list holds
	 * Strings, so value is cast directly.
	 */
	public Component getListCellRendererComponent(
		JList list,
		Object value,            // value to display
		int index,               // cell index
		boolean selected,        // is the cell selected
		boolean cellHasFocus)    // the list and the cell have the focus
	{

		String s = (String)value;
		ToolKit tk = new ToolKit();
		Font fo = tk.getFont();
		
		setFont(fo);

		// value is a String object.
		setText( s );
		// The parameter shadows the static field, so this assignment sets the shared flag that
		// paint reads.
		this.selected = selected;
		// Only a selected cell gets the "Selected" suffix in its accessible name.
		getAccessibleContext().setAccessibleName( selected ? s + " " + mf.getMessage("UpdateNDS.Selected") : s );

		return this;
	}

	public void paint(Graphics g) 
	{
		if (selected) 
		{
			g.setColor(SystemColor.activeCaption);
			setForeground(Color.white);
		} 
		else 
		{
			setForeground(Color.black);
			g.setColor(Color.white);
		}
		// The background is filled by hand before the label draws its text, because a JLabel is
		// not opaque by default.
		g.fillRect(0, 0, getWidth()+5, getHeight()-1);
		super.paint(g);
	}
}
