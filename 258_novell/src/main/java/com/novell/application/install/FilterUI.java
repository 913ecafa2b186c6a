/*
 * Builds a wizard page that shows a filter's items as a scrolling list, either check boxes or one
 * radio group, with the filter message above and a description box below. The constructor runs
 * init, then buildList, then addComponents. Init reads the filter, its images and the item count.
 * BuildList creates one button per filter item and wraps each in a ListObject row. The panel
 * listens to its own buttons: focus and mouse events change the description text, and item changes
 * recompute whether Next is enabled. OnNext copies the button states back into the filter items
 * and, if any changed while in section 2, re-evaluates the containers linked to this filter.
 */
package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeCheckbox;
import com.novell.application.install.ui.FeRadiobox;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

public class FilterUI extends PropertyPanel implements ItemListener, MouseListener, FocusListener
{
    private static final String FILTER_ITEM_GIF_FILE = "fltri.gif";
    private static final String FILTER_GIF_FILE      = "fltr.gif";

    /**
     * Image source that the fixed item and filter icons are read from by name in init.
     */
    private ZipImage zipimg = null;

    private Image filterItemImage;
    /**
     * Per-filter icon, filled in init from the zip image, then the icon file on disk, then the
     * generic filter image.
     */
    private Image filterImage;

    /**
     * Set in init from the filter's item count; it sizes the button arrays and bounds every loop
     * over them.
     */
    private int       numberOfItems;

    private Filter   filterReference;
    private boolean  nextButtonEnabled = false;
    private PropertiesMsgFile mf;
    private int    osType;
    private MultiLineLabel filterMessageLabel = new MultiLineLabel();
    /**
     * Only one of checkBoxes and radioBoxes is built, chosen by multiValued, so every loop over
     * buttons must branch on multiValued the same way.
     */
    private FeCheckbox[] checkBoxes;
    private FeRadiobox[] radioBoxes;

    /**
     * Maps each check box or radio button to the ListObject row that wraps it; focusGained uses it
     * to find where the row sits in the grid.
     */
    private Hashtable listTable;
    /**
     * Row of the item whose description was last shown by hover or focus.
     */
    private int   checkIndex;
    private boolean choiceRequired;

    private JPanel grid = new JPanel();
    private JScrollPane gridScroll   = new JScrollPane( grid );
    private DescriptionPanel descriptionBox;
    private MultiLineLabel descriptionLabel = new MultiLineLabel();

    /**
     * Copied from the filter in buildList but forced to true for a one-item filter, so it can
     * differ from filterReference.getMultiValued().
     */
    boolean multiValued = true;

    /**
     * Pixels scrolled per arrow click or unit step, in both directions.
     */
    private static final int SCROLL_INCREMENT = 28;


    /*
    ** This is the ctor that sets things up and does everything except display
    ** the panel!!!
    */
    public FilterUI( Filter filterObject, String n, String _title, String _subTitle )
    {
        super( n, _title, _subTitle );
        // Must exist before buildList, which fills it with one entry per button.
        listTable = new Hashtable();
        // The order matters: init sets filterReference and numberOfItems, which buildList reads.
        init( filterObject );
        buildList();
        addComponents();
    }


    /**
     * The names are the constraint keys that the XmFormLayout installed in init uses to place each
     * part.
     */
    private void addComponents()
    {
        add ("MessagePanel", filterMessageLabel );
        add ("GridWrapper", gridScroll );
        add ("DescriptionBox", descriptionBox );
    }


