/*
 * Holds a small settings window for an emGraph: ten labelled text fields for the X and Y display
 * limits and the grid, scale and tick frequencies, plus a Close button. Pressing Enter in a field
 * parses its text as a float and passes it to the matching graph setter, then rewrites the field.
 * Unparsable text is replaced by the graph's current value. The public set* methods only fill the
 * fields for display. Closing by button, Enter on the button or the window's close box hides the
 * frame rather than disposing it, so the same instance can be shown again.
 */
package ixveNex.emDisplays;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

class emGraphMinMaxFrame extends JFrame implements ActionListener, KeyListener,
		WindowListener {

	private static final long serialVersionUID = -553338727510598700L;
	/**
	 * Graph that edits are written to and read back from; set once by the constructor and used by
	 * every field branch of actionPerformed.
	 */
	emGraph graph;
	JButton close_button = new JButton("Close");
	/**
	 * Fields start empty and are four columns wide; they stay empty until the owner fills them
	 * through the set* methods below.
	 */
	JTextField y_max = new JTextField("", 4);
	JTextField y_min = new JTextField("", 4);
	JTextField x_max = new JTextField("", 4);
	JTextField x_min = new JTextField("", 4);
	JTextField x_grid_freq = new JTextField("", 4);
	JTextField y_grid_freq = new JTextField("", 4);
	JTextField x_scale_freq = new JTextField("", 4);
	JTextField y_scale_freq = new JTextField("", 4);
	JTextField x_tick_freq = new JTextField("", 4);
	JTextField y_tick_freq = new JTextField("", 4);
	JPanel text_panel = new JPanel();
	JPanel button_panel = new JPanel();
	JLabel y_min_label = new JLabel("Y Min:");
	JLabel y_max_label = new JLabel("Y Max:");
	JLabel x_min_label = new JLabel("X Min:");
	JLabel x_max_label = new JLabel("X Max:");
	JLabel x_grid_freq_label = new JLabel("X Grid Freq:");
	JLabel y_grid_freq_label = new JLabel("Y Grid Freq:");
	JLabel x_scale_freq_label = new JLabel("X Scale Freq:");
	JLabel y_scale_freq_label = new JLabel("Y Scale Freq:");
	JLabel x_tick_freq_label = new JLabel("X Tick Freq:");
	JLabel y_tick_freq_label = new JLabel("Y Tick Freq:");

	emGraphMinMaxFrame(emGraph g, String title) {
		graph = g;

		this.setSize(230, 390);
		setTitle(title);
		this.setBackground(Color.lightGray);
		this.setForeground(Color.black);
		this.setFont(new Font("Dialog", Font.PLAIN, 12));

		y_min_label.setHorizontalAlignment(SwingConstants.RIGHT);
		y_max_label.setHorizontalAlignment(SwingConstants.RIGHT);
		x_min_label.setHorizontalAlignment(SwingConstants.RIGHT);
		x_max_label.setHorizontalAlignment(SwingConstants.RIGHT);
		x_grid_freq_label.setHorizontalAlignment(SwingConstants.RIGHT);
		y_grid_freq_label.setHorizontalAlignment(SwingConstants.RIGHT);
		x_scale_freq_label.setHorizontalAlignment(SwingConstants.RIGHT);
		y_scale_freq_label.setHorizontalAlignment(SwingConstants.RIGHT);
		x_tick_freq_label.setHorizontalAlignment(SwingConstants.RIGHT);
		y_tick_freq_label.setHorizontalAlignment(SwingConstants.RIGHT);

		// Ten rows of two columns match the ten label/field pairs added below, in that order, so
		// each label sits left of its field.
		text_panel.setLayout(new GridLayout(10, 2, 3, 5));
		button_panel.setLayout(new FlowLayout());

		text_panel.add(x_min_label);
		text_panel.add(x_min);
		text_panel.add(x_max_label);
		text_panel.add(x_max);
		text_panel.add(y_min_label);
		text_panel.add(y_min);
		text_panel.add(y_max_label);
		text_panel.add(y_max);
		text_panel.add(x_grid_freq_label);
		text_panel.add(x_grid_freq);
		text_panel.add(y_grid_freq_label);
		text_panel.add(y_grid_freq);
		text_panel.add(x_scale_freq_label);
		text_panel.add(x_scale_freq);
		text_panel.add(y_scale_freq_label);
		text_panel.add(y_scale_freq);
		text_panel.add(x_tick_freq_label);
		text_panel.add(x_tick_freq);
		text_panel.add(y_tick_freq_label);
		text_panel.add(y_tick_freq);

		button_panel.add(close_button);

		// Uses the add(String, Component) form, which places the panels by the region names of the
		// content pane's BorderLayout.
		getContentPane().add("South", button_panel);
		getContentPane().add("North", text_panel);

		// A JTextField fires an action event when Enter is pressed in it, so each edit takes
		// effect only on Enter, not on every keystroke.
		close_button.addActionListener(this);
		// Lets Enter close the window while the button has focus, handled in keyPressed.
		close_button.addKeyListener(this);
		y_min.addActionListener(this);
		y_max.addActionListener(this);
		x_min.addActionListener(this);
		x_max.addActionListener(this);
		x_grid_freq.addActionListener(this);
		y_grid_freq.addActionListener(this);
		x_scale_freq.addActionListener(this);
		y_scale_freq.addActionListener(this);
		x_tick_freq.addActionListener(this);
		y_tick_freq.addActionListener(this);
		this.addWindowListener(this);
	}

	/**
	 * Finds the changed control by comparing the event source by identity, so a control added
	 * later needs its own branch here.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == close_button)
			this.setVisible(false);
		else if (e.getSource() == x_max) {
			Float t;
			try {
				// new Float throws NumberFormatException for text that is not a number, including
				// an empty field, which sends control to the catch branch.
				t = new Float(x_max.getText());
				graph.setXDisplayMax(t);
				// Both limits are read back after the set, so the fields show whatever minimum and
				// maximum the graph reports after the change.
				x_max.setText(String.valueOf(graph.getXDisplayMax()));
				x_min.setText(String.valueOf(graph.getXDisplayMin()));
			} catch (NumberFormatException nfe) {
				// Bad input is discarded and the field shows the graph's current maximum again.
				x_max.setText(String.valueOf(graph.getXDisplayMax()));
			}
		} else if (e.getSource() == x_min) {
			Float t;
			try {
				t = new Float(x_min.getText());
				graph.setXDisplayMin(t);
				x_min.setText(String.valueOf(graph.getXDisplayMin()));
				x_max.setText(String.valueOf(graph.getXDisplayMax()));
			} catch (NumberFormatException nfe) {
				x_min.setText(String.valueOf(graph.getXDisplayMin()));
			}
		} else if (e.getSource() == y_max) {
			Float t;
			try {
				t = new Float(y_max.getText());
				// The Y branches use setYMax and setYMin, not the display-limit setters used by
				// the X branches.
				graph.setYMax(t);
				y_max.setText(String.valueOf(graph.getYMax()));
				y_min.setText(String.valueOf(graph.getYMin()));
			} catch (NumberFormatException nfe) {
				y_max.setText(String.valueOf(graph.getYMax()));
			}
		} else if (e.getSource() == y_min) {
			Float t;
			try {
				t = new Float(y_min.getText());
				graph.setYMin(t);
				y_min.setText(String.valueOf(graph.getYMin()));
				y_max.setText(String.valueOf(graph.getYMax()));
			} catch (NumberFormatException nfe) {
				y_min.setText(String.valueOf(graph.getYMin()));
			}
		} else if (e.getSource() == x_grid_freq) {
			Float t;
			try {
				t = new Float(x_grid_freq.getText());
				graph.setXGridFrequency(t);
				// Unlike the limit branches, the frequency branches echo the parsed value rather
				// than reading it back from the graph; typing "5" shows "5.0".
				x_grid_freq.setText(String.valueOf(t));
			} catch (NumberFormatException nfe) {
				x_grid_freq.setText(String.valueOf(graph.getXGridFrequency()));
			}
		} else if (e.getSource() == y_grid_freq) {
			Float t;
			try {
				t = new Float(y_grid_freq.getText());
				graph.setYGridFrequency(t);
				y_grid_freq.setText(String.valueOf(t));
			} catch (NumberFormatException nfe) {
				y_grid_freq.setText(String.valueOf(graph.getYGridFrequency()));
			}
		} else if (e.getSource() == x_scale_freq) {
			Float t;
			try {
				t = new Float(x_scale_freq.getText());
				graph.setXScaleFrequency(t);
				x_scale_freq.setText(String.valueOf(t));
			} catch (NumberFormatException nfe) {
				x_scale_freq
						.setText(String.valueOf(graph.getXScaleFrequency()));
			}
		} else if (e.getSource() == y_scale_freq) {
			Float t;
			try {
				t = new Float(y_scale_freq.getText());
				graph.setYScaleFrequency(t);
				y_scale_freq.setText(String.valueOf(t));
			} catch (NumberFormatException nfe) {
				y_scale_freq
						.setText(String.valueOf(graph.getYScaleFrequency()));
			}
		} else if (e.getSource() == x_tick_freq) {
			Float t;
			try {
				t = new Float(x_tick_freq.getText());
				graph.setXTickFrequency(t);
				x_tick_freq.setText(String.valueOf(t));
			} catch (NumberFormatException nfe) {
				x_tick_freq.setText(String.valueOf(graph.getXTickFrequency()));
			}
		} else if (e.getSource() == y_tick_freq) {
			Float t;
			try {
				t = new Float(y_tick_freq.getText());
				graph.setYTickFrequency(t);
				y_tick_freq.setText(String.valueOf(t));
			} catch (NumberFormatException nfe) {
				y_tick_freq.setText(String.valueOf(graph.getYTickFrequency()));
			}
		}
	}

	public void keyPressed(KeyEvent e) {
		// Enter on a focused button already fires an action in some look-and-feels; either path
		// only hides the window, so handling it twice is harmless.
		if ((e.getSource() == close_button)
				&& (e.getKeyCode() == KeyEvent.VK_ENTER))
			this.setVisible(false);
	}

	public void keyReleased(KeyEvent ev_param) {
	}

	public void keyTyped(KeyEvent ke) {
	}

	/**
	 * This and the following set* methods change only the displayed text and never call the graph;
	 * the graph is updated only when the user presses Enter in a field.
	 */
	public void setTitleLabel(String s) {
		setTitle(s);
	}

	public void setXGridFrequency(String s) {
		x_grid_freq.setText(s);
	}

	public void setXMax(String s) {
		x_max.setText(s);
	}

	public void setXMin(String s) {
		x_min.setText(s);
	}

	public void setXScaleFrequency(String s) {
		x_scale_freq.setText(s);
	}

	public void setXTickFrequency(String s) {
		x_tick_freq.setText(s);
	}

	public void setYGridFrequency(String s) {
		y_grid_freq.setText(s);
	}

	public void setYMax(String s) {
		y_max.setText(s);
	}

	public void setYMin(String s) {
		y_min.setText(s);
	}

	public void setYScaleFrequency(String s) {
		y_scale_freq.setText(s);
	}

	public void setYTickFrequency(String s) {
		y_tick_freq.setText(s);
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	/**
	 * Hides instead of disposing, so the fields and listeners stay in place for the next time the
	 * frame is shown.
	 */
	public void windowClosing(WindowEvent e) {
		this.setVisible(false);
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
		// Focusing the Close button when the window opens lets a single Enter dismiss it through
		// keyPressed.
		close_button.requestFocus();
	}
}
