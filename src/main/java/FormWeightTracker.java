/*
 * Records the user's body weight as the "Weight" statistic in StatsStore and shows the latest
 * stored value. The store is opened in the constructor. Every command first saves a typed weight,
 * then acts. OK closes the store and returns to the main menu. Graph opens ScreenViewGraph with
 * this form as the screen to come back to. Reset clears the statistic, closes the store and
 * rebuilds the form. Graph and Reset are only offered when a Weight statistic was found.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

//==============================================================================
// Enter and view current weight
//==============================================================================
public class FormWeightTracker extends Form implements CommandListener
{
	private GymPod parentApp;
	private StatsStore stats;
	private Statistic weightStat;
	private TextField txtWeight;
	
	//------------------------------------------------------
	// Constructor
	//------------------------------------------------------
	public FormWeightTracker(GymPod P)
	{
		super("Weight tracker");
		parentApp = P;
		stats = new StatsStore(parentApp);
		if (stats != null)
			weightStat = stats.getStats("Weight");
		else
			weightStat = null;
		
		// Only the labels follow the app's metric flag; the numbers themselves are stored and
		// shown without conversion.
		String unit = "lbs";
		if (parentApp.isMetric()) unit = "kg";
		
		txtWeight = new TextField("Your current weight (" + unit + ")", "", 3, TextField.NUMERIC);
		this.append(txtWeight);
		
		// Show the last weight
		if (weightStat != null)
		{
			int lastWeight = weightStat.getValue(weightStat.getCount()-1);
			this.append(new StringItem("Last weight: ", lastWeight + " " + unit));
			
			this.addCommand(new Command("Graph", Command.ITEM, 2));
			this.addCommand(new Command("Reset", Command.ITEM, 3));
		}
		
		addCommand(new Command("OK", Command.BACK, 1));
		this.setCommandListener(this);
	}
	
	//------------------------------------------------------
	// Respond to input
	//------------------------------------------------------
	public void commandAction(Command C, Displayable D)
	{
		// This runs before the command is dispatched, so a typed weight is stored whichever
		// command is chosen. An entry of a single character is not recorded.
		if (txtWeight.getString().length() > 1)
			stats.updateStat("Weight", Integer.valueOf(txtWeight.getString()));
		
		if (C.getCommandType() == Command.BACK)
		{
			stats.close();
			parentApp.showItem(new MenuMain(parentApp));
		}
		else if (C.getLabel() == "Graph")
		{
			// The statistic is fetched again so the graph includes a weight stored just above. The
			// store stays open because the graph returns to this form.
			ScreenViewGraph G = new ScreenViewGraph(parentApp, this, stats.getStats("Weight"));
			parentApp.showItem(G);
			G.repaint();
		}
		else if (C.getLabel() == "Reset")
		{
			stats.resetStats("Weight");
			stats.close();
			// A new form reopens the store, so the last-weight line and the commands reflect the
			// data after the reset.
			parentApp.showItem(new FormWeightTracker(parentApp));
		}
	}
}// End of FormWeightTracker
