package ixveNex.emDisplays;

import ixveNex.emCore.emTimed;
import ixveNex.emCore.emTimer;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A graph with zero or more data samples spaced in time. Use a emTimeGraph to
 * display values that are measured over time. There can be up to 7 graphs on
 * any one emTimeGraph. Data samples displayed on a emTimeGraph must be uniformly
 * spaced in time. <P>
 *
 * By default the X Axis is the time axis. The time graph will automatically
 * display the last xRange samples. X axis labels show the start and end times
 * of the data displayed in the graph. <P>
 *
 * setCurrentSample and setCurrentSamples can be used to provide new data
 * samples between ticks. The next time nextSample is called, the sample set is
 * updated with the last sample set provided.
 *
 * @see ixveNex.emCore.emTimer
 * @see emTimed
 */
public class emTimeGraph extends emGraph implements emTimed, Serializable {
	/**
	 * Fixed stream version, so instances serialized by this class can still be read back after
	 * compatible changes.
	 */
	private static final long serialVersionUID = 9069069617869901358L;

	/**
	 * Calendar is used to break the current time into hours,minutes, and
	 * seconds for x axis labels. Calendar is also used to compute the
	 * current time.
	 */
    protected transient Calendar c;

	/**
	 * The current time as the result of c.getTime().getTime(), i.e. the
	 * number of milliseconds since Jan 1, 1970.
	 */
	protected long time;


	/**
	 * The interval in milliseconds of the timer that triggers calls to
	 * tick. This is how often samples are taken in a graph.
	 */
	protected int sampleInterval = 1000;

	/**
	 * Used as a flag that indicates if auto-sequencing is on. Auto-
	 * sequencing refers to the automatic delivery of ticks by the timer
	 * thread if this flag is on.
	 *
	 * @see emTimer
	 */
	protected boolean autoSequence=false;

	/**
	 * The timer that triggers calls to tick.
	 */
	protected transient emTimer timer;

	/*
	 * Internal timeGraph flags used to inhibit initialization
	 * messages.
	 */

	protected boolean minInit = false;
	protected boolean maxInit = false;
	protected boolean scaleInit = false;
	protected boolean tickInit = false;
	protected boolean xOffsetInit=false;
	protected boolean scaleFactorInit=false;

	protected boolean sample_set[] = new boolean[maxGraphs];

	/**
	 * Transient popup text entry box for min, max, freq values for
	 * emTimeGraph. A graph's edit min max box is displayed by
	 * clicking on the range of a graph. <P>
	 *
	 * The graph's label string is used as the heading for the popup
	 * edit box.
	 *
	 * @see emTimeGraphMinMaxFrame
	 */
	protected transient emTimeGraphMinMaxFrame min_max_time_popup;

	/**
	 * Constructs a time graph with the default heading.
	 */
	public emTimeGraph()
	{
		super();

		c = new GregorianCalendar();
		time = c.getTime().getTime();

		// The first samples stored before any nextSample land one slot past xMax. nextSample wraps
		// with ==, so this index must start below maxSamples.
		currentSampleNumber = xMax+1;

		min_max_popup = null;
		// The popup receives whatever label holds now. mousePressed re-sends the label on every
		// open, so the heading set below still shows.
		min_max_time_popup = new emTimeGraphMinMaxFrame(this,label);

		// The timer runs from construction at the sampleInterval default. tick ignores it until
		// auto-sequencing is turned on.
		timer = new emTimer(this,sampleInterval);
		timer.start();

		label = "emTimeGraph";
	}

	/**
	 * Constructs a time graph with the default heading and the specified
	 * number.
	 */
	public emTimeGraph(int n)
	{
		super("emTimeGraph",n);

		c = new GregorianCalendar();
		time = c.getTime().getTime();

		currentSampleNumber = xMax+1;

		min_max_popup = null;
		min_max_time_popup = new emTimeGraphMinMaxFrame(this,label);

		timer = new emTimer(this,sampleInterval);
		timer.start();
	}

