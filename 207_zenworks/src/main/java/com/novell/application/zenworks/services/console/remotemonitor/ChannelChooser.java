package com.novell.application.zenworks.services.console.remotemonitor;

import com.novell.orb.service.naming.NamingService;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.omg.CORBA.ORB;

/**
	Implements a tree selector for monitor channels


*/

public class ChannelChooser extends JPanel
{												// Tree cell renderer 
    /**
     * Renders each cell by returning this single shared component. getTreeCellRendererComponent
     * must therefore set text and both colors on every call, and paint must rely only on those
     * fields.
     */
    public static class ChannelChooserTreeCellRenderer extends JComponent implements TreeCellRenderer
	{
	
		private ChannelChooser chooser;
		
		private String text;
		
		private Color foreground;
		
		private Color background;
		
		public Component getTreeCellRendererComponent( JTree tree, Object value, 
														boolean selected, boolean expanded, 
														boolean leaf, int row, boolean hasFocus )
		{
		

			// The cell text comes from the tree, so a channel leaf shows its name string and a
			// host node shows its InetAddress string.
			text = tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
			
			if( selected )
			{
				background = Color.yellow;
				foreground = Color.black;
			}
			else
			{
				background = tree.getBackground();
				foreground = tree.getForeground();			
			}

			setFont(tree.getFont());

			return this;
		
		}
		
		public void paint(Graphics g)
		{
			g.setColor(background);
			g.fillRect(0, 0, getWidth(), getHeight());
			
			g.setColor(foreground);
			g.setFont(getFont());
			
			FontMetrics fm = getFontMetrics(getFont());
			
			// The baseline is at the font ascent, so the glyphs fit within the height that
			// getPreferredSize reports.
			g.drawString(text, 0, fm.getAscent());
			
		}

		/**
		 * Sized to the text exactly; the min and max sizes reuse this so the tree gives each row
		 * precisely this space.
		 */
		public Dimension getPreferredSize()
		{
			FontMetrics fm = getFontMetrics(getFont());
			
			return new Dimension(fm.stringWidth(text), fm.getHeight());
		}
		
		public Dimension getMinimumSize()
		{
		
			return getPreferredSize();
		
		}

		public Dimension getMaximumSize()
		{
		
			return getPreferredSize();
		
		}
		
		public ChannelChooserTreeCellRenderer(ChannelChooser ch)
		{
			chooser = ch;
		}
		
	}

	// end ChannelChooserTreeCellRenderer

    /**
        Handles selection of a leaf node in the tree.
        
        Calls fireNewChannel() on the object that this is a listener for.
    
    */

	public class ChannelChooserTreeSelectionListener implements TreeSelectionListener
	{
		/**
		 * A selection only matters when it is a leaf under a node whose user object is an
		 * InetAddress. A host that reported no channels is itself a leaf, but its parent is the
		 * root (a String), so selecting it fires nothing.
		 */
		public void valueChanged(TreeSelectionEvent ev)
		{
	
			// Only one path can be selected at a time (SINGLE_TREE_SELECTION), so the last
			// component of that path is the whole selection.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)ev.getPath().getLastPathComponent();
			
			if( (node != null) && ( node.isLeaf() == true ))
			{
				DefaultMutableTreeNode host = (DefaultMutableTreeNode) node.getParent();
				
				if (host != null)
				{
					Object obj = host.getUserObject();
					
					if(obj instanceof InetAddress)
						fireNewChannel((InetAddress)obj, node.toString());
				}
			}	

		}	// end valueChanged()
	
	}	// end ChannelChooserTreeSelectionListener
	
	
	
	// ChannelChooser instance variables
	
	private JTree m_tree;
	
	/**
	 * The root is hidden (setRootVisible(false)), so hosts show as the top-level rows.
	 */
	private DefaultMutableTreeNode m_root = new DefaultMutableTreeNode("Root Node");
	
	private DefaultTreeModel m_model = new DefaultTreeModel(m_root);
	

    /**
        Constructor for ChannelChooser
    
    */

	public ChannelChooser()
	{
		super(new BorderLayout());
		
		m_tree = new JTree(m_model);
		
		m_tree.setEditable(false);
	
		m_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		
		m_tree.setShowsRootHandles(false);
		
		m_tree.setRootVisible(false);
		
		m_tree.setCellRenderer(new ChannelChooserTreeCellRenderer(this));
		
		m_tree.addTreeSelectionListener(new ChannelChooserTreeSelectionListener()); 
		
		add(m_tree, BorderLayout.CENTER);

	}	// end ChannelChooser()
	
