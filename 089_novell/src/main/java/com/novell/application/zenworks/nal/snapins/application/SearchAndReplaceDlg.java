/*
 * Reads the chosen settings of a directory object into one flat list of Text entries and keeps the
 * search position in texts, textIndex, offset and found between button presses. Find Next walks
 * that list; Replace edits one match and Replace All edits every match, and both write each
 * changed attribute back at once. Standard settings are octet strings held whole. The others are
 * record streams read into Entry objects, and each filled non-static byte[] field becomes a Text
 * that shares its attribute's record list, so writing one attribute rebuilds its whole stream.
 * finished and a confirmed options dialog drop texts, so the next search reads the object again.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.nal.common.lib.aot.DirEntry;
import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.FileEntry;
import com.novell.application.zenworks.nal.common.lib.aot.IdentEntry;
import com.novell.application.zenworks.nal.common.lib.aot.NewSectionEntry;
import com.novell.application.zenworks.nal.common.lib.aot.ProgmanGroupEntry;
import com.novell.application.zenworks.nal.common.lib.aot.TextFileEntry;
import com.novell.application.zenworks.nal.common.lib.aot.UserIconEntry;
import com.novell.application.zenworks.nal.common.ui.OkCancelDlg;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Searches the texts of an application object's settings and replaces them: the standard settings
 * (path, parameters, working directory), the INI settings, the files to copy, the icons and program
 * groups, and the text file changes. Options chooses which of them are searched. Every replacement
 * is written to the object at once.
 */
public class SearchAndReplaceDlg extends NDialog
{
	/** The attributes each search option covers, in the order of the options. */
	static final String[][] SETTINGS = {
		{ "App:Path", "App:Parameters", "App:Working Directory" },
		{ "App:INI Settings", "App:INI Settings Always" },
		{ "App:Copy Files", "App:Copy Files Always" },
		{ "App:Program Groups", "App:Program Groups Always" },
		{ "App:Text Files", "App:Text Files Always" } };
	/**
	 * The labels of the options; index i here, in SETTINGS and in searched names the same option,
	 * so the three must keep the same length and order.
	 */
	private static final String[] OPTIONS = { "ID_StandardSettings", "ID_IniSettings",
		"ID__CopyFilesSettings", "ID_Ic_onSettings", "ID__TextFileSettings" };

	/**
	 * The shell frame parents every message box this dialog opens.
	 */
	private final Shell shell;
	private final ObjectEntry oe;
	/**
	 * One flag per SETTINGS row, all on at first; readTexts skips a row whose flag is off.
	 */
	private final boolean[] searched = { true, true, true, true, true };
	private final JTextField searchTF = new JTextField(30);
	private final JTextField replaceTF = new JTextField(30);
	/**
	 * Read-only; it shows the whole text that holds the match, with the match selected.
	 */
	private final JTextField foundTF = new JTextField(30);
	private final JCheckBox matchCaseCB = new JCheckBox();
	private final JButton findNextButton = new JButton();
	private final JButton replaceButton = new JButton();
	private final JButton replaceAllButton = new JButton();
	private final JButton optionsButton = new JButton();
	private final JButton closeButton = new JButton();

	/**
	 * ns and nso are set by readTexts, and write relies on them, which holds because Replace acts
	 * only after a find has read the texts.
	 */
	private AdminNamespace ns;
	private NSObject nso;
	/** The texts searched, read when a search starts; null until then. */
	private Vector texts;
	/**
	 * Index into texts of the text being searched; findNext leaves it on the text of a match, so
	 * the next press goes on in that same text.
	 */
	private int textIndex;
	/**
	 * Where findNext resumes in the current text after a replace, so it starts past the inserted
	 * text and not inside it.
	 */
	private int offset;
	/** Start of the text found in the current text, or -1. */
	private int found = -1;
	/** Length of the text found in the current text. */
	private int foundLength;

