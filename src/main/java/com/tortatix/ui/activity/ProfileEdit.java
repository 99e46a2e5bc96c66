/*
 * Shows the signed-in user's profile, taken from the application object, in an editable form and
 * lets the user replace the avatar. loadUserInfo fills the fields and attaches a click listener to
 * each control, so it must run after onCreate has looked up every view. Avatar changes all go
 * through onActivityResult. A gallery pick is copied into tempAvatarFile, and a camera shot is
 * written there directly. Both then open the crop screen on that file, and its result is decoded
 * at reduced size into the avatar view. A result with request code 8 carries a new province and
 * city instead.
 */
package com.tortatix.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.R;
import com.tortatix.app.WMApplication;
import com.tortatix.bean.WMUserInfo;
import com.tortatix.ex.RoundCornerImageView;
import com.tortatix.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.britesky.cropimage.CropImage;

public class ProfileEdit extends StatisticsActivity{
	TextView birthdayText;
	TextView cityText;
	TextView genderText;
	TextView emotionText;
	private View birthdayRow, genderRow, cityRow;
	Context context;
	private RoundCornerImageView avatarView;
    private Button recordButton;
	private TextView titleText, saveText;
	private ImageView backButton;
		String province;
	private View emotionRow;
	
	/**
	 * Copies in chunks of up to 1024 bytes until read returns -1; 2500 bytes become writes of
	 * 1024, 1024 and 452. Neither stream is closed here, so the caller owns both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }
    /**
     * Zero-based gender choice: stored gender 1 gives 0 and 2 gives 1; it stays 0 when the gender
     * is 0 (unknown).
     */
    int genderIndex = 0;
    EditText nicknameInput;
    EditText signatureInput;
    EditText professionInput;
    int emotionIndex = 0;
	AlertDialog dialog;
	/**
	 * Read by chooseAvatarSource: 0 picks from the gallery, 1 uses the camera, and any other value
	 * starts nothing.
	 */
	int pickMode = 0;

	@SuppressLint("HandlerLeak")
	Handler handler = new ProfileEditHandler(this);

	// 把用户信息显示在界面上
	private void loadUserInfo() {
		WMUserInfo userInfo = ((WMApplication) this.getApplication()).getUserInfo();
		// Gender 1 uses the fallback display options and every other gender uses the placeholder
		// options.
		if(userInfo.getGender()==1){
			((WMApplication) this.getApplication()).displayImage(
					userInfo.getHttpAvatar(), avatarView,
					WMApplication.fallbackDisplayOptions);
		}
		else{
			((WMApplication) this.getApplication()).displayImage(
					userInfo.getHttpAvatar(), avatarView,
					WMApplication.placeholderDisplayOptions);
		}
		nicknameInput.setText(userInfo.getNickName());
		cityText.setText(userInfo.getCity());
		signatureInput.setText(userInfo.getSignature());
		professionInput.setText(userInfo.getProfession());
		// Keeps the first 10 characters, so "1990-05-12 00:00:00" shows as "1990-05-12"; a
		// non-empty value shorter than 10 characters would make substring throw.
		if (userInfo.getBirthday() != null && !userInfo.getBirthday().equals("")) {
			birthdayText.setText(userInfo.getBirthday().substring(0, 10));
		}

		backButton.setOnClickListener(new ProfileEditBackListener(this));

		saveText.setOnClickListener(new ProfileSaveClickListener(this));

		
		// Codes other than 0, 1 and 2 leave the gender label as the layout set it.
		switch (userInfo.getGender()) {
		case 0:
			genderText.setText(R.string.unknown);			
			break;
		case 1:
			genderText.setText(R.string.male);
			break;
		case 2:
			genderText.setText(R.string.female);
			break;
		}
		
		// Gender 0 leaves genderIndex at its initial 0.
		if (userInfo.getGender()>0){
			genderIndex =userInfo.getGender() -1 ;
		}

		emotionIndex = userInfo.getEmotion();
		// Emotion codes outside 0–4 still set emotionIndex but leave the label unchanged.
		switch (userInfo.getEmotion()) {
		case 0:
			emotionText.setText(R.string.secret);
			break;
		case 1:
			emotionText.setText(R.string.single);
			break;
		case 2:
			emotionText.setText(R.string.in_love);
			break;
		case 3:
			emotionText.setText(R.string.married);
			break;
		case 4:
			emotionText.setText(R.string.samesex);
	    	break;
		}
		avatarView.setOnClickListener(new AvatarPickClickListener(this));

		recordButton.setOnClickListener(new RecordClickListener(this));
	    
		genderRow.setOnClickListener(new GenderClickListener(this));
		
		birthdayRow.setOnClickListener(new BirthdayClickListener(this));
		
		cityRow.setOnClickListener(new CitySelectClickListener(this));
		
		emotionRow.setOnClickListener(new EmotionClickListener(this));
	}

	// 根据pickMode从相册选取或拍照
	@SuppressWarnings("unused")
	final void chooseAvatarSource() {
		if (pickMode == 0) {
			startGalleryPick();
		} else if (pickMode == 1) {
			startCameraCapture();
		}

	}
	
	private void startGalleryPick() {
		Intent photo = new Intent(Intent.ACTION_PICK);
		photo.setType("image/*");
		startActivityForResult(photo, request_code_gallery);
	}
	
