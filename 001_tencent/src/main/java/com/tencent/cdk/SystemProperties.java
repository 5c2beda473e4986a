/*
 * Wraps native property lookup and storage, checking key and value lengths before each native call
 * and turning string results into int, long or boolean with caller-supplied defaults.
 */
package com.tencent.cdk;

public class SystemProperties{       

	/**
	 * Longer keys or values are rejected with IllegalArgumentException before reaching native
	 * code.
	 */
	public static final int PROP_NAME_MAX = 31;
	public static final int PROP_VALUE_MAX = 91;
	private static native String native_get(String key);
	private static native String native_get(String key, String def);
	private static native void native_set(String key, String def);
	
	public static String get(String key) 
	{
		if (key.length() > PROP_NAME_MAX) {
			throw new IllegalArgumentException("key.length > " + PROP_NAME_MAX);
		}
		return native_get(key);
	}
	
	public static String get(String key, String def) 
	{
		if (key.length() > PROP_NAME_MAX) {
			throw new IllegalArgumentException("key.length > " + PROP_NAME_MAX);
		}
		return native_get(key, def);
	}
	
	public static int getInt(String key, int def) 
	{
		// A missing or non-numeric value leaves the default: "12" gives 12, "abc" gives def. Only
		// NumberFormatException is caught.
		int ret = def;
		try{
			ret = Integer.parseInt(get(key));
		} catch (NumberFormatException e) {
			
		}
			
		return ret;
	}
	
	public static long getLong(String key, long def) 
	{
		long ret = def;
		try{
			ret = Long.parseLong(get(key));
		} catch (NumberFormatException e) {
			
		}
			
		return ret;
	}
	
	public static boolean getBoolean(String key, boolean def) 
	{
		boolean ret = def;
		// Accepted forms are 0 and 1 and, ignoring case, n/no/false/off or y/yes/true/on; an empty
		// string or any other text, such as "2", returns def.
		String strVal = get(key);
		if (!strVal.equals("")) {
			if (strVal.equals("0")) {
				return false;
			} else if (strVal.equals("1")) {
				return true;
			} else if (strVal.equalsIgnoreCase("n") || strVal.equalsIgnoreCase("no") ||
			           strVal.equalsIgnoreCase("false") || strVal.equalsIgnoreCase("off")) {
				return false;
			} else if (strVal.equalsIgnoreCase("y") || strVal.equalsIgnoreCase("yes") ||
			         strVal.equalsIgnoreCase("true") || strVal.equalsIgnoreCase("on")) {
				return true;
			}	
		}
			
		return ret;
	}
	
	public static void set(String key, String val) 
	{
		if (key.length() > PROP_NAME_MAX) {
			throw new IllegalArgumentException("key.length > " + PROP_NAME_MAX);
		}
		// A null value skips the length check and is passed to native code unchanged.
		if (val != null && val.length() > PROP_VALUE_MAX) {
			throw new IllegalArgumentException("val.length > " + PROP_VALUE_MAX);
		}
		native_set(key, val);
	}
}
