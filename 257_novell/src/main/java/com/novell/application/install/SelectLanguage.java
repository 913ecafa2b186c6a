/*
 * Shows an AWT frame with one radio button per PromptItem and blocks the constructing thread until
 * the user confirms a choice. The constructor starts run on a new thread to build and show the
 * window, then waits on lock. The OK button calls saveSelection, which marks the chosen prompt
 * selected, closes the frame and releases the waiting constructor. Cancel, or closing the window,
 * ends the whole program.
 */
package com.novell.application.install;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

public class SelectLanguage extends Frame implements Runnable,
                                                             ActionListener,
                                                             WindowListener
{	
	 FeDriver driver = FeDriver.getFeDriver();
	 Checkbox[] choices;
	 CheckboxGroup radioButtons;
	 Vector myPrompts;
	 PromptItem promptItem;
	 Panel middlePanel;
	 Panel buttonPanel;
	 FeButton okButton;
	 FeButton cancelButton;
	 int size;
	 Font font = driver.getFont();
	 Thread child;
	 private final Object lock = new Object();
	 private boolean done = false;
	 
	 public SelectLanguage( Vector myPrompts )
	 {
	 	super( "Novell" );
       this.myPrompts = myPrompts;
        // With no prompts the constructor returns at once, without building the window or waiting.
        if ( this.myPrompts == null )
            return;
       child = new Thread ( this );
       child.start();
	    // The caller waits until saveSelection releases it, even when that came first.
	    synchronized (lock) { while (!done) { try { lock.wait(); } catch (InterruptedException ie) {} } }
	}
	 public void run()
	 {
	 	
        setLayout( new BorderLayout( 15,15 ) );
        middlePanel = new Panel();
        buttonPanel = new Panel();
        
        setBackground( SystemColor.control );
        addWindowListener( this );
        size  = myPrompts.size();
        // The grid has at least six rows, so a short list keeps the same row height as a six-item
        // list, while longer lists get one row per item.
        if ( size < 6 )
        	middlePanel.setLayout( new GridLayout( 6, 1 ) );   
        else
        	middlePanel.setLayout( new GridLayout( size , 1 )); 

        choices = new Checkbox[ size ];
        radioButtons = new CheckboxGroup();
						
	    for ( int i=0 ; i < size ; i++ )
	    {
	    	promptItem = (PromptItem) myPrompts.elementAt ( i );
	    	// Every box is created checked in one CheckboxGroup, which keeps only one box
	    	// selected, so the last prompt in the list ends up selected by default.
	    	choices[ i ] = new Checkbox( promptItem.prompt , radioButtons ,true );		 
		 	middlePanel.add( choices[ i ] );
		}  
		
	    add( "Center" , middlePanel );
		 	
		 	
	    okButton = new FeButton("Ok");
        okButton.addActionListener(this);
        cancelButton = new FeButton(" Cancel");
        cancelButton.addActionListener(this);
        okButton.setFont( font );
        cancelButton.setFont( font );
        buttonPanel.setLayout( new FlowLayout( FlowLayout.RIGHT, 10, 10 ) );
	    buttonPanel.add( okButton );
	    buttonPanel.add( cancelButton); 
 	    add( "South" , buttonPanel );
 	    
	    setSize( 400 , 500 );
	    // pack resizes the frame to its layout's preferred size, replacing the 400 by 500 set just
	    // before.
	    pack();
	    setVisible(true);	    
	}   
	
	public Insets getInsets()
	{
		Insets insets = super.getInsets();
        // Adds padding inside the frame border: 10 pixels at the top and right, 7 at the left and
        // nothing extra at the bottom.
        return new Insets(insets.top + 10, 
                          insets.left + 7, 
                          insets.bottom, 
                          insets.right + 10);
	}
   public void setVisible(boolean b) {
        if (b) {
            Dimension panelSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dlgSize   = getSize();
            // Centres the frame on the screen before showing it; for example, a 400 by 500 frame
            // on a 1024 by 768 screen goes to (312, 134).
            setLocation( ( panelSize.width - dlgSize.width ) / 2,
                         ( panelSize.height - dlgSize.height ) / 2
            );
        }
        super.setVisible(b);	    
   }
   
   public void actionPerformed(ActionEvent ae) {
       Object source = ae.getSource();
       if (source == okButton) {
           saveSelection();
       } else if (source == cancelButton) {
       		System.exit(0); 
       }
   }
   
   public void  saveSelection()
   {
   	   
   	  // Only sets selected to true and never clears it, so prompts keep any flags set earlier; the
   	  // group allows at most one checked box here.
   	  for( int i = 0 ; i < size ; i++ )
   	  {
   	  	  if( choices[i].getState() )
   	  	  {
   	  	  	   promptItem =  ( PromptItem )myPrompts.elementAt( i );
   	  	  	   promptItem.selected = true;
   	  	  	 
		  }
   	  }
   	  
   	  setVisible( false );
   	  dispose();
   	  synchronized (lock) { done = true; lock.notifyAll(); }
	 }
	 public void windowClosing(WindowEvent e) 
	 {
	 	System.exit(0);
	 }
	 public void windowClosed(WindowEvent e) {};
   public void windowOpened(WindowEvent e) {};
   public void windowDeiconified(WindowEvent e) {};
   public void windowIconified(WindowEvent e) {};
   public void windowActivated(WindowEvent e) {};
   public void windowDeactivated(WindowEvent e) {};
}
