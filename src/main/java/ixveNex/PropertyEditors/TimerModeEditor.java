/*
 * Edits an integer property from 0 to 3 by showing it as one of four mode tags: count-down timer,
 * elapsed-time counter, 12-hour clock or 24-hour clock. setValue picks the tag at that index, and
 * setAsText accepts an exact tag and fires a change. getValue and getJavaInitializationString map
 * the tag back to its index, with 0 as the fallback.
 */
package ixveNex.PropertyEditors;

import java.beans.PropertyEditorSupport;

public class TimerModeEditor
	extends PropertyEditorSupport
{
	// Tags, indexed by their integer value
	String array[] = new String[4];

	String s_value;

	public TimerModeEditor()
	{
		super();

		array[0] = "Count-down timer";
		array[1] = "Elapsed-time counter";
		array[2] = "12-hour clock";
		array[3] = "24-hour clock";

		s_value = array[0];
	}

	public String getAsText()
	{
		return s_value;
	}

	public String getJavaInitializationString()
	{
		// The indexes here must match the array order set in the constructor; for example, 12-hour
		// clock is array[2] and gives 2.
		if (s_value != null && s_value.equals("Count-down timer"))
			return "0";
		else if (s_value != null && s_value.equals("Elapsed-time counter"))
			return "1";
		else if (s_value != null && s_value.equals("12-hour clock"))
			return "2";
		else if (s_value != null && s_value.equals("24-hour clock"))
			return "3";
		else
			return "0";
	}

	public String[] getTags()
	{
		return array;
	}

	public Object getValue()
	{
		if (s_value != null && s_value.equals("Count-down timer"))
			return new Integer(0);
		else if (s_value != null && s_value.equals("Elapsed-time counter"))
			return new Integer(1);
		else if (s_value != null && s_value.equals("12-hour clock"))
			return new Integer(2);
		else if (s_value != null && s_value.equals("24-hour clock"))
			return new Integer(3);
		else
			return new Integer(0);
	}

	public void setAsText(String s) throws IllegalArgumentException
	{
		// Only these four exact strings are accepted; any other text throws and leaves the tag
		// unchanged.
		if (s.equals("Count-down timer") || s.equals("Elapsed-time counter")
				|| s.equals("12-hour clock") || s.equals("24-hour clock"))
		{
			s_value = s;
			firePropertyChange();
		}
		else
			throw new IllegalArgumentException(s);
	}

	public void setValue(Object o)
	{
		// Integers outside 0 to 3 and other types leave the tag unchanged, and no event is fired.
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
		}
	}

}
