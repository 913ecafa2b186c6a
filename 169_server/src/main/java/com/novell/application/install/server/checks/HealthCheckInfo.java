/*
 * Holds the description of one health check together with its selection state and run results; a
 * check's getCheckInfo fills it through setters and callers read it back.
 */
package com.novell.application.install.server.checks;

import java.util.StringTokenizer;
import java.util.Vector;

public class HealthCheckInfo
{
	private String name;
	private String description;
	private String classname;
	private int type;
	private boolean selected;
	/**
	 * Names of the checks this one depends on; null until setDependentHealthChecks is called.
	 */
	private Vector dependentHealthChecks;
	private boolean runStatus;
	private String returnString;
	private int successStatus;
	private int num;
	private String groupName = null;
	private String groupDescription = null;
	private boolean hidden = false;

	/**
	 * These hold the same values as the type constants in HealthCheckHardware, which passes one of
	 * them to setType.
	 */
	public static final int NETWORK = 102;
	public static final int LOCAL = 103;

	/**
	 * New checks start selected and not yet run, with a success status of 0, the same value as
	 * HealthCheckInterface.SUCCESS.
	 */
	public HealthCheckInfo ()
	{
		this.successStatus=0;
		this.runStatus=false;
		this.selected=true;
	}

	public int getCheckNum()
	{
		return num;
	}

	public String getClassname()
	{
		return classname;
	}

	public Vector getDependentHealthChecks()
	{
		return dependentHealthChecks;
	}

	public String getDescription()
	{
		return description;
	}

	public String getGroupDescription()
	{
		return groupDescription;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public boolean getHidden ()
	{
		return hidden;
	}

	public String getName()
	{
		return name;
	}

	public String getReturnString()
	{
		return returnString;
	}

	public boolean getRunStatus()
	{
		return runStatus;
	}

	public boolean getSelected()
	{
		return selected;
	}

	public int getSuccessStatus()
	{
		return successStatus;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * Splits on commas with StringTokenizer, which skips empty tokens: "a,,b" gives two elements,
	 * and an empty string gives an empty vector.
	 */
	private Vector loadVector(String value)
	{
		Vector v = new Vector();

		StringTokenizer st = new StringTokenizer(value,",");
		while (st.hasMoreTokens())
			v.addElement(st.nextToken());
		return v;
	}

	public void setCheckNum(int n)
	{
		num = n;
	}

	public void setClassname(String value)
	{
		classname = value;
	}

	public void setDependentHealthChecks(String v)
	{
		dependentHealthChecks = loadVector(v);
	}

	public void setDescription(String value)
	{
		description = value;
	}

	public void setGroupDescription (String value)
	{
		groupDescription = value;
	}

	public void setGroupName (String value)
	{
		groupName = value;
	}

	public void setHidden (boolean bool)
	{
		hidden = bool;
	}

	public void setName(String value)
	{
		name = value;
	}

	public void setReturnString(String value)
	{
		returnString = value;
	}

	public void setRunStatus(boolean value)
	{
		runStatus = value;
	}

	public void setSelected(boolean value)
	{
		selected = value;
	}

	public void setSuccessStatus(int value)
	{
		successStatus = value;
	}

	public void setType(int value)
	{
		type = value;
	}
}
