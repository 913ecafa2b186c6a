package com.novell.application.zenworks.services.console.remotemonitor;

import com.novell.application.zenworks.services.console.ConsoleIOMessage;
import com.novell.orb.service.naming.NamingService;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.net.InetAddress;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;

import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;

// a fixed size window to which data can be streamed ...

public class MonitorComponent extends JScrollPane
{

	public static class MonitorComponentView extends JComponent implements Scrollable
	{
		private MonitorComponent owner;
		
		public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int dir) 
		{
			// Orientation 0 is SwingConstants.HORIZONTAL: scroll one column sideways, otherwise
			// one text line.
			if(orientation == 0)
				return owner.colWidth();
			else
				return owner.lineHeight();
		}

		public Dimension getPreferredScrollableViewportSize()
		{
			return getMaximumSize();
		}

		public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int dir)
		{	
			if(orientation == 0)
				return owner.colWidth() * 10;
			else
				return owner.lineHeight() * 10;
		}

		public boolean getScrollableTracksViewportWidth() { return false; }
		public boolean getScrollableTracksViewportHeight() { return false; }

		public Dimension getMaximumSize()
		{
			// One row more than the Fifo can hold, because line i is drawn with its baseline a
			// full line height below its row top.
			return owner.calculateSize(owner.m_lines.capacity() + 1, owner.m_numCols);
		}

		public Dimension getMinimumSize()
		{
			return owner.calculateSize(1, 5);
		}

		public Dimension getPreferredSize()
		{
			return getMaximumSize();
		}
	
		public void ensureIndexIsVisible(int index)
		{
			FontMetrics fm = getFontMetrics(getFont());
		
			Rectangle visible = getVisibleRect();
		
			Rectangle target = new Rectangle(0, index * fm.getHeight() + 3, visible.width, fm.getHeight()-1);
		
			scrollRectToVisible(target);
		}

		public void paint(Graphics g)
		{	
			super.paint(g);
		
			// Get paint area

			Rectangle bounds = getBounds();
	
			// Fill with background color
					
			g.setColor(getBackground());
			g.fillRect(0, 0, bounds.width, bounds.height);
		
			// Draw the text
		
			FontMetrics fm = getFontMetrics(getFont());
			int lineHeight = fm.getHeight();
		
			Rectangle visibleArea = getVisibleRect();
		
			int y = visibleArea.y;
		
			// Only the rows in view are drawn: from the first visible row, up to the number that
			// fit in the view plus one partial row, capped at the number of lines held.
			int highestIndex = visibleArea.y / lineHeight;
			int lowestIndex = owner.m_lines.count();
		
		
			lowestIndex = Math.min(lowestIndex, 1 + highestIndex + (visibleArea.height / lineHeight));
		
			for(int i = highestIndex; i < lowestIndex; i++)
			{
				int xPos = 10;
				y += lineHeight;			
	
				// i is a logical Fifo index, so once the Fifo is full the "(i)" label gives the
				// position in the buffer, not a running line number.
				ConsoleIOMessage line = (ConsoleIOMessage)owner.m_lines.elementAt(i);
			
				try {
					g.setColor(owner.m_colors[line.level]);
				}
			
				catch(ArrayIndexOutOfBoundsException e)
				{
					// A level outside 0..6, including a negative one, is drawn in the level-4
					// color.
					g.setColor(owner.m_colors[4]);
				}
			
			
				g.drawString("(" + i + ") " + line.message, xPos, y);
	
			}
		
		}
		

		public MonitorComponentView(MonitorComponent c)
		{
			owner = c;
		}
		
	}	// end MonitorComponentView

	
	/********************************************************
	*	RemoteMonitorClient - client object to give to server *
	
	**********************************************************/
	
	static class RemoteMonitorClient extends _ClientInterfaceImplBase
	{
		private MonitorComponent owner;
		
		ServerInterface m_serverInterface;
		
		BOA m_boa;
		
		RemoteMonitorClient(MonitorComponent client, InetAddress h, String name) throws Exception
		{
			// The servant name is derived from the channel name.
			super(name + "RemoteMonitorClient");
			
			owner = client;			
	 		
	 		RemoteMonitorClient m_client = this;					// Don't like passing around the "base clase" so alias it
	 		
			// If any of the following fail, e.g.
			// resolve() fails to find the channel, an exception will be thrown that the caller needs to catch
			
			m_boa = BOA.init(owner.m_orb);
    	
			// Use the naming service on the given host to find the server

			NamingService ns = new NamingService(owner.m_orb, h);
		
			m_serverInterface = ServerInterfaceHelper.narrow(ns.resolve(name));
			
			if (m_serverInterface != null)
			{
				// The servant must be ready before ConnectClient, since the server may call Output
				// on it straight away.
				m_boa.obj_is_ready(m_client);
		
				//	create a unique name for this client 
							
				client.m_key = new String( "MonitorComponent " + InetAddress.getLocalHost().getHostAddress() + " " + Math.random());
							
			 	// The key makes this connection unique and is what Disconnect later passes to
			 	// DisconnectClient. It is stored on the owner before the call.
			 	m_serverInterface.ConnectClient(m_client, client.m_key);
			 
			 	// Output the entire contents of the buffer
			 
			 	m_serverInterface.OutputAllBuffered(m_client);
			}
			else
				throw new Exception("Unable to connect to remote object");
		
		}	// end RemoteMonitorClient constructor	

		/* Disconnect from remote monitor server */
		public void Disconnect()
		{
			m_serverInterface.DisconnectClient(owner.m_key);
		}	// end Disconnect()



		public void Output(final String str, final int level)
		{
			// The ORB calls this on its own thread; the lines and the view change on the event
			// thread, where they are painted.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() { owner.addText(str, level); }
			});
		
		}

		public void ConnectedToServer()
		{
			// Nothing, not required
		}
	
		public void DisconnectedByServer()
		{
			m_boa.deactivate_obj(this);
		}
	
	}	// end RemoteMonitorClient (static inner class)


	private MonitorComponentView m_view;
	
	private Fifo m_lines;
	
	private int m_numCols; 	// number of columns total width of window as per number of 'W's

	private int m_numRows;	// total height of window, as per number of lines of text
	
	private Color m_colors[];
	
	
	/* Remote Monitoring client connection */

	private RemoteMonitorClient m_client;
	
	private ORB m_orb;
	
	private String m_key;

	/***************************
	 * Public Methods / API	
	 ***************************/
	 	
	public MonitorComponent(int maxQueueDepth, int rows, int cols, ORB orb)
	{
		setBackground(new Color(0xcccccc));
		// maxQueueDepth bounds how many lines are kept; older lines are overwritten, not scrolled
		// away.
		m_lines = new Fifo(maxQueueDepth);
		m_numCols = cols; 	// chars
		m_numRows = rows;
		
		// one color per output level
		m_colors = new Color[7];
		
		m_colors[0] = Color.black;
		m_colors[1] = Color.red;
		m_colors[2] = Color.black;
		m_colors[3] = Color.orange;
		m_colors[4] = Color.black;
		m_colors[5] = Color.blue;
		m_colors[6] = Color.blue;

		setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_AS_NEEDED);
		
		setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		m_view = new MonitorComponentView(this);
		getViewport().add(m_view);
		
		if( orb == null )
		{

			Properties props = new Properties();
	
			props.put("ORBdisableLocator", "true");
	
			String s[] = new String[1];
	
			s[0] = "";
			
			// An ORB is created only when none is supplied.
			m_orb = ORB.init(s, props);
		}
		else
		{
			m_orb = orb;
		}
	
	}

	public void clear()
	{
		m_lines.clear();
	
	}	
	
	public void setRemoteChannel(InetAddress host, String channelName) throws Exception
	{
	
		try {
		
			// A failed disconnect is only logged, so the new connection is still attempted.
			Disconnect();		// disconnect from old
		}
	
		catch(Exception e)
		{	
			e.printStackTrace();
		}
	
		try {
			m_client = new RemoteMonitorClient(this, host, channelName);			// connect to new
		}
	
		catch(Exception e)
		{
			// A failed connect leaves no client, so a later Disconnect does nothing; the exception
			// still reaches the caller.
			m_client = null;
		
			repaint();
		
			throw e;
		}
		
		repaint();
	
	}
	


	public void Disconnect()
	{

		try {

			if( m_client == null )
				return;

			m_client.Disconnect();			// tell server to disconnect client
		}
	
		catch(Exception e)
		{	
			e.printStackTrace();
		}

	}	


	public void addText(String str, int level)
	{	
		// Splits on \r and \n alike and drops empty pieces. For example, "a\r\n\r\nb" adds two
		// lines; an empty string adds none.
		StringTokenizer tok = new StringTokenizer(str, "\r\n");
	
		while(tok.hasMoreTokens() == true)
		{
			ConsoleIOMessage m = new ConsoleIOMessage(tok.nextToken(), level);
			
			m_lines.addElement(m);
		}
		
		// Row count() lies just past the last line. Since line i's baseline is at about (i+1) line
		// heights, scrolling to that row brings the newest line into view.
		m_view.ensureIndexIsVisible(m_lines.count());
		
		repaint();		// after all the tokens are added

	}	// end addText()
	
	public void setLevelOutput(int level, Color c) throws IllegalArgumentException
	{
		// The range 0..6 matches the seven entries in m_colors.
		if(level < 0 || level >= 7)
			throw new IllegalArgumentException("invalid level " + level);
			
		m_colors[level] = c;
	}	
	
	/******************************
	 *	Sizing
	 ******************************/

	public Dimension calculateSize(int numRows, int numCols)
	{
		FontMetrics fm = getFontMetrics(getFont());
		
		// Width uses the widest glyph, so it is an upper bound. For example, 80 columns with a max
		// advance of 9 gives 720 pixels.
		return new java.awt.Dimension(numCols * fm.getMaxAdvance(), numRows * fm.getHeight() );
	}

	public int lineHeight()
	{
		return getFontMetrics(getFont()).getHeight();
	}	

	public int colWidth()
	{
		return getFontMetrics(getFont()).getMaxAdvance();
	}

	public Dimension getPreferredSize()
	{	
		//  size is determined based upon the height and width and the number of rows we are meant to display
		return calculateSize(m_numRows, m_numCols);
	}

	
}	// end MonitorComponent
