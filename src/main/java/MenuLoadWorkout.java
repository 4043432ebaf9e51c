import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

//==============================================================================
// Load a previously saved workout
//==============================================================================
public class MenuLoadWorkout extends List implements CommandListener
{
	private WorkoutStore ws;
	private String[] names;
	private int[] ids;
	private GymPod parentApp;
	
	//------------------------------------------------------
	// Constructor
	//------------------------------------------------------
	public MenuLoadWorkout(GymPod Parent)
	{
		super("Load routine", List.IMPLICIT);
		
		// Set parent
		parentApp = Parent;
		
		// Open the workout store
		ws = new WorkoutStore(parentApp);

		// Collect the saved workout names from the data store
		names = new String[ws.getNumRecords()];
		// Both arrays are sized from the record count and filled in parallel: names[i] is shown at
		// list position i, and ids[i] is its record id.
		ids = new int[ws.getNumRecords()];
		ws.loadWorkoutNames(names, ids);
		
		for (int i = 0; i < names.length; i++)
			append(names[i], null);
		
		// And don't forget the GUI commands
		addCommand(new Command("Load", Command.ITEM, 1));
		addCommand(new Command("Back", Command.BACK, 2));
		// CANCEL type only serves to tell Delete apart from Load in commandAction.
		addCommand(new Command("Delete", Command.CANCEL, 3));
		setCommandListener(this);
		
	}
	
	//------------------------------------------------------
	// Respond to input
	//------------------------------------------------------
	public void commandAction(Command C, Displayable D)
	{
		// Load the selected workout if necessary
		if (C.getCommandType() == Command.BACK || names.length == 0)
		{
			// Cancel - close workout store and return to MenuMain
			ws.close();
			// Also reached when no routines are saved. There is then no selection to look up in
			// ids, so any command just leaves.
			parentApp.showItem(new MenuMain(parentApp));
		}
		else if (C.getCommandType() == Command.CANCEL)
		{
			// The list position maps to a record id through ids.
			ws.deleteWorkout(ids[getSelectedIndex()]);
			ws.close();
			// A new list is built so the deleted routine no longer appears.
			parentApp.showItem(new MenuLoadWorkout(parentApp));
		}
		else
		{		
			// The store is closed only after the chosen routine has been read from it.
			parentApp.setWorkout(ws.getWorkout(ids[getSelectedIndex()]));
			
			// Close workout store and display contents of loaded workout
			ws.close();
			parentApp.showItem(new FormViewWorkout(parentApp));
		}
	}
	
}// End of MenuLoadWorkout
