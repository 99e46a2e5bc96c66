/*
 * Main screen. It hosts four fragment pages in a ViewPager, with a row of four tab views kept in
 * the same index order. Page selection and scrolling set the tab icon alpha, the title and the
 * right-hand title text, and a tab click moves the pager. A photo flow also runs through
 * onActivityResult: request 5 (gallery) copies the picked image into tempPhotoFile, and both it
 * and request 6 then open the crop screen. Request 7 (crop) measures the cropped file and opens an
 * input dialog. The screen also registers a logout receiver, posts a start-up task 15 seconds
 * after creation, and turns the back key into a two-press exit from page 1.
 */
package com.tortatix.ui;

import com.tortatix.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortatix.app.WMApplication;
import com.tortatix.bean.Version;
import com.tortatix.ui.activity.HomePage;
import com.tortatix.ui.activity.StatisticsActivity;
import com.tortatix.ui.view.ChangeColorView;
import com.tortatix.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.britesky.cropimage.CropImage;

public class MainActivity extends StatisticsActivity implements OnPageChangeListener,OnClickListener{
    private TextView titleText;
    private ImageView backButton;
    private ViewPager viewPager;
    TextView rightTitleText;
 
   
    private android.support.v4.app.FragmentPagerAdapter pagerAdapter;
    /**
     * Filled by initPages in this order: recommend, square, attention, home. initTabs adds the tab
     * views to tabViews in the same order, so index i in both lists is the same page.
     */
    List pageFragments = new ArrayList();
    private LogoutReceiver logoutReceiver = new LogoutReceiver(MainActivity.this);
   
    private List tabViews = new ArrayList();
    Context context;
    /**
     * Starting at 0 makes the first back press on page 1 always show the toast, since the current
     * time minus 0 exceeds 3000.
     */
    private long lastBackPressTime = 0;
    private Button actionButton;
    File tempPhotoFile;
    String croppedPath;
    
    
    AlertDialog updateDialog;
    Version updateInfo;
    
    WMApplication app;
    
