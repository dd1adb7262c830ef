package views;

/**
 * Another name of {@link util.ViewFinder}.
 */
public class ChildViewFinder extends util.ViewFinder {
}
