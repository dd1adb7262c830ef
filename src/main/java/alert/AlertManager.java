package alert;

/**
 * Holds how the phone alerts the user for MediaTek-family watch events (find phone, lost link).
 */
public class AlertManager {

    /**
     * Plays one alert.
     */
    public interface Alerter {
        void alert(int type);
    }

    private static AlertManager instance;
    private Alerter alerter;

    public static AlertManager getInstance() {
        if (instance == null) {
            instance = new AlertManager();
        }
        return instance;
    }

    public void setAlerter(Alerter alerter) {
        this.alerter = alerter;
    }

    public void alert(int type) {
        if (alerter != null) {
            alerter.alert(type);
        }
    }
}
