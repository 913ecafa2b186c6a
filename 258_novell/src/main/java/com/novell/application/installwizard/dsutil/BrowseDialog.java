/*
 * Shows a prompt above a single-selection list of strings, with OK and Cancel buttons, and records
 * which item the user accepted. Both constructors turn their input into the m_items array, then
 * layoutControls builds the list, preselects the first entry and wires the listeners. Selection
 * changes switch OK on or off. OK stores the list's current value and index before closing the
 * dialog, while Cancel records button 2. The two getters return the stored choice only when the
 * recorded button is 1, and otherwise return "" or -1.
 */
package com.novell.application.installwizard.dsutil;

import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class BrowseDialog extends NDialog implements ActionListener, ListSelectionListener {

    JButton             m_okBtn;
    JButton             m_cancelBtn;
    private JList       m_itemList;
    /**
     * The list is built from this array; with the array constructor it is the caller's own array,
     * not a copy.
     */
    private String[]    m_items;
    private String      m_selection;
    private int         m_selectionIndex;


    /**
     * Constructs a Browse Dialog.
     */
    public BrowseDialog(Component parent, String title, String prompt,
                        Vector items)
    {
        super(parent, title, true);

        if (items == null) {
            m_items = new String[0];
        } else {
            // The Vector is copied into a new array of the same size, so later changes to the
            // Vector do not reach the list.
            m_items = new String[items.size()];
            items.copyInto(m_items);
        }
        m_selection = "";
        m_selectionIndex = -1;

        layoutControls(prompt);
    }


    /**
     * Constructs a Browse Dialog.
     */
    public BrowseDialog(Component parent, String title, String prompt,
                        String[] items)
    {
        super(parent, title, true);

        // A null array becomes an empty list, so layoutControls can read its length without a null
        // check, and OK then starts disabled.
        if (items == null) {
            items = new String[0];
        }
        m_items = items;
        m_selection = "";
        m_selectionIndex = -1;

        layoutControls(prompt);
    }


    private void layoutControls(String prompt)
    {
        //  Vertical Strut for container spacing
        int strutSize = 10;

        //  Set frame size and layout
        setSize(500, 300);
        setLayout(new BorderLayout(0, 0));

        //
        //  Set up Center Panel
        //
        JPanel centerPanel = new JPanel(new BorderLayout(strutSize, strutSize));
        centerPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

        //  Header
        centerPanel.add(new JLabel(prompt), BorderLayout.NORTH);

        //  Items List Panel
        m_itemList = new JList(m_items);
        m_itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); //default is multiple selection
        // With at least one item, index 0 is preselected and OK starts enabled; an empty list
        // keeps index -1, so OK starts disabled.
        if (m_items.length != 0) {
            m_itemList.setSelectedIndex(0);
        }
        JScrollPane setScrollPane = new JScrollPane(m_itemList);
        setScrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
        centerPanel.add(setScrollPane, BorderLayout.CENTER);

        // General Function Buttons Panel
        JPanel buttonPanel = new JPanel(new GridLayout(2, 1, 0, strutSize));
        JPanel eastPanel = new JPanel(new BorderLayout());
        eastPanel.add(buttonPanel, BorderLayout.NORTH);
        centerPanel.add(eastPanel, BorderLayout.EAST);

        m_okBtn = new JButton(Res.getString("OK"));
        // This runs after the preselection and before the selection listener is added, so OK's
        // first state is set here, not by valueChanged.
        m_okBtn.setEnabled(m_itemList.getSelectedIndex() != -1);
        m_cancelBtn = new JButton(Res.getString("CANCEL"));
        buttonPanel.add(m_okBtn);
        buttonPanel.add(m_cancelBtn);

        add(centerPanel, BorderLayout.CENTER);

        //  Set Listeners
        m_okBtn.addActionListener(this);
        m_cancelBtn.addActionListener(this);
        m_itemList.addListSelectionListener(this);
        addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    m_cancelBtn.doClick();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER && m_okBtn.isEnabled()) {
                    m_okBtn.doClick();
                }
            }
        });

        // pack resizes the dialog to its components' preferred sizes, which replaces the 500x300
        // size set above.
        pack();
    }

    /**
     * Handles button actions.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();
        if (source == m_okBtn) {
            //  Return selection (1 = OK)
            setPressedButton(1);
            // The value and index are saved before closeDialog, so the getters later read these
            // fields rather than the list.
            m_selection = (String)m_itemList.getSelectedValue();
            m_selectionIndex = m_itemList.getSelectedIndex();
            closeDialog();
        } else
        if (source == m_cancelBtn) {
            // 2 = Cancel
            setPressedButton(2);
            // Cancel leaves the stored selection fields untouched; the getters hide them because
            // the recorded button is not 1.
            closeDialog();
        }
    }

    /**
     * Handles list selection.
     */
    public void valueChanged(ListSelectionEvent lse)
    {
        if (lse.getSource() == m_itemList) {
            // OK is enabled only while an item is selected.
            m_okBtn.setEnabled(m_itemList.getSelectedIndex() != -1);
        }
    }


    /**
     * Returns the selected item.
     *
     * @return String         The selected item, or an empty string
     */
    public String getSelection()
    {
        // For example, after Cancel (button 2) this returns "" even if an item was highlighted in
        // the list.
        if (getPressedButton() == 1) {
            return m_selection;
        } else {
            return "";
        }
    }

    /**
     * Returns the selected item index.
     *
     * @return int         The selected item index, or -1
     */
    public int getSelectionIndex()
    {
        if (getPressedButton() == 1) {
            return m_selectionIndex;
        } else {
            return -1;
        }
    }

}
