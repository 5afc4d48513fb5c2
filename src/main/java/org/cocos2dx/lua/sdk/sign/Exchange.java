/*
 * Holds a single static init method whose body is empty, so calling it does nothing.
 */
package org.cocos2dx.lua.sdk.sign;

public class Exchange {
	public static void init() {
	}
}
