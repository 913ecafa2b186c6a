/*
 * Install wizard panel that lists the discovered methods as check boxes and records which ones the
 * user selects. The constructor asks SASLConfigFilesInfo for the methods under the given
 * directory. It then builds the scrollable grid, a description area, and Select All and Clear All
 * buttons, and lays them out by constraints taken from the nmasiUI message file. Hovering over or
 * focusing a check box shows that method's description; the check box label is mapped back to its
 * index through choiceTable. onNext turns the checked boxes into methodsSelected, an array of
 * configuration directory names that getMethodsSelected returns.
 */
package com.novell.application.security.install.nmas;

import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

public class SASLMethodsChoiceUI extends PropertyPanel
                 implements FocusListener,MouseListener,ItemListener, ActionListener
{

    /**
     * Number of methods found; it sizes choices and bounds every loop over choices and sm.
     */
    int numChoices;
    JToggleButton[] choices;
    /**
     * Maps each method name shown on a check box to its index in sm and choices; a repeated name
     * keeps the later index.
     */
    Hashtable choiceTable;
    ButtonGroup radioButtons;
    JLabel title;
    String myName;
    MultiLineLabel label;
    InstallNodeProxy parent;
    JScrollPane gridScroll;
    JPanel grid;
    JButton selectAllButton;
    JButton clearAllButton;
    PropertiesMsgFile mf;

    private DescriptionPanel descriptionBox = null;
    private MultiLineLabel descriptionLabel = null;
    private ZipImage zipimg = null;
    private Image image;
    private boolean hasChangeableItem = false;

    /**
     * Pixels scrolled per arrow click, in either direction, in the grid's scroll pane.
     */
    private static final int SCROLL_INCREMENT = 28;

    private String saslProperties = "nmasiUI";

    Vector listObjects ;

    ToolKit tk ;

    SASLConfigFilesInfo scfg;
	/**
	 * Method entries from SASLConfigFilesInfo, indexed the same as choices.
	 */
	SASLMethodInfo[] sm = null;
	
	/**
	 * Config directory names of the chosen methods; null until onNext or setMethodsSelected runs.
	 */
	String[] methodsSelected = null;
	
    /**
     * argNodeString is the directory holding one subdirectory per method. The order of steps
     * matters: sm, numChoices, grid, descriptionLabel and both buttons must exist before
     * setGridContents, which reads them and attaches listeners to the buttons.
     */
    public SASLMethodsChoiceUI(String argNodeString)	
    {
        super("", "nmasiUIHelp.html", "SASLMethodsChoiceUI" );
        mf = new PropertiesMsgFile(saslProperties);

        /* Title */
        setTitle(mf.getMessage("ChoicePanel.Title"));

        /* Description Label Box. */
        String desc = mf.getMessage("ChoicePanel.SelectLabel");
        label =  new MultiLineLabel(desc);
        label.setFont(super.font);

		scfg = new SASLConfigFilesInfo();
		String cBSeparator = "\\";
		// OS type 2 uses the Unix path separator
		if (Util.getOSType() == 2)
		cBSeparator = "/";    		
	
		// The separator chosen above joins every path piece built while scanning the directories
		// and reading the config and description files.
		sm = scfg.getSASLMethodNamesAndDesc(argNodeString,cBSeparator);
		numChoices = sm.length;
        System.out.println("Choices = "+ numChoices);		

        listObjects = new Vector(numChoices);	
        grid = new JPanel(); 
        gridScroll = new JScrollPane(grid);
        gridScroll.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
        gridScroll.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
				
        /* Description box and label. */
        descriptionLabel = new MultiLineLabel( );
        descriptionLabel.setFont(super.font);
        descriptionLabel.setAutoscrolls(true);
        descriptionBox = new DescriptionPanel( mf.getMessage("Column.Description") );
        descriptionBox.setFont(super.font);

    		
        /* Buttons */
        clearAllButton = new JButton ( mf.getMessage("ChoicePanel.ClearAll") );
        selectAllButton = new JButton ( mf.getMessage("ChoicePanel.SelectAll") );
        clearAllButton.setFont(super.font);
        selectAllButton.setFont(super.font);
	  		
        /* Set the contents of the grid to the list of choices. */
        setGridContents();

				/* Organize the components on the main (this) panel. */
        String s = mf.getMessage("ChoicePanel.PrimaryConstraints");
        setLayout(new XmFormLayout(s));
        descriptionBox.setLayout(new BorderLayout(0, 0));
        add("MessagePanel", label);
        add("GridWrapper", gridScroll);
        add("DescriptionBox", descriptionBox);
        add("ClearAllButton", clearAllButton);
        add("SelectAllButton", selectAllButton);
        descriptionBox.add(descriptionLabel, "Center");
    }

	/**
	 * Creates one check box per method, unchecked by default, wraps each in a ListObject and adds
	 * it to grid. The grid has at least six rows so that a short list keeps its row height; with 3
	 * methods, the last 3 rows stay empty. A method named NDS after trimming is checked and
	 * disabled so it cannot be removed. Challenge Response or ChallengeResponse starts checked but
	 * stays editable. The panel itself listens to focus, key, mouse and item events on every box.
	 */
	public void setGridContents()
	{
        System.out.println("SASLMethodsChoiceUI.Set Grid Contents");	
		boolean initiallyChecked=false;
		
		ButtonGroup bg = new ButtonGroup();
		
		choices = new JCheckBox[numChoices];
		choiceTable = new Hashtable();
		
		int initialSelection = 0;
		if(numChoices < 6)
			grid.setLayout(new GridLayout(6,1, 0, 0));
		else
			grid.setLayout(new GridLayout(numChoices,1, 0, 0));

		for(int i=0; i<numChoices; i++) 	{
		    descriptionLabel.setText("");
			choiceTable.put(sm[i].getMethodName(), new Integer(i));	
			choices[i] = new JCheckBox(sm[i].getMethodName(), initiallyChecked);
			String ng = new String();
			ng = sm[i].getMethodName();
			ng= ng.trim();
			if (ng.equals ("NDS"))
            {
               choices[i].setSelected(true);
               choices[i].setEnabled (false);
            }
			else if (ng.equals ("Challenge Response") || ng.equals ("ChallengeResponse"))
               choices[i].setSelected(true);
			choices[i].addFocusListener(this);
			choices[i].addKeyListener(this);
			choices[i].addMouseListener(this);
			choices[i].addItemListener(this);
			choices[i].setFont(super.font);
                                                                                                                                               
			ListObject lo = new ListObject(this, choices[i],"");
			listObjects.addElement (lo);
			grid.add(lo);
		}

                clearAllButton.addActionListener(this);
                selectAllButton.addActionListener(this);
        }
        
        /**
         * Collects the config directory names of the checked boxes, in grid order, into
         * methodsSelected, replacing any earlier value. An empty selection gives an empty array,
         * and the method returns true in every case.
         */
        public boolean onNext()
        {
            boolean status=true;
            
            //The config locations of the selected methods are collected in
            //selectedLocations and then copied to the methodsSelected array.
            Vector selectedLocations = new Vector();
            for (int i=0; i<numChoices; i++)
            { 
                if(choices[i].isSelected())
                {
                    selectedLocations.addElement(sm[i].getMethodConfigLoc());
                }
            }
            methodsSelected = new String[selectedLocations.size()];
            for(int m = 0; m < selectedLocations.size(); m++)
                methodsSelected[m] = (String) selectedLocations.elementAt(m);
            
            return status;
        }

        public void itemStateChanged(ItemEvent e)
        {
            Object source = e.getSource();
            if (source instanceof JCheckBox)
            {
			}
		}
        
        
        /**
         * Tells the two buttons apart by action command. For these buttons the command defaults to
         * their localized label text, so it is compared with the same messages used to create
         * them. Clear All unchecks every box except NDS, which is set checked and disabled again.
         */
        public void actionPerformed(ActionEvent e)
        {
            if( e.getActionCommand().equals( mf.getMessage("ChoicePanel.SelectAll") ) )
            {
                for(int i = 0; i < numChoices; i++)
                    choices[i].setSelected(true);
            }
            if( e.getActionCommand().equals( mf.getMessage("ChoicePanel.ClearAll") ) )
            {
                for(int i = 0; i < numChoices; i++)
                {
                    String tName = sm[i].getMethodName().trim();
                    if (tName.equals("NDS")){
                        choices[i].setSelected(true);
                        choices[i].setEnabled (false);
                    }
                    else
                        choices[i].setSelected(false);
                }
            }
        }
		
		/**
		 * Forwards key presses from the check boxes to the handling in PropertyPanel.
		 */
		public void keyPressed(KeyEvent e)
		{
		    super.keyPressed(e);
		}
		
        /**
         * Finds the check box's index by looking up its label text in choiceTable, then shows that
         * method's description; sources other than check boxes are ignored.
         */
        private void setDescription(Object source)
        {
            if(source instanceof JCheckBox)
            {
                String methname = new String();
                Integer location;
                methname = ((JCheckBox)source).getText();
                location = (Integer) choiceTable.get(methname);
				if(location.intValue() >= numChoices)
					return;
                setDescriptionText(location.intValue());
			}
		}
                                                                                                                                               
        private void setDescriptionText(int selection)
        {
            // The stored description is the file text read by SASLConfigFilesInfo, not a path.
            descriptionLabel.setText(sm[selection].getDescriptionLoc());
        }
                                                                                                                                               
        private void clearDescription()
        {
            descriptionLabel.setText("");
        }
		
		public String[] getMethodsSelected()
		{
		    return methodsSelected;
		}
		
		/**
		 * Replaces methodsSelected with the Vector's elements in order; each element must be a
		 * String, or the cast throws ClassCastException.
		 */
		public void setMethodsSelected(Vector argV)
		{
		    methodsSelected = new String[argV.size()];
		    for(int m = 0; m < argV.size(); m++)
                methodsSelected[m] = (String) argV.elementAt(m);
		}

        /**
         * Focus moving onto a box, for example by keyboard tabbing, shows its description just as
         * hovering does.
         */
        public void focusGained(FocusEvent fe)
        {
            setDescription(fe.getSource());
        }

        public void focusLost(FocusEvent fe)
		{
		}

	    /**
	     * Hovering shows the description. It is not cleared on exit, so the last one stays
	     * visible.
	     */
	    public void mouseEntered(MouseEvent me)
        {
            setDescription(me.getSource());
        }

        public void mouseExited(MouseEvent me)
     	{
     	}

        public void mouseClicked(MouseEvent me)
     	{
        }

        public void mousePressed(MouseEvent me)
     	{
     	}

        public void mouseReleased(MouseEvent me)
     	{
		}
                                                                                                                                               
        /**
         * Grid row holding a method's toggle button in the center and a text label to its east;
         * setGridContents passes empty text for the label.
         */
        static class ListObject extends JPanel
        {
                JToggleButton cb = null;
                JLabel ds = null;
                ToolKit tk;
                Font ft;
                public ListObject(SASLMethodsChoiceUI parent, JToggleButton abar, String s)
                {
                        setLayout(new BorderLayout(6,6)); 
                        cb = abar;
                        ds = new JLabel(s);
                        tk = new ToolKit();
                        ft = tk.getFont();
                        ds.setFont(ft);
                        this.add(cb,"Center");
                        this.add(ds,"East");
                }
                /**
                 * Enables or disables the button and the label together, rather than the panel.
                 */
                public void setEnabled(boolean b)
                {
                     if(cb!=null)
                       cb.setEnabled(b);
                       if(ds!=null)
                        ds.setEnabled(b);
                }

                /**
                 * Keeps 5 pixels on the left and right and 1 pixel below each row.
                 */
                public Insets getInsets()
                {
                    return (new Insets(0, 5, 1, 5));
                }

         }
}
