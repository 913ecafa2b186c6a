package com.novell.application.console.shell;

import com.novell.application.console.snapin.Help;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.ResultModifierSnapinContext;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.testing.C1Hooks;
import com.novell.utility.layouts.VerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is responsible for creating a dialog box that can 
 * be used by users to filter and/or refresh the contents of a 
 * result view.    
 */  
public final class ConsoleFilterDlg extends JDialog implements ActionListener, KeyListener, ComponentListener {

    //---------------------------------------
    // Class Member Variables
    //---------------------------------------

	private static final String DIALOG_TITLE = Resources.getString( "ConsoleFilterDlgTitleKey" );  //$NON-NLS-1$
    // Button labels
    private static final String OK_BUTTON      = Resources.getString( "OKButtonKey" );              //$NON-NLS-1$
    private static final String PREVIEW_BUTTON = Resources.getString( "PreviewButtonKey" );         //$NON-NLS-1$
    private static final String CANCEL_BUTTON  = Resources.getString( "CancelButtonKey" );          //$NON-NLS-1$
    private static final String RESET_BUTTON   = Resources.getString( "ResetButtonKey" );           //$NON-NLS-1$
    private static final String HELP_BUTTON    = Resources.getString( "HelpButtonKey" );            //$NON-NLS-1$

	//---------------------------------------
    // Instance Member Variables
    //---------------------------------------

    private JFrame     m_parentFrame;
    private Component  m_filterGUI;
    private JPanel     m_filterGUIPanel;

    private JButton    m_okButton      = new JButton();
    private JButton    m_previewButton = new JButton();
    private JButton    m_cancelButton  = new JButton();
    private JButton    m_resetButton   = new JButton();
    private JButton    m_helpButton    = new JButton();

    private ResultModifier         m_rm;
    private ResultModifier         m_rmOriginal;
    private ResultModifierSnapin   m_rms;

    private String                 m_namespaceIDOriginal;
    private Map                    m_previousModifiers = new HashMap();

    private String               m_namespaceID;
    private ObjectEntry          m_oe;
    private Shell                m_theShell;

    private boolean              m_bWaiting = false;

    //---------------------------------------
    // Constructor (and initialization methods)
    //---------------------------------------

