package com.novell.application.install.ui;

import com.novell.application.install.util.ToolKit;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.EtchedBorder;

/**
 * FeButton is a custom button class that is a simple extension of the JButton
 * class, but it enables customization of buttons in various ways.
 * 
 * This class allows the customization of button images depending on whether
 * the button is pressed, has focus, or was rolled over. Cursor control, fonts
 * and tool tips are other custom features provided by this class.
 * 
 */
public class FeButton extends JButton implements FocusListener, KeyListener, MouseListener {
	Font font;
	int len;
	/**
	 * Every constructor leaves the height at 28; only len varies.
	 */
	int height = 28;
	ImageIcon icon = null;
	ImageIcon ficon = null;
	EtchedBorder fborder = null;
	EtchedBorder border = null;
	EtchedBorder disabledBorder = null;
	boolean enabled = true;

	Cursor oldCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	/**
	 * This constructor creates a new text button with an etched border.
	 * 
	 * @param title
	 *            The text displayed within the button.
	 */
	public FeButton(String title) {
		super(title);

		ToolKit tk = new ToolKit();
		this.font = new java.awt.Font("Futura", java.awt.Font.PLAIN, 12);
		this.setFont(font);
		this.setFocusPainted(false);
		// Width is the text width plus 23 when it is over 50 pixels, otherwise a flat 73. For
		// example, 40 gives 73 and 60 gives 83. This runs after JButton's constructor has already
		// gone through the setText override, so these values replace the ones it set.
		len = getFontMetrics(font).stringWidth(title);

		if (len > 50) {
			len += 23;
		} else {
			len = 73;
		}

		// Normal, focused and disabled borders differ only in their highlight and shadow colours.
		border = new EtchedBorder(EtchedBorder.LOWERED, Color.white, Color.black);
		fborder = new EtchedBorder(EtchedBorder.LOWERED, Color.black, Color.black);
		disabledBorder = new EtchedBorder(EtchedBorder.LOWERED, Color.white, Color.gray);
		this.setBorder(border);
		this.setBorderPainted(true);
		addKeyListener(this);
		addFocusListener(this);
		addMouseListener(this);
	}

	/**
	 * This constructor creates a new button with the button image constructed
	 * from the image parameter. The button is displayed without a border.
	 * 
	 * @param img
	 *            The button image to display within the button.
	 * @param imgRollover
	 *            The button image shown when the button is rolled over or has
	 *            focus.
	 * @param imgPressed
	 *            The button image shown when the button is pressed.
	 * @param tip
	 *            This parameter specifies a button name when hovering over the
	 *            button.
	 */
	public FeButton(Image img, Image imgRollover, Image imgPressed, String tip) {
		super(new ImageIcon(img));
		this.addKeyListener(this);

		icon = new ImageIcon(img);
		this.setFocusPainted(false);

		// A rollover image also serves as the pressed image when none is given, and a pressed
		// image also serves as the selected image when there is no rollover image.
		if (imgRollover != null) {
			ficon = new ImageIcon(imgRollover);
			if (imgPressed == null) {
				this.setPressedIcon(ficon);
			}

			this.setRolloverIcon(ficon);
		}

		if (imgPressed != null) {
			this.setPressedIcon(new ImageIcon(imgPressed));
			if (imgRollover == null) {
				this.setSelectedIcon(new ImageIcon(imgPressed));
			}
		}

		this.setToolTipText(tip);
		this.setBorderPainted(false);

		// Width is the icon width plus 4; height keeps the 28 default.
		len = icon.getIconWidth() + 4;
		this.setBackground(Color.white);

		addFocusListener(this);
		addMouseListener(this);
	}

	/**
	 * This constructor creates a 28x28 button showing the given image, which
	 * is also used when the button has focus.
	 * 
	 * @param img
	 *            The button image to display within the button.
	 */
	public FeButton(Image img) {
		super(new ImageIcon(img));
		// The same image serves for normal and focus, so a focus change shows no visible
		// difference.
		icon = ficon = new ImageIcon(img);
		this.addKeyListener(this);
		this.setBorderPainted(false);

		len = 28;
		height = 28;

		addFocusListener(this);
		addMouseListener(this);
	}

	/**
	 * Shows the focus image, or the focus border when no focus image is set,
	 * when this button receives focus.
	 * 
	 * @param e
	 *            The notification that this button just received focus.
	 */
	public void focusGained(java.awt.event.FocusEvent e) {
		// Image buttons swap icons on focus, while text buttons, which have no ficon, swap borders
		// instead.
		if (e.getSource() == this) {
			if (ficon != null) {
				setIcon(ficon);
			} else {
				setBorder(fborder);
			}
		}
	}

