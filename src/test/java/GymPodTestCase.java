import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletEntry;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

/**
 * Starts GymPod in MicroEmulator's headless host, as the phone does, and acts as its user:
 * selects list items, fills fields, fires the screen's own commands and keys.
 * Each test class runs in a JVM of its own, so its record stores start empty.
 */
public abstract class GymPodTestCase
{
  protected static GymPod app;

  @BeforeClass
  public static void startPhone() throws Exception
  {
    // The MIDlet is loaded by the test's own class loader. That lets casts such as (GymPod)
    // midlet() and the instanceof checks on screens hold.
    Headless.main(new String[] {"--usesystemclassloader", "GymPod"});
    // The host's launcher lists GymPod, as it does for the jar's MIDlet-1, so that Start runs it again
    Launcher.addMIDletEntry(new MIDletEntry("GymPod", GymPod.class));
    // Also sets app, which the other helpers rely on.
    waitFor(MenuMain.class);
  }

  /** Each test begins on the main menu */
  @Before
  public void showMainMenu() throws Exception
  {
    if (!(current() instanceof MenuMain))
    {
      // A fresh main menu replaces whatever the last test left showing.
      app.showItem(new MenuMain(app));
    }
  }

  /** The routine stored under this name, or null */
  protected static Workout stored(String name)
  {
    WorkoutStore store = new WorkoutStore(app);
    // The names and ids arrays are parallel. If two names match, the last one wins.
    String[] names = new String[store.getNumRecords()];
    int[] ids = new int[names.length];
    store.loadWorkoutNames(names, ids);
    Workout found = null;
    for (int i = 0; i < names.length; i++)
    {
      if (names[i].equals(name))
      {
        found = store.getWorkout(ids[i]);
      }
    }
    store.close();
    return found;
  }

  /** The MIDlet the phone runs now */
  protected static MIDlet midlet()
  {
    return MIDletBridge.getCurrentMIDlet();
  }

  /** Waits until the phone has handled all that is queued, then returns what it shows */
  protected static Displayable current() throws InterruptedException
  {
    // Three rounds through the event queue: what an event queues is handled by the next round
    for (int round = 0; round < 3; round++)
    {
      // callSerially runs the runnable only after the events queued before it, so the latch opens
      // when those are handled.
      final CountDownLatch done = new CountDownLatch(1);
      Display.getDisplay(midlet()).callSerially(new Runnable()
      {
        public void run()
        {
          done.countDown();
        }
      });
      // After 5 s the wait ends without failing.
      done.await(5, TimeUnit.SECONDS);
    }
    return Display.getDisplay(midlet()).getCurrent();
  }

  /** Waits, up to 5 s, for a screen of this kind; the MIDlet shown then is app */
  protected static Displayable waitFor(Class screen) throws InterruptedException
  {
    // 100 tries of 50 ms give at most 5 s. On timeout it returns whatever is shown and does not
    // fail.
    for (int i = 0; i < 100 && !screen.isInstance(current()); i++)
    {
      Thread.sleep(50);
    }
    // After Exit the launcher runs, so app is replaced only once a GymPod runs again.
    if (midlet() instanceof GymPod)
    {
      app = (GymPod) midlet();
    }
    return current();
  }

  /** The commands that the current screen carries */
  protected static Vector commands() throws Exception
  {
    // Displayable offers no public way to list its commands. This reaches the host's non-public
    // getCommands.
    java.lang.reflect.Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
    getCommands.setAccessible(true);
    return (Vector) getCommands.invoke(current());
  }

  /** The labels of the current screen's commands, one a line */
  protected static String commandLabels() throws Exception
  {
    Vector commands = commands();
    String s = "";
    for (int i = 0; i < commands.size(); i++)
    {
      s = s + ((Command) commands.elementAt(i)).getLabel() + "\n";
    }
    return s;
  }

  /** Fires the command with this label that the current screen carries */
  protected static Displayable command(String label) throws Exception
  {
    Vector commands = commands();
    for (int i = 0; i < commands.size(); i++)
    {
      Command c = (Command) commands.elementAt(i);
      if (c.getLabel().equals(label))
      {
        // Sent through the host's DisplayAccess, as a softkey press is, so the screen's own
        // listener handles it.
        access().commandAction(c, current());
        return current();
      }
    }
    // Only the first command with a matching label is fired.
    throw new AssertionError("no command " + label + " on " + current());
  }

  /** Moves the current list's highlight to the item with this text */
  protected static List highlight(String text) throws Exception
  {
    List list = (List) current();
    for (int i = 0; i < list.size(); i++)
    {
      if (list.getString(i).equals(text))
      {
        list.setSelectedIndex(i, true);
        return list;
      }
    }
    throw new AssertionError("no item " + text + " in " + list.getTitle());
  }

  /** Selects the item with this text in the current list, as FIRE does */
  protected static Displayable select(String text) throws Exception
  {
    // On an implicit list, FIRE sends SELECT_COMMAND for the highlighted item, so the highlight
    // must move first.
    access().commandAction(List.SELECT_COMMAND, highlight(text));
    return current();
  }

