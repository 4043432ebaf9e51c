/*
 * Uses up the 20 trial starts, then checks that the Register form rejects a wrong key and comes
 * back after a restart.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.app.launcher.Launcher;

/**
 * Job 2: once the 20 trial starts are used, the Register form; no key is made or typed
 */
public class TrialTest extends GymPodTestCase
{
  @Test
  public void usedUpTrialShowsRegisterFormThatKeepsNoWrongKey() throws Exception
  {
    // The start made in startPhone() already took one use, so restarts count down from 19. FIRE
    // leaves each splash.
    for (int uses = 19; uses > 0; uses--)
    {
      assertEquals(uses, StartTest.restart());
      key(Canvas.FIRE);
    }
    assertEquals(0, StartTest.restart());
    FormRegister register = (FormRegister) waitFor(FormRegister.class);
    type("Registration key", "not-a-key");
    // A wrong key keeps the Register form shown.
    assertTrue(command("OK") == register);
    command("Exit");
    assertTrue(midlet() instanceof Launcher);

    select("GymPod");
    assertEquals("Uses remaining: 0", paint((ScreenIntro) waitFor(ScreenIntro.class)).text.split("\n")[2]);
    assertTrue(waitFor(FormRegister.class) instanceof FormRegister);
    SettingsStore settings = new SettingsStore(app);
    // Uses stay at 0 after a further start, and the app is still unregistered.
    assertEquals(0, settings.getUsesRemaining());
    assertTrue(!settings.isRegistered());
    settings.close();
  }
}
