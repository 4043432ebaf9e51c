/*
 * Edits the per-set numbers of one exercise. For each set it builds a weight-or-level field and a
 * reps-or-minutes field, labels them by exercise type and the app's units, and pre-fills them from
 * the exercise. Save parses the fields back into the exercise and records the heaviest weight of a
 * weight exercise under its name in StatsStore. It then appends the exercise to the shared workout
 * or replaces it at exerciseID. goToView decides where Back and Save lead.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Shows a form for user to enter weigt+reps OR time exercise for a specific exercise
 */
public class FormModifySets extends Form implements CommandListener
{
  private TextField[] txtWeights;
  private TextField[] txtReps;
  private GymPod app;
  private Exercise exercise;
  private int exerciseID;
  /**
   * True sends Back and Save to the exercise view; false sends Back to FormEditExercise and Save
   * to FormEditWorkout.
   */
  private boolean goToView;

  /**
   * Constructor
   */
  public FormModifySets(GymPod app, Exercise exercise, int exerciseID, boolean goToView)
  {
    super("Sets");
    this.app = app;
    this.exerciseID = exerciseID;
    this.exercise = exercise;
    this.goToView = goToView;

    // The field arrays are sized from this count. getWeights and getReps index them by the
    // exercise's current set count, so that count must not change while the form is shown.
    final int numSets = exercise.getNumSets();
    txtWeights = new TextField[numSets];
    txtReps = new TextField[numSets];

    for (int i = 0; i < numSets; i++)
    {
      txtWeights[i] = new TextField("", "", 4, TextField.NUMERIC);
      txtReps[i] = new TextField("", "", 4, TextField.NUMERIC);

      //Set weight/rep labels according to exercise type
      if (exercise.isTimeExercise())
      {
        txtWeights[i].setLabel("Set " + (i + 1) + " level");
        txtReps[i].setLabel("Duration (min)");
      }
      else
      {
        if (app.isMetric())
        {
          txtWeights[i].setLabel("Set " + (i + 1) + " weight (kg)");
        }
        else
        {
          txtWeights[i].setLabel("Set " + (i + 1) + " weight (lbs)");
        }
        txtReps[i].setLabel("Number of reps");
      }

      //Do we already have stat for this exercise?
      if (exercise.getWeights() != null && exercise.getReps() != null)
      {
        if (i < numSets)
        {
          //Weight/reps old values
          int weight = exercise.getWeights()[i];
          int rep = exercise.getReps()[i];

          //If old values are not 0
          if (weight != 0 || rep != 0)
          {
            txtWeights[i].setString(String.valueOf(weight));
            txtReps[i].setString(String.valueOf(rep));
          }
        }
      }

      this.append(txtWeights[i]);
      this.append(txtReps[i]);
    }

    this.addCommand(new Command("Save", Command.OK, 1));
    this.addCommand(new Command("Back", Command.BACK, 2));
    this.setCommandListener(this);
  }

  /**
   * Action for menu buttons
   */
  public void commandAction(Command com, Displayable d)
  {
    if (com.getCommandType() == Command.BACK)
    {
      if (goToView)
      {
        app.showItem(new ScreenViewExercise(app, exerciseID));
      }
      else
      {
        // Back passes the same exercise object, so name, type and set count already entered there
        // are kept.
        app.showItem(new FormEditExercise(app, exercise, exerciseID));
      }
    }

    else if (com.getCommandType() == Command.OK)
    {
      //Update exercise object
      exercise.setWeights(getWeights());
      exercise.setReps(getReps());

      //Save max weight for new exercise (to be able to show graph of progress)
      if (!exercise.isTimeExercise() && exercise.getNumSets() > 0)
      {
        // Reading the fields again gives the values just stored. For weights {40, 50, 45}, the
        // loop ends with maxWeight 50.
        int[] weights = getWeights();
        int maxWeight = weights[0];

        for (int i = 1; i < exercise.getNumSets(); i++)
        {
          if (weights[i] > maxWeight)
          {
            maxWeight = weights[i];
          }
        }

        // Only weight exercises with at least one set reach this point; time exercises record no
        // stat.
        StatsStore store = new StatsStore(app);
        store.updateStat(exercise.getName(), maxWeight);
        store.close();
      }

      //Add new exercise or save changes to existing
      if (exerciseID < 0)
      {
        // A negative exerciseID marks a new exercise. Here it is only appended to the in-memory
        // workout; it is written out when the routine is saved from FormEditWorkout.
        app.getWorkout().addExercise(exercise);
      }
      else
      {
        app.getWorkout().setExercise(exerciseID, exercise);
        //Save workout
        WorkoutStore store = new WorkoutStore(app);
        // An existing exercise is replaced in place, and the whole workout is written out at once.
        store.saveWorkout(app.getWorkout());
        store.close();
      }
      if (goToView)
      {
        app.showItem(new ScreenViewExercise(app, exerciseID));
      }
      else
      {
        app.showItem(new FormEditWorkout(app));
      }
    }
  }

  /**
   * Returns weights managed by this instance
   */
  public int[] getWeights()
  {
    final int numSets = exercise.getNumSets();
    final int[] r = new int[numSets];
    for (int i = 0; i < numSets; i++)
    {
      if (txtWeights[i].getString() != null && txtWeights[i].getString().length() > 0)
      {
        // An empty field counts as 0, so an unfilled set is stored as 0.
        r[i] = Integer.parseInt(txtWeights[i].getString());
      }
      else
      {
        r[i] = 0;
      }
    }
    return r;
  }

  /**
   * Returns reps managed by this instance
   */
  public int[] getReps()
  {
    final int numSets = exercise.getNumSets();
    final int[] r = new int[numSets];
    for (int i = 0; i < numSets; i++)
    {
      if (txtReps[i].getString() != null && txtReps[i].getString().length() > 0)
      {
        r[i] = Integer.parseInt(txtReps[i].getString());
      }
      else
      {
        r[i] = 0;
      }
    }
    return r;
  }
}
