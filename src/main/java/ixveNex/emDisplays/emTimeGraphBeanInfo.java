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
	/**
	 * The class is resolved by name once, at class initialization. A failure surfaces as
	 * NoClassDefFoundError.
	 */
	private static final Class beanClass = (emTimeGraphBeanInfo.timeGraphClass == null)
				? (emTimeGraphBeanInfo.timeGraphClass = loadClass("ixveNex.emDisplays.emTimeGraph")) : emTimeGraphBeanInfo.timeGraphClass;
        static Class objectClass;
	static Class timeGraphClass;


	public BeanInfo[] getAdditionalBeanInfo()
	{
		try
		{
			Vector vector = new Vector();

			// This walks up from the direct superclass and stops at Object, which is excluded.
			// Only Object accepts Object in isAssignableFrom.
			for(Class superclass = beanClass.getSuperclass();
					!superclass.isAssignableFrom(
					(objectClass == null)
					? (objectClass = loadClass("java.lang.Object"))
					: objectClass);
					superclass = superclass.getSuperclass())
			{
				BeanInfo beaninfo = Introspector.getBeanInfo(superclass);
				vector.addElement(beaninfo);
			}

			BeanInfo abeaninfo1[] = new BeanInfo[vector.size()];
			vector.copyInto(abeaninfo1);

			return abeaninfo1;
		}
		catch(IntrospectionException introspectionexception)
		{
			// Introspection failures are turned into an unchecked Error.
			throw new Error(introspectionexception.toString());
		}
	}

	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor beandescriptor = new BeanDescriptor(beanClass);

		return beandescriptor;
	}

	public Image getIcon(int i)
	{
		// Mono and colour requests share the same image. Other icon kinds return null.
		if(i == ICON_MONO_16x16 || i == ICON_COLOR_16x16)
		{
			Image image = loadImage("emTimeGraphC16.gif");
			return image;
		}

		if(i == ICON_MONO_32x32 || i == ICON_COLOR_32x32)
		{
			Image image1 = loadImage("emTimeGraphC32.gif");
			return image1;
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
			// Each name needs matching accessors on emTimeGraph or an ancestor, otherwise
			// construction throws IntrospectionException.
			PropertyDescriptor propertydescriptor = new PropertyDescriptor("sampleInterval", beanClass);
			propertydescriptor.setBound(false);
			propertydescriptor.setConstrained(false);
			propertydescriptor.setDisplayName("Sample Interval");

			PropertyDescriptor propertydescriptor1 = new PropertyDescriptor("autoSequence", beanClass);
			propertydescriptor1.setBound(false);
			propertydescriptor1.setConstrained(false);
			propertydescriptor1.setDisplayName("Auto-Sequence");

			PropertyDescriptor propertydescriptor2 = new PropertyDescriptor("xRange", beanClass);
			propertydescriptor2.setBound(false);
			propertydescriptor2.setConstrained(false);
			propertydescriptor2.setDisplayName("X Range");

			// Listed in this order: sample interval, x range, auto-sequence.
			PropertyDescriptor apropertydescriptor[] = {
				propertydescriptor, propertydescriptor2, propertydescriptor1
			};

			return apropertydescriptor;
		}
		catch(IntrospectionException introspectionexception)
		{
			throw new Error(introspectionexception.toString());
		}
	}

	static Class loadClass(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