    /**
     * Copies in chunks of up to 1024 bytes until read returns -1. For example, a 2500-byte stream
     * is written as 1024, 1024 and 452 bytes. Neither stream is closed here; the caller owns both.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
		final byte[] buf = new byte[1024];
		int read;

		while ((read = is.read(buf)) != -1) {
			os.write(buf, 0, read);
		}
	}
    
    
    
    /**
     * Must run after actionButton and rightTitleText are looked up and before
     * viewPager.setAdapter, because it creates pagerAdapter and attaches their click listeners.
     * onCreate keeps that order.
     */
    private void initPages(){
    	RecommendFragment rmdFragment = new RecommendFragment();
    	pageFragments.add(rmdFragment);
    	
    	SquareFragment squareFragment = new SquareFragment();
    	pageFragments.add(squareFragment);
    	
    	AttentionFragment attentionFragment = new AttentionFragment();
    	pageFragments.add(attentionFragment);
    	
    	HomePage homePage = new HomePage();
    	pageFragments.add(homePage);
 
    	
    	pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
    	initTabs();
        
        actionButton.setOnClickListener(new ActionButtonClickListener(this));
        rightTitleText.setOnClickListener(new RightTitleClickListener(this));
        
	        //update temp photo file
		
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_squre_photo.jpg");
		} else {
			tempPhotoFile = new File(getFilesDir(), "temp_squre_photo.jpg");
		}
    }
   
    
    /**
     * Only the first tab starts fully highlighted. The others keep whatever alpha the view starts
     * with until a page event resets them.
     */
    private void initTabs(){
    	ChangeColorView recommendTab = (ChangeColorView)findViewById(R.id.text_tab_1);
    	ChangeColorView squareTab = (ChangeColorView)findViewById(R.id.text_tab_2);
    	ChangeColorView attentionTab = (ChangeColorView)findViewById(R.id.text_tab_3);
    	ChangeColorView personaCenterTab = (ChangeColorView)findViewById(R.id.text_tab_4);
    	
    	tabViews.add(recommendTab);
    	tabViews.add(squareTab);
    	tabViews.add(attentionTab);
    	tabViews.add(personaCenterTab);
    	
    	recommendTab.setOnClickListener(this);
    	squareTab.setOnClickListener(this);
    	attentionTab.setOnClickListener(this);
    	personaCenterTab.setOnClickListener(this);
    	
    	recommendTab.setIconAlpha(1.0f);
    }
    
    /**
     * Selects index 1, the square page, not the HomePage fragment at index 3, and jumps without
     * animation.
     */
    private void showHomeTab(){
    	viewPager.setCurrentItem(1, false);
    }
    
    /**
     * All icons go to alpha 0 first, so only the tab set by the caller stays lit.
     */
    private void resetTabIcons(){
    	for(int i = 0; i < tabViews.size(); ++i){
    		((ChangeColorView)tabViews.get(i)).setIconAlpha(0.0f);
    	}
    }
    
    /**
     * Reflection sets the private sHasPermanentMenuKey field of this context's ViewConfiguration
     * to false, so that configuration reports no hardware menu key. Any failure, such as the field
     * not existing, is printed and ignored.
     */
    private void disablePermanentMenuKey() {
        try {
            ViewConfiguration cfg = ViewConfiguration.get(this);
            Field flagMenu = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            flagMenu.setAccessible(true);
            flagMenu.setBoolean(cfg, false);
        } catch (Exception e) {
           e.printStackTrace();
        }   
    }
    
    /**
     * Hands the crop screen the temp file path, scaling and a 3:4 aspect ratio. Its result comes
     * back under request code 7.
     */
    private void startCrop() {
		Intent intent = new Intent(MainActivity.this, CropImage.class);
		
		intent.putExtra("image-path", tempPhotoFile.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);
		
		startActivityForResult(intent, 7);
	}
    
    /**
     * Reads updateInfo, which must be set before this is called. The message is the update log
     * followed by a line break and a question.
     */
    final void showUpdateDialog(){
		// 更新提示
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setTitle("检测到新版本");
		String msgString = updateInfo.getUpdateLog()+"\r\n"+"是否下载更新?";
		builder.setMessage(msgString);
		builder.setPositiveButton("下载", new UpdateDownloadListener(this)).setNegativeButton("取消",
				new UpdateCancelListener(this));
		builder.show();	
    }
    
    /**
     * Returns the DATA column of the first row for the URI. It returns "" when the cursor is null
     * or empty, or when any exception occurs. managedQuery ties the cursor to the activity's
     * lifecycle, so it is not closed here.
     */
    public String getPathFromUri(Uri contentUri) {
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(contentUri, proj, null, null, null);
			if(cursor!=null)
			{
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				if(column_index>=0&&cursor.getCount()>0)
				{
					cursor.moveToFirst();
					return cursor.getString(column_index);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
    
    
    @Override
	public void onPageSelected(int arg0) {
		// Clears every tab before lighting the selected one, so the highlight left by a partial
		// scroll is reset.
		resetTabIcons();
		ChangeColorView selectedTab = (ChangeColorView)tabViews.get(arg0);
		selectedTab.setIconAlpha(1.0f);
		switch(arg0){
			case 0:
				titleText.setText("语聊");
				break;
			case 1:
				titleText.setText("广场");
				break;
			case 2:
				titleText.setText("关注");
				break;
			case 3:
				titleText.setText("个人");
				break;
		}
		
		// The right-hand title shows on pages 0 and 1 only, each with its own text. INVISIBLE
		// keeps its layout space on the other pages.
		if(arg0 == 1){
			rightTitleText.setVisibility(View.VISIBLE);
			rightTitleText.setText(context.getString(R.string.contacts_menu_shenqingliebiao));
		}
		else if(arg0 == 0){
			rightTitleText.setVisibility(View.VISIBLE);
			rightTitleText.setText(context.getString(R.string.id_tag_dial));
		}
		else{
			rightTitleText.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// The offset runs from 0 up to but not including 1, and the two neighbouring tabs
		// cross-fade. For example, position 1 with offset 0.25 gives tab 1 an alpha of 0.75 and
		// tab 2 an alpha of 0.25. The check for a positive offset also keeps get(arg0 + 1) from
		// being reached on the last page, where the offset is 0.
		if(arg1 > 0){
			ChangeColorView leftTab = (ChangeColorView)tabViews.get(arg0);
			ChangeColorView rightTab = (ChangeColorView)tabViews.get(arg0+1);
			leftTab.setIconAlpha(1 - arg1);
			rightTab.setIconAlpha(arg1);
		}
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any result other than RESULT_OK is ignored for all three request codes.
		if (resultCode == RESULT_OK){
			if (requestCode == 6) {
				Log.d("MainActivity","onActivityResult for REQUEST_CODE_TAKE_PICTURE");
				// The crop starts straight on tempPhotoFile, without reading anything from data.
				startCrop();
			}else if (requestCode == 7) {
				Log.d("MainActivity","onActivityResult for REQUEST_CODE_CROP_IMAGE");
				// The returned path only serves as a success check. The image that is measured is
				// always tempPhotoFile.
				String path = data.getStringExtra("image-path");
				if (path == null) {
					return;
				}
				croppedPath = tempPhotoFile.getPath();
				BitmapFactory.Options options = new BitmapFactory.Options();
    			// A bounds-only decode fills outHeight without loading the pixels.
    			options.inJustDecodeBounds = true;
    			BitmapFactory.decodeFile(croppedPath, options);
    			options.inJustDecodeBounds = false;
				// The height is divided by 200 and truncated. For example, a height of 1000 gives
				// 5, while a height of 150 gives 0, which is raised to 1.
				int sampleSize = (int)(options.outHeight / (float)200);
				if (sampleSize <= 0)
					sampleSize = 1;
				options.inSampleSize = sampleSize;
				// pickerListener is a field initialised when the object is constructed, so it is
				// already set here even though it is declared further down.
				new com.tortatix.ui.view.CancelableInputDialog(context, R.style.PickerTheme, 2130903072, pickerListener).show();
			}
			else if (requestCode == 5) {
				Log.d("MainActivity","onActivityResult for REQUEST_CODE_GALLERY");
				try {
					String pohotCachePath = getPathFromUri(data.getData()); 
					// The copy is skipped when the picked item already is the temp file, because
					// opening a FileOutputStream on it would truncate the source before it is
					// read.
					if (!pohotCachePath.equals(tempPhotoFile.getPath())) {
						InputStream inputStream = getContentResolver().openInputStream(data.getData());
						// The nested finally blocks close both streams even if the copy fails. Any
						// exception is logged and the crop is not started.
						try {
							FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile);
							try {
								copyStream(inputStream, fileOutputStream);
							} finally {
								fileOutputStream.close();
							}
						} finally {
							inputStream.close();
						}
					}
					startCrop();
				} catch (Exception e) {
					Log.e("MainActivity","Error while creating temp file", e);
				}
			}
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// Each tab id maps to its page index without animation. The pager's selection callback
		// then updates the icons and titles.
		switch(v.getId()){
		case R.id.text_tab_1:
			viewPager.setCurrentItem(0, false);
			break;
		case R.id.text_tab_2:
			viewPager.setCurrentItem(1, false);
			break;
		case R.id.text_tab_3:
			viewPager.setCurrentItem(2, false);
			break;
		case R.id.text_tab_4:
			viewPager.setCurrentItem(3, false);
			break;
		}
	}
	
	AlbumItemListener pickerListener = new PhotoPickerListener(this);
	
	/**
	 * Holds this activity and runs the delayed start-up task posted in onCreate.
	 */
	Handler uiHandler = new MainHandler(MainActivity.this);

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		context = this;
		setContentView(R.layout.activity_main_page);
		titleText = (TextView)findViewById(R.id.object_title_bar_title_text);
		backButton = (ImageView)findViewById(R.id.object_title_bar_back_button);
		backButton.setVisibility(View.GONE);
		rightTitleText = (TextView)findViewById(R.id.object_title_bar_right_text);
    	
    	// Runs before any menu is built, so the overflow menu follows the changed configuration.
    	disablePermanentMenuKey();
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		actionButton = (Button)findViewById(R.id.right_action_button);
		
		app = (WMApplication)getApplication();
		
		initPages();
		// The adapter exists only after initPages, and the listener is attached before showHomeTab
		// changes the page.
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("MSG_android.intent.action.LOGOUT");
		registerReceiver(logoutReceiver, intentFilter);
		showHomeTab();
		// The task runs 15000 ms, that is 15 seconds, after creation on the main thread.
		uiHandler.postDelayed(new DelayedStartupTask(MainActivity.this), 15000);

		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(logoutReceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean consumed = false;
		// Only the first back event counts, not auto-repeats, so holding the key does not add up
		// to two presses.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// On any page other than 1, back returns to page 1. Exiting is only possible from page
			// 1.
			if (viewPager.getCurrentItem() == 1) {
				long currentTime = System.currentTimeMillis();
				// For example, presses at 10000 ms and 12000 ms are 2000 ms apart, which is not
				// over 3000, so the activity finishes. If the second press came at 14000 ms, the
				// gap of 4000 would show the toast again and restart the window.
				if ((currentTime - lastBackPressTime) > 3000) {
					Toast.makeText(context, "再按一次退出玩美", Toast.LENGTH_SHORT).show();
					lastBackPressTime = currentTime;
				} else {
					finish();
				}
			} else {
				viewPager.setCurrentItem(1, false);
			}
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
    }
	
   @Override 
   public boolean onMenuOpened(int feature, Menu menu) { 
       // Only for the action bar menu whose class is named MenuBuilder, reflection turns on icons
       // in its overflow items. Any failure is silently ignored and the normal handling still
       // runs.
       if (feature == Window.FEATURE_ACTION_BAR && menu != null) { 
           if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
               try {
                   Method m = menu.getClass().getDeclaredMethod(
                           "setOptionalIconsVisible", Boolean.TYPE);
                   m.setAccessible(true);
                   m.invoke(menu, true);
               } catch (Exception e) {
               }
           }
       }
       return super.onMenuOpened(feature, menu);
   }
}
