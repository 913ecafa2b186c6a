/*
 * Wraps a Printable in a print job. printJob asks the user for a printer, then hands each page to
 * the object set by setPrintObject, with the font applied and the page format shrunk by the
 * margins. setPrintObject must be called before printJob.
 */
package com.novell.zenworks.desktop.snapins;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Prints a Printable on the printer the user picks, in a plain font of the given size and with
 * the given margins (inches) inside the page's printable area.
 */
public class ViewPrint
{
    private String title;
    private int fontSize;
    private double left, right, top, bottom;
    private Printable printObject;

    public ViewPrint(Frame frame, String title, int fontSize, double left, double right, double top, double bottom)
    {
        this.title = title;
        this.fontSize = fontSize;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public void setPrintObject(Printable printObject)
    {
        this.printObject = printObject;
    }

    /**
     * @exception PrinterException when printing fails or the user cancels
     */
    public void printJob() throws PrinterException
    {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setJobName(title);
        job.setPrintable(new Printable()
        {
            public int print(Graphics g, PageFormat format, int page) throws PrinterException
            {
                // A copy is changed so the job's own format stays as it was. Margins are in inches
                // at 72 points each, so a left margin of 0.5 moves the area 36 points right and
                // narrows it by that plus the right margin.
                PageFormat inner = (PageFormat)format.clone();
                java.awt.print.Paper paper = inner.getPaper();
                paper.setImageableArea(format.getImageableX() + left * 72, format.getImageableY() + top * 72,
                    format.getImageableWidth() - (left + right) * 72, format.getImageableHeight() - (top + bottom) * 72);
                inner.setPaper(paper);
                // The font is set before delegating, so the wrapped Printable measures its lines
                // with this font, as TablePrint does through getFontMetrics.
                g.setFont(new Font("Serif", Font.PLAIN, fontSize));
                return printObject.print((Graphics2D)g, inner, page);
            }
        });
        // A declined print dialog ends as a PrinterException, so callers handle a cancel the same
        // way as a failure.
        if(!job.printDialog())
            throw new PrinterException(StatusSupportUtil.getString("PrintCancelled_OR_NoDefaultPrinter"));
        job.print();
    }
}
