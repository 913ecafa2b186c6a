/*
 * Shows an AWT window whose progress bar turns a running count into a percentage of a maximum,
 * with a Cancel button whose confirmed outcome is stored in cancelStatus for other threads to poll
 * through getCancelStatus. The constructor resets the shared static counters and calls init, which
 * builds, positions and shows the window; callers then feed amounts to increment. When NStats can
 * be created, every rise in the whole percent also appends a tab-separated row of memory figures
 * to memuse.txt, which is closed at 100 percent or by dispose.
 */
package com.novell.application.install;

import com.shafir.jct.JctPanel;
import com.shafir.jct.JctProgressBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

public class Progress
	extends Frame
	implements ActionListener
{

	public final static int PROGRESS_WIDTH = 250;

	public final static int PROGRESS_HEIGHT = 120;

	/**
	 * Values of cancelStatus: PENDING holds while the quit confirmation is open, CANCEL once it is
	 * confirmed, PROCEED otherwise.
	 */
	public final static int PROCEED = 0;

	public final static int PENDING = 1;

	public final static int CANCEL = 2;

	PropertiesMsgFile mf = Driver.getInstance().getMsgFile();

	/**
	 * Static, so each init overwrites it and it points at the bar of the most recently initialised
	 * window; bar keeps this window's own.
	 */
	public static JctProgressBar prog = null;

	/**
	 * The bar created by this window's init.
	 */
	private JctProgressBar bar;

	/**
	 * These counters are static. They are shared by every Progress window and are reset by the
	 * constructor, so a new window starts from a count and lastPercent of 0.
	 */
	static long count, maxCount, status;

	/**
	 * percent is the latest computed value; lastPercent is the last value pushed to the bar, so
	 * the bar and log change only when percent grows.
	 */
	static int percent, lastPercent;

	boolean debug = false;

	/**
	 * Becomes true once maxCount has forced the bar to 100, so repeated overflow calls don't set
	 * the bar again.
	 */
	boolean countMax = false;

	private FileCopyLabel message;

	Panel pTop = new Panel();

	Panel pBottom = new Panel();

	FeButton cancelButton;

	/**
	 * Volatile so a worker thread polling getCancelStatus sees the value written by onCancel on
	 * the event thread.
	 */
	volatile int cancelStatus = PROCEED;

	boolean centerBar;

	private Font font;

	private FontMetrics fm;

	private StringBuffer msg;

	/**
	 * Reduce flashing when painting
	 */
	public void update(Graphics g)
	{
		// Drawing is offloaded
		paint(g);
	}

	PrintWriter pw;

	long startTime;

	NStats stats;

	/**
	 * Creates and shows the progress window.
	 */
	public Progress(long num, boolean centerBar)
	{
		super("");
		setTitle(mf.getMessage("Progress.Title", "Progress"));
		// A maximum below 1 becomes 1, so the division in increment never uses zero; a call with 0
		// finishes at the first increment of 1.
		if (num < 1)
			num = 1;
		maxCount = num;
		count = 0;
		percent = 0;
		lastPercent = 0;
		this.centerBar = centerBar;
		init();
	}

	/**
	 * Lays out the progress window, opens the memory usage log when server
	 * statistics are available, and displays the window.
	 */
	public void init()
	{
		setBackground(SystemColor.control);
		setLayout(new BorderLayout(0, 0));
		font = Driver.getInstance().getFont();
		message = new FileCopyLabel(mf.getMessage("Progress.Copying","Copying Files..."));
		message.setFont(font);
		fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
		msg = new StringBuffer();
		prog = new JctProgressBar();
		bar = prog;
		prog.setMinimum(0);
		prog.setMaximum(100);
		prog.setNumberDisplayed(true);
		prog.setColor(new Color(SystemColor.activeCaption.getRGB()));
		prog.setFillMode(2);
		prog.setPostString("%");
		((JctPanel) prog).setBorderVisible(false);
		prog.setValue(0);
		pTop.setLayout(new GridLayout(2, 1));
		pTop.add(message);
		pTop.add(prog);
		pBottom.setLayout(new FlowLayout(FlowLayout.CENTER));
		cancelButton
			= new FeButton(mf.getMessage("FeButton.Cancel","Cancel"));
		cancelButton.addActionListener(this);
		pBottom.add(cancelButton);
		add(pTop, BorderLayout.CENTER);
		add(pBottom, BorderLayout.SOUTH);

		// NStats or its native library may be missing; the two Error handlers leave stats null,
		// which turns off the log in increment. Other exceptions, such as the log file failing to
		// open, are ignored and may leave pw null, which increment also checks.
		try
		{
			stats = new NStats();
			pw = new PrintWriter(new FileWriter("memuse.txt"));
			startTime = (new Date()).getTime();
			// The column order must match the row written in increment.
			pw.println(
				"percent"
					+ "	" + "heapUsed"
					+ "	" + "heapTotal"
					+ "	" + "fsCache"
					+ "	" + "fsCacheDirty"
					+ "	" + "fsCacheDir"
					+ "	" + "nlmTotal"
					+ "	" + "serverTotal"
					+ "	" + "dsTotal"
					+ "	" + "javaNLMTotal"
					+ "	" + "ptj_r0Total"
					+ "	" + "tcpipTotal"
					+ "	" + "xfsvgaTotal"
					+ "	" + "nwiTotal"
					+ "	" + "vmAlloc"
					+ "	" + "vmPhysical"
					+ "	" + "pageFaultRate"
					+ "	" + "avgPageFaultRate"
					+ "	" + "pageInCount"
					+ "	" + "pageOutCount"
					+ "	" + "pageFaultCount"
					+ "	" + "avgUtil"
					+ "	" + "avgFreeMem"
					+ "	" + "fileOut"
					+ "	" + "time" + "	" + "physicalMemory");
			pw.flush();
		}
		catch (NoClassDefFoundError ncdfe)
		{
			stats = null;
		}
		catch (UnsatisfiedLinkError ule)
		{
			stats = null;
		}
		catch (Exception e)
		{
		}
		// The size is set before showing so the setVisible override centres on the final bounds.
		setBounds(0, 0, PROGRESS_WIDTH, PROGRESS_HEIGHT);
		setVisible(true);
	}

	public void setVisible(boolean state)
	{
		if (state == true)
		{
			// For a 1024x768 screen and the 250x120 window the location is (387, 324).
			if (centerBar)
			{
//get the bounds of the progress bar
				Rectangle bounds = getBounds();
//get the dimensions of the screen
				Dimension screenDim =
					Toolkit.getDefaultToolkit().getScreenSize();
//put the displaybar in the center of the screen
				setLocation(
					(screenDim.width - bounds.width) / 2,
					(screenDim.height - bounds.height) / 2);
			}
			else
			{
//Display the progress bar at a fixed location
				setLocation(380, 325);
			}
		}
		super.setVisible(state);
	}

	/**
	 * Method to add new value to the counter and refresh the progress bar
	 * <code>increaseCount</code> <code>maxCount</code>
	 * 
	 * @param number
	 *            number to add to counter
	 */
	public void increment(int number)
	{
		increaseCount(number);
		// Overflow clamps count, sets 100 and forces the bar, then returns before logging and
		// before lastPercent changes, so this step writes no log row.
		if (count > maxCount)
		{
			if (debug)
				System.out.println(
					"\nWARNING: The file sizes are not set properly!");
			count = maxCount;
			percent = 100;
			maxCount();
			return;
		}
		// Truncated toward zero: a count of 333 out of 1000 gives 33.3 and then 33.
		percent = (int) (count / (double) maxCount * 100);
		if (percent > lastPercent)
		{
			if (stats != null && pw != null)
			{
				// One-element arrays act as out-parameters filled by getNLMTotals; only osTotal is
				// written to the log.
				long[] fullTotal = new long[1];
				long[] backTotal = new long[1];
				long[] harddiskTotal = new long[1];
				long[] osTotal = new long[1];
				stats.getNLMTotals(fullTotal, backTotal, harddiskTotal, osTotal);

				long serverTotal = stats.getNLMStats("SERVER.NLM", "total");
				// A result of -1 is logged as 0; the same holds for each NLM total below.
				if (serverTotal == -1) serverTotal = 0;

				long dsTotal = stats.getNLMStats("DS.NLM", "total");
				if (dsTotal == -1) dsTotal = 0;

				long javaNLMTotal = stats.getNLMStats("JAVA.NLM", "total");
				if (javaNLMTotal == -1) javaNLMTotal = 0;

				long ptj_r0Total = stats.getNLMStats("PTJ_R0.NLM", "total");
				if (ptj_r0Total == -1) ptj_r0Total = 0;

				long tcpipTotal = stats.getNLMStats("TCPIP.NLM", "total");
				if (tcpipTotal == -1) tcpipTotal = 0;

				long xfsvgaTotal = stats.getNLMStats("XFSVGA.NLM", "total");
				if (xfsvgaTotal == -1) xfsvgaTotal = 0;

				long nwiTotal = stats.getNLMStats("NWI.NLM", "total");
				if (nwiTotal == -1) nwiTotal = 0;

				long totalMem = stats.getStat("totalMemory");

				long fsCache = stats.getStat("freeCache");

				long fsCacheDirty = stats.getStat("dirtyCache");

				long fsCacheDir = stats.getStat("dirCache");

				long vmPhysical = stats.getStat("vmPhysical");

				long vmAlloc = stats.getStat("vmAlloc");

				long heapTotal = Runtime.getRuntime()
.totalMemory();
				long heapFree = Runtime.getRuntime()
.freeMemory();

				long pageFaultRate = stats.getStat("pageFaultRate");

				long avgPageFaultRate = stats.getStat("avgPageFaultRate");

				long pageInCount = stats.getStat("pageInCount");

				long pageOutCount = stats.getStat("pageOutCount");

				long pageFaultCount = stats.getStat("pageFaultCount");

				long avgUtil = stats.getStat("avgUtil");

				long avgFreeMem = stats.getStat("avgFreeMem");

				int files = FileLocation.getOutputStreamCount();

				// Elapsed time since init in minutes; 90000 ms gives 1.5.
				float millis = (new Date()).getTime() - startTime;
				float minutes = millis / (1000F * 60F);
				pw.println(
					percent
						+ "	"
						+ (heapTotal - heapFree)
						+ "	"
						+ heapTotal
						+ "	"
						+ (fsCache)
						+ "	"
						+ (fsCacheDirty)
						+ "	"
						+ (fsCacheDir)
						+ "	"
						+ (osTotal[0])
						+ "	"
						+ (serverTotal)
						+ "	"
						+ (dsTotal)
						+ "	"
						+ (javaNLMTotal)
						+ "	"
						+ (ptj_r0Total)
						+ "	"
						+ (tcpipTotal)
						+ "	"
						+ (xfsvgaTotal)
						+ "	"
						+ (nwiTotal)
						+ "	"
						+ (vmAlloc)
						+ "	"
						+ (vmPhysical)
						+ "	"
						+ pageFaultRate
						+ "	"
						+ avgPageFaultRate
						+ "	"
						+ pageInCount
						+ "	"
						+ pageOutCount
						+ "	"
						+ pageFaultCount
						+ "	"
						+ avgUtil
						+ "	"
						+ avgFreeMem
						+ "	"
						+ files
						+ "	"
						+ minutes
						+ "	"
						+ (totalMem));
				pw.flush();
				// 100 can be reached only once here because it must exceed lastPercent, so the
				// writer is closed after its final row.
				if (percent == 100)
				{
					pw.close();
				}
			}

			bar.setValue(percent);
			lastPercent = percent;
		}
	}

	public void maxCount()
	{
		if (!countMax)
		{
			bar.setValue(100);
			countMax = true;
		}
	}

	public boolean getCountMax()
	{
		return countMax;
	}

	/**
	 * Replaces the text of this window's label only.
	 */
	public void updateMessage(String newMessage)
	{
		// message belongs to this window, so this changes this window's own label.
		message.setText(newMessage);
	}

	public int getPercent()
	{
		return percent;
	}

	/**
	 * Adds without clamping; the clamp to maxCount happens in increment.
	 */
	public synchronized void increaseCount(int adder)
	{
		count = count + adder;
	}

	/** Enables the warning printed when the count exceeds the maximum */
	public void setDebug(boolean flag)
	{
		debug = flag;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == cancelButton)
			onCancel();
	}

	public void dispose()
	{
		super.dispose();
		// Closes the log if the run ends before reaching 100 percent.
		if (stats != null && pw != null)
		{
			pw.close();
		}
	}

	/**
	 * Respond to cancel button
	 */
	public void onCancel()
	{
		// Disabled while the confirmation box is shown so a second click can't open another one.
		cancelButton.setEnabled(false);
		cancelStatus = PENDING;
		MessageBox msgBox
			= new MessageBox(
				this,
				mf.getMessage("QuitBox.Title"),
				mf.getMessage("QuitBox.Text"),
				6,
				2);
		int msgButton = msgBox.display();
		msgBox.dispose();
		cancelButton.setEnabled(true);
		// Only a result of 3 sets CANCEL; any other answer puts the status back to PROCEED so the
		// work continues.
		if (msgButton == 3)
		{
			System.out.println(
				"Progress:actionPerformed:Cancel button pressed");
			cancelStatus = CANCEL;
			return;
		}
		else
		{
			cancelStatus = PROCEED;
			return;
		}
	}

	/**
	 * @return int
	 */
	public synchronized int getCancelStatus()
	{
		return cancelStatus;
	}

}
