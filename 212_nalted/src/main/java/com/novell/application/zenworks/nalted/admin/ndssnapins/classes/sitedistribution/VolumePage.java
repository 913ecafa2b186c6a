/*
 * Wizard page where the user builds and orders a list of destination volume names for a site
 * distribution object. The constructor keeps the source object's existing volume list. The first
 * forward activation builds the controls once and fills the list from that source through
 * addToList, which skips duplicates. Button clicks and list keystrokes go to the add, delete, up
 * and down handlers. Each handler re-runs updateButtonStates, and updateNextButton where the count
 * can change, so Next stays enabled only while the list holds a volume. getVolumeList reads the
 * final order back as strings and needs the controls to have been built first.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.MiscellaneousUtil;
import com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared.StringDialog;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

public class VolumePage extends NWizardPage implements ActionListener, ListSelectionListener, KeyListener
{
    //components
    private JButton addBtn;
    private JButton delBtn;
    private JButton upArrowBtn;
    private JButton downArrowBtn;
    private NList volumeList;

    private String addBtnLabel;
    private String delBtnLabel;

    /**
     * Guards layoutControls so the components are built only once, even when the page is entered
     * forward again.
     */
    private boolean isFirstTimeShow = true;

    /**
     * Volume names from the source object, or null when there is none; read only when the list is
     * first built.
     */
    private Vector previousVolumes;

    private Shell shell;

    public VolumePage(Shell shell, NWizard wizard, SiteDistributionObject source)
    {
        super(wizard);
        isFirstTimeShow = true;

        if(source == null)
        {
            previousVolumes = null;
        }
        else
        {
            // The source's vector is kept by reference, not copied. layoutControls reads it later,
            // so changes made to it before the first forward activation appear in the list.
            previousVolumes = source.targetVolumeList;
        }

        this.shell = shell;
    }

    //__________________________________________________________________________
    public void help()
    {
        shell.launchHelp("novellzfssdo",
                         "sdowizfiledestination", super.wizard);
    }

    //__________________________________________________________________________
    public int onActivate(int forward)
    {
        // 0: page entered moving forward
        if (forward == 0)
        {
            // Only the first call builds anything; the two updates run on every forward entry so
            // Next and the buttons match the current list.
            layoutControls();
            updateNextButton();
            updateButtonStates();
        }

        return super.onActivate(forward);
    }

    private void updateNextButton()
    {
        // Next is enabled exactly while the list has at least one volume, so the wizard cannot
        // move on with an empty destination list.
        if(volumeList.getNumNodes() > 0)
            super.wizard.setNextButton(true);
        else
            super.wizard.setNextButton(false);
    }

    private void updateButtonStates()
    {
        // Enables Delete for any selection and the arrows only where a move is possible. With
        // three volumes and index 0 selected, Up is off and Down is on; with index 2 selected,
        // Down is off. With one volume both arrows stay off.
        if(volumeList.getNumNodes() == 0)
        {
            upArrowBtn.setEnabled(false);
            downArrowBtn.setEnabled(false);
            delBtn.setEnabled(false);
        }
        else
        {
            int selectedIndex = volumeList.getSelectedIndex();
            if(selectedIndex == -1)
            {
                upArrowBtn.setEnabled(false);
                downArrowBtn.setEnabled(false);
                delBtn.setEnabled(false);
            }
            else
            {
                // Enable Delete button
                delBtn.setEnabled(true);

                int size = volumeList.getNumNodes();
                if(size == 1)
                {
                    upArrowBtn.setEnabled(false);
                    downArrowBtn.setEnabled(false);
                }
                else
                {
                    upArrowBtn.setEnabled(true);
                    downArrowBtn.setEnabled(true);

                    if(selectedIndex == 0)
                    {
                        upArrowBtn.setEnabled(false);
                    }
                    else if(selectedIndex == (size-1))
                    {
                        downArrowBtn.setEnabled(false);
                    }
                }
            }
        }
    }

    private void layoutControls()
    {
        if(!isFirstTimeShow)
            return;

        isFirstTimeShow = false;

        // add buttons
        JPanel addDelPanel = new JPanel(new BorderLayout());
        JPanel addDelPanel1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        addBtn = new JButton();
        // The labels are stored in fields because resizeButtons measures them, so both must be set
        // before it runs.
        addBtnLabel = SiteDistributionRes.getString("ADD");
        Loc.setText(addBtn, addBtnLabel);

        delBtn = new JButton();
        delBtnLabel = SiteDistributionRes.getString("DELETE");
        Loc.setText(delBtn, delBtnLabel);

        addBtn.setName("Add");
        delBtn.setName("Delete");

        addDelPanel1.add(addBtn);
        addDelPanel1.add(delBtn);

        // up down arrow buttns
        JPanel arrowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        upArrowBtn = new JButton(uicommon.getImageIcon("uparrow.gif"));
        upArrowBtn.setPreferredSize(new Dimension(23, 23));
        downArrowBtn = new JButton(uicommon.getImageIcon("downarrow.gif"));
        downArrowBtn.setPreferredSize(new Dimension(23, 23));
        // Runs after both labels are set, since it measures them to size Add and Delete.
        resizeButtons();

        arrowPanel.add(upArrowBtn);
        arrowPanel.add(downArrowBtn);

        // add to different sides of the panel
        addDelPanel.add(addDelPanel1, BorderLayout.EAST);
        addDelPanel.add(arrowPanel, BorderLayout.WEST);

        // volume list
        volumeList = new NList();
        volumeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The list is filled only after all four buttons exist, because addToList calls
        // updateButtonStates, which enables and disables them.
        if (previousVolumes != null)
        {
            // add previous volumes to list
            int size = previousVolumes.size();
            for(int i = 0; i < size; i++)
            {
                addToList(volumeList, (String)previousVolumes.elementAt(i));
            }
        }

        // layout
        super.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        MiscellaneousUtil.buildGridBagConstraints(gbc,0, 0, 0, 1, 1.0, 0.0,
                        GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
                        new Insets(0,2,10,2));

        super.add(MiscellaneousUtil.getTitleLabel(SiteDistributionRes.getString("VOLUME_ORDER_TITLE")), gbc);

        JLabel titleLabel = new JLabel(SiteDistributionRes.getString("DESTINATION_VOLUME_LIST"));
        NTextArea instrArea = new NTextArea(SiteDistributionRes.getString("VOLUME_ORDER_DES"));
        Loc.setText(titleLabel, volumeList, SiteDistributionRes.getString("DESTINATION_VOLUME_LIST"));

        // The instruction area is made to look like a label: page background, read-only,
        // word-wrapped and in the label's font.
        instrArea.setBackground(super.getBackground());
        instrArea.setEditable(false);
        instrArea.setLineWrap(true);
        instrArea.setWrapStyleWord(true);
        instrArea.setFont(titleLabel.getFont());

        gbc.gridy += 1 ;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(0, 2,2,2);
        super.add(instrArea, gbc);

        gbc.gridy += 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(2,2,0,2);
        super.add(titleLabel, gbc);

        gbc.gridy += 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        super.add(volumeList, gbc);

        gbc.gridy += 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.CENTER;
        super.add(addDelPanel, gbc);

        // add listeners
        addBtn.addActionListener(this);
        delBtn.addActionListener(this);
        upArrowBtn.addActionListener(this);
        downArrowBtn.addActionListener(this);
        volumeList.getList().addListSelectionListener(this);
        volumeList.getList().addKeyListener(this);
    }

    private void addPressed()
    {
        StringDialog dialog = new StringDialog(this,
                        SiteDistributionRes.getString("ADD_VOLUME_DLG_TITLE"),
                        true,
                        SiteDistributionRes.getString("ADD_VOLUME_DLG_LABEL"), "");

        dialog.show();

        // 1: OK pressed
        if(dialog.getPressedButton() == 1)
        {
            String newVolume = dialog.getString();
            addToList(volumeList, newVolume);
        }
    }

    private void addToList(NList list, String str)
    {
        // Search for the volume
        if(!MiscellaneousUtil.ContainsInNList(list, str))
        {
            list.addNode(str, uicommon.getCachedImage("Volume.gif"));

            if(list.getNumNodes() == 1)
                list.getList().setSelectedIndex(0);

            updateButtonStates();
            updateNextButton();

            list.getList().requestFocus();
        }
    }

    private void deletePressed()
    {
        int selectedIndex = volumeList.getSelectedIndex();
        if(selectedIndex != -1)
        {
            volumeList.removeNodeAt(selectedIndex);

            // Keeps a selection at the same position after removal. With three volumes, deleting
            // index 2 leaves size 2, equal to the old index, so index 1 is selected. Deleting
            // index 0 selects the volume that moved into index 0.
            int size = volumeList.getNumNodes();
            // select the index after the one removed
            if (size > 0)
            {
                if(selectedIndex == size)
                    volumeList.getList().setSelectedIndex(size-1);
                else
                    volumeList.getList().setSelectedIndex(selectedIndex);
            }

            updateButtonStates();
            updateNextButton();

            volumeList.getList().requestFocus();
        }
    }

    /**
     * Depends on Up being enabled only when the selection is past index 0, so selectedIndex-1 is
     * valid. With index 2 selected, the node is removed, reinserted at 1 and reselected there. The
     * count does not change, so Next is not re-evaluated.
     */
    private void upButtonPressed()
    {
        int selectedIndex = volumeList.getSelectedIndex();
        NListNode node = volumeList.getNodeAt(selectedIndex);

        // remove
        volumeList.removeNodeAt(selectedIndex);

        // add to previous pos.
        volumeList.insertNodeAt(node, selectedIndex-1);
        selectedIndex--;

        volumeList.getList().setSelectedIndex(selectedIndex);
        updateButtonStates();
        volumeList.getList().requestFocus();
    }

    /**
     * Mirror of the up move, relying on Down being disabled on the last row; with three volumes,
     * index 1 moves to index 2 and stays selected.
     */
    private void downButtonPressed()
    {
        int selectedIndex = volumeList.getSelectedIndex();
        NListNode node = volumeList.getNodeAt(selectedIndex);

        // remove
        volumeList.removeNodeAt(selectedIndex);
        // add to next pos.
        volumeList.insertNodeAt(node, selectedIndex+1);
        selectedIndex++;

        volumeList.getList().setSelectedIndex(selectedIndex);
        updateButtonStates();
        volumeList.getList().requestFocus();
    }

    private void resizeButtons()
    {
        // Gives Add and Delete one common width: the wider label's pixel width plus 34, at the
        // 23-pixel height used for the arrows. Both labels are measured in the Add button's font.
        // Labels 30 and 45 pixels wide give 79 by 23.
        int buttonWidth = 0;
        int width = 0;

        Font f = addBtn.getFont();
        FontMetrics fm = delBtn.getFontMetrics(f);

        // Set the size of the add and delete button to size of the long string
        width = fm.stringWidth(addBtnLabel);
        if (width > buttonWidth)
            buttonWidth = width;

        width = fm.stringWidth(delBtnLabel);
        if (width > buttonWidth)
            buttonWidth = width;

        buttonWidth += 34;

         Dimension newDim = new Dimension(buttonWidth, 23);
         addBtn.setPreferredSize(newDim);
         delBtn.setPreferredSize(newDim);
    }
    //_________________________________________________________________________
    //  ActionListener
    //_________________________________________________________________________
    public void actionPerformed(ActionEvent ae)
    {
        // Dispatches on the identity of the source component, so only the four buttons created
        // here trigger anything.
        Object obj = ae.getSource();

        if(obj == addBtn)
            addPressed();
        else if(obj == delBtn)
            deletePressed();
        else if(obj == upArrowBtn)
            upButtonPressed();
        else if(obj == downArrowBtn)
            downButtonPressed();
    }
    //_________________________________________________________________________
    //  ListSelectionListener
    //_________________________________________________________________________
    public void valueChanged(ListSelectionEvent lse)
    {
        // Only selection changes from the inner list refresh the buttons; Next does not depend on
        // the selection.
        Object src = lse.getSource();
        if(src == volumeList.getList())
            updateButtonStates();
     }
    //_________________________________________________________________________
    // KeyListener
    //_________________________________________________________________________
    public void keyPressed(KeyEvent ke)
    {
    }
    public void keyReleased(KeyEvent ke)
    {
        Object src = ke.getSource();
        int keyCode = ke.getKeyCode();

        // Enter acts as a shortcut for Next, but only while Next is enabled and none of this
        // page's four buttons holds focus; the event is then consumed. The casts require the
        // wizard to be a CreateSiteDistributionObjectWizard.
        if(keyCode == KeyEvent.VK_ENTER)
        {
            if(((CreateSiteDistributionObjectWizard)super.wizard).isNextButtonEnabled()
                            && !addBtn.hasFocus()
                            && !delBtn.hasFocus()
                            && !upArrowBtn.hasFocus()
                            && !downArrowBtn.hasFocus())
            {
                ((CreateSiteDistributionObjectWizard)super.wizard).nextButtonDoClick();
                ke.consume();
            }
        }
        else if (src == volumeList.getList())
        {
            // Insert or the keypad plus key opens the add dialog. Delete runs only while the
            // Delete button is enabled, which guarantees a selection.
            if((keyCode == KeyEvent.VK_INSERT) || (keyCode == KeyEvent.VK_ADD))
            {
                addPressed();
            }
            else if(keyCode == KeyEvent.VK_DELETE)
            {
                if(delBtn.isEnabled()) deletePressed();
            }
        }
    }
    public void keyTyped(KeyEvent ke)
    {
    }
    //_________________________________________________________________________
    //  additional method
    //_________________________________________________________________________
    public Vector getVolumeList()
    {
        // Builds a fresh vector of the node strings in on-screen order, so the arrow moves decide
        // the returned order. volumeList must already exist, which the first forward activation
        // ensures.
        Vector vec = new Vector();
        NListNode[] nodes = volumeList.getNodes();
        for(int i = 0; i < nodes.length; i++)
            vec.addElement(nodes[i].toString());

        return vec;
    }

}
