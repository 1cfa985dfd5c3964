package unnamed;

import java.util.HashMap;

/**
 * Extra facts that a handler's ExtraProvider attaches to a crash report, by name.
 */
public class ExtraInfo extends HashMap<String, String> {
}
