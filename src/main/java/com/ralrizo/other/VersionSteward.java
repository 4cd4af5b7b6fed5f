/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralrizo.other;

public class VersionSteward {
}
