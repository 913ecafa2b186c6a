/*
 * Modal dialog that reads a schema description file on a background thread and steps a progress
 * bar through the attribute and class entries found in it. The constructor builds the UI and then
 * shows the dialog. Once the window opens, UpdateThread calls parseFile, then modify, then
 * dispose, which closes the dialog and lets show return. parseFile fills the attributes and
 * classes vectors that modify reads, so the two must run in that order. Cancel stops the thread
 * and disposes the dialog.
 */
package com.novell.admin.ndssnapins.schema;

import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Creates a modal dialog that displays the progress of the schema modification
 *
 */
public class ModifySchemaProgressDlg extends NDialog implements ActionListener
{
	private Frame parentFrame;
	private File file;
	private JProgressBar progressBar;
	private JLabel progressLabel;
	private JButton cancelButton;
	private UpdateThread thread;
	/**
	 * Each element is a Vector whose first entry is the quoted name and whose other entries are
	 * the raw lines between that entry's braces; classes has the same shape.
	 */
	private Vector attributes;
	private Vector classes;

	/**
	 * Runs just below normal priority and as a daemon, so it does not keep the JVM alive by
	 * itself.
	 */
	static class UpdateThread extends Thread
	{
		private ModifySchemaProgressDlg dialog;

		public UpdateThread(ModifySchemaProgressDlg dialog)
		{
			this.dialog = dialog;
			setPriority(Thread.NORM_PRIORITY - 1);
			setDaemon(true);
		}

		public void run()
		{
			dialog.parseFile();
			dialog.modify();
			dialog.dispose();
		}
	}

	public ModifySchemaProgressDlg(JFrame parentFrame, File file)
	{
		super(parentFrame, "Modify Schema", true);

		this.parentFrame = parentFrame;
		this.file = file;

		setLayout(new BorderLayout(0, 10));
		attributes = new Vector();
		classes = new Vector();

		JPanel northPane = new JPanel(new BorderLayout(0, 5));

		progressLabel = new JLabel("Loading, please wait...");
		northPane.add(progressLabel, BorderLayout.NORTH);

		// The fixed preferred size gives the bar a width of 300 whatever its contents.
		progressBar = new JProgressBar()
		{
			public Dimension getPreferredSize()
			{
				return new Dimension(300, 25);
			}
		};

		northPane.add(progressBar, BorderLayout.SOUTH);
		JPanel southPane = new JPanel(new FlowLayout(FlowLayout.CENTER));
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(this);
		southPane.add(cancelButton);
		cancelButton.setName("Cancel");
		add(northPane, BorderLayout.NORTH);
		add(southPane, BorderLayout.SOUTH);
		pack();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// show() on this modal dialog does not return until it is disposed, so the thread is
		// started once the dialog has opened; a dispose before show() would not close it. The
		// default cursor is set only after that.
		thread = new UpdateThread(this);
		addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent e)
			{
				thread.start();
			}
		});
		// Blocks until the thread or Cancel disposes the dialog, so the default cursor is set only
		// after the dialog closes.
		show();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == cancelButton)
		{
			thread.stop();
			dispose();
		}
	}


	/**
	 * A block starts at a line beginning with "{", and the line before it decides its kind:
	 * ATTRIBUTE sends it to attributes, OBJECT-CLASS to classes, and any other kind is passed over
	 * line by line. The name is the text from the second character up to the last double quote,
	 * e.g. "Foo" ATTRIBUTE gives Foo. Lines are collected until one equals "}" exactly.
	 */
	private void parseFile()
	{
		progressLabel.setText("Parsing File...");
		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader(new FileReader(file));
		}
		catch (FileNotFoundException fnf)
		{
			// A missing file leaves both vectors empty, so modify steps through no entries.
			return;
		}

		try
		{
			String line = null;
			String prev = null;

			while ((line = reader.readLine()) != null)
			{
				if (line.startsWith("{"))
				{

					if (prev.indexOf("ATTRIBUTE") != -1)
					{
						Vector attrs = new Vector();
						attrs.addElement(prev.substring(1, prev.lastIndexOf("\"")));
						while (!(line = reader.readLine()).equals("}"))
						{
							attrs.addElement(line);
						}

						attributes.addElement(attrs);
					}
					else if (prev.indexOf("OBJECT-CLASS") != -1)
					{
						Vector clas = new Vector();
						clas.addElement(prev.substring(1, prev.lastIndexOf("\"")));
						while (!(line = reader.readLine()).equals("}"))
						{
							clas.addElement(line);
						}

						classes.addElement(clas);
					}
				}
				// After a block is read, prev becomes its closing "}" line.
				prev = line;
			}

			reader.close();
		}
		catch (IOException e) {}


	}

	/**
	 * The bar's maximum is the total entry count, and each entry adds one, attributes first and
	 * then classes; e.g. 3 attributes and 2 classes give a maximum of 5, and the bar reaches 3
	 * before the first class. The final setValue fills the bar even when both lists are empty.
	 */
	private void modify()
	{
		progressLabel.setText("Modifying Schema");

		int size = attributes.size() + classes.size();
		progressBar.setMinimum(0);
		progressBar.setMaximum(size);

		int i = 0;
		int counter = 0;

		for (i = 0; i < attributes.size(); i++)
		{
			Vector attr = (Vector)attributes.elementAt(i);
			String msg = "Adding Attribute " + (String)attr.elementAt(0) + "...";
			progressLabel.setText(msg);
			counter++;
			progressBar.setValue(counter);
			pause();
		}

		for (i = 0; i < classes.size(); i++)
		{
			Vector clas = (Vector)classes.elementAt(i);
			String msg = "Adding Class " + (String)clas.elementAt(0) + "...";
			progressLabel.setText(msg);
			counter++;
			progressBar.setValue(counter);
			pause();
		}
		progressBar.setValue(size);
	}
	
	/**
	 * Empty counting loop that delays between entries so each label stays visible for a moment;
	 * the delay depends on the machine.
	 */
	private void pause()
	{
		for (int i = 0; i < 1200000; ++i) { }
	}
}
