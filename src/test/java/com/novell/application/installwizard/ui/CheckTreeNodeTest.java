package com.novell.application.installwizard.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A server's choices merge into the pattern tree even where the two list other products last. */
class CheckTreeNodeTest
{
	@Test
	void mergesAServerWhoseLastProductDiffers()
	{
		CheckTreeNode display = new CheckTreeNode("All", null);
		display.add(new CheckTreeNode("A", "A"));
		display.add(new CheckTreeNode("B", "B"));
		CheckTreeNode server = new CheckTreeNode("SRV1", null);
		server.add(new CheckTreeNode("A", "A", true, 0, false, true));
		server.add(new CheckTreeNode("C", "C"));
		display.setDefault(true);
		display.mergeSelections(server);
		assertEquals(0, ((CheckTreeNode) display.getChildAt(0)).isSelected());
	}
}
