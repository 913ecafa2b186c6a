/*
 * Shows a modal dialog that edits one IconsShortcutsNode, a program-manager group item with an
 * icon name, program group, target, parameters, start folder, icon file and index, run mode and
 * separate-memory setting. The constructor builds the controls, copies the node's values into
 * them, sets which controls are enabled and packs the window. Key releases in the main text
 * fields, and actions from the two main combos and the browse buttons, all call enableControls
 * again, so the OK button tracks what is filled in. OK copies the controls back into the same
 * node, turning the icon option into a subtype and two flag bits, and launch returns ID_OK or
 * ID_CANCEL.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.iconHandler.ImageChooserDlg;
import com.novell.application.zenworks.nal.common.lib.iconHandler.ImageConverter;
import com.novell.application.zenworks.nal.common.lib.zSnapLib;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.ui.NALFileFilter;
import com.novell.application.zenworks.nal.common.util.NALUtil;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Edit a PM Group Item.
 */
public class EditPMGroupItemDlg extends NDialog implements ActionListener, KeyListener {

	/**
	 * Result codes that launch hands back; the caller compares against these to learn whether the
	 * node was changed.
	 */
	public static int ID_CANCEL = 0;
	public static int ID_OK = 1;

	/**
	 * Starts as ID_CANCEL and is set to ID_OK only by the OK button, so a dialog closed any other
	 * way still reports cancel.
	 */
	private int rval = ID_CANCEL;

	/* Main Panel */
	private JComboBox iconOptionCB; /* Create Always, Create If It Does Not Exist, Delete */
	/**
	 * Icon name; OK stays disabled while it is empty.
	 */
	private NTextField iconNameTF;
	/**
	 * Editable combo, so its selected item can be a typed group name that is not in the loaded
	 * list.
	 */
	private JComboBox programGroupCB;

	private JLabel targetFileLabel;
	private NTextField targetFileTF;
	private JButton targetBrowseButton;

	private JLabel paramLabel;
	private NTextField paramTF;

	private JLabel startLabel;
	private NTextField startTF;
	private JButton startBrowseButton;

	private JLabel iconFilenameLabel;
	private NTextField iconFilenameTF;
	private JButton iconFilenameBrowseButton;

	private JLabel iconIndexLabel;
	private NIntTextField iconIndexTF;

	private JLabel runLabel;
	private JComboBox runCB; /* Normal Window, Minimized Window */
	private JCheckBox memoryCB;

	/* Buttons */
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;

	/**
	 * The option combos hold exactly these strings, and enableControls and writeData tell the
	 * choices apart by equals on them.
	 */
	private final String CREATE_ALWAYS = application.getString("ID_CREATE_ALWAYS_KEY");
	private final String CREATE_IF_DNE = application.getString("ID_CREATE_IF_DNE_KEY");
	private final String DELETE = application.getString("ID_DELETE");
	private final String NORMAL_WINDOW = application.getString("ID_NORMAL_WINDOW_KEY");
	private final String MINIMIZED_WINDOW = application.getString("ID_MIN_WINDOW_KEY");

	private boolean paintCalled = false;
	private Component parent;
	private IconsShortcutsNode node;
	private Shell shell;

