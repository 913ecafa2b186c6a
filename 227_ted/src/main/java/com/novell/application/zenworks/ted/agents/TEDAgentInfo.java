package com.novell.application.zenworks.ted.agents;

/**
 * What a node hands an agent for one piece of work (gather, extract, reply, pages).
 */
public abstract class TEDAgentInfo
{
}
