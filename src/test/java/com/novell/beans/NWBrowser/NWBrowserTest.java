/*
 * Builds a small tree of in-memory nodes and shows it in the browser inside a frame on the Swing
 * event thread. It then checks child counts, lookups by index and by name, selection and
 * insertion. It also checks the order in which a registered listener hears collapse, expand,
 * select and add. All of this work runs inside one invokeAndWait, so the listener's list is
 * complete by the time the final assertion reads it on the test thread.
 */
package com.novell.beans.NWBrowser;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The tree browser shows nodes, opens them, selects one and tells its listener of the
 * nodes collapsed, expanded, selected and added. Runs under Xvfb.
 */
class NWBrowserTest {
    /** A node with the given children. */
    static class Node extends NWBrowserNode {
        final String name;
        final String[] children;

        Node(String name, String... children) {
            this.name = name;
            this.children = children;
        }

        public String getDisplayString() { return name; }

        public boolean isLeaf() { return children.length == 0; }

        /**
         * Each call builds new child nodes from the names alone; a child gets no children of its
         * own, so it is always a leaf.
         */
        public Vector getChildNodes() {
            Vector v = new Vector();
            for (String c : children) v.addElement(new Node(c));
            return v;
        }
    }

    @Test
    void showsOpensAndSelectsNodes() throws Exception {
        List<String> heard = new ArrayList<>();
        // Swing components are built and driven on the event dispatch thread; invokeAndWait blocks
        // until the block ends, and a failure inside it comes back out as an exception from the
        // call.
        SwingUtilities.invokeAndWait(() -> {
            NWBrowser browser = new NWBrowser();
            Node root = new Node("TEST-TREE", "Org", "Servers");
            browser.setRootNode(root);
            JFrame frame = new JFrame();
            frame.getContentPane().add(browser);
            frame.pack();
            frame.setVisible(true);
            try {
                // getTreeObject gives the tree-side handle that the count, child and leaf lookups
                // take.
                Object rootTreeNode = root.getTreeObject();
                assertEquals(2, browser.getChildrenCount(rootTreeNode));
                assertEquals("Servers", browser.getChildNode(rootTreeNode, 1).getDisplayString());
                // The lookup with "org" finds the child displayed as Org, so the match by name
                // ignores case.
                NWBrowserNode org = browser.getChildNode(rootTreeNode, "org");
                assertNotNull(org);
                // Org was built without children, so isLeaf reports true.
                assertTrue(browser.isNodeLeaf(org.getTreeObject()));

                // The listener is added before the four calls below, so each call should append
                // exactly one line to heard, in call order.
                browser.addNWBrowserChangeListener(new NWBrowserChangeListener() {
                    public void nodesAdded(NWBrowserChangeEvent evt) { heard.add("added " + evt.getNode().getDisplayString()); }
                    public void nodesRemoved(NWBrowserChangeEvent evt) {}
                    public void nodesSelected(NWBrowserChangeEvent evt) { heard.add("selected " + evt.getNode().getDisplayString()); }
                    public void nodeExpanded(NWBrowserChangeEvent evt) { heard.add("expanded " + evt.getNode().getDisplayString()); }
                    public void nodeCollapsed(NWBrowserChangeEvent evt) { heard.add("collapsed " + evt.getNode().getDisplayString()); }
                });
                browser.collapseNode(root);
                browser.expandNode(root);
                browser.selectNode(root, "Servers");
                assertEquals("Servers", browser.getSelectedNode().getDisplayString());

                // The new node goes after the selected Servers node, which makes it the third
                // child, at index 2.
                browser.addNodeAfter(new Node("Users"));
                assertEquals(3, browser.getChildrenCount(rootTreeNode));
                assertEquals("Users", browser.getChildNode(rootTreeNode, 2).getDisplayString());
            } finally {
                // The frame is disposed even when an assertion fails, so a failed run leaves no
                // window open.
                frame.dispose();
            }
        });
        // This runs on the test thread after invokeAndWait has returned, so it sees every event
        // recorded inside the block.
        assertEquals(List.of("collapsed TEST-TREE", "expanded TEST-TREE", "selected Servers", "added Users"), heard);
    }
}
