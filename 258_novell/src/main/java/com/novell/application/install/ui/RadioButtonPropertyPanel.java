package com.novell.application.install.ui;

import com.novell.application.install.InstallNode;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

/**
 * The RadioButtonPropertyPanel class is easy way to present to the user a list of radio buttons
 * from which the user must select one.
 * <p>
 * To use:
 * <p>
 * First, create the panel and give it a caption and a title:
 * <br><tt>RadioButtonPropertyPanel rbProp = new RadioButtonPropertyPanel(installNode, "Network Interface Card", "Choose a network adapter:", "nic");</tt>
 * <p>
 * Note two things:
 * <ol>
 * <li><tt>installNode</tt> is a reference to the InstallNode object</li>
 * <li><tt>nic</tt> is an <tt>int</tt> field declared in the class of <tt>installNode</tt>.
 * The RadioButtonPropertyPanel class will put the value of the selected radio button in this field.</li>
 * </ol>
 * 
 * Then add the radio buttons:
 * <br><tt>rbProp.addItem("3Com", 0);
 * <br><tt>rbProp.addItem("SMC", 1);
 * <br><tt>rbProp.addItem("AMD", 2);
 * <br><tt>rbProp.addItem("RealTek", 3);<tt>
 * <p>
 * Note, each radio button must have a unique <tt>int</tt> value. This will enable
 * the RadioButtonPropertyPanel class to distinguish between the radio buttons.
 * <p>
 * The field is read and written through the reflection APIs.
 * 
 */
public class RadioButtonPropertyPanel extends PropertyPanel
{

	/**
	 * installer of the InstallExtensionNode that uses this property panel.
	 */
	InstallNode installer;

	/**
	 * caption text
	 */
	String captionText;

	/**
	 * vector that contains the Radio Button components
	 */
	Vector rbList;

	/**
	 * button group that has all the radio buttons as its buttons. Ensures only one is selected at a time.
	 */
	ButtonGroup group;

	/**
	 * name of the variable/field in <tt>installer</tt> to which the value of the selected
	 * radio button will be written.
	 */
	String fieldName;

	/**
	 * Pairs each button with the int written to the installer's field when that button is
	 * selected.
	 */
	class RadioButtonItem
	{
		/**
		 * a radio button
		 */
		JRadioButton rb;

		/**
		 * the value that will be stored in <tt>installer</tt> in the field <tt>fieldName</tt>
		 * when this button item is selected
		 */
		int value;

		RadioButtonItem (JRadioButton rb, int value)
		{
			this.rb = rb;
			this.value = value;
		}
	}

	/**
	 * constructor
	 * 
	 * @param installer
	 *            installer of the InstallExtensionNode that uses this property panel.
	 * @param title
	 *            title of this property panel.
	 * @param caption
	 *            to display above the radio buttons
	 * @param ivar
	 *            name of variable/field in <tt>installer</tt> in which to store the selected radio button value.
	 */
	public RadioButtonPropertyPanel (InstallNode installer, String title,
			String caption, String ivar)
	{
		super("Radio Button Property Panel", null, "RadioButtonPropertyPanel");
		setTitle(title);
		this.installer = installer;
		captionText = caption;
		fieldName = ivar;
		rbList = new Vector();
		group = new ButtonGroup();
	}

	/**
	 * adds a radio button to the list
	 * 
	 * @param label
	 *            label for the radio button
	 * @param value
	 *            a value that will be stored in <tt>installer</tt> in the field <tt>fieldName</tt>
	 *            when this button item is selected
	 */
	public void addItem (String label, int value)
	{
		JRadioButton button = new JRadioButton(label);
		button.setFont(this.getFont());
		// The group keeps at most one button selected. Values should be unique: setSelectedValue
		// picks the first match, and getSelectedValue cannot tell duplicates apart.
		group.add(button);
		RadioButtonItem rbItem = new RadioButtonItem(button, value);
		rbList.addElement(rbItem);
	}

	/**
	 * adds a list of radio buttons to the list
	 * 
	 * @param labels
	 *            array of labels for the radio buttons
	 * @param values
	 *            array of values for each radio button
	 */
	public void addItems (String[] labels, int[] values)
	{
		// values must be at least as long as labels, or indexing throws; extra values are ignored.
		for (int i = 0; i < labels.length; i++)
		{
			JRadioButton button = new JRadioButton(labels[i]);
			button.setFont(this.getFont());
			group.add(button);
			RadioButtonItem rbItem = new RadioButtonItem(button, values[i]);
			rbList.addElement(rbItem);
		}
	}

