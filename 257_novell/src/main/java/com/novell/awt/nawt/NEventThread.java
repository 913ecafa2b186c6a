/*
 * Thread, named N-AWT-Event, that the native run loop drives. It starts itself when constructed.
 * Each dispatchX method first drops the event if the target widget is dying. Otherwise it wraps
 * the native data in the matching NWidget event, appends it to that widget's queue, and hands the
 * widget to NToolkit.pushWidget. Window events are accepted only for window and menu widgets, with
 * native codes 0 to 2 mapped to AWT window event ids.
 */
package com.novell.awt.nawt;

import java.awt.event.WindowEvent;

/**
 * Thread that receives the native X events and queues them on the
 * target widget's local queue.
 */
class NEventThread extends Thread {
    /**
     * Creates and starts the event thread.
     */
    NEventThread() {
        super("N-AWT-Event");
        // Starting here means the native loop runs as soon as the thread object exists; callers
        // must not call start again.
        start();
    }

    /* Native event loop. */
    public native void run();

    void
    dispatchXConfigureNotify(NWidget target, int x, int y, int w, int h) {
        // Events for a dying widget are dropped before anything is queued or pushed.
        if (target.isDyingWidget()) {
            return;
        }
        // The event is appended before the widget is pushed, so it is already queued when the
        // toolkit takes the widget.
        target.queue.append(new NWidgetConfigureNotifyEvent(x, y, w, h));
        NToolkit.pushWidget(target);
    }

    public void
    dispatchXExpose(NWidget target, int x, int y, int w, int h) {
        if (target.isDyingWidget()) {
            return;
        }
        target.queue.append(new NWidgetExposeEvent(x, y, w, h));
        NToolkit.pushWidget(target);
    }

    public void
    dispatchXMouseEvent(NWidget target, int eventID, long time, int eX, int eY,
    int modifiers, int clickCount, boolean popTrigger) {
        /*Check Valid state*/
        if (target.isDyingWidget()) {
            return;
        }
        target.queue.append(new NWidgetMouseEvent(eventID, time, eX, eY, modifiers, clickCount, popTrigger));
        NToolkit.pushWidget(target);
    }

    public void
    dispatchXFocusEvent(NWidget targetO, int eventID, int dest,
    boolean temporary) {
        /*Check Valid state*/
        if (targetO.isDyingWidget()) {
            return;
        }
        targetO.queue.append(new NWidgetFocusEvent(eventID, dest, temporary));
        NToolkit.pushWidget(targetO);
    }

    public void
    dispatchXWindowEvent(NWidget targetO, int eventID) {
        if (targetO.isDyingWidget()) {
            return;
        } /*Check Valid state*/
        // Window events for widgets that are neither windows nor menus are dropped.
        if ((targetO instanceof NWindowWidget) ||
        (targetO instanceof NMenuWidget)) {
            //----------------------------------------
            // Map the native codes to AWT window event ids
            //-----------------------------------------
            if (eventID == 0) {
                // Codes 0, 1 and 2 map to deiconified, iconified and closing; any other code is
                // queued unchanged.
                eventID = WindowEvent.WINDOW_DEICONIFIED;
            } else
            if (eventID == 1) {
                eventID = WindowEvent.WINDOW_ICONIFIED;
            } else
            if (eventID == 2) {
                eventID = WindowEvent.WINDOW_CLOSING;
            }

            targetO.queue.append(new NWidgetWindowEvent(eventID));
            NToolkit.pushWidget(targetO);
        }
    }

    public void
    dispatchXKeyEvent(NWidget targetO, int eventID, long time, int modifiers,
    int keyCode, char keyChar) {
        if (targetO.isDyingWidget()) {
            return;
        }
        targetO.queue.append(new NWidgetKeyEvent(eventID, time, modifiers,
        keyCode, keyChar));
        NToolkit.pushWidget(targetO);
    }

    public void
    dispatchXClientMessageEvent(NWidget targetO, int dataType, int dataValue1,
    int dataValue2, int dataValue3) {
        if (targetO.isDyingWidget()) {
            return;
        }
        // The data type and three values are queued as given; they are not interpreted here.
        targetO.queue.append(new NWidgetClientMessageEvent(dataType, dataValue1,
        dataValue2, dataValue3));
        NToolkit.pushWidget(targetO);
    }
}
