/*
 * Stores a four-weight Bench record straight into the STATS record store and opens its graph from
 * Records. It then checks the labels and red points painted for each Show option. It also checks
 * that the chosen option is still selected when Options is opened again.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/**
 * Job 13: the graph of a record and its timeframe options
 */
public class GraphTest extends GymPodTestCase
{
  @Test
  public void graphDrawsTheTimeframeChosenInOptions() throws Exception
  {
    // A record kept for most of a year: days ago, weight
    int today = new Date().getDaysSinceEpoch();
    // Each entry is days before today and a weight, so the timeframes can be checked on whatever
    // day the test runs.
    int[][] kept = {{300, 100}, {60, 120}, {20, 125}, {10, 130}};
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeUTF("Bench");
    out.writeInt(kept.length);
    for (int i = 0; i < kept.length; i++)
    {
      out.writeInt(kept[i][1]);
      out.writeUTF(new Date(String.valueOf(today - kept[i][0])).toString());
    }
    byte[] record = new Statistic(bytes.toByteArray()).writeToBytes();
    RecordStore stats = RecordStore.openRecordStore("STATS", true);
    stats.addRecord(record, 0, record.length);
    stats.closeRecordStore();

    select("Records");
    ScreenViewGraph graph = (ScreenViewGraph) select("Bench");
    Painted all = paint(graph);
    // Over all entries, day labels run 0 to 300 in steps of 60, alternating with weight labels 100
    // to 130 in steps of 6.
    assertEquals("Bench\nCurrent: 130 lbs\n0\n100\n60\n106\n120\n112\n180\n118\n240\n124\n300\n130\n", all.text);
    assertEquals(4, all.points);

    command("Options");
    choose("Show", 1);
    command("OK");
    Painted quarter = paint(graph);
    // With Show at 1, the entry from 300 days ago drops out. Three points remain, and the axes
    // shrink to 0 to 60 days and 120 to 130.
    assertEquals("Bench\nCurrent: 130 lbs\n0\n120\n12\n122\n24\n124\n36\n126\n48\n128\n60\n130\n", quarter.text);
    assertEquals(3, quarter.points);

    command("Options");
    assertEquals(1, ((javax.microedition.lcdui.ChoiceGroup) item("Show")).getSelectedIndex());
    choose("Show", 0);
    command("OK");
    assertEquals(2, paint(graph).points);
    // Show 0 leaves only the entries from 20 and 10 days ago, on a 31-day span.
    assertEquals(31, graph.getDays());
  }
}
