package com.novell.application.editor;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.text.BadLocationException;

/**
 * One file window of the editor: a text area over the file, its title the file's path (or
 * MainFrame.UNTITLED). Tracks the caret's line (0-based) and whether the text was changed.
 */
public class MyInternalFrame extends JInternalFrame implements CaretListener, DocumentListener
{
	MainFrame	mainFrame;
	JTextArea	textArea = new JTextArea();
	File		file;
	/** Time stamp of the file when it was read or written, to notice changes made by others. */
	long		lastModified;
	boolean		modified = false;
	/** The caret's line, 0-based. */
	int			lineNumber = 0;

	MyInternalFrame(MainFrame mainFrame, File file) throws IOException
	{
		super(MainFrame.UNTITLED, true, true, true, true);
		this.mainFrame = mainFrame;
		textArea.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		getContentPane().add(new JScrollPane(textArea));
		if (file != null)
			load(file);
		textArea.addCaretListener(this);
		textArea.getDocument().addDocumentListener(this);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addInternalFrameListener(new InternalFrameAdapter()
		{
			public void internalFrameActivated(InternalFrameEvent e)
			{
				MyInternalFrame.this.mainFrame.activeFrame = MyInternalFrame.this;
			}

			public void internalFrameClosing(InternalFrameEvent e)
			{
				MyInternalFrame.this.mainFrame.closeFrame(MyInternalFrame.this);
			}
		});
	}

	/**
	 * Reads the file into the text area.
	 */
	void load(File newFile) throws IOException
	{
		StringBuffer sb = new StringBuffer();
		char[] buf = new char[8192];
		Reader in = new FileReader(newFile);
		try {
			int n;
			while ((n = in.read(buf)) > 0)
				sb.append(buf, 0, n);
		}
		finally {
			in.close();
		}
		textArea.setText(sb.toString());
		textArea.setCaretPosition(0);
		file = newFile;
		lastModified = file.lastModified();
		modified = false;
		setTitle(file.getPath());
	}

	/**
	 * Writes the text to the given file, which becomes the window's file.
	 */
	void saveAs(File newFile) throws IOException
	{
		Writer out = new FileWriter(newFile);
		try {
			out.write(textArea.getText());
		}
		finally {
			out.close();
		}
		file = newFile;
		lastModified = file.lastModified();
		modified = false;
		setTitle(file.getPath());
	}

	/**
	 * Moves the caret to the start of the given line (0-based); false if there is no such line.
	 */
	boolean goToLine(int line)
	{
		try {
			textArea.setCaretPosition(textArea.getLineStartOffset(line));
			textArea.requestFocus();
			return true;
		}
		catch (BadLocationException e) {
			return false;
		}
	}

	/**
	 * If the file of the given window was changed on disk since it was read, offers to read it
	 * again. Asked once per change.
	 */
	void testForReload(MyInternalFrame frame)
	{
		if (frame.file == null || !frame.file.exists() || frame.file.lastModified() == frame.lastModified)
			return;
		frame.lastModified = frame.file.lastModified();
		int answer = JOptionPane.showConfirmDialog(frame.mainFrame,
				MainFrame.RELOAD_QUERY + "\n" + frame.file.getPath(), MainFrame.PRODUCT,
				JOptionPane.YES_NO_OPTION);
		if (answer == JOptionPane.YES_OPTION) {
			try {
				frame.load(frame.file);
			}
			catch (IOException e) {
				JOptionPane.showMessageDialog(frame.mainFrame, e.getMessage(), MainFrame.PRODUCT,
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	public void caretUpdate(CaretEvent e)
	{
		try {
			lineNumber = textArea.getLineOfOffset(e.getDot());
		}
		catch (BadLocationException ex) {
		}
	}

	public void insertUpdate(DocumentEvent e)
	{
		modified = true;
	}

	public void removeUpdate(DocumentEvent e)
	{
		modified = true;
	}

	public void changedUpdate(DocumentEvent e)
	{
	}
}
