/*
 * Declares a reporter contract: flush, look up a command string by name, and record events via pv3
 * and pv4 overloads taking a time, name, six ints and text, plus optional extra text and option.
 */
package unnamed;

public interface EventReporter {
    void flush();

    String getCommand(String name);

    void pv3(long time, String name, int value1, int value2, int value3, int value4, int value5, int value6, String text);

    void pv3(long time, String name, int value1, int value2, int value3, int value4, int value5, int value6, String text, int option);

    void pv4(long time, String name, int value1, int value2, int value3, int value4, int value5, int value6, String text, String extraText);

    void pv4(long time, String name, int value1, int value2, int value3, int value4, int value5, int value6, String text, String extraText, int option);
}
