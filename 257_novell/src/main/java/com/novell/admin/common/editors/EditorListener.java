package com.novell.admin.common.editors;

import java.util.EventListener;

/**
 * Listens to a value editor.
 */
public interface EditorListener extends EventListener {

    void processEditorEvent(EditorEvent event);
}
