package event;

/**
 * The user's location changed (EventBus event; the account screens take no data from it).
 */
public class LocationEvent {
}
