package com.novell.application.console.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * This layout allows for the placement of a dual ordered list
 * and two labels above.  You add the componant using
 * names that suit the placement.  For Example:
 *
 * //add the list box on the left
 * dualListPanel.add(ordList1.leftList,NDualListOrderedLayout.LEFTLIST);
 * //add the list box on the right
 * dualListPanel.add(ordList1.rightList,NDualListOrderedLayout.RIGHTLIST);
 * //add the button at the top
 * dualListPanel.add(ordList1.upButton,NDualListOrderedLayout.UPBUTTON);
 * //add the button at the bottom
 * dualListPanel.add(ordList1.downButton,NDualListOrderedLayout.DOWNBUTTON);
 * //add the top left label.
 * dualListPanel.add(ordList1.l1,NDualListOrderedLayout.LEFTLABEL);
 * //add the top right label
 * dualListPanel.add(ordList1.l2,NDualListOrderedLayout.RIGHTLABEL);
 *
 * Note that if you don't add the buttons they will not show.  However, the labels are required.
 * 
 * The add/remove buttons are placed between the two lists, the up/down buttons to the right of the right list.
 */

public class NDualListOrderedLayout implements LayoutManager 
{
	public static String LEFTLABEL = "leftlabel";
	public static String RIGHTLABEL = "rightlabel";
	public static String LEFTLIST = "leftlist";
	public static String RIGHTLIST = "rightlist";
	public static String ADDBUTTON = "addbutton";
	public static String REMOVEBUTTON = "removebottom";
	public static String UPBUTTON = "upbottom";
	public static String DOWNBUTTON = "downbottom";

	private Component labelLeft;
	private Component labelRight;
	private Component listRight;
	private Component listLeft;
	private Component addButton;
	private Component removeButton;
	private Component upButton;
	private Component downButton;
	
	public NDualListOrderedLayout()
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
			else if (ADDBUTTON.equals(s))
            	addButton = component;
			else if (REMOVEBUTTON.equals(s))
            	removeButton = component;
			else if (UPBUTTON.equals(s))
            	upButton = component;
			else if (DOWNBUTTON.equals(s))
            	downButton = component;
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
		else if (component == addButton)
		{
            addButton = null;
        }
		else if (component == removeButton)
		{
            removeButton = null;
        }
		else if (component == upButton)
		{
            upButton = null;
        }
		else if (component == downButton)
		{
            downButton = null;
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
	 * Both lists and both labels must be added or this throws; a missing add or remove button
	 * counts as zero size.
	 */
	public Dimension preferredLayoutSize(Container parent)
	{
		Dimension addBtnDim = addButton == null ? new Dimension() : addButton.getPreferredSize();
		Dimension removeBtnDim = removeButton == null ? new Dimension() : removeButton.getPreferredSize();
		Dimension l1Dim = listLeft.getPreferredSize();
		Dimension l2Dim = listRight.getPreferredSize();
		Dimension llDim = labelLeft.getPreferredSize();
		Dimension lrDim = labelRight.getPreferredSize();

		return new Dimension(addBtnDim.width+removeBtnDim.width+Math.max(l1Dim.width,llDim.width)+Math.max(l2Dim.width,lrDim.width),
								Math.max(l1Dim.height,l2Dim.height));
					
	}


	public Dimension minimumLayoutSize(Container parent)
	{
		Dimension addBtnDim = addButton == null ? new Dimension() : addButton.getMinimumSize();
		Dimension removeBtnDim = removeButton == null ? new Dimension() : removeButton.getMinimumSize();
		Dimension l1Dim = listLeft.getMinimumSize();
		Dimension l2Dim = listRight.getMinimumSize();
		Dimension llDim = labelLeft.getPreferredSize();
		Dimension lrDim = labelRight.getPreferredSize();

		return new Dimension(addBtnDim.width+removeBtnDim.width+Math.max(l1Dim.width,llDim.width)+Math.max(l2Dim.width,lrDim.width),
								Math.max(l1Dim.height,l2Dim.height));

	}

	public void layoutContainer(Container parent)
	{
		Dimension addBtnDim = addButton == null ? new Dimension() : addButton.getPreferredSize();
		Dimension removeBtnDim = removeButton == null ? new Dimension() : removeButton.getPreferredSize();
		Dimension upBtnDim = upButton == null ? new Dimension() : upButton.getPreferredSize();
		Dimension downBtnDim = downButton == null ? new Dimension() : downButton.getPreferredSize();
		Dimension llDim = labelLeft.getPreferredSize();
		Dimension lrDim = labelRight.getPreferredSize();
		
		Insets insets = parent.getInsets();
		int originX = insets.left;
		int originY = insets.top;
		int right = parent.getSize().width - insets.right;
		int usedWidth = parent.getSize().width - (insets.left + insets.right);
		int usedHeight = parent.getSize().height - (insets.top + insets.bottom);

		// Calculate the width of the buttons
		
		int buttonWidth = Math.max(Math.max(Math.max(addBtnDim.width,removeBtnDim.width),upBtnDim.width),downBtnDim.width);
		
		// Calculate the maximum width of each list panel
		// after taking off the buttonWidth plus a 10 pixel separator
		// between the list and the button.  We do this
		// twice for the add/remove and for up/down
		
		int maxWidth = (usedWidth - 2 * (buttonWidth + 10)) / 2;

		// calculate how high the labels are
		
		int labelHeight = Math.max(llDim.height,lrDim.height);

		// set the component sizes
		
		labelLeft.setBounds(originX, 
							originY,
							maxWidth, 
							llDim.height);

		// The right label and list stop one button column plus 10 pixels short of the right edge
		// to leave room for up/down.
		labelRight.setBounds(right - maxWidth - (buttonWidth + 10),
							originY,
							maxWidth, 
							lrDim.height);

		listLeft.setBounds(originX, 
							originY+labelHeight,
							maxWidth, 
							usedHeight-labelHeight);

		listRight.setBounds(right - maxWidth - (buttonWidth + 10),
							originY+labelHeight,
							maxWidth, 
							usedHeight-labelHeight);

		// Only the add button's height sets the spacing. Example: height 25 gives a section of 30;
		// add sits at midpoint-15 and remove at midpoint+15, a 5-pixel gap.
		int buttonSectionHeight = addBtnDim.height+5;
		
		if (addButton != null)
			addButton.setBounds(originX+maxWidth+5,
								labelHeight+(usedHeight-labelHeight)/2-buttonSectionHeight/2,
								buttonWidth,
								addBtnDim.height);
			
		if (removeButton != null)
			removeButton.setBounds(originX+maxWidth+5,
									labelHeight+(usedHeight-labelHeight)/2+buttonSectionHeight/2,
									buttonWidth,
									removeBtnDim.height);
			
		// Up/down sit flush with the inner right edge, on the same rows as add/remove.
		if (upButton != null)
			upButton.setBounds(originX+usedWidth-buttonWidth,
								labelHeight+(usedHeight-labelHeight)/2-buttonSectionHeight/2,
								buttonWidth,
								upBtnDim.height);
			
		if (downButton != null)
			downButton.setBounds(originX+usedWidth-buttonWidth,
									labelHeight+(usedHeight-labelHeight)/2+buttonSectionHeight/2,
									buttonWidth,
									downBtnDim.height);
	}
}
