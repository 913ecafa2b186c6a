package com.novell.admin.rbs.snapins;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.rbs.RBSAssociation;
import com.novell.admin.rbs.RBSObject;
import com.novell.admin.rbs.RBSRole;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * NWizardPage which allows the administrator to set a scope for each association listed in the table.
 */

public class AssociateScopePage extends NWizardPage
											implements ActionListener, ListSelectionListener
{
	private JButton scopeButton;
	private JButton deleteButton;
	private AssociationTable table;
	private AssociateWizardDataModel model;
	private ObjectEntry oe;
	private NDSNamespace ns;
	private int type;
	private Shell shell;


	/**
	 * Type 0 builds role rows; any other value builds trustee rows. The cast assumes the entry
	 * belongs to the NDS namespace.
	 */
	public AssociateScopePage(NWizard wizard, Shell shell, ObjectEntry oe, AssociateWizardDataModel model, int type)
	{
		super(wizard);

		this.shell = shell;
		this.model = model;
		this.oe = oe;
		ns = (NDSNamespace)this.oe.getObjectType().getNamespace();
		this.type = type;

		setLayout(new BorderLayout(0, 10));
		NWrapLabel wrapLabel = new NWrapLabel("Create a scope for each entry in the table by selecting the entry and pressing the scope button.", false);
		NWrapLabel nextLabel = new NWrapLabel("To continue, click next.", true);
		add(wrapLabel, BorderLayout.NORTH);
		add(nextLabel, BorderLayout.SOUTH);

		JPanel panel = new JPanel(new BorderLayout(10, 1));
		table = new AssociationTable(ns, type);
		table.addListSelectionListener(this);
		JComponent tableHolder = new JPanel(new BorderLayout());
		tableHolder.setBackground(Color.white);
		JScrollPane sp = new JScrollPane(table);
		sp.setBackground(Color.white);
		tableHolder.add(sp, BorderLayout.CENTER);
		panel.add(tableHolder, BorderLayout.CENTER);

		JLabel tableLabel = new JLabel("Association Scopes:");
		panel.add(tableLabel, BorderLayout.NORTH);

		scopeButton = new JButton("Set Scope...");
		scopeButton.addActionListener(this);
		deleteButton = new JButton("Delete");
		deleteButton.addActionListener(this);

		JPanel buttonPanel = new JPanel(new NVerticalFlowLayout(true, 5));
		buttonPanel.add(scopeButton, BorderLayout.CENTER);
		buttonPanel.add(deleteButton, BorderLayout.CENTER);
		panel.add(buttonPanel, BorderLayout.EAST);

		add(panel, BorderLayout.CENTER);

		// Accessibility
		table.setName("Table");
		scopeButton.setName("Scope");
		deleteButton.setName("Delete");
	}


	//
	// PUBLIC METHODS
	//

	public void valueChanged(ListSelectionEvent e)
	{
		enableButtons();
	}

	/**
	 * Enables/disables the buttons depending on the state of the table.
	 */
	private void enableButtons()
	{
		// Finish is offered only when the wizard data is valid and the table has at least one row,
		// so an empty table can never finish.
		if (model.isValid() && (table.getRowCount() > 0))
		{
            wizard.setFinishButton(true);
		}
		else
		{
			wizard.setFinishButton(false);
		}

		// actionPerformed removes the selected index on Delete, so the button must stay disabled
		// while no row is selected.
		if ((table.getRowCount() > 0) && (table.getSelectedRow() != -1))
		{
			deleteButton.setEnabled(true);
		}
		else
		{
			deleteButton.setEnabled(false);
		}
	}

	public int onActivate(int direction)
	{
		// Rows are reloaded from the wizard data each time the page is shown.
		table.setNodes(model.getNodes());
		enableButtons();
		table.getSelectionModel().setSelectionInterval(0, 0);
		return super.onActivate(direction);
	}

	public int nextPage()
	{
		// This is the table's own row vector, not a copy.
		Vector v = table.getAllNodes();
		model.setNodes(v);
		return super.nextPage();
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == scopeButton)
		{
			ObjectEntry selection = oe;
			// Only Organization and Organizational Unit can be picked as scopes, so a leaf object
			// opens the selector at its parent container.
			if (!selection.getObjectType().isContainer())
			{
				selection = selection.getParent();
			}

			String[] scopeTypes = { "Organization", "Organizational Unit" };
			ObjectEntrySelector dlg = new ObjectEntrySelector(wizard.getWizardParent(), selection,
																"", scopeTypes);
			dlg.setSelectionMode(2);
			dlg.setDialogMode(2);
			dlg.setContextNavigationMode(2);
			dlg.show();
			ObjectEntry[] oes = dlg.getSelectedObjectEntries();

			// When no selection comes back, or no row is selected, no rows change.
			if ((oes != null) && (table.getSelectedRow() != -1))
			{
				// This stuff gets real confusing. However, to simplify it a bit, this is what is
				// going on. If the user selects multiple scopes at one time (in the dialog above),
				// rows that represent new role/trustee relationships are created (one for each
				// additional scope selected).
				if (type == 0)
				{
					// The first chosen scope replaces the selected row's scope. Each further scope
					// gets a new row just below the previously inserted one. For example, with row
					// 2 selected and three scopes chosen, row 2 takes the first and new rows 3 and
					// 4 take the others.
					int index = table.getSelectedRow();

					for (int i = 0; i < oes.length; i++)
					{
						if (i > 0)
						{
							// Get the tree node selected (that is, the role).
							RBSObject selectedRole = table.getSelectedNode().getRole();

							// Add a new row to the table, using the same role as the one we just got.
							RBSAssociation cn = new RBSAssociation();
							cn.setRole(new RBSRole(selectedRole.getObjectEntry()));

							// The new row has no scope yet, and scope-less rows never count as
							// duplicates, so this insert succeeds. The duplicate check happens
							// when the scope is set on the next line.
							table.insertNodeAt(cn, index + 1);

							// Update the table with the scope for this row.
							table.changeNodeScopeAt(oes[i], index + 1);

							index++;
						}
						else
						{
							table.changeNodeScope(oes[i]); // the scope
						}
					}
				}
				else // trustee
				{
					int index = table.getSelectedRow();

					for (int i = 0; i < oes.length; i++)
					{
						if (i > 0)
						{
							RBSAssociation selectedTrustee = table.getSelectedNode();
							RBSAssociation cn = new RBSAssociation();
							cn.setObject(selectedTrustee.getObject());

							table.insertNodeAt(cn, index + 1);
							table.changeNodeScopeAt(oes[i], index + 1);

							index++;
						}
						else
						{
							table.changeNodeScope(oes[i]); // the scope
						}
					}
				}
			}
		}
		else // DELETE button pressed
		{
			// Delete is enabled only while a row is selected. After removal the row above is
			// selected; deleting row 0 selects nothing here.
			int index = table.getSelectedRow();
			table.getSelectedNode();
			// Remove the trustee from the table.
			table.removeNode(index);
			if (index > 0)
			{
				table.getSelectionModel().setSelectionInterval(index - 1, index -1);
			}
		}

		// Row count and selection may have changed, so the button states are recomputed.
		enableButtons();
	}

	public void help()
	{
		shell.launchHelp("", "");
	}
}