	/**
	 * The camera is told to write straight into tempAvatarFile, so on success the crop step can
	 * read that file without any copy.
	 */
	private void startCameraCapture() {
		Intent photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			photo.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempAvatarFile));
			photo.putExtra("return-data", true);
			startActivityForResult(photo, request_code_take_picture);
		} catch (ActivityNotFoundException e) {
			Log.d(tag, "cannot take picture", e);
		}
	}

	/**
	 * Set in onCreate before any picker can start; the gallery copy, camera output and crop input
	 * all share this one file.
	 */
	private File tempAvatarFile;
	private void startCropImage() {
		Intent intent = new Intent(this,CropImage.class);
		intent.putExtra("image-path", tempAvatarFile.getPath());
		intent.putExtra("scale", true);
		// Equal aspect values ask the crop screen for a square selection.
		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 2);

		startActivityForResult(intent, request_code_crop_image);		
		
	}
	
	
	//转化取得的URI为实际路径
	public String getPathFromUri(Uri uri)
    {
        // Returns an empty string when the cursor is null, has no rows, or the query throws
        // (including getColumnIndexOrThrow on a missing column).
        String res = "";
        try {
            @SuppressWarnings("deprecation")
			Cursor cursor = this.managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
            int column_index;
            if (cursor != null && (column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) >= 0) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    res = cursor.getString(column_index);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }
	static final String tag = "ProfileEdit";
	String avatarPath;
	public static final int request_code_gallery = 5;
	public static final int request_code_take_picture = 6;
	public static final int request_code_crop_image = 7;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			if(requestCode == 8 && resultCode == RESULT_OK){
				/*保存用户更改的城市*/
				province = data.getStringExtra("newprovince");
				
				String city = data.getStringExtra("newcity");
				cityText.setText(city);
				
			}
			else if (requestCode == request_code_gallery) {
				Log.d(tag, "onActivityResult for REQUEST_CODE_GALLERY");
				try {
					
					String path = getPathFromUri(data.getData());
					// Copies only when the picked image is not already the temp file; an empty
					// path from getPathFromUri never matches, so the content is then copied
					// through the resolver.
					if(!path.equals(tempAvatarFile.getPath())){
						InputStream inputStream = getContentResolver()
								.openInputStream(data.getData());
						try {
							FileOutputStream fileOutputStream = new FileOutputStream(
									tempAvatarFile);
							try {
								ProfileEdit.copyStream(inputStream, fileOutputStream);
							} finally {
								fileOutputStream.close();
							}
						} finally {
							inputStream.close();
						}
					}

					startCropImage();
	
				} catch (Exception e) {
					// Any failure while reading or copying skips the crop step, and the avatar
					// stays as it was.
					Log.e(tag, "Error while creating temp file", e);
				}
			}
			else if(requestCode == request_code_take_picture){
				Log.d(tag,"onActivityResult for REQUEST_CODE_TAKE_PICTURE");
				startCropImage();
			}
			else if(requestCode == request_code_crop_image){
				Log.d(tag,"onActivityResult for REQUEST_CODE_CROP_IMAGE");
		        String path = data.getStringExtra("image-path");
		        // A crop result without "image-path" leaves both the avatar and avatarPath
		        // unchanged.
		        if (path == null) {

		            return;
		        }
		        // The returned path only has to be non-null; the bitmap is always read from
		        // tempAvatarFile.
		        path = tempAvatarFile.getPath();
		        avatarPath = path;
		        
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The first pass decodes only the bounds, so outHeight is known without loading
				// the pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				options.inJustDecodeBounds = false;

				int dstHeight = 200;
				// The sample size is image height divided by 200, truncated: 1000 px gives 5, and
				// anything under 200 px gives 0, which becomes 1.
				int s = (int) (options.outHeight / (float) dstHeight);
				if (s <= 0)
					s = 1;
				options.inSampleSize = s;
				Bitmap bitmap = BitmapFactory.decodeFile(path, options);
				avatarView.setImageBitmap(bitmap);
			}			
		}

	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_edit);
		context=this;
		titleText = (TextView) findViewById(R.id.titleBar_title);
		titleText.setText("资料修改");
		backButton = (ImageView) findViewById(R.id.titleBar_backButton);
		saveText = (TextView) findViewById(R.id.titleBar_saveText);
		saveText.setText("保存");
		avatarView = (RoundCornerImageView) findViewById(R.id.record_avatar);
		avatarView.setBackgroundColor(Color.TRANSPARENT);
        recordButton = (Button)findViewById(R.id.record_changePassword);
		nicknameInput = (EditText) findViewById(R.id.profile_edit_nickname_input);
		birthdayText = (TextView) findViewById(R.id.profile_edit_birthday);
		genderText = (TextView)findViewById(R.id.profile_edit_gender);
		cityText = (TextView) findViewById(R.id.profile_edit_city);
		signatureInput = (EditText) findViewById(R.id.signature_input);
		emotionText = (TextView)findViewById(R.id.profile_edit_emotion);
		professionInput = (EditText) findViewById(R.id.profession_input);
		birthdayRow = findViewById(R.id.relativelayout_profile_edit_birthday);
		genderRow = findViewById(R.id.relativelayout_profile_edit_gender);
		cityRow = findViewById(R.id.scrollview_city);
		emotionRow= findViewById(R.id.personal_profile_container);
		avatarPath = null;
		// Uses external storage when it is mounted and the app's private files directory
		// otherwise; the file name is the same in both places.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			tempAvatarFile = new File(Environment.getExternalStorageDirectory(),"temp_head_photo.jpg");
		}
		else{
			tempAvatarFile = new File(this.getFilesDir(),"temp_head_photo.jpg");
		}
		loadUserInfo();
	}

}