	/**
	 * Restores the normal image, or the normal border when no image is set,
	 * when this button loses focus.
	 * 
	 * @param e
	 *            The notification that this button just lost focus.
	 */
	public void focusLost(java.awt.event.FocusEvent e) {
		if (e.getSource() == this) {
			if (icon != null) {
				setIcon(icon);
			} else {
				setBorder(border);
			}
		}
	}

	/**
	 * This method provides the insets information for this button
	 * 
	 * @returns This method returns the insets of this button.
	 */
	public Insets getInsets() {
		// Fixed insets of 2 above and below and none at the sides; the sizes below come from len
		// and height, not from the content.
		return (new Insets(2, 0, 2, 0));
	}

	/**
	 * This method provides the minimum size information for this button
	 * 
	 * @returns This method returns the minimum dimensions of this button.
	 */
	public Dimension getMinimumSize() {
		return (new Dimension(len, height));
	}

	/**
	 * This method provides preferred size information for this button
	 * 
	 * @returns This method returns the dimensions of this button that are
	 *          preferred by this class.
	 */
	public Dimension getPreferredSize() {
		return (new Dimension(len, height));
	}

	/**
	 * This method processes a key down event when fired on this component. When
	 * the Enter key was pressed, the button is clicked.
	 * 
	 * @param e
	 *            The key event
	 */
	public void keyPressed(java.awt.event.KeyEvent e) {
		// doClick fires the action listeners just as a mouse click would.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			this.doClick();
		}
	}

	/**
	 * This method ignores key up events.
	 * 
	 * @param e
	 *            The key event
	 */
	public void keyReleased(java.awt.event.KeyEvent e) {
	}

	/**
	 * This method ignores key typed events.
	 * 
	 * @param e
	 *            The key event
	 */
	public void keyTyped(java.awt.event.KeyEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * This method processes the event fired when the mouse enters the
	 * bounding area of this button. If this button is enabled, the cursor is
	 * turned into a hand.
	 * 
	 * @param e
	 *            The notification variable that details the event fired when
	 *            the mouse enters the area of this button
	 */
	public void mouseEntered(MouseEvent e) {
		// This uses the enabled field kept by setEnabled, so the hand cursor appears only on
		// enabled buttons.
		if (e.getSource() == this && enabled) {
			oldCursor = getCursor();
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}

	/**
	 * This method processes the event fired when the mouse exits the bounding
	 * area of this button. If this button is enabled, the earlier cursor is
	 * restored.
	 * 
	 * @param e
	 *            The notification variable that details the event fired when
	 *            the mouse exits the area of this button
	 */
	public void mouseExited(MouseEvent e) {
		if (e.getSource() == this && enabled) {
			setCursor(oldCursor);
		}
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * This method enables/disables this button
	 * 
	 * @param val
	 *            The true/false flag specifying whether to enable this button
	 */
	public void setEnabled(boolean val) {
		// The flag is recorded before the superclass call so the mouse handlers already see the
		// new state.
		this.enabled = val;
		if (!val) {
			this.setBorder(disabledBorder);
		} else {
			this.setBorder(border);
		}
		super.setEnabled(val);
	}

	/**
	 * This method sets the button text and recomputes the button width
	 * 
	 * @param text
	 *            The button text
	 */
	public void setText(String text) {
		this.font = new java.awt.Font("Futura", java.awt.Font.PLAIN, 12);
		this.setFont(font);

		super.setText(text);
		// This uses different thresholds from the constructor: over 30 pixels adds 14, otherwise
		// 44. For example, 25 gives 44 and 40 gives 54.
		len = getFontMetrics(font).stringWidth(text);

		if (len > 30) {
			len += 14;
		} else {
			len = 44;
		}
	}

	/**
	 * Like setText, but the width never falls below 73. For example, 40 becomes 54 and is then
	 * raised to 73, while 80 gives 94.
	 */
	public void setTextWithMinSize(String title) {
		this.font = new java.awt.Font("Futura", java.awt.Font.PLAIN, 12);
		this.setFont(font);

		super.setText(title);
		len = getFontMetrics(font).stringWidth(title);

		if (len > 30) {
			len += 14;
		} else {
			len = 73;
		}

		if (len < 73) // This represents the min size.
		{
			len = 73;
		}
	}
}
