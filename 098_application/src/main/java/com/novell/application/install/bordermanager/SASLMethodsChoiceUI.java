/*
 * Shows an installer page with one checkbox per NMAS method listed in the "nmasi" message file and
 * records which methods the user picks. The constructor counts the methods with getNoOfMethods,
 * builds the widgets, then calls setGridContents, which creates the checkboxes and fills three
 * parallel Vectors of names, descriptions and locations indexed like the checkbox array. Focus or
 * mouse entry on a box shows that method's description through choiceTable, Select All and Clear
 * All change every box, and onNext turns the checked boxes into the array of locations returned by
 * getMethodsSelected.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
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
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

public class	SASLMethodsChoiceUI	extends PropertyPanel implements FocusListener, MouseListener, ItemListener, ActionListener
{
	/**
	 * Number of checkbox slots: first taken from getNoOfMethods, then reset to the number of boxes
	 * actually added.
	 */
	int					numChoices;
	JToggleButton[] 	choices;
	/**
	 * Maps each checkbox label, untrimmed, to its index in choices and the method Vectors; a
	 * repeated label keeps only the last index.
	 */
	Hashtable 			choiceTable;
	ButtonGroup			radioButtons;
	JLabel 				title;
	String myName;
	MultiLineLabel 	label;
	InstallNodeProxy parent;
	JScrollPane gridScroll;
	JScrollPane scrollBar;
	JPanel grid;
	FeButton				selectAllButton, clearAllButton;
	PropertiesMsgFile mf, nmf;
	private DescriptionPanel descriptionBox = null;
	private MultiLineLabel descriptionLabel = null;
	private ZipImage zipimg = null;
	private Image image;
	private boolean hasChangeableItem = false;
	/**
	 * Unit scroll increment used by both scroll panes.
	 */
	private final static int SCROLL_INCREMENT = 28;
	private String saslProperties = "nmasiUI";
	private String nmasProperties = "nmasi";
	Vector listObjects;
	ToolKit tk;
    SASLConfigFilesInfo scfg;
    SASLMethodInfo[] sm = null;


        /**
         * Locations of the chosen methods; null until onNext or setMethodsSelected runs.
         */
        String [] methodsSelected = null;
        /**
         * Parallel lists filled by setGridContents, where element i of each belongs to checkbox i.
         */
        Vector methodNames = null;
        Vector methodDescriptions = null;
        Vector methodLocation = null;




	public	SASLMethodsChoiceUI( String	name)
	{
		super("", "nmasiUIHelp.html", "SASLMethodsChoiceUI");
		mf	= new PropertiesMsgFile(saslProperties);
		nmf = new	PropertiesMsgFile (nmasProperties);
		setTitle( mf.getMessage("ChoicePanel.Title"));
                label = new MultiLineLabel (mf.getMessage	("ChoicePanel.SelectLabel"));
                label.setFont(font);
                listObjects = new Vector();

                // nmf must already exist here; this count sets the size of the choices array that
                // setGridContents fills.
                numChoices = getNoOfMethods();

                grid = new JPanel();
                gridScroll = new JScrollPane(grid);
		gridScroll.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		gridScroll.getHorizontalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		descriptionLabel = new MultiLineLabel();
		descriptionLabel.setFont(font);
		descriptionLabel.setAutoscrolls(true);
		descriptionBox = new DescriptionPanel(mf.getMessage("Column.Description"));
		descriptionBox.setFont(font);
		scrollBar = new JScrollPane(descriptionBox);
		scrollBar.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
		scrollBar.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollBar.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                clearAllButton = new FeButton (mf.getMessage("ChoicePanel.ClearAll"));
                selectAllButton = new FeButton (mf.getMessage("ChoicePanel.SelectAll"));
                clearAllButton.setFont(font);
                selectAllButton.setFont(font);
                // Must run after descriptionLabel and both buttons exist, because it clears the
                // label and registers listeners on the buttons.
                setGridContents();
                String primaryConstraints  = mf.getMessage("ChoicePanel.PrimaryConstraints");
                setLayout(new	XmFormLayout(primaryConstraints));
                descriptionBox.setLayout(new BorderLayout(0,0));
                add("MessagePanel", label);
		add("GridWrapper", gridScroll);
		add("DescriptionBox", scrollBar);
                add("ClearAllButton", clearAllButton);
                add("SelectAllButton", selectAllButton);
                descriptionBox.add(descriptionLabel, "Center");
        }



   /**
    * Builds one checkbox per method and records its name, description and location. NDS always
    * starts checked and disabled so it cannot be cleared; NBM LDAP starts checked but stays
    * changeable.
    */
   public void setGridContents()
   {

       System.out.println ("SASLMethodsChoiceUI.Set Grid Contents");

       boolean	selection =	false;
       ButtonGroup	radioActions = new ButtonGroup();
       // Sized from the earlier count; the loop below uses the same key test, so it fills that
       // many slots as long as the message file answers the same way both times.
       choices = new JCheckBox[numChoices];
       choiceTable = new	Hashtable();
       // With fewer than 6 methods the grid keeps 6 rows so each box keeps one sixth of the height
       // instead of stretching; for example 2 boxes fill 2 of 6 rows.
       if (numChoices <	6)
               grid.setLayout (new GridLayout(6,1,0,0));
       else
               grid.setLayout (new GridLayout(numChoices	,1,0,0));

       methodNames = new Vector();
       methodDescriptions = new Vector();
       methodLocation = new Vector();

       // methods are read as NMAS.method1, NMAS.method2, ... until a key is missing
       int i_tmp = 0;
       String choiceName = null;
       // Stops at the first number whose value is null or still starts with "NMAS.method"; with
       // method1 and method2 defined, method3 ends the loop after two boxes.
       while((choiceName = nmf.getMessage("NMAS.method" + new Integer(i_tmp+1).toString())) != null
           && (choiceName.startsWith("NMAS.method") == false))
       {
            int choiceInfo = i_tmp;
            selection = false;
            methodNames.addElement(choiceName);
            // Description and location use the same number, e.g. NMAS.method2Description and
            // NMAS.method2Location.
            methodDescriptions.addElement(nmf.getMessage("NMAS.method" + new Integer(i_tmp+1).toString() + "Description"));
            methodLocation.addElement(nmf.getMessage("NMAS.method" + new Integer(i_tmp+1).toString() + "Location"));

            System.out.println ("NMAS.method Name " + (i_tmp+1) + choiceName);

            System.out.println ("Done 0"+(i_tmp+1));
            descriptionLabel.setText("");
            // Keyed by the untrimmed name, which matches the checkbox text that setDescription
            // looks up.
            choiceTable.put (choiceName, new Integer (choiceInfo));
            System.out.println("Done 1/4 "+(i_tmp+1));
            // i_tmp advances here, so choices[i_tmp - 1] below is the box just created.
            choices[i_tmp++] = new JCheckBox(choiceName, selection);
            String methodSelected = choiceName;
            System.out.println("Done 1/2"+(i_tmp-1+1));
            // Trimming affects only the NDS and NBM LDAP tests; the label and the table key keep
            // their original spacing.
            choiceName = choiceName.trim();
            if(choiceName.equals("NDS"))
            {
                   choices[i_tmp - 1].setSelected(true);
                   choices[i_tmp - 1].setEnabled(false);
            }
            else if(choiceName.equals("NBM LDAP"))
            {
                   choices[i_tmp - 1].setSelected(true);
            }

            choices[i_tmp -1].addFocusListener (this);
            choices[i_tmp -1].addKeyListener(this);
            choices[i_tmp -1].addMouseListener (this);
            choices[i_tmp -1].addItemListener	(this);
            System.out.println("Done 3/4"+(i_tmp-1+1));
            choices[i_tmp - 1].setFont(font);

            // Each box is wrapped in a ListObject with an empty side label, and the ListObject,
            // not the box, goes into the grid.
            ListObject	obj = new ListObject(this, choices[i_tmp - 1], "");
            listObjects.addElement(obj);
            grid.add(obj);
            System.out.println("Done "+(i_tmp));
        }
        System.out.println("No of methods = " + methodNames.size());
        // Brings numChoices in line with what was actually added; every later loop over choices is
        // bounded by it.
        numChoices = methodNames.size();

        clearAllButton.addActionListener(this);
        selectAllButton.addActionListener(this);

	}//	public	void setGridContents ()


        /**
         * Always returns true. It collects the location of each checked box in grid order, so with
         * three methods and boxes 1 and 3 checked, methodsSelected becomes {location1, location3}.
         */
        public boolean onNext()
        {
            boolean bOK = true;

            Vector tmpMethodSelected = new Vector();

            for (int i =0; i < numChoices; i++)
            {
                if(choices[i].isSelected())
                {
                    tmpMethodSelected.addElement((String)methodLocation.elementAt(i));
                }
            }
            methodsSelected = new String[tmpMethodSelected.size()];

            for (int i = 0; i < tmpMethodSelected.size(); i++)
            {
                methodsSelected[i] = (String)tmpMethodSelected.elementAt(i);
            }

            return bOK;
        }

        /**
         * Takes no action on checkbox changes; the selection is read only in onNext.
         */
        public	void itemStateChanged(ItemEvent event)
	{
             if(event.getSource() instanceof JCheckBox)
             {
             }
        }

        /**
         * Tells the buttons apart by comparing the action command with their localized labels.
         * Select All checks every box, disabled ones included. Clear All unchecks every box but
         * re-checks and disables NDS.
         */
        public void actionPerformed( ActionEvent event )
        {
                  if (event.getActionCommand().equals(mf.getMessage("ChoicePanel.SelectAll")))
                  {
                      for(int i = 0; i < numChoices; i++)
                      {
                            choices[i].setSelected(true);
                      }
                  }
                  if (event.getActionCommand().equals(mf.getMessage("ChoicePanel.ClearAll")))
                  {
                      for(int i = 0; i < numChoices; i++)
                      {
                          if(((String)methodNames.elementAt(i)).trim().equals("NDS"))
                          {
                            choices[i].setSelected(true);
                            choices[i].setEnabled(false);
                          }
                          else
                            choices[i].setSelected(false);
                      }
                  }
         }

    /**
     * Key events registered on the checkboxes are passed on to the PropertyPanel handling.
     */
    public void keyPressed(KeyEvent event)
    {
        super.keyPressed(event);
    }


        /**
         * Finds a checkbox's index by its label in choiceTable and shows that description; indexes
         * at or past numChoices are ignored.
         */
        private	void setDescription (Object	selectedObject)
        {
                if (selectedObject instanceof JCheckBox)
                {
                        Integer x	= (Integer)choiceTable.get ( ((JCheckBox)selectedObject).getText());
                        if(x.intValue() >= numChoices)
                        {
                                return;
                        }
                        setDescriptionText (x.intValue());
                }
        }//	private	void setDescription ()



        /**
         * descriptionState is an index into methodDescriptions, which is filled in checkbox order.
         */
        private	void setDescriptionText (int	descriptionState)
        {
                descriptionLabel.setText((String)methodDescriptions.elementAt(descriptionState));
        }//        private	void	setDescriptionText ()

        private	void clearDescription ()
        {
                descriptionLabel.setText("");
        }// void	clearDescription ()



        /**
         * Returns null if neither onNext nor setMethodsSelected has run yet.
         */
        public String[] getMethodsSelected()
        {
            return methodsSelected;
        }

        /**
         * Replaces methodsSelected with the Vector's strings, in Vector order, without going
         * through the checkboxes.
         */
        public void setMethodsSelected(Vector methods)
        {
                methodsSelected = new String[methods.size()];
                for(int i = 0; i < methods.size(); i++ )
                {
                    methodsSelected[i] = (String)methods.elementAt(i);
                }
        }

        /**
         * Focus and mouse entry both update the description, so keyboard and mouse users see the
         * same text.
         */
        public	void focusGained(FocusEvent	event)
        {
                setDescription(event.getSource());
        }//	public	void focusGained(FocusEvent event)


        public void focusLost (FocusEvent	event)
        {
        }//	void	focusLost (FocusEvent	event)

        public	void mouseEntered(MouseEvent event)
        {
                setDescription(event.getSource());
        }//	public	void mouseEntered(MouseEvent event)
        public	void mouseExited (MouseEvent event)
        {
        }//	public	void mouseExited (MouseEvent event)

        public	void mouseClicked	(MouseEvent event)
        {
        }//	public	void mouseClicked	(MouseEvent event)

        public	void  mousePressed (MouseEvent event)
        {
        }//	public void	mousePressed (MouseEvent event)

        public	void  mouseReleased (MouseEvent event)
        {
        }//	public void	mouseReleased (MouseEvent event)

        /**
         * Panel that puts a method's toggle button in the center and a text label on the east
         * side.
         */
        static class	ListObject extends JPanel
        {

                JToggleButton	cb;
                JLabel			ds;
                ToolKit			tk;
                Font			ft;
                private final SASLMethodsChoiceUI owner;

                public ListObject (SASLMethodsChoiceUI owner, JToggleButton checkIt, String whatItDoes)
                {
                        this.owner = owner;
                        cb = null;
                        ds = null;
                        setLayout(new BorderLayout (6, 6));
                        cb = checkIt;
                        ds = new	JLabel (whatItDoes);
                        tk = new ToolKit();
                        ft = tk.getFont();
                        ds.setFont(ft);
                        add(cb, "Center");
                        add(ds, "East");
                }

                /**
                 * Enables or disables both children; the panel's own enabled state is left
                 * unchanged.
                 */
                public	void setEnabled (boolean	enabled)
                {
                        if( cb != null )
                        {
                                cb.setEnabled (enabled);
                        }

                        if( ds != null )
                        {
                                ds.setEnabled (enabled);
                        }
                }//	public void setEnabled (boolean enabled)


                /**
                 * Fixed padding of 5 pixels left and right, 1 below and none above.
                 */
                public Insets  getInsets ()
                {
                        return new Insets (0,	5,	1,	5);
                }

        }//	class ListObject extends JPanel

	/**
	 * Counts methods with the same stop test as setGridContents; keys NMAS.method1 to NMAS.method4
	 * give 4, and a missing NMAS.method1 gives 0.
	 */
	public	int getNoOfMethods ()
	{
            int nmasi_count = 0;
            int i_tmp = 0;
            String choiceName = null;
                while((choiceName = nmf.getMessage	("NMAS.method" + new Integer(i_tmp+1).toString())) != null
                    && (choiceName.startsWith("NMAS.method") == false))
		{
                        nmasi_count++;
                        i_tmp++;
		}
                System.out.println("No of Methods = " + nmasi_count);

                return nmasi_count;
	}//	public	int getNoOfMethods ()

}//	class	SASLMethodsChoiceUI	extends PropertyPanel implements FocusListener, MouseListener, ItemListener, ActionListener
