/*
 * Edits an integer property that takes 0 or 1 by showing it as the tag Ascending or Descending.
 * The selected tag is held as text. setValue maps an integer to a tag and setAsText accepts a tag.
 * getValue and getJavaInitializationString map the tag back to 0 or 1, falling back to 0.
 */
package ixveNex.PropertyEditors;

import java.beans.PropertyEditorSupport;

public class ProcessDirectionEditor
	extends PropertyEditorSupport
{
	// Tags, indexed by their integer value
	String array[] = new String[2];

	String s_value;

	public ProcessDirectionEditor()
	{
		super();
		array[0] = "Ascending";
		array[1] = "Descending";
		s_value = array[0];
	}

	public String getAsText()
	{
		return s_value;
	}

	public String getJavaInitializationString()
	{
		if (s_value != null && s_value.equals("Ascending"))
			return "0";
		else if (s_value != null && s_value.equals("Descending"))
			return "1";
		else
			return "0";
	}

	public String[] getTags()
	{
		return array;
	}

	public Object getValue()
	{
		if (s_value != null && s_value.equals("Ascending"))
			return new Integer(0);
		else if (s_value != null && s_value.equals("Descending"))
			return new Integer(1);
		else
			return new Integer(0);
	}

	public void setAsText(String s) throws IllegalArgumentException
	{
		if (s.equals("Ascending") || s.equals("Descending"))
		{
			s_value = s;
			firePropertyChange();
		}
		else
			throw new IllegalArgumentException(s);
	}

	/**
	 * Integers other than 0 or 1 and non-Integer values leave the tag unchanged, and no change
	 * event is fired here, unlike setAsText.
	 */
	public void setValue(Object o)
	{
		if (o instanceof Integer)
		{
			if (((Integer) o).intValue() == 0)
				s_value = array[0];
			else if (((Integer) o).intValue() == 1)
				s_value = array[1];
		}
	}

}
