/*
 * Declares a public class with no fields or methods.
 */
package com.jetbrains.beaninfo;

public class ue {
}
