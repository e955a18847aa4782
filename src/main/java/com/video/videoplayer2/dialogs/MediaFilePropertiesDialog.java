/*
 * Shows a centred dialog with a media file's properties taken from a PropertiesModel. Creating the
 * dialog displays it at once: the constructor calls show(), which runs onCreate to build the
 * layout and fill the fields. Any click on a registered view dismisses it, and only the OK button
 * is registered.
 */
package com.video.videoplayer2.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.video.videoplayer2.R;
import com.video.videoplayer2.data.PropertiesModel;

public class MediaFilePropertiesDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    PropertiesModel propertiesModel;

    public MediaFilePropertiesDialog(Activity activity, PropertiesModel propertiesModel) {
        super(activity);
        this.activity = activity;
        this.propertiesModel = propertiesModel;
        // propertiesModel must be assigned before show(), because onCreate reads it.
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before setContentView, since window features cannot change
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_file_properties_dialog);
        findViewById(R.id.ok_button).setOnClickListener(this);
        setView(propertiesModel);
        setDialogPosition();
        setCancelable(true);
    }

    public void setView(PropertiesModel model) {
        String fileName = model.getFileName();
        // The title drops only the last extension: "clip.final.mp4" becomes "clip.final", and a
        // name without a dot is used whole.
        int dotIndex = fileName.lastIndexOf(".");
        ((TextView) findViewById(R.id.dialog_title))
                .setText(dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName);
        ((TextView) findViewById(R.id.file_name)).setText(model.getFileName());
        ((TextView) findViewById(R.id.file_location)).setText(model.getLocation());
        ((TextView) findViewById(R.id.file_duration)).setText(model.getDuration());
        ((TextView) findViewById(R.id.file_size)).setText(model.getSize());
        ((TextView) findViewById(R.id.file_resolution)).setText(model.getResolution());
    }

    public void setDialogPosition() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 92% of the screen using integer math; for 1080 px this is 1080 - 8640/100 =
        // 1080 - 86 = 994 px.
        layoutParams.width =
                activity.getResources().getDisplayMetrics().widthPixels
                        - activity.getResources().getDisplayMetrics().widthPixels * 8
                        / 100;
        window.setAttributes(layoutParams);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                dismiss();
        }
    }
}
