/*
 * Shows a small window with two labels: the monitored item and a status line made of a prefix plus
 * the current time. Setters store their values in fields and update the labels only if they
 * already exist, so they can be called before or after init. Once init has built the labels,
 * updateStatus rewrites the status line with a fresh timestamp; main drives it once a second.
 */
package com.novell.application.configadmin.gui;

import com.novell.application.configadmin.StatusDisplayer;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ApacheDaemonGUI extends JFrame implements StatusDisplayer
{
	/**
	 * Fields stay null until init; the two strings let setters called before init still take
	 * effect.
	 */
	JLabel statusLabel = null;
	JLabel monitoredServerLabel = null;
	String monitoredServer = null;
	String statusPrefix = null;

	public void init()
	{
		monitoredServerLabel = new JLabel();
		statusLabel = new JLabel();
		
		monitoredServerLabel.setName("MonitoredServer");
		statusLabel.setName("MonitorStatus");

		if (monitoredServer != null)
		{
			monitoredServerLabel.setText("Monitoring " + monitoredServer);
		}
		
		// Without a prefix, the status label starts empty.
		if (statusPrefix != null)
		{
			statusLabel.setText(statusPrefix + getFormattedDate(System.currentTimeMillis(), null));
		}

		Container contents = getContentPane();
		JPanel panel = new JPanel();
		
		// Set an empty border for the panel
		panel.setBorder(new EmptyBorder(5, 5, 5, 5));
		
		// Set up a Y-axis BoxLayout
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));		

		panel.add(monitoredServerLabel);
		panel.add(Box.createRigidArea(new Dimension(0, 5)));
		panel.add(statusLabel);
		contents.add(panel);
	}
	
	/**
	 * Requires init to have run first; otherwise statusLabel is null and this throws.
	 */
	public void updateStatus()
	{
		statusLabel.setText(statusPrefix + getFormattedDate(System.currentTimeMillis(), null));
	}
	
	public void displayStatusPrefix()
	{
		// Do nothing
	}

	/**
	 * After init, this shows only the bare prefix; the timestamp returns on the next updateStatus.
	 */
	public void setStatusPrefix(String inStatus)
	{
		statusPrefix = inStatus;
		if (statusLabel != null)
		{
			statusLabel.setText(inStatus);
		}
	}
	
	/**
	 * A null timeZone keeps the JVM default zone; the pattern gives an unpadded 12-hour clock with
	 * an AM/PM marker and an abbreviated month.
	 */
	public String getFormattedDate(long timeInMillis, TimeZone timeZone)
	{
		Date date = new Date(timeInMillis);
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);

		SimpleDateFormat sdf = new SimpleDateFormat("h:mm:ss aa MMM d, yyyy");

		if (timeZone != null)
			sdf.setTimeZone(timeZone);
		
	    return sdf.format(date);
	}
	
	public static void main(String args[])
	{
		// Dummy frame
		JFrame frame = new JFrame();
		
		ApacheDaemonGUI daemonGUI = new ApacheDaemonGUI();
		// Setting values before init means init builds the labels with them.
		daemonGUI.setMonitoredItem("Some server");
		daemonGUI.setStatusPrefix("Last check: ");
		daemonGUI.init();
		daemonGUI.addWindowListener(new WindowAdapter() 
		{
			public void windowClosing(WindowEvent e) 
			{
				// Closing only hides the frame, which ends the update loop below
			}		 
		});

		daemonGUI.pack();

		daemonGUI.setVisible(true);

		// Each pass waits about a second, then refreshes the timestamp; an interrupted sleep skips
		// that refresh.
		while (daemonGUI.isVisible())
		{
			try
			{
				Thread.sleep(1000);
				daemonGUI.updateStatus();
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	public void setMonitoredItem(String itemName)
	{
		monitoredServer = itemName;
		if (monitoredServerLabel != null)
		{
			monitoredServerLabel.setText("Monitoring " + itemName);
		}
		
	}
}
