/*
 * Edits an integer property from 0 to 5 by showing it as one of six unit tags, Secs through
 * Hrs/Mins/Secs. The selected tag is held as text. setValue maps an integer to the tag at that
 * index and setAsText accepts an exact tag. getValue and getJavaInitializationString map the tag
 * back to its index, falling back to 0.
 */
package ixveNex.PropertyEditors;

import java.beans.PropertyEditorSupport;

public class TimerDetailEditor
	extends PropertyEditorSupport
{
	// Tags, indexed by their integer value
	String array[] = new String[6];

	/**
	 * Holds the tag text rather than the integer; getValue works out the integer on each call.
	 */
	String s_value;

	public TimerDetailEditor()
	{
		super();

		array[0] = "Secs";
		array[1] = "Mins";
		array[2] = "Hrs";
		array[3] = "Mins/Secs";
		array[4] = "Hrs/Mins";
		array[5] = "Hrs/Mins/Secs";

		s_value = array[0];
	}

	public String getAsText()
	{
		return s_value;
	}

	public String getJavaInitializationString()
	{
		// The order here must match the array order in the constructor, since setValue maps by
		// index; for example, Hrs/Mins is array[4] and gives 4.
		if (s_value != null && s_value.equals("Secs"))
			return "0";
		else if (s_value != null && s_value.equals("Mins"))
			return "1";
		else if (s_value != null && s_value.equals("Hrs"))
			return "2";
		else if (s_value != null && s_value.equals("Mins/Secs"))
			return "3";
		else if (s_value != null && s_value.equals("Hrs/Mins"))
			return "4";
		else if (s_value != null && s_value.equals("Hrs/Mins/Secs"))
			return "5";
		else
			return "0";
	}

	public String[] getTags()
	{
		return array;
	}

	public Object getValue()
	{
		if (s_value != null && s_value.equals("Secs"))
			return new Integer(0);
		else if (s_value != null && s_value.equals("Mins"))
			return new Integer(1);
		else if (s_value != null && s_value.equals("Hrs"))
			return new Integer(2);
		else if (s_value != null && s_value.equals("Mins/Secs"))
			return new Integer(3);
		else if (s_value != null && s_value.equals("Hrs/Mins"))
			return new Integer(4);
		else if (s_value != null && s_value.equals("Hrs/Mins/Secs"))
			return new Integer(5);
		else
			return new Integer(0);
	}

	public void setAsText(String s) throws IllegalArgumentException
	{
		// Matching is exact and case-sensitive, so Mins/secs is rejected; only this path fires a
		// change event.
		if (s.equals("Secs") || s.equals("Mins") || s.equals("Hrs")
				|| s.equals("Mins/Secs") || s.equals("Hrs/Mins")
				|| s.equals("Hrs/Mins/Secs"))
		{
			s_value = s;
			firePropertyChange();
		}
		else
			throw new IllegalArgumentException(s);
	}

	public void setValue(Object o)
	{
		// Integers outside 0 to 5 and non-Integer values leave the tag unchanged.
		if (o instanceof Integer)
		{
			if (((Integer) o).intValue() == 0)
				s_value = array[0];
			else if (((Integer) o).intValue() == 1)
				s_value = array[1];
			else if (((Integer) o).intValue() == 2)
				s_value = array[2];
			else if (((Integer) o).intValue() == 3)
				s_value = array[3];
			else if (((Integer) o).intValue() == 4)
				s_value = array[4];
			else if (((Integer) o).intValue() == 5)
				s_value = array[5];
		}
	}

}
