/*
 * Lists the exercises of the shared workout by name. Back returns to the workout editor unchanged.
 * Any other command, including the implicit list selection, removes the exercise at the selected
 * row's index. The editor is then rebuilt so it shows the shortened workout.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

//==============================================================================
// Pick which exercise to delete
//==============================================================================
public class MenuDeleteExercise extends List implements CommandListener
{
	private GymPod parentApp;
	
	//------------------------------------------------------
	// Constructor
	//------------------------------------------------------
	public MenuDeleteExercise(GymPod P)
	{
		super("Delete exercise", List.IMPLICIT);
		parentApp = P;
		
		Workout W = parentApp.getWorkout();
		
		// Add the exercises in the workout to the list
		if (W != null)
		{
			// Each non-null exercise becomes one row, in the workout's own order.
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
		if (C.getCommandType() == Command.BACK)
		{
			parentApp.showItem(new FormEditWorkout(parentApp));		
		}
		else
		{
			// getSelectedIndex is used directly as the workout index to remove.
			parentApp.getWorkout().removeExercise(getSelectedIndex());
			// A new FormEditWorkout is built rather than an old one reused, so it reads the
			// workout as it now stands.
			parentApp.showItem(new FormEditWorkout(parentApp));
		}
	}
}// End of MenuDeleteExercise
