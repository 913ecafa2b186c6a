package com.novell.application.console.util.vlist;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * The scroll control of a browsing list, which can't know its length: buttons to go to the
 * start, one column back, one column on and to the end. The start buttons are off at the start
 * of the list, the end buttons at its end.
 */
public class BListScrollBar extends JPanel implements ActionListener {

	private final JButton home = new BasicArrowButton(SwingConstants.NORTH);

	private final JButton left = new BasicArrowButton(SwingConstants.WEST);

	private final JButton right = new BasicArrowButton(SwingConstants.EAST);

	private final JButton end = new BasicArrowButton(SwingConstants.SOUTH);

	private final Vector listeners = new Vector();

	public BListScrollBar() {
		super(new GridLayout(1, 4));
		JButton[] buttons = {home, left, right, end};
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addActionListener(this);
			buttons[i].setFocusable(false);
			add(buttons[i]);
		}
	}

	public void addBListAdjustmentListener(BListAdjustmentListener listener) {
		if (!listeners.contains(listener)) listeners.addElement(listener);
	}

	public void removeBListAdjustmentListener(BListAdjustmentListener listener) {
		listeners.removeElement(listener);
	}

	public void setAtStartOfList(boolean atStart) {
		home.setEnabled(!atStart);
		left.setEnabled(!atStart);
	}

	public void setAtEndOfList(boolean atEnd) {
		right.setEnabled(!atEnd);
		end.setEnabled(!atEnd);
	}

	public void actionPerformed(ActionEvent e) {
		int type = e.getSource() == home ? BListAdjustmentEvent.HOME
			: e.getSource() == end ? BListAdjustmentEvent.END
			: e.getSource() == right ? BListAdjustmentEvent.RIGHT : BListAdjustmentEvent.LEFT;
		BListAdjustmentEvent event = new BListAdjustmentEvent(this, type);
		Vector copy = (Vector) listeners.clone();
		for (int i = 0; i < copy.size(); i++) ((BListAdjustmentListener) copy.elementAt(i)).adjustmentMade(event);
	}
}
