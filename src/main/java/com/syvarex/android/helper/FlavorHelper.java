/*
 * Answers build-flavor questions by comparing the flavor string given to the constructor with
 * fixed names.
 */
package com.syvarex.android.helper;

import dagger.Reusable;

@Reusable
public class FlavorHelper {

    public static String devName = "dev";
    public static String stagingName = "staging";
    public static String googlePlayStoreName = "GooglePlayStore";
    public static String bazzarName = "Bazzar";


    public String flavor;

    public FlavorHelper(String flavor) {

        this.flavor = flavor;
    }

    public boolean isGooglePlayStore() {
        return this.flavor.equals(googlePlayStoreName);
    }

    /**
     * Any flavor other than "dev" or "staging" counts as a release, including names not listed in
     * this class.
     */
    public boolean isRelease() {
        return !(this.flavor.equals(stagingName) || this.flavor.equals(devName));
    }

    public boolean isBazzar() {
        return this.flavor.equals(bazzarName);
    }

}
