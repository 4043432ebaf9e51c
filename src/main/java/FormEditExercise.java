import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Form for modifying an exercise (name, time based or not, number of sets)
 */
public class FormEditExercise extends Form implements CommandListener
{
  private GymPod app;
  private TextField txtName, txtNumSets;
  private ChoiceGroup choWeightTime;
  private Exercise exercise;
  private int exerciseID;

  /**
   * Prepare empty form when creating a new exercise
   */
  public FormEditExercise(GymPod app)
  {
    super("Add exercise");
    this.app = app;
    // -1 marks a new exercise, so Continue adds it to the workout instead of replacing an entry.
    exerciseID = -1;

    txtName = new TextField("Exercise name", "", 20, TextField.ANY);
    // A maximum size of 1 limits the count to a single character, 0 to 9.
    txtNumSets = new TextField("Number of sets", "1", 1, TextField.NUMERIC);
    choWeightTime = new ChoiceGroup("Exercise type: ", Choice.EXCLUSIVE, new String[]
    {
      "Weight", "Time"
    }, null);
    // Starts with null arrays; updateExerciseObject sizes them when Continue is pressed.
    exercise = new Exercise(app.isMetric(), txtName.getString(), isTimeExercise(), null, null);

    append(txtName);
    append(choWeightTime);
    append(txtNumSets);

    this.addCommand(new Command("Continue", Command.OK, 1));
    this.addCommand(new Command("Back", Command.BACK, 2));
    this.setCommandListener(this);
  }

  /**
   * Prepare form when editing an existing exercise
   */
  public FormEditExercise(GymPod app, Exercise exercise, int exerciseID)
  {
    super("Edit exercise");
    this.app = app;
    // The caller's object is edited in place, not a copy.
    this.exercise = exercise;
    this.exerciseID = exerciseID;

    txtName = new TextField("Exercise name", exercise.getName(), 20, TextField.ANY);
    txtNumSets = new TextField("Number of sets", String.valueOf(exercise.getNumSets()), 1, TextField.NUMERIC);
    choWeightTime = new ChoiceGroup("Exercise type: ", Choice.EXCLUSIVE, new String[]
    {
      "Weight", "Time"
    }, null);
    // Both indexes are set so exactly one of the exclusive choices ends up selected.
    choWeightTime.setSelectedIndex(0, !exercise.isTimeExercise());
    choWeightTime.setSelectedIndex(1, exercise.isTimeExercise());

    append(txtName);
    append(choWeightTime);
    append(txtNumSets);
    append(new StringItem("Sets:", this.exercise.getDescription()));

    this.addCommand(new Command("Continue", Command.OK, 1));
    this.addCommand(new Command("Back", Command.BACK, 2));
    this.setCommandListener(this);
  }

  /**
   * Actions for menu commands
   */
  public void commandAction(Command c, Displayable d)
  {
    if (c.getCommandType() == Command.BACK)
    {
      app.showItem(new FormEditWorkout(app));
    }
    else if (c.getCommandType() == Command.OK)
    {
      // Must run before the set-count check so the exercise arrays already match the entered
      // count.
      updateExerciseObject();
      // With zero sets the sets form is skipped and the exercise is stored directly.
      if (getNumSets() > 0)
      {
        //Set weights/reps
        app.showItem(new FormModifySets(app, exercise, exerciseID, false));
      }
      else
      {
        //Add exercise
        if (exerciseID < 0)
        {
          app.getWorkout().addExercise(exercise);
        }
        else
        {
          app.getWorkout().setExercise(exerciseID, exercise);
        }
        app.showItem(new FormEditWorkout(app));
      }
    }
  }

  /**
   * Returns number of sets selected by user
   */
  private int getNumSets()
  {
    String str = txtNumSets.getString();
    int numSets = 0;
    // In a one-character numeric field the only non-digit entry possible is "-". It and an empty
    // entry both count as 0, and the field is reset to show "0".
    if (str != null && str.length() > 0 && !str.equals("-"))
    {
      numSets = Integer.parseInt(str);
    }
    else
    {
      txtNumSets.setString("0");
    }

    return numSets;
  }

  /**
   * Did the user select a time based exercise?
   */
  public boolean isTimeExercise()
  {
    if (choWeightTime.getSelectedIndex() == 0)
    {
      return false;
    }
    return true;
  }

  /**
   * Creates or updates an exercise object with data from UI
   */
  private void updateExerciseObject()
  {
    exercise.setName(txtName.getString());
    exercise.setTimeExercise(this.isTimeExercise());

    //If weight/reps are undefined, just fill with 0
    if (exercise.getWeights() == null || exercise.getReps() == null)
    {
      // New int arrays start at 0 for every set.
      exercise.setWeights(new int[getNumSets()]);
      exercise.setReps(new int[getNumSets()]);
    }
    else //try to keep old values if already defined
    {
      //If number of sets changes, creates a new array of size getNumSets() and copy the old stuffs in
      if (exercise.getNumSets() != this.getNumSets())
      {
        // Existing sets are kept by position and new ones are zero. Going from 3 to 5 sets copies
        // 3 and adds 2 zeros; going from 5 to 2 keeps the first 2.
        int[] newWeights = new int[getNumSets()];
        int[] newReps = new int[getNumSets()];
        for (int i = 0; i < getNumSets(); i++)
        {
          if (i < exercise.getNumSets())
          {
            newWeights[i] = exercise.getWeights()[i];
            newReps[i] = exercise.getReps()[i];
          }
          else
          {
            newWeights[i] = 0;
            newReps[i] = 0;
          }
        }
        exercise.setWeights(newWeights);
        exercise.setReps(newReps);
      }
    }
  }
}
