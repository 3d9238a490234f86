/*
 * Stand-in for the kodmap image slider dialog, which no registry serves: the dialog shows the
 * listed drawables one at a time, a tap on the image moves to the next one and the last tap, or the
 * close icon, closes it. Thumbnails and zoom are not drawn.
 */
package com.kodmap.app.library;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class PopopDialogBuilder {

    private final Context context;
    private List images;
    private int index;
    private int headerColor;
    private int backgroundColor;
    private int closeDrawable;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public PopopDialogBuilder(Context context) {
        this.context = context;
    }

    public PopopDialogBuilder setList(List images, int startIndex) {
        this.images = images;
        this.index = startIndex;
        return this;
    }

    public PopopDialogBuilder setHeaderBackgroundColor(int colorRes) {
        headerColor = colorRes;
        return this;
    }

    public PopopDialogBuilder setDialogBackgroundColor(int colorRes) {
        backgroundColor = colorRes;
        return this;
    }

    public PopopDialogBuilder setCloseDrawable(int drawableRes) {
        closeDrawable = drawableRes;
        return this;
    }

    public PopopDialogBuilder showThumbSlider(boolean show) {
        return this;
    }

    public PopopDialogBuilder setSliderImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public PopopDialogBuilder setIsZoomable(boolean zoomable) {
        return this;
    }

    public Dialog build() {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(backgroundColor);

        LinearLayout header = new LinearLayout(context);
        header.setBackgroundResource(headerColor);
        ImageView close = new ImageView(context);
        close.setImageResource(closeDrawable);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        header.addView(close);
        root.addView(header);

        final ImageView image = new ImageView(context);
        image.setScaleType(scaleType);
        image.setImageResource((Integer) images.get(index));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index + 1 < images.size()) {
                    index++;
                    image.setImageResource((Integer) images.get(index));
                } else {
                    dialog.dismiss();
                }
            }
        });
        root.addView(image);
        dialog.setContentView(root);
        return dialog;
    }
}
