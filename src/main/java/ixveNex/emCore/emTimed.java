package ixveNex.emCore;

/**
 * Something that is ticked at a regular interval by an emTimer.
 *
 * @see emTimer
 */
public interface emTimed {
	/**
	 * Called by the timer thread once every interval while the timer is enabled.
	 */
	void tick();
}
