package pc;

/**
 * Another name of {@link config.AppConfigManager}.
 */
public class AppConfigManager extends config.AppConfigManager {
}
