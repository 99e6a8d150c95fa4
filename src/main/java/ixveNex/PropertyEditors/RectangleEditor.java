/*
 * Edits a java.awt.Rectangle property through a custom AWT panel of four labelled text fields and
 * an Apply button. setValue copies a rectangle into the fields and the cached strings. Apply, or
 * Enter in any field, parses the fields into a new rectangle and notifies listeners. setAsText
 * parses a delimited list of four integers. The cached strings feed getAsText, paintValue and the
 * generated initializer, so those show the field text as it was last read.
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
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.util.StringTokenizer;

public class RectangleEditor
	extends Panel
	implements PropertyEditor, ActionListener
{

	private static final long serialVersionUID =
													-1216038808276226523L;

	/**
	 * Current value; it is replaced by a new object on each setValue, setAsText or successful
	 * Apply, and getValue returns it as is.
	 */
	private Rectangle rectangle;

	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	private TextField t_x;
	private TextField t_y;
	private TextField t_width;
	private TextField t_height;

	private Label l_x = new Label("X:");
	private Label l_y = new Label("Y:");
	private Label l_width = new Label("Width:");
	private Label l_height = new Label("Height:");

	/**
	 * Field text as last read by setValue or actionPerformed, used by getAsText, paintValue and
	 * getJavaInitializationString.
	 */
	private String s_x;
	private String s_y;
	private String s_width;
	private String s_height;

	private int i_x;
	private int i_y;
	private int i_width;
	private int i_height;

	private BorderLayout bl = new BorderLayout();
	/**
	 * Four rows of label and field pairs with gaps of 5 pixels across and 10 down; the add order
	 * in the constructor fixes the rows as X, Y, Width, Height.
	 */
	private GridLayout gl = new GridLayout(4, 2, 5, 10);
	private FlowLayout fl = new FlowLayout();

	private Panel topPanel = new Panel();
	private Panel bottomPanel = new Panel();

	private Button applyButton = new Button("Apply");

	public RectangleEditor()
	{
		super();

		topPanel.setLayout(gl);
		bottomPanel.setLayout(fl);

		setLayout(bl);
		add("Center", topPanel);
		add("South", bottomPanel);

		Font b_font = new Font("Dialog", Font.BOLD, 12);

		applyButton.setFont(b_font);
		applyButton.addActionListener(this);

		l_x.setAlignment(Label.RIGHT);
		l_width.setAlignment(Label.RIGHT);

		l_y.setAlignment(Label.RIGHT);
		l_height.setAlignment(Label.RIGHT);

		t_x = new TextField();
		t_y = new TextField();
		t_width = new TextField();
		t_height = new TextField();

		t_x.setFont(b_font);
		t_y.setFont(b_font);
		t_width.setFont(b_font);
		t_height.setFont(b_font);
		// Enter in any field applies the edit just as the Apply button does, since all of them
		// share actionPerformed.
		t_x.addActionListener(this);
		t_width.addActionListener(this);
		t_y.addActionListener(this);
		t_height.addActionListener(this);

		l_x.setFont(b_font);
		l_y.setFont(b_font);
		l_width.setFont(b_font);
		l_height.setFont(b_font);

		topPanel.add(l_x);
		topPanel.add(t_x);

		topPanel.add(l_y);
		topPanel.add(t_y);

		topPanel.add(l_width);
		topPanel.add(t_width);

		topPanel.add(l_height);
		topPanel.add(t_height);

		bottomPanel.add(applyButton);
	}

	/**
	 * Reads all four fields and parses each one, clamping a negative value to 0 in both the field
	 * and the cached text, then builds the rectangle and fires a change. For example, fields 5,
	 * -3, 10, 20 give Rectangle(5, 0, 10, 20), and the Y field then shows 0. If a field is not an
	 * integer, parsing stops at that field: the rectangle is left as it was, no event fires, and
	 * the four texts are printed.
	 */
	public void actionPerformed(ActionEvent e)
	{
		s_x = t_x.getText();
		s_y = t_y.getText();
		s_width = t_width.getText();
		s_height = t_height.getText();

		try
		{
			// Negative values are clamped to 0
			i_x = Integer.parseInt(s_x);
			if (i_x < 0)
			{
				t_x.setText(String.valueOf(0));
				s_x = t_x.getText();
				i_x = 0;
			}
			i_y = Integer.parseInt(s_y);
			if (i_y < 0)
			{
				t_y.setText(String.valueOf(0));
				s_y = t_y.getText();
				i_y = 0;
			}
			i_width = Integer.parseInt(s_width);
			if (i_width < 0)
			{
				t_width.setText(String.valueOf(0));
				s_width = t_width.getText();
				i_width = 0;
			}
			i_height = Integer.parseInt(s_height);
			if (i_height < 0)
			{
				t_height.setText(String.valueOf(0));
				s_height = t_height.getText();
				i_height = 0;
			}
			rectangle = new Rectangle(i_x, i_y, i_width, i_height);

			// Old and new values are both null, so PropertyChangeSupport fires every time; it
			// would suppress an event whose old and new values are equal and non-null.
			support.firePropertyChange("", null, null);
		}
		catch(NumberFormatException nfe)
		{
			System.out.println("Number format error: X = " + s_x +
							", Y = " + s_y + ", Width = " + s_width +
							", Height = " + s_height);
		}

	}


	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		support.addPropertyChangeListener(listener);
	}

	public String getAsText()
	{
		return "[" + s_x + ", " + s_y + ", " + s_width + ", " + s_height + "]";
	}

	public Component getCustomEditor()
	{
		return this;
	}

	/**
	 * Builds source text from the cached strings; for example, fields 5, 0, 10, 20 give new
	 * java.awt.Rectangle(5,0,10,20).
	 */
	public String getJavaInitializationString()
	{
		return "new java.awt.Rectangle(" + s_x + "," + s_y + "," + s_width + "," + s_height + ")";
	}

	public String[] getTags()
	{
		return null;
	}

	public Object getValue()
	{
		return rectangle;
	}

	//--------------------------------------------------------------------------

	public boolean isPaintable()
	{
		return true;
	}

	public void paintValue(Graphics g, Rectangle r)
	{
		FontMetrics fm = g.getFontMetrics();
		// Offset that centres the font ascent in the cell; for r.height 20 and ascent 12, w is 4
		// and the baseline sits at y = 16.
		int w = (r.height - fm.getAscent())/2;
		g.drawString("[" + s_x + ", " + s_y + ", " + s_width + ", " + s_height + "]", 0, r.height - w);
	}

	//--------------------------------------------------------------------------

	public Dimension getPreferredSize()
	{
		return new Dimension(110, 150);
	}


	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		support.removePropertyChangeListener(listener);
	}

	/**
	 * Takes the first four integers, split on whitespace, , ; : and any brackets. For example,
	 * "[1, 2, 30, 40]" or "(1 2 30 40)". Extra tokens are ignored and negative values are kept.
	 * The text fields and cached strings are updated as by setValue.
	 */
	public void setAsText(String s) throws IllegalArgumentException
	{
		StringTokenizer st = new StringTokenizer(s, " \t\n\r,;:[]{}()");
	    // Input with fewer than four tokens is rejected before any parsing starts.
	    if (st.countTokens() < 4)
	        throw new IllegalArgumentException(s);

	    String field = st.nextToken();
		try
		{
			i_x = Integer.parseInt(field);
		}
		catch(NumberFormatException e)
		{
			throw new IllegalArgumentException(field);
		}

		field = st.nextToken();
		try
		{
			i_y = Integer.parseInt(field);
		}
		catch(NumberFormatException e)
		{
			throw new IllegalArgumentException(field);
		}

		field = st.nextToken();
		try
		{
			i_width = Integer.parseInt(field);
		}
		catch(NumberFormatException e)
		{
			throw new IllegalArgumentException(field);
		}

		field = st.nextToken();
		try
		{
			i_height = Integer.parseInt(field);
		}
		catch(NumberFormatException e)
		{
			throw new IllegalArgumentException(field);
		}

		// The value changes only after all four tokens parse. An earlier failure throws with the
		// bad token and leaves the rectangle as it was, though the scratch integers may already
		// hold earlier tokens.
		setValue(new Rectangle(i_x, i_y, i_width, i_height));

		support.firePropertyChange("", null, null);
	}

	//--------------------------------------------------------------------------

	public void setValue(Object o)
	{
		// Copies the given rectangle, so later changes to the caller's object do not reach this
		// editor; the argument must be a Rectangle or the cast throws ClassCastException, and no
		// change event is fired here.
		rectangle = new Rectangle((Rectangle) o);

		t_x.setText(String.valueOf(rectangle.x));
		t_y.setText(String.valueOf(rectangle.y));
		t_width.setText(String.valueOf(rectangle.width));
		t_height.setText(String.valueOf(rectangle.height));

		// The cached strings are read back from the fields, so the two match after setValue.
		s_x = t_x.getText();
		s_y = t_y.getText();
		s_width = t_width.getText();
		s_height = t_height.getText();
	}

	//--------------------------------------------------------------------------

	public boolean supportsCustomEditor()
	{
		return true;
	}

}
