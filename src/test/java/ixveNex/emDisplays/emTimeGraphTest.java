/*
 * Drives the time graph through its timer, its range window, sample carry-over, serialization,
 * panning and hover, and checks the results. Tests that show or paint a graph go through the
 * Screen helper, and the teardown closes every window after each test. Each test ends by killing
 * the graph's timer thread so that no ticking carries into the next test.
 */
package ixveNex.emDisplays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class emTimeGraphTest {

	@After
	public void tearDown() throws Exception {
		Screen.disposeAll();
	}

	/** Waits up to five seconds for the graph's write index to pass n. */
	private static void waitForSample(emTimeGraph g, int n) throws InterruptedException {
		// Polls in 20 ms steps, so a stalled timer makes the caller's assert fail after five
		// seconds rather than hang.
		long end = System.currentTimeMillis() + 5000;
		while (g.getCurrentSampleNumber() < n && System.currentTimeMillis() < end)
			Thread.sleep(20);
	}

	@Test
	public void autoSequenceTicksUntilTurnedOffOrKilled() throws Exception {
		emTimeGraph g = new emTimeGraph(1);
		g.setSampleInterval(100);
		int start = g.getCurrentSampleNumber();
		g.setCurrentSample(0, 42f);
		g.setAutoSequence(true);
		waitForSample(g, start + 3);
		assertTrue(g.getCurrentSampleNumber() >= start + 3);
		// the value given once is carried into every slot that got none
		assertEquals(42f, g.getSample(0, g.getCurrentSampleNumber() - 1), 0f);

		g.setAutoSequence(false);
		// This wait lets a tick that is already under way finish before the baseline is read, so
		// the 400 ms check that follows sees no further advance.
		Thread.sleep(150);
		int stopped = g.getCurrentSampleNumber();
		Thread.sleep(400);
		assertEquals(stopped, g.getCurrentSampleNumber());

		g.setAutoSequence(true);
		waitForSample(g, stopped + 1);
		g.kill_timer();
		// Joining for up to a second shows that kill_timer ends the thread itself, not just the
		// auto sequence.
		g.timer.join(1000);
		assertFalse(g.timer.isAlive());
		stopped = g.getCurrentSampleNumber();
		Thread.sleep(300);
		assertEquals(stopped, g.getCurrentSampleNumber());
	}

	@Test
	public void minMaxWindowAppliesAdjustsAndRejects() throws Exception {
		final emTimeGraph g = new emTimeGraph(1);
		g.setSampleInterval(500);
		Screen.show(g);
		Screen.paint(g);
		// A press just below the plot area, 5 pixels past bottom_offset, opens the min/max popup.
		Screen.mouse(g, MouseEvent.MOUSE_PRESSED, g.width / 2, g.height - g.bottom_offset + 5, 1);
		final JFrame f = g.min_max_time_popup;
		assertTrue(f.isVisible());
		// With 500 ms samples the default 100 seconds matches 200 samples, the same window that
		// the other tests assume.
		assertEquals("100", Screen.field(f.getContentPane(), "X Range (Secs):").getText());

		Screen.field(f.getContentPane(), "X Range (Secs):").setText("10");
		Screen.field(f.getContentPane(), "Y Min:").setText("0");
		Screen.field(f.getContentPane(), "Y Max:").setText("80");
		Screen.field(f.getContentPane(), "Y Scale Freq:").setText("20");
		Screen.field(f.getContentPane(), "Y Tick Freq:").setText("4");
		Screen.field(f.getContentPane(), "X Grid Freq:").setText("2");
		Screen.field(f.getContentPane(), "Y Grid Freq:").setText("8");
		Screen.onEdt(new Runnable() {
			public void run() {
				Screen.button(f.getContentPane(), "Ok").doClick();
			}
		});
		// As asserted here, the X range and X grid getters count samples, not seconds: 10 s at 500
		// ms per sample gives 20, and 2 s gives 4.
		assertEquals(20, g.getXRange());
		assertEquals(0f, g.getYMin(), 0f);
		assertEquals(80f, g.getYMax(), 0f);
		assertEquals(20f, g.getYScaleFrequency(), 0f);
		assertEquals(4f, g.getYTickFrequency(), 0f);
		assertEquals(4f, g.getXGridFrequency(), 0f);
		assertEquals(8f, g.getYGridFrequency(), 0f);

		Screen.onEdt(new Runnable() {
			public void run() {
				// Adjust replaces the frequencies with the values asserted below and writes them
				// back into the fields, as the Y Tick text shows.
				Screen.button(f.getContentPane(), "Adjust").doClick();
			}
		});
		assertEquals(10f, g.getYScaleFrequency(), 0f);
		assertEquals(10f, g.getYGridFrequency(), 0f);
		assertEquals(5f, g.getYTickFrequency(), 0f);
		assertEquals(2.5f, g.getXGridFrequency(), 0f);
		assertEquals("5.0", Screen.field(f.getContentPane(), "Y Tick Freq:").getText());

		Screen.field(f.getContentPane(), "X Range (Secs):").setText("30");
		Screen.field(f.getContentPane(), "Y Max:").setText("eighty");
		// The bad Y Max brings up a modal dialog, which would block a synchronous click, so the
		// click is queued and the test polls for the dialog instead.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Screen.button(f.getContentPane(), "Ok").doClick();
			}
		});
		Dialog error = null;
		long end = System.currentTimeMillis() + 5000;
		while (error == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing())
					error = (Dialog) w;
		}
		assertTrue(error != null && error.isModal());
		error.dispose();
		// This empty task runs after the events already queued, so the rejected Ok has finished
		// before the values are read.
		Screen.onEdt(new Runnable() {
			public void run() {
			}
		});
		// A rejected form applies none of its fields, not even the valid X range of 30.
		assertEquals(20, g.getXRange());
		assertEquals(80f, g.getYMax(), 0f);
		g.kill_timer();
	}

	@Test
	public void missingSamplesRepeatAndTheXLabelsTellTheTime() throws Exception {
		emTimeGraph g = new emTimeGraph(2);
		g.setSampleInterval(50);
		// The asserted 100 shows that an interval of 50 ms is raised to 100 ms.
		assertEquals(100, g.getSampleInterval());
		int n = g.getCurrentSampleNumber();
		g.setCurrentSamples(new float[] { 10f, 20f });
		g.nextSample();
		g.setCurrentSample(0, 30f);
		// Only channel 0 got a new value for this slot, so channel 1 repeats its 20.
		g.nextSample();
		assertEquals(30f, g.getSample(0, n + 1), 0f);
		assertEquals(20f, g.getSample(1, n + 1), 0f);

		Screen.show(g);
		Screen.paint(g);
		assertTrue(Math.abs(System.currentTimeMillis() - g.time) < 5000);
		SimpleDateFormat hms = new SimpleDateFormat("H:mm:ss");
		assertEquals(hms.format(new Date(g.time)), g.s_max_x);
		// The left label lies 200 samples of 100 ms, or 20 seconds, before the graph's time.
		assertEquals(hms.format(new Date(g.time - 200 * 100)), g.s_min_x);
		g.kill_timer();
	}

	@Test
	public void aRestoredGraphKeepsItsDataPaintsAndTicks() throws Exception {
		emTimeGraph g = new emTimeGraph(1);
		g.setSampleInterval(200);
		g.setYMax(50f);
		g.setCurrentSample(0, 25f);
		g.nextSample();
		g.setAutoSequence(true);
		// The timer is stopped before writing, and yet the restored copy keeps ticking below, so
		// reading the object starts it again.
		g.kill_timer();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(g);
		out.close();
		emTimeGraph r = (emTimeGraph) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		assertEquals(200, r.getSampleInterval());
		assertEquals(50f, r.getYMax(), 0f);
		assertEquals(g.getXMax(), r.getXMax());
		assertEquals(25f, r.getSample(0, r.getXMax()), 0f);
		Screen.show(r);
		r.setCurrentSample(0, 25f);
		// Repeats the value after the restore and hands the painted image to the graph test's
		// helpers with the screen row for 25.
		assertTrue(emGraphTest.drawn(Screen.paint(r), r, Color.red, 0.9f, 1f, emGraphTest.row(r, 25f)));
		int n = r.getCurrentSampleNumber();
		waitForSample(r, n + 2);
		assertTrue(r.getCurrentSampleNumber() >= n + 2);
		r.kill_timer();
	}

	@Test
	public void panAndHoverAreInTime() throws Exception {
		emTimeGraph g = new emTimeGraph(1);
		g.nextSample();
		Screen.show(g);
		Screen.paint(g);
		int x = g.left_offset + 10, y = g.top_offset + g.graph_height / 2;
		// 0.23 of the plot width over the 200-sample window comes to 46 samples.
		Screen.drag(g, x, y, x + Math.round(0.23f * g.graph_width));
		// 46 samples back, not snapped to the grid
		assertTrue(g.sample_offset >= 45 && g.sample_offset <= 47);
		// A double press (click count 2) resets the pan to the newest data.
		Screen.mouse(g, MouseEvent.MOUSE_PRESSED, x, y, 2);
		assertEquals(0, g.sample_offset);

		Thread.sleep(250);
		// The top-left corner reads as the window start, 200 samples of the default 1000 ms back,
		// at the top of the Y range, 100.
		Screen.mouse(g, MouseEvent.MOUSE_MOVED, g.left_offset, g.top_offset, 0);
		String start = new SimpleDateFormat("H:mm:ss").format(new Date(g.time - 200 * 1000));
		assertEquals("(" + start + ", 100.0)", g.s_x_y_value);
		g.kill_timer();
	}
}
