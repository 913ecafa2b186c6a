package com.novell.application.install.schemaupdate;

import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Custom renderer for servers in the NetWare server list.
 * Sets the text of the label to the name of the server. 
 * Sets selected to what is passed into the renderer.
 */
class ServerListRenderer extends JLabel implements ListCellRenderer
{ 
	private PropertiesMsgFile mf;
	/**
	 * This field is static, so all renderers share it. paint relies on
	 * getListCellRendererComponent having just set it for the same cell.
	 */
	protected static boolean	selected;

	public ServerListRenderer(PropertiesMsgFile m)
	{
		super();
		mf = m;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		String server = (String)value;
		setFont(new ToolKit().getFont());
		setText(server);
		selected = isSelected;
		getAccessibleContext().setAccessibleName(isSelected ? server + " " + mf.getMessage("SchemaUpdate.Selected") : server);
		return this;
	}

	public void paint(Graphics g) 
	{
		if(selected)
		{
			g.setColor(SystemColor.activeCaption);
			setForeground(Color.white);
		}
		else
		{
			setForeground(Color.black);
			g.setColor(Color.white);
		}
		// The background is filled before super.paint, so the label text is drawn on top of it.
		g.fillRect(0, 0, getWidth() + 5, getHeight() - 1);
		super.paint(g);
	}
}
