/*
 * Lets the user change the units, the rest timer and the registration state, all stored through
 * SettingsStore. The constructor opens the store and fills the widgets from it. Save calls save(),
 * which writes units to both the store and the app and writes the rest timer only when the field
 * is non-empty. It also marks the copy registered when the typed key matches GymPod's serial,
 * ignoring case. Both Save and Back then return to the main menu and close the store.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

//==============================================================================
// Set tools and preferences
//==============================================================================
public class FormSettings extends Form implements CommandListener
{
	private GymPod parentApp;
	/**
	 * Opened in the constructor and kept open while the form is shown, so save() can still write
	 * to it.
	 */
	private SettingsStore settings;
	
	private ChoiceGroup choUnits;
	private TextField txtRestTimer;
	private TextField txtSerial;
	
	//------------------------------------------------------
	// Constructor
	//------------------------------------------------------
	public FormSettings(GymPod ParentApp)
	{
		super("Settings");
		parentApp = ParentApp;
		settings = new SettingsStore(parentApp);
		
		// Create widgets
		choUnits = new ChoiceGroup("Units", Choice.EXCLUSIVE, new String[] {"Metric", "Imperial"}, null);
		// Both indices are set from the stored flag, so exactly one of the two exclusive options
		// starts selected.
		choUnits.setSelectedIndex(0, settings.isMetric());
		choUnits.setSelectedIndex(1, !settings.isMetric());

		// NUMERIC input with a maximum size of 3 keeps the entry to at most three characters.
		txtRestTimer = new TextField("Rest timer duration (s)", Integer.toString(settings.getRestTimer()), 3, TextField.NUMERIC);
		
		// A registered copy gets an uneditable field that only shows a thank-you text.
		if (!settings.isRegistered())
			txtSerial = new TextField("Registration key", "", 10, TextField.ANY);
		else
			txtSerial = new TextField("Registration key\n", "Thank you!", 10, TextField.UNEDITABLE);
		
		// Add widgets
		this.append(choUnits);
		this.append(txtRestTimer);
		this.append(txtSerial);
		
		// Add commands
		this.addCommand(new Command("Save", Command.OK, 1));
		this.addCommand(new Command("Back", Command.BACK, 2));
		this.setCommandListener(this);
	}
	
	//------------------------------------------------------
	// Surrender to the user's will
	//------------------------------------------------------
	public void commandAction(Command C, Displayable D)
	{
		if (C.getCommandType() == Command.BACK)		
			parentApp.showItem(new MenuMain(parentApp));
		else if (C.getCommandType() == Command.OK)
		{
			save();
			parentApp.showItem(new MenuMain(parentApp));
		}
		
		// Runs after either command has been handled, so save() has already written to the store
		// before it is closed.
		settings.close();
	}
	
	//------------------------------------------------------
	// Save user settings
	//------------------------------------------------------
	private void save()
	{
		// Set units
		if (choUnits.getSelectedIndex() == 1)
		{
			settings.setMetric(false);
			// The app flag is updated too, so screens built afterwards, such as the weight
			// tracker, use the new units without rereading the store.
			parentApp.setMetric(false);
		}
		else
		{	
			settings.setMetric(true);
			parentApp.setMetric(true);
		}
		
		// Rest timer, kept as it was when the field is empty
		if (txtRestTimer.getString().length() > 0)
			settings.setRestTimer(Integer.valueOf(txtRestTimer.getString()));
		
		// Registration
		if (txtSerial.getString().toLowerCase().equals(GymPod.getCorrectSerial().toLowerCase()))
			settings.setRegistered(true);
	}
}// End of FormSettings
