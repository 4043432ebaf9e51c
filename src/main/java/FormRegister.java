/*
 * Asks for a registration key and compares it with GymPod.getCorrectSerial(). A match marks the
 * app registered in SettingsStore and opens the main menu. Exit closes the store and shuts the app
 * down.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Screen shown for unregistered users (when in trial mode)
 */
public class FormRegister extends Form implements CommandListener
{
  private TextField txtSerial;
  private GymPod parentApp;
  private SettingsStore settings;

  public FormRegister(GymPod parentApp)
  {
    super("Register");
    this.parentApp = parentApp;

    settings = new SettingsStore(parentApp);

    txtSerial = new TextField("Registration key", "", 10, TextField.ANY);

    this.append(new StringItem(null, "Visit www.vendor.example to purchase.\n"));
    this.append(txtSerial);

    this.addCommand(new Command("OK", Command.OK, 1));
    this.addCommand(new Command("Exit", Command.EXIT, 2));
    this.setCommandListener(this);
  }

  public void commandAction(Command command, Displayable displayable)
  {
    if (command.getCommandType() == Command.OK)
    {
      // Both sides are lowercased, so "AbC" matches "abc".
      if (txtSerial.getString().toLowerCase().equals(GymPod.getCorrectSerial().toLowerCase()))
      {
        settings.setRegistered(true);
        parentApp.showItem(new MenuMain(parentApp));
      }
      settings.close();
    }
    else
    {
      settings.close();
      // destroyApp runs the app's own cleanup before notifyDestroyed tells the platform that the
      // MIDlet has ended.
      parentApp.destroyApp(false);
      parentApp.notifyDestroyed();
    }
  }
}
