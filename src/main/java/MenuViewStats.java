import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

//==============================================================================
// Menu to look at statistics for various exercises
//==============================================================================
public class MenuViewStats extends List implements CommandListener
{
	private Statistic[] stats;
	private int[] ids;
	private StatsStore ss;
	private GymPod parentApp;
	
	//------------------------------------------------------
	// Constructor
	//------------------------------------------------------
	public MenuViewStats(GymPod Parent)
	{
		super("Select exercise", List.IMPLICIT);
		
		// Set parent
		parentApp = Parent;
		
		// Open the store of statistics
		ss = new StatsStore(parentApp);
		
		// Statistics come from the store just opened. The store stays open while graphs are viewed
		// from this list.
		stats = ss.getStatistics();
		ids = new int[stats.length];
		
		// Sort the statistics
		if (stats != null)
		{
			// Sort gets the first and last index. Sorting is skipped for fewer than two entries.
			if (stats.length > 1)
				Sort.sortArray(stats, 0, stats.length-1);

			// Add the exercise names to the list (except for weight)
			int numNonWeight = 0;
			// Weight is left out here because it has its own tracker screen. ids maps list
			// position to index in stats. For example, Bench, Weight, Squat gives a list of Bench
			// and Squat with ids 0 and 2.
			for (int i = 0; i < stats.length; i++)
				if (stats[i] != null && !stats[i].getName().toLowerCase().equals("weight"))
				{
					append(stats[i].getName(), null);
					ids[numNonWeight++] = i;
				}
		}
		
		// And don't forget the GUI commands
		this.addCommand(new Command("View", Command.OK, 1));
		this.addCommand(new Command("Back", Command.BACK, 2));
		this.addCommand(new Command("Clear stats", Command.ITEM, 3));
		this.setCommandListener(this);
	}
	
	//------------------------------------------------------
	// Respond to input
	//------------------------------------------------------
	public void commandAction(Command C, Displayable D)
	{
		if (C.getCommandType() == Command.BACK)
		{
			// The store is closed only when leaving for the main menu.
			ss.close();
			parentApp.showItem(new MenuMain(parentApp));
		}
		else if (getSelectedIndex() >= 0 && stats != null && stats.length > ids[getSelectedIndex()])
		{
			// Clear or view the selected exercise's statistics
			if (C.getCommandType() == Command.ITEM)
			{
				// Clear stats resets the picked exercise and rebuilds the list. View, or picking
				// an item, opens its graph with this list as the screen to return to.
				ss.resetStats(stats[ids[getSelectedIndex()]].getName());
				ss.close();
				parentApp.showItem(new MenuViewStats(parentApp));
			}
			else
			{
				ScreenViewGraph G = new ScreenViewGraph(parentApp, this, stats[ids[getSelectedIndex()]]);
				parentApp.showItem(G);
				G.repaint();
			}
		}
	}
}// End of MenuViewStats
