/*
 * Declares no members, so it only names a subtype of NDSPolicyEnforcerInterface.
 */
package com.novell.application.servman.plugins;

public interface NDSPolicyStdEnforcerInterface extends NDSPolicyEnforcerInterface
{
}
