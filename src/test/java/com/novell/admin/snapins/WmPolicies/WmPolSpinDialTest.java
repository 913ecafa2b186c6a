package com.novell.admin.snapins.WmPolicies;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.console.snapin.PropertyBook;

import java.awt.event.AdjustmentEvent;
import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

/** The spin dial of a NUMERIC policy part: the value stays within MIN and MAX, both of which can be chosen. */
class WmPolSpinDialTest {

    @Test
    void theValueReachesTheMinimumAndADragStopsAtTheMaximum() {
        WmPolSpinDial dial = new WmPolSpinDial("2", 1, 10, 1);
        dial.setParentRef(null, (PropertyBook) Proxy.newProxyInstance(PropertyBook.class.getClassLoader(),
                new Class[] { PropertyBook.class }, (proxy, method, args) -> null));

        // the scrollbar has already stepped one increment when it reports the click
        adjust(dial, AdjustmentEvent.UNIT_INCREMENT, 3);
        assertEquals("1", dial.getText());

        adjust(dial, AdjustmentEvent.TRACK, 11);
        assertEquals("10", dial.getText());
    }

    private static void adjust(WmPolSpinDial dial, int type, int value) {
        dial.spinDial.setValue(value);
        dial.adjustmentValueChanged(new AdjustmentEvent(dial.spinDial, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, type, value));
    }
}
