package com.lxt2.framework.util;

/**
 * STAND-IN for the platform's global handles. Only networkUnit is used here; it is the
 * network-unit stand-in (see NetworkUnit), not a real connection to other machines.
 */
public class GlobleStaticHandler {

	public static NetworkUnit networkUnit = new NetworkUnit();
}
