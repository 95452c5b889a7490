/*
 * Declares an empty class with no fields and no methods.
 */
package com.garrinia.www.adapter;

public class CoursePagerAdapter{
}
