/*
 * Single-method callback that a timer calls with a long diff value.
 */
package utils;

public interface TimerListener {
	
	public void processTimer(long diff);

}
