package unnamed;

/**
 * The app's user-agent part, kept by UaProvider once the app's start has registered its holder.
 */
public class UaComponent {
}
