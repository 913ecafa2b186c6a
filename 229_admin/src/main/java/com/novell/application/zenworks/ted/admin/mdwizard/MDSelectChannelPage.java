/*
 * Wizard page where the user browses the directory tree for a channel and then picks one of that
 * channel's distributions from a list. The browse button opens an object selector filtered to
 * channel objects; the chosen entry is kept in selectedOE, its unrooted name is shown in the text
 * field, and populateList fills the list with the channel's distributions. setNextState runs after
 * a browse, on each list selection change and on page activation, so Next is enabled only while a
 * channel name is shown and a distribution is selected. nextPage then copies both objects into the
 * shared data model.
 */
package com.novell.application.zenworks.ted.admin.mdwizard;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapins;
import com.novell.application.zenworks.ted.ui.ObjectEntryNode;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.accessibility.AccessibleContext;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Select a channel and distribution from the tree.
 */

public class MDSelectChannelPage extends NWizardPage implements ActionListener 
{
	private	MDWizardDataModel	model;
	private	NTextField			channelTF;
	private	JButton				button;			// Browser button
	private	NList				list;
	private	Shell				shell;
	/**
	 * Channel picked in the last browse; null until the first successful browse, and populateList
	 * does nothing while it is null.
	 */
	private	ObjectEntry			selectedOE;

	public MDSelectChannelPage(MDWizard wizard, MDWizardDataModel model, Shell shell)
	{
		super(wizard);
		this.model = model;
		this.shell = shell;

		setLayout(new BorderLayout(0,20));

		// Add the intro text label
		add(new NWrapLabel(TEDSnapins.getString("selectChannelIntroKey"),false),BorderLayout.NORTH);
		JPanel topsubPanel = new JPanel(new BorderLayout(0,10));

		JPanel subPanel = new JPanel(new BorderLayout(0,2));
		JLabel sourceLabel = new JLabel();
		channelTF = new NTextField(20);
		// The field is neither editable nor enabled, so its text only ever comes from the browse
		// button, which keeps it in step with selectedOE.
		channelTF.setEditable(false);
		channelTF.setEnabled(false);
		Loc.setText(sourceLabel,channelTF,TEDSnapins.getString("selectChannel:Key"));

		button = new JButton(uicommon.getImageIcon("Browser.gif")) {
			public Dimension getPreferredSize() {
				return new Dimension(20,20);
			}
		};
		AccessibleContext buttonAC = button.getAccessibleContext();
		buttonAC.setAccessibleName("Select Channel Browser");
		button.addActionListener(this);

		JPanel buttonPanel = new JPanel(new BorderLayout(2,0));
		buttonPanel.add(channelTF,BorderLayout.CENTER);
		buttonPanel.add(button,BorderLayout.EAST);

		subPanel.add(sourceLabel,BorderLayout.NORTH);
		subPanel.add(buttonPanel,BorderLayout.CENTER);
		topsubPanel.add(subPanel,BorderLayout.NORTH);

		subPanel = new JPanel(new BorderLayout(0,2));
		sourceLabel = new JLabel();
		list = new NList();
		// Any change of list selection, including clearing it, re-checks whether Next may be
		// enabled.
		list.getList().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				setNextState();
			}
		});
		Loc.setText(sourceLabel,list,TEDSnapins.getString("selectDistribution:Key"));
		subPanel.add(sourceLabel,BorderLayout.NORTH);
		subPanel.add(list,BorderLayout.CENTER);
		topsubPanel.add(subPanel);
		add(topsubPanel,BorderLayout.CENTER);

		add(new NWrapLabel(TEDSnapins.getString("clickNextKey"),true),BorderLayout.SOUTH);
	}

	/**
	 * Click callback
	 * 
	 * @param e Event that happened
	 */

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == button) {
			// Show dialog
			String[]	nodeTypes = { "zentedChannel2" };
			ObjectEntrySelector selector = new ObjectEntrySelector(shell.getShellFrame(),
							shell.getTreeSelection());
			selector.setFilter("",nodeTypes);
			selector.setSelectionMode(0);
			selector.show();
			ObjectEntry[]	results = selector.getSelectedObjectEntries();
			// Cancelling or choosing nothing leaves the previous channel, field text and list as
			// they were; when several entries come back, only the first is used.
			if (results != null && results.length > 0) {
				// Set field to selected string
				selectedOE = results[0];
				// The cast requires the chosen object to belong to an NDS namespace, which
				// supplies the unrooted name shown in the field.
				NDSNamespace namespace = (NDSNamespace)selectedOE.getObjectType().getNamespace();
				channelTF.setText(namespace.getUnrootedName(selectedOE));
				channelTF.setModified(true);
				populateList();
				setNextState();
			}
		}
	}

	/**
	 * Initialize controls for this page
	 * 
	 * @param navigationDirection Whether we are coming from the
	 *                    back/next/last/forward button
	 */

	public int onActivate(int navigationDirection)
	{
		// Recomputed on every activation because the field and list keep their contents when the
		// user comes back to this page.
		setNextState();
		button.requestFocus();
		return -1;
	}

	/**
	 * Get the next page to show
	 * 
	 * @return Next page
	 */

	public int nextPage()
	{
		model.setChannel(selectedOE);
		// Next is enabled only with a selected node, and populateList adds only ObjectEntryNode
		// items, so this cast and dereference hold when reached through Next.
		model.setDistribution(((ObjectEntryNode)list.getSelectedNode()).getObjectEntry());
		return super.nextPage();
	}

	/**
	 * Populate the list of available distributions
	 */

	private void populateList()
	{
		if (selectedOE != null) {
			// Clearing first stops distributions of a previously chosen channel from mixing with
			// the new ones.
			list.removeAllNodes();
			TEDChannel channel = new TEDChannel(selectedOE);
			try {
				TEDDistribution[]	distributions = channel.getDistributions();
				// A null result leaves the list empty, so Next stays disabled until another
				// channel is chosen.
				if (distributions != null) {
					for (int i = 0;i < distributions.length;i++) {
						ObjectEntryNode node = new ObjectEntryNode(
													((TEDObject)distributions[i]).getObjectEntry());
						list.addNode(node);
					}
				}
			}
			catch(SPIException se) {
				// Read failures are reported in a message box instead of being thrown out of the
				// click handler.
				NSPIExceptionMsgBox box = new NSPIExceptionMsgBox(shell,se,
												TEDSnapins.getString("errorReadingKey"));
				box.setVisible(true);
			}
		}
	}

	/**
	 * Set next button state
	 */

	private void setNextState()
	{
		// For example, a channel name with no distribution selected, or a selection with an empty
		// field, both disable Next.
		if ((channelTF.getText().length() > 0) && (list.getSelectedNode() != null))
			wizard.setNextButton(true);
		else
			wizard.setNextButton(false);
	}

	/**
	 * Display context help for the wizard's current panel
	 */

	public void help()
	{
		((MDWizard)wizard).launchHelp("ted.manual.dist.export.channel");
	}
}
