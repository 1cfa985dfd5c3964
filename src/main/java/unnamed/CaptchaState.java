/*
 * Plain mutable holder for a flag that starts false and a text that starts empty; nothing guards
 * either field.
 */
package unnamed;

public class CaptchaState {

    public boolean enabled = false;

    public String text = "";
}
