package com.novell.application.console.snapin;

/**
 * A namespace whose shortcut entries can be resolved to the entries they stand for.
 */
public interface ShortcutSupport
{
	ObjectEntry dereferenceShortcut(ObjectEntry shortcut);
}
