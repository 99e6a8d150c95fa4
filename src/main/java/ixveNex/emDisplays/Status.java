package ixveNex.emDisplays;

/**
 * The states that emStatusTimeGraph names on its y axis, lowest first: state i is drawn at
 * y = i + 1.
 */
public class Status {
	public static final String[] stateValues = { "Noise", "Very Low", "Low", "Normal", "High", "Very High", "Saturated" };

	/** The lowest state. */
	public static final Status ST_NOISE = new Status(0);
	/** The highest state. */
	public static final Status ST_SATURATED = new Status(6);

	private int index;

	private Status(int index) {
		this.index = index;
	}

	public String getName() {
		return stateValues[index];
	}
}
