/*
 * Lets a user compose one of three kinds of post, chosen by the "posttype" extra: 1 submits a
 * topic, 2 a reply and 3 a share of selected items, each with text, emoticons and up to four
 * images. Drafts outlive the screen: onPause stores the title, content and image list in
 * ScoreApplication caches keyed by category, onCreate reloads them, and a successful submit clears
 * them. Images flow from the pick dialog through onItemClick and onActivityResult into the images
 * list, and onImageReady prunes it and appends a "new_image" placeholder tile. ResizeHandler turns
 * keyboard height messages into face panel and editor layout changes.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.FaceGridAdapter;
import com.garvavio.mobile.score.adapter.QiubaImageAdapter;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.listener.OnImageActionListener;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.RichTextRenderer;
import com.garvavio.mobile.score.data.request.OddsParser;
import com.garvavio.mobile.score.model.EmoticonFactory;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.ImagePicker;
import com.garvavio.mobile.score.model.MatchItem2;
import com.garvavio.mobile.score.model.QiubaItem;
import com.garvavio.mobile.score.widget.ClipEditText;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.ResizeLayout;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@LoginRequired
public class EditActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener, OnImageActionListener, ActionListener, DialogBuilder.ItemClickListener
{
    ClipEditText contentEdit;
    /**
     * Application match data store, read only for postType 3, where its selected stat and detail
     * items become the id lists sent with the share.
     */
    OddsParser userData;
    FaceGridAdapter faceAdapter;
    /**
     * Draft image list for this category, loaded from ScoreApplication.matchCache in onCreate and
     * stored back in onPause; onImageReady keeps a trailing "new_image" placeholder only while
     * fewer than four images remain.
     */
    List<ImagePicker> images;
    QiubaImageAdapter imageAdapter;
    ResizeHandler resizeHandler = new ResizeHandler();
    InputMethodManager inputMethodManager;
    /**
     * True while the emoticon grid is visible; ResizeHandler checks it so a hidden keyboard does
     * not stretch the editor over the open panel.
     */
    boolean faceShown = false;
    /**
     * Current layout mode of contentEdit, so setEditorFullscreen rewrites layout params only when
     * the mode really changes.
     */
    boolean editorFullscreen;
    /**
     * Selects the visible controls, the validation and which ServerUrls submit call runs: 1 topic,
     * 2 reply, 3 share.
     */
    int postType;
    /**
     * Draft cache key: postType with 3 folded into 1, so shares reuse the topic drafts.
     */
    int category;
    String qiubaId;
    String topicId;
    String topicUserId;
    String commentType;
    String toCommentId;
    String toUserId;
    /**
     * Stays 3 when the extra is missing; for topics only 1, 2 and 5 show the fee checkbox.
     */
    int roleValue = 3;

    TextView titleText;
    EditText titleEdit;
    Button postButton;
    ImageView albumImage;
    ImageView faceImage;
    CheckedTextView payMoneyCheck;
    ResizeLayout pageLayout;
    GridView imageGrid;
    GridView faceGrid;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_edit_page);
        userData = ((ScoreApplication) getApplication()).getMatchDataStore();
        postType = getIntent().getIntExtra("posttype", 0);
        category = postType;
        // manager posts share the cache of normal posts
        if (category == 3)
            category = 1;
        // A category with no saved draft gets an empty list, so later code never handles a null
        // list.
        images = ScoreApplication.matchCache.get(category);
        if (images == null) {
            images = new ArrayList<>();
        }
        qiubaId = getIntent().getStringExtra("qiubaid");
        topicId = getIntent().getStringExtra("topicid");
        topicUserId = getIntent().getStringExtra("topicUserid");
        commentType = getIntent().getStringExtra("commenttype");
        toCommentId = getIntent().getStringExtra("toCommentid");
        toUserId = getIntent().getStringExtra("toUserid");
        roleValue = getIntent().getIntExtra("rolevalue", 3);

        bindViews();

        // The fee option appears only for topics and the roles above; replies also hide the title
        // field and retitle the page.
        if (postType == 1)
            payMoneyCheck.setVisibility(roleValue == 1 || roleValue == 2 || roleValue == 5 ? View.VISIBLE : View.GONE);
        else
        {
            payMoneyCheck.setVisibility(View.GONE);
            if (postType == 2)
            {
                // commentType "1" labels the page as a reply to a topic; any other value labels it
                // as a reply to a comment.
                titleText.setText("回复" + (commentType.equals("1") ? "话题" : "评论"));
                titleEdit.setVisibility(View.GONE);
            }
        }
        faceImage.setOnClickListener(faceToggleListener);

        titleEdit.setOnClickListener(this);
        titleEdit.setOnFocusChangeListener(this);
        postButton.setOnClickListener(this);
        payMoneyCheck.setOnClickListener(this);
        contentEdit.setOnClickListener(this);
        contentEdit.setOnFocusChangeListener(this);
        contentEdit.addTextChangedListener(new MentionTextWatcher(this));

        // liveChangeCache is one value for every category, unlike the per-category maps used for
        // content and images.
        titleEdit.setText(ScoreApplication.liveChangeCache);
        String temp1 = ScoreApplication.titleCache.get(category);
        if (temp1 == null)
            temp1 = "";
        // Saved content is plain text, so newlines become <br /> before the renderer builds the
        // text and its emoticon spans into contentEdit; 20 is passed through to the renderer.
        new RichTextRenderer().appendWithEmoticons(this, contentEdit, temp1.replaceAll("\n", "<br />"), 20);

        // Image temp files need AppUtils.imageDir; failing to create it only shows a warning and
        // the page still works.
        if (!AppUtils.ensureDirectory(AppUtils.imageDir))
            showToast("SD卡无效或没有插入");

        imageAdapter = new QiubaImageAdapter(images, this, this);
        imageGrid.setAdapter(imageAdapter);

        // Runs once before the grid first draws, dropping unusable restored entries and adding the
        // placeholder tile.
        this.onImageReady();

        faceAdapter = new FaceGridAdapter(this, this);
        faceGrid.setAdapter(faceAdapter);

        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keyboard show and hide reach this page through the resize listener on the root layout.
        pageLayout.setOnResizeListener(new KeyboardResizeListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // After a successful submit onRequestResult has already cleared the caches, so saving is
        // skipped to keep the sent draft from coming back.
        if (!posted) {
            ScoreApplication.liveChangeCache = titleEdit.getText().toString();
            if (ScoreApplication.titleCache.containsKey(category))
                ScoreApplication.titleCache.remove(category);
            // Stored as raw text with its newlines; onCreate converts them back when restoring.
            ScoreApplication.titleCache.put(category, contentEdit.getText().toString());
            if (ScoreApplication.matchCache.containsKey(category))
                ScoreApplication.matchCache.remove(category);
            ScoreApplication.matchCache.put(category, images);
        }
    }

    /**
     * Reads arg1 as the keyboard state: a negative value means a keyboard -arg1 tall is shown,
     * anything else means it is hidden.
     */
    class ResizeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int height = msg.arg1;
            // a negative height means the keyboard is shown with that height
            if (height < 0) {
                // Sizing the face grid to the keyboard, e.g. arg1 -600 makes the grid 600 px tall,
                // lets showFacePanel later swap the keyboard for a panel filling the same space.
                onCode(-height);
                setEditorFullscreen(false);
            } else if (!faceShown) {
                // With the keyboard hidden and no face panel open, the editor may grow to fill the
                // page; with the panel open it keeps its fixed height.
                setEditorFullscreen(true);
            }
        }
    }

    /**
     * Set on a successful submit; stops onPause from saving the draft again.
     */
    boolean posted = false;
    /**
     * Time in milliseconds of the last accepted post click; onClick ignores post clicks within
     * 2000 ms of it.
     */
    long lastPostTime = 0;

    /**
     * faceGrid must sit in a LinearLayout, because its params are cast to
     * LinearLayout.LayoutParams.
     */
    private void onCode(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) faceGrid.getLayoutParams();
        layoutParams.height = height;
        faceGrid.setLayoutParams(layoutParams);
    }

    /**
     * Fullscreen gives the editor weight 1 and height 0 so it takes the leftover space; otherwise
     * it is frozen at its measured height with weight 0 so the face grid below keeps its size.
     */
    private void setEditorFullscreen(boolean fullscreen) {
        if (editorFullscreen != fullscreen) {
            editorFullscreen = fullscreen;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentEdit.getLayoutParams();
            if (fullscreen) {
                layoutParams.weight = 1;
                layoutParams.height = 0;
            } else {
                layoutParams.weight = 0;
                layoutParams.height = contentEdit.getMeasuredHeight();
            }
            contentEdit.setLayoutParams(layoutParams);
        }
    }

    private void bindViews() {
        postButton = (Button) findViewById(R.id.btn_post);
        titleEdit = (EditText) findViewById(R.id.tb_title);
        payMoneyCheck = (CheckedTextView) findViewById(R.id.cb_paymoney);
        albumImage = (ImageView) findViewById(R.id.img_album);
        faceImage = (ImageView) findViewById(R.id.img_face);
        imageGrid = (GridView) findViewById(R.id.gv_images);
        contentEdit = (ClipEditText) findViewById(R.id.tb_content);
        faceGrid = (GridView) findViewById(R.id.gv_faces);
        pageLayout = (ResizeLayout) findViewById(R.id.line_page);
        titleText = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void onRequestResult(String errorCode, String status, String data, int categoryInfo, String extraInfo, String requestTag) {
        super.onRequestResult(errorCode, status, data, categoryInfo, extraInfo, requestTag);

        // When consumeResponseFlag returns true, the response is not handled here.
        if (consumeResponseFlag())
            return;

        // Error code "100" is the success path: the category's caches are cleared and RESULT_OK is
        // set for the caller.
        if (errorCode.equals("100")) {
            posted = true;
            // The title cache is cleared only for category 1, which covers topics and shares.
            if (category == 1)
                ScoreApplication.liveChangeCache = "";
            if (ScoreApplication.titleCache.containsKey(category))
                ScoreApplication.titleCache.remove(category);
            if (ScoreApplication.matchCache.containsKey(category))
                ScoreApplication.matchCache.remove(category);
            setResult(RESULT_OK);
            // Shares confirm in a dialog whose OK button goes to ManagerDialogListener; topics and
            // replies use showAlert with true.
            if (postType == 3) {
                new DialogBuilder(this)
                        .setMessage(status)
                        .setCancelWithFirstButton(true)
                        .addButton(ResourceUtil.getString(R.string.ok), new ManagerDialogListener(this))
                        .build().show();
            } else {
                showAlert(status, true);
            }
        } else {
            showSimpleAlert(status);
        }

    }

    @Override
    public void onAction(Object data, String action, String value) {
        // On the placeholder, image_click opens the picker; on a real image it opens
        // ImageViewActivity with the same posttype, and because onPause saves this list to
        // matchCache as the viewer starts, the viewer reads it under the same category.
        if (action.equals("image_click")) {
            ImagePicker imgInfo = ((ImagePicker) data);
            if (imgInfo.fileName.equals("new_image")) {
                showImagePickDialog();
            } else {
                Intent intent = new Intent(this, ImageViewActivity.class);
                intent.putExtra("posttype", postType);
                startActivity(intent);
            }
        } else if (action.equals("face_click")) {
            // value holds the face index as text; the resulting span is inserted at the cursor.
            int faceIndex = AppUtils.parseIntSafe(value);
            SpannableString faceStr = EmoticonFactory.getFaceSpan(this, faceIndex, 22);
            contentEdit.getText().insert(contentEdit.getSelectionStart(), faceStr);
        } else if (action.equals("image_close")) {
            ImagePicker image = ((ImagePicker) data);
            // onImageReady then puts the placeholder back if the count fell below four.
            images.remove(image);
            onImageReady();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.img_album) {
            showImagePickDialog();
        } else if (viewId == R.id.img_face) {
            toggleFacePanel();
        } else if (viewId == R.id.tb_title || viewId == R.id.tb_content) {
            showKeyboard();
        } else if (viewId == R.id.cb_paymoney) {
            // A CheckedTextView does not toggle itself on click, so the state is flipped here
            // before it is read.
            payMoneyCheck.setChecked(!payMoneyCheck.isChecked());

            // Checking opens a number-only input dialog whose confirm and cancel go to
            // FeeInputListener and FeeResetListener; unchecking resets the fee to 0 and restores
            // the label.
            if (payMoneyCheck.isChecked()) {
                View customTemplate = LayoutInflater.from(this).inflate(R.layout.simple_dialog_search, null);
                final EditText dialogInput = (EditText) customTemplate.findViewById(R.id.tb_content);
                dialogInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                DialogBuilder builder = new DialogBuilder(this);
                builder.setCustomView(customTemplate);
                builder.setTitle((CharSequence) "可设置收费金额 10-50：")
                        .setCanceledOnTouchOutside(false)
                        .addButton(getStringById(R.string.ok), new FeeInputListener(this, dialogInput))
                        .addButton(getStringById(R.string.cancl), new FeeResetListener(this))
                        .build().show();
            } else {
                payAmount = 0;
                payMoneyCheck.setText("设置收费");
            }
        } else if (viewId == R.id.btn_post && (lastPostTime == 0 || new Date().getTime() - lastPostTime >= 2000)) {
            // Stamped before validation, so even an attempt rejected for empty fields starts the
            // 2000 ms window.
            lastPostTime = new Date().getTime();

            // Maps each real image's fileName to its temp file for upload; null entries and the
            // placeholder are skipped.
            Map fileParams = new HashMap<String, File>();
            for (int i = 0; i < images.size(); i++) {
                ImagePicker imgInfo = images.get(i);
                if (imgInfo == null || imgInfo.fileName.equals("new_image"))
                    continue;
                fileParams.put(imgInfo.fileName, imgInfo.tempFile);
            }

            String title = titleEdit.getText().toString().trim();

            String content = contentEdit.getText().toString().trim();

            // Each newline becomes two <br /> tags in what is sent, while draft restore uses one.
            content = content.replace("\n", "<br /><br />");

            // The title is required only for topics; content is required for every type.
            if (postType == 1 && title.equals("")) {
                showToast("标题不能为空！");
            } else if (content.equals("")) {
                showToast("内容不能为空！");
            } else if (postType == 1) {
                showRefreshLoading();
                // Title and content are URL-encoded as UTF-8; payAmount is sent only with topics.
                ServerUrls.submitTopic(this, qiubaId, AppUtils.urlEncodeUtf8(title), AppUtils.urlEncodeUtf8(content), payAmount, fileParams);
            } else if (postType == 2) {
                showRefreshLoading();
                // A missing target comment or user id is sent as an empty string.
                ServerUrls.submitReply(this, qiubaId, topicId, topicUserId, commentType, toCommentId == null ? "" : toCommentId, toUserId == null ? "" : toUserId, AppUtils.urlEncodeUtf8(content), fileParams);
            } else if (postType == 3) {
                showRefreshLoading();

                // Joins the ids of the selected stat items with commas, e.g. selected ids 7 and 9
                // give "7,9"; a comma is added only once the string has content.
                String scIds = "";
                List<MatchItem2> scList = userData.getStatItems();
                for (int i = 0; i < scList.size(); i++) {
                    MatchItem2 si = scList.get(i);
                    if (si.isSelected() == false) continue;

                    if (!scIds.equals(""))
                        scIds += ",";
                    scIds += si.getId();
                }
                // Each detail item adds up to two ids, first then second, keeping list order.
                String squaIds = "";
                List<QiubaItem> ssqList = userData.getDetailItems();
                for (int i = 0; i < ssqList.size(); i++) {
                    QiubaItem qi = ssqList.get(i);

                    if (qi.isFirstSelected() == true) {
                        if (!squaIds.equals(""))
                            squaIds += ",";
                        squaIds += qi.getFirstId();
                    }

                    if (qi.isSecondSelected() == true) {
                        if (!squaIds.equals(""))
                            squaIds += ",";
                        squaIds += qi.getSecondId();
                    }
                }

                ServerUrls.submitShareQiuba(this, squaIds, scIds, String.valueOf(ScoreApplication.postTargetId), AppUtils.urlEncodeUtf8(title), AppUtils.urlEncodeUtf8(content), fileParams);
            }
        }
    }

    /**
     * Fee sent with a topic; set back to 0 when the fee box is unchecked.
     */
    int payAmount = 0;

    @Override
    public void onImageReady() {
        // Walking backwards lets entries be removed by index without skipping the next one;
        // entries with no bitmap and the old placeholder are dropped.
        for (int i = (images.size() - 1); i >= 0; i--) {
            ImagePicker imgInfo = images.get(i);
            if (imgInfo.bitmap == null || imgInfo.fileName.equals("new_image")) {
                images.remove(i);
            }
        }

        // Once four images are held the album button stops responding.
        if (images.size() >= 4) {
            albumImage.setOnClickListener(null);
        } else {
            albumImage.setOnClickListener(this);
        }

        // placeholder tile for adding another image
        if (images.size() > 0 && images.size() < 4) {
            ImagePicker newImg = new ImagePicker(this, "new_image", "");
            images.add(newImg);
        }

        // With no images the grid is hidden and the album button is the only way to add the first
        // one.
        if (images.size() > 0)
            imageGrid.setVisibility(View.VISIBLE);
        else
            imageGrid.setVisibility(View.GONE);

        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();

        // first temp file name not yet used by an image
        String key = "";
        // Tries tempFileName of "<category>_0" through "<category>_3" and takes the first not in
        // use, e.g. with slots 0 and 1 taken in category 1, "1_2" is chosen.
        for (int i = 0; i < 4; i++) {
            String tempKey = ImagePicker.tempFileName(String.valueOf(category) + "_" + String.valueOf(i));
            boolean sameKey = false;
            for (int j = 0; j < images.size(); j++) {
                if (images.get(j).fileName.equals(tempKey)) {
                    sameKey = true;
                    break;
                }
            }
            if (!sameKey) {
                key = tempKey;
                break;
            }
        }

        // Added before the picker opens so its slot counts as used; onActivityResult later fills
        // it or removes it.
        pendingImage = new ImagePicker(this, key, "");
        images.add(pendingImage);
        // Row 0 of the pick options opens the gallery; any other row opens the camera.
        if (position == 0)
            ImagePicker.startGallery(this, pendingImage);
        else
            ImagePicker.startCamera(this, pendingImage);
    }

    /**
     * Image waiting for a gallery or camera result; onActivityResult completes or discards it.
     */
    ImagePicker pendingImage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful gallery pick goes through handlePickResult and any other successful request
        // is handled as a crop result; a cancelled or failed result removes the pending entry so
        // no empty slot is left.
        if (resultCode == RESULT_OK && requestCode == ImagePicker.IMAGE_GALLERY)
            ImagePicker.handlePickResult(this, pendingImage, this, data, requestCode);
        else if (resultCode == RESULT_OK)
            ImagePicker.handleCropResult(this, pendingImage, this, data, requestCode);
        else
            images.remove(pendingImage);
    }

    /**
     * Tag 1 on faceImage marks the panel as open, which toggleFacePanel reads to pick the next
     * mode.
     */
    private void showFacePanel() {
        inputMethodManager.hideSoftInputFromWindow(faceImage.getWindowToken(), 0);
        faceGrid.setVisibility(View.VISIBLE);
        faceImage.setImageResource(R.drawable.icon_to_keyboard);
        faceImage.setTag(1);
        faceShown = true;
    }

    /**
     * Opens a list of pick options with an empty title; onItemClick handles the chosen row.
     */
    public void showImagePickDialog() {
        String listTitle = "";
        List<DropDownListItem> options = ImagePicker.buildPickOptions();
        AppUtils.showSingleChoiceDialog(this, this, listTitle, options, -1, "", null);
    }

    /**
     * Reverse of showFacePanel; a null tag marks keyboard mode.
     */
    private void showKeyboard() {
        inputMethodManager.showSoftInput(contentEdit, 0);
        faceGrid.setVisibility(View.GONE);
        faceImage.setImageResource(R.drawable.icon_to_face);
        faceImage.setTag(null);
        faceShown = false;
    }

    /**
     * Handles faceImage clicks while the content editor lacks focus; once it gains focus
     * onFocusChange hands faceImage to onClick, which toggles the panel.
     */
    View.OnClickListener faceToggleListener = new EmojiHintListener(this);

    /**
     * Focusing either field brings up the keyboard; only the content field swaps faceImage's
     * listener.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int viewId = v.getId();
        if (viewId == R.id.tb_title) {
            if (hasFocus)
                showKeyboard();
        } else if (viewId == R.id.tb_content) {
            if (hasFocus) {
                faceImage.setOnClickListener(EditActivity.this);
                showKeyboard();
            } else
                faceImage.setOnClickListener(faceToggleListener);
        }
    }

    /**
     * Decides by faceImage's tag rather than by faceShown.
     */
    private void toggleFacePanel() {
        if (faceImage.getTag() == null)
            showFacePanel();
        else
            showKeyboard();
    }
}
