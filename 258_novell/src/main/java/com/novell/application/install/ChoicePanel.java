/*
 * Lists the displayable children of one install node as checkboxes when the node's children are
 * inclusive, or as radio buttons when they are not. The list sits in a scrollable grid with a size
 * label on each row and a description box below. initialize builds the widgets, and onTop
 * reprocesses the node's children and rebuilds the grid each time the panel comes to the top.
 * onNext writes each button's state back to its child and validates it. Event handlers find a
 * button's child through choiceTable, which maps the button's text to the child's index.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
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
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

public class ChoicePanel
                    extends PropertyPanel
                    implements FocusListener, ActionListener, MouseListener,
		               ItemListener
{
    /**
     * Set in initialize from the displayable child count. Slots in choices and listObj for skipped
     * children stay null.
     */
    public int  numChoices;
    public JToggleButton[] choices;

    /**
     * Maps each child's descriptive name to its Integer index. If two children share a name, the
     * later index overwrites the earlier one.
     */
    Hashtable choiceTable;
    ButtonGroup radioButtons;

    JLabel title;

    String myName;

    MultiLineLabel label;

    // The proxy whose children are being represented.
    InstallNodeProxy parent;

    Driver driver;

    boolean inclusive;

    JScrollPane gridScroll;
    JPanel      grid;

    FeButton selectAll;
    FeButton deselectAll;

    PropertiesMsgFile mf;

    private DescriptionPanel  descriptionBox = null;
    private MultiLineLabel descriptionLabel = null;
    private ZipImage zipimg = null;
    private Image image;

    /**
     * Never reset by setGridContents, so once any rebuild finds a changeable optional child it
     * stays true.
     */
    private boolean hasChangeableItem = false;

    private final static int SCROLL_INCREMENT = 28;

    /**
     * Holds the row panels by child index and is resized to numChoices on every rebuild.
     */
    Vector listObj = new Vector(8,3);

    public ChoicePanel(InstallNodeProxy parent) {
    	super("", "choice.html", "choicePanel");

	// A null parent leaves driver, mf and parent unset, so such a panel cannot be initialized.
	if (parent == null) return;

	this.parent = parent;
	driver = Driver.getInstance();
	mf     = driver.getMsgFile();

	setTitle(ToolKit.getDefaultToolKit().getChoiceScreenTitle());
	setHelpFile(ToolKit.getDefaultToolKit().getChoiceScreenHelp());

        myName = this.parent.getDescriptiveName();

	inclusive = this.parent.childrenInclusive();

    }

    public void actionPerformed(ActionEvent e)
    {
        Object       eventSource = e.getSource();

        if( eventSource == selectAll )
        {
            for (int i = 0; i < numChoices; i++)
	    {
	         //let's only worry about the first-level child keys
                 if (choices[i] == null)
                     continue;
                 Integer i_obj = (Integer)choiceTable.get(choices[i].getText());
		 int theKey = i_obj.intValue();
		 // An index that is out of range ends the whole pass, not just this step, and later
		 // choices are left as they were.
		 if (theKey >= numChoices)
		     return;
	         // Select All checks only that the child is changeable. Deselect All also requires the
	         // link from the parent to be optional.
	         if((parent.getDisplayableChild(theKey)).changeable()) {
			choices[i].setSelected(true);
		 }
            }
        }

        else if( eventSource == deselectAll )
        {
            for( int i = 0; i < numChoices; i++ )
            {
                 //let's only worry about the first-level child keys
                 if (choices[i] == null)
                     continue;
                 Integer i_obj = (Integer)choiceTable.get(choices[i].getText());
		 int theKey = i_obj.intValue();
                 if (theKey >= numChoices)
                     return;
		 InstallNodeProxy theChild = parent.getDisplayableChild(theKey);
                 if(theChild.getParentNNL(parent).optional()) {
                      if(theChild.changeable())
                        choices[i].setSelected(false);
                 }
            }
        }
    }

    private void clearDescription() {

        descriptionLabel.setText("");
    }

    public void focusGained(FocusEvent e) {

	Object eventSource = e.getSource();

	setDescription(eventSource);

	// Only checkboxes are scrolled into view, and radio buttons just get the description.
	if (eventSource instanceof JCheckBox) {
	    JCheckBox cb = (JCheckBox)eventSource;
	    Rectangle r1 = grid.getVisibleRect();
	    Integer i_obj = (Integer)choiceTable.get(cb.getText());
	    int theKey = i_obj.intValue();
	    if (theKey >= numChoices)
		return;
	    // This is the row's top-left corner in grid coordinates. Moving the view there puts the
	    // row at the top of the viewport whenever that corner is outside the visible part.
	    Point p = ((JPanel)listObj.elementAt(theKey)).getLocation(new Point());

	    // Scroll the focused choice into view.
	    if (!r1.contains(p)) {
	        gridScroll.getViewport().setViewPosition(p);
	    }
	}
    }

    public void focusLost(FocusEvent e)
    {
         descriptionLabel.setText("");
    }

    public void initialize() {

        label = new MultiLineLabel(mf.getMessage("ChoicePanel.SelectLabel"));

	label.setFont(font);

        zipimg = new ZipImage();
        // If the image is not found in the zip, it is looked up again by file name through the AWT
        // toolkit.
        image = zipimg.getImage("select.gif");
        if (image == null)
	image = Toolkit.getDefaultToolkit().getImage("select.gif");

	// The count is fixed here, and later rebuilds in onTop reuse it.
	numChoices = parent.getDisplayableChildCnt();

	grid = new JPanel();
	gridScroll = new JScrollPane(grid);
	gridScroll.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
	gridScroll.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);

	descriptionLabel = new MultiLineLabel();
        descriptionLabel.setFont(font);
        descriptionBox = new DescriptionPanel(mf.getMessage("Column.Description"), descriptionLabel);
        descriptionBox.setFont(font);

        selectAll  = new FeButton(mf.getMessage("FeButton.SelectAll", "Select All"));
        deselectAll = new FeButton(mf.getMessage("FeButton.DeselectAll", "Deselect All"));

        selectAll.addActionListener(this);
        deselectAll.addActionListener(this);

        String pC1 = mf.getMessage("ChoicePanel.PrimaryConstraints");
        setLayout(new XmFormLayout(pC1));
        add("MessagePanel", label);
	add("GridWrapper", gridScroll);
        add("DescriptionBox", descriptionBox);
        add("SelectAll", selectAll);
        add("DeselectAll", deselectAll);
    }


    public void itemStateChanged(ItemEvent e)
    {
        Object eventSource = e.getSource();

        if(eventSource instanceof JCheckBox)
        {
            Integer i_obj = (Integer)choiceTable.get(((JCheckBox)eventSource).getText());
	    InstallNodeProxy theChild = parent.getDisplayableChild(i_obj.intValue());
            NNLProxy nnlChild = theChild.getParentNNL(parent);

            // Not changeable, don't let the user change the selection.
            if((theChild.changeable() == true) && (nnlChild.optional() == true))
            {
                 return;
            }

            // Rows that fail this test are also disabled by setGridContents.
            boolean stat = ((JCheckBox)eventSource).isSelected();
            ((JCheckBox)eventSource).setSelected(!stat);
        }
    }

    public void keyPressed(KeyEvent evt)
    {
        super.keyPressed(evt);
    }

    public void mouseClicked(MouseEvent evt)
    {
    }

    public void mouseEntered(MouseEvent evt){
	Object eventSource = evt.getSource();

	setDescription(eventSource);
    }

    public void mouseExited(MouseEvent evt){
	    clearDescription();
    }
    public void mousePressed(MouseEvent evt){
        return;
    }
    public void mouseReleased(MouseEvent evt){
        return;
    }

    /**
     * Stops at the first child that fails validation and returns false. Children handled before it
     * keep their new selection state.
     */
    public boolean onNext() {
	boolean ret = true;

	for (int i = 0; i < numChoices; i++) {
	    InstallNodeProxy theChild = parent.getDisplayableChild(i);
            if(theChild == null)  //should not happen
               break;

            //we don't change state for choiceParent objects
            if(((InstallNode)theChild).choiceFlag())
               continue;
            //only these two types will have children
            if(((theChild instanceof InstallProduct) == false) &&
               ((theChild instanceof InstallBundle) == false))
               continue;

	    boolean oldSel = choices[i].isSelected();
	    boolean selChange = false;
	    if (oldSel) {
                selChange = true;
		theChild.select();
		if (!theChild.nodeValidateSelection())
	            return false;
	    }
	    else // user is not select it or deselect it if it was selected by virtue of highest level.
		 // so user choice could always be applied
		theChild.unSelect();

	    boolean b = ((InstallNode)theChild).nodeValidateSelectionState(selChange, true);
	    if (!b)
		return false;
        }

	return ret;
    }

    public void onTop(boolean prev)
    {
        ((InstallNode)parent).processNodeChildren();
	setGridContents();
    }

    /**
     * Splits on tabs, newlines, spaces and commas. For example, "a.top=b, c" gives {"a.top=b",
     * "c"}.
     */
    private String[] parseConstraints(String constraintString){

	try {
	    StringTokenizer st = new StringTokenizer(constraintString, "\t\n ,");

	    String[] tokens = new String[st.countTokens()];

	    int c = 0;
	    while (st.hasMoreTokens()) {
	        tokens[c++] = new String(st.nextToken());
	    }

	    return tokens;
	}
	catch (NoSuchElementException e) {
	    e.printStackTrace();
	}

	return null;
    }

    // Set the description field according to which JCheckBox the event came from.
    private void setDescription(Object eventSource){

	if (eventSource instanceof JCheckBox) {
	    Integer i_obj = (Integer)choiceTable.get(((JCheckBox)eventSource).getText());
	    int theKey = i_obj.intValue();
	    if (theKey >= numChoices)
		return;
	    setDescriptionText(theKey);

	}
    }

    private void setDescriptionText(int evtNum){

        InstallNodeProxy node = parent.getDisplayableChild(evtNum);

	// A newline is added after the long description.
	descriptionLabel.setText(node.getLongDescription() + "\n");
    }

    public void setGridContents() {

	grid.removeAll();
	listObj.removeAllElements();
	listObj.setSize(numChoices);

	// A new group is made on each rebuild, so new radio buttons are never grouped with those from
	// an earlier build.
	ButtonGroup radioButtons = new ButtonGroup();
	if(inclusive)
	  choices = new JCheckBox[numChoices];
	else
	  choices = new JRadioButton[numChoices];

	// Fill the array and build the radio button menus.
	choiceTable = new Hashtable();
	// The grid always has at least 12 rows, so short lists keep the same row height. For example,
	// 5 choices use a 12-row layout with 7 empty rows, while 20 choices use 20 rows.
	if (numChoices < 12)
			grid.setLayout(new GridLayout(12, 1, 0, 0));
	else
			grid.setLayout(new GridLayout(numChoices, 1, 0, 0));

	for (int i = 0; i < numChoices; i++) {

	    int alternateChild      = 0;
	    int alternateChildIndex = 0;
            boolean hasAlternateParent = false;

	    InstallNodeProxy theChild  = parent.getDisplayableChild(i);

            //only these two types will have children
            if(((theChild instanceof InstallProduct) == false) &&
               ((theChild instanceof InstallBundle) == false))
               continue;
            // Skipped children add no row and leave null slots in choices and listObj.
            if (((InstallNode)theChild).choiceFlag())
               continue;

	    descriptionLabel.setText("");

            NNLProxy parentNNL = theChild.getParentNNL(parent);

            // Must be a required product.
            if(parentNNL.optional() == false)
               theChild.select();

	    // Decide whether the child should be selected by default.
	    boolean isSelected = theChild.selected();

		// if alternate and selected...then make default selection

		if(alternateChild != 0 && !inclusive)
                     isSelected = false;

                if(isSelected)
                     hasAlternateParent = true;

	    // Append the cost (currently disk size) to the name to create the button label.
	    choiceTable.put(theChild.getDescriptiveName(), new Integer(i));

	    long displaySize = theChild.getCumulativeDiskSpace();

	    String labelString;
	    // A size of 1000 or less shows no size text.
	    if (displaySize <= 1000)
               labelString = "";
            else
	       labelString = new StringBuffer(String.valueOf(Util.formatMB(displaySize))).append(" ").append(mf.getMessage("MB")).append("  ").toString();

	    if(inclusive){
	       choices[i] = new JCheckBox(theChild.getDescriptiveName(), isSelected);
	 	}
		else {
	       choices[i] = new JRadioButton(theChild.getDescriptiveName(), isSelected);
		radioButtons.add(choices[i]);
		}

      choices[i].addFocusListener(this);
	    choices[i].addKeyListener(this);
            choices[i].addMouseListener(this);
	    choices[i].addItemListener(this);
	    choices[i].setFont(font);

		ListObject lb = new ListObject(this, choices[i], labelString);
		listObj.setElementAt(lb, i);
		// Rows that are not both changeable and optional are disabled, both the button and the
		// size label.
		if (theChild.changeable() && parentNNL.optional())
			this.hasChangeableItem = true;
		else
			lb.setEnabled(false);

        	grid.add(lb);
	}


	// Select All and Deselect All are disabled for exclusive lists or when nothing is changeable.
	// Nothing here enables them again.
	if( (!hasChangeableItem) || (!this.inclusive) ) {
		this.selectAll.setEnabled(false);
		this.deselectAll.setEnabled(false);
	}
    }

	/**
	 * One grid row, with the choice button in the center and the size label to the east, 6 px
	 * apart.
	 */
	static class  ListObject extends JPanel {
		private final ChoicePanel choicePanel;
		JToggleButton cb = null;
		JLabel ds = null;
		public ListObject(ChoicePanel choicePanel, JToggleButton cb, String size) {
			this.choicePanel = choicePanel;
			setLayout(new BorderLayout(6,6));
			this.cb = cb;
			this.ds = new JLabel(size);
			this.ds.setFont(Driver.getInstance().getFont());
			add(this.cb, BorderLayout.CENTER);
			add(ds, BorderLayout.EAST);
		}

		public Insets getInsets() {
			// Insets are 0 at the top, 5 on the left, 1 at the bottom and 5 on the right.
			return new Insets(0,5,1,5);
		}

		/**
		 * Passes the state to the button and the size label only. The row panel's own enabled flag
		 * does not change.
		 */
		public void setEnabled(boolean e) {
			if (this.cb != null)
				this.cb.setEnabled(e);
			if (this.ds != null)
				this.ds.setEnabled(e);
		}
	}
}
