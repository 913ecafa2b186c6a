package com.novell.application.zenworks.ted.net;

import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.Vector;

/**
 * A workorder processes and "processes" its routing slip by doing the following
 * on the remote node:
 * <OL>
 * 
 * <LI>connects and gets the data it needs to do its job
 * <LI>divides up the routing slip into routing slips for the working orders
 * that it must send to each destination. It uses getSubRoute() to do this.
 * <LI>it then sends out its workorders and activates them.
 * 
 */
public class RoutingSlip implements Serializable
{
	public static final String ROUTESLIP_FILENAME = "RouteSlip.dat";

	private class RouteNode implements Serializable
	{
		private InetAddress address;
		private boolean isSubscriber = false;
		private Vector children;
		private RouteNode parent;

		public RouteNode(RouteNode parent, InetAddress address)
		{
			this.address = address;
			this.children = new Vector(10);
			this.parent = parent;
		}

		public InetAddress getAddress()
		{
			return address;
		}

		public void setSubscriber(boolean flag)
		{
			isSubscriber = flag;
		}

		public boolean isSubscriber()
		{
			return isSubscriber;
		}

		public Vector getChildren()
		{
			return children;
		}

		public RouteNode getParent()
		{
			return parent;
		}

		// adds the given nodes to the end of its children.
		public void addChildren(RouteNode[] list)
		{
			for (int i = 0; i < list.length; i++)
				children.addElement(list[i]);
		}

		public void removeAllChildren()
		{
			children.removeAllElements();
		}
	}

	private RouteNode topRoute;
	private Vector nodes;

	// creates an empty tree rooted at "ignoreableAddress"
	public RoutingSlip(InetAddress ignoreableAddress)
	{
		nodes = new Vector(100);
		topRoute = new RouteNode(null, ignoreableAddress);
		nodes.addElement(topRoute);
	}

	private RoutingSlip(Vector nodes)
	{
		this.nodes = nodes;
		topRoute = (RouteNode) nodes.elementAt(0);
	}

