/*
 * Describes emTimeGraph to JavaBeans tools: it lists three editable properties, supplies 16- and
 * 32-pixel icons, and returns introspected info for each superclass below Object so that inherited
 * features come from their own descriptions.
 */
package ixveNex.emDisplays;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

public class emTimeGraphBeanInfo extends SimpleBeanInfo {
	private static final Class beanClass = emTimeGraph.class;

	public BeanInfo[] getAdditionalBeanInfo()
	{
		try
		{
			Vector vector = new Vector();

			// Climbs from the direct superclass upward, stopping once superclass is Object, since
			// only Object itself passes isAssignableFrom(Object.class).
			for(Class superclass = beanClass.getSuperclass();
					!superclass.isAssignableFrom(Object.class);
					superclass = superclass.getSuperclass())
			{
				vector.addElement(Introspector.getBeanInfo(superclass));
			}

			BeanInfo additionalBeanInfo[] = new BeanInfo[vector.size()];
			vector.copyInto(additionalBeanInfo);

			return additionalBeanInfo;
		}
		catch(IntrospectionException exception)
		{
			// An introspection failure is rethrown as an unchecked Error rather than returning a
			// partial array.
			throw new Error(exception.toString());
		}
	}

	public BeanDescriptor getBeanDescriptor()
	{
		return new BeanDescriptor(beanClass);
	}

	public Image getIcon(int iconKind)
	{
		// Mono and color requests of one size share the same color image; any other kind yields
		// null.
		if(iconKind == ICON_MONO_16x16 || iconKind == ICON_COLOR_16x16)
		{
			return loadImage("emTimeGraphC16.gif");
		}

		if(iconKind == ICON_MONO_32x32 || iconKind == ICON_COLOR_32x32)
		{
			return loadImage("emTimeGraphC32.gif");
		}
		else
		{
			return null;
		}
	}

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			// A name-only descriptor finds accessors by bean naming, so isAutoSequence serves as
			// the boolean getter; a missing getter or setter throws IntrospectionException.
			PropertyDescriptor sampleInterval = new PropertyDescriptor("sampleInterval", beanClass);
			sampleInterval.setBound(false);
			sampleInterval.setConstrained(false);
			sampleInterval.setDisplayName("Sample Interval");

			PropertyDescriptor autoSequence = new PropertyDescriptor("autoSequence", beanClass);
			autoSequence.setBound(false);
			autoSequence.setConstrained(false);
			autoSequence.setDisplayName("Auto-Sequence");

			PropertyDescriptor xRange = new PropertyDescriptor("xRange", beanClass);
			xRange.setBound(false);
			xRange.setConstrained(false);
			xRange.setDisplayName("X Range");

			PropertyDescriptor descriptors[] = {
				sampleInterval, xRange, autoSequence
			};

			return descriptors;
		}
		catch(IntrospectionException exception)
		{
			throw new Error(exception.toString());
		}
	}
}
