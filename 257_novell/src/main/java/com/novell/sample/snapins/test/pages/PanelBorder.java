/*
 * Wraps one child panel in a panel that reports a fixed size and paints a two-tone etched
 * rectangle around it. The child sits in a GridBagLayout cell whose insets keep it inside the
 * drawn frame. The tagged constructor also puts a caption Label above the child and uses a
 * negative top inset to pull the caption up toward the frame line. The pad set in the constructor
 * is read again in paint to place the frame.
 */
package com.novell.sample.snapins.test.pages;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

class PanelBorder extends Panel {

  Label lab;

  private Dimension size;
  private GridBagConstraints gbc;
  private GridBagLayout gbl;
  private int pad;
  private static final int PANEL_DEFAULT_PAD = 0;
  private static final int PANEL_DEFAULT_BORDER = 0;



  /**
   * The child fills cell 0,0 with an inset of pad + border + 2 on every side, which is 2 pixels
   * with the defaults of 0; border only widens these insets, and paint draws nothing for it.
   */
  public PanelBorder (Panel child, Dimension size,
                      int pad, int border) {
    this.pad = pad;
    this.size = size;

    gbl = new GridBagLayout ();
    gbc = new GridBagConstraints ();

    setLayout (gbl);

    gbc.anchor		= GridBagConstraints.CENTER;
    gbc.gridx		= GridBagConstraints.RELATIVE;
    gbc.gridy		= GridBagConstraints.RELATIVE;
    gbc.gridwidth	= 1;
    gbc.gridheight	= 1;
    gbc.ipadx		= 0;
    gbc.ipady		= 0;
    int x = pad + border + 2;
    gbc.insets = new Insets (x, x, x, x);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridx		= 0;
    gbc.gridy		= 0;
    gbl.setConstraints (child, gbc);
    add (child);
  }

  public PanelBorder (Panel child, Dimension size,
                      int pad, int border, String tag) {
    this.pad = pad;
    this.size = size;

    gbl = new GridBagLayout ();
    gbc = new GridBagConstraints ();

    setLayout (gbl);

    int x = pad + border + 2;

    gbc.anchor		= GridBagConstraints.NORTHWEST;
    gbc.gridwidth	= 1;
    gbc.gridheight	= 1;
    gbc.ipadx		= 0;
    gbc.ipady		= 0;
    // With pad 0 and border 0, x is 2, so the insets are top -10, left 22 and bottom 2, and the
    // caption rises above its cell onto the frame line.
    gbc.insets = new Insets (x - border - 12, 20 + x - border, x - border, 0);
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.gridx		= 0;
    gbc.gridy		= 0;
    gbl.setConstraints (lab = new Label ("   " + tag), gbc);
    add (lab);

    gbc = new GridBagConstraints ();
    gbc.anchor		= GridBagConstraints.CENTER;
    gbc.gridwidth	= 1;
    gbc.gridheight	= 1;
    gbc.ipadx		= 0;
    gbc.ipady		= 0;
    // The child goes in row 1 under the caption, with a left inset of x + 18, which is 20 with the
    // defaults.
    gbc.insets = new Insets (0, x + 18, x, x);
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridx		= 0;
    gbc.gridy		= 1;
    gbl.setConstraints (child, gbc);
    add (child);
  }

  public PanelBorder (Panel p, Dimension size) {
    this (p, size, PANEL_DEFAULT_PAD, PANEL_DEFAULT_BORDER);
  }

  /**
   * Does nothing on a panel built without a tag, since lab is then null; the three leading spaces
   * match the caption the constructor creates.
   */
  public void setLabel (String tag) {
    if (lab != null) {
      lab.setText ("   " + tag);
    }
  }

  public void paint (Graphics g) {
    Dimension d = getSize ();
    // Shrinking by one keeps the right and bottom lines inside the panel: a 100 by 50 panel with
    // pad 0 gives x2 = 99 and y2 = 49.
    d.width--; d.height--;

    int x1 = pad;
    int       y1 = pad;
    int x2 = d.width - pad;
    int y2 = d.height - pad;

    // dark gray border shaded tl 3d look
    g.setColor (DARK_BORDER_COLOR);
    g.drawLine (x1    , y1    , x2 - 1, y1	   );
    g.drawLine (x1    , y1    , x1    , y2	   );
    g.drawLine (x1    , y2 - 1, x2 - 1, y2 - 1 );
    g.drawLine (x2 - 1, y1    , x2 - 1, y2 - 1 );

    // white border shaded br 3d look
    g.setColor (LIGHT_BORDER_COLOR);
    // Drawn one pixel right of and below the gray lines, so the pair reads as an engraved frame.
    g.drawLine (x1 + 1, y1 + 1, x2 - 2, x1 + 1 );
    g.drawLine (x1 + 1, y1 + 1, x1 + 1, y2     );
    g.drawLine (x1 + 1, y2    , x2    , y2     );
    g.drawLine (x2    , y1 + 1, x2    , y2     );
  }

  /**
   * This method and the three sizing methods after it return the size passed to the constructor,
   * so the panel asks for that size whatever the child needs.
   */
  public Dimension getPreferredSize () {
    return size;
  }

  public Dimension getMinimumSize () {
    return size;
  }

  public Dimension preferredSize () {
    return size;
  }

  public Dimension minimumSize () {
    return size;
  }

  private static final Color DARK_BORDER_COLOR = Color.gray;
  private static final Color LIGHT_BORDER_COLOR = Color.white;
}
