/*
 * Single callback receiving from and to integers when a drop completes.
 */
package com.torlelor.trafficam;

public interface DropListener {

	void onDrop(int from, int to);
}
