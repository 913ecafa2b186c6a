package com.novell.application.console.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

/**
 * This layout manager is used to lay components in
 * double lists of labels and components, where the
 * widest label determines the column width.  An
 * example of usage of this layout manager:<br><br>
 *
 * <pre>
 * 
 * Panel pane = new Panel();
 * pane.setLayout(new NLabelLayout());
 * pane.add(new Label("Name:"));
 * pane.add(new TextField(25));
 * pane.add(new Label("Address:"));
 * pane.add(new TextField(25));
 * pane.add(new Label("Town:"));
 * pane.add(new TextField(15));
 *
 * </pre>
 *
 * <P>This layout manager takes any number of components
 * added in a label, component, label, component, etc.
 * pattern.</P><P>The constructor can be used to set the label
 * alignment.  If you want the labels to be right-aligned
 * (the default), pass in no arguments or pass in
 * NLabelLayout.RIGHT.  Other alignments are NLabelLayout.LEFT.
 * Usage would be:<br><br>
 *
 * NLabelLayout(NLabelLayout.RIGHT);</P><P>You can also pass
 * in the vertical gap size in pixels and a number of columns
 * for all right side components, as in:<br><br>
 *
 * NLabelLayout(NLabelLayout.LEFT, 5, 20);<br><br>
 *
 * Finally, you can set the horizontal size of any row's component (the 0-based first row) using
 * the setCol method.  In this case, it may be important to set the maxChar
 * static String.  This string is "W", but you can set it to any
 * standard size character String, such as "M" or "m".
 *
 */
public final class NLabelLayout implements LayoutManager, Serializable {

   // Alignment of the labels to keep with Left or Right field
   public static int LEFT = 0;
   /**
    * These and maxChar are public, static and non-final, so a change affects every instance.
    */
   public static int RIGHT = 1;

   // Maximum number of rows
   private static int MAX_ROWS = 40;
      
   /**
    * Sets the character width used to turn a column count into pixels for every NLabelLayout.
    */
   public static String	maxChar = "W";			// "W" is default

  	private int hgap;
  	private int vgap = 3;					// Default vertical gap
   private int rows;								// Maximum rows of layout panel
	/**
	 * widestLabelWidth, widestItemWidth and h only ever grow. preferredLayoutSize never resets
	 * them, so the layout keeps its largest size even after components shrink.
	 */
	private int widestLabelWidth;				// Largest label width
	private int widestItemWidth;				// Largest item width
	/**
	 * h is the tallest preferred height of any label or item, and every row uses it.
	 */
	private int h;									// Height of components

	private int alignment = NLabelLayout.RIGHT;

	private boolean uniformItemWidths = true; // assume uniform preferred width of right side components

   // array containing the "number of columns" (width in maxChar characters)
   // for the right side component of each row; a null entry means the
   // component's preferred width is used
   private Integer[] numCols = new Integer[MAX_ROWS];

   /**
  	* Constructs a new NLabelLayout with a default horizontal
    * gap of 0 pixels and a default vertical gap of 3 pixels.
	*/
   public NLabelLayout() {
	}

   /**
  	* Constructs a new NLabelLayout with the specified label
    * alignment and default vertical gap of 3 pixels and
    * default horizontal gap of 0 pixels.
	* @param labelAlignMent Alignment of the labels:  
	* <UL>
	* <LI> NLabelLayout.LEFT to align labels left
	* <LI> NLabelLayout.RIGHT to align labels right
	* </UL>
	*/
   public NLabelLayout(int labelAlignMent) {
		alignment = labelAlignMent;
	}

   /**
  	* Constructs a new NLabelLayout with the specified label alignment,
    * vertical gap, and number of columns for all right side components.
	* @param labelAlignMent Alignment of the labels:  
	* <UL>
	* <LI> NLabelLayout.LEFT to align labels left
	* <LI> NLabelLayout.RIGHT to align labels right
	* </UL>
	* @param vg param The vertical gap (pixels)
	* @param cols param The number of columns to set right side components to conform to.
	*
	*/
   public NLabelLayout(int labelAlignMent, int vg, int cols) {
		int i;
		alignment = labelAlignMent;
		vgap = vg;
      // Every row gets the same column count, so no row uses its preferred width.
      for (i=0; i<MAX_ROWS; i++) {
      	numCols[i] = new Integer(cols);
      }
		uniformItemWidths = false;
	}

