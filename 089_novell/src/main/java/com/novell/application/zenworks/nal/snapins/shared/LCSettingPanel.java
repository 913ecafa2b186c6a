/*
 * Edits the values of a fixed set of LCNodes, with the node list on the left, a setting chooser on
 * the right that is rebuilt on every list selection, and the node's description below. The
 * constructor must run init before enableControls, because init creates the list and the
 * right-hand holder panel. Choosing an entry writes a value into the selected node, and coded
 * subtypes are stored as numbers. Special-case nodes take free text from a text field instead,
 * saved on focus loss, or by enableControls when the selection moves first.
 */
package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.zenworks.nal.snapins.application.application;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Settings panel for the Launcher Configuration nodes.
 */
public class LCSettingPanel extends JPanel implements ListSelectionListener,
                                                    ActionListener,
                                                    FocusListener,
                                                    KeyListener {
    private NList list;
    private JComboBox cb;
    private NWrapLabel descriptionLabel;
    /**
     * Initial text of the description label before any node is shown.
     */
    private String description = "  ";
    private LCNode[] nodes;
    private JPanel rightPanel;
    private NTextField tf;
    private NTextArea ta;
    private NIntTextField itf;
    /**
     * The special-case node whose text field is on screen, or null; enableControls uses it to save
     * typed text into the node it was typed for.
     */
    private LCNode editNode;

    /**
     * UNSET and CUSTOM are chooser entries that the panel selects itself; the other four label the
     * subtype 8 codes.
     */
    private final String UNSET = application.getString("ID_unsetKey");
    private final String CUSTOM = application.getString("ID_customKey");
    private final String NEVER_SHOW = application.getString("ID_neverShowKey");
    private final String SHOW_ALWAYS = application.getString("ID_showAlwaysKey");
    private final String SHOW_AUTH = application.getString("ID_showAuthKey");
    private final String SHOW_NOT_AUTH = application.getString("ID_showNotAuthKey");

/**
 * Constructor
 *
 * @param LCNode[] the Launcher Configuration Nodes
 */
    public LCSettingPanel(LCNode[] theNodes) {
	nodes=theNodes;
        init();
        enableControls();
    }

    /**
     *
     *	implementation of ActionPerformed for ActionListener
     */
    public void actionPerformed(ActionEvent e) {
	Object src = e.getSource();

	// The combo box is the only component registered as an action source.
	if ( src == cb ) {
	    LCNode node = (LCNode)list.getSelectedNode();
	    if(node != null){
                // The unset entry clears the value, for special-case nodes too.
                if(cb.getSelectedItem() == UNSET){
                    //  Here, we want to clear the node's value
                    node.setValue(null);
                } else if(!node.isSpecialCase()){
                    // Labels map to codes NEVER_SHOW 1, SHOW_AUTH 2, SHOW_NOT_AUTH 3 and
                    // SHOW_ALWAYS 4, the reverse of enableControls; a label that matches none of
                    // them leaves the value unchanged.
                    if(node.getSubType() == 8){
                        String str = (String)cb.getSelectedItem();
                        if(str.equals(NEVER_SHOW)){
                            node.setValue((new Integer(1)).toString());
                        }else if(str.equals(SHOW_ALWAYS)){
                            node.setValue((new Integer(4)).toString());
                        }else if(str.equals(SHOW_AUTH)){
                            node.setValue((new Integer(2)).toString());
                        }else if(str.equals(SHOW_NOT_AUTH)){
                            node.setValue((new Integer(3)).toString());
                        }
                    } else if(node.getSubType() == 18 ){
                        String str = (String)cb.getSelectedItem();
                        // The drive label is stored as its index in text, so "D:\\" stores "4" and
                        // an unknown label stores "3".
                        node.setValue((new Integer(mapDriveStringToIndex(str))).toString());
                    } else if(node.getSubType() == 27){
                        // Subtype 27 follows the same pattern: its four localized labels store 1
                        // to 4.
                        String str = (String)cb.getSelectedItem();
                        if(str.equals(application.getString("ID_DEFAULT"))){
                            node.setValue((new Integer(1)).toString());
                        }else if(str.equals(application.getString("ID_TILE"))){
                            node.setValue((new Integer(2)).toString());
                        }else if(str.equals(application.getString("ID_CENTER"))){
                            node.setValue((new Integer(3)).toString());
                        }else if(str.equals(application.getString("ID_STRETCH"))){
                            node.setValue((new Integer(4)).toString());
                        }
                    } 
                    else {
                        // Every other subtype stores the selected label text itself.
                        node.setValue((String)cb.getSelectedItem() );
                    }
                }
	    }
	}
    }
    /**
     * Rebuilds the setting controls for the currently selected node.
     */
    private void enableControls()
    {
        // With no selection the current controls stay as they are.
        LCNode node = (LCNode)list.getSelectedNode();
        if ( node != null )  {

            // Text still being edited is stored in the node it was entered for.
            if ( editNode != null ) {
                // focusLost writes to whichever node the list now selects. If a field still has
                // focus after the selection has moved, its text is saved here into editNode, the
                // node it was typed for, and empty text stores null.
                if ( tf != null && tf.isFocusOwner() ) {
                    editNode.setValue(tf.getText().length() > 0 ? tf.getText() : null);
                } else if ( itf != null && itf.isFocusOwner() ) {
                    editNode.setValue(itf.getText().length() > 0 ? itf.getText() : null);
                }
            }
            editNode = node.isSpecialCase() ? node : null;

            // The old controls are dropped below, and detaching this panel keeps their later
            // events from writing into nodes.
            if ( cb != null ) {
                cb.removeActionListener(this);
            }
            if ( tf != null ) {
                tf.removeFocusListener(this);
                tf.removeKeyListener(this);
            }
            if ( itf != null ) {
                itf.removeFocusListener(this);
                itf.removeKeyListener(this);
            }
            rightPanel.removeAll();
            String[] items = node.getSettings();
            rightPanel.setLayout(new BorderLayout(0,10));
            // The listener is attached before the selections below, so each setSelectedItem that
            // changes the choice also runs actionPerformed, which writes the chosen entry back
            // into the node.
            cb = new JComboBox(items);
            cb.addActionListener(this);


            JLabel settingLabel = (JLabel)new JLabel();
            Loc.setText( settingLabel, (JComponent)cb, application.getString("ID__SettingKey"));
            JPanel cbPanel = new JPanel(new BorderLayout(0,2));
            cbPanel.add(settingLabel,BorderLayout.NORTH);
            cbPanel.add(cb,BorderLayout.SOUTH);
            rightPanel.add(cbPanel,BorderLayout.NORTH);
            if ( node.isSpecialCase() ) {

                // special text field is added below the chooser
                JPanel centerPanel = new JPanel(new BorderLayout(0,5));

                // Numeric nodes get a field bounded by the node's minimum and maximum; other nodes
                // get a plain text field.
                if (node.getNumericValue()) {
                    itf = new NIntTextField(20,node.getMinValue(),
                                            node.getMaxValue());
                    itf.addFocusListener(this);
                    itf.addKeyListener(this);

                    // An existing value fills the field and shows CUSTOM; with no value the
                    // chooser shows UNSET.
                    String value = node.getValue();
                    if ( value != null ) {
                        itf.setText(value);
                        cb.setSelectedItem(CUSTOM);
                    } else {
                        cb.setSelectedItem(UNSET);
                    }
                    centerPanel.add(itf,BorderLayout.NORTH);
                } else {
                    tf = new NTextField(20);
                    tf.addFocusListener(this);
                    tf.addKeyListener(this);

                    String value = node.getValue();
                    if ( value != null ) {
                        tf.setText(value);
                        cb.setSelectedItem(CUSTOM);
                    } else {
                        cb.setSelectedItem(UNSET);
                    }
                    centerPanel.add(tf,BorderLayout.NORTH);
                }

                // An optional read-only text area below the field explains it.
                String specialDes = node.getSpecialDescription();
                if ( specialDes != null ) {
                    ta = new NTextArea();
                    ta.setText(specialDes);
                    ta.setEditable(false);
                    ta.setBackground(uicommon.bgColor);
                    centerPanel.add(ta,BorderLayout.CENTER);
                }

                rightPanel.add(centerPanel,BorderLayout.CENTER);

            } else {
                // Plain nodes select the entry that matches their stored value, the reverse of
                // actionPerformed; for example, subtype 8 value "4" selects SHOW_ALWAYS.
                String str = node.getValue();
                if(str != null){
                    if(node.getSubType() == 8){
                        int intVal = ((new Integer(str)).intValue());

                        if(intVal == 1){
                            cb.setSelectedItem(NEVER_SHOW);
                        }
                        else if(intVal == 4){
                            cb.setSelectedItem(SHOW_ALWAYS);
                        }
                        else if(intVal == 2){
                            cb.setSelectedItem(SHOW_AUTH);
                        }
                        else if(intVal == 3){
                            cb.setSelectedItem(SHOW_NOT_AUTH);
		            
                        }
                    } else if(node.getSubType() == 18 ){
                        // The drive index selects by position, so the node's settings must be
                        // listed in the same order as the drive table; "3" selects the fourth
                        // entry.
                        int intVal = ((new Integer(str)).intValue());
                        cb.setSelectedIndex(intVal);
                    } else if(node.getSubType() == 27){
                        int intVal = ((new Integer(str)).intValue());

                        if(intVal == 1){
                            cb.setSelectedItem(application.getString("ID_DEFAULT"));
                        }
                        else if(intVal == 2){
                            cb.setSelectedItem(application.getString("ID_TILE"));
                        }
                        else if(intVal == 3){
                            cb.setSelectedItem(application.getString("ID_CENTER"));
                        }
                        else if(intVal == 4){
                            cb.setSelectedItem(application.getString("ID_STRETCH"));
                        }
                    }
                    else{
                        cb.setSelectedItem(node.getValue());
                    }
                }
                else{
                    // With no stored value the chooser shows UNSET.
                    cb.setSelectedItem(UNSET);
                }
            }

            // Needed after removeAll and add so that the swapped controls are laid out and drawn.
            rightPanel.revalidate();
            rightPanel.repaint();
            // This local hides the field of the same name, which keeps its initial text.
            String description = node.getDescription();
            descriptionLabel.setText(description);
        }
    }
    public void focusGained(FocusEvent e)
    {
    }
    /**
     * Stores the text field's content as the selected node's value.
     */
    public void focusLost(FocusEvent e) // focus listener
    {
        // Writes to the list's current selection, and empty text stores null, as enableControls
        // does.
        if ( e.getSource() == tf ) {
            // handle tf
            if ( tf.getText().length() > 0 ) {
                // add node to value table
                ((LCNode)list.getSelectedNode()).setValue(tf.getText());
            } else {
                // remove node from value table
                ((LCNode)list.getSelectedNode()).setValue(null);
            }
        } else if ( e.getSource() == itf ) {
            // handle itf
            if ( itf.getText().length() > 0 ) {
                // add node to value table
                ((LCNode)list.getSelectedNode()).setValue(itf.getText());
            } else {
                // remove node from value table
                ((LCNode)list.getSelectedNode()).setValue(null);
            }
        }
    }
/**
 * Get the insets for the panel.
 *
 * @return Insets
 */
    public Insets getInsets()
    {
        return new Insets(10,10,10,10);
    }
/**
 * Get the preferred size of the panel.
 *
 * @return Dimension.
 */
    public Dimension getPreferredSize()
    {
        return new Dimension(600,350);
    }
    /**
     * Builds the layout of the panel.
     */
    private void init()
    {
        // Builds the list and the holder panel that enableControls needs, which is why the
        // constructor calls this first.
        this.setLayout( new BorderLayout(0,10) );

        NTitledPanel settingsPanel = (NTitledPanel) new NTitledPanel(
	    application.getString("ID_settingsKey"),
	    new GridLayout(1,2,10,0)
	);
        // Row 0 is selected before the listener is added, so the constructor's enableControls has
        // a node to show and valueChanged is not fired.
        list = new NList(nodes);
        list.setSelectedIndex(0);
        list.getList().addListSelectionListener(this);
	settingsPanel.add((Component)list);

	// Emptied and refilled by enableControls on each selection; pushPanel keeps it at the top.
	rightPanel = (JPanel)new JPanel();// just serves as a panel holder
        JPanel pushPanel = new JPanel(new BorderLayout());
        pushPanel.add(rightPanel,BorderLayout.NORTH); // push to top
	settingsPanel.add((Component)pushPanel);
        this.add(settingsPanel,BorderLayout.CENTER);

	NTitledPanel descriptionPanel = (NTitledPanel) new NTitledPanel(
	    application.getString("ID_lcDescriptionKeySettings"),
	    new BorderLayout()
	);
        descriptionLabel = new NWrapLabel(description); // lc description text
	descriptionPanel.add((Component)descriptionLabel,BorderLayout.CENTER);
        this.add(descriptionPanel,BorderLayout.SOUTH);
    }
    public void keyPressed(KeyEvent e)
    { //unused method
    }
    /**
     * Keeps the chooser in sync with whether the text field has content.
     */
    public void keyReleased(KeyEvent e)
    {
        // Typing only switches the chooser between CUSTOM and UNSET. That change reaches
        // actionPerformed, but CUSTOM stores nothing for special-case nodes, so the text itself is
        // saved by focusLost or enableControls.
        if ( e.getSource() == tf ) {
            // handle tf
            if ( tf.getText().length() > 0 ) {
                cb.setSelectedItem(CUSTOM);
            } else {
                cb.setSelectedItem(UNSET);
            }
        } else if ( e.getSource() == itf ) {
            // handle itf
            if ( itf.getText().length() > 0 ) {
                cb.setSelectedItem(CUSTOM);
            } else {
                cb.setSelectedItem(UNSET);
            }
        }
    }
    public void keyTyped(KeyEvent e)
    { //unused method
    }
    
    /**
     * Inverse of LCPredicate.mapIndexToDriveString, found by linear search; for example, "D:\\"
     * gives 4.
     */
    private int mapDriveStringToIndex(String drive) {
        final String[] drives = {application.getString("ID_WindowsDrive"),
                                 "A:\\", "B:\\", "C:\\", "D:\\", "E:\\", 
                                 "F:\\", "G:\\", "H:\\", "I:\\", "J:\\", 
                                 "K:\\", "L:\\", "M:\\", "N:\\", "O:\\", 
                                 "P:\\", "Q:\\", "R:\\", "S:\\", "T:\\", 
                                 "U:\\", "V:\\", "W:\\", "X:\\", "Y:\\", 
                                 "Z:\\"};
        for (int i = 0; i < drives.length; i++) {
            if (drive.equals(drives[i])) {
                return i;
            }
        }
        // A label that is not in the table falls back to 3, the "C:\\" entry.
        return 3;
    }

    public void valueChanged(ListSelectionEvent e)
    {
        // Every selection event, including ones still adjusting, rebuilds the controls.
        enableControls();   
    }
}
