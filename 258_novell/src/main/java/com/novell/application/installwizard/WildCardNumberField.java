package com.novell.application.installwizard;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class WildCardNumberField extends JTextField
	implements KeyListener, FocusListener
{
	
	//	private members
	
	private JComponent	parent =	(JComponent) null;
	private long			lowerBounds =	(long) 0;
	private long			upperBounds =	(long) 0;
	private boolean		useWildCards =	true;
	private int				width =	3;
	

	//	- constructors

	public WildCardNumberField()
	{
		this(	255,				//	no bounds given; use 3 digit places
					(long) 1,	//	first number allowed
					true);	//	wild cards allowed by default
	}
	
	public WildCardNumberField(long lUpperBounds, long lLowerBounds, boolean bUseWildCards)
	{
		// Text columns equal the digit count of the upper bound, so bounds of 1..255 give a
		// 3-column field. The upper bound comes before the lower bound in the parameters.
		super(getWidth(lUpperBounds));
		
		//	store the given settings
		upperBounds = lUpperBounds;
		lowerBounds = lLowerBounds;
		useWildCards = bUseWildCards;
		width = getWidth(lUpperBounds);

		//	register listeners
		addKeyListener(this);
		addFocusListener(this);
	}
	
	public WildCardNumberField(boolean bUseWildCards)
	{
		this(	255,				//	no bounds given; use 3 digit places
					(long) 1,	//	first number allowed
					bUseWildCards);	//	wild cards as requested
	}

	//	private functions
	
	private long calculateLargestNumber(String sNumber)
	{
		StringBuffer	buNumber =	new StringBuffer(sNumber);
		StringBuffer	buValues = new StringBuffer();
		char	chChar;
		int	i;
		
		for (i =0; i<buNumber.length(); i++)
		{
			chChar = buNumber.charAt(i);
			if (Character.isDigit(chChar))
			{
				buValues.append(chChar);
			}
			else
			{
				buValues.append('9');
			}
		}
		
		return Long.parseLong(buValues.toString());
	}
	
	private void clearSelected()
	{
		if (getSelectedText() != null)
		{
			replaceSelection(new String(""));
		}
	}
	
	//	Focus listener functions
	//
	//	forces the caret to move to the end from the beginning no
	//	matter which direction you tab coming into the field
	public void focusGained(FocusEvent fe)
	{
		// Puts the caret at the end of the text, whichever direction focus arrived from.
		setCaretPosition(getText().length());
	}	//	focusGained

	public void focusLost(FocusEvent fe)
	{
		//	don't do anything, just here to meet Interface requirements
	}	//	focusLost
	
	/**
	 * Returns the single typed number. Throws NumberFormatException if the text holds wildcards or
	 * the field is empty.
	 */
	public long getValue()	throws NumberFormatException
	{
		long value = (long) 0;
		
		//	barf if wildcards are in use
		if (isWild())
		{
			throw new NumberFormatException("Error - Field is using wildcards");
		}
		
		Vector	vValues = getValues();
		
		if (vValues.size() > 0)
		{
			value = ((Long)vValues.elementAt(0)).longValue();
		}
		else
		{
			throw new NumberFormatException("Error - No text in field");
		}
		
		return value;
	}
	
	/**
	 * With wildcards, returns every value from lowerBounds to upperBounds inclusive that fits the
	 * pattern. For example, "1?" with bounds 1..255 gives 10 through 19. Otherwise the text is
	 * parsed as one number, which throws NumberFormatException if it isn't numeric.
	 */
	public Vector getValues()
	{
		String	sText = getText();
		Vector	vValues = new Vector();
		long		lValue = (long) 0;
		
		//	Vector with zero elements returned if length of text is zero
		if (sText.length() > 0)
		{
			//	Vector will be populated with all longs from lowerBounds
			//	to upperBounds that follow the wildcard pattern of the text
			//	field
			if (isWild())
			{
				for (lValue = lowerBounds;
					lValue <= upperBounds;
					lValue++)
				{
					if (isValid(sText, lValue))
					{
						vValues.addElement(new Long(lValue));
					}
				}
			}
			else
			{	//	Vector will contains just static number
				vValues.addElement(new Long(sText));
			}
		}
		
		return vValues;
	}
	
	/**
	 * Counts the characters of the decimal form, including a leading '-' for negatives: 255 gives
	 * 3.
	 */
	static private int getWidth(long lNumber)
	{
		String	sNumber = new Long(lNumber).toString();
		
		return sNumber.length();
	}
	
	/**
	 * "*" matches anything. Otherwise the pattern must have as many characters as the value has
	 * digits, and each digit in it must match, with any non-digit matching any digit. "2?5"
	 * matches 215 but never 5 or 2150.
	 */
	private boolean isValid(String sWildCard, long lValue)
	{
		boolean	valid = false;
		
		if (sWildCard.compareTo("*") == 0)
		{
			valid = true;
		}
		else
		if (sWildCard.length() == getWidth(lValue))
		{
			StringBuffer	valueWrapper = new StringBuffer(new Long(lValue).toString());
			StringBuffer	wildCardWrapper =	new StringBuffer(sWildCard);
			int	i;
			
			//	assume it is valid, one false comparison
			//	will cause the logic to fail
			valid = true;
			for (i=0; i<wildCardWrapper.length(); i++)
			{
				if (Character.isDigit(wildCardWrapper.charAt(i)))
				{
					if (wildCardWrapper.charAt(i) != valueWrapper.charAt(i))
					{
						valid = false;
						break;
					}
				}
			}
		}
		
		return valid;
	}
	
	public boolean isWild()
	{
		boolean	isWild = false;
		
		// With wildcards turned off, '*' or '?' in the text doesn't count as wild.
		if (useWildCards && (getText().indexOf('*') != -1 || getText().indexOf('?') != -1))
		{
			isWild = true;
		}
		
		return isWild;
	}
	
	
	//	Key Listener Functions
	
	public void keyTyped(KeyEvent evt)
	{
		char	chKey = (char) 0;
		
		chKey = evt.getKeyChar();
		
		// The selection is removed even when the key is then rejected.
		clearSelected();
		
		//	allow for backspace and delete key strokes
		if (!Character.isDigit(chKey))
		{
			if (!useWildCards)
			{
				//	tough noogies, don't process anything but numbers
				Toolkit.getDefaultToolkit().beep();
				evt.consume();
				return;
			}
			else
			{
				if (chKey == '.')
				{
					/**
					 * tab to next control when "." key is pressed.
					 */
					evt.consume();
					// Consumed first so the '.' never lands in this field's text.
					nextControl(evt);
					return;
				}
				else
				if (chKey == '*' || chKey == '?')
				{
					//	wild card characters are checked below
					
				}
				else
				if (chKey == 127 || chKey == '\b')
				{
					//	delete or backspace, fine any time
					return;
				}
				else
				{
					Toolkit.getDefaultToolkit().beep();
					evt.consume();
					return;
				}
			}
		}

		if (chKey == '*')
		{
			//	"*" is only allowed as the first character
			if (getText().length() > 0)
			{
				Toolkit.getDefaultToolkit().beep();
				evt.consume();
			}
		}
		else
		if (chKey == '?')
		{
			if (getText().indexOf('*') != -1)
			{
				Toolkit.getDefaultToolkit().beep();
				evt.consume();
			}
		}
		else
		{
			if (getText().indexOf('*') != -1)
			{
				Toolkit.getDefaultToolkit().beep();
				evt.consume();
			}
			else
			{
				StringBuffer	sbNumber = new StringBuffer(getText());

				//	only bounds check non-wild card data
				if (sbNumber.length() > 0 && !isWild())
				{
					sbNumber.insert(getCaretPosition(), chKey);
					
					long	lChecker = Long.parseLong(sbNumber.toString());
					if (lChecker < lowerBounds 
						|| 
						lChecker > upperBounds)
					{
						Toolkit.getDefaultToolkit().beep();
						evt.consume();
					}
				}
			}
		}
	}
	
	public void keyReleased(KeyEvent evt)
	{
		return;
	}
	
	public void keyPressed(KeyEvent evt)
	{
		return;
	}
	
	private void nextControl(KeyEvent kevt)
	{
		if (parent != null)
		{
			// The next focusable component of the parent must be a WildCardNumberField, or the
			// cast fails. Nothing happens here unless setParent was called.
			JComponent	comp = (WildCardNumberField) (parent.getNextFocusableComponent());

			if (comp != null)
			{
				comp.requestFocus();

				if (!kevt.isConsumed())
				{
					//	post the keystroke to the next field
					KeyEvent kevtPorted = new KeyEvent(	comp, 
																												KeyEvent.KEY_TYPED, 
																												System.currentTimeMillis(), 
																												kevt.getModifiers(),
																												kevt.getKeyCode(),
																												kevt.getKeyChar());
					EventQueue	queue = new EventQueue();
					queue.postEvent(kevtPorted);
																												
					kevt.consume();
				}
			}
			else
			{
				Toolkit.getDefaultToolkit().beep();
				kevt.consume();
			}
		}
		else
		{
			Toolkit.getDefaultToolkit().beep();
		}
	}
	
	public void setParent(JComponent comp)
	{
		parent = comp;
	}

}
