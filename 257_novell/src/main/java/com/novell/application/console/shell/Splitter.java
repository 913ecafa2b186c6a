package com.novell.application.console.shell;

import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * The Splitter class is a private utility class that extends the
 * standard Swing JSplitPane widget for use in ConsoleOne.  It
 * allows the developer to easily change the contents of the
 * right-hand side pane.
 */
class Splitter extends JSplitPane
{
   private Component rightPane;
   private SplitterRightPane wrapper; 


   /**
    * Constructor.
    * @param leftPane the component to use in the left (fixed) component
    * @param rightPane the component used in the right side panel
    */
   Splitter( Component leftPane, Component rightPane )
   {
      setLeftComponent( leftPane );
      // The wrapper stays the split pane's right component for good; later changes only swap the
      // wrapper's child.
      setRightComponent( this.wrapper = new SplitterRightPane() );
      
      this.rightPane = rightPane;
      this.wrapper.setPane( this.rightPane );
 
      // No one-touch arrows on the divider.
      setOneTouchExpandable( false );
   }


   /**
    * Sets the right-hand side pane of this Splitter pane.
    * @param p the component to use in the right-hand pane
    */
   void setRightPane( Component p )
   {
      // The identity check is needed because SplitterRightPane.setPane adds then removes; passing
      // the current pane would remove it and leave the side empty.
      if ( p != this.rightPane )
      {
         // Switch the right-hand pane.
         this.wrapper.setPane( p );
         this.rightPane = p;
      }
      
      // Runs even when the pane is unchanged, so the call also serves as a refresh.
      this.rightPane.repaint();
      this.validate();
   }


   /**
    * Sets the divider location so the left portion consumes
    * the given percentage of the whole width of the control.
    */
   void setDividerPercentage( int pct )
   {
      // For example, width 800 and pct 25 give location 200. Before the control has a size, the
      // width is 0, so the location is 0.
      this.setDividerLocation( (int)(this.getSize().width * (pct/100.0)) );
   }


   /**
    * Returns the divider location as a percentage of the whole
    * width of the control.
    */  
   int getDividerPercentage()
   {
      int total = this.getSize().width;
      int loc = this.getDividerLocation();
      
      // For example, location 200 of width 800 gives 25, truncated toward zero. With width 0 the
      // quotient is infinite or NaN, which the int cast clamps instead of throwing.
      return (int)(100.0*loc/total);
   }
};
