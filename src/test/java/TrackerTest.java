/*
 * Drives the weight tracker, inspiration and records screens and checks them against StatsStore.
 * The first test sets the default time zone to one whose summer clock has passed midnight while
 * standard time has not. The day stamped on the weight then shows whether Date counts daylight
 * saving time.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/**
 * Jobs 10, 11 and 12: weight tracker, inspiration, records
 */
public class TrackerTest extends GymPodTestCase
{
  @Test
  public void weightTrackerRecordsOnAnyCommandShowsTheLastAndResets() throws Exception
  {
    // Summer time in a zone whose clock reads half past midnight
    long day = 24 * 3600000L, now = System.currentTimeMillis();
    // standard is the raw offset that puts standard time at 23:30, wrapped into plus or minus 12
    // hours. For now at 10:00 UTC it is 13.5 h, wrapped to -10.5 h, giving 23:30. The zone's
    // all-year one-hour summer time makes the clock read 00:30 the next day.
    int standard = (int) ((2 * day - day / 48 - now % day) % day);
    TimeZone summer = new SimpleTimeZone(standard > day / 2 ? standard - (int) day : standard, "Summer",
        Calendar.JANUARY, 1, 0, 0, Calendar.DECEMBER, 31, 0, (int) day);
    TimeZone.setDefault(summer);
    select("Weight tracker");
    type("Your current weight (lbs)", "180");
    assertTrue(command("OK") instanceof MenuMain);
    StatsStore stats = new StatsStore(app);
    // getOffset includes the summer hour, so the expected day is the one the clock shows.
    assertEquals((now + summer.getOffset(now)) / day, stats.getStats("Weight").getDate(0).getDaysSinceEpoch());
    stats.close();
    // null restores the JVM's own zone for the rest of the run.
    TimeZone.setDefault(null);
    select("Weight tracker");
    assertTrue(shown().endsWith("Last weight: :180 lbs\n"));
    type("Your current weight (lbs)", "178");
    ScreenViewGraph graph = (ScreenViewGraph) command("Graph");
    // Graph also records the typed 178, which then shows as current.
    assertTrue(paint(graph).text.startsWith("Weight\nCurrent: 178 lbs\n"));
    assertTrue(command("Back") instanceof FormWeightTracker);

    type("Your current weight (lbs)", "");
    command("Reset");
    // With the field left empty, Reset clears the weight record and leaves only the OK command.
    assertEquals("OK\n", commandLabels());
    stats = new StatsStore(app);
    assertNull(stats.getStats("Weight"));
    stats.close();
  }

  @Test
  public void inspirationShowsARandomQuoteWithItsAuthor() throws Exception
  {
    Set seen = new HashSet();
    for (int i = 0; i < 20; i++)
    {
      FormInspiration form = (FormInspiration) select("Inspiration");
      String quote = ((StringItem) form.get(0)).getText();
      // The shown quote has one character on each side of the stored text. These are stripped
      // before looking it up in the form's private quotes array.
      int index = Arrays.asList(strings(form, "quotes")).indexOf(quote.substring(1, quote.length() - 1));
      assertTrue(quote, index >= 0);
      assertEquals(" - " + strings(form, "authors")[index], ((StringItem) form.get(1)).getText());
      seen.add(quote);
      assertTrue(command("Back") instanceof MenuMain);
    }
    // Twenty visits must not all show the same quote.
    assertTrue(seen.size() > 1);
  }

  /**
   * Reads a private String[] field of the form by reflection.
   */
  private static String[] strings(Object form, String name) throws Exception
  {
    Field field = form.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return (String[]) field.get(form);
  }

  @Test
  public void recordsListExercisesSortedWithoutWeightAndClearThem() throws Exception
  {
    select("Weight tracker");
    type("Your current weight (lbs)", "150");
    command("OK");
    select("Create routine");
    addExercise("Row", 0, "1", "60", "10");
    addExercise("Deadlift", 0, "1", "140", "5");
    showMainMenu();

    List records = (List) select("Records");
    // Weight is kept in the same store but not listed, and exercises come sorted.
    assertEquals("Deadlift\nRow\n", items(records));
    highlight("Deadlift");
    String drawn = paint((ScreenViewGraph) command("View")).text;
    assertTrue(drawn.startsWith("Deadlift\nCurrent: 140 lbs\n"));
    // A record with a single entry draws no graph.
    assertTrue(drawn.endsWith("Not enough data\n"));
    assertTrue(command("Back") == records);

    highlight("Row");
    // Clear stats removes the highlighted record. The second press clears Deadlift, the only one
    // left.
    command("Clear stats");
    assertEquals("Deadlift\n", items((List) current()));
    command("Clear stats");
    MenuViewStats none = (MenuViewStats) current();
    assertEquals(0, none.size());
    // View on an empty list stays on that list.
    assertTrue(command("View") == none);
    StatsStore stats = new StatsStore(app);
    assertNull(stats.getStats("Row"));
    // Clearing exercise records leaves the weight record.
    assertEquals(150, stats.getStats("Weight").getMax(0));
    stats.close();
  }
}
