package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.lib.structs.DiskSpaceInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A pie of a disk: the used part in one color, the free part in the other. With no disk it
 * shows the given used and free amounts (none, at first), an empty circle when both are 0.
 */
class DiskUsageChart extends JComponent
{
	private long used;
	private long free;
	private Color usedColor;
	private Color freeColor;

	public DiskUsageChart(long used, Color usedColor, long free, Color freeColor, Color background)
	{
		this.used = used;
		this.usedColor = usedColor;
		this.free = free;
		this.freeColor = freeColor;
		setBackground(background);
		setPreferredSize(new Dimension(100, 100));
	}

	public void setDiskUsage(DiskSpaceInfo info)
	{
		used = info == null ? 0 : info.getUsed();
		free = info == null ? 0 : info.getFree();
		repaint();
	}

	protected void paintComponent(Graphics g)
	{
		int size = Math.min(getWidth(), getHeight()) - 2;
		int x = (getWidth() - size) / 2;
		int y = (getHeight() - size) / 2;
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		if (used + free > 0)
		{
			int usedAngle = (int) Math.round(360.0 * used / (used + free));
			g.setColor(freeColor);
			g.fillArc(x, y, size, size, 90 - usedAngle, usedAngle - 360);
			g.setColor(usedColor);
			g.fillArc(x, y, size, size, 90, -usedAngle);
		}
		g.setColor(Color.black);
		g.drawOval(x, y, size, size);
	}
}
