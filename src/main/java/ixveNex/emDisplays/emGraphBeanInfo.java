/*
 * Describes the emGraph component to JavaBeans builder tools: which of its properties are exposed
 * and under what display names, which property editors handle three of them, what icons represent
 * it, and which ancestor descriptions to merge in. The Introspector calls these methods when it
 * analyses emGraph. getPropertyDescriptors supplies emGraph's own property list, while
 * getAdditionalBeanInfo hands over the BeanInfo of each ancestor class so inherited features come
 * from those classes. No state is kept between calls apart from the fixed bean class, so each call
 * rebuilds its descriptors from scratch.
 */
package ixveNex.emDisplays;

import ixveNex.PropertyEditors.DimensionEditor;
import ixveNex.PropertyEditors.InsetsEditor;
import ixveNex.PropertyEditors.StringVectorEditor;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

/**
 * Extends SimpleBeanInfo, so any feature not overridden here keeps the base class's null or -1
 * answer. That answer tells the Introspector to fall back to reflection for it, for example for
 * events, methods and the default property index.
 */
public class emGraphBeanInfo extends SimpleBeanInfo {
    /* Bean implementation class */
    private static final Class beanClass = emGraph.class;

 	/**
 	 * Returns one BeanInfo per ancestor of emGraph, nearest superclass first, stopping before
 	 * Object. The loop test is true only while cls is some class other than Object, because
 	 * Object.class is assignable only to Object itself. So with a chain emGraph -> A -> B ->
 	 * Object the array holds the infos of A then B, and if emGraph extended Object directly the
 	 * array would be empty.
 	 */
 	public BeanInfo[] getAdditionalBeanInfo()
 	   {
	   	  try
 	   	    {
          	// The number of ancestors is unknown until the walk ends, so results are gathered in a
          	// growable Vector first.
          	Vector bics = new Vector();
            // The walk starts at the superclass rather than beanClass, so emGraph's own features
            // are described only by getPropertyDescriptors and getBeanDescriptor here.
            Class cls = beanClass.getSuperclass();
			/* Collect the bean infos of all superclasses below Object */
			while (! cls.isAssignableFrom(Object.class))
			   {
				// A failure for any single ancestor abandons the whole walk and lands in the catch
				// below.
				bics.addElement(Introspector.getBeanInfo(cls));
				cls = cls.getSuperclass();			   	
			   }
			// copyInto needs a target at least as large as the vector; sizing it to bics.size()
			// gives an exact fit, so no trailing null entries reach the Introspector.
			BeanInfo[] additionalBics = new BeanInfo[bics.size()];
			bics.copyInto(additionalBics);
			return additionalBics;
 	   	    }
       	  catch(IntrospectionException exception)
       	    {
			  // The overridden signature declares no checked exceptions, so the
			  // IntrospectionException is rethrown as an unchecked Error; only its toString text
			  // travels with it, not the exception object.
			  throw new Error(exception.toString());
       	    }
 	   }

	public BeanDescriptor getBeanDescriptor()
	   {
	   	  // A descriptor built from the class alone has no customizer, and its name and display
	   	  // name default to the class's simple name, emGraph.
	   	  return new BeanDescriptor(beanClass);
	   }

 
    /**
     * Maps the four standard icon kinds onto two image files by size only, so colour and mono
     * requests of one size get the same picture. loadImage resolves the file name as a resource
     * relative to this BeanInfo's own class, and yields null if the file cannot be found or read.
     */
    public Image getIcon(int iconKind)
         {
          // Stays null for any other iconKind value, which tells the tool that no icon is offered
          // for that kind.
          Image icon = null;
          switch (iconKind)
              {
               case BeanInfo.ICON_COLOR_16x16:
               case BeanInfo.ICON_MONO_16x16:
                 icon = loadImage("emGraphC16.gif");
                 break;
               case BeanInfo.ICON_COLOR_32x32:
               case BeanInfo.ICON_MONO_32x32:
                 icon = loadImage("emGraphC32.gif");
                 break;
              }
          return icon;
         }
 
