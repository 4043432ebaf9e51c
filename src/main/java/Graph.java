import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//==============================================================================
// Line graph of a statistic over time
//==============================================================================
public class Graph
{
	private int originX, originY, plotWidth, plotHeight, fontHeight;
	private Graphics g;
	
	//------------------------------------------------------
	// Constructor
	//------------------------------------------------------
	public Graph(Graphics G, int X, int Y, int Width, int Height)
	{
		g = G;
		Font F = g.getFont();
		fontHeight = F.getHeight();
		
		// The left margin fits y labels up to three digits ("999") plus 6 px for the ticks.
		originX = X + F.stringWidth("999") + 6;
		// The bottom strip of one font height plus 2 px holds the x labels under the axis.
		originY = Y + Height - (fontHeight + 2);
		// Half of "999" is kept on the right so the last centred x label is not cut off.
		plotWidth = X + Width - originX - F.stringWidth("999")/2;
		// Half a font height is kept on top so the top y label, centred on its tick, stays on
		// screen.
		plotHeight = originY - Y - fontHeight/2;
	}
	
	//------------------------------------------------------
	// Graph the statistics
	//------------------------------------------------------
	public void drawGraph(Statistic D, int timeframe)
	{
		// Do we have anything to show?
		int count = 0;
		if (D != null)
			count = D.getCount();
		
		if (count > 0)
		{
			int firstDate, minVal, maxVal, today;
			
			// Convert current date to days since epoch
			today = (new Date()).getDaysSinceEpoch();
			
			// If timeframe is given, we only consider a subset of the records
			if (timeframe <= 0)
			{
				// With no timeframe, every record from the first onward is used.
				firstDate = D.getDate(0).getDaysSinceEpoch();
				minVal = D.getMin(0);
				maxVal = D.getMax(0);
			}
			else
			{
				// Only records dated within timeframe days of today are used for the start date
				// and the min and max.
				firstDate = D.getDate(findFirstID(D, timeframe)).getDaysSinceEpoch();
				minVal = D.getMin(findFirstID(D, timeframe));
				maxVal = D.getMax(findFirstID(D, timeframe));
			}			
			
			// Draw the axes
			drawAxes(0, today-firstDate, nextMultiple(minVal-4,5), nextMultiple(maxVal,5));
			
			// Draw each data point
			drawPoints(D, firstDate, today, nextMultiple(minVal-4,5), nextMultiple(maxVal,5));
		}
	}
	
	//------------------------------------------------------
	// Return the first multiple of n that is at least orig
	//------------------------------------------------------
	private int nextMultiple(int orig, int n)
	{
		// Returns the first multiple of n that is at least orig. For example, (68,5) gives 70 and
		// (70,5) gives 70. A negative orig also works, since (-3,5) gives 0.
		for (int i = orig; i < orig+n; i++)
			if (i % n == 0) return i;
		
		// Reached only when n is 0 or less, because a positive n always finds a multiple within n
		// steps.
		return orig;
	}
	
	//------------------------------------------------------
	// Return the index of the first record within the timeframe
	//------------------------------------------------------
	private int findFirstID(Statistic D, int timeframe)
	{
		if (D == null) return 0;
		
		int today = (new Date()).getDaysSinceEpoch();
		
		// Returns the first record dated within timeframe days of today. If none is, it returns 0,
		// so the whole range is graphed.
		for (int i = 0; i < D.getCount(); i++)
			if (D.getDate(i).getDaysSinceEpoch() + timeframe >= today)
				return i;
		
		return 0;
	}
	
