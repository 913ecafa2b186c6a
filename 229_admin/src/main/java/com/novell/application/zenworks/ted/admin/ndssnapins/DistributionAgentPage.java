/*
 * Provides a page for choosing which distribution agent a distribution uses, and shows that
 * agent's own editor below the choice. Agent classes are listed in TEDAgents.properties under keys
 * starting with TED.AGENT. They are created by reflection, wrapped as UI agents, and offered in a
 * combo box after a blank entry. readData selects the agent whose class name the distribution
 * stores, and saveData stores the selected agent's class name or null. updateTEDObjects lets the
 * selected agent save its own data, and killActive also asks that agent whether it can save.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.ted.agents.TEDAgent;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgent;
import com.novell.application.zenworks.ted.agents.TEDC1UIAgentInfo;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.util.NProp;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * The panel that displays the contents of the distribution agent page.
 */
public final class DistributionAgentPage extends AdminPage
	implements ActionListener
{
	/**
	 * The blank first combo item means no agent. setupAgentUI treats index 0 as that choice, so
	 * agent i sits at combo index i+1.
	 */
	private final String BLANK = "     ";
	
	private JComboBox cb;
	private JPanel agentPanel;
	private Rights[] rights;
	private Vector agents;
	private Vector uiAgents;
	private TEDC1UIAgent selectedAgent;
	/**
	 * agents and uiAgents are parallel vectors: element i of uiAgents was built from element i of
	 * agents.
	 */
	private TEDDistribution distribution;

	/**
	 * Any combo action sets this, and readData and saveData clear it; saveData writes the agent
	 * name only while it is set.
	 */
	private boolean modified = false;
	/**
	 * This makes readData load only once per panel, so combo items are not added twice.
	 */
	private boolean needToRead = true;
	
public DistributionAgentPage(InitSnapinInfo i_info, 
			AdminPageSnapin i_parent, NSObject i_object) 
	{
		super(i_info, i_parent, i_object);
	}
	
	public boolean killActive()
	{
		// Leaving the page continues only if the base class allows it and the selected agent, if
		// there is one, reports that it can save.
		boolean continueChange = super.killActive();
		if (continueChange == true)
		{
			if (selectedAgent != null)
			{
				continueChange = selectedAgent.canSave();
			}
		}
		return continueChange;
	}
	
public void actionPerformed(ActionEvent ev)
{
		Object obj = ev.getSource();
		if (obj == cb)
		{
			setupAgentUI();
		}
		// Every action event marks the page modified, which is why readData detaches this listener
		// while it fills and selects the combo.
		modified = true;
		super.propertyBook.setModified(true, super.pageSnapin);
	}

public String[] getHandledAttributeNames() 
	{
		return new String[] 
		   {
			   "zentedAgentName",
			   "zentedAgentData"
	    };
	}

	protected void checkRights() throws SPIException 
	{
		ObjectEntry se = super.nsObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) (se.getObjectType()).getNamespace();
		AuthenticationNamespace authNamespace = ns;
		// The rights come back in the order of getHandledAttributeNames: index 0 is the agent name
		// and index 1 is the agent data.
		rights = ns.getPropertyEffectiveRights(se, 
				authNamespace.getAuthenticatedIdentity(se),
				getHandledAttributeNames());
	}

	public void layoutControls()
	{
		setLayout(new BorderLayout(0, 15));		
		JPanel mainPanel = new JPanel(new BorderLayout(0, 15));

		cb = new JComboBox();
		JLabel label = new JLabel();
		
		// The combo is disabled unless both attributes can be modified, and readData then skips
		// loading agents altogether.
		if (!((NDSPropertyRights)rights[0]).canModify())
      {
			cb.setEnabled(false);
         label.setEnabled(false);
      }
		if (!((NDSPropertyRights)rights[1]).canModify())
      {
			cb.setEnabled(false);
         label.setEnabled(false);
      }
		cb.setLightWeightPopupEnabled(false);
		
		cb.addItem(BLANK);

		cb.addActionListener(this);
		JPanel comboPanel = new JPanel(new BorderLayout(5, 0));
		Loc.setText(label, cb, TEDSnapins.getString("selectAgent:Key"));
		comboPanel.add(label, BorderLayout.WEST);
		comboPanel.add(cb, BorderLayout.CENTER);
		
		add(comboPanel, BorderLayout.NORTH);
		
		// This 4-pixel-high panel with a lowered bevel serves as a separator between the combo and
		// the agent editor.
		JComponent cp = new JPanel() {
			public Dimension getPreferredSize() {return new Dimension(0, 4);}
		};
		cp.setBorder(new BevelBorder(BevelBorder.LOWERED));
		mainPanel.add(cp, BorderLayout.NORTH);
				
		agentPanel = new JPanel(new BorderLayout());
		mainPanel.add(agentPanel, BorderLayout.CENTER);
	
		add(mainPanel, BorderLayout.CENTER);
	}

	protected void readData()
	{
		if (needToRead)
		{
			needToRead = false;
			modified = false;

			// The listener is removed while items are added and selected, so those changes do not
			// set modified.
			cb.removeActionListener(this);
			
			if (cb.isEnabled())
			{
				getAgents();
				distribution = new TEDDistribution(super.nsObj);
				TEDC1UIAgentInfo agentIdsAndClasses = new TEDC1UIAgentInfo(super.shell, super.propertyBook, super.pageSnapin, distribution);
				uiAgents = new Vector(agents.size());
				
				//Let the agent create/read its data.						
				for (int i = 0; i < agents.size(); i++)
				{
                  // Each agent builds its UI agent from one shared info object that holds the
                  // shell, property book, page snapin and distribution.
                  uiAgents.addElement(((TEDAgent)agents.elementAt(i)).getC1UIAgent(agentIdsAndClasses));
				}
				
				//Create menu of agents.	
				for (int i = 0; i < agents.size(); i++)
				{
					cb.addItem(((TEDC1UIAgent)uiAgents.elementAt(i)).getDisplayName());
				}
	
				try
				{
					//Select the correct agent (or none).
					
					String agentName = distribution.getAgentName();

					if (agentName != null)
					{	
						// The stored name is compared with each agent's class name. A match
						// selects that item, shows its editor and lets it read its data; with no
						// match, the blank item stays selected.
						for (int i = 0; i < agents.size(); i++)
						{
							TEDC1UIAgent tmr = (TEDC1UIAgent)uiAgents.elementAt(i);
							
							if (agentName.equals(agents.elementAt(i).getClass().getName()))
							{
								cb.setSelectedItem(tmr.getDisplayName());
								selectedAgent = tmr;
								setupAgentUI();
								tmr.readData();
							}
						}
					}
				}
				catch (SPIException tmpEx)
				{
					new NSPIExceptionMsgBox(super.shell, tmpEx, TEDSnapins.getString("errorReadingKey")).setVisible(true);
				}
	
			}
			
			cb.addActionListener(this);
		}
	}

	public boolean saveData()
	{
		boolean continueChange = true;

		if (modified)
		{
			try
			{
				if (selectedAgent != null)
				{
					// The selected UI agent is mapped back to its agent through the parallel
					// vectors. For example, uiAgents element 2 stores the class name of agents
					// element 2.
					distribution.setAgentName(agents.elementAt(uiAgents.indexOf(selectedAgent)).getClass().getName());
				}
				else
				{
					distribution.setAgentName(null);
				}
			}
			catch (SPIException tmpEx)
			{
				new NSPIExceptionMsgBox(super.shell, tmpEx, TEDSnapins.getString("errorWritingKey")).setVisible(true);
				return false;
			}
			catch (NamespaceException tmpEx)
			{
				// Namespace and component-creation failures are raised as AdminError codes 0 and 1
				// instead of returning false.
				tmpEx.printStackTrace();
				throw new AdminError(0, this.getClass().getName());
			}
			catch (ComponentCreationException tmpEx)
			{
				tmpEx.printStackTrace();
				throw new AdminError(1, this.getClass().getName());
			}
		}
		// This line is reached even when nothing changed, so the only false result comes after a
		// displayed SPIException.
		modified = false;
		return continueChange;
	}

	/**
	 * The snapin calls this before saveData; a false result from the agent stops the rest of the
	 * save.
	 */
	public boolean updateTEDObjects()
	{
		boolean continueChange = true;

		if (selectedAgent != null)
		{
			continueChange = selectedAgent.saveData();
		}

		return continueChange;
	}
	
	private void getAgents()
	{
		// Keys are taken in Hashtable enumeration order, so the combo order need not follow the
		// properties file.
		agents = new Vector(5);
		
		try
		{
			String name = null;
			
			Hashtable ht = new NProp("TEDAgents.properties");
		
			Enumeration e = ht.keys();
			while(e.hasMoreElements())
			{
				name = (String)e.nextElement();

				// The key match ignores case, so a key like ted.agent.1 qualifies. Its value is a
				// class name created with the no-argument constructor. A class that cannot be
				// loaded, created or cast to TEDAgent is printed and skipped.
				if (name.toUpperCase().startsWith("TED.AGENT"))
				{
					String tmpName = (String) ht.get(name);
										
					if (tmpName == null)
					{   				
						System.out.println("DistributionAgentPage: Error reading properties file");
					}
					else
					{	
						System.out.println("Found Agent = "+ tmpName);
	
						try
						{
							TEDAgent instance = (TEDAgent) Class.forName(tmpName).newInstance();
							agents.addElement(instance);
						}
						catch (Exception e2)
						{
							System.out.println("DistributionAgentPage: " +
									"Couldn't load class for agent " + tmpName);   					
						}
					}
				}
			}
		}
		catch (IOException ie)
		{
			// If the file cannot be opened, the list stays empty and only the blank item is
			// offered.
			System.out.println("Agent registration property file not opened: " + ie);
		}
	}
	
	private void setupAgentUI()
	{
		// Index 0 is the blank entry, and index n maps to uiAgents element n-1.
		int index = cb.getSelectedIndex();
		
		agentPanel.removeAll();
		
		if (index != 0)
		{
			selectedAgent = (TEDC1UIAgent) uiAgents.elementAt(index-1);
			agentPanel.add(selectedAgent.getComponent(), BorderLayout.CENTER);
		}
		else 
		    selectedAgent = null;

		// Both the agent panel and the page are revalidated and repainted so the swapped editor is
		// laid out and shown.
		agentPanel.revalidate();		
		repaint();
		revalidate();		
		repaint();
	}
}
