package com.novell.application.install.server.checks;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;

/** The panel that lists the health checks.  The panel is used to
 *  display the health checks to the user and allow the user
 *  to select/deselect the checks to run
 */

public class HealthCheckSelection extends PropertyPanel implements FocusListener, ActionListener, MouseListener {

    /**
     * Equals infoList.size() as of the last setGridContents. choices and choiceTable are rebuilt
     * there at the same time.
     */
    int numChoices;
    public JToggleButton choices[];
    /**
     * Maps a check name to its row in infoList and choices. With duplicate names the later row
     * wins, so both boxes show the later row's description.
     */
    Hashtable choiceTable;
	MultiLineFocusLabel label;
	HealthCheckNode parent; 
    JScrollPane gridScroll;
	JPanel grid;
	FeButton selectAll;
	FeButton deselectAll;

	/** holds ListObject objects
	 */
	Vector listObj = new Vector(8,3);
	Vector majorList;
	Vector infoList;

    /** The message resource file
     */
	PropertiesMsgFile mf;
	PropertiesMsgFile hcmf;
	private DescriptionPanel descriptionBox = null;
	private MultiLineLabel descriptionLabel = null;

    /** The height in pixels to scroll when up or down keys are pressed
     */
	private static final int SCROLL_INCREMENT = 28;

	boolean init = false;

	/**
	 * These values match the NETWORK and LOCAL type constants of the health check classes.
	 * LOCAL_NETWORK means no filtering.
	 */
	private static final int NETWORK = 102;
	private static final int LOCAL = 103;
	private static final int LOCAL_NETWORK = 104;
	boolean selectType;


    /** Creates a new instance of the HealthCheckSelection dialog
     */
	public HealthCheckSelection(HealthCheckNode parent, int selectType) {
		super("", "HealthCheckSelection.html", "hcSelection");

		// With a null parent the title, message files and lists are all left unset.
		if (parent == null)
			return;
		this.parent = parent;
		mf = ToolKit.getDefaultToolKit().getMsgFile();
		hcmf = new PropertiesMsgFile( new InstallLocale(), "HealthCheck");
		
		// Any selectType other than NETWORK or LOCAL gets the generic title.
		if (selectType == NETWORK)
			setTitle(hcmf.getMessage("HealthCheckSelectionNetwork.title"));		
		else
			if (selectType == LOCAL)
				setTitle(hcmf.getMessage("HealthCheckSelectionLocal.title"));		
			else
				setTitle(hcmf.getMessage("HealthCheckSelection.title"));		
		
		// Get vector of all displayable health checks	
		majorList = this.parent.getDisplayableHealthCheckInfoList();
		// Separate just the checks that should be displayed for this phase of the installation
		if (selectType != LOCAL_NETWORK)
			infoList =  separateType(majorList, selectType);
		else
			infoList = majorList;	
	}

    /** Called when a button is selected
     */
    public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		int itemNum = 0;
		
