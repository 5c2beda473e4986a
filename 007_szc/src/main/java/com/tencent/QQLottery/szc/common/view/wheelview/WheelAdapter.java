package com.tencent.QQLottery.szc.common.view.wheelview;

/**
 * Interface for adapter.
 * Implemented by default to be an adapter for sequential wheel item values.
 * You feel free to implement your own adapter to use more complex item values.
 */
public interface WheelAdapter {
    /**
     * Gets items count.
     * Getter of values count is used to generate empty values from the top and from the bottom if wheel
     * @return the items count
     */
	int getItemsCount();
	
	/**
	 * Gets a wheel item by its index. It is needed to display wheel.
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	String getItem(int index);
	
	/**
	 * Gets maximum length of item.
	 * Used for calculation some UI stretched parameters.
	 * @return the max length of the items in characters
	 */
	int getMaximumLength();
}
