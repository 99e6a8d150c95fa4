/*
 * Checks what the bean infos of emGraph and emTimeGraph tell the introspector: display names,
 * editor classes and icons. property() looks a descriptor up by its programmatic name. Each
 * assertion thus ties a getter and setter name to what a builder tool would show or use for it.
 */
package ixveNex.emDisplays;

import static org.junit.Assert.assertEquals;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import javax.swing.ImageIcon;

import ixveNex.PropertyEditors.DimensionEditor;
import ixveNex.PropertyEditors.InsetsEditor;
import ixveNex.PropertyEditors.StringVectorEditor;

import org.junit.Test;

public class emGraphBeanInfoTest {

	private static PropertyDescriptor property(BeanInfo info, String name) {
		// Linear search by programmatic name; a missing property gives null, and the assertion
		// that uses it then fails with a NullPointerException.
		for (PropertyDescriptor p : info.getPropertyDescriptors())
			if (p.getName().equals(name))
				return p;
		return null;
	}

	@Test
	public void builderToolsSeeNamesEditorsAndIcons() throws Exception {
		BeanInfo graph = Introspector.getBeanInfo(emGraph.class);
		assertEquals("Data Max Index", property(graph, "xMax").getDisplayName());
		// This is the property that emGraphExample picks out by the display name "Graph Legends".
		assertEquals("Graph Legends", property(graph, "graphLegendVector").getDisplayName());
		assertEquals(InsetsEditor.class, property(graph, "insets").getPropertyEditorClass());
		assertEquals(DimensionEditor.class, property(graph, "preferredSize").getPropertyEditorClass());
		assertEquals(StringVectorEditor.class, property(graph, "graphLegendVector").getPropertyEditorClass());
		// ImageIcon waits for the image to load, so the width is the real pixel width: 16 for the
		// small icons and 32 for the large ones.
		assertEquals(16, new ImageIcon(graph.getIcon(BeanInfo.ICON_COLOR_16x16)).getIconWidth());
		assertEquals(32, new ImageIcon(graph.getIcon(BeanInfo.ICON_MONO_32x32)).getIconWidth());

		// emTimeGraph has its own bean info, whose names a builder tool reads instead of
		// emGraph's.
		BeanInfo time = Introspector.getBeanInfo(emTimeGraph.class);
		assertEquals("Sample Interval", property(time, "sampleInterval").getDisplayName());
		assertEquals("Auto-Sequence", property(time, "autoSequence").getDisplayName());
		assertEquals(16, new ImageIcon(time.getIcon(BeanInfo.ICON_MONO_16x16)).getIconWidth());
		assertEquals(32, new ImageIcon(time.getIcon(BeanInfo.ICON_COLOR_32x32)).getIconWidth());
	}
}
