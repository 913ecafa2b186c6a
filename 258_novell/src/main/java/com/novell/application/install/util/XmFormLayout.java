package com.novell.application.install.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 *  A form layout.  Each component is added under a name and placed by a
 *  constraint string of the form
 *  "Name.top=form.top+5,Name.left=Other.right+10,Name.right=form.right-5,..."
 *  Every edge (top, left, bottom, right) is a sum of terms; a term is a
 *  number or Name.edge, optionally divided or multiplied by a number.
 *  "form" is the container.  An edge not given takes the component's
 *  preferred size from the opposite edge.
 **/
public class XmFormLayout implements LayoutManager2
{
	private static final String FORM = "form";
	private static final int SPAN = 10000;	// a second form size, for preferredLayoutSize

	private Hashtable specs = new Hashtable();
	private Hashtable components = new Hashtable();
	private Hashtable names = new Hashtable();

	// per layout pass
	private Hashtable values;
	private Hashtable busy;
	private int formWidth;
	private int formHeight;

	public XmFormLayout()
	{
	}

	public XmFormLayout(String constraints)
	{
		setConstraints(constraints);
	}

	public XmFormLayout(String[] constraints)
	{
		for (int i = 0; constraints != null && i < constraints.length; i++)
			setConstraints(constraints[i]);
	}

	/**
	 *  Adds the constraints of a string to the ones already known.  Entries
	 *  that are not of the form Name.edge=expression are ignored.
	 **/
	public void setConstraints(String constraints)
	{
		if (constraints == null)
			return;
		StringTokenizer st = new StringTokenizer(constraints, ",");
		while (st.hasMoreTokens())
		{
			String entry = st.nextToken().trim();
			int eq = entry.indexOf('=');
			if (eq <= 0)
				continue;
			String key = entry.substring(0, eq).trim();
			String expr = entry.substring(eq + 1).trim();
			int dot = key.lastIndexOf('.');
			if (dot <= 0 || expr.length() == 0)
				continue;
			String edge = key.substring(dot + 1).toLowerCase();
			if (!isEdge(edge))
				continue;
			specs.put(key.substring(0, dot) + "." + edge, expr);
		}
	}

	private static boolean isEdge(String edge)
	{
		return edge.equals("top") || edge.equals("left") || edge.equals("bottom") || edge.equals("right");
	}

	public void addLayoutComponent(String name, Component comp)
	{
		if (name == null)
			return;
		components.put(name, comp);
		names.put(comp, name);
	}

	public void addLayoutComponent(Component comp, Object constraints)
	{
		if (constraints instanceof String)
			addLayoutComponent((String)constraints, comp);
	}

	public void removeLayoutComponent(Component comp)
	{
		Object name = names.remove(comp);
		if (name != null)
			components.remove(name);
	}

	public Dimension maximumLayoutSize(Container target)
	{
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target)
	{
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target)
	{
		return 0.5f;
	}

