package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.shafir.jct.Jct3DPanel;
import com.shafir.jct.JctGroupBox;
import com.shafir.jct.JctLabelArea;
import com.shafir.jct2.JctList;

import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;

/**
 * Property sheet for one Filter: shows its items as check boxes or as radio buttons, keeps the
 * Next button in step with the selection, and writes the states back to the filter items in
 * saveSettings.
 */
public class FilterUI extends PropertySheet implements ItemListener, FocusListener
{

	private final static String FILTER_ITEM_GIF_FILE = "fltri.gif";
	private final static String FILTER_GIF_FILE = "fltr.gif";
	
	
	private ZipImage 			ZipImage;
	private Image				filterItemImage;
	private Image 				filterImage;
	private int 				numberOfItems;
	private Filter				filterReference;
    private boolean				nextButtonEnabled = false;
    private Font				font;
    private PropertiesMsgFile     mf;
	private int					OStype; 
	private JctLabelArea 		FilterMessageLabel = new JctLabelArea();
	private Panel				messageLabelPanel = new Panel();
	private FeCheckbox[] 		checkBoxes;
	private int 				checkIndex;
	private boolean				choiceRequired;
	private JctList 			grid = new JctList();

	private Color				txtRbColor,txtCbColor,bkgRbColor,bkgCbColor;

	private Jct3DPanel			gridWrapper = new Jct3DPanel(1, 1, 2, 1, 0, null);
	private Label 				boxLabel;
	private JctGroupBox 		descriptionBox;
	private JctLabelArea 		descriptionLabel = new JctLabelArea();

	public FilterUI(Filter theFilter)
	{

		super();

		// Order matters: init creates the checkBoxes array, the layouts and the colors that
		// buildList uses, and addComponents needs the layouts already set.
		init(theFilter);
		setupGrid();
		buildList();
		addComponents();
		
	}
	
	private void init(Filter theFilter) 
	{
		addFocusListener(this); //default focus handler for all in sheet. 

		OStype = Util.getOStype();
		filterReference = theFilter;
		font =  Driver.getInstance().getFont();
		mf = Driver.getInstance().getMsgFile();

		//create the label used as a hint to description 
		boxLabel = new Label(mf.getMessage("Filter.Description", "Description"));

		//add the description panel in constructor. 
		descriptionBox = new JctGroupBox(1, 1, 2, 1, 0, boxLabel.getText());

		// Read before buildList, which uses it to decide whether Next starts enabled.
		choiceRequired = filterReference.getChoiceRequired();

		//create ZipImage
		ZipImage = new ZipImage();

		filterItemImage = ZipImage.getImage(FILTER_ITEM_GIF_FILE);
		
		//specific image for each filter
		//get the image from a URL related to jar file
		filterImage = ZipImage.getImage(filterReference.getIconFileName());
			
		//get the image from disk, only when the file is there
		if(filterImage == null && new File(filterReference.getIconFileName()).isFile()) 
			{
			filterImage = Toolkit.getDefaultToolkit().getImage(
				filterReference.getIconFileName());//get the image from a path on the disk
			}

		//if there is no such image
		if (filterImage == null)
		{
			filterImage = ZipImage.getImage(FILTER_GIF_FILE);//Filter Icon
		}

		//put in the label the message of the filter
		FilterMessageLabel.setText(filterReference.getFilterMessage());
		
		numberOfItems = filterReference.getFilterItemsCount();
		// One slot per item, indexed by row. buildList always reads item 0 and focuses
		// checkBoxes[0], so a filter is expected to have at least one item.
		checkBoxes = new FeCheckbox[numberOfItems];


		String primaryConstraints 		= mf.getMessage("Filter.PrimaryConstraints");
		String labelPanelConstraints 	= mf.getMessage("Filter.MessagePanelConstraints");
		String gridConstraints			= mf.getMessage("Filter.GridConstraints");
		String descriptionConstraints	= mf.getMessage("Filter.DescriptionBoxConstraints");
		
		this.setLayout(new XmFormLayout(primaryConstraints));
		messageLabelPanel.setLayout(new XmFormLayout(labelPanelConstraints));
		gridWrapper.setLayout(new XmFormLayout(gridConstraints));
		descriptionBox.setLayout(new XmFormLayout(descriptionConstraints));
		
		// Radio buttons take the control colors and check boxes take the window colors.
		txtRbColor = new Color(SystemColor.controlText.getRGB());
		bkgRbColor = new Color(SystemColor.control.getRGB());

		txtCbColor = new Color(SystemColor.windowText.getRGB()); 
		bkgCbColor = new Color(SystemColor.window.getRGB());
	}
	
