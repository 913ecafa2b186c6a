/*
 * Lays out seven read-only, labelled text fields for an NDSPartitionInfo: partition name, server
 * read, master replica, replica count, subordinate reference count, and the last successful and
 * last attempted sync times. The constructor only stores the data. setActive(true) builds the
 * fields and then copies the values into them. Each field forwards its key events to this panel,
 * so Enter disposes the parent dialog when one was given. PartitionInfoDlg passes itself as the
 * parent, while the property page snapin passes null, so there Enter does nothing.
 */
package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.ns.nds.NDSPartitionInfo;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DateFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PartitionInformationPanel extends Panel
    implements KeyListener
{
    private NTextField partitionTF;
    private NTextField serverReadTF;
    private NTextField masterReplicaTF;
    private NTextField numReplicasTF;
    private NTextField subordinatesTF;
    private NTextField lastSyncTF;
    private NTextField lastAttemptedSyncTF;

    private NDSPartitionInfo info;

    /**
     * May be null; keyPressed checks it before disposing.
     */
    private NDialog parent;

    public PartitionInformationPanel(NDSPartitionInfo info, NDialog parent)
    {
        // This layout is replaced by the one set in layoutControls.
        super(new BorderLayout(10, 10));
        this.parent = parent;
        this.info = info;
    }

   /**
    * activate this page
    *
    * @param active true means active, false otherwise.
    */
    public void setActive(boolean active)
    {
        // Fields are created and filled only when active is true. The focus request below uses
        // partitionTF, so an earlier call must have passed true.
        if (active)
        {
            layoutControls();
            readData();
        }

        partitionTF.requestFocus();
    }  // end setActive()


    private void layoutControls()
    {
        // Replaces the constructor's layout, with a 15-pixel vertical gap.
        this.setLayout( new BorderLayout(0, 15));

        /** Create text fields below */
        partitionTF = new NTextField(20);
        serverReadTF = new NTextField(20);
        masterReplicaTF = new NTextField(20);
        numReplicasTF = new NTextField(20);
        subordinatesTF = new NTextField(20);
        lastSyncTF = new NTextField(20);
        lastAttemptedSyncTF = new NTextField(20);

        /** disable text fields */
        partitionTF.setEditable(false);
        // Each field gets this listener so that Enter typed in it reaches keyPressed.
        partitionTF.addKeyListener(this);
        serverReadTF.setEditable(false);
        serverReadTF.addKeyListener(this);
        masterReplicaTF.setEditable(false);
        masterReplicaTF.addKeyListener(this);
        numReplicasTF.setEditable(false);
        numReplicasTF.addKeyListener(this);
        subordinatesTF.setEditable(false);
        subordinatesTF.addKeyListener(this);
        lastSyncTF.setEditable(false);
        lastSyncTF.addKeyListener(this);
        lastAttemptedSyncTF.setEditable(false);
        lastAttemptedSyncTF.addKeyListener(this);

        // Holds the seven label/field rows in the order they are added below.
        JPanel southPanel = new JPanel(new NVerticalFlowLayout());

        southPanel.add( createPanel(new JLabel(partition.getString("partitionKey")), partitionTF) );

        southPanel.add( createPanel(new JLabel(partition.getString("servReadKey")), serverReadTF) );

        southPanel.add( createPanel(new JLabel(partition.getString("mstrRepKey")), masterReplicaTF) );

        southPanel.add( createPanel(
            new JLabel(partition.getString("numReplicasKey")), numReplicasTF) );

        southPanel.add( createPanel(new JLabel(partition.getString("subRefKey")), subordinatesTF) );

        southPanel.add( createPanel(new JLabel(partition.getString("lastSyncKey")), lastSyncTF) );

        southPanel.add( createPanel(new JLabel(partition.getString("lastAttSyncKey")), lastAttemptedSyncTF) );

        this.add( southPanel, BorderLayout.CENTER);

    }

    public Insets getInsets()
    {
        // Keeps a 10-pixel margin on every side, which the AWT layout applies when placing
        // children.
        return new Insets(10,10,10,10);
    }

    /**
     * create a panel which consists of a label and a text field.
     */
    private JPanel createPanel( JLabel label, Component field)
    {
        // Label goes west and field east, with a 10-pixel gap between them.
        JPanel retval = new JPanel(new BorderLayout(10, 0));

        Loc.setText(label, field, label.getText() );
        retval.add( label, BorderLayout.WEST);
        // The fixed 350x20 preferred size gives every field the same width whatever its label's
        // length, so the fields line up in a column.
        JPanel xEastPanel = new JPanel( new BorderLayout() ){
            public Dimension getPreferredSize()
            {
                return new Dimension(350, 20);
            }
        };
		xEastPanel.add(field, BorderLayout.CENTER);
        retval.add( xEastPanel, BorderLayout.EAST);

        return retval;
    }  // end createPanel()



    /**
     * fill in partition information
     */
    private void readData()
    {
        // The three names are shown exactly as NDSPartitionInfo returns them.
        partitionTF.setText( info.getPartitionFDN() );
        serverReadTF.setText( info.getServerReadFDN() );
        masterReplicaTF.setText( info.getMasterReplicaFDN() );
        // Counts become decimal text, for example 3 replicas is shown as "3".
        numReplicasTF.setText( (new Integer(info.getNumOfReplicas())).toString() );
        subordinatesTF.setText( (new Integer(info.getNumOfSubRefs())).toString() );
        // Both sync times use the default locale's date-and-time format.
        lastSyncTF.setText( DateFormat.getDateTimeInstance().format(info.getLastSuccessfulSyncTime()) );
        lastAttemptedSyncTF.setText( DateFormat.getDateTimeInstance().format(info.getLastAttemptedSyncTime()) );
    }

    /**
     * implement the KeyListener Interface
     */
    public void keyReleased(KeyEvent evt)
    {
    }

    public void keyPressed(KeyEvent evt)
    {
        switch(evt.getKeyCode())
        {
            case KeyEvent.VK_ENTER:
                // With a null parent, as on the property page, Enter is ignored.
                if( parent != null )
                {
                    parent.dispose();
                }
                break;
        } // end switch

    }

    public void keyTyped(KeyEvent evt)
    {
    }

}
