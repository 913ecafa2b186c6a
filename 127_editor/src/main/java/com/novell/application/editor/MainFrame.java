/*
 * Runs a multi-window text editor in which every menu item reaches actionPerformed by its label,
 * which then dispatches to the file, edit, search and window operations. Most of those operations
 * act on activeFrame. openFile appends each new window to openFileList and activates it.
 * closeFrame removes a window and activates the most recently opened one that remains, and exit
 * closes windows newest first, stopping as soon as one close is cancelled. The last search and
 * replace strings and the case flag are kept on the frame, so findNext can repeat a search and
 * replaceMatches can call findNext over and over to walk through matches.
 */
package com.novell.application.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * The editor's main window: a desktop of file windows (MyInternalFrame) with File, Edit, Search,
 * Window and Help menus. Find, replace, go-to-line and the window list work on the active file
 * window through their dialogs. Start: java com.novell.application.editor.MainFrame [file...]
 */
public class MainFrame extends JFrame implements ActionListener
{
	static final String PRODUCT = "Text Editor";
	static final String VERSION = "Version 1.0";
	static final String COPYRIGHT = "Copyright (C) 1998, Example Corp.";
	static final String COPYRIGHT2 = "All rights reserved.";
	static final String ABOUTDLG = "About Text Editor";
	static final String OK = "OK";
	static final String CANCEL = "Cancel";
	static final String YES = "Yes";
	static final String NO = "No";
	static final String ALL = "All";
	static final String SEARCH = "Search";
	static final String SEARCH_REPLACE = "Replace";
	static final String REPLACE_BTN = "Replace";
	static final String CASE_SENSITIVE = "Case sensitive";
	static final String REPLACE_OCCURRENCE = "Replace this occurrence of";
	static final String ENTER_GOTO = "Line number: ";
	static final String GOTO = "Go to Line";
	static final String WINDOW_LIST = "Open windows:";
	static final String WINDOWS = "Windows";
	static final String UNTITLED = "[Untitled]";
	static final String NOT_FOUND = "Not found:";
	static final String SAVE_QUERY = "The text was changed. Save it?";
	static final String RELOAD_QUERY = "The file was changed on disk. Read it again?";

	JDesktopPane desktop = new JDesktopPane();
	/** The open file windows, in the order they were opened. */
	Vector openFileList = new Vector();
	/**
	 * The window that Save, Close and the Edit and Search commands act on; it is null when no
	 * window is open.
	 */
	MyInternalFrame activeFrame = null;
	/**
	 * While this is empty, findAndTell, findNext and replaceMatches do nothing.
	 */
	String LastSearchString = "";
	String LastReplaceString = "";
	/**
	 * When false, findNext lowercases both the text and the pattern before comparing them.
	 */
	boolean bSearchCaseSensitive = false;

