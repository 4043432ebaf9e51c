import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

//==============================================================================
// Screen for showing current routine
//==============================================================================
public class FormViewWorkout extends Form implements CommandListener
{
	private GymPod parentApp;
	
	//------------------------------------------------------
	// Constructor
	//------------------------------------------------------
	public FormViewWorkout(GymPod P)
	{
		// With no current workout, the form stays empty and gets no commands, not even Return.
		super("View routine");
		parentApp = P;
		Workout workout = parentApp.getWorkout();
		
		if (workout != null)
		{
			// Begin option is only available when there are exercises
			if (workout.getCount() > 0)
				this.addCommand(new Command("Begin", Command.OK, 1));
			
			// Just what it sounds like...
			this.addCommand(new Command("Return", Command.BACK, 2));
			// ITEM type is what commandAction uses to tell Modify apart from Begin and Return.
			this.addCommand(new Command("Modify routine", Command.ITEM, 3));
			this.setCommandListener(this);
			
			// Show the workout name
			this.append(new StringItem("Routine name: ", workout.getName() + "\n"));
			
			// Show the exercises in this workout
			for (int I = 0; I < workout.getCount(); I++)
				this.append(new StringItem(workout.getExercise(I).getName(), workout.getExercise(I).getDescription()));
		}
	}
	
	//------------------------------------------------------
	// Respond to input
	//------------------------------------------------------
	public void commandAction(Command C, Displayable D)
	{
		// Switch over to the workout editor
		if (C.getCommandType() == Command.ITEM)			
		{
			parentApp.showItem(new FormEditWorkout(parentApp));
		}
		else if (C.getCommandType() == Command.BACK)
		{
			parentApp.showItem(new MenuMain(parentApp));
		}
		else if (C.getCommandType() == Command.OK)
		{
			// Switch over to an exercise view screen
			ScreenViewExercise E = new ScreenViewExercise(parentApp, 0);
			// The exercise view starts at index 0. Begin is only added when the count is above
			// zero, so index 0 exists.
			parentApp.showItem(E);
			// Repaint after the canvas is made current so it draws at once.
			E.repaint();
		}
	}
}// End of FormViewWorkout
