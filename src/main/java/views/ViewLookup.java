package views;

/**
 * Another name of {@link util.ViewFinder}.
 */
public class ViewLookup extends util.ViewFinder {
}
