// Stand-in for the TQL pen SDK's Constants (com.midera.tqlpencomm): the code's unit size.
package com.midera.tqlpencomm;

public class Constants {
    /** Millimetres per pen code unit; the run may set it with -Dtqlpen.mmPerUnit. */
    public static double getXdistPerunit() {
        return Double.parseDouble(System.getProperty("tqlpen.mmPerUnit", "1.524"));
    }
}
