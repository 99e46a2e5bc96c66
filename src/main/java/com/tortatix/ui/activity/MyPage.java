/*
 * Shows a user's home page: cover, avatar, stats, a photo grid and, on other users' pages, chat
 * and follow buttons. onCreate wraps an inflated header in a pull-to-refresh scroll view, binds
 * the views and sizes the cover to 3/4 of the screen width. It then either takes the signed-in
 * user from the application and fills the views at once, or starts an asynchronous user-info load.
 * One handler field receives the user-info load, the photo page request (page 1, 8 per page) and
 * any cover upload. Image picks flow through onActivityResult, from gallery or camera to a crop
 * activity on one temp file and then to upload. On back, the follow relation goes back to the
 * caller.
 */
package com.tortatix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.PhotoTextAlbum;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.ex.RoundImageView;
import com.tortatix.ui.ItemListener;
import com.tortatix.ui.async.PhotoListLoader;
import com.tortatix.ui.async.SoundPlayer;
import com.tortatix.ui.async.UploadThread;
import com.tortatix.ui.async.UserInfoLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import net.britesky.cropimage.CropImage;

public class MyPage extends BaseActivity {

	Context context;
	private ScrollView scrollView;
	com.lee.pullrefresh.ui.PullToRefreshScrollView refreshLayout;
	private View headerView;
	private TextView titleView;
	private ImageView backButton;
	private TextView editButton;
	ImageView coverView;
	private RoundImageView avatarView;
	private TextView nicknameView;
	private TextView signatureView;
	private TextView genderView;
	private TextView cityView;
	private TextView priceView;
	private TextView visitorCountView;
	private FrameLayout fansContainer;
	private TextView fansCountView;
	Button playRecordButton;
	WMUserInfo userInfo;
	SoundPlayer recordPlayer;
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnCompletionListener completionListener;
	private Button chatButton;
	private Button followButton;
	GridView photoGrid;

	/**
	 * The profile's user id, taken from the application on the self page or from the "userid"
	 * extra (default 0) otherwise. loadPhotos uses it too.
	 */
	int userId;
	/**
	 * Stays 0 unless changed outside onCreate. In updateFollowButton, 1 and 2 both mean followed,
	 * and onKeyDown returns the value as a result extra.
	 */
	int relation;
	/**
	 * Taken from the "ishostpage" extra, which defaults to true. It decides which data source and
	 * which listeners are used.
	 */
	Boolean isSelfPage = false;

	/**
	 * A single temp file that serves as the gallery copy target, the crop input and the upload
	 * source. onCreate chooses it.
	 */
	File tempPhotoFile;
	private String photoPath;
	List albumList;
	PhotoTextAlbum photoTextAlbum;

