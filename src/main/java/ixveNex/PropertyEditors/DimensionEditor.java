/*
 * Edits a java.awt.Dimension property through an AWT panel that serves as its own PropertyEditor,
 * with width and height text fields and an Apply button. A value arrives through setValue or
 * setAsText, which copies it into the fields and caches the field text in s_width and s_height.
 * Pressing Enter in a field or clicking Apply runs actionPerformed, which parses both fields into
 * a new Dimension and notifies listeners. getAsText, getJavaInitializationString and paintValue
 * build their output from the cached strings, not from the Dimension itself.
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

public class DimensionEditor extends Panel implements PropertyEditor, ActionListener {

   private static final long serialVersionUID = 6588646203391951642L;
   /**
    * Stays null until setValue, setAsText or a successful actionPerformed assigns it, so getValue
    * returns null before that.
    */
   private Dimension dimension;
	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	private TextField t_width, t_height;
	private Label l_width = new Label("Width:");
	private Label l_height = new Label("Height:");
	/**
	 * Text last taken from the fields and read by the text and paint methods; while unset, string
	 * concatenation shows each one as "null".
	 */
	private String s_width, s_height;
	private int i_width, i_height;

	private BorderLayout bl = new BorderLayout();
	/**
	 * Two rows by two columns with gaps of 5 pixels across and 10 down, giving one label and field
	 * pair per row, filled in add order.
	 */
	private GridLayout gl = new GridLayout(2, 2, 5, 10);
	private FlowLayout fl = new FlowLayout();
	private Panel topPanel = new Panel();
	private Panel bottomPanel = new Panel();

	private Button applyButton = new Button("Apply");

	public DimensionEditor() {
		super();

		topPanel.setLayout(gl);
		bottomPanel.setLayout(fl);

		this.setLayout(bl);
		this.add("Center", topPanel);
		this.add("South", bottomPanel);

		Font bfont = new Font("Dialog", Font.BOLD, 12);

		applyButton.setFont(bfont);
		applyButton.addActionListener(this);

		l_width.setAlignment(Label.RIGHT);
		l_height.setAlignment(Label.RIGHT);

		t_width = new TextField();
		t_height = new TextField();

		t_width.setFont(bfont);
		t_height.setFont(bfont);
		t_width.addActionListener(this);
		t_height.addActionListener(this);

		l_width.setFont(bfont);
		l_height.setFont(bfont);

		topPanel.add(l_width);
		topPanel.add(t_width);
		topPanel.add(l_height);
		topPanel.add(t_height);

		bottomPanel.add(applyButton);
	}

	public void actionPerformed(ActionEvent a_event) {

		s_width = t_width.getText();
		s_height = t_height.getText();

		try {
			i_width = Integer.parseInt(s_width);

			// A negative width is clamped to 0 in the field, the cached text and the int, so "-5"
			// becomes "0".
			if (i_width < 0) {
				t_width.setText(String.valueOf(0));
				s_width = t_width.getText();
				i_width = 0;
			}

			// If the height fails to parse, i_width and possibly the width field are already
			// updated, but dimension keeps its previous value.
			i_height = Integer.parseInt(s_height);

			if (i_height < 0) {
				t_height.setText(String.valueOf(0));
				s_height = t_height.getText();
				i_height = 0;
			}

			dimension = new Dimension(i_width, i_height);
			// PropertyChangeSupport drops an event only when old and new values are both non-null
			// and equal, so null/null always fires; listeners must call getValue to read the new
			// size.
			support.firePropertyChange("", null, null);
		} catch (NumberFormatException e) {
			// Bad input is only printed: the fields keep the typed text and no event fires.
			System.out.println("Number format error: X = " + s_width + ", Y = " + s_height);
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener pl) {
		support.addPropertyChangeListener(pl);
	}

	public String getAsText() {
		return "[" + s_width + ", " + s_height + "]";
	}

	public Component getCustomEditor() {
		return this;
	}

	public String getJavaInitializationString() {
		return "new java.awt.Dimension(" + s_width + "," + s_height + ")";
	}

	public String[] getTags() {
		return null;
	}

	public Object getValue() {
		return dimension;
	}

	public boolean isPaintable() {
		return true;
	}

	public void paintValue(Graphics g, Rectangle r) {
		FontMetrics fm = g.getFontMetrics();
		// Half the space left over after the ascent, used to centre the text vertically; for
		// example r.height 20 and ascent 12 give h 4 and a baseline at 16.
		int h = (r.height - fm.getAscent()) / 2;

		g.drawString("[" + s_width + ", " + s_height + "]", 0, r.height - h);
	}

	public Dimension getPreferredSize() {
		return new Dimension(110, 100);
	}

	public void removePropertyChangeListener(PropertyChangeListener pl) {
		support.removePropertyChangeListener(pl);
	}

	public void setAsText(String str) throws IllegalArgumentException {

		// Whitespace, commas, semicolons, colons and all bracket kinds separate tokens, so "[3,
		// 4]" and "3 4" both yield 3 and 4; any tokens after the second are ignored.
		StringTokenizer tokenizer = new StringTokenizer(str, " \t\n\r,;:[]{}()");

		if (tokenizer.countTokens() < 2) {
			throw new IllegalArgumentException(str);
		}

		String s_width = tokenizer.nextToken();

		try {
			i_width = Integer.parseInt(s_width);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(s_width);
		}

		String s_height = tokenizer.nextToken();

		try {
			i_height = Integer.parseInt(s_height);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(s_height);
		}

		// Unlike actionPerformed, this path accepts negative numbers unchanged.
		setValue(new Dimension(i_width, i_height));
		support.firePropertyChange("", null, null);
	}

	public void setValue(Object obj) {

		// Copies the argument, so later changes to the caller's Dimension do not reach this
		// editor; an argument of another type throws ClassCastException.
		dimension = new Dimension(((Dimension) obj));

		t_width.setText(String.valueOf(dimension.width));
		t_height.setText(String.valueOf(dimension.height));

		// Keeps the cached text in step with the fields for getAsText, paintValue and
		// getJavaInitializationString.
		s_width = t_width.getText();
		s_height = t_height.getText();
	}

	public boolean supportsCustomEditor() {
		return true;
	}
}