	public SearchAndReplaceDlg(Shell shell, ObjectEntry oe)
	{
		super(shell.getShellFrame(), application.getString("ID_SearchAndReplace"), true);
		this.shell = shell;
		this.oe = oe;
		getContentPane().setLayout(new BorderLayout(10, 10));
		JPanel fields = new JPanel(new GridLayout(0, 1, 0, 2));
		// Read-only; it shows the name of the object searched.
		JTextField inTF = new JTextField(oe.getName());
		inTF.setEditable(false);
		foundTF.setEditable(false);
		addField(fields, "ID__SearchFor", searchTF);
		addField(fields, "ID_Replace_with", replaceTF);
		addField(fields, "ID__SearchingIn", inTF);
		addField(fields, "ID__TextFound", foundTF);
		Loc.setText(matchCaseCB, application.getString("ID__MatchCase"));
		fields.add(matchCaseCB);
		getContentPane().add(fields, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
		String[] keys = { "ID__FindNext", "ID__Replace", "ID_Replace_All", "ID__Options", "ID__Close" };
		// Paired with keys by index: each button gets the label of the key at its place.
		JButton[] all = { findNextButton, replaceButton, replaceAllButton, optionsButton, closeButton };
		for (int i = 0; i < all.length; i++)
		{
			Loc.setText(all[i], application.getString(keys[i]));
			all[i].addActionListener(this);
			buttons.add(all[i]);
		}
		JPanel east = new JPanel(new BorderLayout());
		east.add(buttons, BorderLayout.NORTH);
		getContentPane().add(east, BorderLayout.EAST);
		// Enter runs Find Next.
		getRootPane().setDefaultButton(findNextButton);
		// Stays off until findNext finds a match; finished turns it off again.
		replaceButton.setEnabled(false);
		pack();
	}

	private static void addField(JPanel fields, String key, JTextField field)
	{
		JLabel label = new JLabel();
		// Puts the label above its field in the one-column grid.
		Loc.setText(label, field, application.getString(key));
		fields.add(label);
		fields.add(field);
	}

	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		// Directory, veto and stream errors are shown in message boxes, and the dialog stays open.
		try
		{
			if (src == findNextButton)
				findNext();
			else if (src == replaceButton)
				replace();
			else if (src == replaceAllButton)
				replaceAll();
			else if (src == optionsButton)
				new OptionsDlg().launch();
			else if (src == closeButton)
				dispose();
			else
				super.actionPerformed(e);
		}
		catch (SPIException ex)
		{
			new NSPIExceptionMsgBox(shell, ex, application.getString("ERROR")).setVisible(true);
		}
		catch (SnapinVetoException ex)
		{
			new NMsgBox(shell.getShellFrame(), application.getString("ID_INFORMATION"),
				application.getString("ID_OPERATION_VETOED"), 1).setVisible(true);
		}
		catch (IOException ex)
		{
			// String.valueOf shows "null" for an exception without a message instead of failing.
			new NMsgBox(shell.getShellFrame(), application.getString("ERROR"), String.valueOf(ex.getMessage()), 3).setVisible(true);
		}
	}

	/** Finds the next text from where the last search stopped; at the end the search starts over. */
	void findNext() throws SPIException, IOException
	{
		String what = searchTF.getText();
		// The first press, and the first after finished or a confirmed Options, reads the settings
		// again and starts at the first text.
		if (texts == null)
			readTexts();
		// After a match at 4 the search resumes at 5, so the same match is not found twice; after
		// a replace found is -1 and offset is used.
		int from = found < 0 ? offset : found + 1;
		found = -1;
		// When the search moves on to the next text, from goes back to 0.
		for (; textIndex < texts.size(); textIndex++, from = 0)
		{
			found = indexOf(((Text) texts.elementAt(textIndex)).get(), what, from);
			if (found >= 0)
			{
				String text = ((Text) texts.elementAt(textIndex)).get();
				foundTF.setText(text);
				foundTF.select(found, found + what.length());
				// The length is kept so that Replace cuts out what was found even if the search
				// field was edited since.
				foundLength = what.length();
				replaceButton.setEnabled(true);
				return;
			}
		}
		// No match from here to the end: finished clears texts, so the next press starts over.
		finished();
	}

	/** Replaces the text found, writes the setting and finds the next one. */
	void replace() throws SPIException, IOException, SnapinVetoException
	{
		// Replace does nothing until a match has been found.
		if (found < 0)
			return;
		Text text = (Text) texts.elementAt(textIndex);
		String value = text.get();
		String with = replaceTF.getText();
		// For "C:\old\app.exe", found 3, foundLength 3 and "new" this gives "C:\new\app.exe".
		text.set(value.substring(0, found) + with + value.substring(found + foundLength));
		write(text.attribute);
		// In that example offset becomes 6, just past "new", so a replacement that holds the
		// search text is not matched again.
		offset = found + with.length();
		found = -1;
		findNext();
	}

