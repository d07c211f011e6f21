/*
 * Shows a loading dialog whose content is an inflated layout holding an image, and plays that
 * image's drawable as a frame animation. onCreate inflates the layout and starts the animation,
 * onStart restarts it each time the dialog is shown, and dismiss stops it. The animation therefore
 * runs while the dialog is on screen.
 */
package com.beltevia.foodq.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.beltevia.foodq.R;

public class ProgressDialog extends Dialog {
    private Context context = null;
    private LayoutInflater inflater;
    private View view;
    private AnimationDrawable animationDrawable;

    private ProgressDialog(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Public constructor; the theme sets the dialog's window style, and the inflater comes from
     * the same context.
     */
    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skips a null drawable, which happens when createDialog could not obtain one, and does
        // not restart an animation that is already running.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    private void createDialog() {
        // The inflated view is kept in a field, so a repeated createDialog call reuses the same
        // layout instead of inflating it again.
        if (view == null) {
            view = inflater.inflate(R.layout.dialog_loading_layout, null);
        }

        ImageView loadingImageView = (ImageView) view.findViewById(R.id.loadingImageView);

        // The cast assumes the image's drawable is an AnimationDrawable. If the cast fails, or the
        // drawable is null so isRunning throws, the exception is printed and the dialog still gets
        // its content view.
        try {
            if (animationDrawable == null) {
                animationDrawable = (AnimationDrawable) loadingImageView.getDrawable();
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();

                }
            } else {
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(view);
    }

    @Override
    public void dismiss() {
        // Stops the animation once hidden; onStart starts it again when shown.
        super.dismiss();
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }
}
