/*
 * Single query a view answers to say whether pulling down is allowed now.
 */
package com.garrinia.www.interf;


public interface Pullable {
	boolean canPullDown();

}
