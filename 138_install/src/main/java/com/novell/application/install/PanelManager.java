/*
 * Keeps its own record of which property panels belong to which install node and forwards panel
 * and button operations to a PropertyPanelManager set through setPPM. Added panels are grouped in
 * NodePanelData entries keyed by node ID, node state and register count, each holding panels in
 * insertion order with their parent IDs alongside. In add mode they are also handed to the manager
 * at once. registerPanels, registerCustomPanels, getPanelCount and getPanelTitle later replay or
 * query these groups, and removePanels drops one. setPPM must come first, since only
 * getCurrentFrame checks for a null manager.
 */
package com.novell.application.install;

import com.novell.application.install.util.ToolKit;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Vector;

// a class to better manage propertypanels, hides the PropertyPanelManager
public class PanelManager
{
    PropertyPanelManager ppm;
    /**
     * NodePanelData groups in insertion order; lookups return the first group that matches.
     */
    Vector nodes;
    /**
     * When false, addPanel only records the panel, and it reaches the manager later through
     * registerPanels.
     */
    boolean ppmAddMode = true;

    public PanelManager()
    {
	nodes = new Vector(20, 5);
    }

    public void setPPM(PropertyPanelManager ppm)
    {
	this.ppm = ppm;
    }
    public void setPPMAddMode(boolean mode)
    {
	ppmAddMode = mode;
    }

    public PropertyPanelManager getPPM()
    {
	return ppm;
    }

    public javax.swing.JFrame getCurrentFrame()
    {
	if (ppm == null)
	    return null;
	
	return ppm.getCurrentFrame();
    }
    
    public void setTitle(String title)
    {
	ppm.setTitle(title);
    }

    public void initialize()
    {
	ppm.initialize();
    }

    public void addPanel(String nodeID, PropertyPanel panel)
    {
	addPanel(nodeID, null, panel);
    }

    public void addPanel(String nodeID, String parentID, PropertyPanel panel)
    {
		// strip the "pre" prefix from pre-install node ids
		if (nodeID.startsWith("pre"))
		    nodeID = nodeID.substring(3);
		
	// Node state and register count are taken from the Driver main hallway, so the panel joins the
	// group for the current hallway pass.
	addPanel(nodeID, Driver.getInstance().getMainHallwayState(),
	    Driver.getInstance().getMainHallwayRegisterCount(), parentID, panel);
    }

    public void addPanel(String nodeID, int nodeState, int registerCount, String parentID, PropertyPanel panel)
    {
	// The panel is recorded before the add-mode check, so it can be replayed even when it is not
	// passed on now.
	addPanelData(nodeID, parentID, nodeState, registerCount, panel);

	if (ppmAddMode)
	{
	    if(parentID==null)
	        ppm.addPanel(nodeID, panel);
	    else
		ppm.addPanel(nodeID, parentID, panel);
	}
    }

    /**
     * Returns the current propertypanel
    */
    public PropertyPanel getCurrentPanel()
    {
        return ppm.getCurrentPanel();
    }

    /**
     * Returns the number of registered panels
     */
    public int getNumRegisteredPanels()
    {
        return ppm.getNumRegisteredPanels();
    }

    /**
     * Set keyboard focus on the next button
     */
    public void setFocusOnNext()
    {
        ppm.setFocusOnNext();
    }

    /**
     * Checks if Help button is enabled
     *
     * @return true if Help is enabled else false
     */
    public boolean isHelpEnabled()
    {
        return ppm.isHelpEnabled();
    }

    /**
     * Checks if Back button is enabled
     *
     * @return true if Back is enabled else false
     */
    public boolean isBackEnabled()
    {
        return ppm.isBackEnabled();
    }

    /**
     * Checks if Next button is enabled
     *
     * @return true if Next is enabled else false
     */
    public boolean isNextEnabled()
    {
        return ppm.isNextEnabled();
    }

    /**
     * Checks if Ok button is enabled
     *
     * @return true if Ok is enabled else false
     */
    public boolean isOkEnabled()
    {
        return ppm.isOkEnabled();
    }

    /**
     * Check if advanced btn is enabled
     *
     * @return true if Advanced button is enabled
     */
    public boolean isAdvancedEnabled()
    {
        return ppm.isAdvancedEnabled();
    }


    /**
     * Enables/disables the "Back" button
     */
    public void setBackEnabled(boolean enable)
    {
        ppm.setBackEnabled(enable);
    }


    /**
     * Enables/disables the "Advanced" button
     */
    public void setAdvancedEnabled(boolean enable)
    {
        ppm.setAdvancedEnabled(enable);
    }

    /**
     * Enables/disables the "Next" button
     */
    public void setNextEnabled(boolean enable)
    {
        ppm.setNextEnabled(enable);
    }

    /**
     * Enables/disables the "Help" button
     */
    public void setHelpEnabled(boolean enable)
    {
        ppm.setHelpEnabled(enable);
    }

