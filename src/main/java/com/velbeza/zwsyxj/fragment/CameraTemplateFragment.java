/*
 * Runs a camera screen whose live preview sits under a draggable, pinch-scalable watermark
 * overlay, and turns shots into watermarked results. One of ten overlay styles is inflated into
 * photoEditorView: styles 1 to 5 show time, date, weather, place, coordinates and altitude, and 6
 * to 10 show work area, description and director. Field text lives in the MyApplication singleton
 * and per-style switch states in SPUtils preferences; the edit dialog updates both plus the
 * overlay labels. A photo is rotated, cropped to the overlay's aspect and merged with an overlay
 * snapshot into Constant.original; a video passes its path and a snapshot to SavedSuccessActivity.
 */
package com.velbeza.zwsyxj.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lcw.library.imagepicker.ImagePicker;
import com.luck.picture.lib.utils.ToastUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.SizeSelectors;
import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.activity.PhotoEditActivity;
import com.velbeza.zwsyxj.activity.PlaceSelectActivity;
import com.velbeza.zwsyxj.activity.SavedSuccessActivity;
import com.velbeza.zwsyxj.adUtil.SPUtils;
import com.velbeza.zwsyxj.adUtil.Utils;
import com.velbeza.zwsyxj.custom.MyToast;
import com.velbeza.zwsyxj.databinding.PanelLensBinding;
import com.velbeza.zwsyxj.databinding.PopupSupplyModifyBinding;
import com.velbeza.zwsyxj.dialog.Dialog_Material;
import com.velbeza.zwsyxj.dialog.Dialog_Material_Edit;
import com.velbeza.zwsyxj.dialog.PermissionDialog;
import com.velbeza.zwsyxj.entity.WeatherInfo;
import com.velbeza.zwsyxj.entity.WeatherResult;
import com.velbeza.zwsyxj.util.Constant;
import com.velbeza.zwsyxj.util.GsonUtil;
import com.velbeza.zwsyxj.util.PUtil;
import com.velbeza.zwsyxj.util.PermissionTopDialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Each view rebuild reruns initializeUI, which reads the saved default style, inflates that
 * overlay and wires the template, edit and permission flows against the fields below, so most
 * fields are reassigned rather than kept across views.
 */
public class CameraTemplateFragment extends Fragment {

    private static final String LOG_TAG = "CameraFragment";

    /**
     * Static, so it is reassigned each time a view is created, and navigateToPlaceSelection
     * launches through whichever instance registered last. Its callback, handleActivityResult,
     * ignores the returned result and rereads the place data from MyApplication.
     */
    public static ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Icons indexed by flashModeIndex, parallel to FLASH_MODE_MAP: index 0 is the automatic icon
     * with AUTO flash, 1 the disabled icon with OFF, 2 the enabled icon with ON.
     */
    private static final int[] FLASH_ICON_RES = {
            R.mipmap.asset_flash_automatic,
            R.mipmap.asset_flash_disabled,
            R.mipmap.asset_flash_enabled
    };

    /**
     * Defaults for the seven location-style switches in the order logo, time, date, place,
     * lat/long, weather, altitude, so a style with no saved choice shows time, date and place
     * only. setupLocationSwitchControls and restoreOverlayVisibility both index it by that order.
     */
    private static final boolean[] DEFAULT_LOC_SWITCHES = {false, true, true, true, false, false, false};

    /**
     * Defaults for the work-style switches workarea, workdesc and director, in that order; all
     * three start visible.
     */
    private static final boolean[] DEFAULT_WORK_SWITCHES = {true, true, true};
    /**
     * Preference key read in initializeUI for the style shown first; a missing value gives style
     * 1.
     */
    private static final String KEY_DEFAULT_TEMPLATE_STYLE = "default_template_style";

    public boolean shouldJumpToMarketComment;

    /**
     * Binding for panel_lens, set in onCreateView before any other method runs; nearly every
     * method reads it.
     */
    private PanelLensBinding cameraBinding;
    /**
     * Index into FLASH_MODE_MAP and FLASH_ICON_RES, kept in 0 to 2 by the modulo in the flash
     * button handler and by setCameraView.
     */
    private int flashModeIndex = 0;
    private PermissionDialog permissionPopup;

    // 0 -> OFF, 1 -> ON, otherwise AUTO
    private static final int[] FLASH_MODE_MAP = {2, 0, 1};

    /**
     * The builder, dialog and binding are replaced together by initializeEditDialog on every open
     * and every style switch, so listeners always attach to a fresh dialog; the weather callback,
     * logo loader and place result write into whichever editDialogBinding is current at that
     * moment.
     */
    private Dialog_Material_Edit.Builder editDialogBuilder;
    private Dialog_Material_Edit editDialog;
    /**
     * The inflated overlay for the current style, added to photoEditorView; the drag handler,
     * addWatermarkToEditor and the photo snapshot all act on it through its parent.
     */
    private View watermarkOverlay;
    private PopupSupplyModifyBinding editDialogBinding;

    /**
     * Top banner explaining a pending permission request; each show path dismisses the previous
     * banner first, so this field tracks the newest one.
     */
    private Dialog permissionTopDialog;
    /**
     * Current style: 1 to 5 are location styles and 6 to 10 work styles, as split by
     * isLocationStyle and isWorkStyle. The switch preference keys are built from it.
     */
    private int watermarkStyle = 1;

    /**
     * These point into the current overlay and are reassigned by each configureStyle method;
     * bindWorkWatermarkViews sets the location-only ones to null, so code that may run under a
     * work style checks them for null.
     */
    private ImageView logoImageView;
    private TextView timeLabel, dateLabel, weatherLabel, locationLabel, latLongLabel, altitudeLabel;

    /**
     * Bound only by bindWorkWatermarkViews and not cleared when a location style is applied;
     * restoreOverlayVisibility and the work switches touch them only under work styles.
     */
    private View areaContainer, descContainer, directorContainer;
    private TextView placeNameLabel, contentDescLabel, directorLabel;

    private int captureMode = 1; // 1: 照片，2: 视频，3: 多拍

    /**
     * Flipped by toggleVideoRecording before it decides to start or stop, so it is true between a
     * start and the matching stop.
     */
    private boolean isRecordingActive = false;
    /**
     * Set when recording starts; processCapturedVideo reads its path once CameraView reports the
     * finished video.
     */
    private File videoOutputFile;

    /**
     * Reward ad state: the loaded ad is kept here by the load listener, and mediaSlotId holds the
     * slot id read from MyApplication in initializeUI.
     */
    private TTRewardVideoAd rewardVideoAdvert;
    private String mediaSlotId;
    private TTAdNative.RewardVideoAdListener rewardLoadListener;
    private TTRewardVideoAd.RewardAdInteractionListener rewardDisplayListener;

    private static final String WM_SWITCH_PREFIX = "wm_switch_";
    /**
     * Style switches since the last interstitial ad; held only in memory, so it starts at zero
     * with each new fragment instance.
     */
    private int switchCounter = 0;

