/*
 * Returns true only when the actor's `v()` text is non-null and equals the given string, so a null
 * actor text never matches.
 */
package jp.telnevan.nyabel.assets;

public class ActorTextUtils {

  public static boolean textEquals(com.badlogic.gdx.scenes.scene2d.Actor actor, String text) {
    String actorText = actor.v();
    return actorText != null && actorText.equals(text);
  }
}
