/*
 * Label that shows one of two icons, driven by a list of busy components with a count per
 * component plus an optional busy view. updateBusyObjects raises or lowers a component's count and
 * drops its entry at zero. changedView drops a view's entry whatever its count. updateIndicator
 * shows the busy icon while the list is non-empty or a busy view is set. stop and enableStop work
 * on a copy from busyItems, call Stoppable components, and also consult the view manager's current
 * busy view.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.Stoppable;
import com.novell.application.console.snapin.ViewSnapin;
import java.util.ArrayList;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ActivityIndicator extends JLabel
{
    /**
     * Count starts at 1 because an item is only created on the first busy call for its component.
     */
    private class BusyListItem
    {
        Object component;
        int count = 1;

        public BusyListItem(Object component)
        {
            this.component = component;
        }

        public boolean isThisItem(Object component)
        {
            // Compares by reference, not equals, so only the very same object matches an entry.
            if (this.component != component) {
                return false;
            }

            return true;
        }

        public int incCount()
        {
            ++count;
            return count;
        }

        /**
         * Never goes below zero, so a surplus idle call cannot make the count negative.
         */
        public int decCount()
        {
            if (count > 0)
            {
                --count;
            }
            return count;
        }

        public Object getComponent()
        {
            return component;
        }
    }

    /**
     * Tracks which icon is shown, so updateIndicator switches icons only when the state actually
     * changes.
     */
    boolean bBusy = false;
    ConsoleShell console;
    ImageIcon activityImage;
    ImageIcon activityOffImage;

    public ActivityIndicator(ConsoleShell console)
    {
        this.console = console;
        activityImage = getImage("Activity.gif");
        activityOffImage = getImage("ActivityOff.gif");
        // Starting idle makes the label show the off icon before any busy call arrives.
        setIdle();
    }

    private ImageIcon getImage(String fileName)
    {
        Image img = Resources.getImage(fileName);

        if (img == null)
        {
            return null;
        }
        else
        {
            return new ImageIcon(img);
        }
    }

    public void setBusy()
    {
        bBusy = true;
        setIcon(activityImage);
        // paintImmediately draws the new icon now instead of waiting for a later repaint pass.
        paintImmediately(0, 0, getWidth(), getHeight());
    }

    public void setIdle()
    {
        bBusy = false;
        setIcon(activityOffImage);
        paintImmediately(0, 0, getWidth(), getHeight());
    }

    public boolean isBusy()
    {
        return bBusy;
    }

    private ArrayList busyList = new ArrayList();
    ViewSnapin currentBusyView;

    /**
     * Drops the view's entry whatever its count; at most one entry exists per component because
     * updateBusyObjects adds only when none is found.
     */
    public synchronized void changedView(ViewSnapin snapin)
    {
        // If there is an entry for the new view, then remove
        for (int i = 0; i < busyList.size(); ++i)
        {
            BusyListItem item = (BusyListItem)busyList.get(i);
            if (item.isThisItem(snapin))
            {
                busyList.remove(i);
                break;
            }
        }
        updateIndicator();
    }

    /**
     * Example: busy, busy gives count 2; not busy gives 1; not busy again gives 0 and removes the
     * entry.
     */
    public synchronized void updateBusyObjects(Object component, boolean busy)
    {
        boolean bFound = false;

        // Find in the busy list, and increment/decrement as appropriate
        for (int i = 0; i < busyList.size(); ++i)
        {
            BusyListItem item = (BusyListItem)busyList.get(i);
            if (item.isThisItem(component))
            {
                bFound = true;
                int count;

                if (busy)
                {
                    count = item.incCount();
                }
                else
                {
                    count = item.decCount();
                }

                // If the count reaches zero, remove this item
                if (count == 0)
                {
                    // Removing at i is done only once, followed by a break, so the shift of later
                    // indexes does not matter.
                    busyList.remove(i);
                }

                break;
            }
        }

        // A non-busy call for a component not in the list changes nothing and adds no entry.
        if (!bFound && busy)
        {
            busyList.add(new BusyListItem(component));
        }

        updateIndicator();
    }

    /**
     * Busy when either source is active; for example, an empty list with currentBusyView set still
     * shows the busy icon.
     */
    public void updateIndicator()
    {
        if ((busyList.size() == 0) && (currentBusyView == null))
        {
            if (isBusy())
            {
                setIdle();
            }
        }
        else
        {
            if (!isBusy())
            {
                setBusy();
            }
        }
    }

    /**
     * This field only drives the icon; stop and enableStop ask the view manager for its own busy
     * view instead.
     */
    public void setBusyView(ViewSnapin snapin)
    {
        currentBusyView = snapin;
        updateIndicator();
    }

    /**
     * A copy of the busy list, taken under the lock, so that stop and enableStop can call out to
     * the listed components without holding it.
     */
    private synchronized Object[] busyItems()
    {
        return busyList.toArray();
    }

    /**
     * bFound records whether the view manager's busy view was among the stopped items, so it is
     * not stopped a second time below.
     */
    public void stop()
    {
        ViewSnapin bv = console.getViewManager().getCurrentBusyView();
        boolean bFound = false;
        Object[] items = busyItems();

        for (int i = 0; i < items.length; ++i)
        {
            BusyListItem item = (BusyListItem)items[i];
            if (item.getComponent() instanceof Stoppable)
            {
                Stoppable stoppable = (Stoppable)item.getComponent();

                stoppable.stop();

                if (stoppable == bv)
                {
                    bFound = true;
                }
            }
        }

        // If bv hasn't been stopped, then stop it as well
        if (!bFound && (bv != null))
        {
            if (bv instanceof Stoppable)
            {
                ((Stoppable)bv).stop();
            }
        }
    }

    /**
     * Returns true at the first listed Stoppable that can stop now; otherwise it falls back to the
     * current busy view. An empty list with a null view gives false.
     */
    public boolean enableStop()
    {
        Object[] items = busyItems();

        for (int i = 0; i < items.length; ++i)
        {
            BusyListItem item = (BusyListItem)items[i];
            if (item.getComponent() instanceof Stoppable)
            {
                if (((Stoppable)item.getComponent()).canStopNow())
                {
                    return true;
                }
            }
        }

        ViewSnapin bv = console.getViewManager().getCurrentBusyView();

        if (bv != null)
        {
            if (bv instanceof Stoppable)
            {
                if (((Stoppable)bv).canStopNow())
                {
                    return true;
                }
            }
        }

        return false;
    }
}
