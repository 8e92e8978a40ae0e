/*
 * Declares an empty interface with no methods to implement.
 */
package com.landenix.business.request.api;

public interface RequestService {
}
