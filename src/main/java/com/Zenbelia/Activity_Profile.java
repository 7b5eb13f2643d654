/*
 * Runs the player profile screen, which shows the avatar, the name, the chip count and play
 * statistics read from PreferenceManager, and lets the owner rename themselves and replace the
 * avatar. Replacing the avatar is a chain of steps: checkAppPermissions asks for storage and
 * camera permissions one at a time using the static CURRENT_PERMISSION index, and
 * onRequestPermissionsResult calls it again after each answer. Once all are handled,
 * ChangeProfileDialog offers a built-in avatar, the gallery or the camera. Gallery and camera
 * images land in mFileTemp1, startCropImage hands both temp paths to CropImage, and the cropped
 * path is saved and decoded into avatarImage. Name editing swaps usernameText for nameEdit and
 * commits through the set button or the keyboard's done action.
 */
package com.Zenbelia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.Zenbelia.gameplay.GameView;
import com.nostra13.universalimageloader.core.ImageLoader;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;

import utils.AppFonts;
import utils.C;
import utils.CircularImageView;
import utils.Logger;
import utils.PreferenceManager;

public class Activity_Profile extends BaseAdActivity implements OnClickListener, PermissionCallbacks {
    /**
     * Permission request codes passed to requestPermissions; permisssionCodes lists them in the
     * same order as the permissions array, so one index picks both the permission and its code.
     */
    private static final int REQUEUST_WRITE_EXTERNAL_STORAGE = 3005;
    private static final int REQUEUST_CAMERA = 3006;
    private static final int REQUEUST_READ_EXTERNAL_STORAGE = 3010;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on these to decide
     * whether to copy, crop or store the picture.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    /**
     * mFileTemp (this name) is passed to CropImage as IMAGE_PATH, while mFileTemp1 (the next name)
     * receives the gallery copy and the camera output.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final String TEMP_PHOTO_FILE_NAME1 = "temp_photo1.jpg";
    /**
     * Index of the next entry in permissions to check. Being static, it is shared by every
     * instance and survives reopening the screen. Once it passes the last index, later taps go
     * straight to ChangeProfileDialog without checking again.
     */
    private static int CURRENT_PERMISSION = 0;
    /**
     * Parallel to permissions: entry i is the request code used when asking for permissions[i].
     */
    private static int[] permisssionCodes = {REQUEUST_WRITE_EXTERNAL_STORAGE, REQUEUST_READ_EXTERNAL_STORAGE, REQUEUST_CAMERA};
    /**
     * Static so other code can reach it; it is created in initHandler and set back to null in
     * onDestroy.
     */
    public static Handler handler;
    Dialog exitDialog;
    Typeface typeface;
    TextView changeAvatarText;
    CircularImageView avatarImage;
    ImageButton closeButton;
    TextView usernameText, chipsText, biggestHandText, handsPlayedText, handsWonText, titleText;
    TextView profileText2, profileText3, profileText4, playerStatusText, youHaveText;
    String imageUrl;
    FrameLayout mainFrame;
    ImageView changeNameButton;
    ImageView setNameButton;
    EditText nameEdit;
    /**
     * Defaults to an empty string so the equalsIgnoreCase checks in onCreate work when no "From"
     * extra is sent.
     */
    String fromScreen = "";
    /**
     * True only when the launching intent carries "MY" as true. setdata and onResume read stored
     * preferences only in that case.
     */
    boolean isMyProfile = false;
    C config = C.getInstance();
    private Dialog NewAvatar;
    private File mFileTemp, mFileTemp1;
    /**
     * Asked for in this order: write storage, read storage, camera.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Only the avatar label and the close button are wired here; the name views get their
     * listeners in findViewByIds.
     */
    private void BindListeners() {
        changeAvatarText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void ExitConfirm() {
        Logger.Print("MMMMMMMMMMMMMMMMMMMMM   @@@ ExitConfirm");

        // Dismisses any earlier prompt first, so repeated denials never stack two of these
        // dialogs.
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }

        try {
            exitDialog = new Dialog(Activity_Profile.this, R.style.Theme_Transparent);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(R.layout.alert_dialog_small);
            exitDialog.setCancelable(false);
            exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

            TextView txt_title = exitDialog.findViewById(R.id.title);
            ImageView close = exitDialog.findViewById(R.id.close);
            TextView txt_message = exitDialog.findViewById(R.id.message);

            Button btn_yes = exitDialog.findViewById(R.id.button1);
            Button btn_no = exitDialog.findViewById(R.id.button2);
            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getSize(40f));
            txt_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getSize(30f));
            btn_yes.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getSize(30f));
            btn_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getSize(30f));
            close.setVisibility(View.VISIBLE);
            txt_title.setTypeface(typeface);
            txt_message.setTypeface(typeface);
            btn_yes.setTypeface(typeface);
            btn_no.setTypeface(typeface);
            txt_title.setText("Give Permission");
            txt_message.setText("Please Allow Permission To Change Profile Image");
            // The shared small-alert layout has two buttons; only the Allow one is used here.
            btn_no.setVisibility(View.GONE);
            btn_yes.setBackgroundResource(R.drawable.greenbutton);
            btn_yes.setText("Allow");
            btn_yes.setOnClickListener(new OnClickListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(View v) {
                    // The permission chain restarts before the dialog is dismissed; the system
                    // permission prompt appears over it.
                    checkAppPermissions();
                    exitDialog.dismiss();
                    Music_Manager.buttonclick();
                }
            });

            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Skips the dismissal while the activity is finishing, since the dialog's
                        // window may already be going away.
                        if (!isFinishing()) {
                            Music_Manager.buttonclick();
                            exitDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            if (!isFinishing())
                C.showDialog(exitDialog, this);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the permissions array by recursion. For example, if write storage is granted but read
     * storage is not: index 0 is granted, so the index moves to 1 and the method recurses. Read
     * storage is then requested with code 3010, the index moves to 2, and the method returns. A
     * grant makes onRequestPermissionsResult call back in for the camera (index 3). When the index
     * reaches 3 the profile dialog opens.
     */
    private void checkAppPermissions() {
        if (CURRENT_PERMISSION <= permissions.length - 1) {
            if (ContextCompat.checkSelfPermission(this, permissions[CURRENT_PERMISSION]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permissions[CURRENT_PERMISSION]}, permisssionCodes[CURRENT_PERMISSION]);
                // The index advances before the answer arrives, so the re-entry from
                // onRequestPermissionsResult continues with the next permission. A denial
                // decrements it back.
                CURRENT_PERMISSION++;
            } else {
                CURRENT_PERMISSION++;
                checkAppPermissions();
            }
        } else {
            Logger.Print(">>>>> ChoosePhotoSelect After Permission");
            ChangeProfileDialog();
        }

    }

    /**
     * Copies in 1024-byte chunks until read returns -1. It does not close either stream; the
     * caller's try-with-resources does.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Closes the chooser dialog, then asks a camera app to write the full-size photo into
     * mFileTemp1. The result comes back as REQUEST_CODE_TAKE_PICTURE and goes straight to
     * cropping.
     */
    private void openCamera(Dialog dialog, View v) {
        Music_Manager.play_Click();
        C.dismissDialog(dialog);
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri mImageCaptureUri = null;
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // From Lollipop on, the camera app gets a content URI from FileProvider, which
                // needs a provider configured with this authority. Older versions get a plain file
                // URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mImageCaptureUri = FileProvider.getUriForFile(this, "com.Zenbelia.provider", mFileTemp1);
                } else {
                    mImageCaptureUri = Uri.fromFile(mFileTemp1);
                }
            } else {
                // With external storage not mounted, EXTRA_OUTPUT is null and no output file is
                // named.
                mImageCaptureUri = null;
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            cameraIntent.putExtra("return-data", true);
            // Only ActivityNotFoundException is caught, which covers devices with no camera app.
            startActivityForResult(cameraIntent, REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view and sizes its text in pixels relative to a 1280x720 design. Integer
     * arithmetic truncates the sizes: on a 1000 px tall screen, 30 * 1000 / 720 gives 41, not
     * 41.67. This must run before BindListeners, setdata and the dialogs, which all use the fields
     * and the typeface set here.
     */
    private void findViewByIds() {


        int height = getResources().getDisplayMetrics().heightPixels;

        mainFrame = findViewById(R.id.mainframe);
        titleText = findViewById(R.id.title_profile);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getwidth(50));
        titleText.setTypeface(AppFonts.Avanti);
        // The typeface loaded here is used by every dialog this class builds.
        typeface = Typeface.createFromAsset(getAssets(), "font/poetsenone.ttf");

        avatarImage = findViewById(R.id.activity_profile_avtarimage);
        changeAvatarText = findViewById(R.id.change_avatar);
        changeAvatarText.setTypeface(AppFonts.Avanti);
        avatarImage.setScaleType(ScaleType.FIT_XY);
        closeButton = findViewById(R.id.activity_profile_closebtn);
        changeNameButton = findViewById(R.id.profile_changename);
        setNameButton = findViewById(R.id.profile_setname);
        nameEdit = findViewById(R.id.edit_name_txt);
        playerStatusText = findViewById(R.id.profile_player_stati);
        profileText2 = findViewById(R.id.profile_text2);
        profileText3 = findViewById(R.id.profile_text3);
        profileText4 = findViewById(R.id.profile_text4);
        youHaveText = findViewById(R.id.txt_youhave);
        playerStatusText.setTypeface(AppFonts.Avanti);
        profileText3.setTypeface(AppFonts.Avanti);
        profileText4.setTypeface(AppFonts.Avanti);
        profileText2.setTypeface(AppFonts.Avanti);
        youHaveText.setTypeface(AppFonts.Avanti);

        // Width-based scaling: on a 1920 px wide screen, 36 * 1920 / 1280 gives 54 px.
        nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36 * C.ScreenWidth / 1280);
        nameEdit.setTypeface(AppFonts.Avanti);

        playerStatusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * height / 720);
        profileText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30 * height / 720);
        profileText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30 * height / 720);
        profileText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30 * height / 720);
        youHaveText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32 * height / 720);

        usernameText = findViewById(R.id.activity_profile_username);
        usernameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36 * C.ScreenWidth / 1280);
        chipsText = findViewById(R.id.activity_profile_chips);
        usernameText.setTypeface(AppFonts.Avanti);
        chipsText.setTypeface(AppFonts.Avanti);
        biggestHandText = findViewById(R.id.activity_profile_biggesthand);
        biggestHandText.setTypeface(AppFonts.Avanti);
        handsPlayedText = findViewById(R.id.activity_profile_handsplayed);
        handsPlayedText.setTypeface(AppFonts.Avanti);
        handsWonText = findViewById(R.id.activity_profile_handswon);
        handsWonText.setTypeface(AppFonts.Avanti);

        usernameText.setOnClickListener(this);
        // This later call replaces the Avanti font set a few lines above, so the username shows in
        // the asset font.
        usernameText.setTypeface(typeface);
        chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42 * height / 720);
        biggestHandText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32 * height / 720);
        handsPlayedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32 * height / 720);
        handsWonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32 * height / 720);
        changeNameButton.setOnClickListener(this);
        setNameButton.setOnClickListener(this);
        // Puts the cursor after the current text; the click listener and the watcher below keep it
        // there.
        nameEdit.setSelection(nameEdit.getText().length());
        nameEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEdit.setSelection(nameEdit.getText().length());

            }
        });

        // Keep the cursor at the end of the name while typing
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                nameEdit.setSelection(nameEdit.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                nameEdit.setSelection(nameEdit.getText().length());
            }
        });

        // Commits the name when Enter is pressed or the keyboard's Done action fires. If the text,
        // or its trimmed form, equals the stored name, nothing is saved. If it trims to blank, an
        // alert is shown and the screen stays in edit mode. Otherwise the trimmed name is saved.
        // Unlike the set button, inner runs of spaces are kept as typed.
        nameEdit.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The KeyEvent is null when the action comes from the soft keyboard, hence the
                // null check before reading its key code.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imm.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);

                    }
                    String username = nameEdit.getText().toString();
                    if (username.equals(PreferenceManager.getUserName())) {
                        InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            imm1.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);
                        }
                    } else {

                        InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            imm1.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);
                        }

                        // A name that differs only by surrounding spaces trims to the stored name,
                        // so nothing is written.
                        if (!(username.trim()).equals(PreferenceManager.getUserName())) {
                            if (username.trim().equals("")) {
                                ShowAlert("Please Enter Valid Name.", "Invalid Name");
                                // Returning here skips the view swap below, so the user stays in
                                // edit mode to fix the name.
                                return false;
                            } else {
                                InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    imm2.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);
                                }

                                PreferenceManager.UserName(username.trim());
                                usernameText.setText(PreferenceManager.getUserName());
                            }
                        }
                    }
                    // Leaves edit mode: the label and edit button return, and the avatar label is
                    // re-enabled after being greyed out when editing began.
                    nameEdit.setVisibility(View.GONE);
                    setNameButton.setVisibility(View.GONE);
                    usernameText.setVisibility(View.VISIBLE);
                    changeNameButton.setVisibility(View.VISIBLE);
                    changeAvatarText.setAlpha(1.0f);
                    changeAvatarText.setEnabled(true);
                    changeAvatarText.setBackgroundResource(R.drawable.bg_edit_avatar);
                }
                // Returning false lets the editor's default action handling still run.
                return false;
            }
        });


    }

    private void initHandler() {
        // The callback returns false for every message, so each one falls through to Handler's own
        // handleMessage.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        });
    }

    @SuppressLint("WrongViewCast")
    private void setScreen() {
    }

    /**
     * Opens CropImage with the destination path under IMAGE_PATH and the source path under
     * "image-path1". An aspect of 6 by 6 keeps the crop square. The cropped file's path returns as
     * the IMAGE_PATH extra of REQUEST_CODE_CROP_IMAGE.
     */
    private void startCropImage() {
        try {
            Logger.Print("MMMMMMMMMMMMMMMMMMMMM   @@@ Crop  Image");
            Intent intent = new Intent(Activity_Profile.this, CropImage.class);
            intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
            intent.putExtra("image-path1", mFileTemp1.getPath());
            intent.putExtra(CropImage.SCALE, true);
            intent.putExtra(CropImage.ASPECT_X, 6);
            intent.putExtra(CropImage.ASPECT_Y, 6);
            startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void warnUser() {
        ExitConfirm();
    }

    @SuppressLint({"CutPasteId", "SetTextI18n"})
    public void ChangeProfileDialog() {
        Logger.Print("MMMMMMMMMMMMMMMMMMMMM   @@@  ChangeProfileDialog");

        final Dialog opsDialog;
        TextView txt_title;
        TextView txt_message;
        Button avatarButton, galleryButton, cameraButton;
        Button closeBtn;
        opsDialog = new Dialog(this, R.style.Theme_Transparent);
        opsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        opsDialog.setContentView(R.layout.custome_pop_up);
        opsDialog.setCancelable(false);
        opsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        txt_title = opsDialog.findViewById(R.id.txt_title);
        txt_message = opsDialog.findViewById(R.id.txt_message);

        // The buttons reuse the popup layout's ids. What the user sees is set below: avatarButton
        // is "Avatar", galleryButton is "Gallery", cameraButton is "Camera".
        avatarButton = opsDialog.findViewById(R.id.btn_positive);
        galleryButton = opsDialog.findViewById(R.id.btn_nagative);
        cameraButton = opsDialog.findViewById(R.id.btn_feedback);
        closeBtn = opsDialog.findViewById(R.id.btn_custpoup_close);

        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getwidth(30));
        txt_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getwidth(30));
        avatarButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getwidth(30));
        galleryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getwidth(30));
        cameraButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getwidth(30));

        txt_title.setTypeface(typeface);
        txt_message.setTypeface(typeface);
        avatarButton.setTypeface(typeface);
        galleryButton.setTypeface(typeface);
        cameraButton.setTypeface(typeface);

        txt_title.setText("Profile Pic!");
        txt_message.setText("Select Your Avatar");
        avatarButton.setText("Avatar");
        galleryButton.setText("Gallery");
        cameraButton.setText("Camera");

        avatarButton.setBackgroundResource(R.drawable.greenbutton);

        closeBtn.setVisibility(View.VISIBLE);

        // Makes sure the third button is shown whatever the layout's default visibility for it is.
        if (cameraButton.getVisibility() == View.GONE) {
            cameraButton.setVisibility(View.VISIBLE);
        }

        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Music_Manager.play_Click();
                C.dismissDialog(opsDialog);
            }
        });
        galleryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Music_Manager.play_Click();
                C.dismissDialog(opsDialog);
                try {
                    Intent gallery = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(gallery, REQUEST_CODE_GALLERY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cameraButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera(opsDialog, v);
            }
        });

        avatarButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Music_Manager.buttonclick();
                // The avatar grid is shown before this chooser is dismissed, so the screen never
                // flashes empty between the two.
                NewAvatarPopUp();
                C.dismissDialog(opsDialog);

            }
        });
        if (!isFinishing())
            C.showDialog(opsDialog, this);
    }


    /**
     * Shows a grid of ten built-in avatars, with a check mark on the one saved earlier. A previous
     * popup is dismissed and dropped only if it is still showing.
     */
    public void NewAvatarPopUp() {
        if (NewAvatar != null) {
            if (NewAvatar.isShowing()) {
                NewAvatar.dismiss();
                NewAvatar = null;
            }
        }
        NewAvatar = new Dialog(Activity_Profile.this, R.style.Theme_Transparent);
        NewAvatar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        NewAvatar.setContentView(R.layout.avatart_popup);
        NewAvatar.setCancelable(false);
        NewAvatar.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        ImageView[] avatar = new ImageView[10];
        ImageView close_image;
        ImageView[] markimage = new ImageView[10];

        close_image = NewAvatar.findViewById(R.id.image_close);

        // Views are found by generated names "image_0".."image_9" and
        // "image_mark0".."image_mark9". The layout must define all twenty, or the listener loop
        // below hits a null view.
        for (int i = 0; i < avatar.length; i++) {

            int mark_id = getResources().getIdentifier("image_mark" + i, "id", getPackageName());
            markimage[i] = NewAvatar.findViewById(mark_id);

            int image_id = getResources().getIdentifier("image_" + i, "id", getPackageName());
            avatar[i] = NewAvatar.findViewById(image_id);

        }
        // Entry i is the drawable for view image_i, so the order here must match the grid layout,
        // not the drawable names. For example, tapping image_2 shows R.drawable.me8.
        int[] avatar_id = {R.drawable.menew, R.drawable.me, R.drawable.me8, R.drawable.me1, R.drawable.me2, R.drawable.me3, R.drawable.me4, R.drawable.me5, R.drawable.me6, R.drawable.me7};

        // Finds the tapped view's index by identity. It shows its mark and saves the index and
        // drawable. It sets the pic-in-avatar flag and clears the stored user picture to "", so
        // setdata later uses the drawable rather than a cropped file.
        View.OnClickListener OnClick = new OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < avatar.length; i++) {
                    if (view == (avatar[i])) {
                        Music_Manager.buttonclick();
                        avatarImage.setImageResource(avatar_id[i]);
                        markimage[i].setVisibility(View.VISIBLE);
                        PreferenceManager.set_mark(i);
                        PreferenceManager.set_picinavatar(true);
                        PreferenceManager.SetUserPicture("");
                        PreferenceManager.setprofilepic(avatar_id[i]);
                        NewAvatar.dismiss();
                    }
                }
            }
        };

        for (int i = 0; i < avatar.length; i++) {
            avatar[i].setOnClickListener(OnClick);
            // The check is repeated on every pass of the loop but only ever shows the same saved
            // mark.
            if (PreferenceManager.get_picinavatar()) {
                markimage[PreferenceManager.get_mark()].setVisibility(View.VISIBLE);
            }
        }

        close_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Music_Manager.buttonclick();
                NewAvatar.dismiss();

            }
        });
        if (!isFinishing())
            C.showDialog(NewAvatar, this);
    }

    @SuppressLint("SetTextI18n")
    public void ShowAlert(final String strMsg, String title) {
        final Dialog Alert;
        TextView txt_title, txt_message;
        Button btn_yes, btn_no;

        Alert = new Dialog(Activity_Profile.this, R.style.Theme_Transparent);
        Alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Alert.setContentView(R.layout.custome_pop_up);
        Alert.setCancelable(false);
        Alert.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        txt_title = Alert.findViewById(R.id.txt_title);
        txt_message = Alert.findViewById(R.id.txt_message);
        btn_yes = Alert.findViewById(R.id.btn_positive);
        btn_no = Alert.findViewById(R.id.btn_nagative);

        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getwidth(30));
        txt_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getwidth(25));
        btn_yes.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getwidth(30));
        btn_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, C.getwidth(30));
        txt_title.setTypeface(typeface);
        txt_message.setTypeface(typeface);
        btn_yes.setTypeface(typeface);
        btn_no.setTypeface(typeface);
        txt_title.setText(title);
        txt_message.setText(strMsg);
        btn_yes.setText("OK");
        btn_no.setVisibility(View.GONE);

        btn_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                C.dismissDialog(Alert);
            }
        });

        btn_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                C.dismissDialog(Alert);

            }
        });
        if (!isFinishing())
            C.showDialog(Alert, this);
    }


    /**
     * The product and the division are both int, so the result is truncated before becoming a
     * float. With width 1080 and size 30, 32400 / 1280 gives 25.0, not 25.3125.
     */
    public float getHeight(int size) {
        float height = 0;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        height = (screenWidth * size) / 1280;
        return height;
    }


    /**
     * Returns true as soon as any network reports the CONNECTED state, and false when the service
     * or its list is null.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK)
            return;
        Logger.Print("WWWWWWWWWWWWWWWWWWWWWWW:: " + requestCode + ",, data:: " + intent);

        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                try {
                    // Copies the picked image from its content URI into mFileTemp1 so CropImage
                    // can read it as a file. Any failure to open or copy is caught and skips
                    // cropping.
                    try (InputStream inputStream = getContentResolver().openInputStream(intent.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp1)) {
                        copyStream(inputStream, fileOutputStream);
                    }
                    startCropImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REQUEST_CODE_TAKE_PICTURE:
                Logger.Print("MMMMMMMMMMMMMMMMMMMMM   @@@  Start Crop");
                // The camera already wrote into mFileTemp1 through EXTRA_OUTPUT, so the returned
                // intent is not read here.
                startCropImage();
                break;

            case REQUEST_CODE_CROP_IMAGE:
                String path = intent.getStringExtra(CropImage.IMAGE_PATH);
                // A crop result without a path stops here, before any preference is changed.
                if (path == null) {
                    return;
                }
                Logger.Print("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_CROP_IMAGE11111111111111111111");
                Log.d("DEBUG", "Choose: " + path);
                // The path is saved before decoding. Clearing pic-in-avatar makes setdata load
                // this file instead of a built-in drawable.
                PreferenceManager.SetUserPicture(path);
                PreferenceManager.set_picinavatar(false);
                try {
                    Bitmap decoded = BitmapFactory.decodeFile(PreferenceManager.GetUserPicture());
                    // If decodeFile returns null for an unreadable file, createScaledBitmap
                    // throws; the catch keeps the old image on screen while the path stays saved.
                    Bitmap bitmap = Bitmap.createScaledBitmap(decoded, 256, 256, false);
                    avatarImage.setImageBitmap(bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.Print("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_CROP_IMAGE11111111111111111111");
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View v) {
        int currentapiVersion = Build.VERSION.SDK_INT;

        if (v == closeButton) {
            Music_Manager.play_Click();
            GameView.isTouch = true;
            finish();
            overridePendingTransition(R.anim.none, R.anim.activity_gone);

        } else if (v == changeAvatarText || v == avatarImage) {
            Logger.Print("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM   @@@@ Changeavtar");
            Music_Manager.play_Click();
            Logger.Print("CLICK ON CHANGE AVATAR IMAGE");
            // From Marshmallow on, permissions are granted at runtime, so the permission chain
            // runs first. Older versions open the chooser directly.
            if (currentapiVersion >= Build.VERSION_CODES.M) {// for marshmallow
                checkAppPermissions();
            } else {
                ChangeProfileDialog();
            }

        } else if (v == changeNameButton)//click name changable
        {
            Music_Manager.play_Click();
            // Enters edit mode prefilled with the stored name. The avatar label is disabled and
            // dimmed to 0.6 until the name is committed.
            nameEdit.setVisibility(View.VISIBLE);
            nameEdit.setText("" + PreferenceManager.getUserName());
            usernameText.setVisibility(View.GONE);
            changeNameButton.setVisibility(View.GONE);
            setNameButton.setVisibility(View.VISIBLE);
            changeAvatarText.setEnabled(false);
            changeAvatarText.setBackgroundResource(R.drawable.bg_edit_avatar_disable);
            changeAvatarText.setAlpha(0.6f);

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        } else if (v == setNameButton) {
            Music_Manager.play_Click();
            String NameStr = "";
            NameStr = nameEdit.getText().toString().trim();
            String playername = "";
            // Trims the name and collapses inner runs of spaces, so "  Ann   Lee " becomes "Ann
            // Lee".
            playername = NameStr.trim().replaceAll(" +", " ");

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imm.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);
            }

            // Only a changed name is validated and saved; an unchanged one just leaves edit mode.
            if (!playername.equals(PreferenceManager.getUserName())) {

                // A blank name shows the alert and returns, leaving the screen in edit mode.
                if (!(playername.trim().length() > 0) || !(NameStr.length() > 0)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowAlert("Please Enter valid Name.", "Invalid Name");
                        }
                    });
                    return;
                }
                PreferenceManager.UserName(playername.trim());
                usernameText.setText(PreferenceManager.getUserName());
            }
            nameEdit.setVisibility(View.GONE);
            setNameButton.setVisibility(View.GONE);
            usernameText.setVisibility(View.VISIBLE);
            changeNameButton.setVisibility(View.VISIBLE);
            changeAvatarText.setEnabled(true);
            changeAvatarText.setBackgroundResource(R.drawable.bg_edit_avatar);
            changeAvatarText.setAlpha(1.0f);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initHandler();
        // AppFonts is created before findViewByIds, which applies AppFonts.Avanti to the views.
        new AppFonts(this);
        findViewByIds();
        BindListeners();
        imageUrl = getIntent().getExtras().getString("Image");
        if (getIntent().hasExtra("MY")) {
            isMyProfile = getIntent().getExtras().getBoolean("MY");
        }
        if (getIntent().hasExtra("From"))
            fromScreen = getIntent().getExtras().getString("From");
        setdata();
        isConnectingToInternet();
        setScreen();
        // Runs only while the stored value is 1325. It replaces whatever setdata loaded with the
        // default avatar and then stores 8109, so later opens skip this branch.
        if (PreferenceManager.getfirsttimeprofile() == 1325) {
            avatarImage.setImageResource(R.drawable.menew);
            PreferenceManager.setfirsttimeprofile(8109);
        }
        // Coming from the dashboard enables both editing controls; coming from play hides and
        // disables them. Any other value leaves the layout's defaults.
        if (fromScreen.equalsIgnoreCase("DashBoard_Screen")) {
            changeAvatarText.setVisibility(View.VISIBLE);
            changeAvatarText.setEnabled(true);
            usernameText.setEnabled(true);
            changeNameButton.setVisibility(View.VISIBLE);
            changeAvatarText.setAlpha(1.0f);
            changeAvatarText.setEnabled(true);
            changeAvatarText.setBackgroundResource(R.drawable.bg_edit_avatar);
        } else if (fromScreen.equalsIgnoreCase("Playscreen")) {
            changeAvatarText.setEnabled(false);
            changeAvatarText.setVisibility(View.INVISIBLE);
            changeNameButton.setVisibility(View.INVISIBLE);
            usernameText.setEnabled(false);
            changeNameButton.setEnabled(false);
            changeAvatarText.setAlpha(0.7f);
            changeNameButton.setAlpha(0.7f);
        }


        // The temp photo files go in the external storage root when it is mounted, otherwise in
        // the app's private files directory. They are set only here, so the photo flow depends on
        // onCreate having finished.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
            mFileTemp1 = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME1);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
            mFileTemp1 = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME1);
        }
        Logger.Print(">>> VVV Activity Profile >>> " + PreferenceManager.getprofilepic());
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped and the static handler is cleared, so nothing holds on to
        // it after this screen is gone.
        super.onDestroy();
        C.recursiveLoopChildren(mainFrame);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(Activity_Profile.this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Opens the chooser only for request code 6018.
        if (requestCode == 6018) {
            ChangeProfileDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logger.Print(">>>>> onRequestPermissionsResult PERMISSION_GRANTED");
            checkAppPermissions();
        } else {
            CURRENT_PERMISSION--;
            Logger.Print(">>>>> onRequestPermissionsResult PERMISSION_DENIED");
            warnUser();
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        if (C.Height > 0 || C.ScreenWidth > 0) {
            C.con = this;
            C.activity = this;

            if (isMyProfile) {
                // Because onResume runs after onCreate, this numDifferentiation form replaces the
                // raw chip number that setdata wrote.
                chipsText.setText("" + C.numDifferentiation(PreferenceManager.GetChips()));
                usernameText.setText(PreferenceManager.getUserName());
            }
        } else {
            Logger.Print(" PROBLEM IN C C IS NULL");
            finishAffinity();
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            Logger.Print(" PROBLEM IN C C IS NULL 1 ");
        }

    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setdata() {

        if (isMyProfile) {
            if (PreferenceManager.getUserstatus() != null) {
                if ((PreferenceManager.getUserstatus()).equalsIgnoreCase("F")) {
                    Log.e("PROFILEPIC_PP", "setdata: 0000000  " + PreferenceManager.getprofilepic());
                    ImageLoader.getInstance().displayImage("" + imageUrl, avatarImage);
                } else {
                    if (PreferenceManager.GetUserPicture().equals("")) {
                        avatarImage.setImageResource(PreferenceManager.getprofilepic());
                        Log.e("PROFILEPIC_PP", "setdata: 111111  " + PreferenceManager.getprofilepic() + "     userpicuture  -->>" + PreferenceManager.GetUserPicture());
                    } else {
                        try {
                            Bitmap decoded = BitmapFactory.decodeFile(PreferenceManager.GetUserPicture());
                            Log.e("PROFILEPIC_PP", "setdata: 22222  " + PreferenceManager.GetUserPicture());
                            Bitmap bitmap = Bitmap.createScaledBitmap(decoded, 256, 256, false);
                            avatarImage.setImageBitmap(bitmap);
                            Log.e("PROFILEPIC_PP", "setdata: 333333   " + bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The name is set only when a user status is stored.
                usernameText.setText(PreferenceManager.getUserName());
            }
        } else {
            getIntent().getExtras().getString("Image");

            ImageLoader.getInstance().displayImage("assets://" + imageUrl, avatarImage);
            Log.e("PROFILEPIC_PP", "setdata: 444444  " + avatarImage);
        }

        long money = PreferenceManager.GetChips();
        try {
            chipsText.setText("" + money);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            // biggestHandText shows the total play count, handsPlayedText the win count and
            // handsWonText their difference. For example, 50 played and 20 won show 50, 20 and 30,
            // and 30 is also stored through setLostPoint.
            biggestHandText.setText(C.formatter.format(PreferenceManager.GetTotalPlayCount()));
            handsPlayedText.setText(C.formatter.format(PreferenceManager.GetWinCount()));
            int losePoints = PreferenceManager.GetTotalPlayCount() - PreferenceManager.GetWinCount();
            PreferenceManager.setLostPoint(losePoints);
            handsWonText.setText(C.formatter.format(PreferenceManager.GetTotalPlayCount() - PreferenceManager.GetWinCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
