/*
 * Drives the routine screens from the main menu as a user would, and checks both what the forms
 * show and what WorkoutStore holds afterwards. stored() reads routines back by exact name.
 * Routines from one test stay in the store for the next tests of this class.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.List;

import org.junit.Test;

/**
 * Jobs 3 to 7: create a routine, edit and delete its exercises, load it, view it
 */
public class RoutineTest extends GymPodTestCase
{
  @Test
  public void createRoutineStoresItAndReplacesOneOfTheSameName() throws Exception
  {
    select("Create routine");
    type("Routine name", "Legs");
    command("Add exercise");
    type("Exercise name", "Squat");
    type("Number of sets", "2");
    command("Continue");
    // Two sets give two pairs of weight and reps fields, labelled by set number.
    assertEquals("Set 1 weight (lbs):\nNumber of reps:\nSet 2 weight (lbs):\nNumber of reps:\n", shown());
    fill("100", "8", "110", "6");
    command("Save");
    // An empty number of sets counts as 0: the exercise is added at once
    assertTrue(addExercise("Plank", 1, "") instanceof FormEditWorkout);
    assertTrue(command("Save routine") instanceof FormViewWorkout);
    // Sets are described as reps x weight, joined by commas. Plank, having no sets, shows no
    // description.
    assertEquals("Routine name: :Legs\n\nSquat:\n8x100 lbs, 6x110 lbs\nPlank:\n", shown());
    assertEquals(2, stored("Legs").getCount());

    showMainMenu();
    select("Create routine");
    type("Routine name", "LEGS");
    addExercise("Lunge", 0, "1", "40", "12");
    command("Save routine");
    // stored() compares names exactly, so this null shows that saving LEGS matched Legs ignoring
    // case and replaced it.
    assertNull(stored("Legs"));
    assertEquals("Lunge", stored("LEGS").getExercise(0).getName());
    assertEquals(1, stored("LEGS").getCount());
  }

  @Test
  public void editExerciseKeepsItsSetsAndSavingThemSavesTheRoutine() throws Exception
  {
    select("Create routine");
    type("Routine name", "Arms");
    addExercise("Curl", 0, "2", "20", "10", "25", "8");
    addExercise("Press", 0, "1", "30", "5");
    command("Edit exercise");
    assertEquals("Curl\nPress\n", items((List) current()));
    select("Curl");
    // Edit exercise opens the exercise form with its sets already described.
    assertTrue(shown().endsWith("Sets::\n10x20 lbs, 8x25 lbs\n"));
    type("Number of sets", "3");
    command("Continue");
    // Raising the set count keeps the first two sets' values and adds empty fields for the third.
    assertEquals("Set 1 weight (lbs):20\nNumber of reps:10\nSet 2 weight (lbs):25\nNumber of reps:8\n"
        + "Set 3 weight (lbs):\nNumber of reps:\n", shown());
    fill("20", "10", "27", "8", "30", "4");
    // Save returns to the routine form yet already writes the routine, since Save routine is never
    // pressed before stored() reads it.
    assertTrue(command("Save") instanceof FormEditWorkout);
    Workout arms = stored("Arms");
    assertEquals("\n10x20 lbs, 8x27 lbs, 4x30 lbs", arms.getExercise(0).getDescription());
    assertEquals("Press", arms.getExercise(1).getName());
  }

  @Test
  public void deleteExerciseRemovesIt() throws Exception
  {
    FormEditWorkout empty = (FormEditWorkout) select("Create routine");
    // With no exercises, Delete exercise stays on the same form instead of opening a list.
    assertTrue(command("Delete exercise") == empty);
    addExercise("Plank", 1, "");
    addExercise("Crunch", 0, "");
    command("Delete exercise");
    assertEquals("Plank\nCrunch\n", items((List) current()));
    select("Plank");
    // Selecting Plank deletes it at once and returns to the routine form, leaving only Crunch in
    // the app's current workout.
    assertEquals("Routine name:\nCrunch:\n", shown());
    assertEquals(1, app.getWorkout().getCount());
  }

  @Test
  public void loadRoutineListsThemSortedAndDeletes() throws Exception
  {
    select("Create routine");
    type("Routine name", "Back");
    addExercise("Row", 0, "1", "50", "10");
    command("Save routine");
    showMainMenu();
    select("Create routine");
    type("Routine name", "Abs");
    command("Save routine");
    showMainMenu();

    // The list may also hold routines from other tests in this class, so only its order is
    // checked. It must match Arrays.sort, which puts uppercase before lowercase.
    List routines = (List) select("Load routine");
    String[] names = items(routines).split("\n");
    String[] sorted = (String[]) names.clone();
    Arrays.sort(sorted);
    assertArrayEquals(sorted, names);
    // Back here is a routine's name, not a command.
    assertTrue(select("Back") instanceof FormViewWorkout);
    assertTrue(shown().contains("Back\n\nRow:\n10x50 lbs"));

    command("Return");
    select("Load routine");
    highlight("Abs");
    // Delete removes the highlighted routine and stays on the refreshed list.
    command("Delete");
    assertTrue(!items((List) current()).contains("Abs\n"));
    assertTrue(items((List) current()).contains("Back\n"));
    assertNull(stored("Abs"));
  }

  @Test
  public void viewRoutineBeginsOnlyWithExercises() throws Exception
  {
    select("Create routine");
    type("Routine name", "Stretch");
    command("Save routine");
    // A routine without exercises gets no Begin command.
    assertEquals("Return\nModify routine\n", commandLabels());
    assertTrue(command("Modify routine") instanceof FormEditWorkout);
    // For a time exercise the two values read as level then minutes, shown as 5 min at lvl 2.
    addExercise("Hamstring", 1, "1", "2", "5");
    command("Save routine");
    assertEquals("Begin\nReturn\nModify routine\n", commandLabels());
    assertTrue(shown().endsWith("Hamstring:\n5 min at lvl 2\n"));
    assertTrue(command("Begin") instanceof ScreenViewExercise);
    showMainMenu();
    select("Load routine");
    select("Stretch");
    // Return from a routine opened by Load routine goes to the main menu.
    assertTrue(command("Return") instanceof MenuMain);
  }
}