	/** Replaces every text of the searched settings and writes the settings that changed. */
	void replaceAll() throws SPIException, IOException, SnapinVetoException
	{
		// Always reads again, so it works on the object's current values and drops any Find Next
		// position.
		readTexts();
		String what = searchTF.getText();
		String with = replaceTF.getText();
		Vector changed = new Vector();
		// An empty search text changes nothing; finished still runs.
		for (int i = 0; i < texts.size() && what.length() > 0; i++)
		{
			Text text = (Text) texts.elementAt(i);
			StringBuffer value = new StringBuffer(text.get());
			int at = indexOf(value.toString(), what, 0);
			if (at < 0)
				continue;
			// The next search starts past the inserted text: replacing "x" with "xy" in "x" gives
			// "xy" and then searches from 2, which stops the loop.
			for (; at >= 0; at = indexOf(value.toString(), what, at + with.length()))
				value.replace(at, at + what.length(), with);
			text.set(value.toString());
			// Each attribute is listed once, so it is written once even when several of its texts
			// changed.
			if (!changed.contains(text.attribute))
				changed.addElement(text.attribute);
		}
		for (int i = 0; i < changed.size(); i++)
			write((String) changed.elementAt(i));
		finished();
	}

	private int indexOf(String text, String what, int from)
	{
		// An empty search text never matches.
		if (what.length() == 0)
			return -1;
		for (int i = from; i + what.length() <= text.length(); i++)
			if (text.regionMatches(!matchCaseCB.isSelected(), i, what, 0, what.length()))
				return i;
		return -1;
	}

	/** Tells that the search is done; the next search starts over with the settings read again. */
	private void finished()
	{
		texts = null;
		found = -1;
		foundTF.setText("");
		replaceButton.setEnabled(false);
		new NMsgBox(shell.getShellFrame(), application.getString("ID_SearchAndReplace"),
			application.getString("ID_finishedSearchingKey"), 1).setVisible(true);
	}

	/** Reads the texts of the searched settings from the object. */
	private void readTexts() throws SPIException, IOException
	{
		ns = (AdminNamespace) oe.getObjectType().getNamespace();
		// The details are fetched again on every read, so nso holds the object's current
		// attributes.
		nso = ns.getDetails(oe);
		texts = new Vector();
		textIndex = 0;
		// Resets the search position to the start of the first text.
		offset = 0;
		found = -1;
		for (int i = 0; i < SETTINGS.length; i++)
		{
			for (int j = 0; searched[i] && j < SETTINGS[i].length; j++)
			{
				NDSObjectAttribute attr = (NDSObjectAttribute) nso.getAttribute(SETTINGS[i][j]);
				// Row 0 holds the standard settings, octet strings kept as one text each; the
				// other rows hold record streams.
				if (i == 0)
				{
					byte[] value = CAttribReader.readOCTET_STRING(attr, null);
					if (value != null)
						texts.addElement(new Text(SETTINGS[i][j], value));
				}
				else
				{
					InputStream is = CAttribReader.readSTREAM(attr, null);
					if (is != null)
						readRecords(SETTINGS[i][j], new DataInputStream(is));
				}
			}
		}
	}

	/** Reads the records of a setting's stream; a text is each text field of a known record. */
	private void readRecords(String attribute, DataInputStream dis) throws IOException
	{
		// Shared by every Text of this attribute, so write can serialize the whole stream from any
		// one of them.
		Vector records = new Vector();
		// Entry.VerifyStream deals with the stream's leading part before the records; write puts
		// it back with Entry.StampStream.
		Entry.VerifyStream(dis);
		try
		{
			// The loop ends only when the EOFException caught below is thrown.
			while (true)
			{
				// A plain header is read first for its type; the typed record built from it then
				// reads the rest.
				Entry header = new Entry();
				header.Read(dis);
				Entry record = record(header);
				record.Read(dis);
				// Every record is kept, even one without text, so a rewritten stream keeps all of
				// them.
				records.addElement(record);
				// getFields gives the public fields, inherited ones too; only the non-static
				// byte[] fields that hold a value become texts.
				Field[] fields = record.getClass().getFields();
				for (int i = 0; i < fields.length; i++)
					if (fields[i].getType() == byte[].class && !Modifier.isStatic(fields[i].getModifiers())
						&& get(fields[i], record) != null)
						texts.addElement(new Text(attribute, records, record, fields[i]));
			}
		}
		catch (EOFException end)
		{
		}
	}

	/**
	 * Maps the header type to its record class; any other type becomes an OtherEntry, whose body
	 * is kept as it was read.
	 */
	private static Entry record(Entry header) throws IOException
	{
		switch (header.GetType())
		{
			case 1: return new FileEntry(header);
			case 2: return new DirEntry(header);
			case 3: return new IdentEntry(header);
			case 19: return new UserIconEntry(header);
			case 21: return new TextFileEntry(header);
			case 22: return new ProgmanGroupEntry(header);
			case 23: return new NewSectionEntry(header);
			default: return new OtherEntry(header);
		}
	}