    /**
     * Enables/disables the "Ok" button
     */
    public void setOkEnabled(boolean enable)
    {
        ppm.setOkEnabled(enable);
    }

    /**
     * Sets the next button label to label
     */
    public void setNextLabel(String nextLabel)
    {
        ppm.setNextLabel(nextLabel);
    }

    /**
     * Makes cancel button visible/In-visible.
     *
     * @param cancelVisible true-make visible
     *                    false-make In-visible
     */
    public void setCancelVisible(boolean cancelVisible)
    {
         ppm.setCancelVisible(cancelVisible);
    }

    /**
     * Makes back button visible/In-visible.
     *
     * @param visible true-make visible
     *                    false-make In-visible
     */
    public void setBackVisible(boolean visible)
    {
         ppm.setBackVisible(visible);
    }

    /**
     * Makes advanced button visible/In-visible.
     *
     * @param visible true-make visible
     *                    false-make In-visible
     */
    public void setAdvancedVisible(boolean visible)
    {
         ppm.setAdvancedVisible(visible);
    }

    /**
     * Sets the Advanced button label to label
     */
    public void setAdvancedLabel(String label)
    {
        ppm.setAdvancedLabel(label);
    }

    /**
     * Checks if panel manager is in wizard mode.
     *
     * @return  boolean true if in wizard mode.
     *                  false else.
     */
    public boolean isInWizardMode()
    {
        return ppm.isInWizardMode();
    }


    /**
     * Returns the insets for the frame.
     *
     * @return frame insets.
     */
    public Insets getInsets()
    {
        return ppm.getInsets();
    }


    /**
     * Returns the dimension for the frame.
     *
     * @return  frame dimension.
     */
    public Dimension getFrameDimension()
    {
        return ppm.getFrameDimension();
    }



	public void bringToTop(String nodeID)
	{
		ppm.bringToTop(nodeID);
	}
	
    public void registerPanels(String nodeID, int nodeState, boolean bringToFront)
    {
	// Uses register count 0, matching groups created with count 0.
	registerPanels(nodeID, nodeState, 0, bringToFront);
    }

    public void registerPanels(String nodeID, int nodeState, int registerCount, boolean bringToFront)
    {
	// Reinitializes the manager and then replays only the first group that matches the node ID,
	// state and count; state -1 matches by ID alone.
	ppm.initialize();
	for (int index = 0; index < nodes.size(); index++)
	{
	    NodePanelData data = (NodePanelData)nodes.elementAt(index);
	    if (data.equals(nodeState, nodeID, registerCount))
	    {
		for (int loop = 0; loop < data.size(); loop++)
		{
                    PropertyPanel panel = data.getPanel(loop);
		    String parentID = data.getParentID(loop);
		    if (bringToFront) 
		    {
			// In bring-to-front mode, panels already displayed are skipped. A child is added under
			// its parent only when the parent is displayed. If the parent ID is not found in this
			// group, the child is added as top level. A parent that is found but not displayed
			// causes the child to be skipped.
			if (!panel.isDisplayed())
		    	{
			    if(parentID!=null)
			    {
				PropertyPanel parent =  getPanel(data,parentID);
				if(parent == null)
				    ppm.addPanel(nodeID, panel);
		    		else if(parent.isDisplayed())
		        	    ppm.addPanel(nodeID, parentID, panel);
		    	    }
		    	    else
		    	        ppm.addPanel(nodeID, panel);
			}
		        
		    }
		    else
		    {
		    	// Without bring-to-front, every panel in the group is added again with its parent
		    	// link.
		    	if(parentID!=null)	
		        	ppm.addPanel(nodeID, parentID, panel);
		    	else
		        	ppm.addPanel(nodeID, panel);
		    }
		}
		return;
	    }
	}
    } 
   
    public void registerCustomPanels(String nodeID, PropertyPanelManager customPPM)
    {
	// Matches by node ID alone, so panels from every group with that ID, whatever their state or
	// count, are added flat without parent links.
	customPPM.initialize();
	for (int index = 0; index < nodes.size(); index++)
	{
	    NodePanelData data = (NodePanelData)nodes.elementAt(index);
	    if (nodeID.equals(data.getId()))
	    {
		for (int loop = 0; loop < data.size(); loop++)
		{
                    PropertyPanel panel = data.getPanel(loop);
			customPPM.addPanel(nodeID, panel);
		}
	    }
	}
    }

    public void removePanels(String nodeID, int nodeState)
    {
	removePanels(nodeID, nodeState, 0);
    }

    public void removePanels(String nodeID, int nodeState, int registerCount)
    {
	// Only the first matching group is cleared and removed; returning right after removeElementAt
	// also keeps the loop from running over the shifted indices.
	for (int index = 0; index < nodes.size(); index++)
	{
	    NodePanelData data = (NodePanelData)nodes.elementAt(index);
	    if (data.equals(nodeState, nodeID, registerCount))
	    {
		for (int loop = 0; loop < data.size(); loop++)
                    data.getPanel(loop).setDisplayed(false);
		nodes.removeElementAt(index);
		return;
	    }
	}
    }

