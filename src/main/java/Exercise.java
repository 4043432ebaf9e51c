/**
 * Contains information about an exercise: its name, if it's timebased, the weights and # of reps
 */
public class Exercise
{
  private String name;
  private boolean timeExercise;
  private int[] weights;
  private int[] reps;
  private boolean isMetric;

  /**
   * Constructor unpacks array of weights and reps into different or null arrays of weights and reps (weights and reps must have same length)
   */
  public Exercise(boolean isMetric, String name, boolean timeExercise, int[] weightsIn, int[] repsIn)
  {
    // Arrays are kept only when both are given; if either is null, both stay null and the exercise
    // has zero sets.
    this.name = name;
    this.timeExercise = timeExercise;
    this.isMetric = isMetric;

    if (weightsIn != null && repsIn != null)
    {
      // Each copy keeps its own input's length but is filled only up to the shorter one. For
      // weights of length 3 and reps of length 2, weights[2] stays 0.
      weights = new int[weightsIn.length];
      reps = new int[repsIn.length];
      for (int i = 0; (i < weightsIn.length && i < repsIn.length); i++)
      {
        weights[i] = weightsIn[i];
        reps[i] = repsIn[i];
      }
    }
    else
    {
      weights = null;
      reps = null;
    }
  }

  /**
   * Return exercise name, or "(Unnamed)" if it has none
   */
  public String getName()
  {
    if (name == null || name.length() < 1)
    {
      return "(Unnamed)";
    }
    return name;
  }

  /**
   * Return a list of the reps/weights in string form
   */
  public String getDescription()
  {
    String s = "";
    if (timeExercise)
    {
      if (weights == null || reps == null || weights.length == 0 || reps.length == 0)
      {
        return s;
      }
      // The first set is shown unless it is the only set and has 0 reps, in which case the text is
      // empty. Output starts with "\n"; reps {10,8} and weights {50,60} in metric give "\n10x50
      // kg, 8x60 kg".
      if (reps[0] != 0 || reps.length >= 2)
      {
        s = s + "\n" + reps[0] + " min at lvl " + weights[0];
      }
      // Stops at the shorter array, so unmatched entries are never printed.
      for (int i = 1; (i < weights.length && i < reps.length); i++)
      {
        s = s + ", " + reps[i] + " min at lvl " + weights[i];
      }
    }
    else
    {
      if (weights == null || reps == null || weights.length == 0 || reps.length == 0)
      {
        return s;
      }
      if (reps[0] != 0 || reps.length >= 2)
      {
        if (isMetric)
        {
          s = s + "\n" + reps[0] + "x" + weights[0] + " kg";
        }
        else
        {
          s = s + "\n" + reps[0] + "x" + weights[0] + " lbs";
        }
      }
      for (int i = 1; (i < weights.length && i < reps.length); i++)
      {
        if (isMetric)
        {
          s = s + ", " + reps[i] + "x" + weights[i] + " kg";
        }
        else
        {
          s = s + ", " + reps[i] + "x" + weights[i] + " lbs";
        }
      }
    }
    return s;
  }

  /**
   * Return a description of specified set
   */
  public String getDescription(int set)
  {
    // Any index outside 0..getNumSets()-1 gives "" instead of throwing.
    if (set < 0 || set >= getNumSets())
    {
      return "";
    }
    String s = "";
    if (isTimeExercise())
    {
      s = s + reps[set] + " min at lvl " + weights[set];
    }
    else
    {
      if (isMetric)
      {
        s = s + reps[set] + "x" + weights[set] + " kg";
      }
      else
      {
        s = s + reps[set] + "x" + weights[set] + " lbs";
      }
    }
    return s;
  }

  /**
   * If is time exercise: Return level
   * If is not time exercise: Return weight
   */
  public int[] getWeights()
  {
    if (weights == null)
    {
      return null;
    }

    // Returns a copy, so callers can't change this exercise's sets through the result.
    int[] r = new int[weights.length];
    for (int i = 0; i < weights.length; i++)
    {
      r[i] = weights[i];
    }
    return r;
  }

  /**
   * If is time exercise: Return level of specified set
   * If is not time exercise: Return weight of specified set
   */
  public int getWeight(int set)
  {
    // An index out of range or a missing array reads as 0.
    if (weights == null || set >= weights.length || set < 0)
    {
      return 0;
    }
    return weights[set];
  }

  /**
   * If is time exercise: Set level of specified set
   * If is not time exercise: Set weight of specified set
   */
  public void setWeight(int set, int weight)
  {
    // An index out of range is ignored without any error.
    if (weights == null || set < 0 || set >= weights.length)
    {
      return;
    }
    weights[set] = weight;
  }

  /**
   * If is time exercise: Return time of specified set
   * If is not time exercise: Return # of reps of specified set
   */
  public int getRep(int set)
  {
    if (reps == null || set >= reps.length || set < 0)
    {
      return 0;
    }
    return reps[set];
  }

  /**
   * If is time exercise: Set time of specified set
   * If is not time exercise: Set # of reps of specified set
   */
  public void setRep(int set, int rep)
  {
    if (reps == null || set < 0 || set >= reps.length)
    {
      return;
    }
    reps[set] = rep;
  }

  /**
   * If is time exercise: Return time (in minutes)
   * If is not time exercise: Return # of reps
   */
  public int[] getReps()
  {
    if (reps == null)
    {
      return null;
    }

    int[] r = new int[reps.length];
    for (int i = 0; i < reps.length; i++)
    {
      r[i] = reps[i];
    }
    return r;
  }

  /**
   * Return the number of sets for this exercise
   */
  public int getNumSets()
  {
    // The set count comes from weights alone.
    if (weights == null)
    {
      return 0;
    }
    return weights.length;
  }

  /**
   * Is this a time based exercise?
   */
  public boolean isTimeExercise()
  {
    return timeExercise;
  }

  public void setWeights(int[] weights)
  {
    // The argument must be non-null. It is copied, so later changes to the caller's array don't
    // reach this exercise.
    this.weights = new int[weights.length];
    for (int i = 0; i < weights.length; i++)
    {
      this.weights[i] = weights[i];
    }
  }

  public void setReps(int[] reps)
  {
    this.reps = new int[reps.length];
    for (int i = 0; i < reps.length; i++)
    {
      this.reps[i] = reps[i];
    }
  }

  /**
   * Set the exercise name
   */
  public void setName(String name)
  {
    this.name = name;
  }

  public void setTimeExercise(boolean timeExercise)
  {
    this.timeExercise = timeExercise;
  }

  public Object clone()
  {
    // The constructor copies the arrays, so the clone shares no arrays with this one. The raw name
    // is passed, so a null name stays null.
    return new Exercise(isMetric, name, timeExercise, getWeights(), getReps());
  }
}
