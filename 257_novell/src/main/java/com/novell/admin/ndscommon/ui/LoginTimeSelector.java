package com.novell.admin.ndscommon.ui;

import com.novell.admin.ndscommon.events.TimeSelectorEvent;
import com.novell.admin.ndscommon.events.TimeSelectorListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The week as a grid of half hours, a row a day from Sunday: a filled slot is a time at which
 * login is allowed. Clicking a slot, or dragging across slots, switches them to the opposite of
 * the first one. The times are kept as a login time map: 42 bytes, one bit a half hour from
 * Sunday 12:00 AM, the lowest bit of each byte first.
 */
public class LoginTimeSelector extends JPanel
{
	public static final int SLOTS = 7 * 48;
	private static final int CELL_W = 9, CELL_H = 16, LABEL_W = 80, HEADER_H = 16;

	private boolean[] allowed = new boolean[SLOTS];
	private boolean[] given = new boolean[SLOTS];
	private boolean modified;
	private Vector listeners = new Vector();
	private Grid grid = new Grid();
	private JLabel where = new JLabel(" ");
	private JButton reset = new JButton();

	public LoginTimeSelector()
	{
		super(new BorderLayout(0, 5));
		java.util.Arrays.fill(allowed, true);
		java.util.Arrays.fill(given, true);
		reset.setText(NDSCommonUI.getString("resetKey").replace("&", ""));
		reset.addActionListener(e -> { setTimeMap(getTimeMap(given)); modified = false; fire(TimeSelectorEvent.RESET); });
		JPanel south = new JPanel(new FlowLayout(FlowLayout.LEFT));
		south.add(where);
		south.add(reset);
		add(grid, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
	}

	public void addTimeSelectorListener(TimeSelectorListener l)
	{
		listeners.addElement(l);
	}

	public void removeTimeSelectorListener(TimeSelectorListener l)
	{
		listeners.removeElement(l);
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
		grid.setEnabled(enabled);
		reset.setEnabled(enabled);
	}

	public void requestFocus()
	{
		grid.requestFocus();
	}

	/** Whether login is allowed in half hour slot (0 = Sunday 12:00 AM to 12:30 AM). */
	public boolean isAllowed(int slot)
	{
		return allowed[slot];
	}

	public void setAllowed(int slot, boolean allow)
	{
		if (allowed[slot] == allow)
			return;
		allowed[slot] = allow;
		modified = true;
		grid.repaint();
		fire(TimeSelectorEvent.SLOT_CHANGED);
	}

	/** The allowed times as a login time map. */
	public byte[] getTimeMap()
	{
		return getTimeMap(allowed);
	}

	/** Shows the times of a login time map; they are also the ones Reset goes back to. */
	public void setTimeMap(byte[] map)
	{
		for (int i = 0; i < SLOTS; i++)
			allowed[i] = given[i] = map != null && i / 8 < map.length && (map[i / 8] & (1 << (i % 8))) != 0;
		grid.repaint();
	}

	private static byte[] getTimeMap(boolean[] slots)
	{
		byte[] map = new byte[SLOTS / 8];
		for (int i = 0; i < SLOTS; i++)
			if (slots[i])
				map[i / 8] |= 1 << (i % 8);
		return map;
	}

	private void fire(int type)
	{
		TimeSelectorEvent evt = new TimeSelectorEvent(this, type);
		for (int i = 0; i < listeners.size(); i++)
			((TimeSelectorListener)listeners.elementAt(i)).timeSelectorChanged(evt);
	}

	/** The name of a slot, e.g. "Monday 1:30 PM". */
	static String slotName(int slot)
	{
		int half = slot % 48;
		return NDSCommonUI.getStringArray("weekKey")[slot / 48] + " " + NDSCommonUI.getStringArray("allHoursKey")[half % 24]
			+ " " + NDSCommonUI.getString(half < 24 ? "amKey" : "pmKey");
	}

	private class Grid extends JComponent
	{
		private boolean painting;

		Grid()
		{
			setPreferredSize(new Dimension(LABEL_W + 48 * CELL_W + 1, HEADER_H + 7 * CELL_H + 1));
			MouseAdapter mouse = new MouseAdapter()
			{
				public void mousePressed(MouseEvent e)
				{
					int slot = slotAt(e);
					if (slot < 0 || !isEnabled())
						return;
					painting = !allowed[slot];
					setAllowed(slot, painting);
				}

				public void mouseDragged(MouseEvent e)
				{
					int slot = slotAt(e);
					if (slot >= 0 && isEnabled())
						setAllowed(slot, painting);
				}

				public void mouseMoved(MouseEvent e)
				{
					int slot = slotAt(e);
					where.setText(slot < 0 ? " " : slotName(slot));
				}
			};
			addMouseListener(mouse);
			addMouseMotionListener(mouse);
		}

		private int slotAt(MouseEvent e)
		{
			int col = (e.getX() - LABEL_W) / CELL_W, row = (e.getY() - HEADER_H) / CELL_H;
			if (e.getX() < LABEL_W || e.getY() < HEADER_H || col >= 48 || row >= 7)
				return -1;
			return row * 48 + col;
		}

		protected void paintComponent(Graphics g)
		{
			String[] days = NDSCommonUI.getStringArray("weekKey");
			String[] hours = NDSCommonUI.getStringArray("hoursKey");
			g.setColor(getForeground());
			for (int h = 0; h < 12; h++)
				g.drawString(hours[h % hours.length], LABEL_W + h * 4 * CELL_W, HEADER_H - 4);
			for (int row = 0; row < 7; row++)
			{
				g.setColor(getForeground());
				g.drawString(days[row], 2, HEADER_H + (row + 1) * CELL_H - 4);
				for (int col = 0; col < 48; col++)
				{
					int x = LABEL_W + col * CELL_W, y = HEADER_H + row * CELL_H;
					g.setColor(allowed[row * 48 + col] ? (isEnabled() ? new Color(0, 0, 128) : Color.gray) : Color.white);
					g.fillRect(x, y, CELL_W, CELL_H);
					g.setColor(Color.lightGray);
					g.drawRect(x, y, CELL_W, CELL_H);
				}
			}
		}
	}
}
