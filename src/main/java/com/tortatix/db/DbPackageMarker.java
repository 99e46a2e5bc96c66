/*
 * Empty public class in the db package with no fields or methods.
 */
package com.tortatix.db;

public class DbPackageMarker {
}
