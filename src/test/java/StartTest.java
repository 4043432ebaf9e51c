/*
 * Checks the splash screen's count of trial starts across restarts, and that Exit hands the phone
 * back to the host's launcher.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.app.launcher.Launcher;

/**
 * Jobs 1 and 15: the splash and its trial starts, Exit
 */
public class StartTest extends GymPodTestCase
{
  /** Exits GymPod from its main menu and starts it again from the host's launcher */
  static int restart() throws Exception
  {
    // Exit must be the seventh item of the main menu.
    assertEquals("Exit", ((List) waitFor(MenuMain.class)).getString(6));
    select("Exit");
    select("GymPod");
    String splash = paint((ScreenIntro) waitFor(ScreenIntro.class)).text;
    assertTrue(splash, splash.startsWith("GymPod\nVersion 1.0\nUses remaining: "));
    // The count is the text after the splash's last space.
    return Integer.parseInt(splash.substring(splash.lastIndexOf(' ') + 1).trim());
  }

  @Test
  public void splashCountsTheStartThenShowsTheMainMenu() throws Exception
  {
    int uses = restart();
    List menu = (List) key(Canvas.FIRE);
    assertEquals("Create routine\nLoad routine\nWeight tracker\nInspiration\nRecords\nSettings\nExit\n", items(menu));

    // Each start takes one use.
    assertEquals(uses - 1, restart());
    // Without a key press, the splash gives way to the main menu on its own within the 2.1 s
    // waited.
    Thread.sleep(2100);
    assertTrue(current() instanceof MenuMain);
  }

  @Test
  public void exitEndsTheMidlet() throws Exception
  {
    GymPod running = app;
    select("Exit");
    assertTrue(midlet() instanceof Launcher);
    assertEquals("GymPod\n", items((List) current()));

    select("GymPod");
    assertTrue(waitFor(MenuMain.class) instanceof MenuMain);
    // Starting again creates a new GymPod instance.
    assertTrue(app != running);
  }
}
