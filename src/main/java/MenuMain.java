import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

//==============================================================================
// Main menu screen for navigating the program
//==============================================================================
public class MenuMain extends List implements CommandListener
{
	private GymPod parentApp;
	
	//------------------------------------------------------
	// Constructor
	//------------------------------------------------------
	public MenuMain(GymPod Parent)
	{
		// In an IMPLICIT list, picking an item fires the select command, so commandAction handles
		// every choice.
		super("Main menu", List.IMPLICIT); // What kind of menu goes in the exercise room?
		
		// Set parent
		parentApp = Parent;
		
		try
		{
			// Icons load from the application's resources. setCommandListener is inside this try,
			// so if any image fails, the later items and the listener are not set.
			append("Create routine", Image.createImage("/orange.png"));
			append("Load routine", Image.createImage("/cyan.png"));
			append("Weight tracker", Image.createImage("/yellow.png"));
			append("Inspiration", Image.createImage("/blue.png"));
			append("Records", Image.createImage("/red.png"));
			append("Settings", Image.createImage("/purple.png"));
			append("Exit", Image.createImage("/black.png"));
			setCommandListener(this);
		}
		catch (IOException E) {}
	}
	
	//------------------------------------------------------
	// Respond to input
	//------------------------------------------------------
	public void commandAction(Command C, Displayable D)
	{
		// The item text picks the action, so the labels appended above must stay identical to
		// those checked below.
		String selection = this.getString(this.getSelectedIndex());
		
		if (selection == "Exit" || C.getCommandType() == Command.EXIT)
		{
			// Finish the program
			parentApp.destroyApp(false);
			// MIDP does not call destroyApp when the MIDlet ends itself through notifyDestroyed,
			// so it is called first here.
			parentApp.notifyDestroyed();
		}
		else if (selection == "Create routine")
		{
			// Make sure the previous routine is forgotten
			parentApp.setWorkout(null);
			
			// Go directly to the workout editor screen
			parentApp.showItem(new FormEditWorkout(parentApp));
		}
		else if (selection == "Load routine")
		{
			// Display the list of workouts to load
			parentApp.showItem(new MenuLoadWorkout(parentApp));
		}
		else if (selection == "Settings")
		{
			// Show the settings form
			parentApp.showItem(new FormSettings(parentApp));
		}
		else if (selection == "Records")
		{
			// Show the personal records screen
			parentApp.showItem(new MenuViewStats(parentApp));
		}
		else if (selection == "Weight tracker")
		{
			// Show the weight tracker screen
			parentApp.showItem(new FormWeightTracker(parentApp));
		}
		else if (selection == "Inspiration")
		{
			// Show the inspiration screen
			parentApp.showItem(new FormInspiration(parentApp));
		}
	}
}// End of MenuMain
