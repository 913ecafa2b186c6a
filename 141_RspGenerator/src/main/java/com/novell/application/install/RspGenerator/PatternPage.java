/*
 * Shows the nodes loaded under "Patterns" as a single-choice list of radio buttons, with a
 * description box showing the text of whichever button has focus, and records the chosen pattern
 * in the generator's response file. The first call to onTop builds the list through
 * setGridContents and then preselects from the temporary response file, so the choices array
 * always exists before readResponseFile touches it. The node list is loaded lazily by
 * getDisplayableChildCnt and cached in nodeList and displayableNodeList. onNext and
 * writeResponseFile both pass the selected node to Generator.showChoicePage, flagging it as
 * primary only for the "CustomNetWare" ID.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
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

public class PatternPage 
	extends PropertyPanel 
	implements FocusListener, ItemListener 
{
// -----------------------------------------------------------------------------
// instance variables

	public int numChoices;
	/**
	 * One button per displayable node, indexed the same way as getDisplayableChild, so choices[i]
	 * always belongs to node i.
	 */
	public JRadioButton[] choices;
    /**
     * Keyed by node name, which is also the button text, so a duplicate name keeps only the last
     * index.
     */
    Hashtable choiceTable;                  // <String, Integer> pairs

	JLabel title;
    MultiLineFocusLabel label;
    JScrollPane gridScroll;
    JPanel grid;
    PropertiesMsgFile mf;
    
   	private DescriptionPanel descriptionBox = null;
   	private MultiLineLabel descriptionLabel= null;
	private static final int SCROLL_INCREMENT = 28;
	
    Vector listObj = new Vector(8, 3);
    int childCnt = 0;
    ToolKit tk;
	Vector nodeList;
	Vector displayableNodeList;
	Generator rspGen;
	/**
	 * While true, the next onTop rebuilds the list and reloads the saved selection; it is cleared
	 * after that load and set again only through setResponseFileStatus.
	 */
	private boolean responseFileStatus = true;
	
// -----------------------------------------------------------------------------
	public PatternPage(Generator rspGen)
	{
		super("", "Pattern.html", "patternPage");
	    tk = ToolKit.getDefaultToolKit();
    	mf = tk.getMsgFile();
    	this.rspGen = rspGen;
    	setTitle(mf.getMessage("PatternPanel.Title"));
        // Only the fixed widgets are built here; the grid stays empty until onTop fills it.
        initialize();
   }

// -----------------------------------------------------------------------------
   public void initialize() 
   {
		responseFileStatus = true;
   		
		label = new MultiLineFocusLabel(mf.getMessage("PatternPanel.SelectLabel"));
        label.setFont(font);
        
        grid = new JPanel();
        gridScroll = new JScrollPane(grid);
        gridScroll.getVerticalScrollBar().setUnitIncrement(
        	SCROLL_INCREMENT);
        gridScroll.getHorizontalScrollBar().setUnitIncrement(
        	SCROLL_INCREMENT);
        	
    	descriptionLabel= new MultiLineLabel();
        descriptionLabel.setFont(font);
        descriptionBox = new DescriptionPanel(mf.getMessage("Column.Description"),
            descriptionLabel );
        descriptionBox.setFont(font);
        // Stacks a message strip 20 high at the top, the scrolling grid down to 100 above the form
        // bottom, and the description box in the remaining space after a 5 gap.
        setLayout(new XmFormLayout(
        	"MessagePanel.top=form.top,"
            +"MessagePanel.bottom=form.top+20,"
            +"MessagePanel.left=form.left,"
            +"MessagePanel.right=form.right,"

            +"GridWrapper.top=MessagePanel.bottom,"
            +"GridWrapper.right=form.right,"
            +"GridWrapper.left=form.left,"
            +"GridWrapper.bottom=form.bottom-100,"
            
            +"DescriptionBox.top=GridWrapper.bottom+5,"
            +"DescriptionBox.right=form.right,"
            +"DescriptionBox.left=form.left,"
            +"DescriptionBox.bottom=form.bottom"
        ));
        add( "MessagePanel", label );
        add( "GridWrapper", gridScroll );
        add( "DescriptionBox", descriptionBox );
   }
    

