/*
 * Empty class whose package lies outside the com.example.app namespace.
 */
package org.other

class Outside