	public static RoutingSlip getRoutingSlip(File file)
	{
		try
		{
			FileInputStream fin = new FileInputStream(file);
			try
			{
				ObjectInputStream oin = new ObjectInputStream(fin);
				Vector nodes = (Vector) oin.readObject();
				oin.close();
				return new RoutingSlip(nodes);
			}
			finally
			{
				fin.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static RoutingSlip getRoutingSlip(TEDDistributor distributor, TEDDistribution proto)
	{
		return null;
	}

	public void removeAllRoutes()
	{
		nodes.removeAllElements();
		// Keep the top route in our list.
		topRoute.removeAllChildren();
		nodes.addElement(topRoute);
	}

	public void writeRoutingSlip(File file) throws IOException
	{
		FileOutputStream fout = new FileOutputStream(file);
		try
		{
			ObjectOutputStream oout = new ObjectOutputStream(fout);
			oout.writeObject(nodes);
			oout.close();
		}
		finally
		{
			fout.close();
		}
	}

	public RoutingSlip[] getMissingRoutes(RoutingSlip toMerge)
	{
		return null;
	}

	public void addRouteStops(InetAddress addresses[])
	{
		RouteNode route = topRoute;
		RouteNode newRoute = null;
		if (route != null)
		{
			for (int i = 0; i < addresses.length; i++)
			{
				if ((newRoute = find(addresses[i])) == null)
				{
					newRoute = new RouteNode(route, addresses[i]);
					nodes.addElement(newRoute);
					RouteNode list[] =
					{ newRoute };
					route.addChildren(list);
				}
				route = newRoute;
			}

			// The last one in the list is really a subscriber
			newRoute.setSubscriber(true);
		}

	}

	public InetAddress[] getDestinations(InetAddress from)
	{
		InetAddress toAddresses[] = null;
		RouteNode node = find(from);
		if (node != null)
		{
			Vector children = node.getChildren();

			if (node.isSubscriber())
			{
				toAddresses = new InetAddress[children.size() + 1];
				int next = 0;
				toAddresses[next++] = node.getAddress();
				for (int i = 0; i < children.size(); i++)
				{
					toAddresses[next++] = ((RouteNode) children.elementAt(i)).getAddress();
				}
			}
			else
			{
				toAddresses = new InetAddress[children.size()];
				int next = 0;
				for (int i = 0; i < children.size(); i++)
				{
					toAddresses[next++] = ((RouteNode) children.elementAt(i)).getAddress();
				}
			}
		}
		return toAddresses;
	}

	public InetAddress[] getAllDestinations()
	{
		InetAddress toAddresses[] = new InetAddress[nodes.size()];
		for (int i = 0; i < nodes.size(); i++)
		{
			toAddresses[i] = ((RouteNode) nodes.elementAt(i)).getAddress();
		}
		return toAddresses;
	}

	/*
	 * Return a new routing slip after removing all parents of the from address
	 * (and the address itself)
	 */
	public RoutingSlip getSubRoute(InetAddress from)
	{
		RoutingSlip routing = null;

		if (topRoute.getAddress().equals(from))
		{
			routing = new RoutingSlip(from);
			routing.topRoute.setSubscriber(topRoute.isSubscriber());
		}
		else
		{
			RouteNode node = find(from);
			if (node != null)
			{
				routing = new RoutingSlip(from);
				routing.topRoute.setSubscriber(node.isSubscriber());
				copyIntoSlip(routing, node);
			}
		}
		return routing;
	}

	public InetAddress getOriginatingAddress()
	{
		return topRoute.getAddress();
	}

	public void printRoutingSlip(PrintWriter pw)
	{
		pw.println(topRoute.getAddress().getHostAddress());
		printChildren(pw, topRoute, "-----"); //$NON-NLS-1$
	}

	public void printRoutingSlip()
	{
		printRoutingSlip(new PrintWriter(System.out, true));
	}

	private void printChildren(PrintWriter pw, RouteNode node, String s)
	{
		Vector children = node.getChildren();
		if (node.isSubscriber() && children.size() > 0)
			pw.println(s + " " + node.getAddress().getHostAddress()); //$NON-NLS-1$
		for (int i = 0; i < children.size(); i++)
		{
			RouteNode n = (RouteNode) children.elementAt(i);
			pw.println(s + " " + n.getAddress().getHostAddress()); //$NON-NLS-1$
			if (n.getChildren() != null)
			{
				printChildren(pw, n, "       " + s); //$NON-NLS-1$
			}
		}
	}

	// find node with address and return it.
	// if not found return null
	private RouteNode find(InetAddress address)
	{
		for (int i = 0; i < nodes.size(); i++)
		{
			RouteNode node = ((RouteNode) nodes.elementAt(i));
			if (node.getAddress().equals(address))
				return node;
		}
		return null;
	}

	// adds a copy of route as a child of the node with the parent address,
	// if that node is in the list
	private void addRoute(InetAddress parentAddress, RouteNode route)
	{
		RouteNode node = find(parentAddress);
		if (node != null)
		{
			RouteNode newRoute = new RouteNode(node, route.getAddress());
			newRoute.setSubscriber(route.isSubscriber());
			nodes.addElement(newRoute);
			RouteNode list[] =
			{ newRoute };
			node.addChildren(list);
		}
	}

	// copies path from node and all its children into slip
	private void copyIntoSlip(RoutingSlip slip, RouteNode node)
	{
		Vector children = node.getChildren();

		RouteNode childNode;

		// Add all children in the slip then process their children
		for (int i = 0; i < children.size(); i++)
		{
			childNode = (RouteNode) children.elementAt(i);
			slip.addRoute(node.getAddress(), childNode);
			if (childNode.getChildren().size() > 0)
			{
				copyIntoSlip(slip, childNode);
			}
		}
	}

	// Remove the following functions when testing is complete.
	public static void main(String args[])
	{
		try
		{
			InetAddress address1, address2, address3, address4, address5;
			address1 = InetAddress.getByName("203.0.113.1"); //$NON-NLS-1$
			address2 = InetAddress.getByName("203.0.113.11"); //$NON-NLS-1$
			address3 = InetAddress.getByName("203.0.113.12"); //$NON-NLS-1$
			address4 = InetAddress.getByName("203.0.113.13"); //$NON-NLS-1$
			address5 = InetAddress.getByName("203.0.113.21"); //$NON-NLS-1$

			RoutingSlip slip;

			slip = new RoutingSlip(address1);

			slip.printRoutingSlip();
			printDests(slip.getDestinations(address1));
			System.out.println();

			slip.addRouteStops(new InetAddress[]
			{ address5, address2 });
			slip.printRoutingSlip();
			printDests(slip.getDestinations(address2));
			System.out.println();

			slip.addRouteStops(new InetAddress[]
			{ address5, address2, address3 });
			slip.printRoutingSlip();
			printDests(slip.getDestinations(address2));
			System.out.println();

			slip.addRouteStops(new InetAddress[]
			{ address5, address2, address4 });
			slip.printRoutingSlip();
			printDests(slip.getDestinations(address1));
			System.out.println();

			RoutingSlip subSlip = slip.getSubRoute(address5);
			subSlip.printRoutingSlip();
			printDests(subSlip.getDestinations(address5));
			System.out.println();

			subSlip = subSlip.getSubRoute(address2);
			subSlip.printRoutingSlip();
			printDests(subSlip.getDestinations(address2));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void printDests(InetAddress addresses[])
	{
		if (addresses == null)
		{
			return;
		}
		for (int i = 0; i < addresses.length; i++)
		{
			System.out.println(addresses[i].getHostAddress());
		}
	}

}
