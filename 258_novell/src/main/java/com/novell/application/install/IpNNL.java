package com.novell.application.install;

/**
 * The copy of an NNL that serialClone() sends over the wire.
 */
public class IpNNL extends NNL
{
	static final long serialVersionUID = 2718281828459045236L;

	public IpNNL()
	{
		super();
	}

	/**
	 * A flat copy is already the form sent over the wire.
	 */
	public InstallObjectProxy serialClone()
	{
		return this;
	}
}
