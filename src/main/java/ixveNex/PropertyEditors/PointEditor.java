/*
 * Edits a java.awt.Point property with an AWT panel that is its own PropertyEditor, offering X and
 * Y text fields and an Apply button. setValue or setAsText places a value in the fields and caches
 * their text in s_x and s_y. Enter in a field or a click on Apply runs actionPerformed, which
 * parses both into a new Point and notifies listeners. The text, initialisation string and painted
 * value are all built from the cached strings.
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
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.util.StringTokenizer;

public class PointEditor extends Panel implements PropertyEditor, ActionListener {

	private static final long serialVersionUID = -2470624286943044528L;
	/**
	 * Null until a value is set or applied, so getValue returns null before that.
	 */
	private Point point;   
	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	private TextField t_x, t_y;
	private Label l_x = new Label("X:");
	private Label l_y = new Label("Y:");
	/**
	 * Field text cached for getAsText, paintValue and getJavaInitializationString; while unset,
	 * each appears as "null".
	 */
	private String s_x, s_y;
	private int i_x, i_y;

	private BorderLayout bl = new BorderLayout();
	private GridLayout gl = new GridLayout(2, 2, 5, 10);
	private FlowLayout fl = new FlowLayout();
	private Panel topPanel = new Panel();
	private Panel bottomPanel = new Panel();

	private Button applyButton = new Button("Apply");

	public PointEditor() {
		super();

		topPanel.setLayout(gl);
		bottomPanel.setLayout(fl);

		this.setLayout(bl);
		this.add("Center", topPanel);
		this.add("South", bottomPanel);

		Font bfont = new Font("Dialog", Font.BOLD, 12);

		applyButton.setFont(bfont);
		applyButton.addActionListener(this);

		l_x.setAlignment(Label.RIGHT);
		l_y.setAlignment(Label.RIGHT);

		t_x = new TextField();
		t_y = new TextField();

		t_x.setFont(bfont);
		t_y.setFont(bfont);
		t_x.addActionListener(this);
		t_y.addActionListener(this);

		l_x.setFont(bfont);
		l_y.setFont(bfont);

		topPanel.add(l_x);
		topPanel.add(t_x);
		topPanel.add(l_y);
		topPanel.add(t_y);

		bottomPanel.add(applyButton);
	}

	public void actionPerformed(ActionEvent a_event) {

		s_x = t_x.getText();
		s_y = t_y.getText();

		try {
			// Negative coordinates are kept as typed, unlike the size editors, which clamp them to
			// 0.
			i_x = Integer.parseInt(s_x);
			i_y = Integer.parseInt(s_y);
			// Reached only when both parses succeed; if Y fails, i_x is already updated but point
			// keeps its old value.
			point = new Point(i_x, i_y);
			// Null old and new values always fire, since PropertyChangeSupport skips only equal
			// non-null pairs, so listeners must read getValue.
			support.firePropertyChange("", null, null);
		} catch (NumberFormatException e) {
			// Invalid text is only printed, and listeners get no event.
			System.out.println("Number format error: X = " + s_x + ", Y = " + s_y);
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener pl) {
		support.addPropertyChangeListener(pl);
	}

	public String getAsText() {
		return "[" + s_x + ", " + s_y + "]";
	}

	public Component getCustomEditor() {
		return this;
	}

	public String getJavaInitializationString() {
		return "new java.awt.Point(" + s_x + "," + s_y + ")";
	}

	public String[] getTags() {
		return null;
	}

	public Object getValue() {
		return point;
	}

	public boolean isPaintable() {
		return true;
	}

	public void paintValue(Graphics g, Rectangle r) {
		FontMetrics fm = g.getFontMetrics();
		// Vertical centring offset: r.height 20 with ascent 12 gives h 4 and a baseline at 16,
		// with the text starting at x 0.
		int h = (r.height - fm.getAscent()) / 2;

		g.drawString("[" + s_x + ", " + s_y + "]", 0, r.height - h);
	}

	public Dimension getPreferredSize() {
		return new Dimension(110, 100);
	}

	public void removePropertyChangeListener(PropertyChangeListener pl) {
		support.removePropertyChangeListener(pl);
	}

	public void setAsText(String str) throws IllegalArgumentException {

		// Whitespace, commas, semicolons, colons and brackets separate tokens, so "(10, -2)"
		// yields x 10 and y -2; anything past the second token is ignored.
		StringTokenizer tokenizer = new StringTokenizer(str, " \t\n\r,;:[]{}()");

		if (tokenizer.countTokens() < 2) {
			throw new IllegalArgumentException(str);
		}

		String s_x = tokenizer.nextToken();

		try {
			i_x = Integer.parseInt(s_x);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(s_x);
		}

		String s_y = tokenizer.nextToken();

		try {
			i_y = Integer.parseInt(s_y);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(s_y);
		}

		setValue(new Point(i_x, i_y));
		support.firePropertyChange("", null, null);
	}

	public void setValue(Object obj) {

		// Copies the given Point so later edits by the caller do not change this editor; an
		// argument of another type throws ClassCastException.
		point = new Point(((Point) obj));

		t_x.setText(String.valueOf(point.x));
		t_y.setText(String.valueOf(point.y));

		// Keeps the cached text in step with the fields for the text and paint methods.
		s_x = t_x.getText();
		s_y = t_y.getText();
	}

	public boolean supportsCustomEditor() {
		return true;
	}
}
