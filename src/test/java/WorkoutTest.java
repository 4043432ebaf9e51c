/*
 * Works out a two-exercise routine with the exercise screen's keys and commands. It also checks
 * the rest timer, and what happens when the record store reports no free space.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.util.MemoryRecordStoreManager;
import org.microemu.util.RecordStoreImpl;

/**
 * Jobs 8, 9 and 16: work out a routine, the rest timer, a full store
 */
public class WorkoutTest extends GymPodTestCase
{
  /**
   * Creates and saves a routine of Bench, two sets at 100 lbs, and Dips, one set at 0 lbs, then
   * begins it on Bench.
   */
  private static ScreenViewExercise begin(String routine) throws Exception
  {
    select("Create routine");
    type("Routine name", routine);
    addExercise("Bench", 0, "2", "100", "8", "100", "6");
    addExercise("Dips", 0, "1", "0", "10");
    command("Save routine");
    return (ScreenViewExercise) command("Begin");
  }

  @Test
  public void workoutChangesSetsAndSavesThemWithTheRecordOnLeaving() throws Exception
  {
    ScreenViewExercise bench = begin("Push");
    assertEquals("Bench\nExercise 1/2\n8x100 lbs\n6x100 lbs\n", paint(bench).text);
    assertEquals("Next exercise\nRest timer\nExit workout\n", commandLabels());
    key(Canvas.UP);
    key(Canvas.DOWN);
    key(Canvas.DOWN);
    key(Canvas.FIRE);
    key(Canvas.UP);
    key(Canvas.RIGHT);
    key(Canvas.RIGHT);
    key(Canvas.FIRE);
    // The key presses above leave the second set at 7 reps of 102 lbs.
    assertEquals("Bench\nExercise 1/2\n8x100 lbs\n7x102 lbs\n", paint(bench).text);

    // RIGHT moves on to Dips, and the changed sets are then found written to the routine and the
    // Bench record.
    ScreenViewExercise dips = (ScreenViewExercise) key(Canvas.RIGHT);
    assertEquals("Dips\nExercise 2/2\n10x0 lbs\n", paint(dips).text);
    // On the last exercise, Next exercise becomes Prev. exercise.
    assertEquals("Prev. exercise\nRest timer\nExit workout\n", commandLabels());
    assertEquals("\n8x100 lbs, 7x102 lbs", stored("Push").getExercise(0).getDescription());
    StatsStore records = new StatsStore(app);
    // 102 is the highest weight across both Bench sets.
    assertEquals(102, records.getStats("Bench").getMax(0));
    records.close();

    assertTrue(paint((Canvas) key(Canvas.LEFT)).text.contains("Exercise 1/2"));
    assertTrue(paint((Canvas) command("Next exercise")).text.contains("Exercise 2/2"));
    assertTrue(paint((Canvas) command("Prev. exercise")).text.contains("Exercise 1/2"));
    assertTrue(command("Exit workout") instanceof FormViewWorkout);
  }

  @Test
  public void restTimerCountsDownOnEveryPress() throws Exception
  {
    select("Settings");
    type("Rest timer duration (s)", "1");
    command("Save");
    ScreenViewExercise bench = begin("Rest");

    command("Rest timer");
    // After more than the 1 s setting, the count stands at 0.
    Thread.sleep(1300);
    assertEquals(0, bench.getRestTimer());
    for (int press = 0; press < 3; press++)
    {
      command("Rest timer");
      // Each press restarts the count from the 1 s setting, drawn below the sets.
      assertEquals("Bench\nExercise 1/2\n8x100 lbs\n6x100 lbs\n1\n", paint(bench).text);
      Thread.sleep(2500);
      // 2.5 s after the press, the count stands at -1.
      assertEquals(-1, bench.getRestTimer());
    }
  }

  @Test
  public void fullStoreShowsTheErrorFormWhoseOkShowsTheSplash() throws Exception
  {
    begin("Full");
    key(Canvas.FIRE);
    key(Canvas.UP);
    key(Canvas.FIRE);
    Common host = (Common) MIDletBridge.getMicroEmulator();
    RecordStoreManager stores = host.getRecordStoreManager();
    // The replacement manager reports no free space for any store.
    host.setRecordStoreManager(new MemoryRecordStoreManager()
    {
      public int getSizeAvailable(RecordStoreImpl store)
      {
        return 0;
      }
    });
    try
    {
      // LEFT leaves the exercise, and with no free space it shows the error form.
      assertTrue(key(Canvas.LEFT) instanceof FormError);
    }
    finally
    {
      // Restoring the host's manager lets later tests write to the store again.
      host.setRecordStoreManager(stores);
    }
    assertTrue(shown().contains("Not enough free space."));
    // OK on the error form goes back to the splash, which then gives way to the main menu.
    assertTrue(command("OK") instanceof ScreenIntro);
    assertTrue(waitFor(MenuMain.class) instanceof MenuMain);
  }
}
