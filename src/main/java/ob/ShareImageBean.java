package ob;

import android.graphics.Bitmap;

import com.rd.rdbluetooth.bean.GarveBexBean;

/**
 * A picture to put on the watch and the watch screen it is made for.
 */
public class ShareImageBean {
    private Bitmap bitmap;
    private GarveBexBean garveBex;
    /** Share of the watch screen the picture fills; nothing sets it, so it fills the screen. */
    private float scale = 1f;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public GarveBexBean getScreenInfo() {
        return garveBex;
    }

    public void setGarveBex(GarveBexBean garveBex) {
        this.garveBex = garveBex;
    }

    public float getScale() {
        return scale;
    }
}
