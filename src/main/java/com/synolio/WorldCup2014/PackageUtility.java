/*
 * Returns the Java package name of the object's runtime class, read from getClass().
 */
package com.synolio.WorldCup2014;

public class PackageUtility {

    public String getPackageName() {
        return getClass().getPackage().getName();
    }

}
