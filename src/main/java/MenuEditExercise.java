/*
 * Lists the exercises of the shared workout by name so one can be picked for editing. Back returns
 * to the workout editor. Any other command, including the implicit list selection, opens
 * FormEditExercise for the selected row.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

//==============================================================================
// Pick an exercise to edit
//==============================================================================
public class MenuEditExercise extends List implements CommandListener
{
private GymPod parentApp;
	
	//------------------------------------------------------
	// Constructor
	//------------------------------------------------------
	public MenuEditExercise(GymPod P)
	{
		super("Edit exercise", List.IMPLICIT);
		parentApp = P;
		
		Workout W = parentApp.getWorkout();
		
		// Add the exercises in the workout to the list
		if (W != null)
		{
			// Null slots are skipped, and each remaining exercise is appended as one row in
			// workout order.
			for (int i = 0; i < W.getCount(); i++)
				if (W.getExercise(i) != null)
					this.append(W.getExercise(i).getName(), null);
		}
		
		// Add commands
		this.addCommand(new Command("Back", Command.BACK, 2));
		this.setCommandListener(this);
	}
	
	//------------------------------------------------------
	// Respond to input
	//------------------------------------------------------
	public void commandAction(Command C, Displayable D)
	{
		// The exercise object and the selected index are both passed on, so the edit screen has
		// the index along with the exercise.
		if (C.getCommandType() == Command.BACK)
			parentApp.showItem(new FormEditWorkout(parentApp));
		else
			parentApp.showItem(new FormEditExercise(parentApp, parentApp.getWorkout().getExercise(getSelectedIndex()), getSelectedIndex()));
	}
}// End of MenuEditExercise
