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
}