	/**
	 * completes setting up the display of this property panel. The panel consists of a
	 * caption above a list of radio buttons in a scroll pane.
	 * 
	 */
	void doDisplay ()
	{
		// doDisplay runs on every onTop, so all components are removed and rebuilt to avoid
		// duplicates.
		this.setLayout(null); // clear any old layout, if necessary
		this.removeAll();
		MultiLineLabel caption = new MultiLineLabel(captionText);
		String capConstraints = "caption.left=form.left+5," +
			"caption.top=form.top+5," + "caption.right=form.right-5," +
			"caption.bottom=caption.top+40,";
		String panelConstraints = "panel.top=caption.bottom+20,"
				+ "panel.left=caption.left+10," + "panel.right=form.right-5,"
				+ "panel.bottom=form.bottom,";

		// rb0 is pinned to the panel top. Each later button sits 5 below the one before it, and
		// its right edge is 5 further in. For example, rb3.right is form.right-20.
		String rbConstraints = "rb0.top=form.top+5," + "rb0.left=form.left+5,"
				+ "rb0.right=form.right-5,";
		for (int i = 1; i < rbList.size(); i++)
		{
			rbConstraints += "rb" + i + ".top=rb" + (i - 1) + ".bottom+5,";
			rbConstraints += "rb" + i + ".left=rb" + (i - 1) + ".left,";
			rbConstraints += "rb" + i + ".right=rb" + (i - 1) + ".right-5,";
		}

		JPanel rbPanel = new JPanel();
		rbPanel.setLayout(new XmFormLayout(rbConstraints));
		for (int i = 0; i < rbList.size(); i++)
		{
			rbPanel.add("rb" + i, ((RadioButtonItem) rbList.elementAt(i)).rb);
		}
		// Each row takes the first button's height plus 5, and one scroll click moves one row.
		// Four 22-pixel buttons give 27*4=108 high with an increment of 27. An empty list keeps
		// 300 and 20.
		int preferredHeight = 300;
		int scrollAmount = 20;
		if (rbList.size() > 0)
		{
			preferredHeight = ((RadioButtonItem) rbList.elementAt(0)).rb.getPreferredSize().height;
			scrollAmount = preferredHeight + 5;
			preferredHeight = scrollAmount * rbList.size();
		}
		rbPanel.setPreferredSize(new Dimension(300, preferredHeight));
		JScrollPane sp = new JScrollPane(rbPanel);

		// setting this tells the scroll pane how much to scroll with one click
		sp.getVerticalScrollBar().setUnitIncrement(scrollAmount);

		// Lists of up to six buttons are shown without a border around the scroll pane.
		if (rbList.size() <= 6)
		{
			// short lists are shown without a border around the scroll pane
			sp.setBorder(BorderFactory.createEmptyBorder());
		}
		// The caption is fixed at 40 pixels high, and the button list starts 20 below it.
		this.setLayout(new XmFormLayout(capConstraints + panelConstraints));
		this.add("caption", caption);
		this.add("panel", sp);

		this.invalidate();
		this.validate();
		this.repaint();
	}

	/**
	 * returns the value assigned to the selected radio button, or -1 if none is selected
	 */
	public int getSelectedValue ()
	{
		for (int i = 0; i < rbList.size(); i++)
		{
			RadioButtonItem rbItem = (RadioButtonItem) rbList.elementAt(i);
			if (rbItem.rb.isSelected())
				return rbItem.value;
		}
		// If nothing is selected, onNext writes -1 into the field.
		return -1;
	}

	/**
	 * Writes the selected value into the field <tt>fieldName</tt> of <tt>installer</tt>.
	 * This method is inherited from PropertyPanel
	 */
	public boolean onNext ()
	{
		super.onNext();
		try
		{
			// getDeclaredField finds only fields declared on the installer's own runtime class,
			// not inherited ones. The field must be an int that this class can access. Failures
			// are printed, and true is still returned, so the wizard moves on.
			installer.getClass().getDeclaredField(fieldName).setInt(installer,
					getSelectedValue());
		}
		catch (NoSuchFieldException e)
		{
			// if we get here, the 'fieldName' field that was passed in probably doesn't exist
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			// Indicates that the currently executing method does not have access to the definition
			// of the specified field.
			e.printStackTrace();
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * selects the radio button matching the current value of the field <tt>fieldName</tt>
	 * and displays the caption above the list of radio buttons.
	 * 
	 * This method is inherited from the PropertyPanel class.
	 */
	public void onTop (boolean backwards)
	{
		// super.onTop runs first. setSelectedValue runs before doDisplay, so if reading the field
		// throws, doDisplay is not reached.
		super.onTop(backwards);
		// call doDisplay to finish setting up the property panel
		try
		{
			setSelectedValue(installer.getClass().getDeclaredField(fieldName).getInt(installer));
			doDisplay();
		}
		catch (NoSuchFieldException e)
		{
			// if we get here, the 'fieldName' field that was passed in probably doesn't exist
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			// Indicates that the currently executing method does not have access to the definition
			// of the specified field.
			e.printStackTrace();
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * put a value in the list; this will cause the radio button that
	 * has that value to be selected.
	 * 
	 * @param value
	 *            the value to search for in the radio buttons list.
	 */
	public void setSelectedValue (int value)
	{
		for (int i = 0; i < rbList.size(); i++)
		{
			RadioButtonItem rbItem = (RadioButtonItem) rbList.elementAt(i);
			if (rbItem.value == value)
			{
				// Selecting one button deselects the rest of the group. If no value matches, the
				// current selection is left unchanged.
				rbItem.rb.setSelected(true);
				return;
			}
		}
	}
}
