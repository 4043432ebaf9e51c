/*
 * Lets the user pick how many past days the history graph covers. It preselects the graph's
 * current range, writes the new choice back to the same graph when OK is pressed, and then shows
 * that graph again.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * A simple form for selecting # of days to show exercise history graph for
 */
public class FormGraphOptions extends Form implements CommandListener
{
  private ChoiceGroup choDays;
  private GymPod app;
  private ScreenViewGraph graph;

  public FormGraphOptions(GymPod app, ScreenViewGraph graph)
  {
    super("Graph options");
    this.app = app;
    this.graph = graph;

    choDays = new ChoiceGroup("Show", Choice.EXCLUSIVE, new String[]
    {
      "Past month", "Past 3 months", "Past 6 months", "Past year", "All"
    }, null);

    // Day counts map to choice indices: 31→0, 92→1, 184→2, 365→3, and 0 or any other value selects
    // "All". This mapping must match the one in commandAction.
    switch (graph.getDays())
    {
      case 31:
        choDays.setSelectedIndex(0, true);
        break;
      case 92:
        choDays.setSelectedIndex(1, true);
        break;
      case 184:
        choDays.setSelectedIndex(2, true);
        break;
      case 365:
        choDays.setSelectedIndex(3, true);
        break;
      case 0:
      default:
        choDays.setSelectedIndex(4, true);
    }

    this.append(choDays);
    // This is the only command and it is typed BACK, so OK both applies the choice and leaves the
    // form.
    this.addCommand(new Command("OK", Command.BACK, 1));
    this.setCommandListener(this);
  }

  public void commandAction(Command command, Displayable displayable)
  {
    if (command.getCommandType() == Command.BACK)
    {
      //Update settings based on select
      if (choDays.getSelectedIndex() == 0)
      {
        graph.setDays(31);
      }
      else if (choDays.getSelectedIndex() == 1)
      {
        graph.setDays(92);
      }
      else if (choDays.getSelectedIndex() == 2)
      {
        graph.setDays(184);
      }
      else if (choDays.getSelectedIndex() == 3)
      {
        graph.setDays(365);
      }
      else
      {
        // "All" is stored as 0 days, which the constructor maps back to index 4.
        graph.setDays(0);
      }

      //Go back to graph
      app.showItem(graph);
      // Repaint after showing, so the graph redraws for the new range.
      graph.repaint();
    }
  }
}
