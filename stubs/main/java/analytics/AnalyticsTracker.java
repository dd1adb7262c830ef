package analytics;

/**
 * Stand-in for the analytics SDK wrapper: there is no analytics service here, so the user id and
 * the account bind / unbind events the app reports go nowhere.
 */
public class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
    }

    public void onBind(String userId) {
    }

    public void onUnbind(String userId) {
    }
}
