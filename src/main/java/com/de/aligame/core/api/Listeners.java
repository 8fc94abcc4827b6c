/*
 * Declares an empty public class with no fields or methods.
 */
package com.de.aligame.core.api;

public class Listeners {
}
