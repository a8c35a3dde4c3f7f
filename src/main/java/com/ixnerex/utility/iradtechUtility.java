package com.ixnerex.utility;

public class iradtechUtility {
    /**
     * These start at 0, so sizes derived before they are assigned come out zero.
     */
    public static int mScreenWidth = 0;

    public static int mScreenHeight = 0;

    /**
     * Multiplying by 100 and dividing by 100 gives the full width or height.
     */
    public final static int VAR_PERCENT = 100;
}