    public ConsoleFilterDlg(ObjectEntry oe,
                            Shell theShell,
                            Frame parentFrame,
                            ResultModifierSnapin filterSnapin,
                            Object initData)
    {
        // Modal dialog. parentFrame is cast to JFrame below, so any other Frame subclass throws
        // ClassCastException. oe's namespace id keys the "Current" result modifier.
        super(parentFrame,
              DIALOG_TITLE,
              true); // model = true, we want this to be a modal dialog

        // Store the shell reference.
        m_theShell = theShell;

        // Initialize so we can center on the parent frame
        m_parentFrame = (JFrame)parentFrame;

        // Now change the cursor
        startWaitCursor();

        // Save off a reference to the filter snapin
        m_rms = filterSnapin;

        // Save off the object entry
        m_oe = oe;

        // Components are namespace sensitive, when the context of a selection
        // in the view changes, the filter box needs to change. To do this we
        // need a namespace id, so save it off.
        m_namespaceID = m_oe.getNamespaceUniqueID();
        
        // Lookup the current result modifier, we'll need it to display it's current
        // settings in the filter dialog, and if the user cancels, we'll need to 
        // restore it.
        m_rm         = m_theShell.getFilterResultModifier( m_namespaceID, "Current" );  //$NON-NLS-1$
        // Kept so cancel can detect, by reference, whether Preview replaced the modifier and
        // restore it if so.
        m_rmOriginal = m_rm;
        m_namespaceIDOriginal = m_namespaceID;

        // Initialize the snapin, we need do this before calling getUIComponent
        ResultModifierSnapinContext rmsCtx = new ResultModifierSnapinContext(1, 
                                                                             initData, 
                                                                             this);

        ((Snapin)m_rms).initSnapin( new InitSnapinInfo(m_theShell, Shell.SNAPIN_RESULTMODIFIER, rmsCtx));

        // Get the UI component for the filter dialog
        m_filterGUI = m_rms.getUIComponent( m_oe, m_rm );

        // If the chosen snapin offers no UI, it is shut down. The first result modifier snapin
        // loaded for the global scope is then initialized with the same context and used instead.
        if (m_filterGUI == null)
        {
            // Dispose of the one we got, it was bad!
            ((Snapin)m_rms).shutdownSnapin();

            // Get the default snapin
            m_rms = (ResultModifierSnapin) m_theShell.loadSnapins( new GlobalScope(Shell.SNAPIN_RESULTMODIFIER) )[0];

            // Init the default
            ((Snapin)m_rms).initSnapin( new InitSnapinInfo(m_theShell, Shell.SNAPIN_RESULTMODIFIER, rmsCtx));

            // Ask for the UI component
            m_filterGUI = m_rms.getUIComponent( m_oe, m_rm );
        }

        // We will add listeners to determine when to change the window size.
        // We will also support the keyboard accelerators, so we will need to
        // listen for key presses.
        m_filterGUI.addKeyListener(this);
        // A size change in the filter GUI triggers componentResized, which repacks the dialog
        // around it.
        m_filterGUI.addComponentListener(this);

        // Space for all the Buttons, and the GUI itself
        layoutControls();

        // Set the visibility for the help button
        if (((Help)m_rms).hasHelp())
        {
            m_helpButton.setEnabled(true);
        }
        else
        {
            // No help, disable the button
            m_helpButton.setEnabled(false);
        }

        // Pack the dialog, we will resize it according to the amount 
        // of space used by the filter GUI
        pack();

        // The dialog is not user-resizable; its size changes only through pack on these resize
        // events.
        this.addComponentListener(this);

        // We will support accelerator keys for OK and Cancel
        this.addKeyListener(this);

        // Names for the test hooks
        this.setName("ConsoleFilterDlg");
        C1Hooks.registerWindow(this);

        m_okButton.setName( "OK" );              
        m_cancelButton.setName( "Cancel" );      
        m_previewButton.setName( "Preview" );    
        m_resetButton.setName( "Reset" );        
        m_helpButton.setName( "Help" );          

        this.setResizable(false);

        // Reset the cursor
        endWaitCursor();
    }

    private void layoutControls() {

        // Get the content pane for easy referencing
        Container dlgContentPane = this.getContentPane();

        dlgContentPane.setLayout( new BorderLayout() );

        // Put the filter dialog in a panel
        m_filterGUIPanel = new JPanel( new BorderLayout() );
        m_filterGUIPanel.setOpaque( false );
        m_filterGUIPanel.add( m_filterGUI );

        // Button Panel
        JPanel buttonPanel = new JPanel( new VerticalFlowLayout() );
        buttonPanel.setOpaque( false );
        
        // OK Button
        Loc.setText(m_okButton, OK_BUTTON);
        m_okButton.addActionListener(this);
        m_okButton.setOpaque( true );
        buttonPanel.add( m_okButton );
        
        // Cancel Button
        Loc.setText(m_cancelButton, CANCEL_BUTTON);
        m_cancelButton.addActionListener(this);
        m_cancelButton.setOpaque( true );
        buttonPanel.add( m_cancelButton );
        
        // Preview Button
        Loc.setText(m_previewButton, PREVIEW_BUTTON);
        m_previewButton.addActionListener(this);
        m_previewButton.setOpaque( true );
        buttonPanel.add( m_previewButton );
        
        // Reset Button
        Loc.setText(m_resetButton, RESET_BUTTON);
        m_resetButton.addActionListener(this);
        m_resetButton.setOpaque( true );
        buttonPanel.add( m_resetButton );

        // Help Button
        Loc.setText(m_helpButton, HELP_BUTTON);
        m_helpButton.addActionListener(this);
        m_helpButton.setOpaque( true );
        buttonPanel.add( m_helpButton );

        // Apply an empty border
        buttonPanel.setBorder( BorderFactory.createEmptyBorder( 10, 0, 10, 10 ) );
        
        // Add the button panel to the east side of the dialog
        dlgContentPane.add(buttonPanel, BorderLayout.EAST );

        // Add the filter ui to the center of the dialog
        dlgContentPane.add(m_filterGUIPanel, BorderLayout.CENTER);
    }