	private static byte[] get(Field field, Entry record)
	{
		try
		{
			return (byte[]) field.get(record);
		}
		catch (IllegalAccessException e)
		{
			// An inaccessible field counts as empty, so readRecords makes no text for it.
			return null;
		}
	}

	/** Writes a setting whose texts changed to the object. */
	private void write(String attribute) throws SPIException, IOException, SnapinVetoException
	{
		NDSObjectAttribute attr = (NDSObjectAttribute) nso.getAttribute(attribute);
		// The first Text of the attribute is enough, because all its texts share one records
		// vector, or a standard setting has only one text.
		for (int i = 0; i < texts.size(); i++)
		{
			Text text = (Text) texts.elementAt(i);
			if (!text.attribute.equals(attribute))
				continue;
			if (text.records == null)
			{
				// The value is encoded with the platform's default charset, as the Text
				// constructor decoded it.
				CAttribModifier.modifyOCTET_STRING(attr, text.get().getBytes());
				break;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bytes);
			// Rebuilds the attribute's whole stream, unchanged records and OtherEntry bodies
			// included.
			Entry.StampStream(dos);
			for (int j = 0; j < text.records.size(); j++)
				((Entry) text.records.elementAt(j)).Write(dos);
			CAttribModifier.modifySTREAM(attr, bytes.toByteArray());
			break;
		}
		// Sends the modified object to the directory; this is where a veto can arise.
		ns.update(nso);
	}

	/** One text of a setting: a standard setting's value, or a text field of a record. */
	private static class Text
	{
		final String attribute;
		/**
		 * records, record and field are null for a standard setting, whose text is in value.
		 */
		final Vector records;
		final Entry record;
		final Field field;
		private String value;

		Text(String attribute, byte[] value)
		{
			this(attribute, null, null, null);
			this.value = new String(value);
		}

		Text(String attribute, Vector records, Entry record, Field field)
		{
			this.attribute = attribute;
			this.records = records;
			this.record = record;
			this.field = field;
		}

		String get()
		{
			// A record text is read from its field each time, so get always returns the bytes that
			// write will serialize.
			return record == null ? value : new String(SearchAndReplaceDlg.get(field, record));
		}

		void set(String text)
		{
			value = text;
			try
			{
				if (record != null)
					field.set(record, text.getBytes());
			}
			catch (IllegalAccessException e)
			{
				// Rethrown unchecked so that set needs no throws clause.
				throw new IllegalStateException(e);
			}
		}
	}

	/** A record of a type this dialog does not search: its body is kept as it was read. */
	private static class OtherEntry extends Entry
	{
		private byte[] body;

		OtherEntry(Entry header)
		{
			super(header);
		}

		public void Read(DataInputStream dis) throws IOException
		{
			// The body is the record's size minus its header size, read in full.
			body = new byte[m_iSize - CalcHeaderSize()];
			dis.readFully(body);
		}

		public void Write(DataOutputStream dos) throws IOException
		{
			// The header is written by the superclass and the body follows unchanged.
			super.Write(dos);
			dos.write(body);
		}
	}

	/** Chooses the settings that are searched. */
	private class OptionsDlg extends OkCancelDlg
	{
		private final JCheckBox[] boxes = new JCheckBox[OPTIONS.length];

		OptionsDlg()
		{
			super(SearchAndReplaceDlg.this, application.getString("ID_AppLaunchSearchOptions"));
			JPanel list = new JPanel(new GridLayout(0, 1));
			list.add(new JLabel(application.getString("ID_SelectSearchOptFromList")));
			for (int i = 0; i < boxes.length; i++)
			{
				boxes[i] = new JCheckBox();
				Loc.setText(boxes[i], application.getString(OPTIONS[i]));
				// Each box starts with the current choice.
				boxes[i].setSelected(searched[i]);
				list.add(boxes[i]);
			}
			getContentPane().add(list, BorderLayout.CENTER);
			addButtons(application.getString("OK"), application.getString("CANCEL"));
			pack();
		}

		public int launch()
		{
			if (super.launch() == ID_OK)
			{
				for (int i = 0; i < boxes.length; i++)
					searched[i] = boxes[i].isSelected();
				// Only OK applies the boxes; clearing texts makes the next Find Next read the new
				// choice of settings and start over.
				texts = null;
			}
			return rval;
		}
	}
}
