/*
 * Picks one entry at random from two parallel arrays and shows the quote in quotation marks with
 * its attribution beneath. The only command is Back, which returns to the main menu. A new entry
 * is drawn each time the form is constructed.
 */
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Shows a random inspirational quote and its author
 */
public class FormInspiration extends Form implements CommandListener
{
  private GymPod app;
  /**
   * Entry i here belongs with entry i of authors. Both arrays must keep the same length and order,
   * because the index drawn from quotes.length is also used to read authors.
   */
  private final String[] quotes =
  {
    "The mind is the limit. As long as the mind can envision the fact that you can do something, you can do it, as long as you really believe 100 percent.",
    "The resistance that you fight physically in the gym and the resistance that you fight in life can only build a strong character.",
    "What we face may look insurmountable. But I learned something from all those years of training and competing. I learned something from all those sets and reps when I didn't think I could lift another ounce of weight. What I learned is that we are always stronger than we know.",
    "Strength does not come from winning. Your struggles develop your strengths. When you go through hardships and decide not to surrender, that is strength.",
    "We have forty million reasons for failure, but not a single excuse.",
    "When you are not practicing, remember, someone somewhere is practicing, and when you meet him he will win.",
    "Success seems to be largely a matter of hanging on after others have let go.",
    "To be a great champion you must first believe you are the best. If you\'re not, pretend you are.",
    "The man who can drive himself further once the effort gets painful is the man who will win.",
    "I don\'t think that once you get to one level, you can relax. You\'ve got to keep pushing.",
    "There\'s a lot of blood, sweat, and guts between dreams and success.",
    "To become a champion, fight one more round.",
    "It is not the mountain we conquer, but ourselves.",
    "If you aren’t going all the way, why go at all?",
    "Don\'t look back. Something might be gaining on you.",
    "Don\'t let other people tell you what you want.",
    "Nothing will work unless you do."
  };
  private final String[] authors =
  {
    "Arnold Schwarzenegger",
    "Arnold Schwarzenegger",
    "Arnold Schwarzenegger",
    "Arnold Schwarzenegger",
    "Rudyard Kipling",
    "Ed Macauley",
    "William Feather",
    "Muhammad Ali",
    "Roger Bannister",
    "Larry Bird",
    "Paul Bryant",
    "James J. Corbett",
    "Sir Edmund Hillary",
    "Joe Namath",
    "Satchel Paige",
    "Pat Riley",
    "John Wooden"
  };

  public FormInspiration(GymPod parentApp)
  {
    super("Inspiration");
    this.app = parentApp;

    //Random quote and its author
    int rnd_int = rnd_int(quotes.length);
    // The same index selects both the quote and the author, so they stay paired.
    this.append(new StringItem(null, "\"" + quotes[rnd_int] + "\""));
    this.append(new StringItem(null, " - " + authors[rnd_int]));

    this.addCommand(new Command("Back", Command.BACK, 1));
    this.setCommandListener(this);
  }

  public void commandAction(Command command, Displayable displayable)
  {
    if (command.getCommandType() == Command.BACK)
    {
      app.showItem(new MenuMain(app));
    }
  }

  /**
   * Returns a value from 0 to maxNum - 1. nextInt() % maxNum lies between -(maxNum - 1) and maxNum
   * - 1, and a negative result is flipped. For example, with maxNum 17 a nextInt() of -40 gives
   * -6, which is returned as 6. maxNum must be positive, because % by 0 throws
   * ArithmeticException.
   */
  public int rnd_int(int maxNum)
  {
    // A new Random with the default seed is created on each call.
    Random r = new Random();
    int rnd = r.nextInt() % maxNum;

    if (rnd < 0)
    {
      rnd = rnd * -1;
    }
    return rnd;
  }
}
