/*
 * Shows a scrollable list of checkboxes, one per node that NodeData.initialize() loads, and lets
 * the user tick any of them; the focused checkbox's node has its schema list shown, sorted, in the
 * description box. The constructor loads the message files and then builds the fixed layout with
 * initialize(). onTop fills the grid only while responseFileStatus is true, then clears it, so
 * returning to the page keeps the user's ticks until setResponseFileStatus(true) is called again.
 * onNext walks the checkboxes by index and collects the names and merged schema strings of the
 * ticked nodes for getSelectedProductList and getSchemaList. A node's checkbox index, its
 * choiceTable value and its nodeList index are the same number, and the handlers rely on this.
 */
package com.novell.application.install.schemaupdate;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *  A panel displaying the possible component choices and what
 *  schema changes will be performed for that component choice
 *
 */
public class ChoicePage extends PropertyPanel implements FocusListener, ActionListener

{

	private DescriptionPanel descriptionBox = null;
    private MultiLineLabel descriptionLabel = null;

    private ZipImage zipImage = null;
    private Image image;

	// Vector that holds the list objects
	Vector listObj = new Vector(8,3);

	/**
	 * Pixels scrolled per arrow click, applied to both scrollbars.
	 */
	private static final int SCROLL_INCREMENT = 28;
	/**
	 * Set only by setGridContents; until the grid is built it stays zero, so the loops in onNext
	 * and actionPerformed do nothing.
	 */
	int childCnt = 0;

	public JCheckBox[] choices;
	/**
	 * Maps a checkbox's text, the node name, to its index; with two equal names the later put
	 * overwrites, so both checkboxes look up the later node's schema.
	 */
	Hashtable choiceTable;
	JLabel title;
	String myName;
	MultiLineFocusLabel label;
	JScrollPane gridScroll;
	JPanel grid;

	FeButton selectAll;
	FeButton deselectAll;

	public int numChoices;

	ToolKit toolKit;
	PropertiesMsgFile msgFile;
	PropertiesMsgFile schemaMsg;

	// list of nodes that user sees
	Vector nodeList;
	Vector displayableNodeList;
	Vector schemaList;
	Vector productList;

	SchemaUpdateProduct productNode;
	Vector unchangeableProducts = null;

	/**
	 * While true, the next onTop rebuilds the grid from scratch and discards any ticks.
	 */
	private boolean responseFileStatus = true;

		//***************
	    //*Constructor*
	    //***************
	public ChoicePage(SchemaUpdateProduct productNode)
	{
		super("", "SchemaChoice.html", "choicePage");
		InstallLocale locale = new InstallLocale();
		schemaMsg   = new PropertiesMsgFile(locale, "SchemaUpdate", null);
		setTitle(schemaMsg.getMessage("SchemaUpdate.Title"));
		toolKit = ToolKit.getDefaultToolKit();
		msgFile = toolKit.getMsgFile();
        setHelpFile("SchemaChoice.html");

		this.productNode = productNode;
        // Must run after schemaMsg and msgFile are set, since initialize reads messages from both.
        initialize();
		// set the default value for response file when the page is
		// created for the first time.
	    responseFileStatus = true;
	}


	/*
	* on Top
	*/
	public void onTop(boolean Forward)
	{
		// Clears the previous description each time the page is shown, in either direction.
		descriptionLabel.setText("");
		if (responseFileStatus)
		{
			setGridContents();
			// response file is used only for creating the grid the first
			// time.  To avoid updating every time a page is brought to
			// top set the initial status to false, this will get
			// set again when the response file is parsed again.
			responseFileStatus = false;
		}
	}

	public void initialize()
	{
		label = new MultiLineFocusLabel(schemaMsg.getMessage("SchemaUpdate.Select"));
		label.setFont(font);


		zipImage = new ZipImage();

		image = zipImage.getImage("select.gif");
        // Falls back to loading the image by file name through the AWT toolkit when the zip lookup
        // returns null.
        if (image == null)
        {
            image = Toolkit.getDefaultToolkit().getImage("select.gif");
        }

		grid = new JPanel();
		gridScroll = new JScrollPane(grid);
		gridScroll.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		gridScroll.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);