	/**
	 * Constructs a time graph with specified heading and number.
	 */
	public emTimeGraph(String a, int n)
	{
		super(a,n);

		c = new GregorianCalendar();
		time = c.getTime().getTime();

		currentSampleNumber = xMax+1;

		min_max_popup = null;
		min_max_time_popup = new emTimeGraphMinMaxFrame(this,label);

		timer = new emTimer(this,sampleInterval);
		timer.start();
	}

	/**
	 * Converts a time specified as the number of milliseconds
	 * since Jan 1, 1970 to a String representation suitable to axis
	 * labels.
	 *
	 * @param a the number of milliseconds since Jan 1, 1970.
	 * @return a string that represents the given time as h:mm:ss.
	 */
	protected synchronized String convertToDate(long a)
	{
        final String zero = "0";
        
		// This reuses the shared calendar, so it holds the graph's lock like setCurrentTime.
		c.setTime(new Date(a));

		int hours = c.get(Calendar.HOUR_OF_DAY);
		int minutes = c.get(Calendar.MINUTE);
		int seconds = c.get(Calendar.SECOND);

		String x = String.valueOf(hours);
		String y = String.valueOf(minutes);
		String z = String.valueOf(seconds);

		// Minutes and seconds are padded to two digits but hours are not, e.g. 9:05:07.
		if (y.length()<2) y=zero.concat(y);
		if (z.length()<2) z=zero.concat(z);

		return x+":"+y+":"+z;
	}

	/**
	 * Draws the background including the graph outlines, grids, scales, and
	 * label.
	 */
	protected void draw_background(Graphics g)
	{
                int cntr;
		int gwidth = width - left_offset - right_offset;
		// The extra pixel makes the plot fill reach the bottom offset line.
		int gheight = height - top_offset - bottom_offset + 1;

		g.setColor(getBackground());

		if ( !transparent )
		{
			g.fillRect(0,0,width,top_offset);
			g.fillRect(0,top_offset,left_offset,gheight);
			g.fillRect(0,height-bottom_offset,width,bottom_offset);
			g.fillRect(width - right_offset,top_offset,right_offset,gheight);
		}

		int p = 1;

		// Each pass insets by one pixel and shrinks by two. With a width of 100 the rectangles are
		// 99, 97, 95 wide, because draw3DRect covers width+1 pixels.
		for ( cntr = 0; cntr < bevelThickness; cntr++ )
		{
			g.draw3DRect(cntr,cntr,width-p,height-p,true);
			p+=2;
		}

		p = 1;

		for ( cntr = 0; cntr < graphBevelThickness; cntr++ )
		{
			// This is a sunken border drawn just outside the plot area, one ring per bevel pixel.
			g.draw3DRect(left_offset-graphBevelThickness + cntr,top_offset-graphBevelThickness+cntr,gwidth+graphBevelThickness*2-p,gheight+graphBevelThickness*2-p,false);
			p+=2;
		}

		if ( !graphTransparent )
		{
			g.setColor(graphBackgroundColor);
			g.fillRect(left_offset,top_offset,gwidth,gheight);
		}

		if ( labelVisible )
		{
			g.setColor(getForeground());
			g.drawString(label,label_location.x,label_location.y);
		}

		if ( gridVisible )
		{
			int xg[] = grid_x_location;
			int yg[] = grid_y_location;
			g.setColor(gridColor);
			if ( draw_xg )
				for ( int i = 0; i < xg.length; i++ )
					g.drawLine(xg[i],top_offset,xg[i],height-bottom_offset);
			if ( draw_yg )
				for ( int i = 0; i < yg.length; i++ )
					g.drawLine(left_offset,yg[i],width-right_offset-1,yg[i]);
		}

		if ( tickVisible )
		{
			int ys[] = y_tick_location;
			final int ts = 3;
			// Ticks are 3 pixels long and end one pixel left of the plot bevel.
			final int tb = left_offset-graphBevelThickness-1;
			final int tv = tb-ts;
			g.setColor(tickColor);
			if ( draw_yt )
			for ( int i = 0; i < ys.length; i++ )
				g.drawLine(tv,ys[i],tb,ys[i]);
		}

		if ( scaleVisible )
		{
			int ys[] = y_scale_location;
			int yst[] = y_scale_s_width;
			String yss[] = y_scale_string;
			int yssx;
			int yssl = ys.length;
			// The count is clamped to the shortest of the three arrays so a length mismatch cannot
			// index past an end.
			if ( yssl > yst.length ) yssl = yst.length;
			if ( yssl > yss.length ) yssl = yss.length;
			yssx = left_offset -graphBevelThickness- 5;
			// The time labels are drawn with the y scale. draw_min_max draws them again when the
			// range is visible.
			draw_x_scale(g);
			g.setColor(getForeground());
			if ( draw_ys )
				for ( int i = 0; i < yssl; i++ )
					g.drawString(yss[i],yssx-yst[i],ys[i]);
		}
		if ( rangeVisible )
		{
			draw_min_max(g);
		}

		if ( legendVisible )
		{
			draw_legend(g);
		}
	}