    /**
     * Builds a fresh descriptor for each of the 55 properties emGraph exposes, then returns them
     * in the array order below. Each constructor derives accessor names by capitalising the first
     * letter: "xMax" becomes getXMax and setXMax, and a boolean such as "gridVisible" is looked up
     * as isGridVisible before getGridVisible. If any accessor is missing or mistyped, the
     * constructor throws IntrospectionException and no descriptors are returned at all. So adding
     * a property here requires the matching methods on emGraph or an ancestor.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
         {
      	  try
 	   	  {
          // Setting bound and constrained to false tells tools that the setter sends no
          // PropertyChange or veto events. Tools must therefore re-read the value after an edit
          // rather than listen for changes; the same pair of calls repeats for every descriptor
          // below.
          PropertyDescriptor rangeVisible = new PropertyDescriptor ("rangeVisible", beanClass);
          rangeVisible.setBound(false);
          rangeVisible.setConstrained(false);
          // The display name is only the label shown in a property sheet; the programmatic name
          // passed to the constructor stays the key used to read and write the value.
          rangeVisible.setDisplayName("Min Max Visible");
          PropertyDescriptor gridVisible = new PropertyDescriptor ("gridVisible", beanClass);
          gridVisible.setBound(false);
          gridVisible.setConstrained(false);
          gridVisible.setDisplayName("Grid Visible");
          PropertyDescriptor scaleVisible = new PropertyDescriptor ("scaleVisible", beanClass);
          scaleVisible.setBound(false);
          scaleVisible.setConstrained(false);
          scaleVisible.setDisplayName("Scale Visible");
          PropertyDescriptor tickVisible = new PropertyDescriptor ("tickVisible", beanClass);
          tickVisible.setBound(false);
          tickVisible.setConstrained(false);
          tickVisible.setDisplayName("Tick Visible");
          PropertyDescriptor gridColor = new PropertyDescriptor ("gridColor", beanClass);
          gridColor.setBound(false);
          gridColor.setConstrained(false);
          gridColor.setDisplayName("Grid Color");
          PropertyDescriptor currentSampleVisible = new PropertyDescriptor ("currentSampleVisible", beanClass);
          currentSampleVisible.setBound(false);
          currentSampleVisible.setConstrained(false);
          currentSampleVisible.setDisplayName("Current Sample Visible");  
          PropertyDescriptor currentSampleColor = new PropertyDescriptor ("currentSampleColor", beanClass);
          currentSampleColor.setBound(false);
          currentSampleColor.setConstrained(false);
          currentSampleColor.setDisplayName("Current Sample Color");
          PropertyDescriptor tickColor = new PropertyDescriptor ("tickColor", beanClass);
          tickColor.setBound(false);
          tickColor.setConstrained(false);
          tickColor.setDisplayName("Tick Color");
          PropertyDescriptor xGridFrequency = new PropertyDescriptor ("xGridFrequency", beanClass);
          xGridFrequency.setBound(false);
          xGridFrequency.setConstrained(false);
          xGridFrequency.setDisplayName("Grid Frequency, X");
          PropertyDescriptor yGridFrequency = new PropertyDescriptor ("yGridFrequency", beanClass);
          yGridFrequency.setBound(false);
          yGridFrequency.setConstrained(false);
          yGridFrequency.setDisplayName("Grid Frequency, Y");
          PropertyDescriptor xScaleFrequency = new PropertyDescriptor ("xScaleFrequency", beanClass);
          xScaleFrequency.setBound(false);
          xScaleFrequency.setConstrained(false);
          xScaleFrequency.setDisplayName("Scale Frequency, X");
          PropertyDescriptor yScaleFrequency = new PropertyDescriptor ("yScaleFrequency", beanClass);
          yScaleFrequency.setBound(false);
          yScaleFrequency.setConstrained(false);
          yScaleFrequency.setDisplayName("Scale Frequency, Y");
          PropertyDescriptor xTickFrequency = new PropertyDescriptor ("xTickFrequency", beanClass);
          xTickFrequency.setBound(false);
          xTickFrequency.setConstrained(false);
          xTickFrequency.setDisplayName("Tick Frequency, X");
          PropertyDescriptor yTickFrequency = new PropertyDescriptor ("yTickFrequency", beanClass);
          yTickFrequency.setBound(false);
          yTickFrequency.setConstrained(false);
          yTickFrequency.setDisplayName("Tick Frequency, Y");
          PropertyDescriptor xScaleFactor = new PropertyDescriptor ("xScaleFactor", beanClass);
          xScaleFactor.setBound(false);
          xScaleFactor.setConstrained(false);
          xScaleFactor.setDisplayName("Scale Factor, X");
          PropertyDescriptor yMax = new PropertyDescriptor ("yMax", beanClass);
          yMax.setBound(false);
          yMax.setConstrained(false);
          yMax.setDisplayName("Y Max");
          PropertyDescriptor yMin = new PropertyDescriptor ("yMin", beanClass);
          yMin.setBound(false);
          yMin.setConstrained(false);
          yMin.setDisplayName("Y Min");
          // The x bounds are labelled as data indices while the y bounds keep plain Max and Min
          // labels; the property names stay xMax and xMin either way.
          PropertyDescriptor xMax = new PropertyDescriptor ("xMax", beanClass);
          xMax.setBound(false);
          xMax.setConstrained(false);
          xMax.setDisplayName("Data Max Index");
          PropertyDescriptor xMin = new PropertyDescriptor ("xMin", beanClass);
          xMin.setBound(false);
          xMin.setConstrained(false);
          xMin.setDisplayName("Data Min Index");
          // Six fixed slots, 0 to 5, each get a visibility and a colour descriptor. numberGraphs
          // is a separate property and nothing here links the two, so a tool offers all six slots
          // whatever its value.
          PropertyDescriptor graphVisible0 = new PropertyDescriptor ("graphVisible0", beanClass);
          graphVisible0.setBound(false);
          graphVisible0.setConstrained(false);
          graphVisible0.setDisplayName("Graph Visible, 0");  
          PropertyDescriptor graphVisible1 = new PropertyDescriptor ("graphVisible1", beanClass);
          graphVisible1.setBound(false);
          graphVisible1.setConstrained(false);
          graphVisible1.setDisplayName("Graph Visible, 1");  
          PropertyDescriptor graphVisible2 = new PropertyDescriptor ("graphVisible2", beanClass);
          graphVisible2.setBound(false);
          graphVisible2.setConstrained(false);
          graphVisible2.setDisplayName("Graph Visible, 2");  
          PropertyDescriptor graphVisible3 = new PropertyDescriptor ("graphVisible3", beanClass);
          graphVisible3.setBound(false);
          graphVisible3.setConstrained(false);
          graphVisible3.setDisplayName("Graph Visible, 3");  
          PropertyDescriptor graphVisible4 = new PropertyDescriptor ("graphVisible4", beanClass);
          graphVisible4.setBound(false);
          graphVisible4.setConstrained(false);
          graphVisible4.setDisplayName("Graph Visible, 4");  
          PropertyDescriptor graphVisible5 = new PropertyDescriptor ("graphVisible5", beanClass);
          graphVisible5.setBound(false);
          graphVisible5.setConstrained(false);
          graphVisible5.setDisplayName("Graph Visible, 5");  
          PropertyDescriptor graphColor0 = new PropertyDescriptor ("graphColor0", beanClass);
          graphColor0.setBound(false);
          graphColor0.setConstrained(false);
          graphColor0.setDisplayName("Graph Color, 0");  
          PropertyDescriptor graphColor1 = new PropertyDescriptor ("graphColor1", beanClass);
          graphColor1.setBound(false);
          graphColor1.setConstrained(false);
          graphColor1.setDisplayName("Graph Color, 1");  
          PropertyDescriptor graphColor2 = new PropertyDescriptor ("graphColor2", beanClass);
          graphColor2.setBound(false);
          graphColor2.setConstrained(false);
          graphColor2.setDisplayName("Graph Color, 2");  
          PropertyDescriptor graphColor3 = new PropertyDescriptor ("graphColor3", beanClass);
          graphColor3.setBound(false);
          graphColor3.setConstrained(false);
          graphColor3.setDisplayName("Graph Color, 3");  
          PropertyDescriptor graphColor4 = new PropertyDescriptor ("graphColor4", beanClass);
          graphColor4.setBound(false);
          graphColor4.setConstrained(false);
          graphColor4.setDisplayName("Graph Color, 4");  
          PropertyDescriptor graphColor5 = new PropertyDescriptor ("graphColor5", beanClass);
          graphColor5.setBound(false);
          graphColor5.setConstrained(false);
          graphColor5.setDisplayName("Graph Color, 5");  
          PropertyDescriptor currentSampleNumber = new PropertyDescriptor ("currentSampleNumber", beanClass);
          currentSampleNumber.setBound(false);
          currentSampleNumber.setConstrained(false);
          currentSampleNumber.setDisplayName("Current Sample Number");
          PropertyDescriptor axisFont = new PropertyDescriptor ("axisFont", beanClass);
          axisFont.setBound(false);
          axisFont.setConstrained(false);
          axisFont.setDisplayName("Axis Font");
          PropertyDescriptor xScaleOffset = new PropertyDescriptor ("xScaleOffset", beanClass);
          xScaleOffset.setBound(false);
          xScaleOffset.setConstrained(false);
          xScaleOffset.setDisplayName("Scale Offset, X");
          PropertyDescriptor label = new PropertyDescriptor ("label", beanClass);
          label.setBound(false);
          label.setConstrained(false);
          label.setDisplayName("Label");
          PropertyDescriptor labelVisible = new PropertyDescriptor ("labelVisible", beanClass);
          labelVisible.setBound(false);
          labelVisible.setConstrained(false);
          labelVisible.setDisplayName("Label Visible");
          PropertyDescriptor numberGraphs = new PropertyDescriptor ("numberGraphs", beanClass);
          numberGraphs.setBound(false);
          numberGraphs.setConstrained(false);
          numberGraphs.setDisplayName("Number of Graphs");
          PropertyDescriptor xUnits = new PropertyDescriptor ("xUnits", beanClass);
          xUnits.setBound(false);
          xUnits.setConstrained(false);
          xUnits.setDisplayName("Units, X");   
          PropertyDescriptor yUnits = new PropertyDescriptor ("yUnits", beanClass);
          yUnits.setBound(false);
          yUnits.setConstrained(false);
          yUnits.setDisplayName("Units, Y");   
          PropertyDescriptor graphLegendVector = new PropertyDescriptor ("graphLegendVector", beanClass);
          graphLegendVector.setBound(false);
          graphLegendVector.setConstrained(false);
          // The legend list needs a custom editor.
          graphLegendVector.setPropertyEditorClass(StringVectorEditor.class);
          graphLegendVector.setDisplayName("Graph Legends");
          PropertyDescriptor legendFont = new PropertyDescriptor ("legendFont", beanClass);
          legendFont.setBound(false);
          legendFont.setConstrained(false);
          legendFont.setDisplayName("Legend Font");
          PropertyDescriptor legendVisible = new PropertyDescriptor ("legendVisible", beanClass);
          legendVisible.setBound(false);
          legendVisible.setConstrained(false);
          legendVisible.setDisplayName("Legend Visible");
          PropertyDescriptor graphBackgroundColor = new PropertyDescriptor ("graphBackgroundColor", beanClass);
          graphBackgroundColor.setBound(false);
          graphBackgroundColor.setConstrained(false);
          graphBackgroundColor.setDisplayName("Graph Background Color");
          PropertyDescriptor pointColor = new PropertyDescriptor ("pointColor", beanClass);
          pointColor.setBound(false);
          pointColor.setConstrained(false);
          pointColor.setDisplayName("Point Color");
          PropertyDescriptor historyColor = new PropertyDescriptor ("historyColor", beanClass);
          historyColor.setBound(false);
          historyColor.setConstrained(false);
          historyColor.setDisplayName("History Color");
          // The variable is named insetsProperty but the property name is insets, so the accessors
          // looked up are getInsets and setInsets. InsetsEditor replaces whatever default editor
          // the tool would pick for that type.
          PropertyDescriptor insetsProperty = new PropertyDescriptor ("insets", beanClass);
          insetsProperty.setBound(false);
          insetsProperty.setConstrained(false);
          insetsProperty.setPropertyEditorClass(InsetsEditor.class);
          insetsProperty.setDisplayName("Insets");
          // preferredSize likewise gets DimensionEditor; its accessors may be inherited, since the
          // constructor's lookup includes public methods declared in superclasses.
          PropertyDescriptor preferredSize = new PropertyDescriptor ("preferredSize", beanClass);
          preferredSize.setBound(false);
          preferredSize.setConstrained(false);
          preferredSize.setPropertyEditorClass(DimensionEditor.class);
          preferredSize.setDisplayName("Preferred Size");
          
          PropertyDescriptor bevelThickness = new PropertyDescriptor ("bevelThickness", beanClass);
          bevelThickness.setBound(false);
          bevelThickness.setConstrained(false);
          bevelThickness.setDisplayName("Bevel Thickness");
          PropertyDescriptor graphBevelThickness = new PropertyDescriptor ("graphBevelThickness", beanClass);
          graphBevelThickness.setBound(false);
          graphBevelThickness.setConstrained(false);
          graphBevelThickness.setDisplayName("Graph Bevel Thickness");
          PropertyDescriptor graphTransparent = new PropertyDescriptor ("graphTransparent", beanClass);
          graphTransparent.setBound(false);
          graphTransparent.setConstrained(false);
          graphTransparent.setDisplayName("Graph Transparent");
          PropertyDescriptor transparent = new PropertyDescriptor ("transparent", beanClass);
          transparent.setBound(false);
          transparent.setConstrained(false);
          transparent.setDisplayName("Transparent");
          // opacity and brightness each pair with an On flag, but every one is a separate property
          // here, so a tool lets the value be set regardless of its flag.
          PropertyDescriptor opacity = new PropertyDescriptor ("opacity", beanClass);
          opacity.setBound(false);
          opacity.setConstrained(false);
          opacity.setDisplayName("Opacity");
          PropertyDescriptor opacityFilterOn = new PropertyDescriptor ("opacityFilterOn", beanClass);
          opacityFilterOn.setBound(false);
          opacityFilterOn.setConstrained(false);
          opacityFilterOn.setDisplayName("Opacity Filter On ");
          PropertyDescriptor brightness = new PropertyDescriptor ("brightness", beanClass);
          brightness.setBound(false);
          brightness.setConstrained(false);
          brightness.setDisplayName("Brightness");
          PropertyDescriptor brightnessFilterOn = new PropertyDescriptor ("brightnessFilterOn", beanClass);
          brightnessFilterOn.setBound(false);
          brightnessFilterOn.setConstrained(false);
          brightnessFilterOn.setDisplayName("Brightness Filter On ");          
          
          // Returns all 55 descriptors in an order that differs from construction. gridColor comes
          // second though gridVisible was built second, and xScaleFactor, built after
          // yTickFrequency, is listed after xScaleOffset. Tools that keep array order show
          // properties in this sequence, so moving an entry changes the property sheet rather than
          // behaviour.
          return new PropertyDescriptor[] {
          			   rangeVisible,
          			   gridColor,
                       currentSampleVisible,
                       currentSampleColor,
                       tickColor,
                       gridVisible,
                       scaleVisible,
                       tickVisible,
                       xGridFrequency,
                       yGridFrequency,
                       xScaleFrequency,
                       yScaleFrequency,
                       xTickFrequency,
                       yTickFrequency,
                       yMax,
                       yMin,
                       xMax,
                       xMin,
                       graphVisible0,
                       graphVisible1,
                       graphVisible2,
                       graphVisible3,
                       graphVisible4,
                       graphVisible5,
                       graphColor0,
                       graphColor1,
                       graphColor2,
                       graphColor3,
                       graphColor4,
                       graphColor5,
                       currentSampleNumber,
                       axisFont,
                       xScaleOffset,
                       xScaleFactor,
                       label,
                       labelVisible,
                       numberGraphs,
                       xUnits,
                       yUnits,
                       graphLegendVector,
                       legendFont,
                       legendVisible,
                       graphBackgroundColor,
                       pointColor,
                       historyColor,
                       insetsProperty,
                       bevelThickness,
                       graphBevelThickness,
                       preferredSize,
                       graphTransparent,
                       transparent,
                       opacity,
                       opacityFilterOn,
                       brightness,
                       brightnessFilterOn};
	      }
 	  	  catch(IntrospectionException exception)
  	  	    {
			  // Same wrapping as in getAdditionalBeanInfo: one bad property name anywhere above
			  // discards every descriptor built so far.
			  throw new Error(exception.toString());
  	  	    }
       }
}