		descriptionLabel = new MultiLineLabel();

		descriptionLabel.setFont(font);
        descriptionBox = new DescriptionPanel(schemaMsg.getMessage("SchemaConfirm.Configuration"), descriptionLabel);
        descriptionBox.setFont(font);

		selectAll = new FeButton(msgFile.getMessage("FeButton.SelectAll"));
		deselectAll = new FeButton(msgFile.getMessage("FeButton.DeselectAll"));

		selectAll.addActionListener(this);
		deselectAll.addActionListener(this);

		String constraints;
		// The wider button sets the column width: in the first case SelectAll sizes itself and
		// DeselectAll copies its left edge, in the second the reverse, and the description box
		// ends 15 pixels left of the wider one.
		String sall = selectAll.getText();
		String dall = deselectAll.getText();
		// find the string that is starting next to Description panel
		if (sall.length() > dall.length())
			constraints = "MessagePanel.top=form.top," +
                      "MessagePanel.bottom=form.top+20," +
					  "MessagePanel.left=form.left," +
					  "MessagePanel.right=form.right," +
                      "GridWrapper.top=MessagePanel.bottom," +
                      "GridWrapper.right=form.right," +
                      "GridWrapper.left=form.left," +
					  "GridWrapper.bottom=form.bottom-100," +
                      "DescriptionBox.top=GridWrapper.bottom+5," +
					  "DescriptionBox.right=SelectAll.left-15," +
					  "DescriptionBox.left=form.left," +
					  "DescriptionBox.bottom=form.bottom," +
					  "SelectAll.right=form.right," +
					  "SelectAll.top=DescriptionBox.top+5," +
					  "DeselectAll.right=SelectAll.right," +
					  "DeselectAll.left=SelectAll.left," +
					  "DeselectAll.top=SelectAll.bottom+5";

		else
			constraints = "MessagePanel.top=form.top," +
                      "MessagePanel.bottom=form.top+20," +
					  "MessagePanel.left=form.left," +
					  "MessagePanel.right=form.right," +
                      "GridWrapper.top=MessagePanel.bottom," +
                      "GridWrapper.right=form.right," +
                      "GridWrapper.left=form.left," +
					  "GridWrapper.bottom=form.bottom-100," +
                      "DescriptionBox.top=GridWrapper.bottom+5," +
					  "DescriptionBox.right=DeselectAll.left-15," +
					  "DescriptionBox.left=form.left," +
					  "DescriptionBox.bottom=form.bottom," +
					  "SelectAll.right=form.right," +
					  "SelectAll.left=DeselectAll.left," +
					  "SelectAll.top=DescriptionBox.top+5," +
					  "DeselectAll.right=SelectAll.right,"+
					  "DeselectAll.top=SelectAll.bottom+5";