	/**
	 * Draws the minimum and maximum values for both axes. The x axis
	 * times are computed from the current time and the sample offset.
	 */
	protected void draw_min_max(Graphics g)
	{
		g.setColor(getForeground());

		// time of the newest displayed sample
		long start_time = time-sample_offset*sampleInterval;

		s_max_x = convertToDate(start_time);
		s_min_x = convertToDate(start_time-xRange*sampleInterval);

		g.setFont(axisFont);
		FontMetrics fm = g.getFontMetrics();

		max_x_location.x = width - right_offset - fm.stringWidth(s_max_x);
		min_x_location.x = left_offset;

		// The y labels are drawn before the colour change, so only the time labels turn
		// historyColor while panned.
		g.drawString(s_min_y,min_y_location.x,min_y_location.y);
		g.drawString(s_max_y,max_y_location.x,max_y_location.y);

		if ( sample_offset != 0 )
			g.setColor(historyColor);

		g.drawString(s_max_x,max_x_location.x,max_x_location.y);
		g.drawString(s_min_x,min_x_location.x,min_x_location.y);
	}

	/**
	 * Draws the minimum and maximum time values for the x axis. The
	 * times are computed from the current time and the sample offset.
	 */
	protected void draw_x_scale(Graphics g)
	{
		// time of the newest displayed sample
		long start_time = time-sample_offset*sampleInterval;

		s_max_x = convertToDate(start_time);
		s_min_x = convertToDate(start_time-xRange*sampleInterval);

		g.setFont(axisFont);
		FontMetrics fm = g.getFontMetrics();

		max_x_location.x = width - right_offset - fm.stringWidth(s_max_x);
		min_x_location.x = left_offset;

		if ( sample_offset != 0 )
		{
			g.setColor(historyColor);
		}
		else
		{
			g.setColor(getForeground());
		}

		g.drawString(s_max_x,max_x_location.x,max_x_location.y);
		g.drawString(s_min_x,min_x_location.x,min_x_location.y);
	}

	/**
	 * Returns the time in milliseconds between samples.
	 */
	public int getSampleInterval()
	{
		return sampleInterval;
	}

	/**
	 * isAutoSequence is true if the timer is auto-generating tick events
	 * for the emTimeGraph.
	 */
	public boolean isAutoSequence()
	{
		return autoSequence;
	}

	/**
	 * Used to stop the timer from the outside.
	 */
	public void kill_timer()
	{
		timer.shutdown();
	}

	/**
	 * Responds to dragging the mouse in the graph. This pans the graph.
	 * Drag events less than 200ms after the previous event are ignored.
	 */
	public void mouseDragged(MouseEvent e)
	{
		// Drags closer than 200 ms to the previous event are dropped to limit repaints.
		if (e.getWhen()-event_time > 200 )
		{
			event_time = e.getWhen();
			int x = e.getX();
			// This is samples per pixel. With xRange 100 and a width of 400 it is 0.25, so an 80
			// px drag moves 20 samples further into the past.
			float samples_per_pixel = (float)xRange/graph_width;
	
			if (drag_enabled)
			{
				sample_offset = sample_start_offset + (int)((x-drag_x_start)*samples_per_pixel);
				// The upper clamp runs first, so if maxSamples-1-xRange is negative the offset
				// still ends at 0.
				if ( sample_offset > maxSamples-1-xRange )
					sample_offset = maxSamples-1-xRange;
				if (sample_offset < 0) sample_offset=0;
				// This hides the cursor readout while panning.
				s_x_y_draw=false;
				repaint();
			}
		}
	}

