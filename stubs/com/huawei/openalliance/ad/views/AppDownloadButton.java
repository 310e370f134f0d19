/*
 * Stand-in of the Huawei ads SDK (served by no registry here): only the members this app calls.
 */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Download button of an app-download ad: a click starts the install.
 */
public class AppDownloadButton extends Button {

    public enum AppStatus {
        DOWNLOAD, INSTALLING, INSTALL, INSTALLED
    }

    AppStatus status;

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                status = AppStatus.INSTALLING;
                refreshStatus();
            }
        });
    }

    public AppStatus getStatus() {
        return status;
    }

    public void refreshStatus() {
        setText(status == null ? "" : status.name());
    }
}