	/**
	 * ctor
	 */
	public EditPMGroupItemDlg(Component c, IconsShortcutsNode theNode, Shell s) {
		// Passes the localized title and true to NDialog.
		super(c, application.getString("ID_programManagerGroupItemKey"), true);
		shell = s;
		parent = c;
		node = theNode;
		// layoutControls has to run first because readData and enableControls use the fields it
		// creates; readData comes before enableControls so the enabled state reflects the loaded
		// values.
		layoutControls();
		readData();
		enableControls();
		pack();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();

		// writeData runs before dispose, so the node is updated in place before the dialog closes.
		if (src == okButton) {
			rval = ID_OK;
			writeData();
			dispose();
		} else if (src == cancelButton) {
			rval = ID_CANCEL;
			dispose();
		} else if (src == helpButton) {
			helpPressed();
		} else if (src == iconOptionCB) {
			enableControls();
		} else if (src == programGroupCB) {
			enableControls();

		} else if (src == targetBrowseButton) {
			// Each browse chooser opens in the process working directory (user.dir), not in the
			// folder of the current field value.
			NalFileChooser dlg = new NalFileChooser(System.getProperty("user.dir"));
			dlg.setFileSelectionMode(JFileChooser.FILES_ONLY);			
			dlg.addChoosableFileFilter(NALFileFilter.EXE);
			
			int rcode = dlg.showOpenDialog();
			// If the chooser is cancelled the field keeps its old text.
			if (rcode == JFileChooser.APPROVE_OPTION) {
				File f = dlg.getSelectedFile();
				targetFileTF.setText(f.toString());
				// setText fires no key events, so enableControls is called here or OK would not
				// react to a path picked by browsing.
				enableControls();
				targetFileTF.requestFocus();
				targetFileTF.selectAll();
				targetFileTF.setCaretPosition(0);
			}

		} else if (src == startBrowseButton) {
			NalFileChooser dlg = new NalFileChooser(System.getProperty("user.dir"));
			// The Start In chooser accepts folders only.
			dlg.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int rcode = dlg.showOpenDialog();
			if (rcode == JFileChooser.APPROVE_OPTION) {
				File f = dlg.getSelectedFile();
				startTF.setText(f.toString());
				enableControls();
			}

		} else if (src == iconFilenameBrowseButton) {
			NalFileChooser dlg = new NalFileChooser(System.getProperty("user.dir"));
			dlg.setFileSelectionMode(JFileChooser.FILES_ONLY);
			dlg.addChoosableFileFilter(NALFileFilter.EXEDLL);
			int rcode = dlg.showOpenDialog();
			if (rcode == JFileChooser.APPROVE_OPTION) {
				File f = dlg.getSelectedFile();
				// Uppercased only for the extension test, so "Tool.exe" matches ".EXE"; the
				// original path casing is what gets stored.
				String name = f.toString().toUpperCase();
				// A missing file or one that is not .DLL or .EXE leaves both icon fields
				// unchanged, but enableControls still runs below.
				if (f.exists() == true && (name.endsWith(".DLL") || name.endsWith(".EXE"))) {
					ImageConverter converter = new ImageConverter(this);
					Image images[] = converter.getImagesFromFile(f.toString());
					if (images.length > 0) {
						// The file and index 0 are written before the chooser opens, so if the
						// icon chooser is not accepted the file stays set with its first icon.
						iconFilenameTF.setText(f.toString());
						iconIndexTF.setText(new Integer(0).toString());
						ImageChooserDlg idlg = new ImageChooserDlg(this, images, f.toString(), 0, converter);
						rcode = idlg.launch();
						// A launch result of 0 is taken as acceptance, and the chosen path and
						// index replace the defaults written above.
						if (rcode == 0) {
							iconFilenameTF.setText(idlg.getPath());
							iconIndexTF.setText(new Integer(idlg.getIndex()).toString());
						}
					} else {
						// With no icons in the file, a message is shown and both icon fields keep
						// their previous values.
						NMsgBox msg = new NMsgBox(parent, application.getString("ID_INFORMATION"), application
								.getString("ID_noIconsFoundKey"), 3);
						msg.show();
					}
				}
				enableControls();
			}
		}
	}

	// OK is only enabled when the icon name and program group are filled in
	// and, unless the icon is being deleted, the target file as well.
	private void enableControls() {
		// First enables every detail control, then DELETE disables them all; for the create
		// options only the icon index depends on whether an icon file name is present.
		String option = (String) iconOptionCB.getSelectedItem();

		targetFileLabel.setEnabled(true);
		targetFileTF.setEnabled(true);
		targetBrowseButton.setEnabled(true);
		paramLabel.setEnabled(true);
		paramTF.setEnabled(true);
		startLabel.setEnabled(true);
		startTF.setEnabled(true);
		startBrowseButton.setEnabled(true);
		iconFilenameLabel.setEnabled(true);
		iconFilenameTF.setEnabled(true);
		iconFilenameBrowseButton.setEnabled(true);
		iconIndexLabel.setEnabled(true);
		iconIndexTF.setEnabled(true);
		runLabel.setEnabled(true);
		runCB.setEnabled(true);
		memoryCB.setEnabled(true);

		if (option.equals(DELETE))
		{
			targetFileLabel.setEnabled(false);
			targetFileTF.setEnabled(false);
			targetBrowseButton.setEnabled(false);
			paramLabel.setEnabled(false);
			paramTF.setEnabled(false);
			startLabel.setEnabled(false);
			startTF.setEnabled(false);
			startBrowseButton.setEnabled(false);
			iconFilenameLabel.setEnabled(false);
			iconFilenameTF.setEnabled(false);
			iconFilenameBrowseButton.setEnabled(false);
			iconIndexLabel.setEnabled(false);
			iconIndexTF.setEnabled(false);
			runLabel.setEnabled(false);
			runCB.setEnabled(false);
			memoryCB.setEnabled(false);

			// For Delete the target file is not required, so an item is deletable with only its
			// name and group.
			if (iconNameTF.getText().length() > 0 && iconNameTF.getText().length() > 0
					&& programGroupCB.getSelectedItem() != null) {
				okButton.setEnabled(true);
			} else {
				okButton.setEnabled(false);
			}
		} else {
			// The icon index is only meaningful with an icon file, e.g. an empty icon filename
			// greys out the index field.
			if (iconFilenameTF.getText().length() > 0) {
				iconIndexLabel.setEnabled(true);
				iconIndexTF.setEnabled(true);
			} else {
				iconIndexLabel.setEnabled(false);
				iconIndexTF.setEnabled(false);
			}

			// Example: Create Always with name "Editor", a group chosen and an empty target leaves
			// OK disabled until a target is typed or browsed.
			if (iconNameTF.getText().length() > 0 && iconNameTF.getText().length() > 0
					&& programGroupCB.getSelectedItem() != null && targetFileTF.getText().length() > 0) {
				okButton.setEnabled(true);
			} else {
				okButton.setEnabled(false);
			}

		}
	}

