/*
 * Collects one processor requirement: whether to still show the item when the criteria fail, a
 * comparison operator and a processor type. The constructor stores the incoming values, then
 * builds and sizes the controls. launch shows the window and returns ID_OK or ID_CANCEL, after
 * which the caller reads the selections through the getters. Every choice string comes from fields
 * of the owner, which must be a SystemRequirementsAvailabilityPanel or the casts in layoutControls
 * throw ClassCastException.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SystemReqProcessorDlg extends NDialog
                            implements ActionListener
{
   /**
    * Result codes for launch; rval starts at 0, equal to ID_CANCEL, so closing the window without
    * a button reads as cancel.
    */
   public static int ID_CANCEL = 0;
   public static int ID_OK = 1;

   private int rval;
   private JComboBox showAnywaysCB;
   private JComboBox operatorCB;
   private JComboBox typeCB;

   private JButton okButton;
   private JButton cancelButton;
   private JButton helpButton;
   
   private boolean paintCalled = false;

   /**
    * Constructor inputs used only to preselect the combo boxes; the getters read the boxes, not
    * these fields.
    */
   private String operator;
   private String type;
   private String showAnyways;

   private Component parent;
   private Shell    shell;
   
   public SystemReqProcessorDlg( Shell theShell,Component owner,String showAnywaysIn,
                                 String operatorIn,String typeIn )
   {
      super( owner,application.getString( "ID_ProcessorReq" ),true );

      shell = theShell;
      parent = owner;
      operator = operatorIn;
      type = typeIn;
      showAnyways = showAnywaysIn;

      // The controls must exist before pack sizes the window and before any getter is called.
      layoutControls();
      enableControls();
      pack();
   } // constructor

   public void actionPerformed( ActionEvent e )
   {
      Object src = e.getSource();

      // Only OK and Cancel set rval and dispose; Help opens help and keeps the dialog up.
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
   } // Listener

   private void enableControls()
   {
   } // enableControls

   public Insets getInsets()
   {
      // Top 20, left 20, bottom 7 and right 5 pixels.
      return new Insets( 20,20,7,5 );
   } // getInsets

   public String getOperator()
   {
      // There is no free-text version here, so the selected operator is returned as is, with no
      // fallback.
      return (String)operatorCB.getSelectedItem();
   } // getOperator

   public String getShowAnyways()
   {
      return (String)showAnywaysCB.getSelectedItem();
   } // getShowAnyways

   public String getType_2()
   {
      return (String)typeCB.getSelectedItem();
   } // getType_2

   public void help()
   {
      shell.launchHelp( "novellzfdappman","avsysp",this );
   } // help

   public int launch()
   {
      // Returns rval as set by a button, or its initial 0 when none was pressed.
      show();
      return rval;
   } // launch

   private void layoutControls()
   {
      JLabel label;
      JPanel buttonPanel;
      JPanel gridPanel;

      setLayout( new NVerticalFlowLayout( true,10 ) );

      label = new JLabel( application.getString("ENTER_PROCESSOR_TYPE"),
                          NALCommonUI.getImageIcon("srlgproc.gif"),SwingConstants.LEFT );
      add( label );

      // Show anyways selection
      label = new JLabel();
      // The first added item is selected by default; setSelectedItem on this non-editable box
      // ignores a value not in the list, so a null showAnyways keeps showVal.
      showAnywaysCB = new JComboBox();
      Loc.setText( label,showAnywaysCB,application.getString( "CRITERIA_NOT_MET" ) );
      showAnywaysCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).showVal );
      showAnywaysCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).dontShowVal );
      showAnywaysCB.setSelectedItem( showAnyways );
      showAnywaysCB.setLightWeightPopupEnabled(false);
      
      add( label );
      add( showAnywaysCB );

      label = new JLabel();
      operatorCB = new JComboBox();
      Loc.setText( label,operatorCB,application.getString( "ID__ProcessorIs" ) );
      // Six operators, including notEqual; an operator that matches none of them leaves lessThan
      // selected.
      operatorCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).lessThan );
      operatorCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).lessThanEqual );
      operatorCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).equal );
      operatorCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).notEqual );
      operatorCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).greaterThan );
      operatorCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).greaterThanEqual );
      operatorCB.setSelectedItem( operator );
      operatorCB.setLightWeightPopupEnabled(false);
      add( label );
      add( operatorCB );

      typeCB = new JComboBox();
      // A type that matches none of these seven entries leaves proc386 selected.
      typeCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).proc386 );
      typeCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).proc486 );
      typeCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).procPentium );
      typeCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).procPentiumPro );
      typeCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).procPentiumII );
      typeCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).procPentiumIII );
      typeCB.addItem( ((SystemRequirementsAvailabilityPanel)parent).procPentiumIV );
      typeCB.setSelectedItem( type );
      // A heavyweight popup keeps the list from being drawn behind heavyweight components.
      typeCB.setLightWeightPopupEnabled(false);
      add( typeCB );

      // An empty label acts as a separator before the button row.
      add( new JLabel("") );

      // OK, CANCEL & HELP buttons
      buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT,0,0 ) );
      // With one row fixed, GridLayout ignores the column count and gives the three buttons three
      // equal columns.
      gridPanel = new JPanel( new GridLayout(1,2,5,0) );
      okButton = new JButton();
      Loc.setText( okButton,application.getString("OK") );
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
      // Re-adding gridPanel to the same panel first removes it, so it appears there once.
      buttonPanel.add( gridPanel );
      add( buttonPanel ); 
   } // layoutControls

   public void paint( Graphics g )
   {
      // Marks that the dialog has been painted at least once, then paints normally.
      if ( !paintCalled )
      {
         paintCalled = true;
      }
      super.paint( g );
   } // paint

} // SystemReqProcessorDlg
