/*
 * The MIDlet that starts the program. It holds the Display and the state that screens share
 * through their parentApp reference: the current workout and the metric flag. Screens switch by
 * calling showItem. startApp shows the title screen.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class GymPod extends MIDlet
{
	private static final String correctSerial = "ptm1dg";
	private Display display;
	/**
	 * This is built during field initialisation, before startApp runs. Its constructor therefore
	 * loads the units setting and starts the splash timer when the MIDlet is constructed.
	 */
	private ScreenIntro titleScreen = new ScreenIntro(this);
	private Workout workout;
	private boolean isMetric;
	
	//------------------------------------------------------
	// Default constructor
	//------------------------------------------------------
	public GymPod()
	{
		super();
	}
	
	//------------------------------------------------------
	// Begin the program
	//------------------------------------------------------
	public void startApp()
	{
		// Store the display manager
		display = Display.getDisplay(this);
		
		// Show the title screen
		display.setCurrent(titleScreen);
		titleScreen.repaint();
	}
	
	//------------------------------------------------------
	// Go to the specified screen
	//------------------------------------------------------
	public void showItem(Displayable D)
	{
		// A null screen is ignored, leaving the current one on display.
		if (D != null)
			display.setCurrent(D);
	}
	
	public void pauseApp() {}
	
	public void destroyApp(boolean conditional) {}
	
	//------------------------------------------------------
	// Lots of getters and setters
	//------------------------------------------------------
	public Workout getWorkout()
	{
		// This is null at start and after the main menu's Create routine clears it, so callers
		// check for null.
		return workout;
	}
	
	public void setWorkout(Workout W)
	{
		workout = W;
	}
	
	public static String getCorrectSerial()
	{
		return correctSerial;
	}
	
	public boolean isMetric()
	{
		return isMetric;
	}
	
	public void setMetric(boolean M)
	{
		isMetric = M;
	}
}// End of GymPod
