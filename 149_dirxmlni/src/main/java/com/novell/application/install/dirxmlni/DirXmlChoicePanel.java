/*
 * Wizard panel that shows one check box per displayable child of an install node, lets the user
 * pick which products or bundles to install, and writes those picks back to the node tree.
 * initialize() builds the messages, the two buttons and a scrolling grid, then calls
 * setGridContents() to fill the grid. choices[], choiceTable, the Select All and Clear All
 * handlers and onNext() all address a child by the same position i used with
 * parent.getDisplayableChild(). Focus and mouse-enter events on a check box show that child's long
 * description in the box below the grid.
 */
package com.novell.application.install.dirxmlni;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallBundle;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.NNLProxy;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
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
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;

/**
 * Registers itself as the focus, mouse, item and key listener of every check box and as the action
 * listener of both buttons.
 */
public class DirXmlChoicePanel extends PropertyPanel
                            implements FocusListener,  MouseListener, ItemListener,ActionListener
{
	/**
	 * Taken from parent.getDisplayableChildCnt(); it sizes choices[] and bounds every loop over
	 * children.
	 */
	int numChoices;
	/**
	 * Indexed like the parent's displayable children; a slot stays null when that child is neither
	 * an InstallProduct nor an InstallBundle, which is why the loops skip nulls.
	 */
	JToggleButton[] choices;
	/**
	 * Keys are check box label texts (descriptive names), values are Integer child indexes; two
	 * children with the same name keep only the later index.
	 */
	Hashtable choiceTable;
	ButtonGroup radioButtons;
	JLabel title;
	String myName;
	MultiLineLabel label;
	InstallNodeProxy parent;
	JScrollPane gridScroll;
	JPanel grid;
	PropertiesMsgFile mf;
	PropertiesMsgFile mf1; 
	private DescriptionPanel descriptionBox = null;
	private MultiLineLabel descriptionLabel = null;
	private ZipImage zipimg = null;
	private Image image;
	private boolean hasChangeableItem = false;
	/**
	 * Scroll step for one arrow click, applied to both scroll bars.
	 */
	private static final int SCROLL_INCREMENT = 28;
	/**
	 * One ListObject row per check box actually created, in creation order, so its positions can
	 * differ from choices[] when children are skipped.
	 */
	Vector listObjects;
	ToolKit tk ;
	JButton  selectAllButton;
	JButton  clearAllButton;
	
	public DirXmlChoicePanel(String name)
	{
		// Hands the help file name and the panel id to the PropertyPanel base.
		super(name, "dirxmlhelp.html", "DirXmlChoicePanel");
	}

	public void initialize(InstallNodeProxy infoNode)
	{
		super.initialize(infoNode);
		System.out.println("DirXmlChoicePanel.initialize()");
		// With no node the base class is still initialized, but the panel gets no widgets or
		// layout.
		if (infoNode == null)
		{
			return;
		}
		
		this.parent = infoNode;
		mf = new PropertiesMsgFile("DirXmlInstallGUI");
		mf1 = new PropertiesMsgFile("DirXmlInstall");
		// Only nodes whose name starts with Remote_Loader get the remote title; other nodes keep
		// the title set by the base class.
		if ( ((InstallObjectProxy)parent).getName().startsWith("Remote_Loader"))
		{
			this.setTitle(mf1.getMessage("ChoicePanel.RemoteTitle"));
		}
		
		myName = parent.getDescriptiveName();
		label =  new MultiLineLabel(mf1.getMessage("ChoicePanel.SelectLabel"));
		((JTextArea)label).setFont(super.font);
		clearAllButton = new JButton(mf1.getMessage("ChoicePanel.ClearAll"));
		selectAllButton = new JButton(mf1.getMessage("ChoicePanel.SelectAll"));
		clearAllButton.setFont(super.font);
		selectAllButton.setFont(super.font);
		
		// Fixed here; setGridContents() relies on it and on grid, descriptionLabel and both
		// buttons, so all of them are created before that call.
		numChoices = parent.getDisplayableChildCnt();
		
		listObjects = new Vector(numChoices);
		
		grid = new JPanel();
		
		gridScroll = new JScrollPane(grid);
	
		gridScroll.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		gridScroll.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
        
	   descriptionLabel = new MultiLineLabel();
	   ((JTextArea)descriptionLabel).setFont(super.font);
       descriptionBox = new DescriptionPanel(mf1.getMessage("Column.Description"));
       ((JComponent)descriptionBox).setFont(super.font);
       // Must follow the creation of grid, descriptionLabel and the buttons, since it adds rows to
       // grid, clears descriptionLabel and attaches listeners to both buttons.
       setGridContents();
       
       // get the message panel custom value from messages and set default value.
		String cst = mf.getMessage("ChoicePanel.PrimaryConstraints");
		// An empty message means no custom layout was supplied, so the built-in constraint string
		// is used: the label is 40 units tall at the top, the grid runs down to 100 units above
		// the bottom, and the description box fills the rest.
		if ("".equals(cst)) {
			cst = "MessagePanel.top=form.top,MessagePanel.bottom=form.top+40,MessagePanel.left=form.left+5,MessagePanel.right=form.right,GridWrapper.top=MessagePanel.bottom,GridWrapper.right=form.right-4,GridWrapper.left=form.left+5,GridWrapper.bottom=form.bottom-100,DescriptionBox.top=GridWrapper.bottom+5,DescriptionBox.right=form.right-4,DescriptionBox.left=form.left+2,DescriptionBox.bottom=form.bottom";
		}
		setLayout(new XmFormLayout(cst));

		
		((Container)descriptionBox).setLayout(new BorderLayout(0,0));
		
		// The first argument to add() is the component name the XmFormLayout constraints refer to,
		// such as MessagePanel or GridWrapper.
		add("MessagePanel", label);

		add("GridWrapper", gridScroll);
		add("DescriptionBox",descriptionBox);
		add("ClearAllButton", clearAllButton);
		add("SelectAllButton", selectAllButton);
        
		((Container)descriptionBox).add(descriptionLabel, "Center");		
       
       
	}
	
	
	/**
	 * Rebuilds choices[] and choiceTable, then adds one ListObject row to grid for each product or
	 * bundle child.
	 */
	public void setGridContents()
	{
		System.out.println("DirXmlChoicePanel.setGridContents()");
        InstallNodeProxy child;
        int baseIndex;
		ButtonGroup radioButtons = new ButtonGroup();
		choices = new JCheckBox[numChoices];
		choiceTable = new Hashtable();
		// At least six rows are laid out so that a short list keeps the row height of a six-item
		// list; for example, 3 choices still use a 6-by-1 grid with three empty cells, while 9
		// choices use a 9-by-1 grid.
		if(numChoices < 6 ) 
		{
			grid.setLayout(new GridLayout(6,1,0,0));
		}
		else
		{
			grid.setLayout(new GridLayout(numChoices,1,0,0));
		}
		
		for (int i=0;i<numChoices;i++)
		{			
			boolean displayed = false;
			boolean selected = false;
			child = parent.getDisplayableChild(i);
			// Other child types get no check box, so choices[i] stays null for them.
			if ( !( (child instanceof InstallProduct) || (child instanceof InstallBundle) ) ) 
			{
				continue;
			}
			descriptionLabel.setText("");
			NNLProxy nnl = child.getParentNNL(parent);
			// A child that is not optional under this parent is forced selected.
			if (!nnl.optional()) 
			{
				child.select();
			}
			selected = child.selected();
			if  ( displayed ) 
			{
				selected = false;
			}
			if (selected == true)
			{
				baseIndex = 1;
			}

			// Records the index i so the event handlers can map a check box's text back to its
			// child.
			choiceTable.put(child.getDescriptiveName(), new Integer(i));		
			String dispSize = "";
			// Only sizes above 10000 are shown, formatted by Util.formatMB and followed by the MB
			// message; smaller sizes leave the size label blank.
			long space = child.getCumulativeDiskSpace();
			if( space > 10000 ) 
			{
				dispSize = new StringBuffer().append(Util.formatMB(space)).append(" ").append(mf1.getMessage("MB")).append("  ").toString();	
			}
			clearAllButton.addActionListener(this);
			selectAllButton.addActionListener(this);
			// Each box starts unchecked whatever the child's selected() state is; onNext() later
			// copies the box state onto the child.
			choices[i] = new JCheckBox(child.getDescriptiveName(),false);
			choices[i].addFocusListener(this);
			choices[i].addKeyListener(this);
			choices[i].addMouseListener(this);
			choices[i].addItemListener(this);
			choices[i].setFont(super.font);
			// Wraps the box and its size text in one row panel so both can be disabled together.
			ListObject lo = new ListObject(this,choices[i],dispSize);
			listObjects.addElement(lo);
			
			
			// Rows for children that cannot be changed or are required are disabled;
			// hasChangeableItem records whether at least one row can be toggled.
			if ( (!child.changeable()) || (!nnl.optional()) )
			{
				lo.setEnabled(false);
			}
			else
			{	
				if ( nnl.optional() && child.changeable() ) hasChangeableItem = true;
			}
			grid.add(lo);
			

				
		}
	}

	 /**
	  * Both branches compare the action command with the localized button labels, so a button's
	  * text and its message must stay identical.
	  */
	 public void actionPerformed(ActionEvent event)
  {
  	
  	
	  	// if Clear Button is pressed 
	  	// clear all selections
  		
  		if (event.getActionCommand().equals(mf1.getMessage("ChoicePanel.ClearAll")))
  		{
  		InstallNodeProxy	child = null;
  			for (int i=0;i<numChoices;i++)
  			{
		 		child = parent.getDisplayableChild(i);
  				// Skips positions that have no check box, that is, children that are neither
  				// products nor bundles.
  				if (choices[i] == null) continue;
  				// Updates the child node and its box together so the two agree.
  				child.unSelect();
  				choices[i].setSelected(false);
  			}
  			
  		}
  		
  		//If SelectAll Button is pressed, 
  		// Select all childs
  		
  		if (event.getActionCommand().equals(mf1.getMessage("ChoicePanel.SelectAll")))
  		{
  		InstallNodeProxy	child ;
  	   	String confName = ((InstallObjectProxy)parent).getName();
  	   	
  	 
  	   		for (int i=0;i<numChoices;i++)
  			{
  				child = parent.getDisplayableChild(i);
	  			if (choices[i] == null) continue;
	  			child.setSelected();
	  			choices[i].setSelected(true);
  			}
  			
  		}
  		
  }
  
	/**
	 * Copies every check box state onto its child, initializes and validates each selected child,
	 * and decides whether the wizard may move on.
	 */
	public boolean onNext()
	{
		boolean driverSelected= false;
		InstallNodeProxy child ;
		super.onNext();
		
		String confName = ((InstallObjectProxy)parent).getName();
		System.out.println("DirXmlChoicePanel.onNext()");
		//first transfer check box choices into installnode objects
		for(int i=0;i<numChoices;i++)
		{
			if (choices[i] == null) continue;
			if (choices[i].isSelected())
			{
				// The box state overwrites whatever selection the child had before.
				parent.getDisplayableChild(i).setSelected();
			}
			else
			{
				parent.getDisplayableChild(i).unSelect();
			}
			child = parent.getDisplayableChild(i);
			if ( child.selected()  ) 
			{
				driverSelected = true;
				child.initialize();
				// The first child that fails validation has its box unchecked and stops the loop,
				// so later children are not transferred or validated and the panel stays in place.
				if (!child.nodeValidateSelection() )
				{
					choices[i].setSelected(false);
					return false;
				}
		
				
			}

	 	}
	 
	
		// When nothing is selected, parents whose name starts with DirXml keep the user on this
		// panel after the message; any other parent shows its notice and still advances.
		if(!driverSelected)
		{
			if (((InstallObjectProxy)parent).getName().startsWith("DirXml"))
			{
				MessageBox ask = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),mf1.getMessage("DirXML.componentSelectTitle"),
		                                           mf1.getMessage("DirXML.componentSelectMsg"), 
		                                           3, 0);
		        ask.dispose();
		        
		        return false;
		        
			}
			else
			{
			MessageBox ask = new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),mf1.getMessage("DirXML.DriverNotSelectedTitle"),
                               mf1.getMessage("DirXML.DriverNotSelectedMsg"), 
                               3, 0);
			ask.dispose();
			//return true even if driver not selected,
			return true;
			}
		}
		
			return true;
		
	}
	
	public boolean onBack()
	{
		boolean val = super.onBack();
		System.out.println("onBack() = " + val);
		return val;
	}
	
	public boolean panelOnCancel()
	{
		System.out.println("DirXmlChoicePanel.panelOnCancel() called");
		return super.panelOnCancel();
	}
	

	/**
	 * Maps the source box back to its child index through choiceTable, keyed by the box's label
	 * text.
	 */
	public void itemStateChanged(ItemEvent event)
	{
		Integer i;
		Object source = event.getSource();
		String confName = ((InstallObjectProxy)parent).getName();
		
		if (source instanceof JCheckBox)
		{
			i = (Integer)choiceTable.get(((JCheckBox)source).getText());
			// look up the child for this check box by its index and mark it selected
			parent.getDisplayableChild(i.intValue()).setSelected();
		}
		
	}

	public void keyPressed(KeyEvent event)
	{
		super.keyPressed(event);
	}


	
	// ***********************************************
	// * private routines
	// ***********************************************
	
	 
	 private void setDescription(Object source)
	 {
		 Integer i;
		 if (source instanceof JCheckBox)
		 {
			 i = (Integer)choiceTable.get(((JCheckBox)source).getText());
			 // Checks the index against numChoices before the child is read.
			 if(i.intValue() >= numChoices)
			 {
				 return;
			 }
			 setDescriptionText(i.intValue());
		 }
	 }

	/**
	 * Shows the child's long description, followed by a newline, in the box under the grid.
	 */
	private void setDescriptionText(int index)
	{
		InstallNodeProxy child  = parent.getDisplayableChild(index);
		
		
	 	descriptionLabel.setText(new StringBuffer().append(child.getLongDescription()).append("\n").toString());
		
	}

	private void clearDescription()
	{
		descriptionLabel.setText("");
		
	}
	
	
	
	
	// *********************************************************
	// * Focus Listeners
	// * Mouse Listeners
	// *********************************************************
	
  public void focusGained(FocusEvent event) { setDescription(event.getSource()); }
  public void focusLost(FocusEvent event) { }
  public void mouseEntered(MouseEvent event) { setDescription(event.getSource()); }
  public void mouseExited(MouseEvent event) { }
  public void mouseClicked(MouseEvent event) { }
  public void mousePressed(MouseEvent event) { }
  public void mouseReleased(MouseEvent event) { }
  
  
  /**
   * One grid row: the check box in the center and the disk-space label on the east side, spaced 6
   * apart.
   */
  static class ListObject extends JPanel
  {
	JToggleButton cb = null;
	JLabel ds = null;
	ToolKit tk ;
	Font ft;
	private final DirXmlChoicePanel owner;
	
	public ListObject(DirXmlChoicePanel componentOwner, JToggleButton c, String d)
	{
		  owner = componentOwner;
		  setLayout(new BorderLayout(6,6));
		  cb = c;
		  ds = new JLabel(d);
		  // Each row creates its own ToolKit only to read the font for the size label.
		  tk = new ToolKit();
		  ft = tk.getFont();
		  ds.setFont(ft);
		  add(cb,"Center");
		  add(ds,"East");		
		

	}
	
		// Overriding so that labels are also enabled/disabled.
	public void setEnabled(boolean value)
	{
		if (cb != null)
		{
			cb.setEnabled(value);
		}
		if (ds != null)
		{
			ds.setEnabled(value);
		}
	}
	/**
	 * Pads each row by 5 on the left and right and by 1 at the bottom.
	 */
	public Insets getInsets()
	{
		return new Insets(0,5,1,5);
	}
  }
  


}
