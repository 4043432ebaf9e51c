/*
 * Displays a message under the title "Error" with a single OK command, which is typed as BACK and
 * returns to a newly built intro screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Screen used to show messages (error or information)
 */
public class FormError extends Form implements CommandListener
{
  private GymPod app;

  public FormError(GymPod app, String message)
  {
    super("Error");
    this.app = app;

    this.append(new StringItem("Error\n", message));
    this.addCommand(new Command("OK", Command.BACK, 1));
    this.setCommandListener(this);
  }

  public void commandAction(Command command, Displayable displayable)
  {
    if (command.getCommandType() == Command.BACK)
    {
      ScreenIntro intro = new ScreenIntro(app);
      app.showItem(intro);
      // Repaint is requested after showing, so the intro screen draws itself at once.
      intro.repaint();
    }
  }
}
