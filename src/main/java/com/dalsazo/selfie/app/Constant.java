/*
 * Holds app-wide constants: a reassignable default file name, three fetch status codes, and string
 * keys grouped in nested interfaces, SHAREDPREF naming a preferences store and its setting keys.
 */
package com.dalsazo.selfie.app;

public class Constant {
    public static  String DEFAUFILENAME ="Dalsazo";
    public static final int FETCH_STARTED = 2001;
    public static final int FETCH_COMPLETED = 2002;
    public static final int ERROR = 2003;
    public interface VAR {
        String DATANAME = "CandyCam";
    }

    public interface SHAREDPREF {
        String DATANAME = "flash";
        String FLASH="flashstate";
        String TOUCHTOSHOT="touchtoshot";
        String CONSHOT="conshot";
        String QUALITY="quality";
    }
}
