/*
 * A dialog window that edits the visible range and the grid, tick and scale spacing of an
 * emTimeGraph. Callers fill the seven text fields through the string setters and show the frame,
 * and the user then presses Close, Adjust or Ok. actionPerformed parses every field through its
 * VarCheck wrapper and touches the graph only if all of them parse. Adjust works out every spacing
 * from the Y span and X range and writes the results back into the fields, while Ok applies the
 * spacings as typed. Closing only hides the frame, so one instance and its field text can be
 * reused.
 */
package ixveNex.emDisplays;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

class emTimeGraphMinMaxFrame extends JFrame implements ActionListener {

	private static final long serialVersionUID = -1090046536127101400L;
	private emTimeGraph graph;

	private JButton close_button = new JButton("Close");
	private JButton ok_button = new JButton("Ok");
	private JButton adjust_button = new JButton("Adjust");

	private JTextField y_max = new JTextField("", 4);
	private JTextField y_min = new JTextField("", 4);
	private JTextField x_range = new JTextField("", 4);
	private JTextField y_scale = new JTextField("", 4);
	private JTextField y_tick = new JTextField("", 4);
	private JTextField x_grid = new JTextField("", 4);
	private JTextField y_grid = new JTextField("", 4);

	private JPanel text_panel = new JPanel();
	private JPanel button_panel = new JPanel();

	private JLabel y_min_label = new JLabel("Y Min:");
	private JLabel y_max_label = new JLabel("Y Max:");
	private JLabel x_range_label = new JLabel("X Range (Secs):");
	private JLabel y_scale_label = new JLabel("Y Scale Freq:");
	private JLabel y_tick_label = new JLabel("Y Tick Freq:");
	private JLabel x_grid_label = new JLabel("X Grid Freq:");
	private JLabel y_grid_label = new JLabel("Y Grid Freq:");

	//definition of lists & widgets to implement array of fields checked when 
	//either adjust or ok button pressed
	private List fieldCheckList;
    /**
     * Each VarCheck pairs a text field with the type it must parse as and keeps the last parsed
     * value, which actionPerformed reads once validation succeeds.
     */
    private VarCheck yMinCheck;
    private VarCheck yMaxCheck;
    private VarCheck xRangeCheck;
    private VarCheck xGridCheck;
    private VarCheck yGridCheck;
    private VarCheck yTickCheck;
    private VarCheck yScaleCheck;

    emTimeGraphMinMaxFrame(emTimeGraph graph, String frameTitle) {

		// These commands must match the strings compared in actionPerformed; Close needs none
		// because it is recognised by its source.
		ok_button.setActionCommand("Ok");
		adjust_button.setActionCommand("Adjust");
		// Pressing Enter in any text field fires Adjust rather than Ok.
		getRootPane().setDefaultButton(adjust_button);
		

		this.graph = graph;
		setSize(230, 320);
		setTitle(frameTitle);

		setBackground(Color.lightGray);
		setForeground(Color.black);
		setFont(new Font("Dialog", Font.PLAIN, 12));

		y_min_label.setHorizontalAlignment(SwingConstants.RIGHT);
		y_max_label.setHorizontalAlignment(SwingConstants.RIGHT);
		x_range_label.setHorizontalAlignment(SwingConstants.RIGHT);
		y_scale_label.setHorizontalAlignment(SwingConstants.RIGHT);
		y_tick_label.setHorizontalAlignment(SwingConstants.RIGHT);
		x_grid_label.setHorizontalAlignment(SwingConstants.RIGHT);
		y_grid_label.setHorizontalAlignment(SwingConstants.RIGHT);

		// Seven rows, each a right-aligned label followed by its field.
		text_panel.setLayout(new GridLayout(7, 2, 3, 5));
		button_panel.setLayout(new FlowLayout());

		text_panel.add(x_range_label);
		text_panel.add(x_range);
		text_panel.add(y_min_label);
		text_panel.add(y_min);
		text_panel.add(y_max_label);
		text_panel.add(y_max);
		text_panel.add(y_scale_label);
		text_panel.add(y_scale);
		text_panel.add(y_tick_label);
		text_panel.add(y_tick);
		text_panel.add(x_grid_label);
		text_panel.add(x_grid);
		text_panel.add(y_grid_label);
		text_panel.add(y_grid);

		button_panel.add(close_button);
		button_panel.add(adjust_button);
		button_panel.add(ok_button);

		getContentPane().add("South", button_panel);
		getContentPane().add("North", text_panel);

		close_button.addActionListener(this);
		ok_button.addActionListener(this);
		adjust_button.addActionListener(this);

		// The window close box hides the frame instead of disposing it, so it can be shown again.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		
		//instantiate fieldCheckList
		fieldCheckList = new ArrayList();

		//instantiate VarCheck widgets - types are abstractions of primitive types
		yMinCheck = new VarCheck(y_min, VarCheckType.FLOAT);
		yMaxCheck = new VarCheck(y_max, VarCheckType.FLOAT);
		// X range is parsed as whole seconds; every other field accepts decimals.
		xRangeCheck = new VarCheck(x_range, VarCheckType.INTEGER);
		xGridCheck = new VarCheck(x_grid, VarCheckType.FLOAT);
		yGridCheck = new VarCheck(y_grid, VarCheckType.FLOAT);
		yTickCheck = new VarCheck(y_tick, VarCheckType.FLOAT);
		yScaleCheck = new VarCheck(y_scale, VarCheckType.FLOAT);
		
		//add widgets to list
		fieldCheckList.add(yMinCheck);
		// List order is validation order, so when several fields are bad the first one in this
		// order gets the focus.
		fieldCheckList.add(yMaxCheck);
		fieldCheckList.add(xRangeCheck);
		fieldCheckList.add(xGridCheck);
		fieldCheckList.add(yGridCheck);
		fieldCheckList.add(yTickCheck);
		fieldCheckList.add(yScaleCheck);
		
	}

