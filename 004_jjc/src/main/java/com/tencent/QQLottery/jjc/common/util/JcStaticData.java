/*
 * Supplies the string array for each result type from app resources, loading each one on its first
 * request and caching it in a static field. Each getter reads its own R.array resource only while
 * its field is null. The first call therefore needs a usable Context, and later calls return the
 * same array object without touching resources, whatever Context they pass.
 */
package com.tencent.QQLottery.jjc.common.util;

import android.content.Context;

import com.tencent.QQLottery.jjc.R;


public class JcStaticData {

    /**
     * Each field stays null until its getter first runs and is never reset afterwards.
     */
    private static String [] spfResultStrs;
    private static String [] rqspfResultStrs;
    private static String [] bfResultStrs;
    
    private static String [] zjqResultStrs;
    private static String [] bqSpfResultStrs;
    private static String [] sfResultStrs;
    private static String [] rfsfResultStrs;
    private static String [] dxfResultStrs;
    private static String [] sfcResultStrs;
    
    public static String [] getSpfResultStr(Context context){
        // The returned array is the cached instance itself, so writing into it changes what every
        // later caller receives.
        if(spfResultStrs == null)
            spfResultStrs = context.getResources().getStringArray(R.array.spf_array);
        return spfResultStrs;
    }
    
    public static String [] getRqspfResultStr(Context context){
        if(rqspfResultStrs == null)
            rqspfResultStrs = context.getResources().getStringArray(R.array.rqspf_array);
        return rqspfResultStrs;
    }
    
    public static String [] getBfResultStr(Context context){
        if(bfResultStrs == null)
            bfResultStrs = context.getResources().getStringArray(R.array.bf_array);
        return bfResultStrs;
    }
    
    public static String [] getZjqResultStr(Context context){
        if(zjqResultStrs == null)
            zjqResultStrs = context.getResources().getStringArray(R.array.zjq_array);
        return zjqResultStrs;
    }
    
    public static String [] getBqSpfResultStr(Context context){
        if(bqSpfResultStrs == null)
            bqSpfResultStrs = context.getResources().getStringArray(R.array.bqspf_array);
        return bqSpfResultStrs;
    }
    
    public static String [] getSfResultStr(Context context){
        if(sfResultStrs == null)
            sfResultStrs = context.getResources().getStringArray(R.array.sf_array);
        return sfResultStrs;
    }
    
    public static String [] getRfsfResultStr(Context context){
        if(rfsfResultStrs == null)
            rfsfResultStrs = context.getResources().getStringArray(R.array.rfsf_array);
        return rfsfResultStrs;
    }
    
    public static String [] getDxfResultStr(Context context){
        if(dxfResultStrs == null)
            dxfResultStrs = context.getResources().getStringArray(R.array.dxf_array);
        return dxfResultStrs;
    }
    
    public static String [] getSfcResultStr(Context context){
        if(sfcResultStrs == null)
            sfcResultStrs = context.getResources().getStringArray(R.array.sfc_array);
        return sfcResultStrs;
    }
}
