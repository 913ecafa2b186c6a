/*
 * Shows a progress window with a message label, a bar that runs from 0 to 100 and a Cancel button,
 * and turns counts passed to increment into a percent of maxCount. The bar moves only when that
 * percent rises. The Cancel button and the window's close control both lead to onCancel, which
 * sets cancelStatus for worker code that polls getCancelStatus. When stats and pw are both set,
 * each percent rise also appends a tab-separated row of memory and module figures to pw.
 */
package com.novell.application.install.util;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FileCopyLabel;
import com.novell.application.install.ui.Space;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintWriter;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class Progress extends JFrame implements ActionListener, WindowListener {

    public static final int PROGRESS_WIDTH = 250;
    public static final int PROGRESS_HEIGHT = 120;

    /**
     * Cancel states kept in cancelStatus. PROCEED is 0, so a new Progress starts out as PROCEED.
     */
    public static final int PROCEED = 0;
    public static final int PENDING = 1;
    public static final int CANCEL = 2;

    ToolKit tk = new ToolKit();
    /**
     * Field initializers run before the constructor body, so mf is ready when the constructor
     * reads the title from it.
     */
    PropertiesMsgFile mf = tk.getMsgFile();
    /**
     * init replaces this shared bar, so the most recently built Progress owns it and increment on
     * any instance moves that bar.
     */
    public static JProgressBar prog = null;
    static long count = 0;
    static long maxCount = 0;
    static long status = 0;
    static int percent = 0;
    static int lastPercent = 0;
    boolean debug = false;
    /**
     * count, maxCount, percent, lastPercent, prog and message are static, so every Progress shares
     * them. The constructor resets count, percent and lastPercent, so each new Progress starts
     * from zero.
     */
    boolean countMax = false;
    private static FileCopyLabel message;
    JPanel pTop = new JPanel();
    JPanel pBottom = new JPanel();
    FeButton cancelButton;
    /**
     * Written by onCancel on the event thread and read by the worker through getCancelStatus;
     * volatile makes each write visible to the other thread.
     */
    volatile int cancelStatus = 0;
    boolean centerBar;
    private Font font;
    private FontMetrics fm;
    private StringBuffer msg;
    private int progressWidth = PROGRESS_WIDTH;
    private int progressHeight = PROGRESS_HEIGHT;
    PrintWriter pw;
    long startTime;
    NStats stats;

    public Progress(long maxCount, boolean centerBar) {
        this(maxCount, centerBar, PROGRESS_WIDTH, PROGRESS_HEIGHT);
    }

    public Progress(long maxCount, boolean centerBar, int progressWidth, int progressHeight) {
        super("");

        this.setIconImage(new ZipImage().getImage("N16.gif"));
        this.setTitle(mf.getMessage("Progress.Title", "Progress"));

        // Keeps the divisor in increment at least 1, so a total of 0 or less becomes 1 and the
        // percent math never divides by zero.
        if (maxCount < 1) {
            maxCount = 1;
        }

        // The class name is needed because the parameter hides the static field.
        Progress.maxCount = maxCount;
        count = 0;
        percent = 0;
        lastPercent = 0;
        this.centerBar = centerBar;

        this.progressWidth = progressWidth;
        this.progressHeight = progressHeight;

        // init ends with setVisible(true), so constructing a Progress shows it at once.
        init();
    }

    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == cancelButton) {
            onCancel();
        }
    }

    public void dispose() {
        super.dispose();

        // The writer is closed only when statistics were being logged, and only after the frame
        // itself is disposed.
        if (stats != null && pw != null) {
            pw.close();
        }
    }

    public synchronized int getCancelStatus() {
        return cancelStatus;
    }

    public boolean getCountMax() {
        return countMax;
    }

    public int getPercent() {
        return percent;
    }

    public synchronized void increaseCount(int value) {
        count += value;
    }

    /**
     * Adds inc to the shared count, then either clamps an overshoot or recomputes the percent.
     */
    public void increment(int inc) {
        increaseCount(inc);

        // An overshoot is clamped to maxCount and the bar is forced to 100 once through
        // maxCount(). percent is set to 100 on this path as well.
        if (count > maxCount) {
            if (debug) {
                System.out.println("\nWARNING: The file sizes are not set properly!");
            }
            count = maxCount;
            percent = 100;
            maxCount();
        } else {
            // Double division avoids long integer division truncating to 0; for example count 37
            // and maxCount 200 give 0.185 * 100 = 18.5, which the cast truncates to 18.
            percent = (int) (((double) count / (double) maxCount) * 100);

            // lastPercent starts at 0, so the first update happens at 1%, and increments that keep
            // the percent unchanged cost nothing; percents of 18, 18, 19 update the bar twice.
            if (percent > lastPercent) {
                // Log system statistics when they are being collected
                if (stats != null) {
                    long nlmTotals[] = new long[1];
                    long upFrontSeconds[] = new long[1];
                    long upFrontCentiSeconds[] = new long[1];
                    long lastActionCentiSeconds[] = new long[1];

                    // The four one-element arrays serve as out-parameters; only
                    // lastActionCentiSeconds is written to the log.
                    stats.getNLMTotals(nlmTotals, upFrontSeconds, upFrontCentiSeconds, lastActionCentiSeconds);

                    long server_total = stats.getNLMStats("SERVER.NLM", "total");
                    // A -1 result is logged as 0, so every column stays a plain count.
                    server_total = (server_total == -1 ? 0 : server_total);
                    long ds_total = stats.getNLMStats("DS.NLM", "total");
                    ds_total = (ds_total == -1 ? 0 : ds_total);
                    long java_total = stats.getNLMStats("JAVA.NLM", "total");
                    java_total = (java_total == -1 ? 0 : java_total);
                    long ptj_total = stats.getNLMStats("PTJ_R0.NLM", "total");
                    ptj_total = (ptj_total == -1 ? 0 : ptj_total);
                    long tcpip_total = stats.getNLMStats("TCPIP.NLM", "total");
                    tcpip_total = (tcpip_total == -1 ? 0 : tcpip_total);
                    long vga_total = stats.getNLMStats("XFSVGA.NLM", "total");
                    vga_total = (vga_total == -1 ? 0 : vga_total);
                    long nwi_total = stats.getNLMStats("NWI.NLM", "total");
                    nwi_total = (nwi_total == -1 ? 0 : nwi_total);

                    long totalMemory = stats.getStat("totalMemory");
                    long freeCache = stats.getStat("freeCache");
                    long dirtyCache = stats.getStat("dirtyCache");
                    long dirCache = stats.getStat("dirCache");
                    long vmPhysical = stats.getStat("vmPhysical");
                    long vmAlloc = stats.getStat("vmAlloc");

                    // Heap figures come from the JVM: used heap is totalMemory minus freeMemory.
                    long xmxValue = Runtime.getRuntime().totalMemory();
                    long freeValue = Runtime.getRuntime().freeMemory();
                    long pageFaultRate = stats.getStat("pageFaultRate");
                    long avgPageFaultRate = stats.getStat("avgPageFaultRate");
                    long pageInCount = stats.getStat("pageInCount");
                    long pageOutCount = stats.getStat("pageOutCount");
                    long pageFaultCount = stats.getStat("pageFaultCount");
                    long avgUtil = stats.getStat("avgUtil");
                    long avgFreeMem = stats.getStat("avgFreeMem");

                    Date dateObj = new Date();
                    long currentTime = dateObj.getTime();
                    // Elapsed minutes since startTime; for example 90000 ms gives 1.5.
                    float diff = (currentTime - startTime) / (60.0f * 1000.0f);

                    // One row of 26 tab-separated columns, starting with the percent and ending
                    // with totalMemory; changing the order changes the file layout that readers of
                    // the log see.
                    pw.println(percent
                            + "\t" + (xmxValue - freeValue) //Used
                            + "\t" + xmxValue //Heap
                            + "\t" + freeCache
                            + "\t" + dirtyCache
                            + "\t" + dirCache
                            + "\t" + lastActionCentiSeconds[0]
                            + "\t" + server_total
                            + "\t" + ds_total
                            + "\t" + java_total
                            + "\t" + ptj_total
                            + "\t" + tcpip_total
                            + "\t" + vga_total
                            + "\t" + nwi_total
                            + "\t" + vmAlloc
                            + "\t" + vmPhysical
                            + "\t" + pageFaultRate
                            + "\t" + avgPageFaultRate
                            + "\t" + pageInCount
                            + "\t" + pageOutCount
                            + "\t" + pageFaultCount
                            + "\t" + avgUtil
                            + "\t" + avgFreeMem
                            + "\t" + FileLocation.getOutputStreamCount()
                            + "\t" + diff
                            + "\t" + totalMemory);
                    pw.flush();
                    // After the 100% row the writer is closed, so no further rows can follow.
                    if (percent == 100) {
                        pw.close();
                    }
                }

                prog.setValue(percent);
                lastPercent = percent;
            }
        }
    }

    /**
     * Builds the label-over-bar panel and the Cancel row, then shows the window.
     */
    public void init() {
        getContentPane().setLayout(new BorderLayout(0, 0));

        font = tk.getFont();

        //label at the top
        message = new FileCopyLabel(mf.getMessage("Progress.Copying", "Copying Files..."));
        message.setFont(font);
        fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
        msg = new StringBuffer();

        prog = new JProgressBar();

        prog.setMinimum(0);
        prog.setMaximum(100);
        // Copies the system caption color into a new Color for the bar.
        prog.setForeground(new Color(SystemColor.activeCaption.getRGB()));
        prog.setValue(0);
        prog.setStringPainted(true);

        pTop.setLayout(new GridLayout(2, 1, 0, 0));
        pTop.add(message);
        pTop.add(prog);

        pBottom.setLayout(new FlowLayout(FlowLayout.CENTER));

        cancelButton = new FeButton(mf.getMessage("FeButton.Cancel", "Cancel"));

        cancelButton.addActionListener(this);
        pBottom.add(cancelButton);

        getContentPane().add(pTop, BorderLayout.CENTER);
        getContentPane().add(pBottom, BorderLayout.SOUTH);
        // Space components pad the left and right edges of the content.
        getContentPane().add(new Space(), BorderLayout.EAST);
        getContentPane().add(new Space(), BorderLayout.WEST);

        addWindowListener(this);

        setResizable(false);
        // Closing the window is left to windowClosing, which asks through onCancel instead of
        // hiding the frame.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // Position 0,0 is provisional; the overridden setVisible clamps the size and moves the
        // frame.
        setBounds(0, 0, progressWidth, progressHeight);
        setVisible(true);
    }

    /**
     * countMax makes this fire only once, and getCountMax reports whether it has fired.
     */
    public void maxCount() {
        if (!countMax) {
            prog.setValue(100);
            countMax = true;
        }
    }

    /**
     * The button stays disabled and the status PENDING while the modal question is open. Only a
     * display result of 3 becomes CANCEL; any other result goes back to PROCEED.
     */
    public void onCancel() {
        cancelButton.setEnabled(false);
        cancelStatus = PENDING;
        MessageBox b = new MessageBox(this, mf.getMessage("QuitBox.Title"), mf.getMessage("QuitBox.Text"), 6, 2);
        int value = b.display();
        b.dispose();
        cancelButton.setEnabled(true);
        if (value == 3) {
            cancelStatus = CANCEL;
        } else {
            cancelStatus = PROCEED;
        }
    }

    public synchronized void resetCancelStatus() {
        cancelStatus = PROCEED;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Replaces the shared total without resetting count, so the next increment measures the
     * existing count against the new total.
     */
    public void setMaxCount(long count) {
        Progress.maxCount = count;
    }

    /**
     * Shrinks the frame to fit the screen less 10 px; a 250-wide frame on a 200-wide screen
     * becomes 190 wide.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

            if (progressWidth > dim.width - 10) {
                progressWidth = dim.width - 10;
                setBounds(0, 0, progressWidth, progressHeight);
            }

            if (progressHeight > dim.height - 10) {
                progressHeight = dim.height - 10;
                setBounds(0, 0, progressWidth, progressHeight);
            }

            if (centerBar) {
                Rectangle r = getBounds();
                setLocation((dim.width - r.width) / 2, (dim.height - r.height) / 2);
            } else {
                Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

                // OS type 1 uses fixed coordinates; at 250x120 the frame lands at (380, 325).
                if (Util.getOStype() == 1) {
                    setLocation(630 - progressWidth, 445 - progressHeight);
                } else {
                    // Places the frame 10 px inside the bottom-right corner of a 640x480 area
                    // centered on the screen; on a 1024x768 screen with 250x120 that is (572,
                    // 494).
                    setLocation((d.width - 640) / 2 + 640 - 10 - progressWidth, (d.height - 480) / 2 + 480 - 10 - progressHeight);
                }
            }
        }

        super.setVisible(visible);
    }

    public void update(Graphics g) {
        // Calls paint directly, skipping the background clear that the default update does first.
        paint(g);
    }

    public void updateMessage(String msg) {
        message.setText(msg);
    }

    public void windowActivated(WindowEvent evt) {
    }

    public void windowClosed(WindowEvent evt) {
    }

    public void windowClosing(WindowEvent evt) {
        onCancel();
    }

    public void windowDeactivated(WindowEvent evt) {
        // When this window loses focus, focus goes to the component from CopyUI.getCopyUI, if
        // there is one.
        Component instance = CopyUI.getCopyUI();

        if (instance != null) {
            instance.requestFocus();
        }
    }

    public void windowDeiconified(WindowEvent evt) {
    }

    public void windowIconified(WindowEvent evt) {
    }

    public void windowOpened(WindowEvent evt) {
    }
}
