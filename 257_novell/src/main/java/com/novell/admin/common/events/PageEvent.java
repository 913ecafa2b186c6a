package com.novell.admin.common.events;

import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.SnapinEvent;

/**
 * Posted to the shell by a property-book page that met a failure, e.g. could not read the
 * details of its object; the property book is the originator.
 */
public class PageEvent extends SnapinEvent {

    private final int type;

    private final Exception exception;

    public PageEvent(PropertyBook propertyBook, int type, Exception exception) {
        super(propertyBook, PageEvent.class.getName());
        this.type = type;
        this.exception = exception;
    }

    public PropertyBook getPropertyBook() {
        return (PropertyBook) getSource();
    }

    public int getType() {
        return type;
    }

    public Exception getException() {
        return exception;
    }
}
