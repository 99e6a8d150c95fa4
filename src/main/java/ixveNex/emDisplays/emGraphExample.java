/*
 * Builds three live graphs and a property-editor window in one run of main. The static emGraph is
 * filled once with two precomputed traces. A Swing timer keeps handing new current samples to the
 * emTimeGraph and the emStatusTimeGraph, which record them on their own 500 ms sampling. The
 * second window asks the bean introspector for emGraph's property descriptors and creates the
 * editor class of three chosen properties. Each editor is seeded with the graph's current value
 * and writes every change back through the setter, so an edit there changes the graph in the first
 * window.
 */
package ixveNex.emDisplays;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.lang.reflect.Method;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * Puts the graphs to work: an emGraph with a sine and a ramp, an emTimeGraph and an
 * emStatusTimeGraph that tick every half second, and a second window with the custom editors that
 * emGraphBeanInfo names for emGraph, wired the way a bean builder tool wires them.
 */
public class emGraphExample {

	public static void main(String[] args) throws Exception {
		final emGraph graph = new emGraph("Sine and ramp", 2);
		// One slot per x index from 0 to getXMax() inclusive, so the traces span the whole default
		// window.
		float sine[] = new float[graph.getXMax() + 1];
		float ramp[] = new float[sine.length];
		for (int i = 0; i < sine.length; i++) {
			// Period of 100 samples between 10 and 90: at i = 25 the sine is 1 and the value is
			// 90.
			sine[i] = 50f + 40f * (float) Math.sin(i * 2 * Math.PI / 100);
			// Rises linearly from 0 toward 100, and the last slot stays just below 100 because i
			// is divided by the length, not by the last index.
			ramp[i] = i * 100f / sine.length;
		}
		graph.setAllSamples(0, sine);
		graph.setAllSamples(1, ramp);
		graph.setGraphLegend(0, "Sine");
		graph.setGraphLegend(1, "Ramp");
		graph.setLabelVisible(true);
		graph.setGridVisible(true);
		graph.setScaleVisible(true);
		graph.setTickVisible(true);
		graph.setLegendVisible(true);

		final emTimeGraph time = new emTimeGraph("Time", 2);
		time.setLabelVisible(true);
		// Samples every 500 ms, twice the 250 ms period of the feeding timer below.
		time.setSampleInterval(500);
		time.setAutoSequence(true);

		final emStatusTimeGraph status = new emStatusTimeGraph();
		status.setLabel("Status");
		status.setLabelVisible(true);
		// Range 0 to 8 leaves room above and below the values 1 to 7 that the feeder sends, which
		// Status draws as states 0 to 6.
		status.setYMin(0f);
		status.setYMax(8f);
		status.setScaleVisible(true);
		status.setSampleInterval(500);
		status.setAutoSequence(true);

		// New values for the time graphs before each of their ticks.
		new Timer(250, new ActionListener() {
			// Counts the timer's firings; a Swing timer fires on the event thread, so only that
			// thread touches it.
			int n;

			public void actionPerformed(ActionEvent e) {
				n++;
				// Trace 0 is a slow sine between 10 and 90 at n/10 radians; trace 1 is random
				// noise between 0 and 30.
				time.setCurrentSamples(new float[] { 50f + 40f * (float) Math.sin(n / 10.0), (float) (Math.random() * 30) });
				// (n / 8) % 7 steps through 0 to 6, one step every eight firings (two seconds), so
				// the value cycles 1 to 7; for n = 17 it is 1 + 2 = 3.
				status.setCurrentSample(0, 1 + (n / 8) % 7);
			}
		}).start();

		JFrame frame = new JFrame("emGraph example");
		frame.getContentPane().setLayout(new GridLayout(1, 3));
		frame.getContentPane().add(graph);
		frame.getContentPane().add(time);
		frame.getContentPane().add(status);
		// Closing this window ends the program, and the editor window with it.
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);

		// What a bean builder tool does with emGraph's custom editors.
		JFrame editors = new JFrame("emGraph editors");
		editors.getContentPane().setLayout(new GridLayout(1, 3));
		// Builder tools read the descriptors the same way, so emGraphBeanInfo's display names and
		// editor classes apply here.
		PropertyDescriptor[] properties = Introspector.getBeanInfo(emGraph.class).getPropertyDescriptors();
		for (int i = 0; i < properties.length; i++) {
			String name = properties[i].getDisplayName();
			// Only these three display names go on, and the next line needs each of them to carry
			// an editor class.
			if (!name.equals("Insets") && !name.equals("Preferred Size") && !name.equals("Graph Legends"))
				continue;
			// Needs a public no-argument constructor on the editor class.
			final PropertyEditor editor = (PropertyEditor) properties[i].getPropertyEditorClass().newInstance();
			final Method write = properties[i].getWriteMethod();
			// Seeds the editor before the listener is attached, so this first setValue writes
			// nothing back to the graph.
			editor.setValue(properties[i].getReadMethod().invoke(graph));
			editor.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) {
					try {
						// Each edit goes through the property's setter; a failing setter only
						// prints its trace and the window stays open.
						write.invoke(graph, editor.getValue());
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(new JLabel(name), BorderLayout.NORTH);
			// The custom editor is placed as a component, so each of these editors must return one
			// from getCustomEditor.
			panel.add((Component) editor.getCustomEditor(), BorderLayout.CENTER);
			editors.getContentPane().add(panel);
		}
		editors.pack();
		// Puts the editor window just below the main frame.
		editors.setLocation(0, frame.getHeight());
		editors.setVisible(true);
	}
}