	protected void helpPressed() {
		// Opens the help topic for this dialog through the console Shell passed to the
		// constructor.
		shell.launchHelp("novellzfdappman", "doiconpmgi", this);
	}

	public void keyPressed(KeyEvent e) {
	}

	/**
	 * Re-evaluates OK after each keystroke in the fields that registered this listener (icon
	 * filename, icon name, program group, target file).
	 */
	public void keyReleased(KeyEvent e) {
		enableControls();
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Shows the dialog and returns rval once show returns; the value is ID_OK only if OK was
	 * pressed.
	 */
	public int launch() {
		this.show();
		return rval;
	}

	private void layoutControls() {
		// The form goes in the center and the OK/Cancel/Help row along the bottom, 10 pixels
		// apart.
		setLayout(new java.awt.BorderLayout(0, 10));

		// Sections are stacked vertically, with LineLabel separators between them.
		JPanel p = new JPanel(new NVerticalFlowLayout(true, 15));

		/* Icon Option */
		JLabel iconOptionLabel = new JLabel();
		iconOptionCB = new JComboBox();
		iconOptionCB.addItem(CREATE_ALWAYS);
		iconOptionCB.addItem(CREATE_IF_DNE);
		iconOptionCB.addItem(DELETE);
		Loc.setText(iconOptionLabel, iconOptionCB, application.getString("ID_iconOptionKey"));
		p.add(NALUtil.createPanel(iconOptionLabel, iconOptionCB));
		p.add(new LineLabel(this));

		JPanel p1 = new JPanel(new java.awt.BorderLayout(0, 5));

		/* Icon Name */
		JLabel iconNameLabel = new JLabel();
		iconNameTF = new NTextField(20);
		Loc.setText(iconNameLabel, iconNameTF, application.getString("ID_iconNameKey"));
		p1.add(NALUtil.createPanel(iconNameLabel, iconNameTF), BorderLayout.NORTH);

		/* Program Group */
		JLabel programGroupLabel = new JLabel();
		// Fills the group combo from the list returned by zSnapLib.nwappGetProgramGroupList.
		Object[] programGroups = zSnapLib.nwappGetProgramGroupList();
		programGroupCB = new JComboBox(programGroups);
		programGroupCB.setEditable(true);
		Loc.setText(programGroupLabel, programGroupCB, application.getString("ID_programGroupKey"));
		p1.add(NALUtil.createPanel(programGroupLabel, programGroupCB), BorderLayout.SOUTH);

		p.add(p1);
		p.add(new LineLabel(this));

		// Three equal rows: target file, parameters and start folder.
		JPanel p2 = new JPanel(new GridLayout(3, 1, 0, 5));

		/* Target File */
		targetFileLabel = new JLabel();
		targetFileTF = new NTextField(20);
		Loc.setText(targetFileLabel, targetFileTF, application.getString("ID_targetFileKey"));

		// Anonymous subclass pins the browse button's preferred size at 20 by 20 pixels so the
		// icon button stays small beside the text field.
		targetBrowseButton = new JButton(NALCommonUI.getImageIcon("Folder.gif")) {
			/* Keep button size 20px by 20px */
			public Dimension getPreferredSize() {
				return new Dimension(20, 20);
			}
		};
		targetBrowseButton.addActionListener(this);
		JPanel targetPanel = new JPanel(new java.awt.BorderLayout(2, 0));
		targetPanel.add(targetFileTF, BorderLayout.CENTER);
		targetPanel.add(targetBrowseButton, BorderLayout.EAST);
		p2.add(NALUtil.createPanel(targetFileLabel, targetPanel));

		/* Parameters */
		paramLabel = new JLabel();
		paramTF = new NTextField(20);
		Loc.setText(paramLabel, paramTF, application.getString("ID_parametersKey"));
		p2.add(NALUtil.createPanel(paramLabel, paramTF));

		/* Start In */
		startLabel = new JLabel();
		startTF = new NTextField(20);
		Loc.setText(startLabel, startTF, application.getString("ID_startInKey"));
		startBrowseButton = new JButton(NALCommonUI.getImageIcon("Folder.gif")) {
			/* Keep button size 20px by 20px */
			public Dimension getPreferredSize() {
				return new Dimension(20, 20);
			}
		};
		startBrowseButton.addActionListener(this);
		JPanel startPanel = new JPanel(new java.awt.BorderLayout(2, 0));
		startPanel.add(startTF, BorderLayout.CENTER);
		startPanel.add(startBrowseButton, BorderLayout.EAST);
		p2.add(NALUtil.createPanel(startLabel, startPanel));

		p.add(p2);

		p.add(new LineLabel(this));

		/* Icon Filename */
		iconFilenameLabel = new JLabel();
		iconFilenameTF = new NTextField(20);
		Loc.setText(iconFilenameLabel, iconFilenameTF, application.getString("ID_iconFilenameKey"));
		iconFilenameBrowseButton = new JButton(NALCommonUI.getImageIcon("Folder.gif")) {
			/* Keep button size 20px by 20px */
			public Dimension getPreferredSize() {
				return new Dimension(20, 20);
			}
		};
		iconFilenameBrowseButton.addActionListener(this);

		JPanel p3 = new JPanel(new java.awt.BorderLayout(0, 5));
		JPanel iconFilenamePanel = new JPanel(new java.awt.BorderLayout(2, 0));
		iconFilenamePanel.add(iconFilenameTF, BorderLayout.CENTER);
		iconFilenamePanel.add(iconFilenameBrowseButton, BorderLayout.EAST);
		p3.add(NALUtil.createPanel(iconFilenameLabel, iconFilenamePanel), BorderLayout.NORTH);

		/* Icon Index */
		JPanel indexPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		iconIndexLabel = new JLabel();
		// Created with 5 columns and the long arguments 0 and 999999.
		iconIndexTF = new NIntTextField(5, 0L, 999999L);
		Loc.setText(iconIndexLabel, iconIndexTF, application.getString("ID_iconIndexKey"));
		indexPanel.add(iconIndexLabel);
		indexPanel.add(iconIndexTF);
		/* Blank label to get the index panel to line up properly */
		p3.add(NALUtil.createPanel(new JLabel(""), indexPanel), BorderLayout.SOUTH);
		p.add(p3);

		p.add(new LineLabel(this));

		/* Run (Normal window, Minimized) and separate memory */
		JPanel p4 = new JPanel(new java.awt.BorderLayout(0, 5));
		runLabel = new JLabel();
		// Item order matters: readData and writeData store the selected index as the show command,
		// so index 0 is the normal window and 1 is minimized.
		runCB = new JComboBox();
		runCB.addItem(NORMAL_WINDOW);
		runCB.addItem(MINIMIZED_WINDOW);

		Loc.setText(runLabel, runCB, application.getString("ID_runKey"));
		p4.add(NALUtil.createPanel(runLabel, runCB), BorderLayout.NORTH);

		memoryCB = new JCheckBox();
		Loc.setText(memoryCB, application.getString("ID_separateMemoryKey"));

		/* Separate memory Space */
		JPanel memoryPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		memoryPanel.add(memoryCB);

		JPanel mPanel = new JPanel(new java.awt.BorderLayout(20, 0));
		// The blank text label exists only to push the checkbox right so it sits under the Run
		// combo.
		mPanel.add(new JLabel("                            "), BorderLayout.WEST);
		mPanel.add(memoryPanel, BorderLayout.CENTER);
		p4.add(mPanel, BorderLayout.SOUTH);
		p.add(p4);
		p.add(new LineLabel(this));

		add(p, BorderLayout.CENTER);

		/* Button panel with grid layout */
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		JPanel gridPanel = new JPanel(new GridLayout(1, 3, 5, 0));
		okButton = new JButton(application.getString("ID_OK"));
		okButton.addActionListener(this);
		gridPanel.add(okButton);
		cancelButton = new JButton(application.getString("ID_CANCEL"));
		cancelButton.addActionListener(this);
		gridPanel.add(cancelButton);
		helpButton = new JButton(application.getString("ID_HELP"));
		helpButton.addActionListener(this);
		gridPanel.add(helpButton);
		buttonPanel.add(gridPanel);
		add(buttonPanel, BorderLayout.SOUTH);

		/* add listeners */
		iconOptionCB.addActionListener(this);

		iconFilenameTF.addKeyListener(this);
		iconNameTF.addKeyListener(this);
		programGroupCB.addActionListener(this);
		programGroupCB.addKeyListener(this);
		targetFileTF.addKeyListener(this);
	}

	public void paint(Graphics g) {
		if (paintCalled == false) {
			paintCalled = true;
		}
		super.paint(g);
	}

	private void readData() {

		// With a null node the controls keep their construction defaults.
		if (node != null) {
			// the node subtype determines the icon option
			int subType = node.getSubType();

			// Subtype 1 means a create item; any other subtype is shown as Delete.
			switch (subType) {
			case 1:
				int flags = node.getFlags();
				// Bit 4 picks Create If It Does Not Exist, e.g. flags 5 gives 5 & 4 = 4 and
				// selects CREATE_IF_DNE, while flags 1 gives 0 and selects Create Always.
				if ((flags & 4) != 0) {
					iconOptionCB.setSelectedItem(CREATE_IF_DNE);
				} else {
					iconOptionCB.setSelectedItem(CREATE_ALWAYS);
				}
				break;
			default:
				iconOptionCB.setSelectedItem(DELETE);
				break;
			}

			iconNameTF.setText(node.getName());
			// If the stored location is not in the list, the editable combo shows it as typed
			// text.
			programGroupCB.setSelectedItem(node.getLocation());
			targetFileTF.setText(node.getTarget());
			paramTF.setText(node.getParams());
			startTF.setText(node.getStart());

			iconFilenameTF.setText(node.getIconFile());
			iconIndexTF.setIntValue(node.getIndex());

			// The show command must be a valid index into the two run items; setSelectedIndex
			// rejects larger values.
			runCB.setSelectedIndex(node.getShowCommand());

			// Only the value 1 checks the box; any other value leaves it cleared.
			if (node.getSeparateMemory() == 1) {
				memoryCB.setSelected(true);
			} else {
				memoryCB.setSelected(false);
			}
		}
	}

	/**
	 * Called only from the OK branch and uses node without a null check, so the dialog must have
	 * been given a node for OK to work.
	 */
	private void writeData() {
		String option = (String) iconOptionCB.getSelectedItem();

		// Delete is stored as subtype 2 with bits 1 and 4 cleared; other flag bits are kept.
		if (option.equals(DELETE)) {
			node.setSubType(2);
			int flags = node.getFlags();
			flags &= ~1;
			flags &= ~4;
			node.setFlags(flags);
		} else if (option.equals(CREATE_ALWAYS)) {
			// Example: flags 6 with Create Always gives 6 | 1 = 7, then 7 & ~4 = 3, so bit 1 is
			// set, bit 4 cleared and bit 2 untouched.
			node.setSubType(1);
			int flags = node.getFlags();
			flags |= 1; // Set the flag to 1 when Create Always is set
			flags &= ~4;
			node.setFlags(flags);
		} else {
			// The remaining choice is Create If It Does Not Exist: subtype 1 with bit 4 set and
			// bit 1 cleared.
			node.setSubType(1);
			int flags = node.getFlags();
			flags &= ~1;
			flags |= 4;
			node.setFlags(flags);
		}

		node.setName(iconNameTF.getText());
		// Stores whatever the editable combo holds, including a typed group name, as the node's
		// location.
		node.setLocation((String) programGroupCB.getSelectedItem());
		node.setTarget(targetFileTF.getText());
		node.setParams(paramTF.getText());
		node.setStart(startTF.getText());

		node.setIconFile(iconFilenameTF.getText());
		node.setIndex(iconIndexTF.getIntValue());

		// Saved as the combo index, matching how readData restores it.
		node.setShowCommand(runCB.getSelectedIndex());

		if (memoryCB.isSelected()) {
			node.setSeparateMemory(1);
		} else {
			node.setSeparateMemory(0);
		}
	}

	/**
	 * A lowered bevel border with a preferred height of 3 and width 0, drawn as a horizontal
	 * separator between sections of the form.
	 */
	private static class LineLabel extends JLabel {
		private final EditPMGroupItemDlg dialog;

		public LineLabel(EditPMGroupItemDlg dialog) {
			super();
			this.dialog = dialog;
			setBorder(new BevelBorder(BevelBorder.LOWERED));
		}

		public Dimension getPreferredSize() {
			return new Dimension(0, 3);
		}
	} /* end of LineLabel class */
} /* end of class definition */
