package com.novell.application.zenworks.common.ui;

import java.awt.BorderLayout;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A slider over minutes. Its value moves in steps of snap minutes and stays between the left and
 * right extents; each move marks it modified and tells the panel-modify listeners.
 */
public class NSlider extends EventPanel implements ChangeListener
{
	private final JSlider slider;
	private final int snap;
	private final int leftExtent;
	private final int rightExtent;

	public NSlider(int orientation, int min, int max, int value, int snap, int leftExtent,
		int rightExtent, int majorTick, int minorTick)
	{
		super(new BorderLayout());
		this.snap = Math.max(1, snap);
		this.leftExtent = leftExtent;
		this.rightExtent = rightExtent;
		slider = new JSlider(orientation, min, max, value);
		slider.setMajorTickSpacing(majorTick);
		slider.setMinorTickSpacing(minorTick);
		slider.setPaintTicks(true);
		add(slider, BorderLayout.CENTER);
		slider.addChangeListener(this);
	}

	/**
	 * Labels every hour of the range with its clock time.
	 */
	public void setLabelsForhours()
	{
		Hashtable labels = new Hashtable();
		for (int m = slider.getMinimum(); m <= slider.getMaximum(); m += 60)
			labels.put(new Integer(m), new JLabel(Integer.toString(m / 60)));
		slider.setLabelTable(labels);
		slider.setPaintLabels(true);
	}

	public int getValue()
	{
		return slider.getValue();
	}

	public void setValue(int value)
	{
		slider.setValue(value);
	}

	public void requestFocus()
	{
		slider.requestFocus();
	}

	public void stateChanged(ChangeEvent e)
	{
		int value = slider.getValue();
		int kept = Math.round((float) value / snap) * snap;
		if (rightExtent > leftExtent)
			kept = Math.max(leftExtent, Math.min(rightExtent, kept));
		if (kept != value)
		{
			slider.setValue(kept);
			return;
		}
		modified = true;
		dispatch();
	}

	/**
	 * @return minutes as hours and minutes, e.g. "2:05"
	 */
	public static String minutesToDuration(int minutes)
	{
		int m = minutes % 60;
		return (minutes / 60) + ":" + (m < 10 ? "0" : "") + m;
	}

	/**
	 * @return minutes after midnight as a clock time, e.g. "07:30"
	 */
	public static String minutesToStartTime(int minutes)
	{
		int h = (minutes / 60) % 24;
		int m = minutes % 60;
		return (h < 10 ? "0" : "") + h + ":" + (m < 10 ? "0" : "") + m;
	}
}
