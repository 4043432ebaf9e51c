/*
 * Checks the rules behind the screens directly, without driving the user interface: name sorting,
 * set descriptions, finding extremes from an index, and when StatsStore keeps a value.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The rules the jobs rest on: sorting, set descriptions, records
 */
public class RulesTest extends GymPodTestCase
{
  @Test
  public void sortOrdersStatisticsAndParallelArraysByName()
  {
    String[] names = {"Row", "bench", "Curl", "Row", "Abs", "Squat"};
    Statistic[] stats = new Statistic[names.length];
    for (int i = 0; i < names.length; i++)
    {
      stats[i] = new Statistic(names[i], i);
    }
    Sort.sortArray(stats, 0, stats.length - 1);
    String sorted = "";
    for (int i = 0; i < stats.length; i++)
    {
      sorted = sorted + stats[i].getName() + " ";
    }
    // Names sort by plain String order, so every uppercase-first name precedes bench, and the
    // duplicate Row is kept.
    assertEquals("Abs Curl Row Row Squat bench ", sorted);

    String[] unsorted = (String[]) names.clone();
    int[] ids = {0, 1, 2, 3, 4, 5};
    // sortArrays moves each id along with its name, which the loop below checks against the
    // unsorted copy.
    Sort.sortArrays(names, ids, 0, names.length - 1);
    assertArrayEquals(new String[] {"Abs", "Curl", "Row", "Row", "Squat", "bench"}, names);
    for (int i = 0; i < names.length; i++)
    {
      assertEquals(unsorted[ids[i]], names[i]);
    }
  }

  @Test
  public void exerciseDescribesWeightAndTimeSets()
  {
    Exercise squat = new Exercise(true, "Squat", false, new int[] {100, 110}, new int[] {5, 3});
    // With the first flag set, weights read in kg. getDescription() leads with a newline, while
    // getDescription(i) gives set i alone, or an empty string past the last set.
    assertEquals("\n5x100 kg, 3x110 kg", squat.getDescription());
    assertEquals("3x110 kg", squat.getDescription(1));
    assertEquals("", squat.getDescription(2));
    Exercise bike = new Exercise(false, "Bike", true, new int[] {3, 5}, new int[] {10, 20});
    // With the third flag set, each set reads as minutes at a level, taking minutes from the
    // second array.
    assertEquals("\n10 min at lvl 3, 20 min at lvl 5", bike.getDescription());
    assertEquals("20 min at lvl 5", bike.getDescription(1));
    // A single set not yet filled in is not described
    assertEquals("", new Exercise(false, "Dips", false, new int[] {0}, new int[] {0}).getDescription());
  }

  @Test
  public void statisticFindsMaxAndMinFromAnIndex()
  {
    Statistic row = new Statistic("Row", 100);
    row.addStat(140);
    row.addStat(90);
    row.addStat(120);
    assertEquals(140, row.getMax(0));
    // Entries are 100, 140, 90, 120. From index 2 only 90 and 120 count, so the max is 120; from
    // index 3 the min is 120.
    assertEquals(120, row.getMax(2));
    assertEquals(90, row.getMin(0));
    assertEquals(120, row.getMin(3));
  }

  @Test
  public void statsStoreKeepsAnExerciseRecordOnlyWhenItIsBetter()
  {
    StatsStore stats = new StatsStore(app);
    stats.updateStat("Press", 50);
    stats.updateStat("press", 45);
    stats.updateStat("PRESS", 55);
    // Names match ignoring case. 45 is below 50 and is dropped, while 55 is added, giving two
    // entries.
    assertEquals(2, stats.getStats("Press").getCount());
    assertEquals(55, stats.getStats("Press").getMax(0));
    stats.close();
  }
}
