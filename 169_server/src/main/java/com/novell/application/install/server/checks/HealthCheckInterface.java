/*
 * Contract for a group of numbered health checks, with the result codes SUCCESS, FAILED and
 * WARNING that runCheck returns.
 */
package com.novell.application.install.server.checks;

public interface HealthCheckInterface
{
	public void setHealthCheckNode (HealthCheckNode node);
	public static final int SUCCESS = 0;
	public static final int FAILED = 1;
	public static final int WARNING = 2;

	public int getCheckCnt();
	public HealthCheckInfo getCheckInfo(int n);
	public String getStatus();
	public int runCheck(int n, int v, String user, String password);
}
