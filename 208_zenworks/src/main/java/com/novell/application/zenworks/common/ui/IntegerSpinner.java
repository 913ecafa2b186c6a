/*
 * A bounded whole-number input: an NIntTextField holds the text and the limits, and two arrow
 * buttons step the value by one within min..max. The panel listens to the field's document, so
 * every text edit runs changed(), whether it is typed, stepped or set in code. changed() sets the
 * modified flag and tells the spinner listeners. The two setters save the flag before their edit
 * and restore it after, so loading a value still notifies listeners but does not leave the panel
 * marked modified.
 */
package com.novell.application.zenworks.common.ui;

import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.zenworks.common.event.IntegerSpinnerEvent;
import com.novell.application.zenworks.common.event.IntegerSpinnerListener;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A whole-number field within bounds with up and down arrows. Every change of the value tells
 * the listeners; typing or an arrow also marks it modified.
 */
public class IntegerSpinner extends JPanel implements DocumentListener
{
	private final NIntTextField field;
	private final long min;
	private final long max;
	private final Vector listeners = new Vector();
	private boolean modified = false;

	public IntegerSpinner(String value, int columns, long min, long max)
	{
		super(new BorderLayout());
		this.min = min;
		this.max = max;
		field = new NIntTextField(value, columns, min, max);
		add(field, BorderLayout.CENTER);

		JPanel arrows = new JPanel(new GridLayout(2, 1));
		BasicArrowButton up = new BasicArrowButton(SwingConstants.NORTH);
		BasicArrowButton down = new BasicArrowButton(SwingConstants.SOUTH);
		up.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { step(1); }
		});
		down.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { step(-1); }
		});
		arrows.add(up);
		arrows.add(down);
		add(arrows, BorderLayout.EAST);

		field.getDocument().addDocumentListener(this);
	}

	public IntegerSpinner(int value, int columns, long min, long max)
	{
		this(Integer.toString(value), columns, min, max);
	}

	private void step(int by)
	{
		// setEnabled leaves the arrow buttons clickable, so this check is what makes them do
		// nothing on a disabled panel.
		if (!isEnabled())
			return;
		// An empty field steps from min, so with min 1 and max 10 the up arrow gives 2. The clamp
		// on the next line keeps the bounds: at 10 the up arrow stays at 10.
		long value = field.getText().trim().length() == 0 ? min : field.getLongValue();
		value = Math.max(min, Math.min(max, value + by));
		field.setLongValue(value);
		modified = true;
	}

	public int getIntValue()
	{
		return field.getIntValue();
	}

	/** Sets the value; the modified flag stays as it was. */
	public void setIntValue(int value)
	{
		boolean was = modified;
		field.setIntValue(value);
		modified = was;
	}

	public String getText()
	{
		return field.getText();
	}

	/** Sets the text; the modified flag stays as it was. */
	public void setText(String text)
	{
		boolean was = modified;
		field.setText(text);
		modified = was;
	}

	public boolean isModified()
	{
		return modified;
	}

	public void setModified(boolean modified)
	{
		this.modified = modified;
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		// The field is disabled as well, so typing stops along with the arrows.
		field.setEnabled(enabled);
	}

	public void requestFocus()
	{
		field.requestFocus();
	}

	public void addActionListener(ActionListener l)
	{
		field.addActionListener(l);
	}

	public void addIntegerSpinnerListener(IntegerSpinnerListener l)
	{
		// A listener added twice is kept once, so it hears each change only once.
		if (!listeners.contains(l))
			listeners.addElement(l);
	}

	public void removeIntegerSpinnerListener(IntegerSpinnerListener l)
	{
		listeners.removeElement(l);
	}

	private void changed()
	{
		modified = true;
		IntegerSpinnerEvent e = new IntegerSpinnerEvent(this);
		// Dispatching from a copy lets a listener add or remove listeners during the call without
		// disturbing this loop.
		Vector copy = (Vector) listeners.clone();
		for (int i = 0; i < copy.size(); i++)
			((IntegerSpinnerListener) copy.elementAt(i)).integerSpinnerChanged(e);
	}

	/**
	 * Any document event counts as a change, so a text replacement that removes and then inserts
	 * may reach the listeners twice.
	 */
	public void insertUpdate(DocumentEvent e) { changed(); }
	public void removeUpdate(DocumentEvent e) { changed(); }
	public void changedUpdate(DocumentEvent e) { changed(); }
}