	/**
	 * Responds to moving the mouse in the graph by showing the time and
	 * value under the cursor.
	 */
	public void mouseMoved(MouseEvent e)
	{
		if (e.getWhen()-event_time > 100 )
		{
			event_time = e.getWhen();
			int x = e.getX();
			int y = e.getY();
			Graphics g = getGraphics();
			g.setFont(axisFont);
			FontMetrics fm = g.getFontMetrics();
			g.dispose();
	
			if ( (x>=left_offset)&&(x<=width-right_offset) &&
			   (y>=top_offset)&&(y<=height-bottom_offset) )
			{
				s_x_y_draw = true;
	
				String value = String.valueOf(yMax-(y-top_offset)*max_minus_min_div_graph_height);
				int pos = value.indexOf(".");
				// The value is truncated, not rounded, to two decimals, e.g. "12.3456" becomes
				// "12.34".
				if ((value.length()-pos)>2) value=value.substring(0,pos+3);
				// find the time and convert to a string
				long start_time = xMin+(long)((x-left_offset)/pix_per_sample) - sample_offset;
				s_x_y_value = "("+convertToDate(time-(xMax-start_time)*sampleInterval)+", "+value+")";
				s_x_y_location.y = y-top_offset;
	
				// The readout flips to the left of the cursor when it would run past the right
				// edge. Positions are relative to the plot origin.
				if ( x+fm.stringWidth(s_x_y_value) > width-right_offset )
					s_x_y_location.x = x - fm.stringWidth(s_x_y_value)-left_offset;
				else
					s_x_y_location.x = x-left_offset;
	
				// Near the top the readout is pushed below the cursor so it stays inside the plot.
				if ( y-fm.getAscent() < top_offset )
					s_x_y_location.y = y + fm.getAscent()+20-top_offset;
				else
					s_x_y_location.y = y - top_offset;
				repaint();
			}
			else
			{
				if ( s_x_y_draw )
				{
					s_x_y_draw = false;
					repaint();
				}
			}
		}
	}

	/**
	 * Responds to pressing the mouse. Inside the graph this starts a drag
	 * motion, or returns to the present on a double click. Clicking the
	 * range opens the min max editor, clicking the legend shows hidden graphs.
	 */
	public void mousePressed(MouseEvent e)
	{
		int x = e.getX();
		int y = e.getY();
		int button = button_selected(x,y);
		if ( (x>left_offset)&&(x<width-right_offset) &&
		   (y>top_offset)&&(y<height-bottom_offset) )
		{
			if ( e.getClickCount() == 2 )
			{
				// A double click only resets the pan offset; to_present is left as it is.
				sample_offset = 0;
				repaint();
			}
			else
			{
				drag_x_start = x;
				// Stops xMax from following new samples while the user pans.
				to_present = false;
				drag_enabled = true;
				sample_start_offset = sample_offset;
			}
	  	}
		// whenever the user clicks in the min_max region show and update the min max editor
		else
		if ( min_max_selected(x,y) )
		{
			// The range is shown in seconds using integer division, e.g. 60 samples at 500 ms
			// gives 30. The grid frequency uses 1000f so fractions survive, e.g. 5 samples at 250
			// ms gives 1.25.
			min_max_time_popup.setXRange(String.valueOf(xRange*sampleInterval/1000));
			min_max_time_popup.setYMax(String.valueOf(yMax));
			min_max_time_popup.setYMin(String.valueOf(yMin));
			min_max_time_popup.setYScaleFreq(String.valueOf(yScaleFrequency));
			min_max_time_popup.setYTickFreq(String.valueOf(yTickFrequency));
			min_max_time_popup.setYGridFreq(String.valueOf(yGridFrequency));
			min_max_time_popup.setXGridFreq(String.valueOf(xGridFrequency*sampleInterval/1000f));
			min_max_time_popup.setTitleLabel(label);
			min_max_time_popup.setVisible(true);
		}
		else
		if ( (button != -1)&&(legendVisible) )
		{
			// Clicking the legend of a visible graph only clears its change flag. A hidden graph
			// is made visible.
			if ( graphVisible[button] )
			{
				button_change[button] = false;
			}
			else
			{
				button_change[button] = true;
				graphVisible[button] = true;
				repaint();
			}
		}
	}

