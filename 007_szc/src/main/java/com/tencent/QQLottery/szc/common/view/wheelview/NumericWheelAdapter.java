package com.tencent.QQLottery.szc.common.view.wheelview;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {
/**
 * The default constructor gives the range 0 through 9.
 */
public static final int DEFAULT_MAX_VALUE = 9;

	// Values
private int minValue;
	
	private int maxValue;
	
	// format
	private String format;
	
	/**
	 * Default constructor
	 */
	public NumericWheelAdapter() {
		this(0, DEFAULT_MAX_VALUE);
	}
	
	/**
	 * Constructor
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 */
	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}
	
	/**
	 * Constructor
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value
	 * @param format the format string
	 */
	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public String getItem(int index) {
		// With min 1 and max 12 there are 12 items: index 0 gives "1" and index 11 gives "12".
		// Other indexes give null.
		if (index >= 0 && index < getItemsCount()) {
			int value = minValue + index;
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		// If maxValue is below minValue, the count is zero or negative and getItem always returns
		// null.
		return maxValue - minValue + 1;
	}

	@Override
	public int getMaximumLength() {
		// Digits of the larger magnitude, plus one for a minus sign: -5..12 gives 3.
		int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
		int maxLen = Integer.toString(max).length();
		if (minValue < 0) {
			maxLen++;
		}		
		return maxLen;
	}
}
