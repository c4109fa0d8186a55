package com.torlelor.trafficam;

/**
 * Callback fired after a list item is removed, given its index.
 */
public interface RemoveListener {
	/**
	 * When item removed, you may found item's index by this function
	 * 
	 * @param index
	 *            Index in list of item removed
	 */
	void onRemove(int index);
}
