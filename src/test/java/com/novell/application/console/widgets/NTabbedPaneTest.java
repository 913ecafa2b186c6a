package com.novell.application.console.widgets;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Label;

import org.junit.jupiter.api.Test;

/**
 * The snap-ins' tabbed pane: a page added with its content is found and shown by its page ID.
 */
class NTabbedPaneTest {

    @Test
    void aPageAddedWithContentIsShownByItsPageId() {
        NTabbedPane pane = new NTabbedPane();
        Label general = new Label("general");
        pane.addPage("General", "GeneralPage", general);
        assertSame(general, pane.getContent("GeneralPage"));
        pane.displayPage("GeneralPage");
        assertTrue(general.isVisible());
    }
}
