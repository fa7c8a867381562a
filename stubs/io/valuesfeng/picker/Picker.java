/*
 * Stand-in for the image picker's entry point (io.valuesfeng.picker.Picker), which is not served:
 * only the members the app calls.
 */
package io.valuesfeng.picker;

import android.app.Activity;
import android.content.Intent;

import io.valuesfeng.picker.engine.GlideEngine;

/**
 * Builds the image pick and starts it for result: the system's image chooser
 * (ACTION_GET_CONTENT, image/*). The chosen images come back in the result Intent; read them with
 * io.valuesfeng.picker.utils.PicturePickerUtils.
 */
public class Picker {

    private final Activity activity;
    private boolean singleChoice;

    private Picker(Activity activity) {
        this.activity = activity;
    }

    /** Starts a pick from the given Activity. */
    public static Picker from(Activity activity) {
        return new Picker(activity);
    }

    /** Only one image may be chosen. */
    public Picker singleChoice() {
        singleChoice = true;
        return this;
    }

    /** Sets the thumbnail engine (the system chooser draws its own). */
    public Picker setEngine(GlideEngine engine) {
        return this;
    }

    /** Lets the user take a photo too; the system chooser offers the camera apps it knows itself. */
    public Picker enableCamera(boolean enableCamera) {
        return this;
    }

    /** Opens the system's image chooser; the answer arrives in onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !singleChoice);
        activity.startActivityForResult(intent, requestCode);
    }
}