    private void buildList()
    {
        multiValued = filterReference.getMultiValued();

        // A single item leaves Next enabled from the start and is always shown as a check box, so
        // a lone option is never a radio button that can't be cleared.
        if( numberOfItems == 1 )
        {
            nextButtonEnabled = true;

            if( multiValued == false )
            {
               multiValued = true;
            }
       }

        // The grid has at least 12 rows so short lists keep a fixed row height; for example 5
        // items give a 12-row grid with 7 empty slots, while 20 items give 20 rows.
        if( numberOfItems < 12 )
        {
            grid.setLayout( new GridLayout( 12, 1, 0, 0 ));
        }
        else
        {
            grid.setLayout( new GridLayout( numberOfItems, 1, 0, 0 ));
        }

        if( multiValued )
        {
            checkBoxes = new FeCheckbox[ numberOfItems ];

            for( int z = 0; z < numberOfItems; z++ )
            {
               checkBoxes[z] = new FeCheckbox( filterReference.getFilterItems(z).getItemLabel(),
                                                 filterReference.getFilterItems(z).getIsSelected(), z );
               checkBoxes[z].addItemListener( this );
               checkBoxes[z].addMouseListener( this );
               checkBoxes[z].addFocusListener( this );
               checkBoxes[z].addKeyListener( this );
               checkBoxes[z].setFont( font );

               // Next starts enabled if any box is already checked or if no choice is required.
               if( checkBoxes[z].isSelected() || !choiceRequired )
               {
                   nextButtonEnabled = true;
               }
               ListObject lO = new ListObject( this, checkBoxes[z] );
               listTable.put( checkBoxes[z], lO );
               grid.add( lO );
            }
        }

        else
        {
            // The group keeps at most one radio button selected at a time.
            ButtonGroup radioGroup = new ButtonGroup();
            radioBoxes = new FeRadiobox[ numberOfItems ];

            for( int z=0; z < numberOfItems; z++ )
            {
               radioBoxes[z] = new FeRadiobox( filterReference.getFilterItems(z).getItemLabel(),
                                                 filterReference.getFilterItems(z).getIsSelected(), z );
               radioBoxes[z].addItemListener( this );
               radioBoxes[z].addFocusListener( this );
               radioBoxes[z].addMouseListener( this );
               radioBoxes[z].addKeyListener( this );
               radioBoxes[z].setFont( font );
               radioGroup.add( radioBoxes[z] );
               // This is set for every radio row no matter what is selected; onTop and
               // itemStateChanged later recompute it from the actual selection.
               nextButtonEnabled = true;
               ListObject lO = new ListObject( this, radioBoxes[z] );
               listTable.put( radioBoxes[z], lO );
               grid.add( lO );
            }
        }
        descriptionLabel.setFont( font );
        // The description starts with item 0; hover and focus change it later through
        // setDescription.
        descriptionLabel.setText( filterReference.getFilterItems( 0 ).getItemDescription() );
        checkIndex = 0;

        if( multiValued )
        {
            // Initial focus is requested only for the check box list.
            checkBoxes[ checkIndex ].requestFocus();
        }
    }


    public void focusGained( FocusEvent e )
      {
        setDescription( e.getSource() );
        Object source = e.getSource();
        setDescription( source );

        if( source instanceof FeCheckbox || source instanceof FeRadiobox )
        {
            // If the focused row's top-left corner is outside the visible part of the grid, the
            // viewport scrolls to that corner. For example, a row at y=336 with 0–300 visible
            // makes the view start at 336.
            Rectangle vr = grid.getVisibleRect();
            ListObject component = (ListObject)listTable.get( source );
            Point vrp = component.getLocation();

            if( !vr.contains( vrp ) )
            {
                gridScroll.getViewport().setViewPosition( vrp );
            }
        }
    }


    /**
     * This runs only for filters declared single-valued, and shows the description of the selected
     * item, the last one if several are checked. A single-item filter of this kind still uses
     * checkBoxes, so the branch on multiValued is needed.
     */
    public void focusLost( FocusEvent e )
    {

        if( filterReference.getMultiValued() == false )
        {
            for( int z = 0; z < numberOfItems; z++ )
            {
                if( multiValued == true )
                {
                    if( checkBoxes[z].isSelected() )
                    {
                        descriptionLabel.setText
                            ( filterReference.getFilterItems( z ).getItemDescription() );
                    }
                }
                else
                {
                    if( radioBoxes[z].isSelected() )
                    {
                        descriptionLabel.setText( filterReference.getFilterItems( z ).getItemDescription() );
                    }
                }
            }
        }
    }


    /**
     * Walks up the parent chain until it reaches a JFrame; onNext uses the result as the owner of
     * its warning box.
     */
    public JFrame getParentFrame()
    {
        Component obj = getParent();

        while( (obj instanceof JFrame) == false )
        {
            obj = obj.getParent();
        }
        return( (JFrame)obj );
    }


