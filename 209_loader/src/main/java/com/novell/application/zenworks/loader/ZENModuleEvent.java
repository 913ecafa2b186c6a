/*
 * Carries one module lifecycle notice: the module, its info and an event type. All three are set
 * once by the package-private constructor and are only read afterwards.
 */
package com.novell.application.zenworks.loader;

/**
 * Loader module events that are provided during startup notification.
 */
public class ZENModuleEvent {

	public final static int TYPE_INITIALIZED = 1;
	public final static int TYPE_FINISHED = 2;

	private ZENModule module;
	private ZENModuleInfo moduleInfo;
	private int eventType;

	/**
	 * Constructors
	 */
	ZENModuleEvent(ZENModule module, ZENModuleInfo info, int type) {
		this.module = module;
		this.moduleInfo = info;
		this.eventType = type;
	}

	public ZENModuleInfo getModuleInfo() {
		return moduleInfo;
	}

	public ZENModule getModule() {
		return module;
	}

	public int getEventType() {
		return eventType;
	}
}
