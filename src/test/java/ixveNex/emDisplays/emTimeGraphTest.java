package ixveNex.emDisplays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;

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
		Thread.sleep(150);
		int stopped = g.getCurrentSampleNumber();
		Thread.sleep(400);
		assertEquals(stopped, g.getCurrentSampleNumber());

		g.setAutoSequence(true);
		waitForSample(g, stopped + 1);
		g.kill_timer();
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
		Screen.mouse(g, MouseEvent.MOUSE_PRESSED, g.width / 2, g.height - g.bottom_offset + 5, 1);
		final JFrame f = g.min_max_time_popup;
		assertTrue(f.isVisible());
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
		assertEquals(20, g.getXRange());
		assertEquals(0f, g.getYMin(), 0f);
		assertEquals(80f, g.getYMax(), 0f);
		assertEquals(20f, g.getYScaleFrequency(), 0f);
		assertEquals(4f, g.getYTickFrequency(), 0f);
		assertEquals(4f, g.getXGridFrequency(), 0f);
		assertEquals(8f, g.getYGridFrequency(), 0f);

		Screen.onEdt(new Runnable() {
			public void run() {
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
		Screen.onEdt(new Runnable() {
			public void run() {
			}
		});
		assertEquals(20, g.getXRange());
		assertEquals(80f, g.getYMax(), 0f);
		g.kill_timer();
	}
}
