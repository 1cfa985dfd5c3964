/*
 * Offers a static method whose body does nothing.
 */
package unnamed;

public class Placeholder {

    public static void doNothing() {
        // 空实现
    }
}
