package unnamed;

/**
 * The feature switches the host hands to {@link ServiceHub}.
 */
public interface FeatureManager {
}