	public MainFrame()
	{
		super(PRODUCT);
		getContentPane().add(desktop, BorderLayout.CENTER);
		setJMenuBar(createMenuBar());
		setSize(new Dimension(700, 520));
		// Swing does not close the frame by itself, so exit can ask about unsaved windows and
		// leave the application running if the user cancels.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new MainFrameWindowAdapter(this));
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				exit();
			}
		});
	}

	private JMenuBar createMenuBar()
	{
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu("File");
		addItem(file, "New", KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK);
		addItem(file, "Open...", KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK);
		addItem(file, "Save", KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
		addItem(file, "Save As...", 0, 0);
		addItem(file, "Close", 0, 0);
		file.addSeparator();
		addItem(file, "Exit", 0, 0);
		bar.add(file);
		JMenu edit = new JMenu("Edit");
		addItem(edit, "Cut", 0, 0);
		addItem(edit, "Copy", 0, 0);
		addItem(edit, "Paste", 0, 0);
		addItem(edit, "Select All", 0, 0);
		bar.add(edit);
		JMenu search = new JMenu(SEARCH);
		addItem(search, "Find...", KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK);
		addItem(search, "Find Again", KeyEvent.VK_F3, 0);
		addItem(search, "Replace...", KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK);
		addItem(search, "Go to Line...", KeyEvent.VK_G, InputEvent.CTRL_DOWN_MASK);
		bar.add(search);
		JMenu window = new JMenu("Window");
		addItem(window, "Windows...", KeyEvent.VK_W, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
		bar.add(window);
		JMenu help = new JMenu("Help");
		addItem(help, "About...", 0, 0);
		bar.add(help);
		return bar;
	}

	/**
	 * The label doubles as the action command, so the string tests in actionPerformed must match
	 * these labels exactly. A key of 0 means no accelerator, and the modifiers are then ignored.
	 */
	private void addItem(JMenu menu, String label, int key, int modifiers)
	{
		JMenuItem item = new JMenuItem(label);
		if (key != 0)
			item.setAccelerator(KeyStroke.getKeyStroke(key, modifiers));
		item.setActionCommand(label);
		item.addActionListener(this);
		menu.add(item);
	}

	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		// Commands that need no window are tested first. Any command after them is dropped when no
		// window is active, which is why the edit and search branches use activeFrame without a
		// null check.
		try {
			if (cmd.equals("New"))
				openFile(null);
			else if (cmd.equals("Open..."))
				open();
			else if (cmd.equals("Save"))
				save(activeFrame);
			else if (cmd.equals("Save As..."))
				saveAs(activeFrame);
			else if (cmd.equals("Close"))
				closeFrame(activeFrame);
			else if (cmd.equals("Exit"))
				exit();
			else if (cmd.equals("About..."))
				new AboutBox(this).setVisible(true);
			else if (cmd.equals("Windows..."))
				listWindows();
			else if (activeFrame == null)
				return;
			else if (cmd.equals("Cut"))
				activeFrame.textArea.cut();
			else if (cmd.equals("Copy"))
				activeFrame.textArea.copy();
			else if (cmd.equals("Paste"))
				activeFrame.textArea.paste();
			else if (cmd.equals("Select All"))
				activeFrame.textArea.selectAll();
			else if (cmd.equals("Find..."))
				searchDialog(false);
			else if (cmd.equals("Find Again"))
				findAndTell();
			else if (cmd.equals("Replace..."))
				searchDialog(true);
			else if (cmd.equals("Go to Line..."))
				goToLine();
		}
		catch (IOException ex) {
			// IOExceptions from New, Open, Save and Save As end here as an error dialog, and the
			// window state is left as it was.
			JOptionPane.showMessageDialog(this, ex.getMessage(), PRODUCT, JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Opens a file window over the file (an empty one for null) and makes it the active one.
	 */
	MyInternalFrame openFile(File file) throws IOException
	{
		MyInternalFrame frame = new MyInternalFrame(this, file);
		// Each new window is shifted 20 pixels down and right for every window already open; for
		// example, the third window opens at (40, 40).
		int offset = 20 * openFileList.size();
		frame.setBounds(offset, offset, 520, 360);
		// The window is listed before it is activated, so listWindows indexes and closeFrame's
		// choice of the next window both follow opening order.
		openFileList.addElement(frame);
		desktop.add(frame);
		frame.setVisible(true);
		activate(frame);
		return frame;
	}

	void activate(MyInternalFrame frame)
	{
		activeFrame = frame;
		// Restores the window from an icon and selects it. A listener's veto is ignored, and the
		// window is still brought to the front and recorded as active.
		try {
			frame.setIcon(false);
			frame.setSelected(true);
		}
		catch (PropertyVetoException e) {
		}
		frame.toFront();
	}

	private void open() throws IOException
	{
		// The chooser starts in the process's working directory.
		JFileChooser chooser = new JFileChooser(new File(System.getProperty("user.dir")));
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			openFile(chooser.getSelectedFile());
	}

	/**
	 * Saves the window's text to its file, asking for a name when it has none. False if cancelled.
	 */
	boolean save(MyInternalFrame frame) throws IOException
	{
		// With no window there is nothing to save, and this counts as success so that callers such
		// as closeFrame carry on.
		if (frame == null)
			return true;
		// An untitled window goes to the Save As chooser, and cancelling that chooser makes this
		// return false.
		if (frame.file == null)
			return saveAs(frame);
		frame.saveAs(frame.file);
		return true;
	}

	private boolean saveAs(MyInternalFrame frame) throws IOException
	{
		if (frame == null)
			return true;
		JFileChooser chooser = new JFileChooser(new File(System.getProperty("user.dir")));
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
			return false;
		frame.saveAs(chooser.getSelectedFile());
		return true;
	}

	/**
	 * Closes the window, offering to save changed text first. False if the user cancelled.
	 */
	boolean closeFrame(MyInternalFrame frame)
	{
		if (frame == null)
			return true;
		// A window whose text is unchanged closes without a prompt.
		if (frame.modified) {
			int answer = JOptionPane.showConfirmDialog(this, SAVE_QUERY + "\n" + frame.getTitle(), PRODUCT,
					JOptionPane.YES_NO_CANCEL_OPTION);
			try {
				// Closing is abandoned on Cancel, on dismissing the dialog, or on Yes when the
				// save was cancelled. No closes without saving. Because && binds tighter than ||,
				// save runs only after Yes.
				if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION
						|| answer == JOptionPane.YES_OPTION && !save(frame))
					return false;
			}
			catch (IOException e) {
				JOptionPane.showMessageDialog(this, e.getMessage(), PRODUCT, JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		openFileList.removeElement(frame);
		frame.dispose();
		// Clearing activeFrame here means it is null, and not the disposed window, when no windows
		// remain.
		activeFrame = null;
		// The most recently opened remaining window becomes active, which may not be the one that
		// was active before.
		if (!openFileList.isEmpty())
			activate((MyInternalFrame)openFileList.lastElement());
		return true;
	}

	void exit()
	{
		// Each successful closeFrame shrinks the list, so the loop ends. A false return leaves the
		// application running with the remaining windows open.
		while (!openFileList.isEmpty()) {
			if (!closeFrame((MyInternalFrame)openFileList.lastElement()))
				return;
		}
		dispose();
		System.exit(0);
	}

	/**
	 * The Find (replace false) or Replace dialog; Search finds the next match, Replace replaces
	 * matches from the caret on, asking for each.
	 */
	private void searchDialog(boolean replace)
	{
		SearchReplaceDialog dlg = new SearchReplaceDialog(this, replace ? SEARCH_REPLACE : SEARCH, true);
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
		// operation records which button closed the dialog; any other value does nothing.
		if (dlg.operation == SearchReplaceDialog.SEARCH_BTN)
			findAndTell();
		else if (dlg.operation == SearchReplaceDialog.REPLACE_BTN)
			replaceMatches(true);
	}

	private void findAndTell()
	{
		// An empty search string shows no message at all.
		if (LastSearchString.length() > 0 && !findNext())
			JOptionPane.showMessageDialog(this, NOT_FOUND + " \"" + LastSearchString + "\"", SEARCH,
					JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Selects the next match of LastSearchString after the caret in the active window (wrapping
	 * to the start once). False if there is none.
	 */
	boolean findNext()
	{
		if (activeFrame == null || LastSearchString.length() == 0)
			return false;
		String text = activeFrame.textArea.getText();
		String pattern = LastSearchString;
		if (!bSearchCaseSensitive) {
			text = text.toLowerCase();
			pattern = pattern.toLowerCase();
		}
		// The search starts at the caret, which a previous select leaves at the end of the match,
		// so repeated calls move forward; if nothing is found there, it wraps once to the start.
		// For example, with text "abcabc" and pattern "bc", caret 3 finds 4, and caret 6 finds
		// nothing and wraps to 1.
		int at = text.indexOf(pattern, activeFrame.textArea.getCaretPosition());
		if (at == -1)
			at = text.indexOf(pattern);
		if (at == -1)
			return false;
		activeFrame.textArea.select(at, at + pattern.length());
		return true;
	}

	/**
	 * Replaces matches of LastSearchString by LastReplaceString from the caret to the end of the
	 * active window's text. With confirm, each match is shown and the ConfirmReplaceDialog decides:
	 * Yes, No (skip it), All (this and the rest without asking) or Cancel. Returns the number
	 * replaced.
	 */
	int replaceMatches(boolean confirm)
	{
		int count = 0;
		if (activeFrame == null || LastSearchString.length() == 0)
			return 0;
		// Starting at the selection start means a match that is already selected is included.
		int start = activeFrame.textArea.getSelectionStart();
		activeFrame.textArea.setCaretPosition(start);
		// Because findNext wraps, a match that begins before start shows the search has wrapped,
		// and the loop stops. This limits replacing to the text from the starting point to the end
		// and stops it revisiting earlier matches.
		while (findNext() && activeFrame.textArea.getSelectionStart() >= start) {
			// Without confirmation, every match is treated as if Replace had been chosen.
			int operation = ConfirmReplaceDialog.REPLACE_BTN;
			if (confirm) {
				ConfirmReplaceDialog dlg = new ConfirmReplaceDialog(this, SEARCH_REPLACE, true);
				dlg.setLocationRelativeTo(this);
				dlg.setVisible(true);
				operation = dlg.operation;
			}
			if (operation == ConfirmReplaceDialog.CANCEL_BTN)
				break;
			if (operation == ConfirmReplaceDialog.NO_REPLACE_BTN) {
				// Skipping moves start past the match, so the next findNext searches beyond it.
				start = activeFrame.textArea.getSelectionEnd();
				activeFrame.textArea.setCaretPosition(start);
				continue;
			}
			activeFrame.textArea.replaceSelection(LastReplaceString);
			count++;
			// After replaceSelection the caret sits at the end of the inserted text, so the new
			// text is not searched again; for example, replacing "a" with "aa" does not loop.
			start = activeFrame.textArea.getCaretPosition();
			// All turns off confirmation for the remaining matches in this call.
			if (operation == ConfirmReplaceDialog.REPLACE_ALL_BTN)
				confirm = false;
		}
		return count;
	}

	private void goToLine()
	{
		GoToDialog dlg = new GoToDialog(this, GOTO, true);
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
		// Only a non-negative lineNumber is passed on; a negative one leaves the window unchanged.
		if (dlg.lineNumber >= 0)
			activeFrame.goToLine(dlg.lineNumber);
	}

	private void listWindows()
	{
		ListWindowsDialog dlg = new ListWindowsDialog(this, WINDOWS, true);
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
		// The selection is used as an index into openFileList, so the dialog's list must be in the
		// same order. Out-of-range values are ignored.
		if (dlg.selection >= 0 && dlg.selection < openFileList.size())
			activate((MyInternalFrame)openFileList.elementAt(dlg.selection));
	}

	public static void main(String[] args) throws IOException
	{
		MainFrame frame = new MainFrame();
		frame.setVisible(true);
		// Each argument opens in its own window; with no arguments, a single empty window is
		// opened.
		for (int i = 0; i < args.length; i++)
			frame.openFile(new File(args[i]));
		if (args.length == 0)
			frame.openFile(null);
	}
}