    /**
     * Creates the fragment with an empty argument bundle; no shown code reads arguments.
     */
    public static CameraTemplateFragment newFragment() {
        Bundle bundle = new Bundle();
        CameraTemplateFragment fragment = new CameraTemplateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The binding must exist before initializeUI wires views, and registerForActivityResult must
     * run before the fragment is started, which onCreateView satisfies; setupCameraEvents attaches
     * the capture callbacks before any shot can be taken.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.panel_lens, container, false);
        cameraBinding = DataBindingUtil.bind(v);
        initializeUI();
        setupCameraEvents();
        registerActivityResult();
        return v;
    }

    private void initializeUI() {
        // The saved style is read before anything else because initWatermarkSelectionDialog
        // highlights it and applyWatermarkStyle inflates it at the end of this method.
        watermarkStyle = SPUtils.getInt(requireContext(), KEY_DEFAULT_TEMPLATE_STYLE, 1);
        mediaSlotId = MyApplication.getInstance().showAdIdReward;
        applyCameraDefaults();
        boolean hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // The camera is bound to the fragment lifecycle only when permission is already held;
        // otherwise the permission layout stays up until one of the grant paths opens the camera.
        if (hasPermission) {
            cameraBinding.cameraPermissionLayout.setVisibility(View.GONE);
            cameraBinding.cameraView.setLifecycleOwner(this);
        } else {
            cameraBinding.cameraPermissionLayout.setVisibility(View.VISIBLE);
        }
        // Tapping the prompt only starts the confirmation flow in requestCameraPermission; the
        // camera opens once a grant arrives.
        cameraBinding.cameraPermissionTv.setOnClickListener(v -> {
            requestCameraPermission();
        });
        initWatermarkSelectionDialog();
        loadLatestGalleryImage();
        setupCameraControls();
        setupModeSelection();
        setupCaptureButton();
        applyWatermarkStyle(watermarkStyle);
        // These observers are bound to the view's lifecycle. They are removed when the view is
        // destroyed, so a rebuilt view registers them afresh rather than adding copies.
        LiveEventBus.get("requestPermission", Integer.class).observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer requestCode) {
                // The request code selects the flow: 2021 is the gallery and 1033 the camera, the
                // same codes this fragment passes to requestPermissions. The handler rechecks each
                // permission itself instead of reading grant results.
                dismissPermissionDialog();
                if (requestCode == 2021) {
                    // Android 13 and later check READ_MEDIA_IMAGES; older versions need both
                    // external storage permissions, matching requestStoragePermission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (getActivity().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                            MyToast.show(getContext(), "请授权相册权限，再使用该功能");
                            return;
                        }
                    } else {
                        if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            MyToast.show(getContext(), "请授权读写权限，再使用该功能");
                            return;
                        }
                    }
                    openGallery();

                } else if (requestCode == 1033) {
                    if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        MyToast.show(getContext(), "请授权相机权限，再使用该功能");
                    } else {
                        // Same steps as handleCameraPermissionGranted, except the camera is bound
                        // to the activity lifecycle rather than the view's.
                        cameraBinding.cameraPermissionLayout.setVisibility(View.GONE);
                        applyCameraDefaults();
                        cameraBinding.cameraView.setLifecycleOwner(getActivity());
                        cameraBinding.cameraView.open();
                    }

                }
            }
        });
        LiveEventBus.get("requestPermission101", Intent.class).observe(getViewLifecycleOwner(), new Observer<Intent>() {
            @Override
            public void onChanged(Intent data) {
                // The event name matches request code 101 from openImagePickerForLogo, and the
                // paths come under selectItems. Each path is stored as the logo URL, so with
                // several picks the last one stored wins, and each loaded bitmap is shown in both
                // the edit dialog and the overlay.
                final ArrayList<String> imagePaths = data.getStringArrayListExtra("selectItems");

                for (String imagePath : imagePaths) {
                    MyApplication.getInstance().setLogoUrl(imagePath);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Glide.with(getActivity()).asBitmap().load(imagePath).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                editDialogBinding.ivLogo.setImageBitmap(resource);
                                logoImageView.setImageBitmap(resource);
                                // Once a real logo is shown, the add-logo placeholder in the
                                // dialog is hidden and the image view takes its place.
                                editDialogBinding.layoutAddLogo.setVisibility(View.GONE);
                                editDialogBinding.ivLogo.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    } else {
                        Glide.with(getActivity()).asBitmap().load(imagePath).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                editDialogBinding.ivLogo.setImageBitmap(resource);
                                logoImageView.setImageBitmap(resource);
                                editDialogBinding.layoutAddLogo.setVisibility(View.GONE);
                                editDialogBinding.ivLogo.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                }
            }
        });

        LiveEventBus.get("requestPermission100", Intent.class).observe(getViewLifecycleOwner(), new Observer<Intent>() {
            @Override
            public void onChanged(Intent data) {
                // The event name matches request code 100 from openGallery. Each selected path is
                // decoded by Glide and, when ready, becomes Constant.original and opens
                // PhotoEditActivity with the current style, so each path leads to one editor
                // launch.
                final ArrayList<String> imagePaths = data.getStringArrayListExtra("selectItems");
                for (String imagePath : imagePaths) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Glide.with(getActivity()).asBitmap().load(imagePath).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The previous shared bitmap is replaced, not recycled: Glide
                                // owns it, and an editor launched earlier may still draw it.
                                Constant.original = resource;
                                PhotoEditActivity.launch(getActivity(), watermarkStyle);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    } else {
                        Glide.with(getActivity()).asBitmap().load(imagePath).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Constant.original = resource;
                                PhotoEditActivity.launch(getActivity(), watermarkStyle);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                }
            }
        });


    }

    private void setupCameraEvents() {
        // Both callbacks come from CameraView after takePicture or stopVideo; the video callback
        // ignores its result and uses videoOutputFile instead.
        cameraBinding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                processCapturedPhoto(result);
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                processCapturedVideo();
            }
        });
    }

    private void registerActivityResult() {
        // Registered anew with each view; the callback ignores the ActivityResult's code and data.
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(result)
        );
    }

    /**
     * Runs when PlaceSelectActivity returns, whether or not a place was chosen, reading the new
     * place from MyApplication. Location styles also refetch weather for the stored city and
     * refresh place, coordinates and altitude on the overlay; work styles only update the area
     * label; a style outside 1 to 10 refreshes the dialog fields only.
     */
    private void handleActivityResult(ActivityResult result) {
        editDialogBinding.tvPlace.setText(MyApplication.getInstance().getPlaceName());
        editDialogBinding.tvLatLong.setText(MyApplication.getInstance().getLonlat());
        editDialogBinding.tvAltitude.setText(MyApplication.getInstance().getAltitude());
        if (isLocationStyle(watermarkStyle)) {
            fetchWeatherData(MyApplication.getInstance().getCityName());
            locationLabel.setText(MyApplication.getInstance().getPlaceName());
            latLongLabel.setText(MyApplication.getInstance().getLonlat());
            altitudeLabel.setText(MyApplication.getInstance().getAltitude());
        } else if (isWorkStyle(watermarkStyle)) {
            placeNameLabel.setText(MyApplication.getInstance().getPlaceName());
        }
    }

    /**
     * 初始化模板选择弹窗与入口
     * 负责构建模板选择弹窗、绑定属性点击与编辑点击事件，并在素材按钮上挂载打开动作
     */
    private void initWatermarkSelectionDialog() {
        Dialog_Material.Builder supplyDialogBuilder = new Dialog_Material.Builder(getContext());
        Dialog_Material supplyDialog = supplyDialogBuilder.create();
        // The dialog is created once per view and kept only by the listeners below; being
        // non-cancelable, back and outside taps do not close it, which leaves the cancel callback.
        supplyDialog.setCancelable(false);
        supplyDialog.getWindow().setGravity(Gravity.BOTTOM);
        supplyDialog.getWindow().setWindowAnimations(R.style.DialogBottomOnAnimation);

        setupWatermarkSelectionClicks(supplyDialogBuilder, supplyDialog);
        setupWatermarkEditClicks(supplyDialogBuilder, supplyDialog);
        // Highlights the style loaded in initializeUI so the dialog opens showing the saved
        // selection.
        updateWatermarkSelectionUI(supplyDialogBuilder, watermarkStyle);

        cameraBinding.llMaterial.setOnClickListener(v -> supplyDialog.show());
    }

    /**
     * 配置模板选择项的点击切换逻辑
     * 点击样式后更新弹窗高亮并切换当前模板，避免重复切换相同样式
     */
    private void setupWatermarkSelectionClicks(Dialog_Material.Builder supplyDialogBuilder, Dialog_Material supplyDialog) {
        // Each click returns early when its style is already current, so reselecting does not
        // count toward the ad, rebuild the overlay or reset its position. The dialog stays open
        // after a switch; only cancel closes it.
        supplyDialogBuilder.setDialogClick(new Dialog_Material.Builder.DialogClick() {
            @Override
            public void cancel() {
                supplyDialog.dismiss();
            }

            @Override
            public void click1() {
                if (watermarkStyle == 1) return;
                updateWatermarkSelectionUI(supplyDialogBuilder, 1);
                switchWatermarkStyle(1);
            }

            @Override
            public void click2() {
                if (watermarkStyle == 2) return;
                updateWatermarkSelectionUI(supplyDialogBuilder, 2);
                switchWatermarkStyle(2);
            }

            @Override
            public void click3() {
                if (watermarkStyle == 3) return;
                updateWatermarkSelectionUI(supplyDialogBuilder, 3);
                switchWatermarkStyle(3);
            }

            @Override
            public void click4() {
                if (watermarkStyle == 4) return;
                updateWatermarkSelectionUI(supplyDialogBuilder, 4);
                switchWatermarkStyle(4);
            }

            @Override
            public void click5() {
                if (watermarkStyle == 5) return;
                updateWatermarkSelectionUI(supplyDialogBuilder, 5);
                switchWatermarkStyle(5);
            }

            @Override
            public void click6() {
                if (watermarkStyle == 6) return;
                updateWatermarkSelectionUI(supplyDialogBuilder, 6);
                switchWatermarkStyle(6);
            }

            @Override
            public void click7() {
                if (watermarkStyle == 7) return;
                updateWatermarkSelectionUI(supplyDialogBuilder, 7);
                switchWatermarkStyle(7);
            }

            @Override
            public void click8() {
                if (watermarkStyle == 8) return;
                updateWatermarkSelectionUI(supplyDialogBuilder, 8);
                switchWatermarkStyle(8);
            }

            @Override
            public void click9() {
                if (watermarkStyle == 9) return;
                updateWatermarkSelectionUI(supplyDialogBuilder, 9);
                switchWatermarkStyle(9);
            }

            @Override
            public void click10() {
                if (watermarkStyle == 10) return;
                updateWatermarkSelectionUI(supplyDialogBuilder, 10);
                switchWatermarkStyle(10);
            }
        });
    }

    /**
     * 更新模板入口的选中态背景与编辑区域显示
     */
    private void updateWatermarkSelectionUI(Dialog_Material.Builder builder, int selectedStyle) {
        // 更新前四个入口的选中态
        builder.getBinding().layout1Sel.setBackground(AppCompatResources.getDrawable(
                getActivity(),
                selectedStyle == 1 ? R.drawable.ctrl_form_chosen : R.drawable.ctrl_form_clean));

        builder.getBinding().layout2Sel.setBackground(AppCompatResources.getDrawable(
                getActivity(),
                selectedStyle == 2 ? R.drawable.ctrl_form_chosen : R.drawable.ctrl_form_clean));

        builder.getBinding().layout3Sel.setBackground(AppCompatResources.getDrawable(
                getActivity(),
                selectedStyle == 3 ? R.drawable.ctrl_form_chosen : R.drawable.ctrl_form_clean));

        builder.getBinding().layout4Sel.setBackground(AppCompatResources.getDrawable(
                getActivity(),
                selectedStyle == 4 ? R.drawable.ctrl_form_chosen : R.drawable.ctrl_form_clean));

        // 切换模板编辑面板显隐（每个模板对应一个编辑面板）
        builder.getBinding().layoutEdit1.setVisibility(selectedStyle == 1 ? View.VISIBLE : View.GONE);
        builder.getBinding().layoutEdit2.setVisibility(selectedStyle == 2 ? View.VISIBLE : View.GONE);
        builder.getBinding().layoutEdit3.setVisibility(selectedStyle == 3 ? View.VISIBLE : View.GONE);
        builder.getBinding().layoutEdit4.setVisibility(selectedStyle == 4 ? View.VISIBLE : View.GONE);
        builder.getBinding().layoutEdit5.setVisibility(selectedStyle == 5 ? View.VISIBLE : View.GONE);
        builder.getBinding().layoutEdit6.setVisibility(selectedStyle == 6 ? View.VISIBLE : View.GONE);
        builder.getBinding().layoutEdit7.setVisibility(selectedStyle == 7 ? View.VISIBLE : View.GONE);
        builder.getBinding().layoutEdit8.setVisibility(selectedStyle == 8 ? View.VISIBLE : View.GONE);
        builder.getBinding().layoutEdit9.setVisibility(selectedStyle == 9 ? View.VISIBLE : View.GONE);
        builder.getBinding().layoutEdit10.setVisibility(selectedStyle == 10 ? View.VISIBLE : View.GONE);
        // 更新卡片背景高亮
        builder.getBinding().layout1.setBackground(AppCompatResources.getDrawable(
                getActivity(),
                selectedStyle == 1
                        ? R.drawable.ctrl_form_supply_active
                        : R.drawable.ctrl_form_supply));
        builder.getBinding().layout2.setBackground(AppCompatResources.getDrawable(
                getActivity(),
                selectedStyle == 2
                        ? R.drawable.ctrl_form_supply_active
                        : R.drawable.ctrl_form_supply));
        builder.getBinding().layout3.setBackground(AppCompatResources.getDrawable(
                getActivity(),
                selectedStyle == 3
                        ? R.drawable.ctrl_form_supply_active
                        : R.drawable.ctrl_form_supply));
        builder.getBinding().layout4.setBackground(AppCompatResources.getDrawable(
                getActivity(),
                selectedStyle == 4
                        ? R.drawable.ctrl_form_supply_active
                        : R.drawable.ctrl_form_supply));
        // Styles 5 to 10 mark selection with a foreground instead of a background; passing 0
        // clears the foreground through setCardForeground.
        setCardForeground(builder.getBinding().layout5, selectedStyle == 5 ? R.drawable.ctrl_form_chosen : 0);
        setCardForeground(builder.getBinding().layout6, selectedStyle == 6 ? R.drawable.ctrl_form_chosen : 0);
        setCardForeground(builder.getBinding().layout7, selectedStyle == 7 ? R.drawable.ctrl_form_chosen : 0);
        setCardForeground(builder.getBinding().layout8, selectedStyle == 8 ? R.drawable.ctrl_form_chosen : 0);
        setCardForeground(builder.getBinding().layout9, selectedStyle == 9 ? R.drawable.ctrl_form_chosen : 0);
        setCardForeground(builder.getBinding().layout10, selectedStyle == 10 ? R.drawable.ctrl_form_chosen : 0);
    }

    /**
     * A null card is skipped; resource 0 removes any foreground, and any other id is loaded and
     * laid over the card.
     */
    private void setCardForeground(FrameLayout card, int drawableRes) {
        if (card == null) return;
        card.setForeground(drawableRes == 0 ? null : AppCompatResources.getDrawable(requireContext(), drawableRes));
    }

    /**
     * 模板切换入口：记录样式、按条件展示插页广告、重建水印视图并恢复开关可见性
     */
    private void switchWatermarkStyle(int targetStyle) {
        // 切换计数-累加并展示插页广告
        switchCounter++;
        // All three conditions must hold: the ad flag is on, the count has reached switchTimes5,
        // and isScreenRecordPostSuccess is false. Example: with switchTimes5 at 3 and the flag on,
        // the third switch shows the ad and resets the count, so the sixth switch is the next one.
        boolean shouldShowAd = false;
        if (MyApplication.getInstance().ad_boo5) { // 广告开关
            if (switchCounter >= MyApplication.getInstance().switchTimes5) { // 切换次数
                if (!SPUtils.getInstance().isScreenRecordPostSuccess()) {
                    shouldShowAd = true;
                }
            }
        }
        // 达到展示条件则重置计数并触发插页广告
        if (shouldShowAd) {
            switchCounter = 0;
            // The completion callback is empty, so the style switch below goes ahead at once
            // rather than waiting for the ad.
            MyApplication.getInstance().initInsertAD(MyApplication.getInstance().showAdId5, getActivity(), () -> {
            });
        }
        // 更新样式并重建水印视图
        this.watermarkStyle = targetStyle;
        // Clears the old overlay before the new one is inflated; without this the previous style
        // stays drawn underneath. A new edit dialog is built so later writes to editDialogBinding
        // go to a dialog made after the switch.
        cameraBinding.photoEditorView.removeAllViews();
        initializeEditDialog();
        applyWatermarkStyle(watermarkStyle);
    }

    /**
     * 为模板内部的编辑入口绑定点击行为
     * 根据不同模板打开“位置编辑”或“工作编辑”对应视图
     */
    private void setupWatermarkEditClicks(Dialog_Material.Builder supplyDialogBuilder, Dialog_Material supplyDialog) {
        // Only the selected style's edit panel is visible, so the number passed here matches
        // watermarkStyle in normal use; the switch states inside the dialog are read and saved
        // under watermarkStyle.
        supplyDialogBuilder.getBinding().layoutEdit1.setOnClickListener(v -> showWatermarkEditDialog(1));
        supplyDialogBuilder.getBinding().layoutEdit2.setOnClickListener(v -> showWatermarkEditDialog(2));
        supplyDialogBuilder.getBinding().layoutEdit3.setOnClickListener(v -> showWatermarkEditDialog(3));
        supplyDialogBuilder.getBinding().layoutEdit4.setOnClickListener(v -> showWatermarkEditDialog(4));
        supplyDialogBuilder.getBinding().layoutEdit5.setOnClickListener(v -> showWatermarkEditDialog(5));
        supplyDialogBuilder.getBinding().layoutEdit6.setOnClickListener(v -> showWatermarkEditDialog(6));
        supplyDialogBuilder.getBinding().layoutEdit7.setOnClickListener(v -> showWatermarkEditDialog(7));
        supplyDialogBuilder.getBinding().layoutEdit8.setOnClickListener(v -> showWatermarkEditDialog(8));
        supplyDialogBuilder.getBinding().layoutEdit9.setOnClickListener(v -> showWatermarkEditDialog(9));
        supplyDialogBuilder.getBinding().layoutEdit10.setOnClickListener(v -> showWatermarkEditDialog(10));
    }

    /**
     * 打开模板编辑弹窗
     */
    private void showWatermarkEditDialog(int styleType) {
        // A new dialog is built on every open, so listeners from earlier opens never stack up. The
        // style number only picks the location or work panel; everything else reads watermarkStyle
        // and the current overlay views.
        initializeEditDialog();
        if (isLocationStyle(styleType)) {
            configureLocationEditDialog();
        } else {
            configureWorkEditDialog();
        }
        editDialog.getWindow().setGravity(Gravity.BOTTOM);
        editDialog.getWindow().setWindowAnimations(R.style.DialogBottomOnAnimation);
        configureEditDialogClicks(styleType);
        editDialog.show();
    }

    /**
     * The builder, dialog and binding always belong together; other methods reach the dialog only
     * through these fields.
     */
    private void initializeEditDialog() {
        editDialogBuilder = new Dialog_Material_Edit.Builder(getContext());
        editDialog = editDialogBuilder.create();
        editDialog.setCancelable(false);
        editDialogBinding = editDialogBuilder.getBinding();
    }

    /**
     * The text fields are filled before the switch listeners exist; the altitude switch reads the
     * altitude field when toggled, so it sees whatever the user has typed by then.
     */
    private void configureLocationEditDialog() {
        editDialogBinding.layoutLoc.setVisibility(View.VISIBLE);
        editDialogBinding.layoutWork.setVisibility(View.GONE);
        setupLogoSelector();
        updateDateTimeDisplay();
        populateLocationFields();
        setupAltitudeEditor();
        setupLocationSwitchControls();
    }

    /**
     * Work styles share one panel; the text fields are filled before the switches, so a switch
     * turned on later copies the shown text.
     */
    private void configureWorkEditDialog() {
        editDialogBinding.layoutLoc.setVisibility(View.GONE);
        editDialogBinding.layoutWork.setVisibility(View.VISIBLE);
        setupWorkFieldEditors();
        setupWorkFieldSwitches();
    }

    private void setupLogoSelector() {
        // Both the logo image and the add button open the same picker; the result returns through
        // the requestPermission101 event handled in initializeUI.
        editDialogBinding.ivLogo.setOnClickListener(v -> openImagePickerForLogo());
        editDialogBinding.layoutAddLogo.setOnClickListener(v -> openImagePickerForLogo());
    }

    private void openImagePickerForLogo() {
        // Request code 101 keeps logo picks apart from gallery picks, which use 100; videos are
        // excluded here.
        ImagePicker.getInstance()
                .showCamera(false)
                .showVideo(false)
                .filterGif(false)
                .setTitle("选择图片")
                .start(getActivity(), 101);
    }

    private void updateDateTimeDisplay() {
        // The date uses a Chinese locale so the EEEE part prints a Chinese weekday; the time is
        // 24-hour in the device locale. The place, coordinate and altitude fields set here are set
        // again by populateLocationFields right after.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/M/d EEEE", Locale.CHINA);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String date = dateFormat.format(new Date());
        String time = timeFormat.format(new Date());
        editDialogBinding.tvPlace.setText(MyApplication.getInstance().getPlaceName());
        editDialogBinding.tvTime.setText(time);
        editDialogBinding.tvDate.setText(date);
        editDialogBinding.tvLatLong.setText(MyApplication.getInstance().getLonlat());
        editDialogBinding.tvAltitude.setText(MyApplication.getInstance().getAltitude());
        editDialogBinding.tvWeather.setText(MyApplication.getInstance().getWeather());
    }

    private void setupAltitudeEditor() {
        // The two save paths differ: the save button stores the trimmed altitude even when empty
        // and closes the dialog, while the keyboard action below stores only non-empty text and
        // keeps the dialog open. Both write to MyApplication and the overlay's altitudeLabel.
        editDialogBinding.saveBtn.setOnClickListener(v -> {
            String altitude = editDialogBinding.tvAltitude.getText().toString().trim();
            altitudeLabel.setText(altitude);
            MyApplication.getInstance().setAltitude(altitude);
            hideKeyboard();
            editDialog.dismiss();
        });
        // On Android 11 and later the action key is labelled 保存 with the DONE id; earlier versions
        // only set DONE as the IME option. The listener below checks for DONE in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            editDialogBinding.tvAltitude.setImeActionLabel("保存", EditorInfo.IME_ACTION_DONE);
        } else {
            editDialogBinding.tvAltitude.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        editDialogBinding.tvAltitude.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware or IME Enter key event counts too. Returning true consumes the action
            // even when the text is empty, so the keyboard's default action does not run.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String altitude = editDialogBinding.tvAltitude.getText().toString().trim();
                if (!TextUtils.isEmpty(altitude)) {
                    altitudeLabel.setText(altitude);
                    MyApplication.getInstance().setAltitude(altitude);
                    hideKeyboard();
                }
                return true;
            }
            return false;
        });
    }

    private void setupLocationSwitchControls() {
        // Saved states are read and applied before any listener is attached, so the setChecked
        // calls on this new dialog's switches save nothing back. Example: style 3 with no saved
        // choices checks time, date and place and shows only those labels on the overlay.
        boolean logoOn = getSwitchState(watermarkStyle, "logo", DEFAULT_LOC_SWITCHES[0]);
        boolean timeOn = getSwitchState(watermarkStyle, "time", DEFAULT_LOC_SWITCHES[1]);
        boolean dateOn = getSwitchState(watermarkStyle, "date", DEFAULT_LOC_SWITCHES[2]);
        boolean placeOn = getSwitchState(watermarkStyle, "place", DEFAULT_LOC_SWITCHES[3]);
        boolean latLongOn = getSwitchState(watermarkStyle, "latlong", DEFAULT_LOC_SWITCHES[4]);
        boolean weatherOn = getSwitchState(watermarkStyle, "weather", DEFAULT_LOC_SWITCHES[5]);
        boolean altitudeOn = getSwitchState(watermarkStyle, "altitude", DEFAULT_LOC_SWITCHES[6]);
        editDialogBinding.switchLogo.setChecked(logoOn);
        editDialogBinding.switchTime.setChecked(timeOn);
        editDialogBinding.switchDate.setChecked(dateOn);
        editDialogBinding.switchPlace.setChecked(placeOn);
        editDialogBinding.switchLatLong.setChecked(latLongOn);
        editDialogBinding.switchWeather.setChecked(weatherOn);
        editDialogBinding.switchAltitude.setChecked(altitudeOn);
        logoImageView.setVisibility(logoOn ? View.VISIBLE : View.GONE);
        timeLabel.setVisibility(timeOn ? View.VISIBLE : View.GONE);
        dateLabel.setVisibility(dateOn ? View.VISIBLE : View.GONE);
        locationLabel.setVisibility(placeOn ? View.VISIBLE : View.GONE);
        latLongLabel.setVisibility(latLongOn ? View.VISIBLE : View.GONE);
        weatherLabel.setVisibility(weatherOn ? View.VISIBLE : View.GONE);
        altitudeLabel.setVisibility(altitudeOn ? View.VISIBLE : View.GONE);
        // Each listener saves under the current watermarkStyle, so the same switch keeps separate
        // values per style, and applies the change to the overlay at once.
        editDialogBinding.switchLogo.setmOnCheckedChangeListener(isOn -> {
            saveSwitchState(watermarkStyle, "logo", isOn);
            logoImageView.setVisibility(isOn ? View.VISIBLE : View.GONE);
        });
        editDialogBinding.switchTime.setmOnCheckedChangeListener(isOn -> {
            saveSwitchState(watermarkStyle, "time", isOn);
            timeLabel.setVisibility(isOn ? View.VISIBLE : View.GONE);
        });
        editDialogBinding.switchDate.setmOnCheckedChangeListener(isOn -> {
            saveSwitchState(watermarkStyle, "date", isOn);
            dateLabel.setVisibility(isOn ? View.VISIBLE : View.GONE);
        });
        editDialogBinding.switchPlace.setmOnCheckedChangeListener(isOn -> {
            saveSwitchState(watermarkStyle, "place", isOn);
            locationLabel.setVisibility(isOn ? View.VISIBLE : View.GONE);
        });
        editDialogBinding.switchLatLong.setmOnCheckedChangeListener(isOn -> {
            saveSwitchState(watermarkStyle, "latlong", isOn);
            latLongLabel.setVisibility(isOn ? View.VISIBLE : View.GONE);
        });
        editDialogBinding.switchWeather.setmOnCheckedChangeListener(isOn -> {
            saveSwitchState(watermarkStyle, "weather", isOn);
            weatherLabel.setVisibility(isOn ? View.VISIBLE : View.GONE);
        });
        editDialogBinding.switchAltitude.setmOnCheckedChangeListener(isOn -> {
            saveSwitchState(watermarkStyle, "altitude", isOn);
            // Turning altitude on with an empty field shows 请输入 on the overlay and also stores
            // that text in MyApplication as the altitude.
            if (isOn) {
                altitudeLabel.setVisibility(View.VISIBLE);
                String altitude = TextUtils.isEmpty(editDialogBinding.tvAltitude.getText()) ? "请输入" : editDialogBinding.tvAltitude.getText().toString();
                altitudeLabel.setText(altitude);
                MyApplication.getInstance().setAltitude(altitude);
            } else {
                altitudeLabel.setVisibility(View.GONE);
            }
        });
    }


    private void setupWorkFieldEditors() {
        // Current values are filled in as text, so a field the user does not touch is saved
        // unchanged by the save button. A field the user empties is saved as an empty string.
        editDialogBinding.tvWorkArea.setText(MyApplication.getInstance().getWorkArea());
        editDialogBinding.tvWorkDesc.setText(MyApplication.getInstance().getWorkDesc());
        editDialogBinding.tvDirector.setText(MyApplication.getInstance().getWorkDirector());
        // This replaces the save button's listener, so on a work dialog it saves the three work
        // fields rather than altitude.
        editDialogBinding.saveBtn.setOnClickListener(v -> saveWorkFieldsAndClose());
        setupWorkFieldImeOptions();
        setupWorkFieldEditorListeners();
    }

    /**
     * Unlike the keyboard path in setupWorkFieldListener, this writes all three fields, empty ones
     * included, to both the overlay labels and MyApplication before closing.
     */
    private void saveWorkFieldsAndClose() {
        String area = editDialogBinding.tvWorkArea.getText().toString().trim();
        String desc = editDialogBinding.tvWorkDesc.getText().toString().trim();
        String director = editDialogBinding.tvDirector.getText().toString().trim();
        placeNameLabel.setText(area);
        MyApplication.getInstance().setWorkArea(area);
        contentDescLabel.setText(desc);
        MyApplication.getInstance().setWorkDesc(desc);
        directorLabel.setText(director);
        MyApplication.getInstance().setWorkDirector(director);
        hideKeyboard();
        editDialog.dismiss();
    }

    /**
     * Same label rule as the altitude field: 保存 with DONE on Android 11 and later, plain DONE
     * before.
     */
    private void setupWorkFieldImeOptions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            editDialogBinding.tvWorkArea.setImeActionLabel("保存", EditorInfo.IME_ACTION_DONE);
            editDialogBinding.tvWorkDesc.setImeActionLabel("保存", EditorInfo.IME_ACTION_DONE);
            editDialogBinding.tvDirector.setImeActionLabel("保存", EditorInfo.IME_ACTION_DONE);
        } else {
            editDialogBinding.tvWorkArea.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editDialogBinding.tvWorkDesc.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editDialogBinding.tvDirector.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    /**
     * The type strings only choose which MyApplication setter setupWorkFieldListener calls; they
     * must match its case labels exactly, or the text shows on the overlay without being stored.
     */
    private void setupWorkFieldEditorListeners() {
        setupWorkFieldListener(editDialogBinding.tvWorkArea, placeNameLabel, "WorkArea");
        setupWorkFieldListener(editDialogBinding.tvWorkDesc, contentDescLabel, "WorkDesc");
        setupWorkFieldListener(editDialogBinding.tvDirector, directorLabel, "WorkDirector");
    }

    /**
     * Like the altitude field: DONE or Enter applies the non-empty trimmed text to the overlay
     * label and MyApplication and hides the keyboard, while empty text is ignored but the action
     * is still consumed. The dialog stays open either way.
     */
    private void setupWorkFieldListener(TextView editText, TextView displayLabel, String type) {
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String text = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    displayLabel.setText(text);
                    switch (type) {
                        case "WorkArea":
                            MyApplication.getInstance().setWorkArea(text);
                            break;
                        case "WorkDesc":
                            MyApplication.getInstance().setWorkDesc(text);
                            break;
                        case "WorkDirector":
                            MyApplication.getInstance().setWorkDirector(text);
                            break;
                    }
                    hideKeyboard();
                }
                return true;
            }
            return false;
        });
    }

    private void setupWorkFieldSwitches() {
        // Defaults are all on, so a work style with nothing saved shows area, description and
        // director. Saved values are applied before the listeners are attached, as in
        // setupLocationSwitchControls.
        boolean areaOn = getSwitchState(watermarkStyle, "workarea", DEFAULT_WORK_SWITCHES[0]);
        boolean descOn = getSwitchState(watermarkStyle, "workdesc", DEFAULT_WORK_SWITCHES[1]);
        boolean directorOn = getSwitchState(watermarkStyle, "director", DEFAULT_WORK_SWITCHES[2]);
        editDialogBinding.switchWorkArea.setChecked(areaOn);
        editDialogBinding.switchWorkDesc.setChecked(descOn);
        editDialogBinding.switchDirector.setChecked(directorOn);
        areaContainer.setVisibility(areaOn ? View.VISIBLE : View.GONE);
        descContainer.setVisibility(descOn ? View.VISIBLE : View.GONE);
        directorContainer.setVisibility(directorOn ? View.VISIBLE : View.GONE);
        editDialogBinding.switchWorkArea.setmOnCheckedChangeListener(isOn -> {
            saveSwitchState(watermarkStyle, "workarea", isOn);
            // Turning a field on fills its label from the dialog's text, or with 请输入 when empty,
            // and stores that same text in MyApplication; turning it off only hides the container
            // and keeps the stored text.
            if (isOn) {
                areaContainer.setVisibility(View.VISIBLE);
                String text = TextUtils.isEmpty(editDialogBinding.tvWorkArea.getText()) ? "请输入" : editDialogBinding.tvWorkArea.getText().toString();
                placeNameLabel.setText(text);
                MyApplication.getInstance().setWorkArea(text);
            } else {
                areaContainer.setVisibility(View.GONE);
            }
        });
        editDialogBinding.switchWorkDesc.setmOnCheckedChangeListener(isOn -> {
            saveSwitchState(watermarkStyle, "workdesc", isOn);
            if (isOn) {
                descContainer.setVisibility(View.VISIBLE);
                String text = TextUtils.isEmpty(editDialogBinding.tvWorkDesc.getText()) ? "请输入" : editDialogBinding.tvWorkDesc.getText().toString();
                contentDescLabel.setText(text);
                MyApplication.getInstance().setWorkDesc(text);
            } else {
                descContainer.setVisibility(View.GONE);
            }
        });
        editDialogBinding.switchDirector.setmOnCheckedChangeListener(isOn -> {
            saveSwitchState(watermarkStyle, "director", isOn);
            if (isOn) {
                directorContainer.setVisibility(View.VISIBLE);
                String text = TextUtils.isEmpty(editDialogBinding.tvDirector.getText()) ? "请输入" : editDialogBinding.tvDirector.getText().toString();
                directorLabel.setText(text);
                MyApplication.getInstance().setWorkDirector(text);
            } else {
                directorContainer.setVisibility(View.GONE);
            }
        });
    }

    private void configureEditDialogClicks(int styleType) {
        // Only cancel and clickPlace act; the other items are empty callbacks. Since the dialog is
        // non-cancelable, cancel and the save paths are the ways to close it.
        editDialogBuilder.setDialogClick(new Dialog_Material_Edit.Builder.DialogClick() {
            @Override
            public void cancel() {
                editDialog.dismiss();
            }

            @Override
            public void clickLogo() {
            }

            @Override
            public void clickTime() {
            }

            @Override
            public void clickDate() {
            }

            @Override
            public void clickPlace() {
                // Fine location is checked only when coarse is held, and both must be held to go
                // straight to place selection. Otherwise the explainer banner appears and
                // XXPermissions asks for both.
                boolean coarsePermission = Utils.checkPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
                boolean finePermission = coarsePermission && Utils.checkPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                if (coarsePermission && finePermission) {
                    navigateToPlaceSelection();
                } else {
                    showPermissionDialog();
                    requestLocationPermissions();
                }
            }

            @Override
            public void clickLatLong() {
            }

            @Override
            public void clickAltitude() {
            }
        });
    }

    /**
     * Any earlier banner is dismissed first, so permissionTopDialog always refers to the one now
     * shown.
     */
    private void showPermissionDialog() {
        PermissionTopDialogHelper.dismiss(permissionTopDialog);
        permissionTopDialog = PermissionTopDialogHelper.show(getActivity(), "手机定位权限", "使用定位权限获得更完整的服务");
    }

    private void dismissPermissionDialog() {
        PermissionTopDialogHelper.dismiss(permissionTopDialog);
    }

    private void requestLocationPermissions() {
        // Both callbacks dismiss the banner. A grant that leaves allGranted false shows a failure
        // toast without opening place selection; a denial only closes the banner.
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        dismissPermissionDialog();
                        if (allGranted) {
                            navigateToPlaceSelection();
                        } else {
                            ToastUtils.showToast(getContext(), "权限申请失败");
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        dismissPermissionDialog();
                    }
                });
    }

    private void navigateToPlaceSelection() {
        // The result comes back to handleActivityResult through the static activityLauncher.
        Intent intent = new Intent(getActivity(), PlaceSelectActivity.class);
        activityLauncher.launch(intent);
    }

    private void hideKeyboard() {
        // Uses the edit dialog's window token, so it hides a keyboard opened from that dialog.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editDialogBinding.getRoot().getWindowToken(), 0);
        }
    }

    private void openGallery() {
        // Unlike the logo picker, videos are listed too; picks return through the
        // requestPermission100 event and open the photo editor.
        ImagePicker.getInstance()
                .showCamera(false)
                .showVideo(true)
                .filterGif(false)
                .setTitle("选择图片")
                .start(getActivity(), 100);
    }

    private void loadLatestGalleryImage() {
        // The thumbnail shows the newest image in MediaStore; with no images or a failed query it
        // keeps the layout's default.
        String latestImagePath = getLatestImageAbsolutePath(getContext());
        if (latestImagePath != null) {
            Glide.with(this).load(new File(latestImagePath)).into(cameraBinding.ivGallery);
        }
    }

    private void setupCameraControls() {
        cameraBinding.ivBack.setOnClickListener(v -> requireActivity().finish());
        cameraBinding.ivGallery.setOnClickListener(v -> requestStoragePermission());
        // Flips between back and front; any facing other than BACK switches to BACK.
        cameraBinding.ivSwitchCamera.setOnClickListener(v -> {
            Facing currentFacing = cameraBinding.cameraView.getFacing();
            cameraBinding.cameraView.setFacing(currentFacing == Facing.BACK ? Facing.FRONT : Facing.BACK);
        });
        cameraBinding.ivSwitchFlash.setOnClickListener(v -> {
            // Each tap moves the index one step with wrap-around; from index 0 the taps give OFF
            // at 1, ON at 2, then AUTO at 0, and the icon uses the same index so it always matches
            // the mode.
            flashModeIndex++;
            flashModeIndex %= FLASH_MODE_MAP.length;
            cameraBinding.ivSwitchFlash.setImageResource(FLASH_ICON_RES[flashModeIndex]);
            switch (FLASH_MODE_MAP[flashModeIndex]) {
                case 0:
                    cameraBinding.cameraView.setFlash(Flash.OFF);
                    break;
                case 1:
                    cameraBinding.cameraView.setFlash(Flash.ON);
                    break;
                default:
                    cameraBinding.cameraView.setFlash(Flash.AUTO);
                    break;
            }
        });
    }

    private void setupModeSelection() {
        // Modes 1 and 2 also swap the shutter icon; mode 3 only swaps the bottom panels, and the
        // shutter handler acts on modes 1 and 2 only.
        cameraBinding.layoutPicture.setOnClickListener(v -> {
            captureMode = 1;
            cameraBinding.ivTakePicture.setImageResource(R.drawable.ctrl_lens_shutter);
            cameraBinding.bottomPicture.setVisibility(View.VISIBLE);
            cameraBinding.bottomVideo.setVisibility(View.GONE);
            cameraBinding.bottomTakeMore.setVisibility(View.GONE);
        });
        cameraBinding.layoutVideo.setOnClickListener(v -> {
            captureMode = 2;
            cameraBinding.ivTakePicture.setImageResource(R.mipmap.asset_capture_begin);
            cameraBinding.bottomPicture.setVisibility(View.GONE);
            cameraBinding.bottomVideo.setVisibility(View.VISIBLE);
            cameraBinding.bottomTakeMore.setVisibility(View.GONE);
        });
        cameraBinding.layoutTakeMore.setOnClickListener(v -> {
            captureMode = 3;
            cameraBinding.bottomPicture.setVisibility(View.GONE);
            cameraBinding.bottomVideo.setVisibility(View.GONE);
            cameraBinding.bottomTakeMore.setVisibility(View.VISIBLE);
        });
    }

    private void setupCaptureButton() {
        cameraBinding.ivTakePicture.setOnClickListener(v -> {
            // The permission is checked on every tap, since the shutter can be pressed while the
            // permission layout is still shown.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "请授权相机权限后再使用", Toast.LENGTH_LONG).show();
                return;
            }
            if (captureMode == 1) {
                capturePhoto();
            } else if (captureMode == 2) {
                toggleVideoRecording();
            }
        });
    }

    private void capturePhoto() {
        // Picture mode and audio off are set on every shot, so an earlier video mode does not
        // carry over. The progress bar shown here is hidden in processCapturedPhoto on each of its
        // exits.
        cameraBinding.cameraView.setMode(Mode.PICTURE);
        cameraBinding.cameraView.setAudio(Audio.OFF);
        cameraBinding.cameraView.setLifecycleOwner(getActivity());
        cameraBinding.progressBar.setVisibility(View.VISIBLE);
        cameraBinding.cameraView.takePicture();
    }

    private void toggleVideoRecording() {
        cameraBinding.cameraView.setMode(Mode.VIDEO);
        cameraBinding.cameraView.setAudio(Audio.OFF);
        cameraBinding.cameraView.setLifecycleOwner(getActivity());
        // The flag is flipped first, so one tap starts and the next stops. Every recording uses
        // the same file name, video.mp4, in the app's movies directory; onVideoTaken fires after
        // stopVideo and hands off to processCapturedVideo.
        isRecordingActive = !isRecordingActive;
        if (isRecordingActive) {
            cameraBinding.ivTakePicture.setImageResource(R.mipmap.asset_capture_end);
            videoOutputFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "video.mp4");
            cameraBinding.cameraView.takeVideo(videoOutputFile);
        } else {
            cameraBinding.ivTakePicture.setImageResource(R.mipmap.asset_capture_begin);
            cameraBinding.cameraView.stopVideo();
        }
    }

    private void requestCameraPermission() {
        // Asks for confirmation first; only the positive button shows the explainer banner and
        // requests CAMERA with code 1033, which onRequestPermissionsResult handles.
        new AlertDialog.Builder(getActivity())
                .setTitle("权限申请确认")
                .setMessage("当前操作需要开启相机权限，是否确认申请权限")
                .setPositiveButton("确认", (dialog, which) -> {
                    PermissionTopDialogHelper.dismiss(permissionTopDialog);
                    permissionTopDialog = PermissionTopDialogHelper.show(getActivity(), "相机权限",
                            "在首页拍摄水印照片，能够启动手机摄像头，让用户拍摄带有特定水印的照片。");
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1033);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void requestStoragePermission() {
        // Picks permissions by API level as the requestPermission event handler does and uses code
        // 2021 in both cases. When everything is already held, it skips the request and opens the
        // gallery at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!Utils.checkPermission(getContext(), Manifest.permission.READ_MEDIA_IMAGES)) {
                PermissionTopDialogHelper.dismiss(permissionTopDialog);
                permissionTopDialog = PermissionTopDialogHelper.show(getActivity(), "手机相册权限", "读取手机图片");
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 2021);
            } else {
                dismissPermissionDialog();
                openGallery();
            }
        } else {
            if (!Utils.checkPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    || !Utils.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionTopDialogHelper.dismiss(permissionTopDialog);
                permissionTopDialog = PermissionTopDialogHelper.show(getActivity(), "手机读写权限", "读取手机图片");
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2021
                );
            } else {
                dismissPermissionDialog();
                openGallery();
            }
        }
    }

    private void handleCameraPermissionGranted() {
        dismissPermissionDialog();
        cameraBinding.cameraPermissionLayout.setVisibility(View.GONE);
        applyCameraDefaults();
        // Binds the camera to the view's lifecycle so it closes with the view, then opens it
        // immediately without waiting for the next lifecycle change.
        cameraBinding.cameraView.setLifecycleOwner(getViewLifecycleOwner());
        cameraBinding.cameraView.open();
    }

    private void applyCameraDefaults() {
        // Audio stays off in every capture path; capturePhoto and toggleVideoRecording also set it
        // themselves before each use.
        cameraBinding.cameraView.setAudio(Audio.OFF);
    }

    private void handleStoragePermissionGranted() {
        dismissPermissionDialog();
        openGallery();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, from an interrupted request, counts as denied.
        boolean granted = grantResults.length > 0;
        // Any single denial makes the whole request count as denied. Example: on an older device
        // with READ granted and WRITE denied, code 2021 shows the album toast and the gallery
        // stays closed.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        // Codes other than 1033 and 2021 fall through with no action.
        if (requestCode == 1033) {
            if (granted) {
                handleCameraPermissionGranted();
            } else {
                dismissPermissionDialog();
                MyToast.show(getContext(), "请授权相机权限，再使用该功能");
            }
        } else if (requestCode == 2021) {
            if (granted) {
                handleStoragePermissionGranted();
            } else {
                dismissPermissionDialog();
                MyToast.show(getContext(), "请授权相册权限，再使用该功能");
            }
        }
    }

    private String switchKey(int styleType, String token) {
        // One preference key per switch and style. Example: token logo with style 3 gives
        // wm_switch_logo_3, so each style keeps its own switch values.
        return WM_SWITCH_PREFIX + token + "_" + styleType;
    }

    private boolean getSwitchState(int styleType, String token, boolean defaultValue) {
        // Falls back to the passed default when nothing has been saved under the key.
        return SPUtils.getBooleanValue(getContext(), switchKey(styleType, token), defaultValue);
    }

    private void saveSwitchState(int styleType, String token, boolean value) {
        SPUtils.putBooleanValue(getContext(), switchKey(styleType, token), value);
    }

    /**
     * Applies saved switch states to a freshly inflated overlay without opening the dialog. The
     * null checks cover layouts that lack a view and the labels set to null for work styles; a
     * style outside 1 to 10 changes nothing.
     */
    private void restoreOverlayVisibility(int styleType) {
        if (isLocationStyle(styleType)) {
            if (logoImageView != null)
                logoImageView.setVisibility(getSwitchState(styleType, "logo", DEFAULT_LOC_SWITCHES[0]) ? View.VISIBLE : View.GONE);
            if (timeLabel != null)
                timeLabel.setVisibility(getSwitchState(styleType, "time", DEFAULT_LOC_SWITCHES[1]) ? View.VISIBLE : View.GONE);
            if (dateLabel != null)
                dateLabel.setVisibility(getSwitchState(styleType, "date", DEFAULT_LOC_SWITCHES[2]) ? View.VISIBLE : View.GONE);
            if (locationLabel != null)
                locationLabel.setVisibility(getSwitchState(styleType, "place", DEFAULT_LOC_SWITCHES[3]) ? View.VISIBLE : View.GONE);
            if (latLongLabel != null)
                latLongLabel.setVisibility(getSwitchState(styleType, "latlong", DEFAULT_LOC_SWITCHES[4]) ? View.VISIBLE : View.GONE);
            if (weatherLabel != null)
                weatherLabel.setVisibility(getSwitchState(styleType, "weather", DEFAULT_LOC_SWITCHES[5]) ? View.VISIBLE : View.GONE);
            if (altitudeLabel != null)
                altitudeLabel.setVisibility(getSwitchState(styleType, "altitude", DEFAULT_LOC_SWITCHES[6]) ? View.VISIBLE : View.GONE);
        } else if (isWorkStyle(styleType)) {
            if (areaContainer != null)
                areaContainer.setVisibility(getSwitchState(styleType, "workarea", DEFAULT_WORK_SWITCHES[0]) ? View.VISIBLE : View.GONE);
            if (descContainer != null)
                descContainer.setVisibility(getSwitchState(styleType, "workdesc", DEFAULT_WORK_SWITCHES[1]) ? View.VISIBLE : View.GONE);
            if (directorContainer != null)
                directorContainer.setVisibility(getSwitchState(styleType, "director", DEFAULT_WORK_SWITCHES[2]) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each configure method inflates a new overlay and rebinds the label fields; the three steps
     * after the switch then add the drag handler, add the overlay to photoEditorView at its start
     * position and apply saved visibility. Only values 1 to 10 reach a configure method.
     */
    private void applyWatermarkStyle(int styleType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        switch (styleType) {
            case 1:
                configureStyle1Watermark(inflater);
                break;
            case 2:
                configureStyle2Watermark(inflater);
                break;
            case 3:
                configureStyle3Watermark(inflater);
                break;
            case 4:
                configureStyle4Watermark(inflater);
                break;
            case 5:
                configureStyle5Watermark(inflater);
                break;
            case 6:
                configureStyle6Watermark(inflater);
                break;
            case 7:
                configureStyle7Watermark(inflater);
                break;
            case 8:
                configureStyle8Watermark(inflater);
                break;
            case 9:
                configureStyle9Watermark(inflater);
                break;
            case 10:
                configureStyle10Watermark(inflater);
                break;
        }
        setupWatermarkDragHandler();
        addWatermarkToEditor();
        // Visibility is restored last, so it overrides any logo hiding done inside the configure
        // methods.
        restoreOverlayVisibility(styleType);
    }

    /**
     * Style 1 shows a placeholder logo when no URL is stored, a Chinese weekday after the date,
     * and joins longitude and latitude with a comma and space when no combined lon-lat string is
     * set.
     */
    private void configureStyle1Watermark(LayoutInflater inflater) {
        watermarkOverlay = inflater.inflate(R.layout.overlay_label_v1, cameraBinding.photoEditorView, false);
        logoImageView = watermarkOverlay.findViewById(R.id.ivLogo);
        timeLabel = watermarkOverlay.findViewById(R.id.tvTime);
        dateLabel = watermarkOverlay.findViewById(R.id.tvDate);
        weatherLabel = watermarkOverlay.findViewById(R.id.tvWeather);
        locationLabel = watermarkOverlay.findViewById(R.id.tvLocation);
        latLongLabel = watermarkOverlay.findViewById(R.id.tvLatLong);
        altitudeLabel = watermarkOverlay.findViewById(R.id.tvAltitude);
        if (MyApplication.getInstance().getLogoUrl().isEmpty()) {
            logoImageView.setImageResource(R.mipmap.asset_brandmark_add);
        } else {
            Glide.with(this).load(MyApplication.getInstance().getLogoUrl()).into(logoImageView);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/M/d EEEE", Locale.CHINA);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        timeLabel.setText(timeFormat.format(new Date()));
        dateLabel.setText(dateFormat.format(new Date()));
        weatherLabel.setText(MyApplication.getInstance().getWeather());
        locationLabel.setText(MyApplication.getInstance().getPlaceName());
        latLongLabel.setText(TextUtils.isEmpty(MyApplication.getInstance().getLonlat()) ?
                MyApplication.getInstance().getLongitude() + ", " + MyApplication.getInstance().getLatitude() :
                MyApplication.getInstance().getLonlat());
        altitudeLabel.setText(MyApplication.getInstance().getAltitude());
    }

    /**
     * Styles 2 and 4 hide the logo here, but restoreOverlayVisibility runs afterwards and sets it
     * from the saved logo switch, which defaults to off. Their dates are numeric with no weekday,
     * and coordinates are joined by a comma without a space.
     */
    private void configureStyle2Watermark(LayoutInflater inflater) {
        watermarkOverlay = inflater.inflate(R.layout.overlay_label_v2, cameraBinding.photoEditorView, false);
        logoImageView = watermarkOverlay.findViewById(R.id.ivLogo);
        timeLabel = watermarkOverlay.findViewById(R.id.tvTime);
        dateLabel = watermarkOverlay.findViewById(R.id.tvDate);
        weatherLabel = watermarkOverlay.findViewById(R.id.tvWeather);
        locationLabel = watermarkOverlay.findViewById(R.id.tvLocation);
        latLongLabel = watermarkOverlay.findViewById(R.id.tvLatLong);
        altitudeLabel = watermarkOverlay.findViewById(R.id.tvAltitude);
        if (logoImageView != null) {
            logoImageView.setVisibility(View.GONE);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        timeLabel.setText(timeFormat.format(new Date()));
        dateLabel.setText(dateFormat.format(new Date()));
        weatherLabel.setText(MyApplication.getInstance().getWeather());
        locationLabel.setText(MyApplication.getInstance().getPlaceName());
        latLongLabel.setText(TextUtils.isEmpty(MyApplication.getInstance().getLonlat()) ?
                MyApplication.getInstance().getLongitude() + "," + MyApplication.getInstance().getLatitude() :
                MyApplication.getInstance().getLonlat());
        altitudeLabel.setText(MyApplication.getInstance().getAltitude());
    }

    /**
     * Same content as style 1 except that the date is numeric without a weekday and the coordinate
     * fallback has no space after the comma.
     */
    private void configureStyle3Watermark(LayoutInflater inflater) {
        watermarkOverlay = inflater.inflate(R.layout.overlay_label_v3, cameraBinding.photoEditorView, false);
        logoImageView = watermarkOverlay.findViewById(R.id.ivLogo);
        timeLabel = watermarkOverlay.findViewById(R.id.tvTime);
        dateLabel = watermarkOverlay.findViewById(R.id.tvDate);
        weatherLabel = watermarkOverlay.findViewById(R.id.tvWeather);
        locationLabel = watermarkOverlay.findViewById(R.id.tvLocation);
        latLongLabel = watermarkOverlay.findViewById(R.id.tvLatLong);
        altitudeLabel = watermarkOverlay.findViewById(R.id.tvAltitude);
        if (MyApplication.getInstance().getLogoUrl().isEmpty()) {
            logoImageView.setImageResource(R.mipmap.asset_brandmark_add);
        } else {
            Glide.with(getContext()).load(MyApplication.getInstance().getLogoUrl()).into(logoImageView);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        timeLabel.setText(timeFormat.format(new Date()));
        dateLabel.setText(dateFormat.format(new Date()));
        weatherLabel.setText(MyApplication.getInstance().getWeather());
        locationLabel.setText(MyApplication.getInstance().getPlaceName());
        latLongLabel.setText(TextUtils.isEmpty(MyApplication.getInstance().getLonlat()) ?
                MyApplication.getInstance().getLongitude() + "," + MyApplication.getInstance().getLatitude() :
                MyApplication.getInstance().getLonlat());
        altitudeLabel.setText(MyApplication.getInstance().getAltitude());
    }

    /**
     * Same content rules as style 2, drawn in its own layout.
     */
    private void configureStyle4Watermark(LayoutInflater inflater) {
        watermarkOverlay = inflater.inflate(R.layout.overlay_label_v4, cameraBinding.photoEditorView, false);
        logoImageView = watermarkOverlay.findViewById(R.id.ivLogo);
        timeLabel = watermarkOverlay.findViewById(R.id.tvTime);
        dateLabel = watermarkOverlay.findViewById(R.id.tvDate);
        weatherLabel = watermarkOverlay.findViewById(R.id.tvWeather);
        locationLabel = watermarkOverlay.findViewById(R.id.tvLocation);
        latLongLabel = watermarkOverlay.findViewById(R.id.tvLatLong);
        altitudeLabel = watermarkOverlay.findViewById(R.id.tvAltitude);
        if (logoImageView != null) {
            logoImageView.setVisibility(View.GONE);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        timeLabel.setText(timeFormat.format(new Date()));
        dateLabel.setText(dateFormat.format(new Date()));
        weatherLabel.setText(MyApplication.getInstance().getWeather());
        locationLabel.setText(MyApplication.getInstance().getPlaceName());
        latLongLabel.setText(TextUtils.isEmpty(MyApplication.getInstance().getLonlat()) ?
                MyApplication.getInstance().getLongitude() + "," + MyApplication.getInstance().getLatitude() :
                MyApplication.getInstance().getLonlat());
        altitudeLabel.setText(MyApplication.getInstance().getAltitude());
    }

    /**
     * Style 5 goes through the shared helpers, which null-check each view, with a dotted date
     * followed by the weekday.
     */
    private void configureStyle5Watermark(LayoutInflater inflater) {
        watermarkOverlay = inflater.inflate(R.layout.overlay_label_v5, cameraBinding.photoEditorView, false);
        bindLocationWatermarkViews();
        applyLocationWatermarkContent("yyyy.MM.dd EEEE");
    }

    private void configureStyle6Watermark(LayoutInflater inflater) {
        watermarkOverlay = inflater.inflate(R.layout.overlay_label_v6, cameraBinding.photoEditorView, false);
        // Work styles 6 and 8 bind a logo view; 7, 9 and 10 pass false, which leaves logoImageView
        // null.
        bindWorkWatermarkViews(true);
        applyWorkWatermarkContent();
    }

    private void configureStyle7Watermark(LayoutInflater inflater) {
        watermarkOverlay = inflater.inflate(R.layout.overlay_label_v7, cameraBinding.photoEditorView, false);
        bindWorkWatermarkViews(false);
        applyWorkWatermarkContent();
    }

    private void configureStyle8Watermark(LayoutInflater inflater) {
        watermarkOverlay = inflater.inflate(R.layout.overlay_label_v8, cameraBinding.photoEditorView, false);
        bindWorkWatermarkViews(true);
        applyWorkWatermarkContent();
    }

    private void configureStyle9Watermark(LayoutInflater inflater) {
        watermarkOverlay = inflater.inflate(R.layout.overlay_label_v9, cameraBinding.photoEditorView, false);
        bindWorkWatermarkViews(false);
        applyWorkWatermarkContent();
    }

    private void configureStyle10Watermark(LayoutInflater inflater) {
        watermarkOverlay = inflater.inflate(R.layout.overlay_label_v10, cameraBinding.photoEditorView, false);
        bindWorkWatermarkViews(false);
        applyWorkWatermarkContent();
    }

    /**
     * Any view missing from the layout becomes null here; applyLocationWatermarkContent and
     * restoreOverlayVisibility check for that.
     */
    private void bindLocationWatermarkViews() {
        logoImageView = watermarkOverlay.findViewById(R.id.ivLogo);
        timeLabel = watermarkOverlay.findViewById(R.id.tvTime);
        dateLabel = watermarkOverlay.findViewById(R.id.tvDate);
        weatherLabel = watermarkOverlay.findViewById(R.id.tvWeather);
        locationLabel = watermarkOverlay.findViewById(R.id.tvLocation);
        latLongLabel = watermarkOverlay.findViewById(R.id.tvLatLong);
        altitudeLabel = watermarkOverlay.findViewById(R.id.tvAltitude);
    }

    /**
     * The date uses the given pattern in a Chinese locale; the other fields follow the style 2 to
     * 4 rules, with no space in the coordinate fallback and a placeholder logo when no URL is
     * stored.
     */
    private void applyLocationWatermarkContent(String datePattern) {
        if (logoImageView != null) {
            if (MyApplication.getInstance().getLogoUrl().isEmpty()) {
                logoImageView.setImageResource(R.mipmap.asset_brandmark_add);
            } else {
                Glide.with(this).load(MyApplication.getInstance().getLogoUrl()).into(logoImageView);
            }
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.CHINA);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        if (timeLabel != null) timeLabel.setText(timeFormat.format(new Date()));
        if (dateLabel != null) dateLabel.setText(dateFormat.format(new Date()));
        if (weatherLabel != null) weatherLabel.setText(MyApplication.getInstance().getWeather());
        if (locationLabel != null)
            locationLabel.setText(MyApplication.getInstance().getPlaceName());
        if (latLongLabel != null) {
            latLongLabel.setText(TextUtils.isEmpty(MyApplication.getInstance().getLonlat()) ?
                    MyApplication.getInstance().getLongitude() + "," + MyApplication.getInstance().getLatitude() :
                    MyApplication.getInstance().getLonlat());
        }
        if (altitudeLabel != null)
            altitudeLabel.setText(MyApplication.getInstance().getAltitude());
    }

    /**
     * Work layouts have no date, place-name, coordinate or altitude labels, so those fields are
     * set to null; otherwise they would still point into the previous location overlay and writes
     * to them would land on views no longer shown.
     */
    private void bindWorkWatermarkViews(boolean hasLogo) {
        logoImageView = hasLogo ? watermarkOverlay.findViewById(R.id.ivLogo) : null;
        timeLabel = watermarkOverlay.findViewById(R.id.tvTime);
        weatherLabel = watermarkOverlay.findViewById(R.id.tvWeather);
        areaContainer = watermarkOverlay.findViewById(R.id.layoutArea);
        descContainer = watermarkOverlay.findViewById(R.id.layoutDesc);
        directorContainer = watermarkOverlay.findViewById(R.id.layoutDirector);
        placeNameLabel = watermarkOverlay.findViewById(R.id.tvPlace);
        contentDescLabel = watermarkOverlay.findViewById(R.id.tvContent);
        directorLabel = watermarkOverlay.findViewById(R.id.tvDirector);
        dateLabel = null;
        locationLabel = null;
        latLongLabel = null;
        altitudeLabel = null;
    }

    /**
     * Unlike location styles, a missing logo URL hides the logo view instead of showing a
     * placeholder, and restoreOverlayVisibility leaves that choice in place. Work text comes from
     * MyApplication's area, description and director values.
     */
    private void applyWorkWatermarkContent() {
        if (logoImageView != null) {
            if (TextUtils.isEmpty(MyApplication.getInstance().getLogoUrl())) {
                logoImageView.setVisibility(View.GONE);
            } else {
                logoImageView.setVisibility(View.VISIBLE);
                Glide.with(this).load(MyApplication.getInstance().getLogoUrl()).into(logoImageView);
            }
        }
        if (timeLabel != null)
            timeLabel.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        if (weatherLabel != null) weatherLabel.setText(MyApplication.getInstance().getWeather());
        if (placeNameLabel != null)
            placeNameLabel.setText(MyApplication.getInstance().getWorkArea());
        if (contentDescLabel != null)
            contentDescLabel.setText(MyApplication.getInstance().getWorkDesc());
        if (directorLabel != null)
            directorLabel.setText(MyApplication.getInstance().getWorkDirector());
    }

    private void setupWatermarkDragHandler() {
        // Drag, pinch zoom and tap are handled in one listener whose fields persist between events
        // of a gesture.
        watermarkOverlay.setOnTouchListener(new View.OnTouchListener() {
            private static final int MODE_NONE = 0;
            private static final int MODE_DRAG = 1;
            private static final int MODE_ZOOM = 2;

            private float lastRawX;
            private float lastRawY;
            private int gestureMode = MODE_NONE;
            private float initialSpan;
            private float initialScale;
            private long touchStartTime;
            private boolean hasMoved;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because getX and getY are relative to
                        // this view, which itself moves while dragging.
                        touchStartTime = System.currentTimeMillis();
                        lastRawX = motionEvent.getRawX();
                        lastRawY = motionEvent.getRawY();
                        hasMoved = false;
                        gestureMode = MODE_DRAG;
                        return true;
                    // A second finger switches to zoom and marks the gesture as moved, so lifting
                    // afterwards cannot count as a tap.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        if (motionEvent.getPointerCount() >= 2) {
                            initialSpan = calculatePointerSpacing(motionEvent);
                            initialScale = view.getScaleX();
                            gestureMode = MODE_ZOOM;
                            hasMoved = true;
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (gestureMode == MODE_ZOOM && motionEvent.getPointerCount() >= 2) {
                            float currentSpan = calculatePointerSpacing(motionEvent);
                            if (initialSpan > 0f && currentSpan > 0f) {
                                // Scale is relative to the span at the start of the pinch.
                                // Example: initial scale 1.0 with spans of 200 and 300 px gives
                                // 1.5; spreading past 3.0 or pinching below 0.5 stops at those
                                // limits.
                                float newScale = clamp(initialScale * (currentSpan / initialSpan), 0.5f, 3.0f);
                                view.setPivotX(view.getWidth() / 2f);
                                view.setPivotY(view.getHeight() / 2f);
                                view.setScaleX(newScale);
                                view.setScaleY(newScale);
                                keepWatermarkInsideBounds(view);
                            }
                            return true;
                        }
                        // After a pinch the mode is NONE once fingers drop to one, so the
                        // remaining finger does not drag until the next ACTION_DOWN.
                        if (gestureMode != MODE_DRAG) return true;
                        float dx = motionEvent.getRawX() - lastRawX;
                        float dy = motionEvent.getRawY() - lastRawY;
                        float newX = view.getX() + dx;
                        float newY = view.getY() + dy;
                        view.setX(newX);
                        view.setY(newY);
                        keepWatermarkInsideBounds(view);
                        // Steps of 1 px or less do not count as movement, so small jitter during a
                        // tap still opens the editor.
                        if (Math.abs(dx) > 1f || Math.abs(dy) > 1f) hasMoved = true;
                        lastRawX = motionEvent.getRawX();
                        lastRawY = motionEvent.getRawY();
                        return true;
                    case MotionEvent.ACTION_POINTER_UP:
                        // The pointer count still includes the finger being lifted, hence the
                        // minus one: two fingers with one lifted leaves one, which ends zoom mode.
                        if (motionEvent.getPointerCount() - 1 <= 1) gestureMode = MODE_NONE;
                        return true;
                    case MotionEvent.ACTION_UP:
                        // 短按且未移动视为点击，打开编辑弹窗
                        if (gestureMode == MODE_DRAG && !hasMoved && System.currentTimeMillis() - touchStartTime < 200)
                            showWatermarkEditDialog(watermarkStyle);
                        gestureMode = MODE_NONE;
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        gestureMode = MODE_NONE;
                        return true;
                }
                return false;
            }
        });
    }

    private float calculatePointerSpacing(MotionEvent event) {
        // Uses the first two pointers by index. Example: points 120 px apart horizontally and 160
        // px vertically give a span of 200 px.
        if (event.getPointerCount() < 2) return 0f;
        float spanX = event.getX(0) - event.getX(1);
        float spanY = event.getY(0) - event.getY(1);
        return (float) Math.hypot(spanX, spanY);
    }

    /**
     * The limits use the scaled size about the centre pivot, so the overlay cannot be dragged past
     * the preview's edges. Example: a 1080 px wide preview and a 400 px wide overlay at scale 1.5
     * give minX = 100 and maxX = 100 + 1080 - 600 = 580. When the overlay is larger than the
     * preview, the range is held at minX rather than going negative.
     */
    private void keepWatermarkInsideBounds(View view) {
        if (view == null || cameraBinding == null || cameraBinding.photoEditorView == null) return;
        float minX = view.getWidth() * (view.getScaleX() - 1f) / 2f;
        float minY = view.getHeight() * (view.getScaleY() - 1f) / 2f;
        float maxX = minX + Math.max(0f, cameraBinding.photoEditorView.getWidth() - view.getWidth() * view.getScaleX());
        float maxY = minY + Math.max(0f, cameraBinding.photoEditorView.getHeight() - view.getHeight() * view.getScaleY());
        view.setX(clamp(view.getX(), minX, maxX));
        view.setY(clamp(view.getY(), minY, maxY));
    }

    private float clamp(float value, float min, float max) {
        // When min exceeds max the result is min, because Math.max is applied last.
        return Math.max(min, Math.min(value, max));
    }

    private void addWatermarkToEditor() {
        // The position is set in a post so that both the overlay and the preview have been
        // measured. The overlay starts 30 dp from the left with its bottom 24 dp above the
        // preview's bottom; if it does not fit, Y falls back to 24 dp. Example: with startY at 72
        // px, a 1920 px preview and a 300 px overlay give Y = 1920 - 300 - 72 = 1548.
        cameraBinding.photoEditorView.addView(watermarkOverlay);
        watermarkOverlay.post(() -> {
            float startX = PUtil.dip2px(getContext(), 30f);
            float startY = PUtil.dip2px(getContext(), 24f);
            float autoY = cameraBinding.photoEditorView.getHeight() - watermarkOverlay.getHeight() - startY;
            watermarkOverlay.setX(startX);
            watermarkOverlay.setY(Math.max(startY, autoY));
        });
    }

    /**
     * Opens the camera from outside this class: audio off, a 4:3 picture size with zero tolerance,
     * then open, and flash reset to OFF with index 1 and its icon so the button cycle continues
     * from there.
     */
    public void setCameraView() {
        applyCameraDefaults();
        cameraBinding.cameraView.setPictureSize(SizeSelectors.aspectRatio(AspectRatio.of(4, 3), 0f));
        cameraBinding.cameraView.open();
        flashModeIndex = 1;
        cameraBinding.ivSwitchFlash.setImageResource(FLASH_ICON_RES[flashModeIndex]);
        cameraBinding.cameraView.setFlash(Flash.OFF);
    }

    /**
     * The JPEG bytes are saved first because the EXIF rotation is read back from that file. The
     * decoded image is halved, rotated, mirrored for the front camera, cropped to the overlay's
     * aspect ratio and merged with a snapshot of photoEditorView into Constant.original before
     * SavedSuccessActivity opens with the capture mode.
     */
    private void processCapturedPhoto(PictureResult result) {
        byte[] data = result.getData();
        if (data == null || data.length == 0) {
            Log.e(LOG_TAG, "Picture data is null or empty");
            cameraBinding.progressBar.setVisibility(View.GONE);
            MyToast.show(getContext(), "拍照失败，请重试");
            return;
        }
        File picturesDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File photoFile = new File(picturesDir, System.currentTimeMillis() + ".jpg");
        try {
            try (FileOutputStream fileOut = new FileOutputStream(photoFile)) {
                fileOut.write(data);
            }
            Bitmap sourceBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Halving both sides keeps the ratio exactly, so scalePreserveRatio fills its new
            // canvas with no bands. Example: 4000 x 3000 becomes 2000 x 1500.
            Bitmap scaledBitmap = scalePreserveRatio(sourceBitmap, sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2);
            int rotation = getCameraPhotoOrientation(photoFile.getPath());
            Matrix matrix = new Matrix();
            // preScale puts the horizontal mirror before the rotation, so the flip acts on the
            // image as the sensor delivered it.
            matrix.postRotate(rotation);
            if (cameraBinding.cameraView.getFacing() == Facing.FRONT) {
                matrix.preScale(-1f, 1f);
            }
            Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            // The snapshot is the whole photoEditorView, which holds the watermark overlay at its
            // dragged position and scale.
            Bitmap overlayBitmap = saveViewAsBitmap(cameraBinding.photoEditorView);
            // Example: a rotated 1500 x 2000 photo with a 1080 x 1920 snapshot, aspect 0.5625, is
            // cut to 1125 x 2000 starting at x = 187.
            Bitmap resultBitmap = cropBitmapToAspectRatio(rotatedBitmap, overlayBitmap.getWidth() / (float) overlayBitmap.getHeight());
            // Both layers are scaled to the larger width and larger height, 1125 x 2000 in the
            // example above, and the overlay is then drawn over the photo.
            Constant.original = scaleToSameSize(resultBitmap, overlayBitmap);
            cameraBinding.progressBar.setVisibility(View.GONE);
            SavedSuccessActivity.launch(getActivity(), captureMode);
        } catch (IOException e) {
            Log.w(LOG_TAG, "Cannot write to " + photoFile, e);
            cameraBinding.progressBar.setVisibility(View.GONE);
            MyToast.show(getContext(), "保存照片失败");
        }
    }

    private void processCapturedVideo() {
        // Unlike photos, nothing is merged: the overlay snapshot goes to Constant.bookBitmap, and
        // the video path and capture mode travel as the video_path and type extras.
        String videoPath = videoOutputFile.getAbsolutePath();
        Constant.bookBitmap = saveViewAsBitmap(cameraBinding.photoEditorView);
        Intent intent = new Intent(getActivity(), SavedSuccessActivity.class);
        intent.putExtra("type", captureMode);
        intent.putExtra("video_path", videoPath);
        startActivity(intent);
    }

    private String getLatestImageAbsolutePath(Context context) {
        // Reads the DATA column of the newest row by DATE_ADDED; it returns null when the cursor
        // is null or empty or when the query throws, and try-with-resources closes the cursor.
        String[] projection = {MediaStore.Images.Media.DATA};
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(queryUri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps the EXIF orientation tag to degrees for Matrix.postRotate; a missing tag, any other tag
     * value, or a file that cannot be read yields 0.
     */
    public static int getCameraPhotoOrientation(String path) {
        ExifInterface exifInterface;
        int rotation;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
            default:
                rotation = 0;
        }
        return rotation;
    }

    /**
     * Fits the image inside newWidth x newHeight without distortion and centres it on a
     * transparent ARGB canvas of exactly that size. Example: 4000 x 3000 into 1000 x 1000 scales
     * by 0.25 to 1000 x 750 with 125 px bands above and below. Zero or negative sizes, or a null
     * bitmap, return the input.
     */
    public static Bitmap scalePreserveRatio(Bitmap imageBitmap, int newWidth, int newHeight) {
        if (newHeight > 0 && newWidth > 0 && imageBitmap != null) {
            float scaleWidth = ((float) newWidth) / imageBitmap.getWidth();
            float scaleHeight = ((float) newHeight) / imageBitmap.getHeight();
            float scale = Math.min(scaleWidth, scaleHeight);
            int scaledWidth = (int) Math.floor(imageBitmap.getWidth() * scale);
            int scaledHeight = (int) Math.floor(imageBitmap.getHeight() * scale);
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(imageBitmap, scaledWidth, scaledHeight, true);
            Bitmap finalBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(finalBitmap);
            float xOffset = (newWidth - scaledWidth) / 2.0f;
            float yOffset = (newHeight - scaledHeight) / 2.0f;
            canvas.drawBitmap(resizedBitmap, xOffset, yOffset, null);
            return finalBitmap;
        }
        return imageBitmap;
    }

    /**
     * An unlaid-out view is measured unconstrained first; a view with bounds is laid out again at
     * those bounds, otherwise at the origin, before drawing. Returns null when no positive size
     * results.
     */
    public static Bitmap saveViewAsBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        }
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (view.getRight() > 0 && view.getBottom() > 0) {
                view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                view.draw(canvas);
            } else {
                view.layout(0, 0, width, height);
                view.draw(canvas);
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Both layers are stretched to the larger width and the larger height, so each keeps its
     * proportions only when the two aspect ratios already agree, as after cropBitmapToAspectRatio.
     * Example: 1125 x 2000 and 1080 x 1920 both become 1125 x 2000.
     */
    public static Bitmap scaleToSameSize(Bitmap bottom, Bitmap top) {
        int bottomWidth = bottom.getWidth();
        int topWidth = top.getWidth();
        int bottomHeight = bottom.getHeight();
        int topHeight = top.getHeight();
        int maxWidth = Math.max(bottomWidth, topWidth);
        int maxHeight = Math.max(bottomHeight, topHeight);
        Bitmap scaledBottom = Bitmap.createScaledBitmap(bottom, maxWidth, maxHeight, true);
        Bitmap scaledTop = Bitmap.createScaledBitmap(top, maxWidth, maxHeight, true);
        return combineBitmaps(scaledBottom, scaledTop);
    }

    public static Bitmap combineBitmaps(Bitmap bottom, Bitmap top) {
        // The result takes top's size and config. Callers must pass two bitmaps of equal size,
        // as scaleToSameSize does, or the bottom layer is clipped.
        Bitmap resultBitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), top.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bottom, 0f, 0f, null);
        canvas.drawBitmap(top, 0f, 0f, null);
        return resultBitmap;
    }

    /**
     * Centre-crops to width / height = aspectRatio. A frame wider than the ratio keeps full height
     * and trims both sides; otherwise it keeps full width and trims top and bottom. Example: 1000
     * x 3000 at 0.5625 keeps width 1000, height 1777, starting at y = 611.
     */
    public static Bitmap cropBitmapToAspectRatio(Bitmap original, float aspectRatio) {
        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();
        int newWidth, newHeight;
        int x, y;
        if (originalWidth > originalHeight * aspectRatio) {
            newWidth = (int) (originalHeight * aspectRatio);
            newHeight = originalHeight;
            x = (originalWidth - newWidth) / 2;
            y = 0;
        } else {
            newWidth = originalWidth;
            newHeight = (int) (originalWidth / aspectRatio);
            x = 0;
            y = (originalHeight - newHeight) / 2;
        }
        return Bitmap.createBitmap(original, x, y, newWidth, newHeight);
    }

    private void fetchWeatherData(String city) {
        // Posts city and key to the SERVER_URL meta-data value plus simpleWeather/query. On
        // success the text is the realtime info, a space, the temperature and °C, so info Sunny
        // with temperature 25 gives Sunny 25°C; it is stored in MyApplication and shown on the
        // overlay and in the edit dialog. A failure shows a toast and keeps the old weather.
        String url = Utils.getAppMetaData(requireContext(), "SERVER_URL") + "simpleWeather/query";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("city", city);
        params.addBodyParameter("key", MyApplication.Weather_Key);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                WeatherResult weatherResult = GsonUtil.stringToObject(result, WeatherResult.class);
                WeatherInfo weatherInfo = weatherResult.getResult();
                String weatherText = weatherInfo.getRealtime().getInfo() + " " + weatherInfo.getRealtime().getTemperature() + "°C";
                MyApplication.getInstance().setWeather(weatherText);
                weatherLabel.setText(weatherText);
                editDialogBinding.tvWeather.setText(weatherText);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyToast.show(getActivity(), "天气查询失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onResume() {
        // Only logs; opening and closing the camera follow the lifecycle owner bound to
        // CameraView.
        super.onResume();
        Log.i(LOG_TAG, "onResume");
    }

    /**
     * The same three fields updateDateTimeDisplay writes, so the dialog shows the MyApplication
     * values as they are when it opens.
     */
    private void populateLocationFields() {
        editDialogBinding.tvPlace.setText(MyApplication.getInstance().getPlaceName());
        editDialogBinding.tvLatLong.setText(MyApplication.getInstance().getLonlat());
        editDialogBinding.tvAltitude.setText(MyApplication.getInstance().getAltitude());
    }

    private void loadRewardVideoAd() {
        // The slot uses mediaSlotId, read from application state in initializeUI. Orientation
        // TTAdConstant.VERTICAL asks the ad SDK for a portrait video.
        AdSlot slotConfig = new AdSlot.Builder()
                .setCodeId(mediaSlotId)
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setRewardName("rewardName")
                                .setRewardAmount(100)
                                .build()
                )
                .build();

        // Listeners are built before the load call because the load listener is passed in
        // directly.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getContext());

        setupRewardListeners();
        adNative.loadRewardVideoAd(slotConfig, rewardLoadListener);
    }

    /**
     * The load listener stores the ad on load and on cache, and the cached callback that receives
     * an ad also shows it at once. The display listener only logs each stage, so this code grants
     * no reward itself.
     */
    private void setupRewardListeners() {
        rewardLoadListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("ad_reward", "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("ad_reward", "reward load success");
                rewardVideoAdvert = ttRewardVideoAd;
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("ad_reward", "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("ad_reward", "reward cached success 2");
                rewardVideoAdvert = ttRewardVideoAd;
                showRewardVideoAd();
            }
        };

        rewardDisplayListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i("ad_reward", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("ad_reward", "reward click");
            }

            @Override
            public void onAdClose() {
                Log.i("ad_reward", "reward close");
            }

            @Override
            public void onVideoComplete() {
                Log.i("ad_reward", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("ad_reward", "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("ad_reward", "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("ad_reward", "reward onRewardArrived");
            }

            @Override
            public void onSkippedVideo() {
                Log.i("ad_reward", "reward onSkippedVideo");
            }
        };
    }

    private void showRewardVideoAd() {
        // Only logs when no ad is stored yet; otherwise it attaches the display listener before
        // showing, so its callbacks cover this showing.
        if (rewardVideoAdvert == null) {
            Log.i("ad_reward", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        rewardVideoAdvert.setRewardAdInteractionListener(rewardDisplayListener);
        rewardVideoAdvert.showRewardVideoAd(getActivity());
    }

    /**
     * Styles 1 to 5 use the location panel and labels, isWorkStyle covers 6 to 10, and any other
     * value is neither, so both location and work branches are skipped.
     */
    private boolean isLocationStyle(int styleType) {
        return styleType == 1 || styleType == 2 || styleType == 3 || styleType == 4 || styleType == 5;
    }

    private boolean isWorkStyle(int styleType) {
        return styleType == 6 || styleType == 7 || styleType == 8 || styleType == 9 || styleType == 10;
    }
}
