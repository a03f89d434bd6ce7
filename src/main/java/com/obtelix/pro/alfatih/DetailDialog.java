/*
 * Dialog showing one deep clean file's path, size, time and icon. The caller builds it, fills the
 * fields through the setters and adds its buttons. Every button added here dismisses the dialog.
 */
package com.obtelix.pro.alfatih;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the details of one deep clean file.
 */
public class DetailDialog extends Dialog implements View.OnClickListener {

    private final TextView pathText;
    private final TextView sizeText;
    private final TextView timeText;
    private final ImageView iconImage;
    private final LinearLayout buttonLayout;

    /**
     * The dialog_detail layout must contain all five ids. Otherwise a field stays null and its
     * setter throws.
     */
    public DetailDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_detail);
        pathText = (TextView) findViewById(R.id.text_path);
        sizeText = (TextView) findViewById(R.id.text_size);
        timeText = (TextView) findViewById(R.id.text_time);
        iconImage = (ImageView) findViewById(R.id.image_icon);
        buttonLayout = (LinearLayout) findViewById(R.id.layout_buttons);
    }

    public void setPath(String path) {
        pathText.setText(path);
    }

    public void setSize(String size) {
        sizeText.setText(size);
    }

    public void setTime(String time) {
        timeText.setText(time);
    }

    public void setIcon(Drawable icon) {
        iconImage.setImageDrawable(icon);
    }

    /** 加入關閉按鈕 */
    public void addButtons() {
        Button okButton = new Button(getContext());
        okButton.setText("OK");
        okButton.setOnClickListener(this);
        buttonLayout.addView(okButton);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