    private void init( Filter filterObject )
    {
        // The panel listens to focus events on itself as well as on its buttons.
        addFocusListener( this );
        osType = Util.getOStype();
        filterReference = filterObject;
        ToolKit toolkit = new ToolKit();
        setHelpFile( toolkit.getFilterScreenHelp() );
        mf = toolkit.getMsgFile();
        descriptionBox = new DescriptionPanel( mf.getMessage("Filter.Description"), descriptionLabel );
        // Read here so buildList can use it when deciding the starting Next state.
        choiceRequired = filterReference.getChoiceRequired();

        zipimg = new ZipImage();
        filterItemImage = zipimg.getImage( FILTER_ITEM_GIF_FILE );

        // Icon lookup order: the named icon from the zip image, then the same name loaded as a
        // file path when that file is there, then the generic filter image.
        filterImage = zipimg.getImage( filterReference.getIconFileName() );

        if( filterImage == null && new File( filterReference.getIconFileName() ).isFile() ) {
            // this must be the real iconFileName, not the nice icon.
            // WARNING this is hardcoding the assumption that the icon is in current directory!
            filterImage = Toolkit.getDefaultToolkit().getImage( filterReference.getIconFileName() );
        }

        if( filterImage == null ) {
             filterImage = zipimg.getImage( FILTER_GIF_FILE );
        }

        filterMessageLabel.setText( filterReference.getFilterMessage() );
        filterMessageLabel.setFont( font );
        // Must be set before buildList, which sizes the arrays and grid from it.
        numberOfItems = filterReference.getFilterItemsCount();
        String str = mf.getMessage("Filter.PrimaryConstraints");
        // The form layout is built from the text of a message-file entry, which supplies the
        // placement used by the names in addComponents.
        setLayout( new XmFormLayout( str) );
        gridScroll.getVerticalScrollBar().setUnitIncrement( SCROLL_INCREMENT );
        gridScroll.getHorizontalScrollBar().setUnitIncrement( SCROLL_INCREMENT );
    }


    /**
     * For check boxes, Next is enabled unless a choice is required; then at least one box must be
     * checked. For example, three unchecked boxes with choiceRequired give false. For radio
     * buttons, Next is enabled only when one is selected.
     */
    public void itemStateChanged( ItemEvent e )
    {
        Object obj = e.getSource();

        if( obj instanceof FeCheckbox )
        {
            nextButtonEnabled = true;
            if( choiceRequired && multiValued )
            {
                nextButtonEnabled = false;

                for( int z = 0; z < numberOfItems; z++ )
                {
                    if( checkBoxes[z].isSelected() )
                    {
                        nextButtonEnabled = true;
                    }
                }
            }
            ppm.setNextEnabled( nextButtonEnabled );
        }
        else if( obj instanceof FeRadiobox )
        {
            nextButtonEnabled = false;

            for( int z=0; z < numberOfItems; z++ )
            {
                if( radioBoxes[z].isSelected() )
                {
                    nextButtonEnabled = true;
                }
            }
            ppm.setNextEnabled( nextButtonEnabled );
        }
    }


    /**
     * Buttons register this panel as their key listener, and key handling is left to the
     * superclass.
     */
    public void keyPressed( KeyEvent e )
    {
        super.keyPressed( e );
    }


    public void mouseClicked( MouseEvent e )
    {
    }


    /**
     * Hovering over a button shows that item's description.
     */
    public void mouseEntered( MouseEvent e )
    {
        setDescription( e.getSource() );
    }


    /**
     * On leaving a button, the description returns to the first selected item, and the return
     * stops the scan there; with nothing selected the text is left as it is.
     */
    public void mouseExited( MouseEvent e )
    {
        for( int z = 0; z < numberOfItems; z++ )
        {
            if( multiValued == true )
            {
                if( checkBoxes[z].isSelected() )
                {
                    descriptionLabel.setText(
                      filterReference.getFilterItems( z ).getItemDescription() );
                    return;
                }
            }
            else
            {
                if( radioBoxes[z].isSelected() )
                {
                    descriptionLabel.setText(
                      filterReference.getFilterItems( z ).getItemDescription() );
                    return;
                }
            }
        }
    }


    public void mousePressed( MouseEvent e )
    {
    }


    public void mouseReleased( MouseEvent e )
    {
    }


