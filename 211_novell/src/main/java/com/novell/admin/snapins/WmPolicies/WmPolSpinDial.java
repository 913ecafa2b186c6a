/*
 * Shows an integer in a read-only text field that the user changes only through a vertical
 * scrollbar. Each scrollbar event marks the property page modified. adjustmentValueChanged then
 * snaps the new value to a multiple of the increment, clamps it to the range and writes it back to
 * both the field and the scrollbar. setParentRef must be called before the first adjustment, since
 * the handler uses the property book without a check.
 */
package com.novell.admin.snapins.WmPolicies;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;

import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class WmPolSpinDial implements WmPolControl, AdjustmentListener {

    protected boolean isRequired = false;
    private int maxSpin; // largest number on scrollbar
    private int minSpin; // smallest number on scrollbar
    private int incValue = 1;
    protected WmPolLabel spinLabel = new WmPolLabel();
    protected Scrollbar spinDial;
    protected TextField spinEdit = new TextField();
    private PropertyBook propBook;
    private PageSnapin adminPage;
    private boolean changed = false;

    public WmPolSpinDial(String initValue, int minSpin, int maxSpin,
                         int increment) {
        int init;
        try {
            // A non-numeric start value puts the scrollbar at 0, though the field still shows the
            // original text until the first adjustment.
            init = Integer.valueOf(initValue).intValue();
        } catch (Exception e) {
            init = 0;
        }
        // the scrollbar maximum leaves room for one extra increment
        spinDial = new Scrollbar(Scrollbar.VERTICAL, init, 0, minSpin, maxSpin
                + increment + 1);
        this.minSpin = minSpin;
        this.maxSpin = maxSpin;
        incValue = increment;
        spinEdit.setText(initValue);
        spinDial.addAdjustmentListener(this);
        // The field is disabled and not editable, so the scrollbar is the only way to change the
        // value.
        spinEdit.setEnabled(false);
        spinEdit.setEditable(false);
        spinDial.setUnitIncrement(increment);
        spinDial.setBlockIncrement(increment);
    }

    public boolean hasChanged() {
        return changed;
    }

    public void setLabel(String label) {
        spinLabel.setText(label);
    }

    public void setParentRef(PageSnapin aPage, PropertyBook pBook) {
        propBook = pBook;
        adminPage = aPage;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public void setText(String value) {
        spinEdit.setText(value);
    }

    public String getText() {
        return spinEdit.getText();
    }

    public void adjustmentValueChanged(AdjustmentEvent event) {
            propBook.setModified(true, adminPage);
            changed = true;

        int diff = spinDial.getValue();
        int mod = diff % incValue;

        // the vertical scrollbar has already stepped one increment; snap to an
        // increment and step the opposite way so that "up" raises the value
        if (event.getAdjustmentType() == AdjustmentEvent.BLOCK_INCREMENT
                || event.getAdjustmentType() == AdjustmentEvent.UNIT_INCREMENT) {
            if (mod != 0)
                diff -= mod;

            // Example with range 0 to 10 and increment 2, starting at 4: the down arrow moves the
            // scrollbar to 6, and 6 - 4 gives 2. Starting at 0, the result -2 is clamped to 0.
            diff -= 2 * incValue;
            if (diff < minSpin)
                diff = minSpin;

        } else if (event.getAdjustmentType() == AdjustmentEvent.BLOCK_DECREMENT
                || event.getAdjustmentType() == AdjustmentEvent.UNIT_DECREMENT) {

            if (mod != 0)
                diff += (incValue - mod);

            // Up arrow from 4: the scrollbar drops to 2, and 2 + 4 gives 6. From 10, the result 12
            // is clamped to 10.
            diff += 2 * incValue;
            if (diff > maxSpin)
                diff = maxSpin;
        } else {
            // Dragging snaps down to a multiple of the increment, so 7 with increment 2 becomes 6.
            // The remainder is measured from zero, not from minSpin.
            diff -= mod;
            if (diff > maxSpin)
                diff = maxSpin;
            if (diff < minSpin)
                diff = minSpin;
        }

        spinEdit.setText(Integer.toString(diff));
        // Writing the snapped value back moves the thumb to match the field.
        spinDial.setValue(diff);
    }

}