	public void actionPerformed(ActionEvent ev) {
		
		//local vars
		boolean apply, ok;
	
		//==== Special case - Close button - aborts without reading fields
		if (ev.getSource() == close_button) {
			// Close discards nothing and applies nothing; the typed text stays in the fields.
			setVisible(false);
			return;
		}
		
		//==== Check for either adjust or Ok button pressed
		apply = "Adjust".equals(ev.getActionCommand()); //set a flag
		ok = "Ok".equals(ev.getActionCommand());
		// Adjust also requires all seven fields to parse, even though four of them are then
		// overwritten.
		if (apply || ok) {

			//loop thru each VarCheck widget and test the contained field for valid value
			//only adjust or Ok if all fields contain valid vals
			for (Iterator iter = fieldCheckList.iterator(); iter.hasNext();) {
					
				VarCheck fCheck = (VarCheck) iter.next();
				try {
					if (fCheck.type == VarCheckType.FLOAT) {
						// An empty or non-numeric field throws NumberFormatException here.
						fCheck.floatValue = Float.parseFloat(fCheck.field.getText());
					} else {
						fCheck.intValue = Integer.parseInt(fCheck.field.getText());
					};
					
				//==== Catch error and alert user & bail out before applying or accepting
				} catch (NumberFormatException ex) {
					// Fields checked before the failure have already stored their parsed values,
					// but the graph has not been changed yet.
					JOptionPane.showMessageDialog(
			                this,
			                "Input error",
			                "Invalid value entered",
			                JOptionPane.ERROR_MESSAGE);
					fCheck.field.selectAll();
					fCheck.field.grabFocus();
					// Returning here leaves the graph exactly as it was.
					return;
				};
			};

			//====if we get to this point, apply the field values to the graph
			graph.setXRange( ((xRangeCheck.intValue * 1000 /
						graph.getSampleInterval())) );
			// Reaching this point means every field parsed. The X range above was passed as
			// seconds times 1000 divided by the sample interval: 10 s with an interval of 100
			// gives 100.
			graph.setYMax( yMaxCheck.floatValue );
			graph.setYMin( yMinCheck.floatValue );


			//==== Special case - Adjust button pressed
			if (apply) {
				float y_span;
				float x_span;

				// With Y min 0 and Y max 80 the span is 80, giving scale and grid spacing 10 and
				// tick spacing 5.
				y_span = (yMaxCheck.floatValue - yMinCheck.floatValue);
				x_span = xRangeCheck.intValue;
				graph.setYScaleFrequency(y_span / 8.0F);
				graph.setYGridFrequency(y_span / 8.0F);
				graph.setYTickFrequency(y_span / 16.0F);
				// An X range of 40 s gives a grid every 5 s, which is sent to the graph with the
				// same conversion as the range: 5 * 1000 / 100 = 50 at an interval of 100.
				graph.setXGridFrequency(x_span / 8.0F * 1000.0F / graph.getSampleInterval());
				// The fields show the derived values in user units (seconds for X), so a later Ok
				// reapplies them unchanged.
				y_scale.setText(String.valueOf(y_span / 8.0));
				y_grid.setText(String.valueOf(y_span / 8.0));
				y_tick.setText(String.valueOf(y_span / 16.0F));
				x_grid.setText(String.valueOf(x_span / 8.0F));

			} else {
				
			//==== ok case
				graph.setYScaleFrequency( yScaleCheck.floatValue);
				graph.setYTickFrequency( yTickCheck.floatValue );
				// The grid spacing is typed in seconds and converted like the X range: 2 s at an
				// interval of 100 gives 20.
				graph.setXGridFrequency( xGridCheck.floatValue * 1000.0F / graph.getSampleInterval() );
				graph.setYGridFrequency( yGridCheck.floatValue );
			};
		};
	}

	public void setTitleLabel(String titleLabel) {
		setTitle(titleLabel);
	}

	/**
	 * Each field setter only replaces text; nothing reaches the graph until Adjust or Ok is
	 * pressed.
	 */
	public void setXGridFreq(String xGridFreq) {
		x_grid.setText(xGridFreq);
	}

	public void setXRange(String xRange) {
		x_range.setText(xRange);
	}

	public void setYGridFreq(String yGridFreq) {
		y_grid.setText(yGridFreq);
	}

	public void setYMax(String yMax) {
		y_max.setText(yMax);
	}

	public void setYMin(String yMin) {
		y_min.setText(yMin);
	}

	public void setYScaleFreq(String yScaleFreq) {
		y_scale.setText(yScaleFreq);
	}

	public void setYTickFreq(String yTickFreq) {
		y_tick.setText(yTickFreq);
	}
}
