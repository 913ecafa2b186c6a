package com.novell.admin.snapins.prt;

/**
 * A column of the printer table: its title, its width and the alignment of its cells.
 */
public class ColumnData
{
	public String m_title;
	public int m_width;
	public int m_alignment;

	public ColumnData(String title, int width, int alignment)
	{
		m_title = title;
		m_width = width;
		m_alignment = alignment;
	}
}
