package com.novell.admin.snapins.prt;

import javax.swing.Icon;

/**
 * A table cell showing an icon beside a value (a printer's name).
 */
public class IconData
{
	public Icon m_icon;
	public Object m_data;

	public IconData(Icon icon, Object data)
	{
		m_icon = icon;
		m_data = data;
	}

	public void changeIcon(Icon icon)
	{
		m_icon = icon;
	}

	public Icon getIcon()
	{
		return m_icon;
	}

	public String toString()
	{
		return m_data == null ? "" : m_data.toString();
	}
}