    public void setVisible(boolean bShow)
    {
        if (bShow)
        {
            Rectangle  bounds = new Rectangle();
            Dimension  screenSize;
            
            // Center the dialog
            screenSize = Toolkit.getDefaultToolkit().getScreenSize();

            // Centers on the parent only when it is visible and has a nonzero size; otherwise
            // centers on the whole screen. Example: parent x=100, width 800, dialog width 400
            // gives x = 100 + 200 = 300.
            if (m_parentFrame != null
                && m_parentFrame.isVisible() 
                && m_parentFrame.getSize().width != 0 
                && m_parentFrame.getSize().height != 0) 
            {
                bounds = m_parentFrame.getBounds();
            } 
            else 
            {
                // No usable parent frame, center on the screen
                bounds.setBounds(0, 0, screenSize.width, screenSize.height);
            }
    
            int x = Math.max(0, bounds.x + (bounds.width  - this.getSize().width) /2);
            int y = Math.max(0, bounds.y + (bounds.height - this.getSize().height) /2);

            // Pulls the dialog back so its right and bottom edges stay within the screen.
            this.setLocation(Math.min(x, screenSize.width  - this.getSize().width),
                             Math.min(y, screenSize.height - this.getSize().height));

            // Explicity give focus to OK button
            m_okButton.requestFocus();            
        }

        // Now set the visibility
        super.setVisible(bShow);
    }

    //---------------------------------------
    // Private Methods
    //---------------------------------------

    private void filter() {

        apply();

        close();
    }

    /**
     * Preview step: builds the modifier and registers it, leaving the dialog open. If the snapin
     * switched context, the namespace id is updated first so the modifier is registered under the
     * new namespace.
     */
    private void apply() {

        // Change the cursor
        startWaitCursor();

        /*
         * Build the result modifier for the snapin.
         */
        m_rm = m_rms.buildResultModifier();

        /*
         * The context may have changed in the snapin, so update our
         * component state (the shell doesn't track filter component context).
         */
        ObjectEntry context = m_rms.getCurrentContext();
        if ( ( null != context ) && ( context != m_oe ) )
            {
                /*
                 * If the context has changed, update the component state.
                 */
                m_oe          = context;
                m_namespaceID = m_oe.getNamespaceUniqueID();
                if ( !m_namespaceID.equals( m_namespaceIDOriginal )
                     && !m_previousModifiers.containsKey( m_namespaceID ) )
                {
                    m_previousModifiers.put( m_namespaceID,
                                             m_theShell.getFilterResultModifier( m_namespaceID, "Current" ) );  //$NON-NLS-1$
                }
            }

        /*
         * Register the filter and refresh the current view.
         */
        refreshView();

        // Reset the cursor
        endWaitCursor();
    }

    /**
     * Refreshes only if a Preview replaced the original modifier, compared by reference; otherwise
     * it just closes.
     */
    private void cancel() {
        
        // See if we need to change anything
        if (m_rm != m_rmOriginal)
        {
            // Restore the modifiers of any other namespaces that were changed
            Iterator it = m_previousModifiers.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                m_theShell.setFilterResultModifier((String) entry.getKey(), "Current", (ResultModifier) entry.getValue());  //$NON-NLS-1$
            }

            // Reset the original result modifer
            m_rm = m_rmOriginal;
            m_namespaceID = m_namespaceIDOriginal;
            
            // Now call it
            refreshView();
        }
        
