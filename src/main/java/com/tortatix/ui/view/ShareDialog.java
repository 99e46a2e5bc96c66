/*
 * A one-button dialog that shows a message and, on confirm, closes and calls
 * HongBaoShareCallback's onShare; the withUnit flag picks between two fixed layouts and decides
 * whether the message gets a unit suffix.
 */
package com.tortatix.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.ui.activity.HongBaoShareCallback;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private TextView messageView = null;
    private Button confirmButton = null;

    Context context = null;
    int layoutId;
    private boolean withUnit;
    private String message;
    private HongBaoShareCallback listener;

    public ShareDialog(Context context, int themeResId, boolean withUnit, String message, HongBaoShareCallback listener) {
        super(context, themeResId);
        this.context = context;
        this.withUnit = withUnit;
        this.message = message;
        this.listener = listener;

        // Unlike the other dialogs, the layout is not passed in but picked from withUnit here,
        // before onCreate inflates it.
        if (withUnit) {
            layoutId = R.layout.share_hongbao_coupon_dialog;
        } else {
            layoutId = R.layout.share_hongbao_dialog;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                dismiss();
                listener.onShare();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);

        // Views are bound only when a callback exists; without one the layout keeps its default
        // text and the confirm button has no click handler.
        if (listener != null) {
            messageView = (TextView) findViewById(R.id.message);
            if (withUnit) {
                // With withUnit a unit character is appended, so a message of 5 is shown with the
                // unit after it.
                messageView.setText(message + "元");
            } else {
                messageView.setText(message);
            }

            confirmButton = (Button) findViewById(R.id.confirm_button);
            confirmButton.setOnClickListener(this);
        }
    }
}
