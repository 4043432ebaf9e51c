/*
 * Draws the history of one Statistic as a graph on a canvas, under a header that shows the
 * statistic's name and its latest value in kg or lbs. The unit is read from the app once, in the
 * constructor. The graph itself is drawn by Graph, which is given the area below the header and
 * numDays. FormGraphOptions receives this screen and can change numDays through setDays, while
 * Back returns to the screen passed in as parentForm.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class ScreenViewGraph extends Canvas implements CommandListener {
	private GymPod parentApp;
	private Statistic stat;
	
	private boolean isMetric;
	/**
	 * Passed unchanged to Graph.drawGraph; setDays refuses negative values.
	 */
	private int numDays;
	
	private Displayable parentForm;
	
	public ScreenViewGraph(GymPod parentApp, Displayable parentForm, Statistic stat) {
		this.parentApp = parentApp;
		this.parentForm = parentForm;
		this.stat = stat;
		
		numDays = 0;
		
		isMetric = parentApp.isMetric();
		
		addCommand(new Command("Back", Command.BACK, 1));
		addCommand(new Command("Options", Command.SCREEN, 2));
		setCommandListener(this);
	}
	
	public void paint(Graphics g) {
		// Draw background
		g.setColor(0xdbe3ec);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// Get the height of the text
		int height = g.getFont().getHeight();
		
		// Draw the title
		g.setColor(0x1d79db);
		g.fillRoundRect(0, 8, getWidth(), height * 2 + 4, 10, 10);
		g.setColor(0xffffff);
		g.drawString(stat.getName(),
				getWidth() / 2, 10, Graphics.HCENTER | Graphics.TOP);
		String weightType;
		if (isMetric) {
			weightType = " kg";
		} else {
			weightType = " lbs";
		}
		// The latest value is the last entry. If there are no entries, the index is -1 and
		// getValue falls back to its default.
		g.drawString("Current: " + stat.getValue(stat.getCount() - 1) + weightType,
				getWidth() / 2, 10 + height, Graphics.HCENTER | Graphics.TOP);
		
		// Create a graph object and draw it
		Graph graph = new Graph(g, 0, (10 + 2 * height + 4), getWidth() - 2,
				getHeight() - (10 + 2 * height + 4));
		graph.drawGraph(stat, numDays);
	}
	
	public void commandAction(Command c, Displayable d) {
		if (c.getCommandType() == Command.BACK) {
			parentApp.showItem(parentForm);
		} else if (c.getCommandType() == Command.SCREEN) {
			// Options is the only SCREEN command this screen adds.
			parentApp.showItem(new FormGraphOptions(parentApp, this));
		}
	}
	
	public void setDays(int days) {
		if (days >= 0) {
			numDays = days;
		}
	}
	
	public int getDays() {
		return numDays;
	}
}
