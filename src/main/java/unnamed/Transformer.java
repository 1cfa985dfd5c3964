/*
 * Handlers that claim keys and turn a FetchRequest into a FetchResult.
 */
package unnamed;

public interface Transformer {
    boolean accepts(String key);

    FetchResult transform(FetchRequest fetchRequest);
}