// -----------------------------------------------------------------------------
	public void setGridContents() 
    {
        // The first call also loads and caches the node list.
        childCnt = getDisplayableChildCnt();;
        numChoices = childCnt;
        
        grid.removeAll();
        ButtonGroup g = new ButtonGroup();
        choices = new JRadioButton[numChoices];
        choiceTable = new Hashtable();
        // Fewer than nine choices still get a nine-row grid, so a short list keeps its row height
        // instead of stretching to fill the panel.
        if(numChoices < 9)
        	grid.setLayout(new GridLayout(9, 0));
        else 
        	grid.setLayout(new GridLayout(numChoices, 0, 0, 0));

        int row = 0;
        for(int ii = 0; ii < childCnt; ii++) 
        {
            boolean state = false;
            NodeData node = getDisplayableChild(ii);
            String type = node.getName();
            this.descriptionLabel.setText("");
            choiceTable.put(node.getName(), new Integer(ii));
            choices[ii] = new JRadioButton(node.getName(), state);
            g.add(choices[ii]);

            String descr = node.getName() + "  " + node.getDescription();
            choices[ii].getAccessibleContext().setAccessibleName(descr);
	    	choices[ii].addFocusListener(this);
	    	choices[ii].addKeyListener(this);
            choices[ii].addItemListener(this);
            choices[ii].setFont(font);

            JLabel l = null;

            ListObject obj;
            // For this node name a label with the same text is placed in the grid in place of the
            // radio button, though the button is still kept in the group and in choices.
            if(type.equalsIgnoreCase("Pre-Configured servers")) 
                {
                   
                l = new JLabel(choices[ii].getText());
                l.addFocusListener(this);
                obj = new ListObject(this, choices[ii], l);
                }
            else
                obj = new ListObject(this, choices[ii], null);

            listObj.addElement(obj);
            grid.add(obj);
            
        }

		// pad the grid with empty rows
		for(int jj = childCnt; jj < 7; jj++)
		{
			// Adds blank entries until the grid holds seven; with 3 choices this adds 4, and with
			// 7 or more it adds none.
			ListObject obj = new ListObject(this, null, null);
			listObj.addElement(obj);
            grid.add(obj);
		}
			
		invalidate();
            		validate();
    }

// -----------------------------------------------------------------------------

	public void onTop(boolean flag)
	{
		// Once the list is built, later visits keep whatever the user last selected.
		if (responseFileStatus == false )
			return;

		setGridContents();
		// Must come after setGridContents, because it selects entries in the choices array built
		// there.
		readResponseFile();
		responseFileStatus = false;
	}
// -----------------------------------------------------------------------------

	public boolean onNext()
	{
		boolean success = true;

		// The ButtonGroup allows at most one selected button, so showChoicePage is called at most
		// once.
		for(int ii = 0; ii < childCnt; ii++) {
		    if(choices[ii].isSelected())
		    {
			NodeData n = getDisplayableChild(ii);
			boolean primary = false;

			// The match is on the node ID, compared without case, not on the displayed name.
			if(n.getID().equalsIgnoreCase("CustomNetWare"))
			{
				primary = true;
			}
			rspGen.showChoicePage(primary);
		    }
		}
		return success;
	}
// -----------------------------------------------------------------------------

    public void itemStateChanged( ItemEvent e ) 
    {
    	Object source = e.getSource();
        if(source instanceof JCheckBox) 
        {
            Integer idx;

            idx = (Integer)choiceTable.get(((JCheckBox)source).getText());
            boolean state = ((JCheckBox)source).isSelected();
    	    ((JCheckBox)source).setSelected(!state);
        
    }
}
	

// -----------------------------------------------------------------------------

	public void keyPressed(KeyEvent e) 
	{
		super.keyPressed(e);
	}
	
// -----------------------------------------------------------------------------
	
	private void setDescription( Object source ) 
	{
		if (source instanceof JRadioButton) 
		{
			Integer idx;
			idx = (Integer)choiceTable.get(
				((JRadioButton)source).getText());
			// Looks up the focused button's index by its text and shows that node's description
			// only when the index is in range.
			if(idx.intValue() < childCnt)
			{
				setDescriptionText(idx);
			}	
			else
				return;
		}
	}
	
	/**
	 * Takes the node from the displayable list, so an out-of-range index yields the empty
	 * placeholder node and blank text.
	 */
	private void setDescriptionText( int idx )
	{
			NodeData node = getDisplayableChild(idx);
			descriptionLabel.setText(node.getDescription()
				+ "\n");			
	}
	
	private void clearDescription()
	{
		descriptionLabel.setText("");			
	}
	
// -----------------------------------------------------------------------------

	public void focusGained( FocusEvent e ) 
	{
		setDescription( e.getSource() );
	}

// -----------------------------------------------------------------------------

    public void focusLost( FocusEvent e ) 
    {}

