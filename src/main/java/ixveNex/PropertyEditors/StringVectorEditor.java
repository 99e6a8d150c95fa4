/*
 * Edits a Vector of strings as one element per line in a text area, storing the value as a String
 * array. setValue copies a non-empty Vector into the array and the text area. Apply splits the
 * text again and notifies listeners. getValue builds a new Vector from the array on each call, and
 * getJavaInitializationString emits a call to createStringVector. The array keeps at least one
 * element: empty text on Apply yields a single empty string, and setValue rejects empty Vectors.
 * There is no text form.
 */
package ixveNex.PropertyEditors;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.util.StringTokenizer;
import java.util.Vector;

public class StringVectorEditor
	extends Panel
	implements PropertyEditor, ActionListener
{
	private static final long serialVersionUID =
												8694873209056812716L;

	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	private TextArea text = new TextArea();

	/**
	 * Backing array for the value; getValue copies it into a new Vector on each call.
	 */
	private String s_array[];

	private BorderLayout bl = new BorderLayout();
	private FlowLayout fl = new FlowLayout();

	private Panel bottomPanel = new Panel();

	private Button applyButton = new Button("Apply");

	public StringVectorEditor()
	{
		super();

		bottomPanel.setLayout(fl);
		setLayout(bl);
		add("Center", text);
		add("South", bottomPanel);

		Font b_font = new Font("Dialog", Font.BOLD, 12);
		Font p_font = new Font("Dialog", Font.PLAIN, 12);

		applyButton.setFont(b_font);
		applyButton.addActionListener(this);

		text.setFont(p_font);

		bottomPanel.add(applyButton);

		s_array = new String[11];
		for (int i = 0; i < 11; i++)
			s_array[i] = new String("String" + i);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == applyButton)
		{
			String s = new String(text.getText());
			// CR and LF both split lines and blank lines are skipped; for example, lines a, blank,
			// b give {"a", "b"}.
			StringTokenizer st = new StringTokenizer(s, "\r\n");
			int count = st.countTokens();
			// Empty text keeps a single empty string
			if (count == 0)
			{
				s_array = new String[1];
				s_array[0] = new String("");
			}
			else
				s_array = new String[count];

			// With count 0 the loop does not run, so the single empty string set above remains.
			for (int i = 0; i < count; i++)
			{
				s_array[i] = st.nextToken();
			}

			// Null old and new values make PropertyChangeSupport fire every time.
			support.firePropertyChange("", null, null);
		}
	}


	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		support.addPropertyChangeListener(listener);
	}

	public String getAsText()
	{
		return null;
	}

	public Component getCustomEditor()
	{
		return this;
	}

	public String getJavaInitializationString()
	{
		// For example, {"a","b"} gives createStringVector("a\n" + "b\n"), with quotes and
		// backslashes escaped. The last element is read at length - 1.
		String s = new String("ixveNex.emCore.emType.createStringVector(\n\t");
		for (int i = 0; i < s_array.length - 1; i++)
		{
			// Backslashes are escaped before quotes, so the backslash added in front of a quote is
			// not doubled; a"b becomes a\"b.
			s = s.concat("\"" + s_array[i].replace("\\", "\\\\").replace("\"", "\\\"") + "\\n\" +\n\t");
		}
		// The last element carries no trailing +, which closes the concatenated literal before the
		// parenthesis.
		s = s.concat("\"" + s_array[s_array.length -1].replace("\\", "\\\\").replace("\"", "\\\"") + "\\n\"");
		s = s.concat(")");

		return s;
	}

	public String[] getTags()
	{
		return null;
	}

	public Object getValue()
	{
		Vector v;
		// An empty array becomes a one-element Vector holding the empty string, the same rule
		// Apply uses for empty text.
		if (s_array.length != 0)
		{
			v = new Vector(s_array.length);
    		for (int i = 0; i < s_array.length; i++)
				v.addElement(s_array[i]);
			return v;
		}
		else
		{
			v = new Vector(1);
			v.addElement("");
			return v;
		}
	}

	//--------------------------------------------------------------------------

	public boolean isPaintable()
	{
		return true;
	}

	public void paintValue(Graphics g, Rectangle r)
	{
		FontMetrics fm = g.getFontMetrics();
		// Offset that centres the ascent; for height 20 and ascent 12 the label baseline is at y =
		// 16.
		int w = (r.height - fm.getAscent())/2;
		g.drawString("Custom...", 0, r.height - w);
	}

	//--------------------------------------------------------------------------

	public Dimension getPreferredSize()
	{
		return new Dimension(160, 150);
	}


	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		support.removePropertyChangeListener(listener);
	}

	public void setAsText(String s) throws IllegalArgumentException
	{
		throw new IllegalArgumentException(s);
	}

	//--------------------------------------------------------------------------

	public void setValue(Object o)
	{
		// A Vector of size 0, any other type and null are only logged, leaving the value
		// unchanged; no change event is fired.
		if (o instanceof Vector && ((Vector) o).size() > 0)
		{
			text.setText("");
			Vector value = (Vector) o;
			s_array = new String[ value.size()];
			for (int i = 0; i < value.size(); i++)
			{
				// Elements must be Strings or the cast throws ClassCastException; each gets a
				// trailing newline, so Apply restores the same lines, except empty ones or ones
				// that contain line breaks.
				s_array[ i] = new String((String) value.elementAt(i));
				text.append(s_array[ i] + "\n");
			}
		}
		else
			System.out.println("String Vector Editor: setValue: not Vector or size=0: " + (o == null ? null : o.getClass().getName()));
	}

	//--------------------------------------------------------------------------

	public boolean supportsCustomEditor()
	{
		return true;
	}

}
