/*
 * Lists products from the "Products" node data as checkboxes, each with a disk-space label, in a
 * scrolling grid, leaving out a set of non-changeable products. It shows a product's description
 * when its checkbox gains focus, and offers select-all and deselect-all buttons. onTop rebuilds
 * the page only while responseFileStatus is set: readResponseFileBefore loads the non-changeable
 * list and resets the displayable list, setGridContents creates the checkboxes, and
 * readResponseFileAfter ticks them from the temp response file. Checkbox i in choices always
 * belongs to displayable child i. onNext runs the dependency check, which may prompt the user, and
 * writeResponseFile removes unticked products from the initial product list and stores the result.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ChoicePage extends PropertyPanel implements FocusListener, ActionListener
{
    /**
     * One checkbox per displayable product, index-aligned with displayableNodeList; the array is
     * replaced on every setGridContents call.
     */
    public JCheckBox[] choices;
    /**
     * Maps both a product name and its checkbox to the same index; setDescription looks up by
     * checkbox, while actionPerformed looks up by checkbox text.
     */
    Hashtable choiceTable;
    JLabel title;
    String myName;
    MultiLineFocusLabel label;
    JScrollPane gridScroll;
    JPanel grid;
    FeButton selectAll;
    FeButton deselectAll;
    PropertiesMsgFile mf;
    PropertiesMsgFile tmf;
    private DescriptionPanel descriptionBox = null;
    private MultiLineLabel descriptionLabel = null;
    private ZipImage zipimg = null;
    private Image image;
    /**
     * Pixels scrolled per unit step, applied to both scroll bars.
     */
    private static final int SCROLL_INCREMENT = 28;

    Vector listObj = new Vector(8, 3);

    /**
     * Count of displayable products, refreshed by setGridContents and readResponseFileAfter; the
     * loops in other methods use it to bound their access to choices.
     */
    int childCnt = 0;
    public int numChoices;
    ToolKit tk = null;
    /**
     * Loaded once, lazily, by getDisplayableChildCnt; displayableNodeList is this list minus
     * unchangeableProducts and is rebuilt whenever it has been nulled.
     */
    Vector nodeList;
    Vector displayableNodeList;
    Generator rspGen = null;
    /**
     * Product IDs hidden from the grid and skipped by the dependency check; set by
     * readResponseFileBefore.
     */
    Vector unchangeableProducts = null;
    /**
     * Gates the rebuild in onTop; it is true after construction so the first showing builds the
     * grid, and setResponseFileStatus can set it again.
     */
    private boolean responseFileStatus = true;

    public ChoicePage(Generator rspGen)
    {
        super("", "choice.html", "choicePage");

        tk = ToolKit.getDefaultToolKit();
        tmf = tk.getMsgFile();
        // mf supplies this page's own messages, used for the dependency prompt, while tmf is the
        // toolkit's shared message file.
        mf = new PropertiesMsgFile("Generator");

        setTitle(tk.getChoiceScreenTitle());
        setHelpFile(tk.getChoiceScreenHelp());

        this.rspGen = rspGen;
        // Must run after tk and tmf are set, because initialize reads its labels from tmf.
        initialize();

        responseFileStatus = true;
    }

    /**
     * The state argument is ignored. Order matters: readResponseFileBefore must reset
     * displayableNodeList and unchangeableProducts before setGridContents counts children, and
     * readResponseFileAfter needs the checkboxes that setGridContents creates.
     */
    public void onTop(boolean state)
    {
        /*************************************
        // The value of responseFileStatus is true everytime
        // a new response file is loaded  or it is status of the
        // old response file  loaded.
        **************************************/
        if (responseFileStatus)
        {
            readResponseFileBefore();

            // get the choices data
            setGridContents();

            // select the choices based on the response file
            readResponseFileAfter();

            // Clearing the flag stops later visits from rebuilding the grid and overwriting the
            // user's ticks.
            responseFileStatus = false;
        }
    }

    public void initialize()
    {
        label = new MultiLineFocusLabel(tmf.getMessage("ChoicePanel.SelectLabel"));
        label.setFont(super.font);

        // use ZipImage class to get the input stream
        zipimg = new ZipImage();
        image = zipimg.getImage("select.gif");
        if (image == null)
        {
            // When the zip lookup gives null, the image is loaded by file name through the AWT
            // toolkit instead.
            image = Toolkit.getDefaultToolkit().getImage("select.gif");
        }

        grid = new JPanel();
        gridScroll = new JScrollPane(grid);

        // Without a larger unit increment, each scroll-arrow click would move only a few pixels
        // through rows of checkboxes.
        gridScroll.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
        gridScroll.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);

        descriptionLabel = new MultiLineLabel();
        descriptionLabel.setFont(super.font);
        descriptionBox = new DescriptionPanel(tmf.getMessage("Column.Description"), descriptionLabel);
        descriptionBox.setFont(super.font);

        selectAll = new FeButton(tmf.getMessage("FeButton.SelectAll"));
        deselectAll = new FeButton(tmf.getMessage("FeButton.DeselectAll"));

        selectAll.addActionListener(this);
        deselectAll.addActionListener(this);

        String selectAllText = selectAll.getText();
        String deselectAllText = deselectAll.getText();
        // lay out the buttons based on whichever label is wider
        String constraints;
        // The wider button sets the column. If the Select All text is longer, Deselect All copies
        // SelectAll's left and right edges; otherwise SelectAll copies DeselectAll's left edge.
        // The description box ends 15 pixels left of that column, and the grid stops 100 pixels
        // above the bottom to leave room for the box and buttons.
        if (selectAllText.length() > deselectAllText.length()) {
			constraints = "MessagePanel.top=form.top,MessagePanel.bottom=form.top+20,MessagePanel.left=form.left,MessagePanel.right=form.right,"
					+ "GridWrapper.top=MessagePanel.bottom,GridWrapper.right=form.right,GridWrapper.left=form.left,GridWrapper.bottom=form.bottom-100,"
					+ "DescriptionBox.top=GridWrapper.bottom+5,DescriptionBox.right=SelectAll.left-15,DescriptionBox.left=form.left,DescriptionBox.bottom=form.bottom,"
					+ "SelectAll.right=form.right,SelectAll.top=DescriptionBox.top+5,"
					+ "DeselectAll.right=SelectAll.right,DeselectAll.left=SelectAll.left,DeselectAll.top=SelectAll.bottom+5";
		} else {
			constraints = "MessagePanel.top=form.top,MessagePanel.bottom=form.top+20,MessagePanel.left=form.left,MessagePanel.right=form.right,"
					+ "GridWrapper.top=MessagePanel.bottom,GridWrapper.right=form.right,GridWrapper.left=form.left,GridWrapper.bottom=form.bottom-100,"
					+ "DescriptionBox.top=GridWrapper.bottom+5,DescriptionBox.right=DeselectAll.left-15,DescriptionBox.left=form.left,DescriptionBox.bottom=form.bottom,"
					+ "SelectAll.right=form.right,SelectAll.left=DeselectAll.left,SelectAll.top=DescriptionBox.top+5,"
					+ "DeselectAll.right=SelectAll.right,DeselectAll.top=SelectAll.bottom+5";
		}
        // The names passed to add below must match the component names used in the constraint
        // string.
        setLayout(new XmFormLayout(constraints));
        add("MessagePanel", label);
        add("GridWrapper", gridScroll);
        add("DescriptionBox", descriptionBox);
        add("SelectAll", selectAll);
        add("DeselectAll", deselectAll);
    }

    public void setGridContents()
    {
        selectAll.setEnabled(true);
        deselectAll.setEnabled(true);

        childCnt = getDisplayableChildCnt();
        numChoices = childCnt;

        ButtonGroup gp;
        ListObject obj;

        // Rows from any earlier build are dropped before new checkboxes are added.
        grid.removeAll();

        gp = new ButtonGroup();
        choices = new JCheckBox[childCnt];
        choiceTable = new Hashtable();
        NodeData child;

        // With fewer than 8 products the grid keeps 8 rows, so rows keep their height instead of
        // stretching; for example, 3 products fill the first 3 of 8 slots, while 12 products give
        // 12 rows.
        if (numChoices < 8)
        {
            grid.setLayout(new GridLayout(8, 1, 0, 0));
        }
        else
        {
            grid.setLayout(new GridLayout(childCnt, 1, 0, 0));
        }

        // Within this loop choiceIndex always equals index, so checkbox i matches displayable
        // child i.
        int choiceIndex = 0;

        for (int index = 0; index < childCnt; index++)
        {
			child = getDisplayableChild(index);

			child.getName();

			descriptionLabel.setText("");
			// If two products share a name, the later one's index replaces the earlier one under
			// the name key; checkbox keys stay distinct.
			choiceTable.put(child.getName(), new Integer(choiceIndex));
			String diskSpaceStr = child.getCumulativeDiskSpace();

			choices[choiceIndex] = new JCheckBox(child.getName(), false);
			choiceTable.put(choices[choiceIndex], new Integer(choiceIndex));
			// The accessible name joins name, disk space and description, so a screen reader
			// announces the whole row.
			String acessibleName = child.getName() + "  " + diskSpaceStr + "  " + child.getDescription();
			choices[choiceIndex].getAccessibleContext().setAccessibleName(acessibleName);
			choices[choiceIndex].addFocusListener(this);
			// This page receives each checkbox's key events; keyPressed passes them on to
			// PropertyPanel.
			choices[choiceIndex].addKeyListener(this);
			choices[choiceIndex].setFont(super.font);

			obj = new ListObject(this, choices[choiceIndex], diskSpaceStr);
			listObj.addElement(obj);
			grid.add(obj);
			choiceIndex++;
        }

        // Forces a new layout after the grid's children were replaced.
        invalidate();
        validate();
    }

    public boolean onNext()
    {
        // Returns false as soon as the user declines a missing dependency, otherwise true.
        return checkDependencies();
    }

    /*******************************************
     * METHOD:     actionPerformed
     ********************************************/
    /**
     *	Take action based on the button clicked.
     */
    public void actionPerformed(ActionEvent ev)
    {
        Object obj = ev.getSource();
        if (obj == selectAll)
        {
            for (int j = 0; j < childCnt; j++)
            {
				// Every index stored in choiceTable is below childCnt, so in practice each
				// checkbox is ticked; the break only triggers if a looked-up index reaches
				// childCnt.
				if (((Integer)choiceTable.get(choices[j].getText())).intValue() < childCnt)
				{
					choices[j].setSelected(true);
				}
				else
					break;
			}
            return;
        }
        if (obj == deselectAll)
        {
            // numChoices was set equal to childCnt in setGridContents, so this loop covers the
            // same checkboxes as Select All.
            for (int j = 0; j < numChoices; j++)
            {
				if (((Integer)choiceTable.get(choices[j].getText())).intValue() < childCnt)
				{
					choices[j].setSelected(false);
				}
				else
					break;
            }
            return;
        }
    }

    public void keyPressed(KeyEvent evt)
    {
        super.keyPressed(evt);
    }

    /**
     * Sources other than checkboxes are ignored, and an index at or beyond childCnt leaves the
     * current description unchanged.
     */
    private void setDescription(Object area)
    {
        if (area instanceof JCheckBox)
        {
            Integer i = (Integer)choiceTable.get(area);
            if (i.intValue() >= childCnt)
            {
                return;
            }
            setDescriptionText(i);
        }
    }

    private void setDescriptionText(int id)
    {
        NodeData child = getDisplayableChild(id);
        // A trailing newline is appended after the description.
        descriptionLabel.setText(child.getDescription() + "\n");
    }

    private void clearDescription()
    {
        descriptionLabel.setText("");
    }

    public void focusGained(FocusEvent e)
    {
    	// GUI menu uses this method to display description when
		//   component gains focus
        setDescription(e.getSource());
    }

    public void focusLost(FocusEvent e)
    {
    }

    /**
     * Splits on tabs, newlines, spaces and commas; for example "a=b, c=d" gives ["a=b", "c=d"].
     */
    private String[] parseConstraints(String constraints)
    {

        try
        {
            StringTokenizer st = new StringTokenizer(constraints, "\t\n ,");
            String[] str = new String[st.countTokens()];
            int i = 0;
            while (st.hasMoreTokens())
            {
                str[i] = new String(st.nextToken());
                i++;
            }
            return str;
        }
        catch (NoSuchElementException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private void readResponseFileBefore()
    {
        // If response file is loaded, we only read non-human interface information ,
        // if there is no specific information in the response file , it need add
        // the default values in it.
        ResponseFile rf = rspGen.getResponseFile();
        // Both are reset so the displayable list is rebuilt from the newly read non-changeable set
        // on the next count.
        unchangeableProducts = null;
        displayableNodeList = null;
        if (rf != null)
        {
            String productListStr = rf.getString("Selected Nodes", "Non-Changeable Products");
            if (productListStr != null)
            {
                unchangeableProducts = Util.createList(productListStr);
            }
        }
        // If there is no response file, or it lacks the key, the built-in default list is used
        // and, when a file exists, written back into it.
        if (unchangeableProducts == null)
        {
            // add default non-changable products in the response file
            // as neeeded.
            String productListStr = "Script,Imonitor,Portal,ConsoleOneProducts"
                                    + ",6pkLdap,SMS,Novell Certificate Server,NWNMAS,Apache2 Admin Server,Native File Services"
                                    + ",Tomcat4,NWEMBOX,PHP,Perl,NSN,Beans,NSBS2Copy,NSBS2Extra";
            if (rf != null)
            {
                rf.putString("Selected Nodes", "Non-Changeable Products", productListStr);
            }
            unchangeableProducts = Util.createList(productListStr);
        }
    }

    /**
     * With no temp file or no Products entry, every checkbox stays unticked as setGridContents
     * created it.
     */
    private void readResponseFileAfter()
    {
        // The product selections are read from the temp response file.
        ResponseFile trf = rspGen.getTempResponseFile();

        if (trf != null)
        {
            String productListStr = trf.getString("Selected Nodes", "Products");

            if (productListStr != null)
            {
                Vector productList = Util.createList(productListStr);

                // Nothing resets displayableNodeList between setGridContents and here, so the
                // recount matches the length of choices.
                childCnt = getDisplayableChildCnt();

                NodeData child;
                int choiceIndex = 0;

                for (int index = 0; index < childCnt; index++)
                {
					child = getDisplayableChild(index);

					// Each box is set explicitly, either ticked or unticked, so leftover ticks
					// never survive a reload.
					if (NodeData.matchChild(child.getID(), productList))
					{
						choices[choiceIndex].setSelected(true);
					}
					else
					{
						choices[choiceIndex].setSelected(false);
					}
					choiceIndex++;
            	}
			}
        }
    }

    boolean writeResponseFile() // write checked product list into the response file
    {
        // Returns true whenever a response file exists, even when the panel was never shown and
        // nothing is written; it returns false only without a file.
        ResponseFile rf = rspGen.getResponseFile();

        if (rf != null)
        {
            boolean panelAlreadyDisplayed = super.isDisplayed();

            if (panelAlreadyDisplayed)
            {
                // Starts from the initial product list rather than the checkboxes, so hidden
                // non-changeable products are kept and only unticked displayable ones are removed;
                // for example, initial "A,B,C" with B displayed and unticked gives "A,C".
                String productListStr = NodeData.getInitProdList();

                // in case the products were being deleted by being de-selected
                if (productListStr != null)
                {
                    Vector productList = Util.createList(productListStr);
                    NodeData child;
				    for (int index = 0; index < childCnt; index++)
				    {
                        child = getDisplayableChild(index);

                        if (!choices[index].isSelected())
                        {
                            NodeData.removeChild(child.getID(), productList);
					    }
				    }

                    // reassembly the productList name
                    rf.putString("Selected Nodes", "Products", NodeData.convertListToString(productList));
                }
            }

            return true;
        }
        return false;
    }

    // Verify that all of the dependent products have been selected
    boolean checkDependencies()
    {
        String dependenciesStr;
        Vector dependenciesList;
        NodeData child;
        for (int i = 0; i < childCnt; i++)
        {
			child = getDisplayableChild(i);

            if (choices[i].isSelected())
            {
				dependenciesStr = child.getDependencies();
				dependenciesList = null;
				// A null or empty dependency string means the product has nothing to check.
				if ((dependenciesStr == null) || (dependenciesStr.equals("")))
				{
					// no dependencies to check
				}
				else
				{
					dependenciesList = Util.createList(dependenciesStr);
					for (int deps = 0; deps < dependenciesList.size(); deps++)
					{
						if (NodeData.matchChild((String)dependenciesList.elementAt(deps), unchangeableProducts))
						{
							// non-changeable products are not checked
						}
						else
						{
							if (!isEntryOK((String)dependenciesList.elementAt(deps), child))
							{
								return false;
							}
						}
					}
            }
        }
    }
        return true;
    }

    /**
     * Returns true when the dependency prodID is acceptable for product: it is selected, absent
     * from the displayable list, or accepted by the user at the prompt.
     */
    boolean isEntryOK(String prodID, NodeData product)
    {
        NodeData child = null;
        boolean dependencyOK = false;
        int i = 0;
        // Case-insensitive linear search by ID; if the loop ends with i equal to childCnt, the
        // dependency was not among the displayable products.
        while (i < childCnt)
        {
            child = getDisplayableChild(i);

            if (child.getID().equalsIgnoreCase(prodID))
            {
                if (choices[i].isSelected())
                {
                    dependencyOK = true;
				}
				break;
            }
            i++;
        }
        if (!dependencyOK)
        {
            // Here the dependency was found but is unticked, so the user is asked, with the
            // dependent product's name and the dependency's name as message arguments.
            if (i < childCnt)
            {
                JFrame frame = tk.getCurrentFrame();
                int rval;

                Object[] args = { product.getName(), child.getName() };
                MessageBox myMessageBox = new MessageBox(frame, mf.getMessage("ChoicePage.ProductNotSelectedTitle"), // title
                    mf.getMessage("ChoicePage.ProductNotSelected", args), // message
                    6, // type
                    1); // default
                rval = myMessageBox.display();
                myMessageBox.dispose();
                // A reply of 4 accepts the missing dependency; 3 or any other reply leaves it
                // rejected.
                if (rval == 4)
                {
                    dependencyOK = true;
                }
                else if (rval == 3)
                {
                    dependencyOK = false;
                }
            }
            else
            {
                // it is OK if the dependency is not among the
                // displayable products
                dependencyOK = true;
            }
        }

        return (dependencyOK);
    }


    public int getDisplayableChildCnt()
    {
        if (nodeList == null)
        {
            // If initialization gives null the count is 0, and the load is tried again on the next
            // call.
            nodeList = NodeData.initialize("Products");
            if (nodeList == null)
            {
                return 0;
            }
        }

        // The displayable list is built once and kept until readResponseFileBefore clears it
        // after reloading unchangeableProducts.
        if (displayableNodeList == null)
        {
            // Built once from nodeList and kept until readResponseFileBefore nulls it.
            displayableNodeList = new Vector(5, 2);
            NodeData child;
            for (int i = 0; i < nodeList.size(); i++)
            {
                child = (NodeData)nodeList.elementAt(i);

                // skip the non-changeable products
                if (!NodeData.matchChild(child.getID(), unchangeableProducts))
                {
                    displayableNodeList.addElement(child);
                }
            }
        }

        if (displayableNodeList == null)
        {
            return 0;
        }

        return displayableNodeList.size();
    }

    public NodeData getDisplayableChild(int index)
    {
        // An out-of-range index gives a new NodeData with empty fields instead of an exception, so
        // callers read empty names and descriptions.
        if (displayableNodeList != null && index < displayableNodeList.size())
        {
            return (NodeData)displayableNodeList.elementAt(index);
        }

        return new NodeData("", "", "", "", "", "");
    }

    public NodeData getChild(int index)
    {
        // Works like getDisplayableChild but over the full list, including non-changeable
        // products; it never loads nodeList itself.
        if (nodeList != null && index < nodeList.size())
        {
            return (NodeData)nodeList.elementAt(index);
        }

        return new NodeData("", "", "", "", "", "");
    }

    /**
     * One grid row: the checkbox fills the centre and the disk-space label sits on the right, 6
     * pixels apart.
     */
    static class ListObject extends JPanel
    {
        JCheckBox cb = null;
        JLabel ds = null;

        public ListObject(ChoicePage chc, JCheckBox checkbox, String diskspace)
        {
            setLayout(new BorderLayout(6, 6));
            cb = checkbox;
            ds = new JLabel(diskspace);
            ds.setFont(ToolKit.getDefaultToolKit().getFont());

            add(cb, BorderLayout.CENTER);
            add(ds, BorderLayout.EAST);
        }

        /**
         * Enables or disables both the checkbox and its label, so the row greys out as one.
         */
        public void setEnabled(boolean b)
        {
            if (cb != null)
                cb.setEnabled(b);
            if (ds != null)
                ds.setEnabled(b);
        }

        public Insets getInsets()
        {
            // Adds 5 pixels of padding left and right and 1 pixel at the bottom.
            return new Insets(0, 5, 1, 5);
        }
    }

    /**
     * Setting true makes the next onTop rebuild the grid and reload the selections from the
     * response files.
     */
    public void setResponseFileStatus(boolean b)
    {
        responseFileStatus = b;
    }

}