	/**
	 * Listens for user-info updates and blog deletion. It is registered in onCreate and
	 * unregistered in onDestroy.
	 */
	private PageBlogReceiver receiver = new PageBlogReceiver(this);
	int screenWidth = 0;
	/**
	 * Copies in 1024-byte chunks until read returns -1, so a 2500-byte input is written as 1024,
	 * 1024 and 452 bytes. Neither stream is closed here; the caller closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException  
   {  
       byte[] buffer = new byte[1024];  
       int byteCount = 0;  
       while ((byteCount = input.read(buffer)) != -1)   
       {  
           output.write(buffer, 0, byteCount);  
       }  
   }  
	
	final void loadUserInfo() {
		if (userInfo != null) {
			// A null or empty nickname is replaced by a name built from the id, so id 42 gives
			// 完美42号.
			if (userInfo.getNickName() != null && !userInfo.getNickName().equals("")) {				
				nicknameView.setText(userInfo.getNickName());
			} else {
				nicknameView.setText(new StringBuilder().append("完美").append(userInfo.getUserId()).append("号").toString());
			}
			// City and signature overwrite the layout text only when they are non-empty.
			if (userInfo.getCity() != null && !userInfo.getCity().equals("")) cityView.setText(userInfo.getCity());
			if (userInfo.getSignature() != null && !userInfo.getSignature().equals("")) signatureView.setText(userInfo.getSignature());
			// A price of 0 leaves the price view untouched. Otherwise the price is followed by a
			// string-resource suffix.
			if (userInfo.getPrice() != 0) {
				priceView.setText(new StringBuilder().append(userInfo.getPrice()).append(context.getString(2131034740)).toString());
			}
			visitorCountView.setText(String.valueOf(new StringBuilder().append("访客 ").append(userInfo.getViewCount()).toString()));
			fansCountView.setText(String.valueOf(new StringBuilder().append("粉丝 ").append(userInfo.getFollowerCount()).toString()));
			// Gender 1 gets one background and the fallback avatar options. Every other value gets
			// the other background and the placeholder options.
			if (userInfo.getGender() == 1) {				
				genderView.setBackgroundResource(2130837805);			
				((WMApplication) getApplication()).displayImage(userInfo.getHttpAvatar(), avatarView, 
						WMApplication.fallbackDisplayOptions);
			} else {
				genderView.setBackgroundResource(2130837804);
				((WMApplication) getApplication()).displayImage(userInfo.getHttpAvatar(), avatarView, 
						WMApplication.placeholderDisplayOptions);
			}
			
			((WMApplication) getApplication()).displayImage(userInfo.getHttpCover(), coverView);		
			
			// The record button appears only on other users' pages that have a record URL. It is
			// never hidden here.
			if (!userInfo.getHttpRecord().equals("") && !isSelfPage) {
				playRecordButton.setVisibility(View.VISIBLE);
			}
			
			// The same view carries the gender through its background and the age as its text.
			genderView.setText(String.valueOf(userInfo.getAge()));
		}
	}
	
	/**
	 * Does nothing until userInfo is set. The chat button is only ever made visible here, when the
	 * user is online. The SIP user name is stored as the button's tag even when the user is
	 * offline.
	 */
	final void bindSipStatus() {
		if (userInfo != null) {
			
			if (userInfo.isOnLine()) chatButton.setVisibility(View.VISIBLE);
			String username = userInfo.getSipUserName();
			this.chatButton.setTag(username);
		}
		
	}
	
	final void updateFollowButton() {
		Log.d("MyPage", "initFollowView mRelation: " + this.relation);
		// Relation 1 or 2 shows the followed style. Every other value, including the initial 0,
		// shows the follow style.
		if (this.relation == 1 || this.relation == 2) {
			followButton.setBackgroundResource(2130837588);
			followButton.setText("已关注");
		} else {
			followButton.setBackgroundResource(2130837587);
			followButton.setText("关注");
		}
	}

	/**
	 * Back, edit, refresh and grid-item listeners are set on both kinds of page. Other users'
	 * pages also get the fans, chat and follow listeners, while the self page gets only the cover
	 * listener.
	 */
	private void bindListeners() {
		backButton.setOnClickListener(new PageResultListener(this));
		editButton.setOnClickListener(new PageUserInfoListener(this));
		if (!isSelfPage) {
			fansContainer.setOnClickListener(new PagePlayRecordListener(this));
			chatButton.setOnClickListener(new PageCallListener(this));
			followButton.setOnClickListener(new PageRelationListener(this));
		} else {
			coverView.setOnClickListener(new PageCoverListener(this));
		}
		refreshLayout.setOnRefreshListener(new PagePullListener(this));
		photoGrid.setOnItemClickListener(new PageItemClickListener(this));
	}


	/**
	 * Also checks userInfo for null, because on another user's page onCreate does not set it.
	 * Otherwise it reuses one player and one pair of listeners, the same way as the profile
	 * screen.
	 */
	final void playRecord() {

		if (userInfo != null && !userInfo.getHttpRecord().equals("")) {
			if (this.recordPlayer == null) {
				this.recordPlayer = new SoundPlayer();
			}			
			if (this.preparedListener == null) {
				this.preparedListener = new PagePreparedListener(this);
			}
			
			if (this.completionListener == null) {
				this.completionListener = new PageCompletionListener(this);
			}	
			this.recordPlayer.initPlayer(userInfo.getHttpRecord(), this.preparedListener, this.completionListener);
		}
	}
	
	/**
	 * Reads the media DATA column of the first row. It returns an empty string when there is no
	 * cursor, no rows, a negative column index or any exception.
	 */
	public String getRealPathFromUri(Uri contentUri) { 
	    try { 
	      String[] proj = { MediaStore.Images.Media.DATA }; 
	      Cursor cursor = managedQuery(contentUri, proj, null, null, null); 
	      if (cursor != null){
		      int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		      if (column_index < 0 ) return "";
		      else {
		          if (cursor.getCount() > 0) {
				      cursor.moveToFirst();
				      String fullPath = cursor.getString(column_index);  
				      return fullPath; 
		          } else {
		        	  return "";
		          }
		      }		      
	      } else {
	    	  return "";
	      }
	      
	    } catch (Exception e) { 
	      e.printStackTrace(); 
	      return "";
	    } 
	 }
	
