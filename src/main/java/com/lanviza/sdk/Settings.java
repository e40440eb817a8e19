/*
 * Holds private static settings: an initialization flag, package name, build type, token, and a
 * session index and URL.
 */
package com.lanviza.sdk;

public final class Settings {
	private static boolean initialized = false;
	private static String packageName = "com.lanviza.sdk";
	private static String buildType = "release";
	private static String appToken = "";
	private static int sessionIndex = -1;
	private static String sessionUrl = "";
}
