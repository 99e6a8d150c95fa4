/*
 * Edits a String[] property as one element per line in a text area, committed with Apply. setValue
 * copies an array into the field and rewrites the text area. Apply splits the text into a new
 * array and notifies listeners. getJavaInitializationString turns the array into a call to
 * createStringArray. There is no text form: getAsText returns null and setAsText always throws.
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

public class StringArrayEditor
	extends Panel
	implements PropertyEditor, ActionListener
{
	private static final long serialVersionUID =
												-2016315714129551877L;

	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	private TextArea text = new TextArea();

	/**
	 * Current value, replaced as a whole by setValue or Apply; it starts as the eleven strings
	 * String0 to String10 set in the constructor.
	 */
	private String s_array[];

	private BorderLayout bl = new BorderLayout();
	private FlowLayout fl = new FlowLayout();

	private Panel bottomPanel = new Panel();

	private Button applyButton = new Button("Apply");

	public StringArrayEditor()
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
			// One array element per non-empty line
			String s = new String(text.getText());
			// CR and LF are both delimiters and empty tokens are skipped, so blank lines and CRLF
			// endings produce no elements; for example, lines a, blank, b give {"a", "b"}, and
			// empty text gives an empty array.
			StringTokenizer st = new StringTokenizer(s, "\r\n");
			int count = st.countTokens();
			s_array = new String[count];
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
		String s = new String("ixveNex.emCore.emType.createStringArray(\n\t");
		// One quoted literal per element, each ending in \n, joined with +, with quotes and
		// backslashes escaped. For example, {"a","b"} gives createStringArray("a\n" + "b\n"). An
		// empty array gives createStringArray(""), which makes {""}.
		for (int i = 0; i < s_array.length - 1; i++)
		{
			// Backslashes are escaped before quotes, so the backslash added in front of a quote is
			// not doubled; a"b becomes a\"b rather than a\\"b.
			s = s.concat("\"" + s_array[i].replace("\\", "\\\\").replace("\"", "\\\"") + "\\n\" +\n\t");
		}
		s = s.concat(s_array.length == 0 ? "\"\"" : "\"" + s_array[s_array.length -1].replace("\\", "\\\\").replace("\"", "\\\"") + "\\n\"");
		s = s.concat(")");

		return s;
	}

	public String[] getTags()
	{
		return null;
	}

	public Object getValue()
	{
		// Returns the held array itself, not a copy.
		return s_array;
	}

	//--------------------------------------------------------------------------

	public boolean isPaintable()
	{
		return true;
	}

	public void paintValue(Graphics g, Rectangle r)
	{
		FontMetrics fm = g.getFontMetrics();
		int w = (r.height - fm.getAscent())/2;
		// Draws only a fixed label, with the baseline set so the ascent is centred; for example,
		// height 20 and ascent 12 give y = 16.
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
		// Any other type, including null, only prints its class name and leaves the array and the
		// text unchanged; no change event is fired here.
		if (o instanceof String[])
		{
			text.setText("");
			String[] value = (String[]) o;
			s_array = new String[ value.length];
			for (int i = 0; i < value.length; i++)
			{
				s_array[ i] = new String(value[ i]);
				// Each element ends in a newline, so Apply splits the text back into the same
				// elements, except elements that are empty or that contain line breaks.
				text.append(s_array[ i] + "\n");
			}
		}
		else
			System.out.println("String Array Editor: setValue: not String[]: " + (o == null ? null : o.getClass().getName()));
	}

	//--------------------------------------------------------------------------

	public boolean supportsCustomEditor()
	{
		return true;
	}

}
