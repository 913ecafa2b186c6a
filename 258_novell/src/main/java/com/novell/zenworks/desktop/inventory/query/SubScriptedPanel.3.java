package com.novell.zenworks.desktop.inventory.query;

import com.novell.zenworks.desktop.common.ui.JPopUpButton;
import com.novell.zenworks.desktop.common.ui.uicommon;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Panel for one query row: an attribute picker, an operator pop-up button and a value editor in
 * eastPanel. Each operator pop-up below holds its own single-selection group with its own default.
 */
public class SubScriptedPanel extends JPanel implements ActionListener, MouseListener, KeyListener, GetValueListener {
    private JLabel attrLabel;
    private JComboBox attrCB;
    private JButton browserB;
    private JPopUpButton operatorB;
    private JTextField stringTF;
    private JButton datebutton;
    private JTextField dateTF;
    JLabel unitLabel;
    private JTextField contentTF;
    private JComboBox classCB;
    private JCheckBoxMenuItem eqCMI;
    private JCheckBoxMenuItem ntEqCMI;
    private JCheckBoxMenuItem likeCMI;
    private JCheckBoxMenuItem notLikeCMI;
    private JCheckBoxMenuItem eqAMI;
    private JCheckBoxMenuItem ntEqAMI;
    private JCheckBoxMenuItem lsAMI;
    private JCheckBoxMenuItem gtAMI;
    private JCheckBoxMenuItem gtEqAMI;
    private JCheckBoxMenuItem lsEqAMI;
    private JCheckBoxMenuItem afterCMI;
    private JCheckBoxMenuItem beforeCMI;
    private JCheckBoxMenuItem onorbeforeCMI;
    private JCheckBoxMenuItem onorafterCMI;
    private JCheckBoxMenuItem isNullCMI;
    private JCheckBoxMenuItem isNullAMI;
    private JCheckBoxMenuItem isNullDMI;
    private JPopupMenu opClassPM;
    private JPopupMenu opAttrPM;
    private JPopupMenu opDatePM;
    private Vector attrListV;
    private JPanel eastPanel;
    private JPanel unitComboPanel;
    private ResourceBundle attrresource;
    private ResourceBundle queryAccessResBundle;

    /**
     * Takes out the value editor named by e before another is put in. e of 3 removes the text
     * field or class combo, 1 removes the content field and its unit component, and 100 removes
     * the date field and button. Any other e removes nothing but still re-lays the panel out.
     */
    private void cleanupEastPanel(int e, boolean isISRClassTypeENH) {
        printMessage("cleanupEastPanel() : " + e);
        printMessage("cleanupEastPanel() : " + isISRClassTypeENH);
        if (e == 3) {
            // The flag picks which of each pair to remove. Removing a component that is not in
            // eastPanel has no effect in Swing, so a wrong flag leaves the other component on
            // screen.
            if(isISRClassTypeENH)
                eastPanel.remove(stringTF);
            else
                eastPanel.remove(classCB);
        } else if (e == 1) {
            printMessage("cleanupEastPanel() : " + "Removing int.");
            eastPanel.remove(contentTF);
            if(isISRClassTypeENH)
                eastPanel.remove(unitComboPanel);
            else
                eastPanel.remove(unitLabel);
        } else if (e == 100) {
            eastPanel.remove(dateTF);
            eastPanel.remove(datebutton);
        }
        // Without revalidate the panel keeps its old layout and the removed editor's space stays
        // reserved.
        eastPanel.revalidate();
        eastPanel.updateUI();
    }

    /**
     * The combo is built on attrListV itself, which must be non-null and hold at least one entry.
     * setSelectedIndex(0) throws IllegalArgumentException on an empty list.
     */
    private void layoutAttrCB() {
        attrCB = new JComboBox(attrListV);
        attrCB.setKeySelectionManager(new CBSelectionManager());
        attrCB.setSelectedIndex(0);
        // At most 12 rows show before the drop-down scrolls.
        attrCB.setMaximumRowCount(12);
        attrCB.setRenderer(new CBRenderer());
        // Takes the list background so the combo matches the list look rather than the default
        // combo color.
        attrCB.setBackground(UIManager.getColor("List.background"));
    }