  /** Presses the key of this game action (Canvas.UP, FIRE...) */
  protected static Displayable key(int gameAction) throws Exception
  {
    // The current screen must be a Canvas. The game action is mapped to the key code this host
    // gives it.
    access().keyPressed(((Canvas) current()).getKeyCode(gameAction));
    return current();
  }

  /** Types into the text field with this label on the current form */
  protected static void type(String label, String text) throws Exception
  {
    ((TextField) item(label)).setString(text);
  }

  /** Picks an option of the choice group with this label on the current form */
  protected static void choose(String label, int index) throws Exception
  {
    ((ChoiceGroup) item(label)).setSelectedIndex(index, true);
  }

  /** Types into the text fields of the current form, in their order */
  protected static void fill(String... texts) throws Exception
  {
    Form form = (Form) current();
    // Text fields are filled in form order and other items are skipped. Extra texts are ignored,
    // and fields left over keep their text.
    for (int i = 0, t = 0; i < form.size() && t < texts.length; i++)
    {
      if (form.get(i) instanceof TextField)
      {
        ((TextField) form.get(i)).setString(texts[t++]);
      }
    }
  }

  /** What the current form shows: each item's label and text, one item a line */
  protected static String shown() throws Exception
  {
    Form form = (Form) current();
    String s = "";
    for (int i = 0; i < form.size(); i++)
    {
      Item item = form.get(i);
      // Each line reads "label:text". A StringItem labelled "Routine name: " holding "Legs" gives
      // "Routine name: :Legs".
      s = s + (item.getLabel() == null ? "" : item.getLabel() + ":");
      s = s + (item instanceof StringItem ? ((StringItem) item).getText() : "");
      s = s + (item instanceof TextField ? ((TextField) item).getString() : "") + "\n";
    }
    return s;
  }

  /** On the routine form: Add exercise, of type 0 (Weight) or 1 (Time), and fill its sets with weight, reps... */
  protected static Displayable addExercise(String name, int type, String sets, String... values) throws Exception
  {
    command("Add exercise");
    type("Exercise name", name);
    choose("Exercise type: ", type);
    type("Number of sets", sets);
    // With no sets, Continue goes straight back to the routine form. The values are then not typed
    // and there is no Save.
    if (command("Continue") instanceof FormModifySets)
    {
      fill(values);
      command("Save");
    }
    return current();
  }

  /** The item with this label on the current form */
  protected static Item item(String label) throws Exception
  {
    Form form = (Form) current();
    for (int i = 0; i < form.size(); i++)
    {
      // label is on the left, so items without a label don't throw.
      if (label.equals(form.get(i).getLabel()))
      {
        return form.get(i);
      }
    }
    throw new AssertionError("no item " + label + " on " + form.getTitle());
  }

  /** The items of a list, one a line */
  protected static String items(List list)
  {
    String s = "";
    for (int i = 0; i < list.size(); i++)
    {
      s = s + list.getString(i) + "\n";
    }
    return s;
  }

  /** Paints a canvas onto a mutable image and returns what it drew */
  protected static Painted paint(Canvas screen) throws Exception
  {
    // getMethod finds only public methods, so each canvas painted here must declare paint public.
    Painted g = new Painted(Image.createImage(176, 208).getGraphics());
    screen.getClass().getMethod("paint", Graphics.class).invoke(screen, g);
    return g;
  }

  private static DisplayAccess access()
  {
    return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess();
  }

  /**
   * Graphics that draws onto an image and keeps the text drawn, one string a line,
   * and the number of points plotted (red circles)
   */
  protected static class Painted extends Graphics
  {
    private Graphics image;
    public String text = "";
    public int points;

    Painted(Graphics image)
    {
      this.image = image;
    }

    public void drawString(String s, int x, int y, int anchor)
    {
      // One line per string, which is why the expected texts are joined with newlines.
      text = text + s + "\n";
      image.drawString(s, x, y, anchor);
    }

    public void drawArc(int x, int y, int w, int h, int start, int arc)
    {
      // Only arcs drawn in exactly 0xff0000 count as points. The colour is read back from the
      // image, so setColor must be forwarded there.
      if (image.getColor() == 0xff0000)
      {
        points++;
      }
      image.drawArc(x, y, w, h, start, arc);
    }

    public Font getFont()
    {
      return image.getFont();
    }

    public void setColor(int rgb)
    {
      image.setColor(rgb);
    }

    public void setColor(int r, int g, int b)
    {
      image.setColor(r, g, b);
    }

    public void drawLine(int x1, int y1, int x2, int y2)
    {
      image.drawLine(x1, y1, x2, y2);
    }

    public void fillRect(int x, int y, int w, int h)
    {
      image.fillRect(x, y, w, h);
    }

    public void fillRoundRect(int x, int y, int w, int h, int aw, int ah)
    {
      image.fillRoundRect(x, y, w, h, aw, ah);
    }

    public void drawRoundRect(int x, int y, int w, int h, int aw, int ah)
    {
      image.drawRoundRect(x, y, w, h, aw, ah);
    }

    public void drawImage(Image img, int x, int y, int anchor)
    {
      image.drawImage(img, x, y, anchor);
    }
  }
}