	/**
	 * Sends the temp file's path to the crop activity with scaling on and a 4:3 aspect, which
	 * matches the cover's 0.75 height ratio. The result returns with request code 7.
	 */
	private void startCrop() {
		Intent intent = new Intent(this, CropImage.class);  
        intent.putExtra("image-path", tempPhotoFile.getPath());  
        intent.putExtra("scale", true);  		
        intent.putExtra("aspectX", 4);  
        intent.putExtra("aspectY", 3);  	        
        startActivityForResult(intent, 7);  		
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		
		super.onActivityResult(requestCode, resultCode, data); 
		// A non-OK result is ignored for every request code.
		if (resultCode != RESULT_OK) { 
			return; 
		} 
		
		// Code 6 goes straight to cropping tempPhotoFile, with no copy step.
		if (requestCode == 6) {
			Log.d("MyPage", "onActivityResult for REQUEST_CODE_TAKE_PICTURE");
			startCrop();
		} else if (requestCode == 7) {
			Log.d("MyPage", "onActivityResult for REQUEST_CODE_CROP_IMAGE");  
		    // Only a non-null path from the crop result is required. The upload uses
		    // tempPhotoFile's path, not the returned one.
		    String imgPath = data.getStringExtra("image-path");
		    if (imgPath != null) {
		    	photoPath = tempPhotoFile.getPath();
		    	BitmapFactory.Options opts=new BitmapFactory.Options();
		    	opts.inJustDecodeBounds = true;
		    	BitmapFactory.decodeFile(photoPath,opts);
		    	opts.inJustDecodeBounds = false;
				// Height is divided by 200 and truncated, with a floor of 1. A height of 1000
				// gives 5, and a height of 150 gives 0, which becomes 1.
				int sampleSize = (int)(opts.outHeight/200f);
				if(sampleSize<=0)
					sampleSize = 1;
				opts.inSampleSize = sampleSize;
				
		    	File file = new File(photoPath);
		    	String sessionKey = ((WMApplication) context.getApplicationContext()).getSessionKey();
		    	UploadThread uploadThread = new UploadThread();
		    	// The upload reports back through the shared handler.
		    	uploadThread.startUpload(file, sessionKey, handler);
		    }	
				
		} else if (requestCode == 5) {
			Log.d("MyPage", "onActivityResult for REQUEST_CODE_GALLERY");  			 
			try {
				// A picked image that is not already the temp file is copied into it. The nested
				// finally blocks close the output and then the input even if the copy throws. Crop
				// follows either way, and any exception is logged and skips the crop.
				if (!getRealPathFromUri(data.getData()).equals(tempPhotoFile.getPath())) {
					InputStream inputStream = getContentResolver().openInputStream(data.getData());  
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
				Log.e("MyPage", "Error while creating temp file", e);  
			}  			
		}			
	}	

	/**
	 * One handler serves the user-info load, the photo page load and the upload, all of which run
	 * away from this method.
	 */
	Handler handler = new PageHandler(this);	
	

	public List photoList = null;
	ItemListener itemListener = new AlbumItemListener(this);
	com.tortatix.adapter.PhotoThumbAdapter photoAdapter;
	
	/**
	 * Paging state for the photo grid. The first request asks for page 1 with 8 items.
	 */
	int pageSize = 8;
	int pageIndex = 1;
	int offset = 0;
	
	/**
	 * Records the screen width, then requests one page of the profile user's photos. The result
	 * arrives through the handler.
	 */
	private void loadPhotos() {
		//计算宽度
		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    screenWidth = metrics.widthPixels;
		
		String sessionKey = ((WMApplication) context.getApplicationContext()).getSessionKey();
		PhotoListLoader photoListLoader = new PhotoListLoader();
		photoListLoader.load(this.userId, pageSize, pageIndex, sessionKey, handler);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The content view is built in code: the refreshable scroll view receives the inflated
		// header, and pulling is turned off.
		refreshLayout = new com.lee.pullrefresh.ui.PullToRefreshScrollView(context);//设置Content View
		scrollView = (ScrollView) refreshLayout.getRefreshableView();
		refreshLayout.setPullRefreshEnabled(false);
		LayoutInflater inflater = LayoutInflater.from(this);
		headerView = inflater.inflate(2130903114, null);
		scrollView.addView(headerView);
		setContentView(refreshLayout);
		// The header is already inside the content view, so the activity's findViewById reaches
		// its children.
		titleView = (TextView) findViewById(R.id.bar_title);
		titleView.setText("个人主页");
		backButton = (ImageView) findViewById(R.id.iv_back);
		editButton = (TextView) findViewById(R.id.tv_edit);
		editButton.setText("个人资料");
		coverView = (ImageView) findViewById(R.id.iv_cover);
		avatarView = (RoundImageView) findViewById(R.id.iv_avatar);
		avatarView.setBackgroundColor(Color.TRANSPARENT);
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		signatureView = (TextView) findViewById(R.id.tv_signature);
		genderView = (TextView) findViewById(R.id.tv_age_gender);
		cityView = (TextView) findViewById(R.id.tv_city);
		priceView = (TextView) findViewById(R.id.tv_price);
		visitorCountView = (TextView) findViewById(R.id.tv_visitor_count);
		fansContainer = (FrameLayout) findViewById(R.id.fl_fans);
		fansCountView = (TextView) findViewById(R.id.tv_fans_count);
		playRecordButton = (Button) findViewById(R.id.btn_play_record);
		chatButton = (Button) findViewById(R.id.btn_chat);
		followButton = (Button) findViewById(R.id.btn_follow);
		photoGrid = (GridView) findViewById(R.id.grid_photo);
		FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) coverView.getLayoutParams();
		  
		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    int activityWidth = metrics.widthPixels;
	    
	    Log.d("MyPage", "activityWidth: " + activityWidth + " FrameParams.height: " + frameParams.height);

	    // A width of 1080 pixels gives a cover height of 810, a 4:3 frame.
	    frameParams.height = (int)(activityWidth * 0.75);
        coverView.setLayoutParams(frameParams);
        
		IntentFilter userFilter = new IntentFilter();
		userFilter.addAction("MSG_android.intent.action.UPDATEUSRINFO");
		userFilter.addAction("MSG_android.intent.action.DELBLOGSUCCESS");
		registerReceiver(receiver, userFilter);
		
		// The temp file goes on external storage when it is mounted, and otherwise in app-private
		// storage.
		if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            // If external storage is available, use external storage.
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_squre_photo.jpg");			
        } else {
            // Otherwise use internal storage.
        	tempPhotoFile = new File(getFilesDir(), "temp_squre_photo.jpg");			
        }
		
