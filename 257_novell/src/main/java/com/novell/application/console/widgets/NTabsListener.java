package com.novell.application.console.widgets;

import java.util.EventListener;

/**
 * Told when the user picks a page on an NTabs strip, so its content can be shown.
 */
public interface NTabsListener extends EventListener {

	void pageSelected(String pageID);
}
