/*
 * Shows the displayable children of one InstallNode as checkboxes, or as a radio group when its
 * children are not inclusive, each with its disk size; saveSettings writes the user's choices back
 * to the nodes. choiceTable maps each checkbox label to its child index, and every event handler
 * uses it to get from a checkbox back to its node. Focus and mouse hover fill a description box,
 * Select All and Deselect All change only changeable rows, and itemStateChanged undoes clicks on
 * locked rows. The driver's phase flag decides which children appear.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.shafir.jct.Jct3DPanel;
import com.shafir.jct.JctGroupBox;
import com.shafir.jct.JctLabelArea;
import com.shafir.jct2.JctList;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class ChoicePanel extends PropertySheet implements FocusListener, ActionListener, MouseListener, ItemListener {
	/**
	 * Child index of the checkbox that last gained focus.
	 */
	int lastFocus;
	/**
	 * Number of displayable children; it sizes choices and bounds every loop over them.
	 */
	int numChoices;
	/**
	 * Indexed by child index; slots for children that setGridContents skips stay null, and the
	 * loops check for that.
	 */
	Checkbox [] choices;
	/**
	 * Maps label to child index; two children with the same descriptive name share one entry, and
	 * the later index wins.
	 */
	Hashtable choiceTable;
	/**
	 * Set only when children are exclusive; when null, the checkboxes are independent.
	 */
	CheckboxGroup radioButtons;
	Label title;
	String myName;
	Panel middlePanel;
	JctLabelArea label;
	InstallNode parent;
	FeDriver driver;
	boolean inclusive;
	Font font;

	/**
	 * One list row: the checkbox in the center and its size text to the east, on the panel's
	 * window color.
	 */
	static class ListObject extends Panel {
		private ChoicePanel owner;
		Checkbox cb;
		Label ds;


		/* This class is the object that we put into the list */

		public ListObject(ChoicePanel o_c, Checkbox e_cb, String e_ds) {

			super();

			owner = o_c;
			owner=o_c;
			setLayout(new BorderLayout(6,6));

			cb = e_cb;
			ds = new Label(e_ds);

			add("Center", cb);
			add("East", ds);
			setBackground(o_c.bkgColor);
		}

		/**
		 * Only recolors the checkbox and the size label and does not change the component's
		 * enabled state, so locked rows still take clicks, which itemStateChanged then reverts.
		 */
		public void setEnabled(boolean e) {
			if (e == true) {
				cb.setForeground(owner.enabledColor);
				ds.setForeground(owner.enabledColor);
			}
			else  {
				cb.setForeground(owner.disabledColor);
				ds.setForeground(owner.disabledColor);
			}
		}
	}

	private Jct3DPanel gridWrapper = new Jct3DPanel(1, 1, 2, 1, 0, null);
	private JctGroupBox descriptionBox;
   private JctLabelArea	descriptionLabel = new JctLabelArea();
	JctList grid;
	private Panel messageLabelPanel = new Panel();
	FeButton selectAll;
	FeButton deselectAll;
	PropertiesMsgFile mf;
    private ZipImage zipimg;
    private Image image;
    private Color enabledColor;
    private Color disabledColor;
    private Color bkgColor;
	/**
	 * Set by setGridContents when any listed row is both changeable and optional; it decides
	 * whether the two select buttons are enabled.
	 */
	private boolean hasChangeableItem=false;

	public ChoicePanel(InstallNode parent) {
		super();

		// With no parent the panel stays empty and most fields stay null.
		if (parent == null)
		return;

		this.parent = parent;
		driver = FeDriver.getFeDriver();
		mf = driver.getMsgFile();

		font = driver.getFont();
		myName = this.parent.getDescriptiveName();
		inclusive = parent.childrenInclusive();
		label = new JctLabelArea(mf.getMessage("ChoicePanel.SelectLabel"));

		zipimg = new ZipImage();
		image = zipimg.getImage("select.gif");

		/* If the .GIF is not in the JAR, we fall back */
		/* to using the std Toolkit. */
		if(image == null)
			image = Toolkit.getDefaultToolkit().getImage("select.gif");
		// numChoices and the three colors must be set before setGridContents, which sizes the
		// array from the count and builds rows with these colors.
		numChoices = this.parent.getDisplayableChildCnt();
		grid = new JctList();
		enabledColor = new Color(SystemColor.textText.getRGB());
		disabledColor = new Color(SystemColor.textInactiveText.getRGB());
		bkgColor = new Color(SystemColor.window.getRGB());

		setGridContents();

		selectAll = new FeButton(mf.getMessage("FeButton.SelectAll","Select All"));
		deselectAll = new FeButton(mf.getMessage("FeButton.DeselectAll","Deselect All"));

		selectAll.addActionListener(this);
		deselectAll.addActionListener(this);

		descriptionBox = new JctGroupBox(		1,
					 										1,
					 										2,
					 										1,
					 										0,
					 										mf.getMessage("Column.Description","Description"));

		// The layout constraints for each container come from the message file.
		String primaryLayoutDefinition = mf.getMessage("ChoicePanel.PrimaryConstraints");
		String messageLabelPanelLayoutDefinition = mf.getMessage("ChoicePanel.MessagePanelConstraints");
		String gridWrapperLayoutDefinition = mf.getMessage("ChoicePanel.GridConstraints");
		String descriptionBoxLayoutDefinition = mf.getMessage("ChoicePanel.DescriptionBoxConstraints");

		setLayout(new XmFormLayout(primaryLayoutDefinition));
		messageLabelPanel.setLayout(new XmFormLayout(messageLabelPanelLayoutDefinition));
		gridWrapper.setLayout(new XmFormLayout(gridWrapperLayoutDefinition));
		descriptionBox.setLayout(new XmFormLayout(descriptionBoxLayoutDefinition));

		add("MessagePanel",       messageLabelPanel);
		messageLabelPanel.add("MessagePanel",           label);
		add("GridWrapper",        gridWrapper);
		gridWrapper.add("Grid",                  grid);
		add("DescriptionBox",     descriptionBox);
		descriptionBox.add("DescriptionLabel",            descriptionLabel);
		add("SelectAll",          selectAll);
		add("DeselectAll",        deselectAll);

		// Checked after setGridContents, the only place that sets the flag.
		if (hasChangeableItem==false) {
			selectAll.setEnabled(false);
			deselectAll.setEnabled(false);
		}
	}


	public void paint (Graphics g) {
		if (image != null)
			g.drawImage(image, -5, 0 , 28, 30, this);
	}

	/**
	 * Rebuilds choices and choiceTable from the parent's children and adds one ListObject to the
	 * grid per listed child.
	 */
	public void setGridContents() {
		InstallNode child;
		NNL nnl;
		choices = new Checkbox[numChoices];
		ListObject lo;
		boolean wasSelected = false;
		choiceTable = new Hashtable();

		if (inclusive == false)
		radioButtons = new CheckboxGroup();
		else
		radioButtons = null;

		for(int i=0; i<numChoices; i++) {
			boolean skip = false;

		// In phase 2 bundles and files are left out;
		// otherwise only InstallProducts are listed.

			child = parent.getDisplayableChild(i);
			// Phase 2 lists everything except bundles and files; any other phase lists only
			// products.
			if (driver.getPhaseFlag() == 2) {
				if ((child instanceof InstallBundle) || (child instanceof InstallFile)) {
					skip = true;
				}
				else {
					// everything is okay
				}
			}
			else {
				if (child instanceof InstallProduct) {
					// everything is okay
				}
				else {
					skip = true;
				}
			}

			if (skip == false) {
				descriptionLabel.setText("");
				nnl = child.getParentNNL(parent);

				// Mandatory children are forced to selected before their state is read.
				if (nnl.optional() == false) {
					child.select();
				}

				boolean sel =  child.selected();
				// In radio mode only the first selected child starts checked; if children 1 and 3
				// are both selected, child 3's box starts unchecked.
				if ( (wasSelected == true) && (inclusive == false) ) {
			  		sel = false;
				}
				if (sel == true)
					wasSelected = true;

				choiceTable.put(child.getDescriptiveName(), new Integer(i));
				choices[i] = new Checkbox(child.getDescriptiveName(), radioButtons, sel);
				choices[i].addFocusListener(this);
				choices[i].addKeyListener(this);
				choices[i].addMouseListener(this);
				choices[i].addItemListener(this);
      			long s = child.getCumulativeDiskSpace();
         			String sizeString = "";
      			// Sizes of 10000 or less show no size text; larger ones are formatted by
      			// Util.formatMB with the MB message appended.
      			if (s <= 10000L) {
      			   sizeString = "";
      			}
      			else {
      				sizeString = Util.formatMB(s) + " " + mf.getMessage("MB");
      			}
				lo = new ListObject(this,choices[i],sizeString);

				// Rows that cannot be changed or are mandatory get the disabled color; any other
				// row marks the panel as having a changeable item.
				if ((child.changeable()==false) || (nnl.optional()==false)  ){
					lo.setEnabled(false);
				}
				else {
					hasChangeableItem=true;
				}
				grid.addItem(lo);
			}

		}

		// An empty panel is appended after all the rows.
		Panel p = new Panel();
		grid.addItem(p);
	}

	/**
	 * Copies the checkbox states onto the children and returns false if any selection failed
	 * validation.
	 */
	public boolean saveSettings() {
		boolean result = true;
		InstallNode child;

		// Stops at the first null child. Only InstallContainer children that have a checkbox are
		// updated.
		for(int j=0; j<numChoices; j++) {

			child = parent.getDisplayableChild(j);

			if (child == null) {
				break;
			}

			// Skipped rows have null checkboxes, so only listed InstallContainer children are
			// updated.
			if ((child instanceof InstallContainer == true) && (choices[j] != null))
			{
			if (choices[j].getState() == true) {
			   // In phase 2 the driver is told each time a child's selection actually flips.
			   if ((child.selected() == false) && (driver.getPhaseFlag()==2)) {
					driver.selectionsChanged();
			   }
				child.select();
				// A selection the child rejects is undone on both the node and its checkbox and
				// makes the result false, while the loop goes on.
				if (child.feValidateSelection() == false) {
					result = false;
					child.unSelect();
					choices[j].setState(false);
				}
			}
			else {
			   if ((child.selected() == true) && (driver.getPhaseFlag()==2)) {
					driver.selectionsChanged();
			   }
			   child.unSelect();
			}

			} // if obj == installcontainer
		}

		return result;
	}

	public void actionPerformed(ActionEvent event) {
		Integer row;
		InstallNode child;

		Object s = event.getSource();
		int i = 0;
		// Select All checks every listed changeable row; in radio mode each setState(true) clears
		// the previous box in the group, so the last changeable row ends up checked.
		if (s == selectAll) {
	  			for (i=0; i<numChoices; i++) {
	     			if (choices[i] == null)
					continue;
	     			row = (Integer)choiceTable.get(choices[i].getLabel());
	     			if (row.intValue() >= numChoices)
					break;
	     			child = parent.getDisplayableChild(row.intValue());

					//  only set item on if it is changable
					if (child.changeable())
	     				choices[i].setState(true);
	   			}
	 		}
	 	else if (s == deselectAll) {
	   			// Deselect All clears only rows that are both optional and changeable, so
	   			// mandatory rows stay checked.
	   			for (i=0; i<numChoices; i++) {
	     			if (choices[i] == null)
					continue;
	     			row = (Integer)choiceTable.get(choices[i].getLabel());
	     			if (row.intValue() >= numChoices)
					break;

	     			child = parent.getDisplayableChild(row.intValue());
	     			if (	(child.getParentNNL(parent).optional()) &&
	           			(child.changeable()) )  {
					choices[i].setState(false);
	     			}
				}
			}
	}

	public void itemStateChanged(ItemEvent event) {
		Object item = event.getSource();
		Integer row;
		InstallNode child;
		NNL nnl;

		if (item instanceof Checkbox) {
			row = (Integer)choiceTable.get(((Checkbox)item).getLabel());
			child = parent.getDisplayableChild(row.intValue());
			nnl = child.getParentNNL(parent);
			// Clicks on rows that are not both changeable and optional are undone by flipping the
			// box back.
			if (	(child.changeable()) &&
				(nnl.optional())   ) {
					// No extra action is needed!
			}
			else
				// reset
			{
				boolean s = ((Checkbox)item).getState();
				((Checkbox)item).setState(!s);
			}
		}
	}

	public void keyPressed(KeyEvent event) {
		Integer row;

		Object s = event.getSource();

		if (s instanceof Checkbox) {
			// The arrow keys move focus to the nearest listed row, skipping null slots; from row 3
			// with row 2 skipped, Up goes to row 1, and at either end the focus stays where it is.
			if (event.getKeyCode() == KeyEvent.VK_UP) {
	    			row = (Integer)choiceTable.get(((Checkbox)s).getLabel());
	    			int ival = row.intValue() - 1;
	    			while ((ival >= 0) && (choices[ival] == null))
					ival--;
	    			if (ival < 0)
					return;
	    			choices[ival].requestFocus();
	  		}
 			else if (event.getKeyCode() == KeyEvent.VK_DOWN) {
	    			row = (Integer)choiceTable.get(((Checkbox)s).getLabel());
	    			int ival = row.intValue() + 1;
	    			while ((ival < numChoices) && (choices[ival] == null))
					ival++;
	    			if (ival >= numChoices)
					return;
	    			choices[ival].requestFocus();
			}
		}

		// Every key, the arrows included, is also passed to the superclass.
		super.keyPressed(event);
	}

	private void setDescription(Object obj) {
		setDescription(obj, false);
	}

	/**
	 * Focus calls this with setSelected true, which also scrolls the row into view and records it
	 * in lastFocus; mouse hover only changes the text.
	 */
	private void setDescription(Object obj, boolean setSelected) {

		if (obj instanceof Checkbox) {
			Integer row = (Integer)choiceTable.get(((Checkbox)obj).getLabel());
			if (row.intValue() >= numChoices)
			   return;

			setDescriptionText(row);
			if (setSelected) {
					grid.makeVisible(row);
					lastFocus = row.intValue();
			}
		}
	}

	private void setDescriptionText(int row) {
		InstallNode child;

		child = parent.getDisplayableChild(row);
		descriptionLabel.setText(child.getLongDescription());
	}

	private void clearDescription() {
		descriptionLabel.setText("");
	}

	public void focusGained(FocusEvent event) 	{
		if (event.getSource() instanceof Checkbox)
			setDescription(event.getSource(), true);
	}

	/**
	 * Leaving a checkbox, by focus here or by mouse in mouseExited, clears the description.
	 */
	public void focusLost(FocusEvent event) {
			clearDescription();
	}

	public void mouseEntered(MouseEvent event) {
		setDescription((event.getSource()));
	}

	public void mouseExited(MouseEvent event) {
			clearDescription();
	}

	// Unused interface methods
	public void mouseClicked(MouseEvent event) { };
	public void mousePressed(MouseEvent event) { };
	public void mouseReleased(MouseEvent event) { };

	/**
	 * In phase 2 the page gets a generic components title; other phases use the parent node's
	 * name.
	 */
	public void registerPages(PSM psm) {
		if (driver.getPhaseFlag() == 2)
			super.registerPages(psm, mf.getMessage("ChoicePanel.Components"), "choice.html");
		else
			super.registerPages(psm, myName, "choice.html");
	}

	// Helper method
	private String[] parseConstraints(String constraints) {
		// Splits on tab, newline, space and comma, so "a, b c" gives {"a", "b", "c"}; a
		// NoSuchElementException makes it return null.
		String[] result = null;
			try
			{
			StringTokenizer tokenizer = new StringTokenizer(constraints, "\t\n ,");
				result = new String[tokenizer.countTokens()];
			int i = 0;
			while(tokenizer.hasMoreTokens())
			{
				result[i] = new String(tokenizer.nextToken());
				i++;
			}
		}
			catch(NoSuchElementException e)
			{e.printStackTrace();
				return null;}

		return result;
	}
}