    public int getPanelCount(String nodeID)
    {
	// State -1 matches any group with this ID, and the register count is then ignored.
	return getPanelCount(nodeID, -1, 0);
    }

    public int getPanelCount(String nodeID, int nodeState, int registerCount)
    {
	// Starts at -1 so that "no matching group" differs from "no displayable panels". Counts are
	// summed across all matching groups, keeping only panels displayable in the current ToolKit
	// section. Groups with 3 and 2 displayable panels give 5, and a group with none gives 0.
	int count = -1;

	for (int index = 0; index < nodes.size(); index++)
	{
	    NodePanelData data = (NodePanelData)nodes.elementAt(index);
	    if (data.equals(nodeState, nodeID, registerCount))
	    {
		if (count < 0)
		    count = 0;
		for (int loop = 0; loop < data.size(); loop++)
                {
                    PropertyPanel panel = data.getPanel(loop);
                    if(panel.isDisplayable(ToolKit.getDefaultToolKit().getCurrentSection())==true)
                    count++;
                }
	    }
	}

	return count;
    }

    public String getPanelTitle(String nodeID, int number)
    {
	return getPanelTitle(nodeID, -1, 0, number);
    }

    public String getPanelTitle(String nodeID, int nodeState, int registerCount, int number)
    {
	// number is a zero-based position among displayable panels, counted across matching groups in
	// order; an out-of-range number returns the empty string.
	int count = 0;
	String title = "";

	for (int index = 0; index < nodes.size(); index++)
	{
	    NodePanelData data = (NodePanelData)nodes.elementAt(index);
	    if (data.equals(nodeState, nodeID, registerCount))
	    {
		for (int loop = 0; loop < data.size(); loop++)
		{
                        PropertyPanel panel = data.getPanel(loop);
                        if(panel.isDisplayable(ToolKit.getDefaultToolKit().getCurrentSection())==true)
                       	{
	                  if (count == number)
	                  	return panel.getTitle();
			  count++;
			}
		}
	    }
	}

	return title;
    }

    public void addPanelData(String nodeID, String parentID, int nodeState, int registerCount, PropertyPanel panel)
    {
	// Creates the group on first use, so repeated adds for the same ID, state and count append to
	// one group.
	NodePanelData data = findNodePanelData(nodeID, nodeState, registerCount, true);
	data.addPanel(parentID, panel);
    }

    public NodePanelData findNodePanelData(String nodeID, int nodeState, int registerCount, boolean create)
    {
	for (int index = 0; index < nodes.size(); index++)
	{
	    NodePanelData data = (NodePanelData)nodes.elementAt(index);
	    if (data.equals(nodeState, nodeID, registerCount))
		return data;
	}
	
	// With create false, a missing group yields null and the caller must check for it.
	if (create)
	{
	    NodePanelData data = new NodePanelData(nodeID, nodeState, registerCount);
	    nodes.addElement(data);
	    return data;
	}

	return null;
    }

    private PropertyPanel getPanel(NodePanelData data, String parentID)
    {
	// Searches only the given group, comparing parentID with each panel's identifier; parentID
	// must not be null, which registerPanels checks before calling.
	for (int index = 0; index < data.size(); index++)
	{
            PropertyPanel panel = data.getPanel(index);
	    if (parentID.equals(panel.getIdentifier()))
	    	return panel;
	}

	return null;
    }

    public class NodePanelData
    {
	/**
	 * panels and parentID are parallel: the panel at index i was added under the parent ID at
	 * index i, which may be null.
	 */
	Vector panels;
	Vector parentID;
	int counter;
	String nodeID;
	int state;

	public NodePanelData(String nodeID, int nodeState, int registerCount)
	{
	    this.nodeID = nodeID;
	    state = nodeState;
	    counter = registerCount;

	    panels = new Vector(3, 2);
	    parentID= new Vector(3,2);
	}

	public String getId()
	{
	    return nodeID;
	}

	public int getState()
	{
	    return state;
	}

	/**
	 * An overload taking key parts rather than Object.equals. State -1 works as a wildcard on ID;
	 * otherwise state, ID and count must all match.
	 */
	public boolean equals(int nodeState, String nodeID, int registerCount)
	{
	    if (nodeState == -1)
	    {
	    	if (this.nodeID.equals(nodeID))
		    return true;
	    }
	    else
		if ((state == nodeState) && (this.nodeID.equals(nodeID))&&
	    	    (counter == registerCount))
		    return true;

	    return false;
	}

	public int size()
	{
	    return panels.size();
	}

	public void addPanel(String sParentId, PropertyPanel panel)
	{
	    // Both vectors are appended together to keep their indices aligned.
	    panels.addElement(panel);
	    parentID.addElement(sParentId);
	}

	public PropertyPanel getPanel(int i)
	{
	    return (PropertyPanel)panels.elementAt(i);
	}
	
	public String getParentID(int i)
	{
	    return (String)parentID.elementAt(i);
	}
    }
 
}