    /**
     * The superclass check comes first. When a choice is required, the result is reset to false
     * and becomes true again only if some button is selected.
     */
    public boolean onNext()
    {
        boolean     nextAllowed, different = false;
        FilterItem  fiObj;

        nextAllowed = super.onNext();

        if( nextAllowed )
        {
            if( choiceRequired )
            {
                nextAllowed = false;
            }

            for( int z = 0; z < numberOfItems; z++ )
            {
                if ( multiValued == true )
                {
                    if( checkBoxes[z].isSelected() )
                    {
                        nextAllowed = true;
                    }

                    // Every button state is copied into its FilterItem, and different records
                    // whether any of them changed; for example, unchecking an item that was
                    // selected sets different.
                    fiObj = filterReference.getFilterItems( z );

                    if ( fiObj.getIsSelected() != checkBoxes[z].isSelected() )
                    {
                        different = true;
                    }
                    fiObj.setIsSelected( checkBoxes[z].isSelected() );
                }
                else
                {
                    if( radioBoxes[z].isSelected() )
                    {
                        nextAllowed = true;
                    }

                    fiObj = filterReference.getFilterItems( z );

                    if ( fiObj.getIsSelected() !=  radioBoxes[z].isSelected() )
                    {
                        different = true;
                    }
                    fiObj.setIsSelected( radioBoxes[z].isSelected() );
                }
            }

            /*
            ** If the selection changed while in section 2, reevaluate each
            **	container with this filter assigned to it.
            */
            if ((different == true) &&
                (ToolKit.getDefaultToolKit().getCurrentSection() == 2))
            {

                try
                {
                    // Finds the NFL links in the profile whose filter attribute is this filter,
                    // and asks each linked InstallContainer to re-evaluate its filters; an
                    // exception ends the pass without changing the result.
                    Enumeration nodes = filterReference.
                        getMyProfile().findObjects
                        ("com.novell.application.install.NFL", "filter", filterReference);

                    while (nodes.hasMoreElements())
                    {
                        NFL       nodeLink = (NFL)nodes.nextElement();
                        InstallNodeProxy node = nodeLink.getNode();
                        if (node != null)
                        {
                            if (node instanceof InstallContainer )
                            {
                                InstallContainer container =
                                    (InstallContainer)node;

                                container.evaluateFilters();
                            }
                        }
                   }
                }
                catch (Exception anExcept)
                {}
            }

        }

        // A refusal, whether from the superclass or from an empty required choice, shows a warning
        // that names the filter's tab.
        if( nextAllowed == false )
        {
            Object[] messageArguments = new Object[ 1 ];
            messageArguments[0] = filterReference.getTabName();
            new MessageBox( getParentFrame(), "Warning",
                            mf.getMessage("Filter.SelectOption", messageArguments ),
                            3,
                            0 );
        }
        return( nextAllowed );
    }


    /**
     * Each call recomputes Next from the current buttons: for check boxes, any checked box or no
     * required choice; for radio buttons, only a selection.
     */
    public void onTop( boolean onTop )
    {
        super.onTop( onTop );

        nextButtonEnabled = false;

        for( int z = 0; z < numberOfItems; z++ )
        {
            if( multiValued == true )
            {
                if( checkBoxes[z].isSelected() || choiceRequired == false )
                {
                    nextButtonEnabled = true;
                }
            }
            else
            {
                if( radioBoxes[z].isSelected() )
                {
                    nextButtonEnabled = true;
                }
            }
        }
        ppm.setNextEnabled( nextButtonEnabled );
    }

    /**
     * getRow returns the index given when the button was built, which matches the filter item
     * index, so the row is recorded and that item's description shown; other sources are ignored.
     */
    private void setDescription( Object source )
    {
        if( source instanceof FeCheckbox )
        {
            checkIndex = ((FeCheckbox)source).getRow();
            descriptionLabel.setText(
            filterReference.getFilterItems( checkIndex ).getItemDescription() );

        }
        else if( source instanceof FeRadiobox )
        {
            checkIndex = ((FeRadiobox)source).getRow();
            descriptionLabel.setText(
            filterReference.getFilterItems( checkIndex ).getItemDescription() );
        }
    }


    /**
     * One row of the grid, which wraps a single check box or radio button so it can be padded and
     * located when scrolling.
     */
    static class ListObject extends JPanel
    {
        private final FilterUI owner;
        JToggleButton cb = null;

        public ListObject( FilterUI a_Owner, JToggleButton a_CheckBox )
        {
            owner = a_Owner;
            setLayout( new BorderLayout( 6, 6 ) );
            cb = a_CheckBox;
            add( cb, BorderLayout.CENTER );
            }

          public Insets getInsets()
          {
            // Each row gets 5 pixels of space left and right and 1 pixel below.
            return( new Insets( 0, 5, 1, 5 ) );
        }


        /**
         * Enabling or disabling a row is passed straight to its button.
         */
        public void setEnabled( boolean a_Enabled )
          {
            if( cb != null )
            {
                cb.setEnabled( a_Enabled );
           }
        }
    }

}
