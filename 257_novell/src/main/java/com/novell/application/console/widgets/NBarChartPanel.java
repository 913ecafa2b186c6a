package com.novell.application.console.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.text.NumberFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The <I>NBarChartPanel</I> extends <I>NTitledPanel</I> (from <I>widgets.jar</I>).
 *
 * The constructor allows the user to choose the title, total, used, units and
 * fill color of the bar. Methods are provided to alter the total, used and
 * units.
 *
 * This bar-chart visually displays three types of information:
 * <pre>
 * Total - the capacity or limit
 * Used - how much has been consumed or utilized
 * Available - the difference between Total and Used
 * </pre>
 *
 */
public class NBarChartPanel extends NTitledPanel {

    /**
     * Color of the empty part of the bar; the available legend swatch uses the same white.
     */
    private final Color backgroundColor = Color.white;

    private JLabel totalAmount, usedAmount, availableAmount;

    private float total,
              used;

    private String units;

    private BarChart chart;

    private Color fillColor;

    /**
     * Legend swatch, preferred 18 by 10 pixels; with a null color it draws no outline or fill.
     */
    private static class Box extends JComponent {

        private NBarChartPanel owner;

        private Color fillColor;

        public Box(NBarChartPanel owner, Color fillColor) {
            super();
            this.owner = owner;
            this.fillColor = fillColor;
        }

        public Dimension getPreferredSize() {
            return new Dimension(18, 10);
        }

        public void paint(Graphics g) {
            if (fillColor != null) {
                // A 1-pixel outline with the fill inside it; at 18 by 10 the fill is 16 by 8
                // starting at (1,1).
                g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
                g.setColor(fillColor);
                g.fillRect(1, 1, getSize().width - 2, getSize().height - 2);
            } else {
                super.paint(g);
            }
        }

    }

    private static class BarChart extends JComponent {

        private NBarChartPanel owner;

        private float totalUsedPercent;

        private final int HEIGHT;

        public BarChart(NBarChartPanel owner) {
            super();
            this.owner = owner;
            HEIGHT = 20;
            reCalculate();
        }

        /**
         * Example: used 37.6 of total 50 gives 75. With total 0, a used of 0 gives NaN, which
         * becomes 0, while a positive used gives infinity, which becomes Long.MAX_VALUE and fills
         * the whole bar.
         */
        public void reCalculate() {
            // truncated to a whole percentage
            totalUsedPercent = (long)((owner.used / owner.total) * 100);
        }

        public Dimension getPreferredSize() {
            // Asks only for the fixed height; the width follows whatever the NORTH slot gives it.
            return new Dimension(getSize().width, HEIGHT);
        }

        public void paint(Graphics g) {
            g.drawRect(0, 0, getSize().width - 1, HEIGHT - 1);
            g.setColor(owner.backgroundColor);
            g.fillRect(1, 1, getSize().width - 2, HEIGHT - 2);
            g.setColor(owner.fillColor);
            float tmp1 = totalUsedPercent/100;
            // Example: a width of 200 at 75 percent fills 150 pixels.
            int size = (int)(getSize().width * tmp1);
            // Above 100 percent the fill is cut to width - 2 so it stays inside the outline.
            if (size > getSize().width - 1) size =  getSize().width - 2;
            g.fillRect(1, 1, new Long(size).intValue(), HEIGHT - 2);
        }

    }

    /**
     * Constructor.
     *
     * @param title the text to be used for the groupbox heading
     * @param total quantity representing the capacity or limit that used and
     *        available are subsets of.
     * @param used quantity utilized/consumed by the entity using the bar-chart.
     * @param units the units of measure to use when drawing the chart.
     * @param fillColor the color used to fill the chart.
     */
    public NBarChartPanel(String title, float total, float used, String units,
                            Color fillColor) {
        super(title);

        this.total = total;
        this.used = used;
        this.units = units;
        this.fillColor = fillColor;

        setLayout(new BorderLayout(0, 3));

        // Default-locale format with at most two decimals, so 1234.567 shows as 1,234.57 in a US
        // locale.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);

        // Created after total and used are set, because its constructor computes the percentage
        // from them.
        chart = new BarChart(this);
        add(chart, BorderLayout.NORTH);

        Container panel = new JPanel(new GridLayout(3, 1, 0, 5));

        Container p = new JPanel(new BorderLayout(10, 0));
        // Container.add returns the Box itself, so the Box goes into WEST and the wrapping JPanel
        // is dropped.
        p.add(new JPanel().add(new Box(this, null)), BorderLayout.WEST);
        Container p2 = new JPanel(new BorderLayout(50, 0));
        p2.add(new JLabel(widgets.getString("totalKey")), BorderLayout.WEST);
        totalAmount =
          new JLabel(nf.format(total) + " " + units);
        totalAmount.setHorizontalAlignment(SwingConstants.RIGHT);
        p2.add(totalAmount, BorderLayout.EAST);
        p.add(p2, BorderLayout.CENTER);
        panel.add(p);

        p = new JPanel(new BorderLayout(10, 0));
        p.add(
          new JPanel().add(new Box(this, fillColor)), BorderLayout.WEST);
        p2 = new JPanel(new BorderLayout(50, 0));
        p2.add(new JLabel(widgets.getString("usedKey")), BorderLayout.WEST);
        usedAmount =
          new JLabel(nf.format(used) + " " + units);
        usedAmount.setHorizontalAlignment(SwingConstants.RIGHT);
        p2.add(usedAmount, BorderLayout.EAST);
        p.add(p2, BorderLayout.CENTER);
        panel.add(p);

        p = new JPanel(new BorderLayout(10, 0));
        p.add(new JPanel().add(new Box(this, Color.white)), BorderLayout.WEST);
        p2 = new JPanel(new BorderLayout(50, 0));
        p2.add(new JLabel(widgets.getString("availableKey")), BorderLayout.WEST);
        availableAmount =
          new JLabel(nf.format(total - used) + " " + units);
        availableAmount.setHorizontalAlignment(SwingConstants.RIGHT);
        p2.add(availableAmount, BorderLayout.EAST);
        p.add(p2, BorderLayout.CENTER);
        panel.add(p);

        add(panel, BorderLayout.SOUTH);
    }

    /**
     * Sets capacity or limit.
     *
     * @param total quantity representing the capacity or limit.
     */
    public void setTotal( float total) {
        // Each setter refreshes all three labels and the bar; setting total and then used does
        // this twice.
        this.total = total;
        reset();
    }

    /**
     * Sets uses.
     *
     * @param used quantity utilized/consumed by the entity using the bar-chart.
     */
    public void setUsed( float used) {
        this.used = used;
        reset();
    }

    /**
     * Sets units of measurment.
     *
     * @param units the units of measure to use when drawing the chart.
     */
    public void setUnits(String units) {
        this.units = units;
        reset();
    }

    private void reset() {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);

        totalAmount.setText(nf.format((double)total) + " " + units);
        usedAmount.setText(nf.format((double)used) + " " + units);
        availableAmount.setText(nf.format((double)(total - used)) +
                                                             " " + units);
        // Recalculate before repaint so paint draws the new percentage.
        chart.reCalculate();
        chart.repaint();
    }

}
