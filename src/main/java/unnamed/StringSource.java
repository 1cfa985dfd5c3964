package unnamed;

/**
 * A source of one kind of string, observed as a stream.
 */
public interface StringSource {

    ActivityInput<String> observe();
}