	private void setupGrid() 
	{
		grid.setMultipleMode(false);
	}

	private void buildList()
	{
		
		boolean multiValued = filterReference.getMultiValued();
			
		//a single item is always shown as a check box and enables next immediately
		if(numberOfItems == 1)
		{
			nextButtonEnabled = true; //on default enable
			// A lone item is always a check box, so that it can be unchecked; the filter's own
			// multiValued setting is not changed.
			if(!multiValued){ //multiValued should be set to true independently;
				multiValued = true;
				//multiValued attr would be ignored in this case
			}
		}

		if(multiValued)
		{
			int i = 0;
			for(; i < numberOfItems;i++)
			{
				checkBoxes[i] = new FeCheckbox(filterReference.getFilterItems(i).getItemLabel(),null,filterReference.getFilterItems(i).getIsSelected(),i);
				checkBoxes[i].addItemListener(this);
				checkBoxes[i].addFocusListener(this);
				checkBoxes[i].addKeyListener(this);

				//make next initially enabled if not disabled explicitely
				if(checkBoxes[i].getState() || !choiceRequired){
					nextButtonEnabled = true;
				}

				checkBoxes[i].setBackground(bkgCbColor);
				checkBoxes[i].setForeground(txtCbColor);
				
				// The row passed to FeCheckbox matches its array index, which focusGained relies
				// on.
				grid.addItem(checkBoxes[i],i);
			}
			//append an empty row after more than 6 items
			if(i > 6)
				{
				grid.addItem(new Panel());
				
				}
		}
		else
		{
			grid.setBackground(bkgRbColor);
			// The shared group makes these radio buttons, so at most one can be selected.
			CheckboxGroup cbg = new CheckboxGroup();
			int i = 0;
			for(; i < numberOfItems;i++)
			{
				checkBoxes[i] = new FeCheckbox(filterReference.getFilterItems(i).getItemLabel(),
										cbg,
										filterReference.getFilterItems(i).getIsSelected(),
										i);
				checkBoxes[i].addItemListener(this);
				checkBoxes[i].addFocusListener(this);
				checkBoxes[i].addKeyListener(this);
				//make next initially enabled if a checkbox is selected
				if(checkBoxes[i].getState()){
					nextButtonEnabled = true;
				}

				checkBoxes[i].setBackground(bkgRbColor);
				checkBoxes[i].setForeground(txtRbColor);
				
				
				grid.addItem(checkBoxes[i],i);
			}

			//append an empty row after more than 6 items
			if(i > 6)
				{
				grid.addItem(new Panel());
				}
		}
		descriptionLabel.setText(filterReference.getFilterItems(0).getItemDescription());

		//disable next button 
		if(!nextButtonEnabled) {
			disableNextButton();
		}
		// Keyboard navigation in keyPressed starts from the first row.
		checkIndex = 0;
		checkBoxes[checkIndex].requestFocus();
		
		
	}
	
	//Apply check boxes states. At first time build them in 
	//accordance with default states, later use previous states results. 
	public void display() {
		super.display();

		for(int i = 0; i < numberOfItems; i++){
			// Reapplies the stored states each time the sheet is shown, so returning to it shows
			// what saveSettings last stored.
			checkBoxes[i].setState(filterReference.getFilterItems(i).getIsSelected());
		}
	}
	
	

	
	private void addComponents() 
	{
		this.add("MessagePanel", messageLabelPanel);
		messageLabelPanel.add("MessagePanel",FilterMessageLabel);

		this.add("GridWrapper",gridWrapper);
		gridWrapper.add("Grid",grid);

		this.add("DescriptionBox",descriptionBox);
		descriptionBox.add("DescriptionLabel",descriptionLabel);
		
	}

