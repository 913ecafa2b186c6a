/*
 * Lets the user name a new object and choose the container it will be made in. The controls are
 * built on the first activation and kept afterwards. The container field starts as the unrooted
 * name of the start object's container, and a choice made through the browse button's selector can
 * replace it. Next is enabled only while both trimmed fields are non-empty; this is rechecked
 * after each key release in either field and after a browse choice. nextPage checks that the
 * container exists in the tree and holds no object of that name, and shows an error and returns -1
 * when either check fails.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.DSBrowseUtil;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.MiscellaneousUtil;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.SharedRes;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Site Distribution Object Wizard page for a new object: its name and the container it is made
 * in (at first the container of the object the wizard was started on).
 */
public class NameContainerPage extends NWizardPage implements ActionListener
{
	private final Shell shell;
	private final CreateSiteDistributionObjectWizard wizard;
	private final NSObject nsObj;
	private final String topLabel, nameLabel, containerLabel, description;
	/**
	 * Null until layoutControls runs; until then getName and getContainer read them as empty text.
	 */
	private JTextField nameTF, containerTF;
	private JButton browseButton;

	public NameContainerPage(Shell shell, CreateSiteDistributionObjectWizard wizard, NSObject nsObj, String topLabel,
			String nameLabel, String containerLabel, String description)
	{
		super(wizard);
		this.shell = shell;
		this.wizard = wizard;
		this.nsObj = nsObj;
		this.topLabel = topLabel;
		this.nameLabel = nameLabel;
		this.containerLabel = containerLabel;
		this.description = description;
	}

	public void help()
	{
		shell.launchHelp("novellzfssdo", "sdowizobjectname", wizard);
	}

	public int onActivate(int direction)
	{
		// Builds the controls only once, so a later activation keeps them and whatever was typed.
		if (nameTF == null)
			layoutControls();
		// On the first show the name is still empty, so Next starts disabled.
		updateButtonStates();
		return super.onActivate(direction);
	}

	private void layoutControls()
	{
		nameTF = new JTextField();
		containerTF = new JTextField();
		ObjectEntry entry = nsObj.getObjectEntry();
		// A leaf object is replaced by its parent, so the prefill always names a container.
		if (!entry.getObjectType().isContainer())
			entry = entry.getParent();
		// A null entry, or the tree root (an entry with no parent), gets no prefill, so Next stays
		// disabled until a container is typed or chosen.
		if (entry != null && entry.getParent() != null)
			containerTF.setText(((NDSNamespace) entry.getObjectType().getNamespace()).getUnrootedName(entry));
		browseButton = new JButton(com.novell.admin.common.ui.uicommon.getImageIcon("context.gif"));
		JLabel nameLB = new JLabel(), containerLB = new JLabel();
		Loc.setText(nameLB, nameTF, nameLabel);
		Loc.setText(containerLB, containerTF, containerLabel);
		NTextArea text = new NTextArea(description);
		// Matches the page background so the read-only description reads as plain text.
		text.setBackground(getBackground());
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);

		// Three columns: the title and description span all three, the name field spans two, and
		// the container row ends with the browse button. A final empty label with weighty 1 takes
		// the spare height so the rows stay at the top.
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 3;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		// The bottom inset of 10 separates the title and description from the fields below.
		c.insets = new Insets(0, 2, 10, 2);
		add(MiscellaneousUtil.getTitleLabel(topLabel), c);
		c.gridy++;
		add(text, c);
		c.insets = new Insets(2, 2, 2, 2);
		c.gridwidth = 1;
		c.gridy++;
		c.weightx = 0;
		add(nameLB, c);
		c.gridx = 1;
		c.gridwidth = 2;
		c.weightx = 1;
		add(nameTF, c);
		c.gridy++;
		c.gridx = 0;
		c.gridwidth = 1;
		c.weightx = 0;
		add(containerLB, c);
		c.gridx = 1;
		c.weightx = 1;
		add(containerTF, c);
		c.gridx = 2;
		c.weightx = 0;
		// NONE keeps the button at its icon size instead of stretching it across the cell.
		c.fill = GridBagConstraints.NONE;
		add(browseButton, c);
		c.gridx = 0;
		c.gridy++;
		c.gridwidth = 3;
		c.weighty = 1;
		add(new JLabel(), c);

		browseButton.addActionListener(this);
		// Uses key release, not key press, so the field already holds the new text when the state
		// is checked.
		KeyAdapter keys = new KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{
				updateButtonStates();
			}
		};
		nameTF.addKeyListener(keys);
		containerTF.addKeyListener(keys);
	}

	private void updateButtonStates()
	{
		// Both values are trimmed, so a field holding only spaces still counts as empty.
		wizard.setNextButton(getName().length() > 0 && getContainer().length() > 0);
	}

	/**
	 * Checks that the container is one and that no object of the name is in it yet.
	 */
	public int nextPage()
	{
		String treeName = nsObj.getObjectEntry().getRoot().getName();
		String message = null;
		// When the container is invalid, the lookup below is skipped and only that error is shown.
		if (!DSBrowseUtil.isValidContainer(shell, treeName, getContainer()))
			message = SharedRes.getFormattedString("INVALID_CONTAINER", new String[] {getContainer(), treeName});
		else
		{
			// Any exception from the lookup is taken to mean no such object exists, so the page
			// goes on.
			try
			{
				AdminNamespace ns = (AdminNamespace) nsObj.getObjectEntry().getObjectType().getNamespace();
				// The full name is the object name, DN_SEPARATOR, then the container; a non-null
				// entry means the name is already taken.
				if (ns.getObjectEntry(nsObj.getObjectEntry().getRoot(), getName() + CreateSiteDistributionObjectWizard.DN_SEPARATOR + getContainer()) != null)
					message = SharedRes.getFormattedString("OBJECT_ALREADY_EXISTS", new String[] {getName(), getContainer()});
			}
			catch (Exception e)
			{
				// no such object yet
			}
		}
		if (message != null)
		{
			new NMsgBox(this, SharedRes.getString("ERROR"), message, 3).show();
			// Returns -1 to reject the entry after the message; the 0 below means both checks
			// passed.
			return -1;
		}
		return 0;
	}

	public void actionPerformed(ActionEvent e)
	{
		ObjectEntry entry = nsObj.getObjectEntry();
		// Opens the selector at the same container that the prefill uses.
		if (!entry.getObjectType().isContainer())
			entry = entry.getParent();
		ObjectEntrySelector selector = new ObjectEntrySelector(wizard.getParentFrame(), entry, "",
				new String[] {"Country", "Organization", "Locality", "Organizational Unit", "Top"});
		selector.setSelectionMode(0);
		// The tree root cannot be picked, in line with the root never being prefilled.
		selector.setRootSelectable(false);
		selector.show();
		ObjectEntry[] selected = selector.getSelectedObjectEntries();
		// A null or empty selection leaves both the field and Next unchanged.
		if (selected != null && selected.length > 0)
		{
			// Only the first selected entry is used; its unrooted name is computed in the start
			// object's namespace.
			containerTF.setText(((NDSNamespace) entry.getObjectType().getNamespace()).getUnrootedName(selected[0]));
			updateButtonStates();
		}
	}

	/** The name typed for the new object. */
	public String getName()
	{
		// Returns empty text before the first activation builds the field, and the trimmed text
		// after.
		return nameTF == null ? "" : nameTF.getText().trim();
	}

	/** The container's name in the tree. */
	public String getContainer()
	{
		// Follows the same rule as getName: trimmed text, or empty before the field exists.
		return containerTF == null ? "" : containerTF.getText().trim();
	}
}
