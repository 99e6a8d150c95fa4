/*
 * Shows and paints a status time graph with its scale on, then checks its seven state labels,
 * Noise to Saturated, in order.
 */
package ixveNex.emDisplays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class emStatusTimeGraphTest {

	@After
	public void tearDown() throws Exception {
		Screen.disposeAll();
	}

	@Test
	public void yScaleNamesTheStatesBottomToTop() throws Exception {
		emStatusTimeGraph g = new emStatusTimeGraph();
		g.setScaleVisible(true);
		Screen.show(g);
		Screen.paint(g);
		assertArrayEquals(new String[] { "Noise", "Very Low", "Low", "Normal", "High", "Very High", "Saturated" }, g.y_scale_string);
		// Each later label must sit higher on screen, which means a smaller y.
		for (int i = 1; i < 7; i++)
			assertTrue(g.y_scale_location[i] < g.y_scale_location[i - 1]);
		g.kill_timer();
	}
}
