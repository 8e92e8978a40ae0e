/*
 * Holds the app's custom permission name as a string constant, kept under a nested permission
 * class.
 */
package com.landenix.business;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.landenix.business.permission.JPUSH_MESSAGE";
	}
}
