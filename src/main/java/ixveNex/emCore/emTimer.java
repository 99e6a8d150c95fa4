package ixveNex.emCore;

/**
 * Daemon thread that ticks an emTimed target. After start it waits interval milliseconds, calls
 * target.tick() if enabled, and repeats until shutdown. It starts enabled. A new interval applies
 * from the next wait.
 *
 * @see emTimed
 */
public class emTimer extends Thread {

	private emTimed target;
	private volatile int interval;
	private volatile boolean enabled = true;
	private volatile boolean running = true;

	public emTimer(emTimed target, int interval) {
		super("emTimer");
		this.target = target;
		this.interval = interval;
		setDaemon(true);
	}

	public void run() {
		while (running) {
			try {
				sleep(interval);
			} catch (InterruptedException e) {
				// shutdown interrupts the wait; the loop test below ends the thread.
			}
			if (running && enabled)
				target.tick();
		}
	}

	public void setEnabled(boolean b) {
		enabled = b;
	}

	public void setInterval(int i) {
		interval = i;
	}

	/**
	 * Ends the thread, also in the middle of a wait. No tick is delivered after this returns
	 * unless one is already running.
	 */
	public void shutdown() {
		running = false;
		interrupt();
	}
}
