/*
 * Redirects the program's standard output and error into a Swing window whose text area can be
 * searched, saved to a file, cleared, printed or closed. init builds the window once and installs
 * one print stream for both System.out and System.err. The stream's print and write overloads
 * append text without a line break, and its println overloads append with one, all through static
 * methods of the window class that act on a single static text area. Closing the window disposes
 * it and clears the static reference, so the next init call builds a new window and installs the
 * streams again.
 */
package com.novell.application.console.shell;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WindowOut {


    // trace window that System.out and System.err are redirected to by init()
    static WindowOutTraceWindow window;

    /**
     * Does nothing while a window exists. Both streams share one object, so output and error text
     * appear in one area in the order they are written.
     */
    public static void init() {

        if (window == null) {
            window = new WindowOutTraceWindow();
            window.setVisible(true);

            // PrintStream overloads not overridden below still reach the text area through this
            // inner stream.
            WindowPrintStream out = new WindowPrintStream(new WindowOutputStream());

            System.setOut(out);
            System.setErr(out);
        }
    }

    static class WindowOutTraceWindow extends JFrame {
        /**
         * Static, so every window instance and the static write methods share it, and a window
         * rebuilt after closing still shows the text written earlier.
         */
        private static JTextArea text = new JTextArea(10, 10);
        private int windowPosX = -1;
        private int windowPosY = -1;

        public WindowOutTraceWindow() {
            super("Output");

            JButton printButton=new JButton("Print...");
            JButton saveButton=new JButton("Save");
            JButton clearButton=new JButton("Clear");
            JButton findButton=new JButton("Find");
            JTextField findField=new JTextField(10);
            JButton closeButton=new JButton("Close");
            JLabel findLabel=new JLabel("Find:");

            JPanel buttonPanel=new JPanel();
            buttonPanel.setBackground(SystemColor.control);
            buttonPanel.add(findLabel);
            buttonPanel.add(findField);

            buttonPanel.add(findButton);
            buttonPanel.add(saveButton);
            buttonPanel.add(clearButton);
            buttonPanel.add(printButton);
            buttonPanel.add(closeButton);

            getContentPane().setLayout(new BorderLayout());
            JScrollPane scrollPane=new JScrollPane(text);
            getContentPane().add("Center", scrollPane);
            getContentPane().add("South", buttonPanel);

            setSize(500, 300);
            setFont(new Font("Dialog", Font.PLAIN, 12));
            // Lets processEvent receive window events, including WINDOW_CLOSING, without a
            // listener.
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);

            findButton.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent event) {
                        String target=findField.getText();
                        if(target!=null && target.length()>0){
                            // The search starts at the caret, and select leaves the caret at the
                            // end of the match, so repeated clicks step forward; in "ab ab" with
                            // target "ab", the first click selects 0..2 and the second selects
                            // 3..5. There is no wrap-around, and when nothing follows the caret
                            // the selection stays unchanged.
                            int index=text.getText().indexOf(target, text.getCaretPosition());
                            if(index!=-1){
                                text.select(index,index+target.length());
                            }
                        }
                    }
                });

            clearButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent event) {
                        text.setText("");
                    }
                });

            saveButton.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent event){
                        String startDir=ConsoleShell.getAppPath();
                        // The chooser opens in the application path.
                        JFileChooser choose=new JFileChooser(startDir);

                        int status=choose.showSaveDialog(WindowOutTraceWindow.this);

                        if(status==JFileChooser.APPROVE_OPTION){
                            File f=choose.getSelectedFile();
                            if(f==null){
                                D.out("File returned is null");
                                return;
                            }
                            // The finally block closes the writer when writing fails after it was
                            // opened. On success the close repeats, which has no effect on a
                            // closed FileWriter. The text is written in the platform default
                            // encoding.
                            FileWriter fp=null;

                            try{
                                fp=new FileWriter(f);
                                String buffer=text.getText();
                                fp.write(buffer);
                                fp.close();
                            }catch(IOException fe){
                                D.out(new StringBuffer("Could not write file ").append(f.getName()).toString());
                            }finally{
                                if(fp!=null){
                                    try{
                                        fp.close();
                                    }catch(IOException ce){
                                    }
                                }
                            }
                        }
                    }
                });

            closeButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent event) {
                        WindowOutTraceWindow.this.dispose();
                        // The installed streams stay in place, so output written after this keeps
                        // going to the static text area until init opens a new window.
                        window=null;
                    }
                });
            printButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent event) {
                        PrintJob pj=getToolkit().getPrintJob(WindowOutTraceWindow.this, "Debug", null);
                        // getPrintJob returns null when the user cancels the print dialog.
                        if(pj==null)
                            return;
                        Dimension dim=pj.getPageDimension();
                        Graphics g=pj.getGraphics();
                        String textToPrint=text.getText();
                        Font normalFont=new Font("Dialog", Font.PLAIN, 18);
                        Font boldFont=new Font("Dialog", Font.BOLD, 18);
                        String temp="";
                        // Line height and descent come from this window's metrics for the 18-point
                        // font, not from the printer graphics.
                        FontMetrics fm=getFontMetrics(normalFont);
                        int down=fm.getMaxDescent();
                        int increment=fm.getHeight();
                        int start=0;
                        int end=0;
                        int y=0;
                        int pageNum=1;
                        int yOffset=100;
                        int xOffset=25;
                        int adj=5;
                        // The line budget for each page is the reported page height less the top
                        // offset and the room taken by the footer.
                        dim.height-=yOffset+2*increment;
                        if(g==null)
                            return;

                        g.setFont(normalFont);
                        // end holds the index of the next newline, or -1 when none remains.
                        end=textToPrint.indexOf("\n", start);

                        // Each pass prints one text line. With an increment of 20 and a page
                        // height of 800, the budget is 800-100-40=660. The first page draws lines
                        // at y=20..640 (32 lines) and breaks when y reaches 660. Later pages start
                        // at y=0, so they hold 33 lines.
                        while (start<textToPrint.length()) {
                            y+=increment;
                            if(y+increment>dim.height){
                                g.setFont(boldFont);
                                // The footer rule and the "Page: n" label sit in the reserved
                                // space below the line budget, one and two line heights past it.
                                g.drawLine(xOffset, dim.height+increment+yOffset-adj,dim.width-xOffset+300, dim.height+increment+yOffset);
                                g.drawString("Page: "+pageNum, xOffset, dim.height+(2*increment)+yOffset);
                                g.setFont(normalFont);
                                // In the AWT PrintJob model, disposing the graphics sends the
                                // page, and the next getGraphics starts a fresh page.
                                g.dispose();
                                g=pj.getGraphics();
                                g.setFont(normalFont);
                                y=0;
                                pageNum++;
                            }

                            // A last line without a trailing newline runs to the end of the text.
                            // A trailing newline moves start to the length, which ends the loop
                            // without printing an empty line.
                            if(end==-1)
                                end=textToPrint.length();
                            temp=textToPrint.substring(start, end);
                            start=end+1;
                            end=textToPrint.indexOf("\n", start);

                            // A tab becomes a single space rather than being expanded, and the
                            // carriage return of a CRLF ending prints as a trailing space.
                            temp=temp.replace('\t', ' ');
                            temp=temp.replace('\r', ' ');
                            temp=temp.replace('\n', ' ');

                            // Subtracting the descent puts the baseline so that descenders stay
                            // above y.
                            g.drawString(temp, xOffset, y-down+yOffset);
                        }
                        // Footer for the last page. With empty text the loop never runs, and one
                        // page is printed holding only "Page: 1".
                        g.setFont(boldFont);
                        g.drawLine(xOffset, dim.height+increment+yOffset-adj, dim.width-xOffset+300, dim.height+increment+yOffset);
                        g.drawString("Page: "+pageNum, xOffset, dim.height+(2*increment)+yOffset);
                        g.dispose();
                        // end closes the job after the final page has been sent by dispose.
                        pj.end();
                    }
                });
        }

        public static void write(String m) {

            text.append(m+"\n");
            // Scrolls to a rectangle at the bottom of the area so the view follows the newest
            // output.
            text.scrollRectToVisible(new Rectangle(0,text.getHeight()-1,1,text.getHeight()));
        }

        public static void writeNoReturn(String m) {
            text.append(m);
            text.scrollRectToVisible(new Rectangle(0,text.getHeight()-1,1,text.getHeight()));
        }

        /**
         * Closing the frame has the same effect as the Close button. The event is still passed to
         * super so that other window listeners run.
         */
        protected void processEvent(AWTEvent e) {
            if (e.getID() == WindowEvent.WINDOW_CLOSING) {
                dispose();
                window = null;
            }

            super.processEvent(e);
        }

        public void setVisible(boolean visible) {
            // The location is set after every call, including setVisible(false), so the window
            // always returns to 20,20.
            super.setVisible(visible);
            setLocation(20,20);
        }
    }

    static class WindowOutputStream extends OutputStream {

        public void write(int i) {
            // Only the low 8 bits are kept, and each byte is decoded on its own with the platform
            // default charset.
            byte b = (byte)i;
            byte[] ba = {b};
            WindowOutTraceWindow.writeNoReturn(new String(ba));
        }

        public void write(byte ba[]) {
            WindowOutTraceWindow.writeNoReturn(new String(ba));
        }
    }

    static class WindowPrintStream extends PrintStream {

        public WindowPrintStream(OutputStream out) {
            super(out);
        }

        /**
         * w appends with no line break, and wr appends a newline after the text; every override
         * below routes through one of these two.
         */
        public void w(String s) {
            WindowOutTraceWindow.writeNoReturn(s);
        }

        public void wr(String s) {
            WindowOutTraceWindow.write(s);
        }

        public void write(int i) {
            byte b = (byte)i;
            byte[] ba = {b};
            w(new String(ba));
        }

        public void write(byte ba[]) {
            w(new String(ba));
        }

        public void print(boolean b) {
            w(String.valueOf(b));
        }

        public void print(char c) {
            w(String.valueOf(c));
        }

        public void print(int i) {
            w(String.valueOf(i));
        }

        public void print(float f) {
            w(String.valueOf(f));
        }

        public void print(double d) {
            w(String.valueOf(d));
        }

        public void print(char caa[]) {
            w(String.valueOf(caa));
        }

        public void print(String s) {
            // A null String prints as "null" because it goes through String.valueOf(Object).
            w(String.valueOf(s));
        }

        public void print(Object obj) {
            w(obj.toString());
        }

        public void println() {
            // Appends only a newline.
            wr("");
        }

        public void println(boolean x) {
            wr(String.valueOf(x));
        }

        public void println(char x) {
            wr(String.valueOf(x));
        }

        public void println(int x) {
            wr(String.valueOf(x));
        }

        public void println(long x) {
            wr(String.valueOf(x));
        }

        public void println(float x) {
            wr(String.valueOf(x));
        }

        public void println(double x) {
            wr(String.valueOf(x));
        }

        public void println(char x[]) {
            wr(String.valueOf(x));
        }

        public void println(String x) {
            wr(String.valueOf(x));
        }

        public void println(Object x) {
            wr(x.toString());
        }
    }
}