// -----------------------------------------------------------------------------

	private String[] parseConstraints(String con)
	{
		try
		{
			// Splits on tabs, newlines, spaces and commas, so "a, b c" gives three tokens; the
			// array is sized from countTokens before reading.
			StringTokenizer st = new StringTokenizer(con, "\t\n ,");
			String[] note = new String[st.countTokens()] ;

			int idx = 0;

			while(st.hasMoreTokens()){
				note[idx] = new String(st.nextToken());
				idx++;
			}

			return note;
		}
		catch ( NoSuchElementException e )
		{
			e.printStackTrace();
			return null;
		}		
	}	
	
	public int getDisplayableChildCnt()
	{
		// NodeData.initialize is called only while nodeList is still null, so a load that returns
		// null is retried on the next call and the count is 0 meanwhile.
		if(nodeList == null)
		{
			nodeList = NodeData.initialize("Patterns");
			if(nodeList == null)
				return 0;
		}
		
		if(displayableNodeList == null)
		{
			displayableNodeList = new Vector(5, 2);
			// Every loaded node is copied with no filtering, so both lists hold the same nodes in
			// the same order.
			for(int ii = 0; ii < nodeList.size(); ii++) 
      			{
	    			displayableNodeList.addElement((NodeData)nodeList.elementAt(ii));	
			}
		}
		
		if(displayableNodeList == null)
			return 0;
		
		return displayableNodeList.size();
	} 
	
	public NodeData getDisplayableChild(int ii)
	{
		if(displayableNodeList != null )
			if(ii < displayableNodeList.size()) 
				return  (NodeData)displayableNodeList.elementAt(ii);
	
		// Returning an empty node instead of null lets callers read its ID, name or description
		// without a null check.
		return new NodeData("","","","","","");	
	}	

	public NodeData getChild(int ii)
	{
		if(nodeList != null)
			if( ii < nodeList.size() ) 
				return (NodeData)nodeList.elementAt(ii);
	
		return new NodeData("","","","","","");	
	}
		
// -----------------------------------------------------------------------------
	
	boolean writeResponseFile()
	{
		ResponseFile rf = rspGen.getResponseFile();
		
		// False is returned only when there is no response file; an undisplayed page writes
		// nothing and still reports true.
		if(rf == null) return false;
		
		if(!isDisplayed() ) return true;		
		
		for(int ii = 0; ii < childCnt; ii++) 
      	{
	    	if(choices[ii].isSelected())
	    	{
			NodeData n = getDisplayableChild(ii);
	  
	  		// Stores the selected pattern by its ID, the same key that readResponseFile matches
	  		// when restoring it.
	  		if( rf != null) rf.putString("Selected Nodes", "Patterns", n.getID());
			boolean primary = false;

			if(n.getID().equalsIgnoreCase("CustomNetWare"))
			{
		    		primary = true;
			}

			rspGen.showChoicePage(primary);
	    			
	    		if (primary == false)
			{
					// For a non-primary pattern, Products becomes the stored "Pattern Products"
					// list merged with the node's own list through Util.mergeLists.
					rf.putString("Selected Nodes", "Products", Util.mergeLists(rf.getString("Selected Nodes", "Pattern Products") , n.getList()));
			}
	    }	
		}
		
		return true;
}
	
// -----------------------------------------------------------------------------

	private void readResponseFile()
	{
			String obj = null;
			boolean status = false;
			
			// Restores from the temporary response file, not from the one writeResponseFile fills.
			ResponseFile rf = rspGen.getTempResponseFile();
			
			if( rf != null )
			{
					obj = rf.getString("Selected Nodes", "Patterns");
					if(obj != null)
					{
						// Walks the nodes and selects the first whose ID matches the stored value
						// without regard to case, stopping at that match.
						childCnt = getDisplayableChildCnt();	
				
						for( int ii = 0; ii < childCnt; ii++ )
						{
		    				NodeData node = getDisplayableChild( ii );		    				
		    				if( node.getID().equalsIgnoreCase(obj) )
	    					{
	    						choices[ii].setSelected(true);
		    					status = true;
		    					break;
	    					}
						}
					}

			}
			
			// With no stored pattern, or one that matches no node, the first choice is selected so
			// the page never opens with nothing chosen.
			if(status == false && choices.length > 0)
				choices[0].setSelected(true);			
	}

// =============================================================================
// Utility class

	static class ListObject extends JPanel 
	{
    	/**
    	 * Null for padding rows, so setEnabled has nothing to forward to.
    	 */
    	JToggleButton cb;
    	FeButton button;
		private final PatternPage patternPage;
  
    	public ListObject(PatternPage patternPage ,JToggleButton c, JLabel b) 
		{
      		this.patternPage = patternPage;
      		cb = null;
      		this.setLayout( new BorderLayout(0, 0));
			// A null button gives an empty panel that only fills a grid row.
			if( c == null) return;
			cb = c;
			if ( b == null)
			{
      		this.add(cb, BorderLayout.SOUTH);
			}
			else
      		this.add(b, BorderLayout.SOUTH);
    	}

    		public void setEnabled(boolean state) 
		{
      		if (cb != null) cb.setEnabled(state);
    		}

		public Insets getInsets() 
		{
      		// Adds 5 on the left and right and 1 at the bottom around the row's content.
      		return new Insets(0, 5, 1, 5);
    		}
  	}

	public void setResponseFileStatus(boolean responseFileStatus) 
	{
		// Passing true makes the next onTop rebuild the list and reload the stored selection.
		this.responseFileStatus=responseFileStatus;
	}
// =============================================================================
}
