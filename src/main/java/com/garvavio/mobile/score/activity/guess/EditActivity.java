/*
 * Shows the logged-in user's profile screen, from which the user can change the photo, mobile, ID
 * details or password, or log out. onCreate binds the views and, only if the image directory can
 * be ensured, prepares an empty temp JPEG. Its Uri, photoUri, is the output target for the
 * gallery, camera and crop intents. onResume reloads the fields from getUserInfo(), or finishes
 * when there is no user. A successful gallery or crop result uploads tempFile, and the reply
 * updates the stored photo path. Logout sends a request; a "100" reply clears the session and the
 * saved password, then returns to the main activity.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.data.request.RequestLauncher;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are filled by bindViews, which must run before any listener is attached. photoUri and
 * tempFile refer to the same file and are only set when the image directory exists.
 */
@LoginRequired
public class EditActivity extends BaseActivity implements  View.OnClickListener, ResultCallback, DialogBuilder.ItemClickListener
{
	TextView pwdView;
	TextView mobileView;
	TextView idNumberView;
	TextView regTimeView;
	
	Button logoutButton;
	
	LinearLayout mobileLine;
	LinearLayout idNumberLine;
	
	RelativeLayout imageLine;
	ImageView userImage;
	
	/**
	 * photoUri stays null if the temp file could not be created; onActivityResult checks it before
	 * uploading.
	 */
	Uri photoUri;
	/**
	 * If set and not yet recycled, the bitmap is released in finish().
	 */
	Bitmap photo;
	
	File tempFile;
	
