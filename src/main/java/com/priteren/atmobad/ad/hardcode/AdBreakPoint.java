/*
 * Integer codes 1 to 14 declared inside the Code annotation. AdFuncBreaker.show takes one as its
 * parameter and uses it as the lookup key.
 */
package com.priteren.atmobad.ad.hardcode;

public class AdBreakPoint {
    public @interface Code {
        int POINT_1 = 1;

        int POINT_2 = 2;

        int POINT_3 = 3;

        int POINT_4 = 4;

        int POINT_5 = 5;

        int POINT_6 = 6;

        int POINT_7 = 7;

        int POINT_8 = 8;

        int POINT_9 = 9;

        int POINT_10 = 10;

        int POINT_11 = 11;

        int POINT_12 = 12;

        int POINT_13 = 13;

        int POINT_14 = 14;


    }
}
