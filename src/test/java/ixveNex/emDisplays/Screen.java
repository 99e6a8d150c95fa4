package ixveNex.emDisplays;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: shows components in a real window, paints them into images, and finds and works
 * the controls of the graphs' windows the way a user would.
 */
class Screen {

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Shows c alone in a packed frame and waits until it is on screen. */
	static JFrame show(final JComponent c) throws Exception {
		final JFrame[] f = new JFrame[1];
		onEdt(new Runnable() {
			public void run() {
				f[0] = new JFrame("test");
				f[0].getContentPane().add(c);
				f[0].pack();
				f[0].setVisible(true);
			}
		});
		while (!c.isShowing())
			Thread.sleep(10);
		onEdt(new Runnable() {
			public void run() {
			}
		});
		return f[0];
	}

	/** Paints c (and so its children) into a new image of its size. */
	static BufferedImage paint(final JComponent c) throws Exception {
		final BufferedImage[] img = new BufferedImage[1];
		onEdt(new Runnable() {
			public void run() {
				img[0] = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
				c.paint(img[0].getGraphics());
			}
		});
		return img[0];
	}

	/** Delivers one mouse event of the given id to c at (x, y). */
	static void mouse(final Component c, final int id, final int x, final int y, final int clicks) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, clicks, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** Presses at (x, y), drags to (toX, y) and releases there. */
	static void drag(Component c, int x, int y, int toX) throws Exception {
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y, 1);
		mouse(c, MouseEvent.MOUSE_DRAGGED, toX, y, 1);
		mouse(c, MouseEvent.MOUSE_RELEASED, toX, y, 1);
	}

	/** The text field that follows the label with this text. */
	static JTextField field(Container root, String label) {
		JLabel l = (JLabel) find(root, JLabel.class, label);
		Container p = l.getParent();
		for (int i = 0; i < p.getComponentCount(); i++)
			if (p.getComponent(i) == l)
				return (JTextField) p.getComponent(i + 1);
		return null;
	}

	static AbstractButton button(Container root, String text) {
		return (AbstractButton) find(root, AbstractButton.class, text);
	}

	static Component find(Container root, Class type, String text) {
		for (int i = 0; i < root.getComponentCount(); i++) {
			Component c = root.getComponent(i);
			if (type.isInstance(c) && (text.equals(c instanceof JLabel ? ((JLabel) c).getText() : ((AbstractButton) c).getText())))
				return c;
			if (c instanceof Container) {
				Component found = find((Container) c, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static void disposeAll() throws Exception {
		onEdt(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows())
					w.dispose();
			}
		});
	}
}