	/**
	 * These request codes tell onActivityResult which started activity has returned.
	 */
	final int requestGallery=1;
    final int requestCamera=2;
    final int requestCrop=3;	
    
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_edit);
		
		bindViews();

		this.pwdView.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		// mobileLine gets its listener later, in onScrollBottom, and only when no mobile is bound.
		idNumberLine.setOnClickListener(this);
		
        // The photo row becomes clickable only when the directory exists, so the picker cannot
        // open without a temp file to write into.
        if(!AppUtils.ensureDirectory(AppUtils.imageDir)){
       		showToast("SD卡无效或没有插入");
       	}else{
       		imageLine.setOnClickListener(this);
       		isMenuShowing();
       	}
	}
	
	private void isMenuShowing()
	{
		// Deleting and then recreating the file leaves an empty temp.jpg each time the screen is
		// created. If createNewFile throws, a toast is shown and photoUri is not assigned.
		tempFile=new File(AppUtils.imageDir,"temp.jpg");
        tempFile.delete();

        if(!tempFile.exists()){
           	try 
           	{
				tempFile.createNewFile();
			} catch (IOException e) 
			{
				e.printStackTrace();
				showToast("图片创建失败");
				return;
			}
        }
        photoUri=Uri.fromFile(tempFile);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Running on every resume means changes made in EditMobileActivity or EditIDNumberActivity
		// appear on return, and a user logged out elsewhere closes this screen.
		if(getUserInfo()==null)this.finish();
		else onScrollBottom();
	}
	
	public void finish()
	{
		// The bitmap is recycled after super.finish(), and the field is cleared so the recycle
		// cannot happen twice.
		super.finish();
		if(photo != null && !photo.isRecycled())
		{
		   //回收图片
			photo.recycle();
			photo = null;			
		}
	}
	
	private void onScrollBottom()
	{
		if(getUserInfo() == null)return;
				
		// A bound mobile is shown, its row gets the line background and no click listener. An
		// empty or null mobile makes the row open EditMobileActivity.
		if(getUserInfo().getMobile() != null && !getUserInfo().getMobile().equals(""))
		{
			mobileView.setText(getUserInfo().getMobile());
			AppUtils.setBackgroundByMode(mobileLine,R.color.white, R.color.bg_guess_line);
		}
		else
		{
			mobileLine.setOnClickListener(this);
		}
		// Both real name and ID number must be non-empty to show the verified label. The row keeps
		// its click listener from onCreate, so it still opens EditIDNumberActivity, which then
		// shows the data read-only.
		if(getUserInfo().getRealName() != null && !getUserInfo().getRealName().equals("") && getUserInfo().getIdNumber() != null && !getUserInfo().getIdNumber().equals(""))
		{
			idNumberView.setText("已认证");
			AppUtils.setBackgroundByMode(idNumberLine,R.color.white, R.color.bg_guess_line);

		}
		if(getUserInfo().getRegTime() != null && !getUserInfo().getRegTime().equals(""))
		{
			regTimeView.setText(AppUtils.formatDate(getUserInfo().getRegTime(), "yyyy-MM-dd"));			
		}
		// The photo URL is built by string concatenation of the configured data host and the
		// stored photo path.
		AppUtils.loadImage(this.userImage,ApiHosts.getConfiguredDataHost()+getUserInfo().getPhotoPath());		
		
	}
	
	private void bindViews()
	{
		userImage=(ImageView)findViewById(R.id.img_user);
		
		imageLine=(RelativeLayout)findViewById(R.id.line_image);
		mobileLine=(LinearLayout)findViewById(R.id.line_mobile);
		idNumberLine=(LinearLayout)findViewById(R.id.line_idnumber);
		
		pwdView=(TextView)findViewById(R.id.tv_pwd);
		mobileView=(TextView)findViewById(R.id.tv_mobile);
		idNumberView=(TextView)findViewById(R.id.tv_idnumber);
		regTimeView=(TextView)findViewById(R.id.tv_regtime);
		
		logoutButton=(Button)findViewById(R.id.btn_logout);
	}

	public void onClick(View v)
	{
		// Clicks are dispatched by view id. Each branch starts another screen, opens the picker or
		// sends the logout request.
		int id=v.getId();
		if(id==R.id.tv_pwd)
		{
				this.startActivityByClass(EditPwdActivity.class);
		}
		else if(id==R.id.line_image)
		{
				List<String> items=this.buildPickerOptions();
				//选项较多时限制下拉框高度
				int height=items.size()<7?0: LayoutSizes.getDropdownHeight(this);
				new DialogBuilder(this)
				.setCustomViewHeight(height)
				.addSingleChoiceList(new ArrayAdapter<String>(this,R.layout.index_dropdown_item, items), -1, this)
				.setTitle(getStringById(R.string.guess_dp_select_type))
				.build().show();
		}
		else if(id==R.id.line_mobile)
		{
				this.startActivityByClass(EditMobileActivity.class);
		}
		else if(id==R.id.line_idnumber)
		{
				this.startActivityByClass(EditIDNumberActivity.class);
		}
		else if(id==R.id.btn_logout)
		{
				this.showRefreshLoading();
				// The loading indicator stays up until onRequestResult receives the reply.
				new RequestLauncher().loadStatus(this);
		}
	}
	

	private List<String> buildPickerOptions()
	{
		List<String> list=new ArrayList<String>();
		list.add("从相册选择");
		list.add("拍照");
		return list;
	}
	
	public void onRequestResult(String type, String msgInfo, String msgData, int callId, String fatherType,String httpMark)
	{
		super.onRequestResult(type, msgInfo, msgData, callId, fatherType,httpMark);
		// Returns without acting when consumeResponseFlag() reports the response as already
		// handled.
		if(this.consumeResponseFlag())return;
		if(type.equals("100"))
		{
			// The stored password is cleared as well, so the next launch does not reuse it.
			SessionManager.logout();
			//清除密码存储
	       	ScoreApplication.putStringSetting(this, "Key_Remember_Pwd", "");
			
			Intent loginIntent = new Intent();
	        loginIntent.setClass(this, ScoreApplication.getInstance().mainActivityClass);
	        // FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above the main activity when it
	        // is already in the task.
	        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(loginIntent);
		}
		else
		{
			showErrorMessage(type, msgInfo);
		}
	
	}

	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id)
	{
		dialog.dismiss();
        // Positions follow buildPickerOptions: 0 is the gallery, and any other position takes the
        // camera branch. The gallery intent asks for a 1:1 crop at 100x100 in the same step.
        if (position == 0)//将图片保存到SD卡上  scale:是否保持比例 outputFormat:输出格式
        {            			
        	Intent intent = new Intent(Intent.ACTION_GET_CONTENT,null); 
    	 	intent.setType("image/*"); 
   			intent.putExtra("crop", "true"); 
   			intent.putExtra("aspectX", 1); 
   			intent.putExtra("aspectY", 1); 
   			intent.putExtra("outputX", 100); 
   			intent.putExtra("outputY", 100); 
   			intent.putExtra("scale", true); 
   			intent.putExtra("return-data", false); 
   			// Because return-data is false, the cropped image is written to photoUri (tempFile)
   			// rather than returned in the Intent.
   			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri); 
   			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); 
   		    intent.putExtra("noFaceDetection", false); 
            this.startActivityForResult(intent, requestGallery); 
        }
        else//照相
        {
        	// The camera writes a full-size image to photoUri; cropping follows as a separate
        	// request.
        	Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");  
        	intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);  
	        this.startActivityForResult(intent, requestCamera); 
	    }	
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        super.onActivityResult(requestCode, resultCode, data);  
        // Cancelled or failed results are ignored and leave the current photo unchanged.
        if(resultCode == RESULT_OK)
        {
        	switch (requestCode)  
	  	     { 
	  	     	case requestGallery:
	  	           	if(photoUri!=null)        	
	  	           	{
	  	           	    // NotifyRunnable sends an empty message to handler2 from its own thread,
	  	           	    // and the upload then starts on another thread.
	  	           	    new Thread(new NotifyRunnable()).start();
	  	           	    this.uploadPhoto();
	  	           	}		   	         	    	
	  	      	    break; 
		  	     case requestCamera: 
		  	    	 // The camera image is cropped in place to 100x100 and comes back under
		  	    	 // requestCrop, which uploads it.
		  	    	 cropImage(photoUri, 100, 100,requestCrop); 
		  	         break; 		  	
		  	     case requestCrop:
		  	    	if(photoUri!=null)        	
		  	    	{
		  	    		new Thread(new NotifyRunnable()).start();
		  	    		this.uploadPhoto();
					}
			    	break;
		    }
		}
	}
	
	/**
	 * Posts tempFile under the "pic" field on a worker thread; the reply is handled on the UI
	 * thread through handler2. The reply is split on "#" keeping empty parts; fewer
	 * than 3 parts is a format error. When part 0 is "100", part 2 is the new photo path, e.g.
	 * "100#ok#/u/1.jpg" gives "/u/1.jpg". Other codes are silently ignored.
	 */
	private void uploadPhoto()
	{
		Map<String,File> files=new HashMap<String,File>();
	  	files.put("pic", tempFile);
	  	new Thread(new Runnable() { public void run() {
	  	// The blocking network call runs here, off the UI thread; its reply string is then handed
	  	// to handler2.
	  	final String data=ServerUrls.getFeedbackUrl(files);
	  	handler2.post(new Runnable() { public void run() {
	  	// With limit -1, trailing empty parts survive, so "100#ok#" yields 3 parts and an empty
	  	// photo path.
	  	String[] _temp=data.split("#",-1);
	  	if(_temp.length<3)showToast(ResourceUtil.getString(R.string.tipFormatError));
	  	else if(_temp[0].equals("100") && getUserInfo()!=null) // a logout may come before the reply
	  	{
	  		getUserInfo().setPhotoPath(_temp[2]);
	  		AppUtils.loadImage(userImage,ApiHosts.getConfiguredDataHost()+getUserInfo().getPhotoPath());
	  	}
	  	}});
	  	}}).start();
	}
	
	/**
	 * Input and output are the same Uri, so the crop overwrites tempFile with a square image of
	 * outputX by outputY.
	 */
	private void cropImage(Uri photoUri,int outputX,int outputY,int requestCode)
	{
		Intent intent=new Intent("com.android.camera.action.CROP"); 
	 	intent.setDataAndType(photoUri, "image/*"); 
		intent.putExtra("crop", "true"); 
		intent.putExtra("aspectX", 1); 
		intent.putExtra("aspectY", 1); 
		intent.putExtra("outputX", outputX); 
		intent.putExtra("outputY", outputY); 
		intent.putExtra("scale", true); 
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri); 
		intent.putExtra("return-data", false); 
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); 
		intent.putExtra("noFaceDetection", true); 
		startActivityForResult(intent, requestCode); 
	}
	
    /**
     * Returns null when the Uri cannot be opened, because FileNotFoundException is caught.
     */
    Bitmap decodeUri(Uri selectedImage){
    	
        Bitmap resultBitmap = null;
        try {
            resultBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return resultBitmap;
    }	
    /**
     * Shared by NotifyRunnable and uploadPhoto as the single target for messages and posted
     * replies.
     */
    Handler handler2 = new ImageUpdateHandler(this);
    
    private class NotifyRunnable implements Runnable 
    {  
        public void run() 
        {  
        	handler2.sendMessage(handler2.obtainMessage());  
        }  
    } 
	
}
