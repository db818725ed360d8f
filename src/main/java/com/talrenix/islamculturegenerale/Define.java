/*
 * Intent extra keys and numeric constants shared between screens. ID_CAT and KEY_PACKET_ID are the
 * keys BaseActivity reads the category and level from.
 */
package com.talrenix.islamculturegenerale;

public class Define {
    public static final  String ID_CAT = "ID_CAT";
    public static final  String KEY_PACKET_ID = "KEY_PACKET_ID";
    public static final  String KEY_STATE = "KEY_STATE";
    public static final  int KEY_STATE_ONE = 1;
    public static final int PERCENT_CONDITION = 99;
    public static final String KEY_PERCENT = "KEY_PERCENT";
    public static Integer CAT = 0;

}
