/*
 * Declares a serializable callback that displays the image at a path in an ImageView.
 */
package cn.ralvonia.imageswitcher.module;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface InterfaceImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
