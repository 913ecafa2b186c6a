package com.novell.application.install;

import com.novell.application.install.ui.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * UI for product license
 * <P>
 */
public class ProductLicenseUI
	extends PropertyPanel
{
	/** Products JList instance */
	JList list1;
	/** Source location field */
	JTextField edit1;
	/** description instance */
	MultiLineLabel descrip;
	/** title instance */
	MultiLineLabel title;
	/** a blank one  */
	JLabel blank1;
	/** a blank one */
	JLabel blank2;
	/** JLabel for source location  */
	JLabel valueLabel;
	/** top panel */
	JPanel topPanel;
	/** center panel */
	JPanel middlePanel;
	/** bottom panel */
	JPanel bottomPanel;
	/** topmiddle panel */
	JPanel topmiddlePanel;
	/** bottommiddle panel */
	JPanel bottommiddlePanel;
	/** right bottommiddle panel */
	JPanel rightbottommiddlePanel;
	/** left bottomtop panel */
	JPanel leftbottomtopPanel;
	/** right bottomtop panel */
	JPanel rightbottomtopPanel;
	/** left middle panel */
	JPanel leftmiddlePanel;
	/** right middle panel */
	JPanel rightmiddlePanel;
	/** MultiLineLabel instance */
	MultiLineLabel intro1;
	/** MultiLineLabel instance */
	MultiLineLabel intro2;
	/** MultiLineLabel instance */
	MultiLineLabel intro3;
	/** center text panel  */
	JPanel centerText;
	/** panel title name */
	String tabName;
	/** my product list element name */
	String myName;
	/** description of what needs to be installed */
	String description;
	/** the value of the selection */
	String value;
	/** not displayed */
	boolean displayed = false;
	/** the parent object */
	ProductLicense license;

	/**
	 * Creates a new ProductLicenseUI instance 
	 * @param owner the parent object
	 * @param n my product list element name 
	 * @param d description of product 
	 * @param t panel title name
	 * @param helpFile the help file
	 * @param identifier the panel identifier
	 */
	public ProductLicenseUI( ProductLicense owner, String n,
			String d, String t, String helpFile, String identifier )
	{
		// The title, help file and identifier go to PropertyPanel; the title is also kept in
		// tabName.
		super( t, helpFile, identifier );
		tabName = t;
		myName = n;
		description = d;
		license = owner;
		// Top, middle and bottom panels fill North, Center and South.
		setLayout( new BorderLayout() );

		topPanel = new JPanel();
		middlePanel = new JPanel();
		bottomPanel = new JPanel();

		add( topPanel, "North" );
		add( middlePanel, "Center" );
		add( bottomPanel, "South" );

		topPanel.setLayout( new FlowLayout( FlowLayout.LEFT, 2, 2 ) );
		title =
			new MultiLineLabel(
			"Enter the required license information." );
		// font is the PropertyPanel field, taken from Driver when this panel is built.
		title.setFont( font );
		// topPanel uses FlowLayout, which sets each child's position and size when it lays out, so
		// these bounds do not last.
		title.setBounds( getInsets().left, getInsets().top, 330, 26 );
		topPanel.add( title );

		middlePanel.setLayout( new BorderLayout() );

		topmiddlePanel = new JPanel();
		bottommiddlePanel = new JPanel();

		middlePanel.add( topmiddlePanel, "North" );
		middlePanel.add( bottommiddlePanel, "Center" );

		topmiddlePanel.setLayout( new FlowLayout( FlowLayout.LEFT, 2, 2 ) );

		valueLabel = new JLabel( "Source Location:" );
		valueLabel.setFont( font );
		topmiddlePanel.add( valueLabel );

		rightbottommiddlePanel = new JPanel();
		// bottommiddlePanel keeps the JPanel default FlowLayout, so the field's row is centred
		// within it.
		bottommiddlePanel.add( rightbottommiddlePanel );
		rightbottommiddlePanel.setLayout(
			new FlowLayout( FlowLayout.LEFT ) );

		// source location content
		edit1 = new JTextField( 15 );
		rightbottommiddlePanel.add( edit1 );
		// As with the title, FlowLayout replaces these bounds; the field's width comes from its 15
		// columns.
		edit1.setBounds( getInsets().left, getInsets().top, 126, 21 );
		edit1.setFont( font );

		// dialog description
		descrip = new MultiLineLabel( description );
		descrip.setFont( font );
		// getInsets always returns 5, so y is 5 + 176 = 181. bottomPanel uses FlowLayout, so these
		// bounds are replaced on layout.
		descrip.setBounds(
			getInsets().left,
			getInsets().top + 176,
			330,
			45 );

		bottomPanel.add( descrip );

	}

	/**
	 * Does nothing.
	 */
	public void display()
	{


	}

    /**
     * Saves the entered source location.
     * @return true
     */
    public boolean onNext()
    {
        // value is only updated here; before the first Next it stays null.
        value = edit1.getText();
        return true;
    }


}