		Intent intent = getIntent();		
        isSelfPage = intent.getBooleanExtra("ishostpage", true);
        
		if (isSelfPage) { //通过传入参数判断是否是个人主页                    
            userInfo = ((WMApplication) this.getApplication()).getUserInfo();
            // The application's user info is used directly and the views are filled at once.
            userId = userInfo.getUserId();            
            loadUserInfo();            
        } else {        	
                // A missing extra gives id 0. The profile arrives later through the handler, and
                // the follow button is shown only on this branch.
                userId = intent.getIntExtra("userid", 0);                
                UserInfoLoader userInfoLoader = new UserInfoLoader();
                String sessionKey = ((WMApplication) context.getApplicationContext()).getSessionKey();
                userInfoLoader.load(userId, sessionKey, handler);
                followButton.setVisibility(View.VISIBLE);
        }        
		
		// Photos load for both page kinds after userId is set by either branch.
		loadPhotos();		
		bindListeners();		
		coverView.setFocusable(true);  		
		coverView.setFocusableInTouchMode(true);  
		coverView.requestFocus();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.recordPlayer != null) {
			this.recordPlayer.release();
			this.recordPlayer = null;
		}		
		
		unregisterReceiver(receiver);
	}
	
	/*
	 * 按返回键关闭Activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the current relation with RESULT_OK and finishes. False is returned for
		// every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.recordPlayer != null) {
				this.recordPlayer.setPlayingStatus(false);
			}
			Intent intent = new Intent();
			intent.putExtra("relation", this.relation);
			this.setResult(RESULT_OK, intent);
			finish();
		}
		
		return false;
	}	

}