	/**
	 * Updates a host's item in the channel chooser
     *	
     * @param orb
	 *		the ORB used to query the host's naming service
	 * @param host
	 *		address of the host
	 
	 	@see ChannelChooser.ChannelChooserTreeSelectionListener		    
	 */


	public void UpdateHost(ORB orb, InetAddress host)  
	{
		// Loop through all the hosts in the root, looking for host
		
		DefaultMutableTreeNode treeNode = null;
		
		boolean bFoundHost = false;
		
		// Hosts are matched with equals on the stored InetAddress; the scan stops at the first
		// match.
		for (int i = 0; i < m_root.getChildCount() && bFoundHost == false; i++)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)m_root.getChildAt(i);
			
			if (node.getUserObject().equals(host))
			{
				bFoundHost = true;
				
				treeNode = node;
			}
		}
	
		// Try and bind to the Naming Service
		
		String[] channels = null;
	
		// Any failure to reach or query the naming service leaves channels null, and the code
		// below treats that as the host being gone.
		try {
	
			NamingService n = new NamingService(orb, host);
			channels = n.find("");
		}
	
		catch(Exception e)
		{
			System.err.println(e.toString());
		}
	
		// Either add or remove the host to the tree

		if (channels != null)
		{
			// A new host is appended as the last child and expanded, so its channels appear as
			// they are inserted.
			if (bFoundHost == false)
			{
				treeNode = new DefaultMutableTreeNode(host);
			
				m_model.insertNodeInto(treeNode, m_root, m_root.getChildCount());			// add it
				
				
				m_tree.expandPath(new TreePath(treeNode.getPath()));
			}
			else	// we have already connected, and we've expanded the tree to display channel names
				//  Remove all the child nodes, and re-scan the channels (from naming service)
			{
				// removeAllChildren does not notify the model, so reload(treeNode) is needed for the tree
				// to drop the old channel rows.
				treeNode.removeAllChildren();
				
				m_model.reload(treeNode);
			}
	
			// Add all the channels found by the naming service

			for (int i = 0; i < channels.length; i++)
			{
				DefaultMutableTreeNode channel = new DefaultMutableTreeNode(channels[i]);
				// insertNodeInto notifies the model, so each channel shows without another reload.
				// An empty array leaves the host with no children.
				m_model.insertNodeInto(channel, treeNode, treeNode.getChildCount());
				
				m_tree.scrollPathToVisible(new TreePath(channel.getPath()));
			}
			
		}
		else
			if (channels == null && bFoundHost == true)
			{
				// A host that was never added and cannot be reached is simply ignored.
				m_model.removeNodeFromParent(treeNode);			// remove host
			}
		
	}	// end UpdateHost()

	/**
        Add an ActionListener to the listener list.
        The ActionListener will receive an ActionEvent when the user selects a channel in the tree
        
        @param listener
            A listener that will listen for new channel events
            
        @see ActionListener
        
    */

    public void addActionListener(ActionListener listener) 
    {
        // The listener list stores (class, listener) pairs, so fireNewChannel walks it two entries
        // at a time.
        listenerList.add(ActionListener.class, listener);
    }
    
    /**
        Remove an ActionListener from the listener list.
        
        @param listener
            A listener that listens for new channel events
            
        @see ActionListener
    */
    
    public void removeActionListener(ActionListener listener) 
    {
        listenerList.remove(ActionListener.class, listener);
    }

    /**
        Fire a new channel action event to all listeners. 
  
        @param host
            Internet address of the host node
        
        @param channelName
            Name of the channel to monitor
        
        @see ActionListener
    
    */

    protected void fireNewChannel(InetAddress host, String channelName)
    {
        // Guaranteed to return a non-null array

        Object[] listeners = listenerList.getListenerList();

        // Process the listeners last to first, notifying
        // those that are interested in this event

        for (int i = listeners.length - 2; i >= 0; i -= 2) 
        {
            // The event's source is the host InetAddress and its action command is the channel
            // name. Listeners are called in reverse order of registration.
            if (listeners[i] == ActionListener.class)
                ((ActionListener)listeners[i+1]).actionPerformed(new ActionEvent(host, 0, channelName));
        }
    }
}
