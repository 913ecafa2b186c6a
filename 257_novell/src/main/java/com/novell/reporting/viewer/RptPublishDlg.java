/*
 * Builds a modal publish-report dialog with name and location text fields, a browse button, a
 * group of HTML version choices and a group of browser optimization choices, with OK, Cancel and
 * Help along the bottom. The constructor lays out the controls, packs the dialog to fit them and
 * then names the buttons for the test hooks. All input widgets are local to layoutControls, so
 * after it returns the dialog holds references only to its four buttons. actionPerformed closes
 * the dialog on OK or Cancel and hands every event on to NDialog.
 */
package com.novell.reporting.viewer;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NUniformFlowLayout;
import com.novell.application.console.widgets.NVerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class RptPublishDlg extends NDialog implements ActionListener
{
    private static final int    COMPONENT_CREATION_EXCEPTION = 1;
    private static final int    NAMESPACE_EXCEPTION = 2;
    
    private static final String CN_ATTR_NAME = "CN";
    private static final String OBJECT_CLASS_NAME = "Report Generated";
    private static final String OBJECT_CLASS_ATTR_NAME = "Object Class";
    private static final String HELP_DIR = "Novell_Mach1";
    private static final String HTML_FILE = "RptPublishDlg.html";

    private Frame           parentFrame;
    private JButton         okBtn;
    private JButton         cancelBtn;
    private JButton         helpBtn;
    private JButton         pubBrowseBtn;

    public RptPublishDlg( java.awt.Frame parentFrame )
    {
        // The third argument asks NDialog for a modal dialog.
        super( parentFrame, Viewer.getString( "rptPublishDlgCaptionKey" ), true ); // Using modal here

        this.parentFrame = parentFrame;

        // BorderLayout lets layoutControls put the buttons in the SOUTH region and the form in
        // CENTER.
        setLayout( new BorderLayout() );

        layoutControls();
        // pack() sizes the dialog to its controls, so it has to follow layoutControls.
        pack();
  
        // set name for qa tool
        setName( "PublishReportDialog" );
        // Names are set after layoutControls because the button fields are still null before it
        // runs.
        C1Hooks.registerWindow( this );
        okBtn.setName( "okButton" );
        cancelBtn.setName( "cancelButton" );
        helpBtn.setName( "helpButton" );
        pubBrowseBtn.setName( "browseButton" );
    }

    private void layoutControls()
    {
        // The same layout object is kept in btnFL so its alignment can still be changed after
        // btnPanel is built.
        FlowLayout btnFL = new NUniformFlowLayout();
        JPanel btnPanel = new JPanel( btnFL );
        // Two equal columns: HTML versions on the left, browser optimization on the right.
        JPanel leftpanel = new JPanel( new GridLayout( 1, 2 ) );
        JPanel indentpanel = new JPanel( new BorderLayout() );
        // Five rows hold the heading label plus the four HTML version buttons.
        JPanel versionpanel = new JPanel( new GridLayout( 5, 1 ) );
        // Also five rows, so both columns share the same row height; two blank labels fill the
        // rows left after the heading and the two browser buttons.
        JPanel optpanel = new JPanel( new GridLayout( 5, 1 ) );

        new JCheckBox( Viewer.getString( "publishKey" ) );
        
        NTextField targettxf = new NTextField(20); 
        
        NTextField nametxf = new NTextField(20); 


        JRadioButton Html40btn = new JRadioButton( Viewer.getString( "html40Key" ) );
        JRadioButton Html32btn = new JRadioButton( Viewer.getString( "html32Key" ) );
        JRadioButton Html30btn = new JRadioButton( Viewer.getString( "html30Key" ) );
        JRadioButton Html20btn = new JRadioButton( Viewer.getString( "html20Key" ) );
        // The group lets only one HTML version be selected at a time; none is preselected.
        ButtonGroup btnGrp = new ButtonGroup();

        JRadioButton MSIEbtn = new JRadioButton( Viewer.getString("browserMSIEKey") );
        JRadioButton Ngtorbtn = new JRadioButton( Viewer.getString("browserNetscapeKey") );
        ButtonGroup opbtnGrp = new ButtonGroup();

        // Each row gets its own left-aligned FlowLayout instance, since namepanel keeps the first
        // one.
        FlowLayout spacing = new FlowLayout();
        spacing.setAlignment(spacing.LEFT);
        JPanel namepanel = new JPanel( spacing );
        spacing = new FlowLayout();
        spacing.setAlignment(spacing.LEFT);
        JPanel locationpanel = new JPanel( spacing );
        
        namepanel.add( new JLabel( Viewer.getString("lblNameKey")  ) );
        namepanel.add( nametxf );
        
        locationpanel.add( new JLabel( Viewer.getString("lblLocationKey")  ) );
        locationpanel.add( targettxf );
        // The browse button shows only an icon from uicommon's image cache and gets no action
        // listener here.
        pubBrowseBtn = new JButton( new ImageIcon(
            uicommon.getCachedImage("Browser.gif") ) );
        locationpanel.add( pubBrowseBtn );
  

        btnGrp.add( Html40btn );
        btnGrp.add( Html32btn );
        btnGrp.add( Html30btn );
        btnGrp.add( Html20btn );
        
        versionpanel.add( new JLabel( Viewer.getString("lblVersionKey")  ) );
        versionpanel.add( Html40btn );
        versionpanel.add( Html32btn );        
        versionpanel.add( Html30btn );
        versionpanel.add( Html20btn );        
        leftpanel.add( versionpanel );

        opbtnGrp.add( MSIEbtn );
        opbtnGrp.add( Ngtorbtn );
        
        optpanel.add( new JLabel( Viewer.getString("lblOptimizationKey")  ) );        
        optpanel.add( MSIEbtn );
        optpanel.add( Ngtorbtn );
        optpanel.add( new JLabel(" ") );
        optpanel.add( new JLabel(" ") );        
        leftpanel.add( optpanel );

        // A blank label in the WEST region indents the option columns to the right of the name and
        // location rows.
        indentpanel.add( new JLabel( "       " ), BorderLayout.WEST );
        indentpanel.add( leftpanel, BorderLayout.CENTER );
       
        // maindlg stacks the name row, the location row and the indented option columns from top
        // to bottom.
        JPanel maindlg = new JPanel( new NVerticalFlowLayout( true, 2 ) );
        maindlg.add( namepanel );        
        maindlg.add( locationpanel );
        maindlg.add( indentpanel );

        // Takes effect on btnPanel because it still uses btnFL, placing OK, Cancel and Help at the
        // right edge.
        btnFL.setAlignment( FlowLayout.RIGHT );
        okBtn       = new JButton( Viewer.getString("okKey") );
        cancelBtn   = new JButton( Viewer.getString("cancelKey") );
        helpBtn     = new JButton( Viewer.getString("helpKey") );

        okBtn.addActionListener( this );
        cancelBtn.addActionListener( this );
        helpBtn.addActionListener( this );
        
        btnPanel.add( okBtn );
        btnPanel.add( cancelBtn );
        btnPanel.add( helpBtn );

        add( btnPanel, BorderLayout.SOUTH );
        add( maindlg, BorderLayout.CENTER );        
    }

    public void actionPerformed( ActionEvent theEvent )
    {
        Object source = theEvent.getSource();        
        // OK and Cancel both just dispose the dialog; Help has no branch here and reaches only the
        // NDialog handler.
        if( source == okBtn )
        {
            this.dispose();
        }
        else if( source == cancelBtn )
        {
            this.dispose();
        }
        // Every event, OK and Cancel included, is passed on to NDialog afterwards.
        super.actionPerformed( theEvent );
    }
}
