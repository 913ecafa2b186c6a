package com.novell.application.servman.policies;

import com.novell.application.zenworks.services.dsobject.policies.NDSPolicy;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * A policy's data: read from its directory object, written to and read from a policy file.
 */
public interface PolicyInterface
{
	public String[] getPolicyClasses();

	public void readPolicy(NDSPolicy policy) throws PolicyIOException;

	public void read() throws PolicyIOException;

	public void read(DataInputStream in) throws PolicyIOException;

	public void write(DataOutputStream out) throws PolicyIOException;

	public PolicyInfo getInfo();

	public void setPolicyInformation(PolicyInfo info);
}
