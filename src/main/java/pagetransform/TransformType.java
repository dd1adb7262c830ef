package pagetransform;

/**
 * PageTransformerBase.create maps these to transformers; a constant without a case there behaves
 * as Default.
 */
public enum TransformType {

    /**
     * Default effect which works as ViewPager always.
     */
    Default,

    Alpha,
    /**
     * Rotate effect.
     * The handle point of rotation locates on the round bottom.
     */
    Rotate,
    Cube,
    Flip,
    Accordion,
    ZoomFade,
    ZoomCenter,
    ZoomStack,
    Stack,
    /**
     * Depth effect.
     * The new page appears with a alpha animation and the current disappears.
     */
    Depth,
    /**
     * Zoom effect.
     * The new page will move from out to the entrance in with a alpha animation.
     * And the current page will move from the entrance to out.
     */
    Zoom,

    Scale,
}