    private void layoutAttrLabel() {
        // getStringArray throws if the key is missing or is not a string array, and [0] needs at
        // least one element.
        attrLabel = new JLabel(QueryConstants.resources.getString("Key_String_UnitaryComputerSystem") + "." + attrresource.getStringArray("Key_String_NAME")[0]);
        attrLabel.setIcon(uicommon.getImageIcon("Workstation.gif"));
        // Tooltip and accessible texts copy the label text as it is now. A later setText on the
        // label does not update them.
        attrLabel.setToolTipText(attrLabel.getText());
        attrLabel.getAccessibleContext().setAccessibleName(attrLabel.getText());
        attrLabel.getAccessibleContext().setAccessibleDescription(attrLabel.getText());
    }

    private void layoutBrowserB() {
        browserB = new JButton(uicommon.getImageIcon("Browser.gif"));
        browserB.setToolTipText(QueryConstants.resources.getString("selectattributeKey"));
        browserB.addActionListener(new BrowserAction());
        // Enter on the focused button sends an ActionEvent with a null command to this panel's
        // actionPerformed, not to BrowserAction, which only gets clicks and the mnemonic.
        browserB.registerKeyboardAction(this, null, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        // Keeps the button from becoming the root pane's default button, so Enter elsewhere in the
        // dialog does not trigger it.
        browserB.setDefaultCapable(false);
        browserB.setMnemonic(KeyEvent.VK_A);
        browserB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("BROWSER_BUTTON_NAME"));
        browserB.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("BROWSER_BUTTON_DESCRIPTION"));
    }

    private void layoutOperatorB() {
        // Starts with the like sign to match likeCMI, the default selection of the class operator
        // menu.
        operatorB = new JPopUpButton(QueryConstants.resources.getString("likeSignKey"), uicommon.getImageIcon("Popupicon.gif"), this);
        operatorB.setToolTipText(QueryConstants.resources.getString("relationalButtonToolTipKey"));
        operatorB.setHorizontalTextPosition(SwingConstants.LEFT);
        operatorB.setHorizontalAlignment(SwingConstants.RIGHT);
        // The accessible name contains the starting operator sign and is fixed at this point.
        operatorB.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OPERATOR_BUTTON_NAME") + " " + QueryConstants.resources.getString("likeSignKey"));
        operatorB.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("OPERATOR_BUTTON_DESCRIPTION"));
    }

    private void layoutOpAttrPM() {
        opAttrPM = new JPopupMenu();
        // Only this menu uses a heavyweight popup, so it is drawn in its own window above any
        // heavyweight components it overlaps.
        opAttrPM.setLightWeightPopupEnabled(false);
        eqAMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("eqSignKey") + "  " + QueryConstants.resources.getString("equalToKey"));
        ntEqAMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("ntEqSignKey") + " " + QueryConstants.resources.getString("notEqualToKey"));
        lsAMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("lsSignKey") + "  " + QueryConstants.resources.getString("lessThanKey"));
        lsEqAMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("lsEqSignKey") + " " + QueryConstants.resources.getString("lessThanOrEqualToKey"));
        gtAMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("gtSignKey") + "  " + QueryConstants.resources.getString("greaterThanKey"));
        gtEqAMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("gtEqSignKey") + " " + QueryConstants.resources.getString("greaterThanOrEqualToKey"));
        isNullAMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("isNullSignKey") + " " + QueryConstants.resources.getString("isNullKey"));
        opAttrPM.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OP_ATTR_POPUP_MENU_NAME"));
        opAttrPM.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("OP_ATTR_POPUP_MENU_DESCRIPTION"));
        eqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("equalToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        eqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("equalToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        ntEqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("notEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        ntEqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("notEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        lsAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("lessThanKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        lsAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("lessThanKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        lsEqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("lessThanOrEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        lsEqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("lessThanOrEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        gtAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("greaterThanKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        gtAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("greaterThanKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        gtEqAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("greaterThanOrEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        gtEqAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("greaterThanOrEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        isNullAMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("isNullKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        isNullAMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("isNullKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        // Selecting before grouping works because ButtonGroup.add adopts a button that is already
        // selected as the group's selection. Selecting two before grouping would leave only the
        // first one checked.
        eqAMI.setSelected(true);
        opAttrPM.add(eqAMI);
        opAttrPM.add(ntEqAMI);
        opAttrPM.add(lsAMI);
        opAttrPM.add(lsEqAMI);
        opAttrPM.add(gtAMI);
        opAttrPM.add(gtEqAMI);
        opAttrPM.add(isNullAMI);
        opAttrPM.pack();
        // The group is local, but each item's model keeps a reference to it, so the exclusive
        // selection outlives this method.
        ButtonGroup bg = new ButtonGroup();
        bg.add(eqAMI);
        bg.add(ntEqAMI);
        bg.add(lsAMI);
        bg.add(lsEqAMI);
        bg.add(gtAMI);
        bg.add(gtEqAMI);
        bg.add(isNullAMI);
    }

    /**
     * Operators offered for the class kind of value: equality, like and null tests, with no
     * ordering comparisons.
     */
    private void layoutOpClassPM() {
        opClassPM = new JPopupMenu();
        eqCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("eqSignKey") + "  " + QueryConstants.resources.getString("equalToKey"));
        ntEqCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("ntEqSignKey") + " " + QueryConstants.resources.getString("notEqualToKey"));
        likeCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("likeSignKey") + " " + QueryConstants.resources.getString("likeKey"));
        notLikeCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("notLikeSignKey") + " " + QueryConstants.resources.getString("notLikeKey"));
        isNullCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("isNullSignKey") + " " + QueryConstants.resources.getString("isNullKey"));
        opClassPM.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OP_CLASS_POPUP_MENU_NAME"));
        opClassPM.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("OP_CLASS_POPUP_MENU_DESCRIPTION"));
        eqCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("equalToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        eqCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("equalToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        ntEqCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("notEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        ntEqCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("notEqualToKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        likeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("likeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        likeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("likeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        notLikeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("notLikeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        notLikeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("notLikeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        isNullCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("isNullKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        isNullCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("isNullKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        // Default is like, the same sign operatorB shows at start.
        likeCMI.setSelected(true);
        opClassPM.add(eqCMI);
        opClassPM.add(ntEqCMI);
        opClassPM.add(likeCMI);
        opClassPM.add(notLikeCMI);
        opClassPM.add(isNullCMI);
        opClassPM.pack();
        ButtonGroup bg = new ButtonGroup();
        bg.add(eqCMI);
        bg.add(ntEqCMI);
        bg.add(likeCMI);
        bg.add(notLikeCMI);
        bg.add(isNullCMI);
    }

    /**
     * Date operators. The menu order is after, on-or-after, before, on-or-before, null, while the
     * group order differs. Group order does not affect exclusivity or the default.
     */
    private void layoutOpDatePM() {
        opDatePM = new JPopupMenu();
        afterCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("gtSignKey") + "  " + QueryConstants.resources.getString("afterKey"));
        beforeCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("lsSignKey") + " " + QueryConstants.resources.getString("beforeKey"));
        onorafterCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("gtEqSignKey") + "  " + QueryConstants.resources.getString("onOrAfterKey"));
        onorbeforeCMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("lsEqSignKey") + " " + QueryConstants.resources.getString("onOrBeforeKey"));
        isNullDMI = new JCheckBoxMenuItem(QueryConstants.resources.getString("isNullSignKey") + " " + QueryConstants.resources.getString("isNullKey"));
        opDatePM.getAccessibleContext().setAccessibleName(queryAccessResBundle.getString("OP_DATE_POPUP_MENU_NAME"));
        opDatePM.getAccessibleContext().setAccessibleDescription(queryAccessResBundle.getString("OP_DATE_POPUP_MENU_DESCRIPTION"));
        afterCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("afterKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        afterCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("afterKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        beforeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("beforeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        beforeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("beforeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        onorafterCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("onOrAfterKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        onorafterCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("onOrAfterKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        onorbeforeCMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("onOrBeforeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        onorbeforeCMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("onOrBeforeKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        isNullDMI.getAccessibleContext().setAccessibleName(QueryConstants.resources.getString("isNullKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        isNullDMI.getAccessibleContext().setAccessibleDescription(QueryConstants.resources.getString("isNullKey") + " " + queryAccessResBundle.getString("MENUITEM"));
        // Default is on-or-before. It must be selected before the items join the group to become
        // the group's selection.
        onorbeforeCMI.setSelected(true);
        opDatePM.add(afterCMI);
        opDatePM.add(onorafterCMI);
        opDatePM.add(beforeCMI);
        opDatePM.add(onorbeforeCMI);
        opDatePM.add(isNullDMI);
        opDatePM.pack();
        ButtonGroup bg = new ButtonGroup();
        bg.add(isNullDMI);
        bg.add(afterCMI);
        bg.add(onorafterCMI);
        bg.add(beforeCMI);
        bg.add(onorbeforeCMI);
    }
}