	//------------------------------------------------------
	// Draw X and Y axes
	//------------------------------------------------------
	private void drawAxes(int minX, int maxX, int minY, int maxY)
	{
		// Draw a blank spot in the middle
		g.setColor(255,255,255);
		// White fill clears the plot area before the axes and grid are drawn.
		g.fillRect(originX, originY-plotHeight, plotWidth, plotHeight);
		
		// Draw the axes
		g.setColor(0,0,0);
		g.drawLine(originX, originY, originX+plotWidth, originY);
		g.drawLine(originX, originY-plotHeight, originX, originY);
		
		// Divide up the axes
		int lastNumX = -1, lastNumY = -1;
		
		for (int i = 0; i < 6; i++)
		{
			int currentNumX, currentNumY;
			
			// Draw the tick marks and corresponding numbers
			g.setColor(0,0,0);
			
			g.drawLine(originX+i*plotWidth/5, originY, originX+i*plotWidth/5, originY+2);
			// X labels are day offsets. Multiplying before dividing keeps the spacing, so a range
			// of 12 gives 0, 2, 4, 7, 9, 12.
			currentNumX = ((maxX-minX)*i/5 + minX);			
			// Small ranges repeat values after integer division. For example, 0..2 gives 0, 0, 0,
			// 1, 1, 2, and only 0, 1 and 2 are drawn.
			if (currentNumX > lastNumX) // Don't show numbers if there isn't enough space
				g.drawString(String.valueOf(currentNumX), originX+i*plotWidth/5, originY+2, Graphics.TOP | Graphics.HCENTER);
			lastNumX = currentNumX;
			
			g.drawLine(originX, originY-i*plotHeight/5, originX-2, originY-i*plotHeight/5);
			currentNumY = ((maxY-minY)*i/5 + minY);
			if (currentNumY > lastNumY) // Don't show numbers if there isn't enough space
				g.drawString(String.valueOf(currentNumY), originX-4, originY-i*plotHeight/5 - fontHeight/2, Graphics.TOP | Graphics.RIGHT);
			lastNumY = currentNumY;
			
			// Draw horizontal and vertical lines
			if (i > 0)
			{
				// Grey grid lines start 1 px off the axes so the black axes stay whole.
				g.setColor(200,200,200);
				g.drawLine(originX+i*plotWidth/5, originY-1, originX+i*plotWidth/5, originY-plotHeight);
				g.drawLine(originX+1, originY-i*plotHeight/5, originX+plotWidth, originY-i*plotHeight/5);
			}
		}
	}
	
	//------------------------------------------------------
	// Plot the data itself
	//------------------------------------------------------
	private void drawPoints(Statistic D, int firstDate, int finalDate, int minY, int maxY)
	{
		int count = 0;
		int dateDiff = finalDate - firstDate;
		int valDiff = maxY - minY;
		// Starting at the origin makes the first segment run from the corner to the first point.
		int previousX = originX, previousY = originY, currentX, currentY, currentDate, currentVal;
		
		if (D != null)
			count = D.getCount();
		
		// A zero range would divide by zero below. This happens when every date is today, or when
		// min and max round to the same value, such as a single value of 70.
		if (count > 0 && dateDiff != 0 && valDiff != 0)
		{			
			// Plot each point
			g.setColor(255,0,0);
			for (int i = 0; i < count; i++)
			{
				currentDate = D.getDate(i).getDaysSinceEpoch();
				currentVal = D.getValue(i);
				
				// Check if the timeframe or value are out of range
				if (!(currentDate < firstDate || currentDate > finalDate ||
					currentVal < minY || currentVal > maxY))
				{
					// For example, with a 10-day span over 100 px, day 3 lands 30 px right of the
					// origin.
					currentX = originX + (currentDate - firstDate)*plotWidth/dateDiff;
					currentY = originY - (currentVal - minY)*plotHeight/valDiff;
					
					// Draw a dot around each point
					g.drawArc(currentX-1, currentY-1, 2, 2, 0, 360);
					
					g.drawLine(previousX, previousY, currentX, currentY);
					previousX = currentX;
					previousY = currentY;
				}
			}
			
			// Plot the trailing line
			g.drawLine(previousX, previousY, originX+plotWidth, previousY);
		}
		else
		{
			g.setColor(0,0,0);
			// Shown instead of a graph when either range is zero.
			g.drawString("Not enough data", originX + plotWidth/2, originY - plotHeight/2, Graphics.BOTTOM | Graphics.HCENTER);
		}
	}

}// End of Graph
