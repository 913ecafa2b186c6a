/*
 * A JPanel that always lays out with GridBagLayout. It offers add overloads that take grid
 * position and span, filling in defaults (span 1, HORIZONTAL fill, WEST anchor) and copying in
 * panel-wide weight and padding values held in fields.
 */
package com.novell.application.install.bordermanager;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class GridBagPanel extends JPanel
{
    /**
     * Weight defaults: with weightx 0 the columns do not take extra width, and with weighty 1 the
     * rows share extra height.
     */
    private double weightx = 0.0;
    private double weighty = 1.0;
    private int ipadx = 3;
    private int ipady = 3;
    
    public GridBagPanel()
    {
    	// The call goes through the override below, so the panel starts out with a GridBagLayout.
    	setLayout(null);
  	}

    // Always uses a GridBagLayout, whatever is passed in.
    public void setLayout(LayoutManager layout)
    {
        // The argument is ignored, so no caller can swap the layout on this panel.
        super.setLayout(new GridBagLayout());
    }

    public void add(Component component, int column, int row, int width, int height, int fill, int anchor)
    {
        add(this, component, column, row, width, height, fill, anchor);
    }

    public void add(Component component, int column, int row, int width, int height, int fill)
    {
        add(this, component, column, row, width, height, fill, GridBagConstraints.WEST);
    }

   public void add(Component component, int column, int row, int width, int height)
    {
	    add(this, component, column, row, width, height, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
    }

    public void add(Component component, int column, int row, int width)
    {
		add(this, component, column, row, width, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
    }

    public void add(Component component, int column, int row)
    {
	    add(this, component, column, row, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
    }

    /**
     * The other overloads pass this panel as panelOrFrame. Weight and padding are read from the
     * fields at the moment of each call, so a setter affects only components added after it.
     */
    public void add(Container panelOrFrame, Component component, int column, int row, int width, int height, int fill, int anchor)
    {
        LayoutManager layout = panelOrFrame.getLayout();

  	    if (layout instanceof GridBagLayout)
        {
	        GridBagConstraints constraints = new GridBagConstraints();
      	    // getInsets is overridden to return zero, so Swing layout also sees this panel as
      	    // having no insets of its own.
      	    constraints.insets = getInsets();
	        constraints.weightx = getWeightX();
            constraints.weighty = getWeightY();
            constraints.ipadx = getIPadX();
    	    constraints.ipady = getIPadY();
	        constraints.gridx = column;
            constraints.gridy = row;
            constraints.gridwidth = width;
            constraints.gridheight = height;
            constraints.fill = fill;
            constraints.anchor = anchor;

            ((GridBagLayout)layout).setConstraints(component, constraints);
        }
        else
		{
	        // Because setLayout always installs GridBagLayout here, this branch is reached when
	        // another container is passed as panelOrFrame. In that case the component is neither
	        // constrained nor added.
	        System.out.println("GridBagPanel has been changed from GridBagLayout.  Try again...");
  		    // A container whose layout is not GridBagLayout makes the call fail.
  		    throw new IllegalArgumentException("Container layout is not GridBagLayout");
		}

	    // The constraints are stored against the component before it is added, so the layout
	    // already has them when the add takes place.
	    panelOrFrame.add(component);
    }

	public double getWeightX()
	{
  		return weightx;
	}

	public void setWeightX(double weight)
	{
		weightx=weight;
	}

	public double getWeightY()
	{
  		return weighty;
	}

	public void setWeightY(double weight)
	{
		weighty=weight;
	}

	public int getIPadX()
	{
  		return ipadx;
	}

	public void setIPadX(int xpos)
	{
		ipadx=xpos;
	}

	public int getIPadY()
	{
  		return ipady;
	}

	public void setIPadY(int ypos)
	{
		ipady=ypos;
	}

	/**
	 * A new Insets is created on each call, so a caller that changes the returned object does not
	 * affect later components.
	 */
	public Insets getInsets()
	{
  		return new Insets(0,0,0,0);
	}

}
