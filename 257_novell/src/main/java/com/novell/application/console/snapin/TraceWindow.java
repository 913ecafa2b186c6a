/*
 * An AWT frame that collects trace text in a text area and offers buttons to print, hide or close
 * it. Each write call appends one line. Closing, by button or by the window's close box, disposes
 * the frame and clears Debug.window. Printing walks the text line by line, breaks pages against a
 * reduced page height and draws a footer with a page number on each page. setVisible centres the
 * window the first time it is shown and afterwards leaves it where it is.
 */
package com.novell.application.console.snapin;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;

class TraceWindow extends Frame {
    private TextArea text;
    /**
     * Both coordinates stay -1 until the first time setVisible(true) places the window.
     */
    private int windowPosX = -1;
    private int windowPosY = -1;

    /**
     * Creates the trace window.
     */
    public TraceWindow() {
        super("Trace");
        AbstractButton printButton = new JButton("Print...");
        AbstractButton hideButton = new JButton("Hide");
        AbstractButton closeButton = new JButton("Close");

        JPanel p = new JPanel();
        p.setBackground(SystemColor.control);
        p.add(printButton);
        p.add(hideButton);
        p.add(closeButton);

        setLayout(new BorderLayout());
        add("Center", text = new TextArea(10, 10));
        add("South", p);

        setSize(600, 300);
        setFont(new Font("Dialog", Font.PLAIN, 12));
        // Without this mask, processEvent would not receive the window-closing event it handles.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        hideButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                setVisible(false);
            }
        });
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dispose();
                // Disposing and clearing Debug.window are done together, in the same order
                // processEvent uses on window closing.
                Debug.window = null;
            }
        });
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                PrintJob printJob = getToolkit().getPrintJob(TraceWindow.this, "Debug", null);
                // the print dialog was cancelled
                if (printJob == null) {
                    return;
                }
                Dimension pageSize = printJob.getPageDimension();
                // The page limit is the reported page less the top margin and the footer. Lines
                // break against this limit, and the footer is drawn below it.
                Graphics graphics = printJob.getGraphics();
                String dataString = text.getText();
                String pageCounter = "";
                int currentPosition = 0;
                int yOffset = 0;
                Font printFont = new Font("Dialog", Font.PLAIN, 18);
                Font boldFont = new Font("Dialog", Font.BOLD, 18);
                FontMetrics fontMetrics = getFontMetrics(printFont);
                int descent = fontMetrics.getMaxDescent();
                int height = fontMetrics.getHeight();
                int pageNumber = 1;
                int topMargin = 100;
                // For example, with a page 792 high, a line height of 22 and a descent of 5, the
                // limit becomes 792 - (100 + 44 + 5) = 643.
                pageSize.height -= topMargin + height * 2 + descent;
                int sideMargin = 25;
                int offset = 5;

                if (graphics != null) {
                    graphics.setFont(printFont);
                    // Only text that ends in a newline is printed; write always adds one, so each
                    // appended entry qualifies.
                    int endOfString = dataString.indexOf("\n", currentPosition);
                    while(endOfString != -1) {
                        yOffset += height;
                        // yOffset grows before the check, so the first line's baseline sits at
                        // height - descent + topMargin, and a page breaks once the next line would
                        // pass the limit.
                        if (yOffset + height > pageSize.height) {
                            graphics.setFont(boldFont);
                            graphics.drawLine(sideMargin, pageSize.height + height + topMargin - offset, pageSize.width - sideMargin + 300, pageSize.height + height + topMargin);
                            graphics.drawString("Page: " + pageNumber, sideMargin, pageSize.height + height *2 + topMargin);
                            graphics.setFont(printFont);

                            // Disposing the graphics finishes the current page, and the next
                            // getGraphics call starts a new one, which needs the font set again.
                            graphics.dispose();
                            graphics = printJob.getGraphics();
                            graphics.setFont(printFont);

                            yOffset = 0;
                            pageNumber++;
                        }
                        String subStringValue = dataString.substring(currentPosition, endOfString);
                        // Skips past the newline so the next search starts on the following line.
                        currentPosition = endOfString + 1;
                        // remove the carriage-return and substitute for tab
                        subStringValue = subStringValue.replace('\t', ' ');
                        subStringValue = subStringValue.replace('\r', ' ');
                        subStringValue = subStringValue.replace('\n', ' '); // shouldn't have any of these


                        graphics.drawString(subStringValue, sideMargin, yOffset - descent + topMargin);
                        endOfString = dataString.indexOf("\n", currentPosition);
                    }
                    // The footer for the last page is always drawn, so empty text still prints one
                    // page marked "Page: 1".
                    graphics.setFont(boldFont);
                    graphics.drawLine(sideMargin, pageSize.height + height + topMargin - offset, pageSize.width - sideMargin + 300, pageSize.height + height + topMargin);
                    graphics.drawString("Page: " + pageNumber, sideMargin, pageSize.height + height *2 + topMargin);
                    graphics.dispose();
                    printJob.end();
                }
            }
        });
    }

    /**
     * Append text to window.
     */
    public void write(String str) {
        // The added newline makes each call one line for the print loop.
        text.append(str + "\n");
    }

    /**
     * Handle the window closing event.
     */
    protected void processEvent(AWTEvent event) {
        if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
            Debug.window = null;
        }
        // The event still goes to the superclass after the frame is disposed.
        super.processEvent(event);
    }

    public void setVisible(boolean showIt) {
        Rectangle rectangle = new Rectangle();
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();

        // The frame is shown before it is placed because getLocationOnScreen only works on a
        // component that is showing.
        super.setVisible(showIt);

        if ( !showIt ) {
            return;
        }

        rectangle.setBounds(0, 0, dimension.width, dimension.height);
        if ( windowPosX == -1 ) {
            // On a 1280-wide screen with the 600-wide window, x = max(0, (1280 - 600) / 2) = 340,
            // and min(340, 680) keeps it at 340.
            windowPosX = Math.max(0, rectangle.x + ((rectangle.width - getSize().width) / 2));
            windowPosX = Math.min(windowPosX, dimension.width - getSize().width);
        } else {
            // On later shows the current screen position is read and set back, so the window stays
            // where it already was.
            windowPosX = getLocationOnScreen().x;
        }

        if ( windowPosY == -1 ) {
            windowPosY = Math.max(0, rectangle.y + ((rectangle.height - getSize().height) / 2));
            windowPosY = Math.min(windowPosY, dimension.height - getSize().height);
        } else {
            windowPosY = getLocationOnScreen().y;
        }

        setLocation(windowPosX, windowPosY);
    }
}