		if (source == selectAll) {
			// Rows are walked in order. The loop stops early only at a name mapped to a row at or
			// beyond numChoices. The table is rebuilt together with choices, so indices stay below
			// it.
			while (itemNum < numChoices && ((Integer)choiceTable.get(choices[itemNum].getText())).intValue() < numChoices) { 
				choices[itemNum].setSelected(true); 
				itemNum++;
			}
		}
		else if (source == deselectAll) {
			while (itemNum < numChoices && ((Integer)choiceTable.get(choices[itemNum].getText())).intValue() < numChoices) { 
				choices[itemNum].setSelected(false); 
				itemNum++;
			}
		}
    }

	/** Clears the description area in the panel
	  */
	private void clearDescription() {
		descriptionLabel.setText("");
	}

	/** Gets called when a check box gets focus.
	 */
	public void focusGained(FocusEvent e) {
		setDescription(e.getSource());
	}

	/** Gets called when a check box loses focus
	 */
	public void focusLost(FocusEvent e) {
		descriptionLabel.setText("");
	}

    /** Initializes the panel
     */
    public void initialize() {
		String layoutString;

		// onTop also calls this when it has not run yet, so components and listeners are added
		// only once.
		if (init == false) { // Make sure only executed once
			init = true;
			int countSize = infoList.size();
			label = new MultiLineFocusLabel(hcmf.getMessage("HealthCheckSelection.SelectLabel"));
			label.setFont(font);
			grid = new JPanel();	
			grid.setOpaque(false);	
			gridScroll = new JScrollPane(grid);
			gridScroll.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
			gridScroll.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
			gridScroll.setOpaque(false);
			descriptionLabel = new MultiLineLabel();
			descriptionLabel.setFont(font);
			descriptionBox = new DescriptionPanel(mf.getMessage("Column.Description"), descriptionLabel);
			descriptionBox.setFont(font);
			descriptionBox.setBackground(Color.white);
			selectAll = new FeButton(mf.getMessage("FeButton.SelectAll", "Select All"));
			deselectAll = new FeButton(mf.getMessage("FeButton.DeselectAll", "Deselect All"));	

			selectAll.addActionListener(this);
			deselectAll.addActionListener(this);

			// Anchor the description box to the wider of the two buttons
			String strSelectAll = selectAll.getText();
			String strDeselectAll = deselectAll.getText();
			int lenSelectAll = strSelectAll.length();
			int lenDeselectAll = strDeselectAll.length();

			// The description box ends 10 pixels left of the wider button. Character count stands
			// in for width, and equal lengths anchor to DeselectAll.
			if (lenSelectAll > lenDeselectAll)
				layoutString = "MessagePanel.top=form.top,MessagePanel.bottom=form.top+20,MessagePanel.left=form.left+20," +
							"MessagePanel.right=form.right-20,GridWrapper.top=MessagePanel.bottom,GridWrapper.right=form.right-20,"+
							"GridWrapper.left=form.left+20,GridWrapper.bottom=form.bottom-100,DescriptionBox.top=GridWrapper.bottom+5,"+
							"DescriptionBox.right=SelectAll.left-10,DescriptionBox.left=form.left+20,DescriptionBox.bottom=form.bottom-5,"+
							"SelectAll.right=form.right-20,SelectAll.top=DescriptionBox.top+12,"+
							"DeselectAll.right=SelectAll.right,DeselectAll.top=SelectAll.bottom+5";
				else
					layoutString = "MessagePanel.top=form.top,MessagePanel.bottom=form.top+20,MessagePanel.left=form.left+20," +
									"MessagePanel.right=form.right-20,GridWrapper.top=MessagePanel.bottom,GridWrapper.right=form.right-20,"+
									"GridWrapper.left=form.left+20,GridWrapper.bottom=form.bottom-100,DescriptionBox.top=GridWrapper.bottom+5,"+
									"DescriptionBox.right=DeselectAll.left-10,DescriptionBox.left=form.left+20,DescriptionBox.bottom=form.bottom-5,"+
									"SelectAll.right=form.right-20,SelectAll.top=DescriptionBox.top+12,"+
									"DeselectAll.right=SelectAll.right,DeselectAll.top=SelectAll.bottom+5";
			setLayout(new XmFormLayout(layoutString));
			add("MessagePanel", label);
			add("GridWrapper", gridScroll);
			add("DescriptionBox", descriptionBox);
			add("SelectAll", selectAll);
			add("DeselectAll", deselectAll);
		}	
    }

	public void keyPressed(KeyEvent e) {
		super.keyPressed(e);
		
	}	
	
	public void mouseClicked(MouseEvent e) {

    }

    /** Gets called when the mouse is over a checkbox
     */
	public void mouseEntered(MouseEvent e) {
		setDescription(e.getSource());
    }
	
    public void mouseExited(MouseEvent e) {

    }

    public void mousePressed(MouseEvent e) {

    }

    public void mouseReleased(MouseEvent e) {

    }

    /** Gets called if next was chosen.
     * @return true if valid input
     */
    public boolean onNext() {
		boolean returnCode = true;

		// Copies selections back by row index. This relies on choices having been built from this
		// same infoList in setGridContents, so onTop must have run before onNext.
		for (int inx = 0; inx < infoList.size(); inx++) 
			((HealthCheckInfo)infoList.elementAt(inx)).setSelected(choices[inx].isSelected());
		return returnCode;
    }


    public void onTop(boolean on) {
	   if (init == false) { 
			initialize();
			System.out.println("HealthCheckSelection.onTop:initialize has not been called, calling");		
	   }
	   // Rebuilt every time the panel comes to the top. Each box starts from
	   // HealthCheckInfo.getSelected, so selections saved by onNext carry over.
	   this.setGridContents();
    }
		

	/** Separates a vector of HealthCheck objects based on the type
	 * of health check
	 * @param list a vector HealthCheckInfo objects describing the health checks
	 * @param type The type of health check required
	 * @return A vector of health check infos with the specified type
	 */
    private Vector separateType(Vector list, int type) {
        HealthCheckInfo item;
		Vector retVal = new Vector();
        for (int inx = 0; inx < list.size(); inx++) {
            item = (HealthCheckInfo) list.elementAt(inx);
            if (item.getType() == type)
                retVal.addElement(item);
        }

        return retVal;
    }

	/** Sets the description in the description panel when the
	 * mouse is over a check box
	 */
	private void setDescription(Object source) {
		Integer i;
		if (source instanceof JCheckBox) {
			i = (Integer)choiceTable.get(((JCheckBox)source).getText());
			// Ignores names whose row lies beyond the current number of choices.
			if (i.intValue() >= numChoices)
				return;
			setDescriptionText(i);
		}
	}

	/** Displays the description for the specified row
	 */
	private void setDescriptionText(int row) {
		HealthCheckInfo item = (HealthCheckInfo) infoList.elementAt(row);
		descriptionLabel.setText(item.getDescription() + "\n");
	}

    public void setGridContents() {
		HealthCheckInfo item;
		String info;
		boolean isSelected;

		grid.removeAll();
		listObj.removeAllElements();
		
		System.out.println("HealthCheckSelection.setGridContents:1numChoice=" + this.numChoices);
		numChoices = infoList.size();
		System.out.println("HealthCheckSelection.setGridContents:2numChoice=" + this.numChoices);	
		ButtonGroup bg = new ButtonGroup();
		choices = new JCheckBox[numChoices];
		choiceTable = new Hashtable();
		// At least 12 rows, so a short list keeps its row height instead of stretching. For
		// example, 3 checks give 12 rows with 9 empty. Longer lists get one row per check and
		// scroll.
		if (numChoices < 12) {
			grid.setLayout(new GridLayout(12,1, 0, 0));
			System.out.println("HealthCheckSelection.setGridContents:-) Grid of 12");
		} else {
			grid.setLayout(new GridLayout(numChoices,1, 0, 0));
			System.out.println("HealthCheckSelection.setGridContents: Grid of " + numChoices);
		}	

		for (int inx = 0; inx < infoList.size(); inx++) {
			item = (HealthCheckInfo) infoList.elementAt(inx);
			if (item == null) {
               System.out.println("HealthCheckSelection.setGridContent:item is null");
			}
			if (choiceTable == null) {
   				   System.out.println("HealthCheckSelection.setGridContent:choiceTable is null");
			}
			descriptionLabel.setText("");
			// The check name is the lookup key that the description and select-all code use to
			// find the row.
			choiceTable.put(item.getName(), new Integer(inx));
			isSelected = item.getSelected();
			System.out.println("HealthCheckSelection.setGridContents:adding item to choices row=" + inx);
			choices[inx] = new JCheckBox(item.getName(), isSelected);
			info = item.getName() + "  " + item.getDescription();
			// Screen readers get the name and description together, since the description is
			// otherwise shown only on focus or hover.
			choices[inx].getAccessibleContext().setAccessibleName(info);
			choices[inx].addFocusListener(this);
			choices[inx].addKeyListener(this);		
			choices[inx].addMouseListener(this);
			choices[inx].setFont(font);
			ListObject lo = new ListObject(this, choices[inx]);
			listObj.addElement(lo);
			grid.add(lo);
		}

	}

	/** Object that resides in each row of the grid, in this case
	 * it holds the check box for one health check
	 */

	static class ListObject extends JPanel {
		private final HealthCheckSelection owner;
		JToggleButton cb = null;
    
		public ListObject(HealthCheckSelection owner, JToggleButton cb) {
			this.owner = owner;
			this.cb = cb;
	
			ToolKit tk = ToolKit.getDefaultToolKit();
			this.setLayout(new BorderLayout(6,6));
			this.cb.setFont(tk.getFont());
			setBackground(Color.white);
			add(this.cb, "Center");
		} 
	}
}
