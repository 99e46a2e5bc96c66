/*
 * Shows a single picture. The no-title window feature is requested before setContentView, as the
 * platform requires, and the URL from the "picurl" extra is loaded into the image view through the
 * application's displayImage.
 */
package com.tortatix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.tortatix.R;
import com.tortatix.app.WMApplication;

public class PictureDetail extends Activity {
	private ImageView pictureView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
       
		super.onCreate(savedInstanceState); 
        // 去掉自带标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(2130903156);		
        
        pictureView = (ImageView) findViewById(R.id.iv_picture);
        Intent intent = getIntent();
        String picUrl = intent.getStringExtra("picurl");
        WMApplication pictureApp = (WMApplication) this.getApplication();
        pictureApp.displayImage(picUrl, pictureView);
	}
}