	// set description on focus change
	public void focusGained(FocusEvent fe) {
		Object obj = fe.getSource();
		if(obj instanceof FeCheckbox)
			{
			checkIndex = ((FeCheckbox)obj).getRow();
			descriptionLabel.setText(filterReference.getFilterItems(checkIndex).getItemDescription());
			// Scrolls the list so that the focused row is visible.
			grid.makeVisible(checkIndex);
			}
 	}
	//show the description of the current choice on focus change
	public void focusLost(FocusEvent fe) {
		//check for multiValued case, return time
		if(filterReference.getMultiValued()){
			//clear the description
			descriptionLabel.setText("");				
			return;
		}

		//check against single choice required case
		//determine current choice
		for(int i = 0; i < numberOfItems; i++) {
			// Shows the description of the selected item. If none is selected, the current text
			// stays.
			if(checkBoxes[i].getState()){
				descriptionLabel.setText(filterReference.getFilterItems(i).getItemDescription());
			}
		}
	}

	public void keyPressed(KeyEvent ke) 
	{ 
		super.keyPressed(ke);

		if(ke.getSource() instanceof FeCheckbox)
		{
			if(ke.getKeyCode() == KeyEvent.VK_DOWN)
			{
				// Down stops at the last row, and Up stops at row 0.
				if(checkIndex < numberOfItems -1)
				{
					checkIndex++;
					checkBoxes[checkIndex].requestFocus();
				}
				else
					return;
			}
			else if(ke.getKeyCode() == KeyEvent.VK_UP)
			{
				if(checkIndex > 0)
				{
					checkIndex--;
					checkBoxes[checkIndex].requestFocus();
				}
			}
				
		}
	}

	public void itemStateChanged(ItemEvent fe){
		
		if(fe.getSource() instanceof FeCheckbox)
			{
			
				if(choiceRequired)	//next stays disabled while no choice is made
				{
					// Recomputed from every box rather than from the event, so unchecking the last
					// selected box disables Next again.
					nextButtonEnabled = false;
					for(int j = 0; j < numberOfItems; j++){
						//update 'enabled' state
						if(checkBoxes[j].getState()){
							nextButtonEnabled = true;
						}
					}

					//move to required state.		
					if(!nextButtonEnabled) 
						disableNextButton();
					else 
						enableNextButton();
					
				}
				else	//don't check against choice made 
				{ 
					enableNextButton();
				}

			}
	}

	public void disableNextButton()
	{
		//Don't follow backward signals for 'hidden' GIL
		if(filterReference.displayInMain()) 
			super.disableNextButton();       
	}

	public void paint(Graphics g)
	{
		//draw the Filter icon 
		if(filterImage != null)
		{
			// The icon is drawn before the sheet's own painting.
			g.drawImage(filterImage, 0, 8, this);
		}

		super.paint(g);
	}

	/**
	 * override of PropertySheet.saveSettings()
	 *   stores the check box states in the filter items, or warns
	 *   when the settings could not be saved.
	 */
	public boolean saveSettings() {
		boolean success = super.saveSettings();
		
		// States are written back only when the base save succeeds. Otherwise the filter items
		// keep their previous values.
		if(success){
			//get selections made
			for(int j = 0; j < numberOfItems; j++){
				filterReference.getFilterItems(j).setIsSelected(checkBoxes[j].getState());
			}
		} else {
			Object[] args = new Object[1];

			//show the tab name in the message box
			args[0] = filterReference.getTabName();

			new MessageBox(getParentFrame(),
										"Warning",
										mf.getMessage("Filter.SelectOption",args),
										3,
										0);
		}

		return success;
	}

	

	public Frame getParentFrame(){
		// Must only be called while the sheet is inside a Frame, since the walk up has no other
		// stop.
		Object grandParent = this.getParent();
		//Walk up the hierarchy until we have a Frame.
		while(!(grandParent instanceof Frame))
			{
			grandParent = ((Component) grandParent).getParent();
			}
		return (Frame) grandParent;
	}


}