	/**
	 * Increments the current sample number. It is assumed that the
	 * sample data for all sample_sets has already been read in before
	 * calling nextSample. Sets that received no new sample repeat
	 * their previous value.
	 * Re-drawing is triggered by this method when in present mode.
	 *
	 * @see #setCurrentSample
	 * @see #setCurrentSamples
	 */
	public void nextSample()
	{
		// This keeps the index advance and the fill-in of missing values consistent with each
		// other.
		synchronized(this)
		{
			// increment current sample number
			currentSampleNumber++;

			// wrap around to 0 at maxSamples
			if ( currentSampleNumber == maxSamples )
				currentSampleNumber = 0;

			if ( to_present )
			{
				setCurrentTime(System.currentTimeMillis());
                // xMax is the slot just completed, one behind the write index, wrapping to
                // maxSamples-1.
                xMax = currentSampleNumber -1;

                if( xMax < 0 )
					xMax = maxSamples-1;

                xMin = xMax - xRange;

            }

			// repeat the previous value in sets that received no new sample
			if (currentSampleNumber == 0)
			{
				for(int sn = 0;sn<numberGraphs;sn++)
                {
					if ( !sample_set[sn] )
					    samples[sn][maxSamples-1] =  samples[sn][maxSamples-2];
                }
			}
			else if (currentSampleNumber == 1)
			{
				for(int sn = 0;sn<numberGraphs;sn++)
				{
					if ( !sample_set[sn] )
					    samples[sn][0] =  samples[sn][maxSamples-1];
                }
			}
			else
			{
				for(int sn = 0;sn<numberGraphs;sn++)
				{
					if ( !sample_set[sn] )
					    samples[sn][currentSampleNumber-1] =  samples[sn][currentSampleNumber-2];
                }
			}
			// Flags are cleared so every set must be supplied again before the next tick.
			for(int sn = 0;sn<numberGraphs;sn++)
				sample_set[sn] = false;
		}

		// Repainting happens outside the lock and only while following the present.
		if ( graphics_available && to_present )
		{
			repaint();
		}
	}


	/**
	 * Restores the transient calendar, popup and timer after deserialization.
	 */
	private void readObject(ObjectInputStream s)
		throws IOException
	{
		try
		{
			// A missing class during reading fails the restore before the timer below is started.
			s.defaultReadObject();
		}
		catch(ClassNotFoundException e)
		{
			throw new IOException(e);
		}
		c = new GregorianCalendar();
		// After reading, the displayed time restarts at the current clock, not the saved time.
		time = c.getTime().getTime();

		min_max_popup = null;
		min_max_time_popup = new emTimeGraphMinMaxFrame(this,label);

		// The rebuilt timer uses the restored interval. The restored autoSequence still gates
		// tick.
		timer = new emTimer(this,sampleInterval);
		timer.start();
	}

	/**
	 * Turns auto-sequencing on or off. When true the sampleInterval is used as
	 * the interval to call tick(). When false tick() is not called by the timer.
	 *
	 * Auto-sequencing is initially turned off.
	 *
	 * @see emTimed#tick
	 * @see emTimer
	 */
	public void setAutoSequence(boolean a)
	{
		autoSequence = a;
		timer.setEnabled(a);
	}

