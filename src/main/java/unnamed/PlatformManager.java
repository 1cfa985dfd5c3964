package unnamed;

/**
 * The platform services the host hands to {@link ServiceHub}.
 */
public interface PlatformManager {
}