	public void invalidateLayout(Container target)
	{
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			Insets in = parent.getInsets();
			Component[] comps = parent.getComponents();
			int[][] at0 = edges(comps, 0);
			int[][] atSpan = edges(comps, SPAN);
			return new Dimension(extent(comps, at0, atSpan, 0) + in.left + in.right,
				extent(comps, at0, atSpan, 1) + in.top + in.bottom);
		}
	}

	/**
	 *  The least form width (axis 0) or height (axis 1) at which each named component lies inside
	 *  the form and has at least its preferred size.  The constraints make each edge a straight
	 *  function of the form's size, so it is known from its values at two sizes.
	 **/
	private int extent(Component[] comps, int[][] at0, int[][] atSpan, int axis)
	{
		double need = 0;
		for (int i = 0; i < comps.length; i++)
		{
			if (at0[i] == null)
				continue;
			int lo = at0[i][axis];
			int hi = at0[i][axis + 2];
			double loSlope = (atSpan[i][axis] - lo) / (double)SPAN;
			double hiSlope = (atSpan[i][axis + 2] - hi) / (double)SPAN;
			Dimension d = comps[i].getPreferredSize();
			int size = (axis == 0) ? d.width : d.height;
			if (hiSlope < 1)
				need = Math.max(need, hi / (1 - hiSlope));
			if (loSlope > 0)
				need = Math.max(need, -lo / loSlope);
			if (hiSlope > loSlope)
				need = Math.max(need, (size - (hi - lo)) / (hiSlope - loSlope));
		}
		return (int)Math.ceil(need);
	}

	/**
	 *  The left, top, right and bottom edges of each named component (null for one without a
	 *  name) in a square form of the given size.
	 **/
	private int[][] edges(Component[] comps, int formSize)
	{
		formWidth = formSize;
		formHeight = formSize;
		values = new Hashtable();
		busy = new Hashtable();
		int[][] e = new int[comps.length][];
		for (int i = 0; i < comps.length; i++)
		{
			String name = (String)names.get(comps[i]);
			if (name != null)
				e[i] = new int[] { edge(name, "left"), edge(name, "top"), edge(name, "right"), edge(name, "bottom") };
		}
		values = null;
		busy = null;
		return e;
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		Insets in = parent.getInsets();
		return new Dimension(in.left + in.right, in.top + in.bottom);
	}

	public void layoutContainer(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			Insets in = parent.getInsets();
			formWidth = parent.getWidth() - in.left - in.right;
			formHeight = parent.getHeight() - in.top - in.bottom;
			values = new Hashtable();
			busy = new Hashtable();
			Component[] comps = parent.getComponents();
			for (int i = 0; i < comps.length; i++)
			{
				String name = (String)names.get(comps[i]);
				if (name == null)
					continue;
				int top = edge(name, "top");
				int left = edge(name, "left");
				int bottom = edge(name, "bottom");
				int right = edge(name, "right");
				comps[i].setBounds(in.left + left, in.top + top,
					Math.max(0, right - left), Math.max(0, bottom - top));
			}
			values = null;
			busy = null;
		}
	}

	/**
	 *  The value of one edge of a named component, relative to the form.
	 **/
	private int edge(String name, String edge)
	{
		if (FORM.equals(name))
		{
			if (edge.equals("right"))
				return formWidth;
			if (edge.equals("bottom"))
				return formHeight;
			return 0;
		}
		String key = name + "." + edge;
		Integer known = (Integer)values.get(key);
		if (known != null)
			return known.intValue();
		if (busy.containsKey(key))
			return 0;	// a cycle in the constraints
		busy.put(key, key);
		int v;
		String expr = (String)specs.get(key);
		if (expr != null)
		{
			v = evaluate(expr);
		} else
		{
			Component c = (Component)components.get(name);
			Dimension d = (c == null) ? new Dimension(0, 0) : c.getPreferredSize();
			if (edge.equals("top"))
				v = specs.containsKey(name + ".bottom") ? edge(name, "bottom") - d.height : 0;
			else if (edge.equals("left"))
				v = specs.containsKey(name + ".right") ? edge(name, "right") - d.width : 0;
			else if (edge.equals("bottom"))
				v = edge(name, "top") + d.height;
			else
				v = edge(name, "left") + d.width;
		}
		busy.remove(key);
		values.put(key, Integer.valueOf(v));
		return v;
	}

	private int evaluate(String expr)
	{
		int total = 0;
		int sign = 1;
		int i = 0;
		int n = expr.length();
		while (i < n)
		{
			char ch = expr.charAt(i);
			if (ch == '+' || ch == ' ')
			{
				i++;
				continue;
			}
			if (ch == '-')
			{
				sign = -sign;
				i++;
				continue;
			}
			int start = i;
			while (i < n && "+-".indexOf(expr.charAt(i)) < 0)
				i++;
			total += sign * term(expr.substring(start, i).trim());
			sign = 1;
		}
		return total;
	}

	private int term(String t)
	{
		int op = Math.max(t.indexOf('/'), t.indexOf('*'));
		if (op > 0)
		{
			int a = term(t.substring(0, op).trim());
			int b = term(t.substring(op + 1).trim());
			if (t.charAt(op) == '*')
				return a * b;
			return (b == 0) ? 0 : a / b;
		}
		int dot = t.lastIndexOf('.');
		if (dot > 0)
		{
			String edge = t.substring(dot + 1).toLowerCase();
			if (isEdge(edge))
				return edge(t.substring(0, dot), edge);
			return 0;
		}
		try
		{
			return Integer.parseInt(t);
		} catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
