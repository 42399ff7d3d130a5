// A stand-in for Carbon's ImageView (not served by the registry), for building and running here: the
// platform ImageView, with setHeight.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ImageView extends android.widget.ImageView {

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the height in the layout params, as layout_height would. */
    public void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        } else {
            params.height = height;
        }
        setLayoutParams(params);
    }
}
