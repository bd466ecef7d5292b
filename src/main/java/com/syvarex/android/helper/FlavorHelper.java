package com.syvarex.android.helper;

import dagger.Reusable;

@Reusable
public class FlavorHelper {

    public static String devName = "dev";
    public static String stagingName = "staging";
    public static String googlePlayStoreName = "GooglePlayStore";
    public static String bazzarName = "Bazzar";


    public String flavor;

    /**
     * flavor must not be null, because every check calls equals on it.
     */
    public FlavorHelper(String flavor) {

        this.flavor = flavor;
    }

    public boolean isGooglePlayStore() {
        boolean result;
        result = this.flavor.equals(googlePlayStoreName);
        return result;
    }

    /**
     * Any flavor other than dev or staging counts as a release, including unknown names.
     */
    public boolean isRelease() {
        boolean result;
        result = !(this.flavor.equals(stagingName) || this.flavor.equals(devName));
        return result;
    }

    public boolean isBazzar() {
        return this.flavor.equals(bazzarName);
    }

}