		// The names passed to add below must match the component names used in the constraint
		// string.
		setLayout(new XmFormLayout(constraints));
		add("MessagePanel", label);
        add("GridWrapper", gridScroll);
		add("DescriptionBox", descriptionBox);
		add("SelectAll", selectAll);
		add("DeselectAll", deselectAll);

	}

	// when called  this method creates all the child nodes at this level
	// in the grid object

	public void setGridContents()
	{
		selectAll.setEnabled(true);
		deselectAll.setEnabled(true);

		// getChildCnt loads nodeList on its first call, so the grid reflects whatever
		// NodeData.initialize returned then.
		childCnt = getChildCnt();
	    numChoices = childCnt;

        // Removing old rows first keeps a rebuild from appending a second copy of every checkbox.
        grid.removeAll();
        listObj.removeAllElements();

		ButtonGroup radioChoices = new ButtonGroup();
		choices = new JCheckBox[childCnt];
		// create a hashtable of node names and position
		// where the nodes show up in the grid
		// this is needed for accessing nodes by name
		choiceTable = new Hashtable();

		// if number of choices is less than 8 then set the number
		// of cells in grid layout to 8, else set the number of cells to
		// total number of choices

		int choiceCount = 0;
		// With fewer than 8 nodes the grid still has 8 rows, so rows keep the same height; for
		// example 3 nodes fill 3 of 8 rows and leave 5 empty, while 12 nodes get 12 rows.
		if (numChoices < 8)
			this.grid.setLayout(new GridLayout(8, 1, 0, 0));
		else
			this.grid.setLayout(new GridLayout(childCnt, 1, 0, 0));

		for (int cnt = 0; cnt < childCnt; cnt++)
		{
			NodeData tData = getChild(cnt);
			String name = tData.getName();

			descriptionLabel.setText("");

			// The value stored is the loop index, which is also the nodeList index used later by
			// setDescriptionText.
			this.choiceTable.put(tData.getName(), new Integer(choiceCount));
			this.choices[choiceCount] = new JCheckBox(tData.getName(), false);
			String loclzdName = tData.getName();
			this.choices[choiceCount].getAccessibleContext().setAccessibleName(loclzdName);
			this.choices[choiceCount].addFocusListener(this);
			this.choices[choiceCount].addKeyListener(this);
			this.choices[choiceCount].setFont(font);

			ListObject listTemp = new ListObject(this, this.choices[choiceCount]);
			listObj.addElement(listTemp);
			this.grid.add(listTemp);

			choiceCount++;

		}
		// Invalidating then validating lays out the newly added checkboxes in the visible panel.
		this.invalidate();
		this.validate();
	}

	// *****************
	// * On Next *
	// *****************
	public boolean onNext()
	{
		String schemaFiles = "";
		Vector displayableProducts = new Vector(3, 3);
		NodeData nData;
		int i;

		// Checkbox i belongs to node i, so the selection is read by index rather than by name.
		for (i = 0; i < childCnt; i++)
		{
			nData = getChild(i);
			if (choices[i].isSelected())
			{
				String schemaStr = nData.getSchema();
				displayableProducts.addElement(nData.getName());
				// Each ticked node's schema string is merged into the running list with
				// Util.mergeLists before being split into a Vector below.
				schemaFiles = Util.mergeLists(schemaStr, schemaFiles);
			}
		}
	 	schemaList = Util.createList(schemaFiles);
		productList = displayableProducts;

		// Always returns true, so the wizard proceeds even when nothing is ticked and both lists
		// are empty.
		return true;
	}

	public void actionPerformed(ActionEvent event)
	{
		Object obj = event.getSource();
		int i = 0;

		if (obj == selectAll)
		{
			// Every table value is below childCnt, so the loop normally ticks all checkboxes;
			// setGridContents sets childCnt and numChoices to the same value, so both loops cover
			// the same range.
			while ((i < childCnt) && ((Integer)this.choiceTable.get(this.choices[i].getText())).intValue() < childCnt )
			{
				choices[i].setSelected(true);
				i++;
			}
			return;
		}
		else if (obj == deselectAll)
		{
			while ((i < numChoices && ((Integer)this.choiceTable.get(this.choices[i].getText())).intValue() < childCnt ))
			{
				choices[i++].setSelected(false);
			}
			return;
		}

	}

	public void keyPressed(KeyEvent k)
	{
		super.keyPressed(k);
	}

	// shows the schema list of the node behind the given checkbox
	private void setDescription(Object button)
	{
		if (button instanceof JCheckBox)
		{
       		Integer num = (Integer)choiceTable.get(((JCheckBox)button).getText());
       		// Ignores an index outside the current node count instead of describing a node that is
       		// not shown.
       		if ((num.intValue()) >= childCnt)
			{
				return;
			}
       		setDescriptionText(num);
			return;
		}
	}

	private void clearDescription()
	{
		descriptionLabel.setText("");
	}

	// FOCUSLISTENER
	public void focusGained(FocusEvent evt)
	{
		// Moving focus onto a checkbox, by mouse or keyboard, is what updates the description box.
		setDescription(evt.getSource());
	}

	public void focusLost(FocusEvent evt)
	{
	}

	/**
	 * Splits on tabs, newlines, spaces and commas, so "a=b, c=d" yields the two tokens "a=b" and
	 * "c=d"; empty tokens are never produced.
	 */
	private String[] parseConstraints(String constraints)
	{
		try
		{
			StringTokenizer st = new StringTokenizer(constraints, "\t\n ,");
			String[] subCompArray = new String[st.countTokens()];
			int count = 0;
			while (st.hasMoreTokens())
			{
				subCompArray[count] = new String(st.nextToken());
				count++;
			}
			return subCompArray;
		}
		catch (NoSuchElementException nsee)
		{
			nsee.printStackTrace();
			return null;
		}

	}

	/**
	 * Compares case-insensitively and removes only the first match; returns false for a null list
	 * or no match.
	 */
	private boolean removeChild(String name, Vector childList)
	{
		if (childList == null)
			return false;
		for (int cnt = 0; cnt < childList.size(); cnt++)
			{
				if (((String)childList.elementAt(cnt)).equalsIgnoreCase(name))
				{
					childList.removeElementAt(cnt);
					return true;
				}
			}
		return false;
	}

	//This method gets the child count
	public int getChildCnt()
	{

		// Loads the node list once; if initialize returns null, every later call retries it and
		// reports zero.
		if (nodeList == null)
	    {
			nodeList = NodeData.initialize();
		}
		if (nodeList == null)
			return 0;
		return nodeList.size();
	}

	//This method gets the i'th child node
	public NodeData getChild(int cIndex)
	{
		// An index past the end, or a missing list, gives an empty placeholder node instead of an
		// exception.
		if ((nodeList == null) || (cIndex >= nodeList.size()))
		{
			return new NodeData("", "");
		}
		else
		{
			NodeData nData = (NodeData)nodeList.elementAt(cIndex);
			return nData;
		}
	}

	// subclass of Panel to display the panels in the
	// grid
	static class ListObject extends JPanel
	{
		JCheckBox cb;

		private final ChoicePage page;


		public ListObject(ChoicePage page, JCheckBox cb)
		{


			this.page = page;
			this.cb = null;
			this.setLayout(new BorderLayout(6, 6));


			this.cb = cb;
			this.add(this.cb, BorderLayout.CENTER);
		}

		// enable or disable the checkbox of this node
		public void setEnabled(boolean enable)
		{
			// Enables or disables only the wrapped checkbox, leaving the panel itself as it is.
			if (cb != null)
			{
				cb.setEnabled(enable);
			}
		}

		// to provide a gap between the list items
		public Insets getInsets()
		{
			// Leaves 5 pixels on each side and 1 pixel below every row.
			return new Insets(0, 5, 1, 5);
		}
	}

	public Vector getSchemaList()
	{
		return schemaList;
	}

	public Vector getSelectedProductList()
	{
		return this.productList;
	}

	public void setResponseFileStatus(boolean responseFileStatus)
	{
		this.responseFileStatus = responseFileStatus;
	}

    /**
     * The argument is the node's index in nodeList, as stored in choiceTable.
     */
    private void setDescriptionText(int column)
    {
        NodeData compData = getChild(column);
        String schema = compData.getSchema();
        Vector sortedList = null;
        sortedList = Util.sortList(Util.createList(schema));
        String tmpStr = "";
        for (int i=0; i<(sortedList.size()); i++)
        {
           // Each schema entry is followed by a newline, so the label shows one entry per line.
           tmpStr = tmpStr + new String((String)sortedList.elementAt(i))+"\n";
        }
        descriptionLabel.setText(tmpStr);
    }

}