   /**
  	* Set label Alignment after construction.
	* @param labelAlign Alignment of the labels:  use NLabelLayout left or right
	*/
   public void setLabelAlignment(int labelAlign) {
 		alignment = labelAlign;
	}

  	/**
   	* Get the horizontal gap
   	* @return The horizontal gap
   	*/
  	public int getHorizGap() {
    	return hgap;
  	}

  	/**
   	* Sets the horizontal gap
   	* @param hg The horizontal gap
   	*/
  	public void setHorizGap(int hg) {
    	hgap = hg;
  	}

  	/**
   	* Get the vertical gap
   	* @return The vertical gap
   	*/
  	public int getVertGap() {
    	return vgap;
  	}

  	/**
   	* Sets the vertical gap
   	* @param vg The vertical gap
   	*/
  	public void setVertGap(int vg) {
    	vgap = vg;
  	}

  	/**
   	* Get the number of rows in the layout
   	* @return The number of rows
   	*/
  	public int getRows() {
    	return rows;
  	}

  	/**
   	* Sets the width of a row's right side component as a number of
      * maxChar characters.  If the row is not below MAX_ROWS,
      * no width is stored.
      *
      * @param row to set (first row is zero)
   	* @param cols The number of columns (characters)
   	*/
  	public void setCol(int row, int cols) {
      // Rows at or beyond MAX_ROWS keep their preferred width, but non-uniform mode is still
      // switched on. A negative row throws ArrayIndexOutOfBoundsException.
      if (row < MAX_ROWS) {
      	numCols[row] = new Integer(cols);
      }
  	  	uniformItemWidths = false;
  	}

  	/**
   	* This method is not needed in this class, method added
      * only for completeness
   	*
   	* @param name Not used
   	* @param comp Not used
   	*/
   public void addLayoutComponent(String name, Component comp) {}

  	/**
   	* This method is not needed in this class, method added
      * only for completeness
   	*
   	* @param comp Not used
   	*/
   public void removeLayoutComponent(Component comp) {}

  	/**
   	* This method is returns the preferred size of this layout
   	* @param target target Container 
   	* @return The preferred dimension
   	*/
	public Dimension preferredLayoutSize(Container target) {
      Dimension dim;

		Insets insets = target.getInsets();

      int numComponents = target.getComponentCount();		// Number camponents
      // With fewer than two components only the insets are returned, and rows keeps its previous
      // value.
      if (numComponents < 2) {									// Check for multiple
         return new Dimension(insets.left + insets.right,
                              insets.top + insets.bottom
                             );
      }
      else {
         // Integer division: 5 components give rows = 2, so an odd trailing label is not counted
         // in the height.
         rows = numComponents/2;						// Number of rows
         for(int i=0; i < numComponents; i+=2) {
            dim= target.getComponent(i).getPreferredSize();
            if (widestLabelWidth < dim.width) {
               widestLabelWidth= dim.width;			// Save widest label width
            }
            if (h < dim.height) {							// Save highest component
               h= dim.height;
            }
         }

         if (uniformItemWidths) {
            for(int i=1; i < numComponents; i+=2) {
               dim= target.getComponent(i).getPreferredSize();
               if (widestItemWidth < dim.width) {
                  widestItemWidth= dim.width;		// Save widest item width
               }
               if (h < dim.height) {					// Save highest component
                  h= dim.height;
               }
            }
         }
         else {
            // uniform item widths is false - if numCols for the row
            // is set, that setting will be used in calculating the
            // preferred size
            for(int i=1; i < numComponents; i+=2) {
            	Component itemComponent = target.getComponent(i);
               // Component i = 1 is row 0, i = 3 is row 1, and so on. With more than MAX_ROWS rows
               // this index is out of bounds.
               if (numCols[(i+1)/2-1] != null) {
                  int length = numCols[(i+1)/2-1].intValue();
                  Font itemFont = itemComponent.getFont();
                  FontMetrics metrics= itemComponent.getFontMetrics(itemFont);
                  int charWidth = metrics.stringWidth(maxChar);
                  // Example: 20 columns with an 11-pixel "W" gives 220 pixels.
                  int totalWidth = length * charWidth;
                  dim= target.getComponent(i).getPreferredSize();
               	if (widestItemWidth < totalWidth) {
                  	widestItemWidth= totalWidth; // Save widest column width
               	}
               	if (h < dim.height) {							// Save highest component
                  	h= dim.height;
               	}
               }
          		else {
               	dim= itemComponent.getPreferredSize();
         			if (widestItemWidth < dim.width) {
            			widestItemWidth= dim.width;		// Save widest item width
      				}
      				if (h < dim.height) {					// Save highest component
            		h= dim.height;
      			   }
            	}
 		      }
          }
         // Example height: 3 rows, h = 20, vgap = 3 gives 3*20 + 2*3 = 66 pixels plus insets.
         return new Dimension(insets.left + insets.right + widestLabelWidth + hgap + 
                              widestItemWidth,
                              insets.top + insets.bottom + (rows*h) + ((rows-1)*vgap)
                             );
      }
	}

