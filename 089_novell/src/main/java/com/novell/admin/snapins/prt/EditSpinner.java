package com.novell.admin.snapins.prt;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Numeric field with up and down arrows. Stepping past either bound wraps to the other.
 */
class EditSpinner extends JPanel implements ActionListener, KeyListener, MouseListener, ChangeListener
{

	static class ESNumberField extends NumberField 
	{
	    private final EditSpinner spinner;

	    /**
	     * Every document edit is forwarded to updateValue, which keeps m_current and the listeners
	     * in step with typed text.
	     */
	    ESNumberField (EditSpinner spinner, long min, long max) 
	    {
	        super (min, max);
	        this.spinner = spinner;
	    }

	    public void fieldChanged () 
	    {
	        spinner.updateValue ();
	        return;
	    }
	}

	/**
	 * The one-argument constructor uses the range 0 to Long.MAX_VALUE.
	 */
	private long m_max = Long.MAX_VALUE;
	private long m_min = 0;
	private long m_current;
	private BasicArrowButton m_decBtn;
	private BasicArrowButton m_incBtn;
	private ESNumberField m_numField;
	private Vector listeners = null;

	EditSpinner (long value) 
	{
		m_current = value;
		init ();
	}

	EditSpinner(long value, long min, long max)
	{
		// min equal to max is allowed and gives a single fixed value.
		if (min > max)
			throw new IllegalArgumentException ();
		m_current = value;
		m_max = max;
		m_min = min;
		init ();
	}

	/**
	 * Handles action event for the border buttons
	 * 
	 * @param e action event to handle
	 */
	public void actionPerformed (ActionEvent e) 
	{
		Object obj =  e.getSource ();

		if (obj == m_decBtn)
			decNumber ();
		else if (obj == m_incBtn)
			incNumber ();
	}

	/**
	 * Adding the same listener twice has no effect.
	 */
	public void addActionListener(ActionListener listener)
	{
		 if (listeners == null)
		 	listeners = new Vector (2, 2);
		 if (!listeners.contains (listener))
		 	listeners.addElement (listener);	
	}

	/**
	 * Decrement the value displayed in the text field
	 */  
	public void decNumber()
	{
		// Wraps, e.g. with range 0..10, decrementing 0 gives 10.
		m_current--;
		if (m_current < m_min)
			m_current = m_max;
		// Listeners are not called directly; the text update reaches them through the field's
		// document and updateValue.
		updateField ();
	}

	/**
	 * @return the current value
	 */
	public long getValue ()
	{
		return m_current;	
	}

	/**
	 * Increment the value displayed in the text field
	 */ 
	public void incNumber()
	{
		m_current++;
		if (m_current > m_max)
			m_current = m_min;
		updateField ();
	}

	/**
	 * Initializes the EditSpinner panel
	 */ 
	public void init() 
	{
		// A starting value out of range is clamped here, whereas setValue wraps it.
		if (m_current < m_min)
			m_current = m_min;
		else if (m_current > m_max)
			m_current = m_max;

		// set layout for this panel.
		setLayout (new BorderLayout());

		// instantiate edit field
		m_numField = new ESNumberField (this, m_min, m_max);
		// The field must exist before updateField writes to it.
		updateField ();
		JPanel pnlEdit = new JPanel (new BorderLayout());
		pnlEdit.add ("Center", m_numField);
		setBorder (pnlEdit.getBorder());
		pnlEdit.setBorder (null);
		JPanel pnlBorder = new JPanel(new GridLayout(2, 1));
		m_decBtn =  new BasicArrowButton(SwingConstants.SOUTH);
		m_incBtn = new BasicArrowButton(SwingConstants.NORTH);
		m_decBtn.addActionListener (this);
		m_incBtn.addActionListener (this);
		pnlBorder.add(m_incBtn);
		pnlBorder.add(m_decBtn);
		m_numField.addKeyListener (this);
		m_decBtn.addMouseListener (this);
		m_incBtn.addMouseListener(this);
		// put them to the panel
		add("East", pnlBorder);
		add("Center", pnlEdit);
	}


	/**
	 * Handles keyboard's arrow keys
	 * 
	 * @param key key event to handle
	 */  
	public void keyPressed (KeyEvent key) 
	{
		int keyCode = key.getKeyCode ();
		if (keyCode == KeyEvent.VK_UP)
			incNumber ();
		if (keyCode == KeyEvent.VK_DOWN)
			decNumber ();
	}

	public void keyReleased (KeyEvent key) {}

	public void keyTyped (KeyEvent key) {}

	/**
	 * Request focus, and repaint the entire component.
	 * 
	 * @param mouse mouse event to handle
	 */ 
	public void mouseClicked (MouseEvent mouse) 
	{
		m_numField.requestFocus ();
		repaint ();
	}

	public void mouseEntered (MouseEvent mouse) {}

	public void mouseExited (MouseEvent mouse) {}

	public void mousePressed (MouseEvent mouse) {}

	public void mouseReleased (MouseEvent mouse) {}

	private void notifyListeners() 
	{
		if (listeners == null)
			return;
		// Each listener gets a fresh event with id 0 and a null command.
		for (Enumeration e = listeners.elements (); e.hasMoreElements ();) 
		{
			((ActionListener) e.nextElement ()).actionPerformed (new ActionEvent (this, 0, null));
		}
	}

	public void removeActionListener (ActionListener listener) 
	{
		if ((listeners != null) && listeners.contains (listener))
			listeners.removeElement (listener);
	}

	/**
	 * Set a tool tip for the EditSpinner.
	 */
	public void setToolTipText (String value)
	{
		m_numField.setToolTipText (value);
	}

	/**
	 * Set a current value of the EdintSpinner.
	 * 
	 * @param value a current value of the EditSpinner to be set
	 */
	public void setValue(int value)
	{
		// Wraps rather than clamps, e.g. with range 1..12, setValue(0) gives 12 and setValue(13)
		// gives 1.
		m_current = value;
		if (m_current < m_min)
			m_current =  m_max;
		if (m_current > m_max)
			m_current = m_min;
		updateField ();
	}

	public void stateChanged (ChangeEvent stateChangeEvent) 
	{
		requestFocus ();
		repaint ();
	}

	/*
	 * Update text field with a current number
	 */
	private void updateField()
	{
		m_numField.setText (String.valueOf (m_current));	
	}

	private void updateValue ()
	{
		long value;
		
		try 
		{
			// Unparseable text, such as an empty field after a deletion, leaves m_current
			// unchanged and notifies no one.
			value = Long.valueOf (m_numField.getText ()).longValue ();
		} 
		catch (NumberFormatException e) 
		{
			return;
		}
		m_current = value;
		notifyListeners();
	}

}
