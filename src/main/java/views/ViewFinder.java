package views;

/**
 * Another name of {@link util.ViewFinder}.
 */
public class ViewFinder extends util.ViewFinder {
}
