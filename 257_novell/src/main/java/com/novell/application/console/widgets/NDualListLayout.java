package com.novell.application.console.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * This layout allows for the placement of a dual list
 * and two labels above.  You add the componant using
 * names that suit the placement.  For Example:
 *
 * //add the list box on the left
 * dualListPanel.add(twoLabel1.leftList,NDualListLayout.LEFTLIST);
 * //add the list box on the right
 * dualListPanel.add(twoLabel1.rightList,NDualListLayout.RIGHTLIST);
 * //add the button at the top
 * dualListPanel.add(twoLabel1.b1,NDualListLayout.TOPBUTTON);
 * //add the button at the bottom
 * dualListPanel.add(twoLabel1.b2,NDualListLayout.BOTTOMBUTTON);
 * //add the top left label.
 * dualListPanel.add(twoLabel1.l1,NDualListLayout.LEFTLABEL);
 * //add the top right label
 * dualListPanel.add(twoLabel1.l2,NDualListLayout.RIGHTLABEL);
 *
 * Note that if you don't add the buttons they will not show.  However, the labels are required.
 * 
 * The buttons are placed between the two lists.
 */

public class NDualListLayout implements LayoutManager 
{
	public static String LEFTLABEL = "leftlabel";
	public static String RIGHTLABEL = "rightlabel";
	public static String LEFTLIST = "leftlist";
	public static String RIGHTLIST = "rightlist";
	public static String TOPBUTTON = "toplist";
	public static String BOTTOMBUTTON = "bottomlist";

	private Component labelLeft;
	private Component labelRight;
	private Component listRight;
	private Component listLeft;
	private Component buttonTop;
	private Component buttonBottom;
	
	public NDualListLayout()
	{
		
	}
	
	/**
     * Adds the component at the placement named by s.
	 */
	public void addLayoutComponent(String s, Component component)
	{
        // Adding a second component under the same name replaces the stored reference without
        // removing the first.
        if (component == null) 
		{
            throw new IllegalArgumentException("cannot add to layout: null component: " + s);
        }
        if (s == null)
		{
            throw new IllegalArgumentException("cannot add to layout: unknown constraint: " + s);
        }
        else
		{
			if (LEFTLIST.equals(s))
            	listLeft = component;
			else if (RIGHTLIST.equals(s))
	            listRight = component;
			else if (TOPBUTTON.equals(s))
            	buttonTop = component;
			else if (BOTTOMBUTTON.equals(s))
	            buttonBottom = component;
			else if (LEFTLABEL.equals(s))
            	labelLeft = component;
			else if (RIGHTLABEL.equals(s))
				labelRight = component;
			else
		        throw new IllegalArgumentException("cannot add to layout: unknown constraint: " + s);
        }
	}

	/**
	 * Matches by identity; a component not held here is ignored.
	 */
	public void removeLayoutComponent(Component component)
	{
        if (component == listLeft)
		{
            listLeft = null;
        }
		else if (component == listRight)
		{
            listRight = null;
        } 
		else if (component == buttonTop)
		{
            buttonTop = null;
        }
		else if (component == buttonBottom)
		{
            buttonBottom = null;
        }
		else if (component == labelLeft)
		{
            labelLeft = null;
        }
		else if (component == labelRight)
		{
            labelRight = null;
		}
	}

	/**
	 * Both lists and both labels must be added or this throws; missing buttons count as zero size.
	 * Height is the taller list; labels are not counted.
	 */
	public Dimension preferredLayoutSize(Container parent)
	{
		Dimension b1Dim = buttonTop == null ? new Dimension() : buttonTop.getPreferredSize();
		Dimension b2Dim = buttonBottom == null ? new Dimension() : buttonBottom.getPreferredSize();
		Dimension l1Dim = listLeft.getPreferredSize();
		Dimension l2Dim = listRight.getPreferredSize();
		Dimension llDim = labelLeft.getPreferredSize();
		Dimension lrDim = labelRight.getPreferredSize();

		return new Dimension(b1Dim.width+b2Dim.width+Math.max(l1Dim.width,llDim.width)+Math.max(l2Dim.width,lrDim.width),
								Math.max(l1Dim.height,l2Dim.height));
					
	}


	public Dimension minimumLayoutSize(Container parent)
	{
		Dimension b1Dim = buttonTop == null ? new Dimension() : buttonTop.getMinimumSize();
		Dimension b2Dim = buttonBottom == null ? new Dimension() : buttonBottom.getMinimumSize();
		Dimension l1Dim = listLeft.getMinimumSize();
		Dimension l2Dim = listRight.getMinimumSize();
		// Labels use their preferred size even for the minimum.
		Dimension llDim = labelLeft.getPreferredSize();
		Dimension lrDim = labelRight.getPreferredSize();

		return new Dimension(b1Dim.width+b2Dim.width+Math.max(l1Dim.width,llDim.width)+Math.max(l2Dim.width,lrDim.width),
								Math.max(l1Dim.height,l2Dim.height));

	}

	public void layoutContainer(Container parent)
	{
		Dimension b1Dim = buttonTop == null ? new Dimension() : buttonTop.getPreferredSize();
		Dimension b2Dim = buttonBottom == null ? new Dimension() : buttonBottom.getPreferredSize();
		Dimension llDim = labelLeft.getPreferredSize();
		Dimension lrDim = labelRight.getPreferredSize();
		
		Insets insets = parent.getInsets();
		int originX = insets.left;
		int originY = insets.top;
		int right = parent.getSize().width - insets.right;
		int usedWidth = parent.getSize().width - (insets.left + insets.right);
		int usedHeight = parent.getSize().height - (insets.top + insets.bottom);

		// Calculate the width of the buttons
		
		int buttonWidth = Math.max(b1Dim.width,b2Dim.width);
		
		// Calculate the maximum width of each list panel
		// after taking off the buttonWidth plus a 10 pixel separator
		// between the list and the button.
		
		int maxWidth = (usedWidth - (buttonWidth + 10))/2;

		// calculate how high the labels are
		
		int labelHeight = Math.max(llDim.height,lrDim.height);

		// set the component sizes
		
		labelLeft.setBounds(originX, 
							originY,
							maxWidth, 
							llDim.height);

		// The right label and list end at the inner right edge.
		labelRight.setBounds(right - maxWidth, 
							originY,
							maxWidth, 
							lrDim.height);

		// Both lists start below the taller label, so their tops line up.
		listLeft.setBounds(originX, 
							originY+labelHeight,
							maxWidth, 
							usedHeight-labelHeight);

		listRight.setBounds(right - maxWidth, 
							originY+labelHeight,
							maxWidth, 
							usedHeight-labelHeight);

		// Includes a 10-pixel gap between the two buttons.
		int buttonSectionHeight = b1Dim.height+b2Dim.height+10;
		
		// The +1 rounds an odd remainder up. Example: usedWidth 410, buttonWidth 60 gives x = 175,
		// leaving 5 pixels to the left list (ends 170) and to the right list (starts 240).
		if (buttonTop != null)
			buttonTop.setBounds(originX+(usedWidth-buttonWidth+1)/2,
								labelHeight+(usedHeight-buttonSectionHeight)/2,
								buttonWidth,
								b1Dim.height);
			
		if (buttonBottom != null)
			buttonBottom.setBounds(originX+(usedWidth-buttonWidth+1)/2,
									labelHeight+(usedHeight-buttonSectionHeight)/2+b1Dim.height+10,
									buttonWidth,
									b2Dim.height);

	}
}
