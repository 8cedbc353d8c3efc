// Stand-in for me.nereo.multi_image_selector.MultiImageSelector (multi-image-selector, not on Maven
// Central): starts MultiImageSelectorActivity (this stand-in's picker screen) for a result; the
// chosen file paths come back as the ArrayList<String> extra EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {
    /** Result extra: ArrayList<String> of the chosen image file paths. */
    public static final String EXTRA_RESULT = "select_result";

    private boolean showCamera = true;
    private boolean single;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** true: the first cell takes a photo with the camera app. */
    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    /** One image: a tap returns it at once (otherwise up to 9, returned by the done button). */
    public MultiImageSelector single() {
        single = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SINGLE, single);
        activity.startActivityForResult(intent, requestCode);
    }
}