	/**
	 * Sets the current sample of one sample set.
	 *
	 * @param sn the set that this sample is stored in
	 * @param value the sample value
	 */
	public synchronized void setCurrentSample(int sn, float value)
	{
		// An out-of-range set number is ignored without error.
		if (sn >= 0 && sn < numberGraphs)
        {
			samples[sn][currentSampleNumber] = value;
			sample_set[sn] = true;
		}
	}

	/**
	 * Sets the current samples of the first sample sets, at most 7.
	 *
	 * @param value an array with one sample per set
	 */
	public synchronized void setCurrentSamples(float value[])
	{
		final int max_output=maxGraphs;
		// A null array throws NullPointerException here; an empty array sets nothing. The cap of 7
		// matches the size of sample_set.
		int output_limit = value.length;
		if ( output_limit > max_output )
			output_limit = max_output;

		for(int sn = 0;sn<output_limit;sn++)
        {
	       sample_set[sn]=true;
	       samples[sn][currentSampleNumber] = value[sn];
        }
	}

	/**
	 * Used to set the current time to an arbitrary date specified by
	 * the number of milliseconds since January 1, 1970.
	 */
	protected synchronized void setCurrentTime(long a)
	{
		c.setTime(new Date(a));
		time = c.getTime().getTime();
	}

	/**
	 * Sets the interval in milliseconds between samples and passes it on
	 * to the timer. Values below 100 are raised to 100.
	 *
	 * @see emTimed#tick
	 * @see emTimer
	 */
	public void setSampleInterval(int a)
	{
		// Intervals are floored at 100 ms, and the timer is retuned so ticks follow the new value.
		if (a < 100) sampleInterval=100;
		else sampleInterval = a;

		timer.setInterval(sampleInterval);
	}

	/**
	 * Scale factor not used for time graph.
	 */
	public void setScaleFactor(int a)
	{
		if ( (a != 1) || (scaleFactorInit) )
		{
			System.out.println("emTimeGraph: Property ScaleFactor: This property not used.");
		}
		scaleFactorInit = true;
	}

	/**
	 * Maximum x value property is ignored by the time graph since the time
	 * graph scrolls in the x direction.
	 */
	public void setXMax(int a)
	{
		// The first call with 200 passes quietly, so bean property initialization prints nothing.
		// Any other value, or any later call, prints the notice. The other ignored setters follow
		// the same rule with their own first-call values.
		if ( (a != 200) || (maxInit) )
			System.out.println("emTimeGraph: Property XMax: This property not used.");
		maxInit = true;
	}

	/**
	 * Minimum x value property is ignored by the time graph since the time
	 * graph scrolls in the x direction.
	 */
	public void setXMin(int a)
	{
		if ( (a != 0) || (minInit) )
			System.out.println("emTimeGraph: Property XMin: This property not used.");
		minInit = true;
	}

	/**
	 * X scale frequency not used for time graph.
	 */
	public void setXScaleFrequency(float a)
	{
		if ( (a != 40) || (scaleInit) )
			System.out.println("emTimeGraph: Property XScaleFrequency: This property not used.");
		scaleInit = true;
	}

	/**
	 * This property is ignored for time graphs.
	 */
	public void setXScaleOffset(long a)
	{
		if ( (a != 0) || (xOffsetInit) )
			System.out.println("emTimeGraph: Property XScaleOffset: This property not used.");
		xOffsetInit = true;
	}

	/**
	 * X tick frequency not used for time graph.
	 */
	public void setXTickFrequency(float a)
	{
		if ( (a != 20) || (tickInit) )
		        System.out.println("emTimeGraph: Property XTickFrequency: This property not used.");
		tickInit = true;
	}

	/**
	 * Handler for timer events. This method is called every
	 * sampleInterval milliseconds by the auto-sequence timer.
	 * This method calls nextSample() which cause the graph to
	 * gather samples that were presented by the user.
	 *
	 * @see emTimer
	 */
	public void tick()
	{
		// The timer always runs; this flag alone decides whether its ticks advance the graph.
		if (autoSequence)
			nextSample();
	}
}
