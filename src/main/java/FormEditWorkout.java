/*
 * Shows the routine being built or edited: a name field, then one read-only entry per exercise,
 * with commands to add, edit, delete or save exercises and to cancel. The routine lives in the
 * app's shared workout, which is created here when none exists. Each screen reached from here
 * reads and changes that same object, and this form is rebuilt afterwards to show the result.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Form showing after user has selected its exercises: to checkout/edit exercises and save
 */
public class FormEditWorkout extends Form implements CommandListener
{
  private GymPod parentApp;
  private TextField txtWorkoutName;

  /**
   * Constructor
   */
  public FormEditWorkout(GymPod parentApp)
  {
    super("Routine info");
    this.parentApp = parentApp;

    // A null workout means a new routine, so an empty one is created and shared before any
    // exercise screen needs it.
    if (parentApp.getWorkout() == null)
    {
      parentApp.setWorkout(new Workout());
      txtWorkoutName = new TextField("Routine name", "", 20, TextField.ANY);
      this.append(txtWorkoutName);
    }

    else
    {
      Workout workout = parentApp.getWorkout();

      txtWorkoutName = new TextField("Routine name", workout.getName(), 20, TextField.ANY);
      append(txtWorkoutName);

      // Each exercise shows its name as the label and its sets as the text, e.g. "\n3x50 kg, 3x55
      // kg".
      for (int i = 0; i < workout.getCount(); i++)
      {
        this.append(new StringItem(workout.getExercise(i).getName(), workout.getExercise(i).getDescription()));
      }
    }

    this.addCommand(new Command("Add exercise", Command.ITEM, 1));
    this.addCommand(new Command("Edit exercise", Command.ITEM, 2));
    this.addCommand(new Command("Delete exercise", Command.ITEM, 3));
    this.addCommand(new Command("Save routine", Command.ITEM, 4));
    this.addCommand(new Command("Cancel", Command.BACK, 5));
    this.setCommandListener(this);
  }
  
  /**
   * Actions for menu commands
   */
  public void commandAction(Command com, Displayable d)
  {
    // Commands are told apart by their label text, except Cancel, which is matched by its BACK
    // type.
    if (com.getLabel() == "Save routine")
    {
      parentApp.getWorkout().setName(txtWorkoutName.getString());

      //Save to database
      WorkoutStore store = new WorkoutStore(parentApp);
      store.saveWorkout(parentApp.getWorkout());
      store.close();

      parentApp.showItem(new FormViewWorkout(parentApp));
    }
    else if (com.getCommandType() == Command.BACK)
    {
      // Cancel drops the shared workout, so the next visit starts a fresh routine.
      parentApp.setWorkout(null);
      parentApp.showItem(new MenuMain(parentApp));
    }
    else if (com.getLabel() == "Add exercise")
    {
      // The typed name is copied into the workout before leaving, because this form is later
      // rebuilt from workout.getName() and would otherwise lose it.
      parentApp.getWorkout().setName(txtWorkoutName.getString());
      parentApp.showItem(new FormEditExercise(parentApp));
    }
    else if (com.getLabel() == "Edit exercise")
    {
      Workout workout = parentApp.getWorkout();

      // With no exercises, Edit and Delete do nothing and the form stays shown.
      if (workout.getCount() > 0)
      {
        workout.setName(txtWorkoutName.getString());
        parentApp.showItem(new MenuEditExercise(parentApp));
      }
    }
    else if (com.getLabel() == "Delete exercise")
    {
      Workout workout = parentApp.getWorkout();

      if (workout.getCount() > 0)
      {
        workout.setName(txtWorkoutName.getString());
        parentApp.showItem(new MenuDeleteExercise(parentApp));
      }
    }
  }
}
