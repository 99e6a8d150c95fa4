/*
 * Paints real emGraph windows and reads pixels and package fields to check drawing, scrolling,
 * mouse handling, the limits window and the transparency filters. Each test shows a graph through
 * Screen and paints it into an image. It then looks for a colour in the row that row() gives for a
 * value, within the fraction of the plot's width that drawn() is told to search. Both helpers read
 * layout fields that the graph fills in while painting, so a graph must be painted before they are
 * used. tearDown disposes every window, so no test sees another's frames.
 */
package ixveNex.emDisplays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class emGraphTest {

	@After
	public void tearDown() throws Exception {
		Screen.disposeAll();
	}

	/** The image row that value v is drawn on, as last laid out. */
	static int row(emGraph g, float v) {
		// Inverts the graph's y mapping: with yMax 100 and 0.5 units per row, v = 50 lands 100
		// rows below top_offset.
		return g.top_offset + (int) ((g.yMax - v) / g.max_minus_min_div_graph_height);
	}

	/** Whether colour c appears in row y between the fractions from and to of the plot's width. */
	static boolean drawn(BufferedImage img, emGraph g, Color c, float from, float to, int y) {
		// Alpha is masked off on both sides, so only red, green and blue decide a match.
		for (int x = g.left_offset + (int) (from * g.graph_width); x <= g.left_offset + (int) (to * g.graph_width); x++)
			if ((img.getRGB(x, y) & 0xffffff) == (c.getRGB() & 0xffffff))
				return true;
		return false;
	}

	private static emGraph twoTraces() {
		emGraph g = new emGraph("plot", 2);
		// Trace 0 gets three samples at 50 and trace 1 one at 25, so later checks can find each
		// trace by its row.
		g.setAllSamples(0, new float[] { 50f, 50f, 50f });
		g.setAllSamples(1, new float[] { 25f });
		return g;
	}

	@Test
	public void samplesAreDrawnAndTheRingBufferWraps() throws Exception {
		emGraph g = twoTraces();
		g.setGridVisible(true);
		g.setScaleVisible(true);
		g.setTickVisible(true);
		g.setLabelVisible(true);
		g.setLegendVisible(true);
		// The current samples 90 and 10 go to index 0, which the checks below find in the left
		// quarter of the plot.
		g.setCurrentSamples(new float[] { 90f, 10f });
		Screen.show(g);
		BufferedImage img = Screen.paint(g);
		assertTrue(drawn(img, g, Color.red, 0.4f, 0.6f, row(g, 50f)));
		assertTrue(drawn(img, g, g.getGraphColor(1), 0.4f, 0.6f, row(g, 25f)));
		assertTrue(drawn(img, g, Color.red, 0f, 0.25f, row(g, 90f)));
		// 90 must appear only at its own index, not across the plot.
		assertFalse(drawn(img, g, Color.red, 0.75f, 1f, row(g, 90f)));
		// The default limits 0 to 100 give six scale labels, 20 apart.
		assertArrayEquals(new String[] { "0.0", "20.0", "40.0", "60.0", "80.0", "100.0" }, g.y_scale_string);
		assertTrue(drawn(img, g, g.getGridColor(), 0.45f, 0.55f, row(g, 95f)));

		// Advancing from xMax up to getMaxSamples scrolls the view so that it ends at index 0 and
		// keeps its width of 200: from -200 to 0.
		for (int i = g.getXMax(); i < g.getMaxSamples(); i++)
			g.nextSample();
		assertEquals(0, g.getXMax());
		assertEquals(-200, g.getXMin());
		img = Screen.paint(g);
		// the newest sample, index 0, now ends the window at the right edge
		assertTrue(drawn(img, g, Color.red, 0.75f, 1f, row(g, 90f)));
		assertFalse(drawn(img, g, Color.red, 0f, 0.25f, row(g, 90f)));
		assertTrue(drawn(img, g, Color.red, 0.4f, 0.6f, row(g, 50f)));

		// a third trace shrinks the buffer to 800 samples, below the view's right edge
		g.setXMax(1000);
		g.setNumberGraphs(3);
		// No assertion: painting with the view past the shrunk buffer must simply not throw.
		Screen.paint(g);
	}

	@Test
	public void dragPansDoubleClickReturnsHoverReadsAndLegendButtonsToggle() throws Exception {
		emGraph g = twoTraces();
		g.setLegendVisible(true);
		for (int i = 0; i < 100; i++)
			g.nextSample();
		Screen.show(g);
		Screen.paint(g);
		int x = g.left_offset + 10, y = g.top_offset + g.graph_height / 2;
		// A drag to the right by 23% of the plot's width, which at the default window of 200
		// samples is 46 samples.
		Screen.drag(g, x, y, x + Math.round(0.23f * g.graph_width));
		// 46 samples snapped down to the grid spacing of 10
		assertEquals(40, g.sample_offset);
		// clicks = 2 makes this press a double click, which sets the pan back to zero.
		Screen.mouse(g, MouseEvent.MOUSE_PRESSED, x, y, 2);
		assertEquals(0, g.sample_offset);

		Screen.mouse(g, MouseEvent.MOUSE_MOVED, g.left_offset, g.top_offset, 0);
		// The hover text gives the x and y under the pointer; here both read 100 at the plot's
		// top-left corner.
		assertEquals("(100.0, 100.0)", g.s_x_y_value);

		// with the x grid off the pan is not snapped
		g.setXGridFrequency(0f);
		Screen.drag(g, x, y, x + Math.round(0.23f * g.graph_width));
		// Without snapping, rounding of the pixel position may move the result one sample either
		// side of 46.
		assertTrue(g.sample_offset >= 45 && g.sample_offset <= 47);

		// Aims at the centre of trace 1's legend button, taking legend_ascent as the button's
		// side.
		int bx = g.button_location[1].x + g.legend_ascent / 2, by = g.button_location[1].y + g.legend_ascent / 2;
		Screen.mouse(g, MouseEvent.MOUSE_PRESSED, bx, by, 1);
		// A full press and release toggles the trace, and the next paint shows or hides it.
		Screen.mouse(g, MouseEvent.MOUSE_RELEASED, bx, by, 1);
		assertFalse(g.isGraphVisible(1));
		assertFalse(drawn(Screen.paint(g), g, g.getGraphColor(1), 0.4f, 0.6f, row(g, 25f)));
		Screen.mouse(g, MouseEvent.MOUSE_PRESSED, bx, by, 1);
		Screen.mouse(g, MouseEvent.MOUSE_RELEASED, bx, by, 1);
		assertTrue(g.isGraphVisible(1));
		assertTrue(drawn(Screen.paint(g), g, g.getGraphColor(1), 0.4f, 0.6f, row(g, 25f)));
	}

	@Test
	public void minMaxWindowShowsAndSetsTheLimits() throws Exception {
		final emGraph g = twoTraces();
		Screen.show(g);
		Screen.paint(g);
		// A press in the strip under the plot, five pixels below the plot's bottom edge, opens the
		// limits window.
		Screen.mouse(g, MouseEvent.MOUSE_PRESSED, g.width / 2, g.height - g.bottom_offset + 5, 1);
		JFrame f = g.min_max_popup;
		assertTrue(f.isVisible());
		assertEquals("100.0", Screen.field(f.getContentPane(), "Y Max:").getText());
		// The default limits show as floats: y max 100.0 and x max 200.0.
		assertEquals("200.0", Screen.field(f.getContentPane(), "X Max:").getText());

		final JTextField yMax = Screen.field(f.getContentPane(), "Y Max:");
		final JTextField xGrid = Screen.field(f.getContentPane(), "X Grid Freq:");
		final JTextField yMin = Screen.field(f.getContentPane(), "Y Min:");
		// Text is set and posted on the event thread, so the fields' actions run in this order and
		// have finished before the assertions.
		Screen.onEdt(new Runnable() {
			public void run() {
				yMax.setText("150");
				// postActionEvent fires the field's action as pressing Enter would.
				yMax.postActionEvent();
				xGrid.setText("5");
				xGrid.postActionEvent();
				yMin.setText("low");
				yMin.postActionEvent();
			}
		});
		assertEquals(150f, g.getYMax(), 0f);
		assertEquals(5f, g.getXGridFrequency(), 0f);
		// The field is rewritten with the parsed float, so 5 shows as 5.0.
		assertEquals("5.0", xGrid.getText());
		// Text that does not parse leaves y min at 0 and writes 0.0 back into the field.
		assertEquals(0f, g.getYMin(), 0f);
		assertEquals("0.0", yMin.getText());
	}

	/** The colour at the middle of the plot and at the middle of the left border strip. */
	private static int[] transparentPixels(emGraph g) throws Exception {
		// FlowLayout keeps the graph at its preferred size inside a blue parent, so any blue seen
		// through the graph comes from the parent.
		JPanel blue = new JPanel(new FlowLayout());
		blue.setBackground(Color.blue);
		// A single sample at 90 keeps the trace off the middle row that is read below.
		g.setAllSamples(0, new float[] { 90f });
		blue.add(g);
		Screen.show(blue);
		BufferedImage img = Screen.paint(blue);
		int mid = g.getY() + g.top_offset + g.graph_height / 2;
		// First the middle of the plot, then the middle of the left border strip, both masked to
		// RGB.
		return new int[] { img.getRGB(g.getX() + g.left_offset + g.graph_width / 2, mid) & 0xffffff,
				img.getRGB(g.getX() + g.left_offset / 2, mid) & 0xffffff };
	}

	@Test
	public void transparentGraphsShowTheirParentThroughTheFilters() throws Exception {
		emGraph g = new emGraph();
		g.setTransparent(true);
		// A transparent graph lets the parent's blue through its border strip, while the plot area
		// stays painted in 0xe8e8e8.
		int[] p = transparentPixels(g);
		assertEquals(0x0000ff, p[1]);
		assertEquals(0xe8e8e8, p[0]);
		Screen.disposeAll();

		g = new emGraph();
		g.setGraphTransparent(true);
		p = transparentPixels(g);
		// Graph transparency works the other way: blue shows in the plot and the border strip
		// stays opaque.
		assertEquals(0x0000ff, p[0]);
		assertFalse(p[1] == 0x0000ff);
		Screen.disposeAll();

		g = new emGraph();
		g.setGraphTransparent(true);
		g.setOpacityFilterOn(true);
		// Opacity 128 lets about half of the blue through, so red and green sit mid-range and
		// equal while blue stays high.
		g.setOpacity(128);
		Color c = new Color(transparentPixels(g)[0]);
		assertTrue(c.getRed() > 60 && c.getRed() < 180 && c.getRed() == c.getGreen() && c.getBlue() > 200);
		Screen.disposeAll();

		g = new emGraph();
		g.setGraphTransparent(true);
		g.setBrightnessFilterOn(true);
		g.setBrightness(50);
		// Matches BrightnessFilter at 50: red and green become 0 + 255 * 50 / 100 = 127 (0x7f),
		// and blue stays 255.
		assertEquals(0x7f7fff, transparentPixels(g)[0]);
		Screen.disposeAll();

		g = new emGraph();
		g.setGraphTransparent(true);
		g.setBrightnessFilterOn(true);
		g.setBrightness(-50);
		// At -50, blue becomes 255 + 255 * -50 / 100 = 255 - 127 = 128 (0x80), while red and green
		// stay 0.
		assertEquals(0x000080, transparentPixels(g)[0]);
	}

	@Test
	public void historyColourMayEqualTheTickColour() throws Exception {
		emGraph g = new emGraph();
		// Equal history and tick colours must be accepted and kept as set.
		g.setHistoryColor(g.getTickColor());
		assertEquals(g.getTickColor(), g.getHistoryColor());
	}
}
