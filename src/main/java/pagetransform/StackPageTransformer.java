/*
 * Holds a page right of centre in place while other pages move normally.
 */
package pagetransform;

import android.view.View;

public class StackPageTransformer extends PageTransformerBase {
    @Override
    public void transformOutside(View view, float position) {

    }

    @Override
    public void transformBefore(View view, float position) {
    }

    @Override
    public void transformAfter(View view, float position) {
        // Translating by -width * position cancels the page's scroll offset.
        view.setTranslationX(-view.getWidth() * position);
    }
}
