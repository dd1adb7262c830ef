package devicecontract;

/**
 * The sedentary screen's view; the same contract as ui.SedentaryView, which its presenter uses.
 */
public interface SedentaryView extends ui.SedentaryView {
}
