/*
 * Collects one operating-system requirement: whether to still show the item when the criteria
 * fail, a platform, a comparison operator and a version string. The constructor stores the
 * incoming values, builds the controls from them and sizes the window. launch then shows it and
 * returns which button closed it, and the caller reads the chosen values back through the getters.
 * The owner must be a SystemRequirementsAvailabilityPanel, because the choice lists and the
 * empty-version fallback come from its fields, and a different owner fails the cast with a
 * ClassCastException.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SystemReqOSDlg extends NDialog
                        implements ActionListener,KeyListener
{
   /**
    * Result codes returned by launch; ID_CANCEL equals the default value of rval, so a dialog
    * closed without pressing OK or Cancel also reports cancel.
    */
   public static int ID_CANCEL = 0;
   public static int ID_OK = 1;

   private int rval;
   private JComboBox showAnywaysCB;
   private JComboBox platformCB;
   private JComboBox operatorCB;
   private NTextField valueTF;

   private JButton okButton;
   private JButton cancelButton;
   private JButton helpButton;
   
   private boolean paintCalled = false;
   
   /**
    * Initial values from the constructor, used only to preselect the combo boxes and fill the
    * version field; the getters read the controls instead, so these do not follow the user's
    * edits.
    */
   private String showAnyways;
   private String platform;
   private String operator;
   private String value;

   /**
    * Kept so layoutControls and getOperator can cast it to read the shared choice strings.
    */
   private Component parent;
   private Shell    shell;

   public SystemReqOSDlg( Shell theShell,Component owner,String showAnywaysIn,
                          String platformIn,String operatorIn,String valueIn )
   {
      super( owner,application.getString( "ID_OSRequirements" ),true );

      shell = theShell;
      parent = owner;
      showAnyways = showAnywaysIn;
      platform = platformIn;
      operator = operatorIn;
      value = valueIn;

      // layoutControls must run before pack so the window is sized to the controls, and the
      // getters need the controls it creates.
      layoutControls();
      enableControls();
      pack();
   }

   public void actionPerformed( ActionEvent e )
   {
      Object src = e.getSource();

      // OK and Cancel both record the result before dispose so launch can return it; Help leaves
      // the dialog open.
      if ( src == okButton )
      {
         rval = ID_OK;
         dispose();
      }
      else
      if ( src == cancelButton )
      {
         rval = ID_CANCEL;
         dispose();
      }
      else
      if ( src == helpButton )
      {
         help();
      }
   }

   private void enableControls()
   {
   }

   public Insets getInsets()
   {
      // Margins in the order top, left, bottom, right: 20, 20, 7 and 5 pixels.
      return new Insets( 20,20,7,5 );
   }

   public String getOperator()
   {
      // With no version the operator does not matter, so the parent's greaterThanEqual is returned
      // instead of the selection; for example, a blank field with lessThan selected yields
      // greaterThanEqual.
      if ( valueTF.getText().length() == 0 )
      {
         return ((SystemRequirementsAvailabilityPanel)parent).greaterThanEqual;
      }
      return (String)operatorCB.getSelectedItem();
   }

   public String getPlatform()
   {
      return (String)platformCB.getSelectedItem();
   }

   public String getShowAnyways()
   {
      return (String)showAnywaysCB.getSelectedItem();
   }

   public String getValue()
   {
      return valueTF.getText();
   }

   public void help()
   {
      shell.launchHelp( "novellzfdappman","avsysos",this );
   }

   public void keyPressed( KeyEvent e )
   {
   }

   public void keyReleased( KeyEvent e )
   {
      Object src = e.getSource();

      // Only the version field registers this listener; Enter there presses OK programmatically,
      // which runs actionPerformed and closes the dialog with ID_OK.
      if ( src == valueTF )
      {
         enableControls();

         if ( e.getKeyCode() == KeyEvent.VK_ENTER )
         {
            okButton.doClick();
         }
      }
   }

   public void keyTyped( KeyEvent e )
   {
   }

   public int launch()
   {
      // The result is read once show() returns; it is whatever a button set, or 0 if none did.
      show();
      return rval;
   }

   private void layoutControls()
   {
      ButtonGroup bGroup;
      JLabel label;
      NTitledPanel p;
      JPanel buttonPanel;
      JPanel gridPanel;

      bGroup = new ButtonGroup();

      setLayout( new NVerticalFlowLayout( true,10 ) );

      label = new JLabel( application.getString("ID_IndicateOSReqBelow"),
                          NALCommonUI.getImageIcon("srlgos.gif"),SwingConstants.LEFT );
      add( label );

      // Show anyways selection
      label = new JLabel();
      // The first item added becomes the selection, and setSelectedItem on this non-editable box
      // leaves it unchanged for a value not in the list, so an unknown or null showAnyways
      // preselects showVal.
      showAnywaysCB = new JComboBox();
      Loc.setText( label,showAnywaysCB,application.getString( "CRITERIA_NOT_MET" ) );
      showAnywaysCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).showVal );
      showAnywaysCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).dontShowVal );
      showAnywaysCB.setSelectedItem( showAnyways );
      // A heavyweight popup keeps the drop-down list from being drawn behind heavyweight
      // components.
      showAnywaysCB.setLightWeightPopupEnabled(false);
      
      add( label );
      add( showAnywaysCB );

      label = new JLabel();
      platformCB = new JComboBox();
      Loc.setText( label,platformCB,application.getString( "ID__PlatformIs" ) );
      
      platformCB.addItem( "Windows 95/98" );
      platformCB.addItem( "Windows NT/2000" );

      // Windows 3.x is only offered when it is already the current platform
      if ( "Windows 3.x".equals( platform ) )
      {
         platformCB.addItem( "Windows 3.x" );
      }

      // If platform matches no entry, for example null, the first entry Windows 95/98 stays
      // selected.
      platformCB.setSelectedItem( platform );
      platformCB.setLightWeightPopupEnabled(false);
      
      add( label );
      add( platformCB );

      p = new NTitledPanel( application.getString("ID_Version"),new BorderLayout(5,5) );

      operatorCB = new JComboBox();
      operatorCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).lessThan );
      operatorCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).lessThanEqual );
      operatorCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).equal );
      operatorCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).greaterThan );
      operatorCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).greaterThanEqual );
      operatorCB.setSelectedItem( operator );
      operatorCB.setLightWeightPopupEnabled(false);
      p.add( operatorCB,BorderLayout.NORTH );

      label = new JLabel();
      // Key events are heard so Enter in this field can act as OK.
      valueTF = new NTextField( value );
      valueTF.addKeyListener( this );
      Loc.setText( label,valueTF,application.getString( "ID_OS_VersionEg" ) );
      p.add( label,BorderLayout.CENTER );
      p.add( valueTF,BorderLayout.SOUTH );

      add( p );

      // OK, CANCEL & HELP buttons
      buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT,0,0 ) );
      // With the row count fixed at one, GridLayout ignores the column count and lays the three
      // buttons out as three equal columns.
      gridPanel = new JPanel( new GridLayout(1,2,5,0) );

      okButton = new JButton();
      Loc.setText( okButton,application.getString( "OK" ) );
      okButton.addActionListener( this );
      gridPanel.add( okButton );

      cancelButton = new JButton("");
      Loc.setText( cancelButton,application.getString( "CANCEL" ) );
      cancelButton.addActionListener( this );
      gridPanel.add( cancelButton );
      buttonPanel.add( gridPanel );

      helpButton = new JButton("");
      Loc.setText( helpButton,application.getString( "HELP" ) );
      helpButton.addActionListener( this );
      gridPanel.add( helpButton );
      // Adding gridPanel again to the same panel first removes it, so it appears there once.
      buttonPanel.add( gridPanel );
      add( buttonPanel ); 
   }

   public void paint( Graphics g )
   {
      // Marks that the dialog has been painted at least once, then paints normally.
      if ( !paintCalled )
      {
         paintCalled = true;
      }

      super.paint( g );
   }

}
