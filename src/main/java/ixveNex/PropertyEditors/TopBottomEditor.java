/*
 * Edits an integer property that takes 0 or 1 by showing it as the tag Top or Bottom. setValue
 * maps the integer to a tag, and setAsText accepts an exact tag and fires a change. getValue and
 * getJavaInitializationString map the tag back, falling back to 0.
 */
package ixveNex.PropertyEditors;

import java.beans.PropertyEditorSupport;

public class TopBottomEditor
	extends PropertyEditorSupport
{
	// Tags, indexed by their integer value
	String array[] = new String[2];

	String s_value;

	public TopBottomEditor()
	{
		super();
		array[0] = "Top";
		array[1] = "Bottom";
		s_value = array[0];
	}

	public String getAsText()
	{
		return s_value;
	}

	public String getJavaInitializationString()
	{
		if (s_value != null && s_value.equals("Top"))
			return "0";
		else if (s_value != null && s_value.equals("Bottom"))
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
		if (s_value != null && s_value.equals("Top"))
			return new Integer(0);
		else if (s_value != null && s_value.equals("Bottom"))
			return new Integer(1);
		else
			return new Integer(0);
	}

	public void setAsText(String s) throws IllegalArgumentException
	{
		if (s.equals("Top") || s.equals("Bottom"))
		{
			s_value = s;
			firePropertyChange();
		}
		else
			throw new IllegalArgumentException(s);
	}

	public void setValue(Object o)
	{
		// Other integers and non-Integer values leave the tag unchanged and fire no event.
		if (o instanceof Integer)
		{
			if (((Integer) o).intValue() == 0)
				s_value = array[0];
			else if (((Integer) o).intValue() == 1)
				s_value = array[1];
		}
	}

}
