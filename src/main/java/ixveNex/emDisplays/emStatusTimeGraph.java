/*
 * Specialises emTimeGraph so the Y axis shows seven named status levels from Status rather than
 * numbers. configure_graphics widens both side margins to fit the wider of two status names, then
 * recomputes the plot size and every position derived from it.
 */
package ixveNex.emDisplays;

import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * methods for displays over time that determine their y-axis labels using the
 * Status class
 * 
 */
public class emStatusTimeGraph extends emTimeGraph {

	private static final long serialVersionUID = -1974642622356767618L;

	protected void set_y_scale_locations(Graphics g) {
		y_scale_location = new int[7];
		y_scale_s_width = new int[7];
		y_scale_string = new String[7];
		g.setFont(axisFont);
		FontMetrics fm = g.getFontMetrics();
		// Fixed values, not the graph's own Y limits: labels sit at levels 1 to 7 of a span of 8.
		// With graph_height 160 the ratio is 0.05, so label i=0 sits 20 px and i=6 sits 140 px
		// above the bottom offset.
		float yMin = 1.0f;
		float yRange = 8.0f;
		float max_minus_min_div_graph_height = yRange / graph_height;
		for (int i = 0; i < 7; i++) {
			y_scale_location[i] = (int) (height - bottom_offset
					- ((i + 1) * yMin) / max_minus_min_div_graph_height + 0.5);
			// Shifts each position down by half of ascent minus descent so the label text centres
			// on its level.
			y_scale_location[i] = y_scale_location[i]
					+ (fm.getAscent() - fm.getDescent()) / 2;
			y_scale_string[i] = Status.stateValues[i];
			y_scale_s_width[i] = fm.stringWidth(Status.stateValues[i]);
		}
	}

	protected boolean configure_graphics(Graphics g) {
		super.configure_graphics(g);
		g.setFont(axisFont);
		sw_min = g.getFontMetrics().stringWidth(Status.ST_NOISE.getName());
		sw_max = g.getFontMetrics().stringWidth(Status.ST_SATURATED.getName());
		// Both margins take the wider name, so the plot area stays centred.
		if (sw_min > sw_max) 
		{
			left_offset = sw_min + insets.left + bevelThickness + graphBevelThickness + 8;
			right_offset = sw_min + insets.right + bevelThickness + graphBevelThickness + 8;
		}
		else
		{
			left_offset = sw_max + insets.left + bevelThickness + graphBevelThickness + 8;
			right_offset = sw_max + insets.right + bevelThickness + graphBevelThickness + 8;
		}
		// Recomputed after the offsets change and before the location setters run, so they see the
		// new sizes.
		graph_width = width - left_offset - right_offset;
		graph_height = height - top_offset - bottom_offset;
		pix_per_sample = (float) graph_width / xRange;
		max_minus_min_div_graph_height = (yMax - yMin) / graph_height;
		set_label_locations();
		if (legendVisible) {
			set_legend_locations();
		}
		if (gridVisible) {
			set_grid_locations();
		}
		if (tickVisible) {
			set_y_tick_locations();
			set_x_tick_locations();
		}
		if (scaleVisible) {
			set_y_scale_locations(g);
			set_x_scale_locations();
		}
		return true;
	}
}