  	/**
   	* This method is returns the minimum size of this layout
   	*
   	* @param target target Container 
   	* @return The minimum dimension
   	*/
	public Dimension minimumLayoutSize(Container target) {
	    // The layout never shrinks below its preferred size.
	    return preferredLayoutSize(target);
	}

  	/**
   	* This method is lays out the components of this layout manager
   	*
   	* @param target The target Container to layout
   	*/
	public void layoutContainer(Container target) {
		// Uses the widths and height stored by the last preferredLayoutSize call. Before any such
		// call they are all 0.
		int i;

		Insets insets = target.getInsets();

      int numComponents = target.getComponentCount();
      if (numComponents == 0) {
        	return;
      }
      else {
      	int x= insets.left;
      	int y= insets.top;

      	Component c;

      	// Run the labels first
         for(i=0; i < numComponents; i+=2) {
            c= target.getComponent(i);
            if (alignment == NLabelLayout.RIGHT) {
      			// Right alignment: widest label 80 and this label 50 puts it 30 pixels in, so the
      			// right edges line up.
      			c.setBounds(x + widestLabelWidth - c.getPreferredSize().width,
									 y,
      				         c.getPreferredSize().width,
									 h
									);
            }
            else {
               c.setBounds(x, y, c.getPreferredSize().width, h);
            }
            y+= h + vgap;
         }

         // Labels are placed in their own pass, and items restart at insets.top so each lines up
         // with its label.
         if (uniformItemWidths) {
            // set the unformly-sized bounds
            y = insets.top;

      		for(i=1; i < numComponents; i+=2) {
            	// In uniform mode every item is stretched to the widest item's width.
            	target.getComponent(i)
									 .setBounds(x + widestLabelWidth + hgap, y,
            	                widestItemWidth, h);
            	y+= h + vgap;
         	}
         }
         else {
            // set the non-uniform component bounds
            y = insets.top;
      		for(i=1; i < numComponents; i+=2) {
            	c = target.getComponent(i);

            	if (numCols[(i+1)/2-1] != null) {
                  int length = numCols[(i+1)/2-1].intValue();
                  Font itemFont = c.getFont();
                  FontMetrics metrics= c.getFontMetrics(itemFont);
                  int charWidth = metrics.stringWidth(maxChar);
                  int totalWidth = length * charWidth;
                  // The width comes from the column count, not from the container, so it can run
                  // past the container's edge.
                  c.setBounds(x + widestLabelWidth + hgap, y, totalWidth, h);
               }
          		else {
      				c.setBounds(x + widestLabelWidth + hgap, y, 
                                       c.getPreferredSize().width, h);
      			}

            	y+= h + vgap;
            }
         }
      }
	}

}