        // Get us finished
        close();
    }

    /**
     * Hides first, then shuts down the snapin, then disposes. The dialog is not reused afterwards.
     */
    private void close()
    {
        // Hide the dialog
        setVisible(false);
        
        // Unload the snapin
        ((Snapin)m_rms).shutdownSnapin();

        // Now clean up the dialog itself
        dispose();
    }
    
    /**
     * A null modifier asks the snapin for a default UI. Listeners and the panel are swapped only
     * when a new component arrives; otherwise the old component stays.
     */
    private void reset()
    {
        // Change the cursor
        startWaitCursor();
        
        // Ask the snapin for a default panel
        Component oldFilterGUI = m_filterGUI;
        
        m_filterGUI = m_rms.getUIComponent(m_oe, null);
        
        if (m_filterGUI != null)
        {
            // Remove our listeners
            oldFilterGUI.removeComponentListener(this);
            oldFilterGUI.removeKeyListener(this);
            
            // Add our listeners
            m_filterGUI.addComponentListener(this);
            m_filterGUI.addKeyListener(this);
            
            m_filterGUIPanel.removeAll();
            
            m_filterGUIPanel.add(m_filterGUI);
            
            m_filterGUIPanel.revalidate();

            pack();
        }
        else
        {
            // If an UI filter cannot be provided ?
            // continue showing oldfilterGUI
            m_filterGUI = oldFilterGUI;
            D.out("Filter Reset: null component received...");  //$NON-NLS-1$
        }

        endWaitCursor();
    }
    
    /**
     * The modifier must be registered under the current namespace before the refresh so the
     * refreshed view picks it up.
     */
    private void refreshView() {

        // Register the new filter
        m_theShell.setFilterResultModifier(m_namespaceID, "Current", m_rm);

        // Change the cursor
        startWaitCursor();

        // Notifiy the shell
        m_theShell.refreshCurrentView();

        // Reset the cursor
        endWaitCursor();
    }

    private void help() {

        // Ask the snapin to display help
        ((Help)m_rms).showHelp();
    }
    
    /**
     * m_bWaiting makes nested calls no-ops. In apply, refreshView's inner start does nothing and
     * its end clears the wait, so the outer end also does nothing. Each wait therefore sends
     * exactly one busy(true) and one busy(false) to the shell.
     */
    void startWaitCursor()
    {
        if (!m_bWaiting) {
            setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
            m_theShell.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));

            // Also let shell know that we're busy
            m_theShell.setBusy(this, true, 3);  

            m_bWaiting = true;
        }
    }

    void endWaitCursor()
    {
        if (m_bWaiting) {
            m_bWaiting = false;
            
            // Restore the cursors
            setCursor(Cursor.getPredefinedCursor(Frame.DEFAULT_CURSOR));
            m_theShell.setCursor(Cursor.getPredefinedCursor(Frame.DEFAULT_CURSOR));

            // Also let shell know that we're done
            m_theShell.setBusy(this, false, 3);
        }
    }

    //---------------------------------------
    // Event Listeners, Handlers (static and otherwise)
    //---------------------------------------
    
    // ActionListener
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        // Sources are matched by identity against the dialog's own buttons.
        if (source == m_okButton)
        {
            filter();
        }
        else if (source == m_previewButton)
        {
            apply();
        }
        else if (source == m_cancelButton)
        {
            cancel();
        }
        else if (source == m_resetButton)
        {
            reset();
        }
        else if (source == m_helpButton)
        {
            help();
        }
    }
    
    // KeyListener
    public void keyTyped(KeyEvent e)
    {
    }
    
    public void keyPressed(KeyEvent e)
    {
    }
    
    /**
     * Escape and F1 act from the dialog or the filter GUI. Enter only acts when the dialog itself
     * is the source, so Enter typed inside the filter GUI does not close the dialog.
     */
    public void keyReleased(KeyEvent e)
    {
        int keyCode = e.getKeyCode();

        if (keyCode == KeyEvent.VK_ESCAPE)
        {
            cancel();
        }
        else if (keyCode == KeyEvent.VK_ENTER && e.getSource() == this)
        {
            filter();
        }
        else if (keyCode == KeyEvent.VK_F1)
        {
            help();
        }
    }
    
    // ComponentListener        
    public void componentHidden(ComponentEvent e)
    {
    }
    
    public void componentMoved(ComponentEvent e)
    {
    }
    
    public void componentShown(ComponentEvent e)
    {
    }
    
    /**
     * Repacks whenever the dialog or the filter GUI is resized.
     */
    public void componentResized(ComponentEvent e)
    {
        pack();
    }
}
