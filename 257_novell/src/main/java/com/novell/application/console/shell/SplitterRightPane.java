package com.novell.application.console.shell;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * This is a private helper class used by Splitter to handle switching
 * the right-hand side pane when needed.
 */
class SplitterRightPane extends JPanel
{
   private Component currentPane;
   
   
   /**
    * Contructor.
    */
   SplitterRightPane()
   {
      super();
      this.setLayout( new BorderLayout() );

      // Placeholder so the first setPane has a current component to remove.
      this.currentPane = new JPanel();
      this.add( currentPane, BorderLayout.CENTER );
      
      // JSplitPane honours the minimum size, so the divider cannot squeeze this side below 30
      // pixels.
      this.setMinimumSize( new Dimension(30,30) );
   }


   /**
    * Set the right pane for this window.
    * @param p the component to use in the right pane
    */
   void setPane( Component p )
   {
      // Adding first makes p the center slot; removing the old pane then leaves that slot alone,
      // because BorderLayout clears a slot only when it holds the removed component.
      this.add( p, BorderLayout.CENTER );
      this.remove( this.currentPane );
      this.currentPane = p;
   }
}
