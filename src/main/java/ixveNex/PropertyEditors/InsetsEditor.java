/*
 * Edits a java.awt.Insets property through an AWT panel that is its own PropertyEditor, with four
 * labelled text fields for top, left, bottom and right and an Apply button. setValue and setAsText
 * copy a value into the fields and cache their text in the s_ fields. Enter in any field or a
 * click on Apply runs actionPerformed, which parses all four into a new Insets and notifies
 * listeners. getAsText, paintValue and getJavaInitializationString rebuild their output from the
 * cached strings in the same top, left, bottom, right order the Insets constructor takes.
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
import java.awt.Insets;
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

public class InsetsEditor extends Panel implements PropertyEditor, ActionListener {
	
private static final long serialVersionUID = -4451035887539549391L;
/**
 * Null until setValue, setAsText or a successful actionPerformed, so getValue returns null before
 * any of them.
 */
private Insets insets;
	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	private TextField t_top, t_left, t_bottom, t_right;
	private Label l_top = new Label("Top:");
	private Label l_left = new Label("Left:");
	private Label l_bottom = new Label("Bottom:");
	private Label l_right = new Label("Right:");
	/**
	 * Cached field text in top, left, bottom, right order; while unset, the text and paint methods
	 * show each one as "null".
	 */
	private String s_top, s_left, s_bottom, s_right;
	private int i_top, i_left, i_bottom, i_right;

	private BorderLayout bl = new BorderLayout();
	/**
	 * Four rows of label and field pairs, matching the eight components added below in that order.
	 */
	private GridLayout gl = new GridLayout(4, 2, 5, 10);
	private FlowLayout fl = new FlowLayout();
	private Panel topPanel = new Panel();
	private Panel bottomPanel = new Panel();

	private Button applyButton = new Button("Apply");

	public InsetsEditor() {
		super();

		topPanel.setLayout(gl);
		bottomPanel.setLayout(fl);

		this.setLayout(bl);
		this.add("Center", topPanel);
		this.add("South", bottomPanel);

		Font bfont = new Font("Dialog", Font.BOLD, 12);

		applyButton.setFont(bfont);
		applyButton.addActionListener(this);

		l_top.setAlignment(Label.RIGHT);
		l_bottom.setAlignment(Label.RIGHT);
		l_left.setAlignment(Label.RIGHT);
		l_right.setAlignment(Label.RIGHT);

		t_top = new TextField();
		t_left = new TextField();
		t_bottom = new TextField();
		t_right = new TextField();

		t_top.setFont(bfont);
		t_left.setFont(bfont);
		t_bottom.setFont(bfont);
		t_right.setFont(bfont);
		t_top.addActionListener(this);
		t_bottom.addActionListener(this);
		t_left.addActionListener(this);
		t_right.addActionListener(this);

		l_top.setFont(bfont);
		l_left.setFont(bfont);
		l_bottom.setFont(bfont);
		l_right.setFont(bfont);

		topPanel.add(l_top);
		topPanel.add(t_top);
		topPanel.add(l_left);
		topPanel.add(t_left);
		topPanel.add(l_bottom);
		topPanel.add(t_bottom);
		topPanel.add(l_right);
		topPanel.add(t_right);

		bottomPanel.add(applyButton);

	}

	public void actionPerformed(ActionEvent a_event) {

		s_top = t_top.getText();
		s_left = t_left.getText();
		s_bottom = t_bottom.getText();
		s_right = t_right.getText();

		// The fields are parsed in sequence, so a failure on a later field leaves the earlier i_
		// values, and any field already clamped, updated, while insets stays unchanged.
		try {
			i_top = Integer.parseInt(s_top);

			// Each negative side is reset to 0 in its field, its cached text and its int, so a top
			// of "-3" becomes "0".
			if (i_top < 0) {
				t_top.setText(String.valueOf(0));
				s_top = t_top.getText();
				i_top = 0;
			}

			i_left = Integer.parseInt(s_left);

			if (i_left < 0) {
				t_left.setText(String.valueOf(0));
				s_left = t_left.getText();
				i_left = 0;
			}

			i_bottom = Integer.parseInt(s_bottom);

			if (i_bottom < 0) {
				t_bottom.setText(String.valueOf(0));
				s_bottom = t_bottom.getText();
				i_bottom = 0;
			}

			i_right = Integer.parseInt(s_right);

			if (i_right < 0) {
				t_right.setText(String.valueOf(0));
				s_right = t_right.getText();
				i_right = 0;
			}

			insets = new Insets(i_top, i_left, i_bottom, i_right);
			// Firing with null old and new values always delivers the event, since
			// PropertyChangeSupport skips only equal non-null pairs; listeners then read getValue.
			support.firePropertyChange("", null, null);

		} catch (NumberFormatException e) {
			// Parse errors are only printed: the typed text stays in the fields and listeners hear
			// nothing.
			System.out.println("Number format error: Top = " + s_top + ", Left = " + s_left + ", Bottom = " + s_bottom + ", Right = " + s_right);
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener pl) {
		support.addPropertyChangeListener(pl);
	}

	public String getAsText() {
		return "[" + s_top + ", " + s_left + ", " + s_bottom + ", " + s_right + "]";
	}

	public Component getCustomEditor() {
		return this;
	}

	public String getJavaInitializationString() {
		// Produces constructor source from the cached text, for example "new
		// java.awt.Insets(1,2,3,4)" after setValue of those sides.
		return "new java.awt.Insets(" + s_top + "," + s_left + "," + s_bottom + "," + s_right + ")";
	}

	public String[] getTags() {
		return null;
	}

	public Object getValue() {
		return insets;
	}

	public boolean isPaintable() {
		return true;
	}

	public void paintValue(Graphics g, Rectangle r) {
		FontMetrics fm = g.getFontMetrics();
		// Centres the text vertically: with r.height 20 and ascent 12, h is 4 and the baseline
		// lands at 16, drawn from x 0.
		int h = (r.height - fm.getAscent()) / 2;

		g.drawString("[" + s_top + ", " + s_left + ", " + s_bottom + ", " + s_right + "]", 0, r.height - h);
	}

	public Dimension getPreferredSize() {
		// Taller than the two-field editors to fit four rows.
		return new Dimension(110, 150);
	}

	public void removePropertyChangeListener(PropertyChangeListener pl) {
		support.removePropertyChangeListener(pl);
	}

	public void setAsText(String str) throws IllegalArgumentException {

		// Whitespace, commas, semicolons, colons and brackets all split tokens, so "[1, 2, 3, 4]"
		// gives top 1, left 2, bottom 3, right 4, and any further tokens are ignored.
		StringTokenizer tokenizer = new StringTokenizer(str, " \t\n\r,;:[]{}()");

		if (tokenizer.countTokens() < 4) {
			throw new IllegalArgumentException(str);
		}

		String top = tokenizer.nextToken();

		try {
			// A parse failure throws with just the offending token as the message, after any
			// earlier sides have already been written to the i_ fields.
			i_top = Integer.parseInt(top);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(top);
		}

		String left = tokenizer.nextToken();

		try {
			i_left = Integer.parseInt(left);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(left);
		}

		String bottom = tokenizer.nextToken();

		try {
			i_bottom = Integer.parseInt(bottom);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(bottom);
		}

		String right = tokenizer.nextToken();

		try {
			i_right = Integer.parseInt(right);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(right);
		}

		// Negative sides pass through here unchanged, unlike actionPerformed.
		setValue(new Insets(i_top, i_left, i_bottom, i_right));
		support.firePropertyChange("", null, null);
	}

	public void setValue(Object obj) {

		// Copies the four sides into a new Insets, so the caller's object is not shared; an
		// argument of another type throws ClassCastException.
		insets = new Insets(((Insets) obj).top, ((Insets) obj).left, ((Insets) obj).bottom, ((Insets) obj).right);

		t_top.setText(String.valueOf(insets.top));
		t_left.setText(String.valueOf(insets.left));
		t_bottom.setText(String.valueOf(insets.bottom));
		t_right.setText(String.valueOf(insets.right));

		// Caches the text exactly as placed in the fields, keeping it in step for the text and
		// paint methods.
		s_top = t_top.getText();
		s_left = t_left.getText();
		s_bottom = t_bottom.getText();
		s_right = t_right.getText();
	}

	public boolean supportsCustomEditor() {
		return true;
	}
}
