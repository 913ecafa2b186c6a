/*
 * Prints a JTable as plain text pages for a print job such as ViewPrint's. Each page repeats the
 * title and the column names, then the rows that fit. Cell text comes from the table's renderers,
 * and each column is clipped to its share of the printable width.
 */
package com.novell.zenworks.desktop.snapins;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Prints a table as text: the title, the column names, then a line a row, as many lines a page
 * as fit; the columns share the width by the table's column widths.
 */
public class TablePrint implements Printable
{
    private JTable table;
    private String title;

    public TablePrint(JTable table, String title)
    {
        this.table = table;
        this.title = title;
    }

    public int print(Graphics g, PageFormat format, int page)
    {
        FontMetrics fm = g.getFontMetrics();
        int lineHeight = fm.getHeight();
        int x0 = (int)format.getImageableX();
        int y = (int)format.getImageableY() + fm.getAscent();
        // Two lines are kept for the title and header: a 648-point area with 12-point lines holds
        // 54 lines, so 52 rows fit on a page. The Math.max keeps at least one row, even on a very
        // small page.
        int rowsPerPage = Math.max(1, (int)(format.getImageableHeight() / lineHeight) - 2);
        int first = page * rowsPerPage;
        // Page 0 always prints, so an empty table still gets a page with its title and header.
        if(first > 0 && first >= table.getRowCount())
            return NO_SUCH_PAGE;
        g.drawString(title, x0, y);
        y += lineHeight;
        int columns = table.getColumnCount();
        int[] xs = new int[columns + 1];
        // Columns are scaled to the page: with a 468-point width and a total column width of 936,
        // a column 200 wide gets 100 points.
        double scale = format.getImageableWidth() / Math.max(1, table.getColumnModel().getTotalColumnWidth());
        xs[0] = x0;
        for(int col = 0; col < columns; col++)
            xs[col + 1] = xs[col] + (int)(table.getColumnModel().getColumn(col).getWidth() * scale);
        for(int col = 0; col < columns; col++)
            cell(g, table.getColumnName(col), xs[col], xs[col + 1], y);
        for(int row = first; row < Math.min(first + rowsPerPage, table.getRowCount()); row++)
        {
            y += lineHeight;
            for(int col = 0; col < columns; col++)
            {
                java.awt.Component c = table.getCellRenderer(row, col)
                    .getTableCellRendererComponent(table, table.getValueAt(row, col), false, false, row, col);
                cell(g, c instanceof JLabel ? ((JLabel)c).getText() : String.valueOf(table.getValueAt(row, col)),
                    xs[col], xs[col + 1], y);
            }
        }
        return PAGE_EXISTS;
    }

    private static void cell(Graphics g, String text, int x, int end, int y)
    {
        // The new graphics context has its origin moved to x, so the text is drawn at 0 and cut
        // off 4 points before the next column starts.
        Graphics clip = g.create(x, 0, Math.max(0, end - x - 4), Integer.MAX_VALUE / 2);
        clip.drawString(text == null ? "" : text, 0, y);
        clip.dispose();
    }
}
