/*
 * Shows the photo from Constant.original inside an editor view, overlays one draggable watermark
 * layout picked by the integer "type" extra, and saves the composed view to the gallery as a JPEG.
 * Types 1, 3, 4 and 5 are location styles and 2 and 6 to 10 are work styles. The same split
 * decides which half of the shared edit dialog is shown and which watermark views its switches and
 * text fields drive. A short tap on the watermark opens that dialog. Choosing a place there goes
 * through a location permission request and a place screen, and its return refreshes text read
 * from MyApplication and, for location styles, starts a weather query. Watermark values are read
 * from and written back through getters and setters on the MyApplication instance.
 */
package com.velbeza.zwsyxj.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lcw.library.imagepicker.ImagePicker;
import com.luck.picture.lib.utils.ToastUtils;
import com.velbeza.zwsyxj.BaseActivity;
import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.adUtil.Utils;
import com.velbeza.zwsyxj.custom.MyToast;
import com.velbeza.zwsyxj.databinding.PanelImageTouchupBinding;
import com.velbeza.zwsyxj.databinding.PopupSupplyModifyBinding;
import com.velbeza.zwsyxj.dialog.Dialog_Material_Edit;
import com.velbeza.zwsyxj.dialog.PermissionDialog;
import com.velbeza.zwsyxj.entity.WeatherInfo;
import com.velbeza.zwsyxj.entity.WeatherResult;
import com.velbeza.zwsyxj.util.Constant;
import com.velbeza.zwsyxj.util.GsonUtil;
import com.velbeza.zwsyxj.util.PermissionTopDialogHelper;
import com.velbeza.zwsyxj.util.StatusBarUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * PhotoEditActivity - 照片编辑页面
 *
 * 主要用于照片水印编辑和保存
 * 支持位置样式和工作样式两种模式
 * 提供拖拽调整水印、编辑水印内容、保存图片等功能
 */
public class PhotoEditActivity extends BaseActivity {

    // 底部弹窗和权限对话框
    private Dialog permissionTopDialog;
    /**
     * Created lazily in setupPermissionDialog, where the null check stops a repeat call from
     * replacing an existing instance.
     */
    private PermissionDialog permissionPopup;
    /**
     * Assigned first in onCreate, before anything touches the views. Its rootView is added to
     * MyApplication's root view list there and removed again in onDestroy.
     */
    PanelImageTouchupBinding viewBinding;
    // 水印编辑弹窗绑定
    private PopupSupplyModifyBinding watermarkEditBinding;
    // 水印编辑弹窗构建器
    Dialog_Material_Edit.Builder editDialogBuilder;
    // 水印编辑弹窗
    Dialog_Material_Edit editWatermarkDialog;
    // 广告对象
    TTFeedAd feedAd;
    // 当前Activity实例
    Activity currentActivity;
    // 水印布局视图
    View watermarkLayout;
    // 水印触摸开始时间
    private long watermarkTouchStartTime;
    // 水印触摸偏移量
    private float watermarkTouchDeltaX;
    /**
     * Offset from the finger's raw screen position to the watermark's x and y at ACTION_DOWN, so
     * later moves keep the grab point under the finger. For example, a view at x=100 touched at
     * rawX=160 gives -60.
     */
    private float watermarkTouchDeltaY;

    // 水印类型
    private int watermarkCategory;
    // 位置样式水印组件
    private ImageView ivLogoView;
    /**
     * Set by whichever inflate method runs. In work layouts it is looked up by id and may be null,
     * which is why inflateWorkWatermark checks it before writing.
     */
    private TextView tvTimeDisplay;        // 时间显示
    /**
     * Looked up only in location layouts and left unassigned for work styles. setCurrentDateTime,
     * its only writer, runs only for location styles.
     */
    private TextView tvDateDisplay;        // 日期显示
    private TextView tvWeatherDisplay;     // 天气显示
    private TextView tvLocationDisplay;      // 地址显示
    /**
     * Shows the stored lon/lat string, or longitude and latitude joined by a comma when that
     * string is empty.
     */
    private TextView tvLatLongDisplay;     // Lat/Long显示
    private TextView tvAltitudeDisplay;    // 海拔显示
    // 工作样式水印组件
    private LinearLayout layoutWorkArea;   // 工作区域布局
    /**
     * Row containers for the three work lines. The work switches show or hide them whole, label
     * and value together.
     */
    private LinearLayout layoutWorkDesc;   // 工作描述布局
    private LinearLayout layoutWorkDirector; // 导演布局
    /**
     * In work layouts this first shows the work area value. processActivityResult later overwrites
     * it with the chosen place name.
     */
    private TextView tvPlaceDisplay;       // 地点显示
    private TextView tvContentDisplay;     // 内容显示
    private TextView tvDirectorDisplay;    // 导演显示


    // 活动结果启动器
    public ActivityResultLauncher placeSelectLauncher;

    /**
     * Passes the watermark style as the "type" extra. onCreate falls back to 1 when the extra is
     * absent, and the two style checks recognise only 1 to 10.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, PhotoEditActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    // 当Activity创建时调用，关联布局资源
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist before initializeViewComponents attaches the watermark.
        // registerForActivityResult has to be called while the activity is being created, before
        // it reaches STARTED, so the place launcher is registered here and not on first use.
        super.onCreate(savedInstanceState);

        // 绑定布局
        viewBinding = DataBindingUtil.setContentView(this, R.layout.panel_image_touchup);

        // 状态栏
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);

        // 添加到存活Activity和根视图列表
        MyApplication.getInstance().getSurviveActivityList().add(this);
        // Adds this activity and its root view to the application's lists. onDestroy removes both
        // entries.
        MyApplication.getInstance().getSurviveRootViewList().add(viewBinding.rootView);

        // Kept so persistImageToGallery can reach a content resolver through the activity.
        currentActivity = this;

        // 获取传递的水印类型参数
        watermarkCategory = getIntent().getIntExtra("type", 1);

        // 初始化组件
        initializeViewComponents();

        // 权限提示框
        setupPermissionDialog();

        // 初始化水印编辑弹窗
        initializeWatermarkEditDialog();

        // 活动结果启动器
        placeSelectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::processActivityResult);

    }

    /**
     * 处理活动结果
     *
     * 处理从地点选择Activity返回的结果
     * 更新地点、经纬度等信息并刷新水印显示
     *
     * @param result 活动结果
     */
    private void processActivityResult(ActivityResult result)
    {
        // Runs for any result from the place launcher, a cancelled one included, because result is
        // never inspected. It reads whatever place values MyApplication holds at that moment. The
        // dialog fields are refreshed for both styles before the watermark is updated.
        watermarkEditBinding.tvPlace.setText(MyApplication.getInstance().getPlaceName());
        watermarkEditBinding.tvLatLong.setText(MyApplication.getInstance().getLonlat());
        watermarkEditBinding.tvAltitude.setText(MyApplication.getInstance().getAltitude());
        if (isLocationStyle(watermarkCategory)){
            // 获取天气信息并更新显示
            fetchWeatherData(MyApplication.getInstance().getCityName());
            // fetchWeatherData returns at once for an empty city, and otherwise its reply arrives
            // later. So these lines update the watermark before the weather text changes.
            tvLocationDisplay.setText(MyApplication.getInstance().getPlaceName());
            tvLatLongDisplay.setText(MyApplication.getInstance().getLonlat());
            tvAltitudeDisplay.setText(MyApplication.getInstance().getAltitude());
        }else if (isWorkStyle(watermarkCategory)) {
            // Work styles show the place name in the same view that otherwise holds the work area
            // text.
            tvPlaceDisplay.setText(MyApplication.getInstance().getPlaceName());
        }
    }


    // 初始化视图组件和事件监听器
    private void initializeViewComponents() {
        // 设置返回按钮点击事件
        viewBinding.ivBack.setOnClickListener(view -> handleBackNavigation());

        // 如果有原始图片，则显示
        if (Constant.original != null) {
            // Left unset when Constant.original is null. The watermark is still attached below
            // either way.
            viewBinding.cameraView.setImageBitmap(Constant.original);
        }

        // 设置保存按钮点击事件
        viewBinding.tvSave.setOnClickListener(view -> saveCurrentImage());

        // 根据水印类型添加相应的水印布局
        attachWatermarkToEditor(watermarkCategory);
    }

    // 处理返回导航
    private void handleBackNavigation() {
        // When the ad flag is set, finish is handed to the ad helper as a callback, so the screen
        // closes only when that callback runs. Otherwise it closes at once.
        if (MyApplication.getInstance().ad_boo2_7)
        {
            // 如果有插屏广告，则先初始化并显示广告
            MyApplication.getInstance().initInsertAD(MyApplication.getInstance().showAdId2_7, PhotoEditActivity.this, () -> finish());
        }
        else
        {
            finish();
        }
    }

    // 保存当前编辑的图片
    private void saveCurrentImage() {
        // photoEditorView holds both the photo and the watermark child, so the saved image shows
        // the watermark at its dragged position and omits any line hidden with GONE.
        persistImageToGallery(this, captureViewAsBitmap(viewBinding.photoEditorView));
    }

    /**
     * 设置权限对话框
     *
     * 创建权限请求弹窗
     */
    private void setupPermissionDialog() {
        // 初始化底部权限申请弹窗
        if (permissionPopup == null) {
            permissionPopup = new PermissionDialog(this);
        }
    }



    /**
     * Draws a view into a new ARGB_8888 bitmap of its laid-out size, or of its unconstrained
     * measured size if it has no size yet. It returns null when both sizes are zero or less. For
     * example, a laid-out 1080x1440 view gives a 1080x1440 bitmap of 6,220,800 bytes, at four
     * bytes per pixel.
     */
    public static Bitmap captureViewAsBitmap(View view) {
        // 获取视图尺寸
        int width = view.getWidth();
        int height = view.getHeight();
        // A zero width or height means the view has not been through layout. Measuring with
        // UNSPECIFIED asks for its natural size with no parent limit.
        if (width <= 0 || height <= 0) {
            // 如果视图未布局，则进行测量
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        }

        // If measuring still yields no size, no bitmap is made, because Bitmap.createBitmap
        // rejects zero or negative dimensions.
        if (width <= 0 || height <= 0) {
            return null; // 无有效尺寸
        }

        // 创建位图
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 绘制视图
        if (view.getRight() > 0 && view.getBottom() > 0) {
            // A view that already has bounds is laid out again at those same bounds before
            // drawing. One without bounds gets a frame from 0,0 to its measured size, so draw has
            // an area to paint into.
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(canvas);
        } else {
            view.layout(0, 0, width, height);
            view.draw(canvas);
        }

        return bitmap;
    }

    // 根据水印样式类型添加相应的水印布局
    private void attachWatermarkToEditor(int styleType) {
        // 根据样式类型选择合适布局资源
        if (isLocationStyle(styleType)) {
            // Only one of the two inflate methods runs. Each assigns watermarkLayout, which the
            // next lines use.
            inflateLocationWatermark(styleType);
        } else if (isWorkStyle(styleType)) {
            inflateWorkWatermark(styleType);
        }

        // 设置水印触摸事件监听器
        watermarkLayout.setOnTouchListener(this::handleWatermarkTouch);
        // Added as a child of the editor view so it sits over the photo and is captured with it on
        // save. The params come from inflating against this parent with attachToRoot false.
        viewBinding.photoEditorView.addView(watermarkLayout);
    }

    // 加载位置信息样式的水印布局
    private void inflateLocationWatermark(int styleType) {
        int layoutResId;

        // 根据样式选择布局资源
        if (styleType == 1) {
            // Styles 1, 3 and 4 each have their own layout. Any other value that reaches here,
            // which isLocationStyle limits to 5, uses the fifth layout.
            layoutResId = R.layout.overlay_label_v1;
        } else if (styleType == 3) {
            layoutResId = R.layout.overlay_label_v3;
        } else if (styleType == 4) {
            layoutResId = R.layout.overlay_label_v4;
        } else {
            layoutResId = R.layout.overlay_label_v5;
        }

        // attachToRoot false gives the root the parent's layout params without adding it yet.
        // attachWatermarkToEditor adds it after the touch listener is set.
        watermarkLayout = LayoutInflater.from(this).inflate(layoutResId, viewBinding.photoEditorView, false);

        // 初始化组件引用
        ivLogoView = watermarkLayout.findViewById(R.id.ivLogo);
        tvTimeDisplay = watermarkLayout.findViewById(R.id.tvTime);
        tvDateDisplay = watermarkLayout.findViewById(R.id.tvDate);
        tvWeatherDisplay = watermarkLayout.findViewById(R.id.tvWeather);
        tvLocationDisplay = watermarkLayout.findViewById(R.id.tvLocation);
        tvLatLongDisplay = watermarkLayout.findViewById(R.id.tvLatLong);
        tvAltitudeDisplay = watermarkLayout.findViewById(R.id.tvAltitude);

        // 处理Logo图片显示逻辑
        // 样式4时隐藏Logo，其他情况加载Logo
        if (ivLogoView != null) {
            // Style 4 always hides the logo. Other location styles show either the stored logo or
            // a built-in add-logo image.
            if (styleType == 4) {
                ivLogoView.setVisibility(View.GONE);
            } else {
                loadLogoImage();
            }
        }

        // 设置当前日期和时间
        setCurrentDateTime(styleType == 5 ? "yyyy.MM.dd EEEE" : "yyyy-MM-dd");
        tvWeatherDisplay.setText(MyApplication.getInstance().getWeather());
        tvLocationDisplay.setText(MyApplication.getInstance().getPlaceName());
        // TextUtils.isEmpty treats null and "" alike, so either case falls back to the two
        // separate coordinate getters.
        tvLatLongDisplay.setText(TextUtils.isEmpty(MyApplication.getInstance().getLonlat()) ?
                MyApplication.getInstance().getLongitude() + "," + MyApplication.getInstance().getLatitude() :
                MyApplication.getInstance().getLonlat());
        tvAltitudeDisplay.setText(MyApplication.getInstance().getAltitude());
    }


    private boolean isLocationStyle(int styleType) {
        // Together with isWorkStyle this splits 1 to 10 with no overlap. Style 2 is the only
        // number below 6 that belongs to the work group.
        return styleType == 1 || styleType == 3 || styleType == 4 || styleType == 5;
    }

    private boolean isWorkStyle(int styleType) {
        // Styles 2 and 6 to 10 share the work layout family and the work half of the edit dialog.
        return styleType == 2 || styleType == 6 || styleType == 7 || styleType == 8 || styleType == 9 || styleType == 10;
    }


    // 加载工作样式的水印布局
    private void inflateWorkWatermark(int styleType) {
        int layoutResId;
        // Cases 2 and 6 to 9 pick their own layouts. The default covers 10, the only other value
        // isWorkStyle lets through.
        switch (styleType) {
            case 2:
                layoutResId = R.layout.overlay_label_v2;
                break;
            case 6:
                layoutResId = R.layout.overlay_label_v6;
                break;
            case 7:
                layoutResId = R.layout.overlay_label_v7;
                break;
            case 8:
                layoutResId = R.layout.overlay_label_v8;
                break;
            case 9:
                layoutResId = R.layout.overlay_label_v9;
                break;
            default:
                layoutResId = R.layout.overlay_label_v10;
                break;
        }
        watermarkLayout = LayoutInflater.from(this).inflate(layoutResId, viewBinding.photoEditorView, false);

        // 初始化组件引用
        ivLogoView = watermarkLayout.findViewById(R.id.ivLogo);
        tvTimeDisplay = watermarkLayout.findViewById(R.id.tvTime);
        tvWeatherDisplay = watermarkLayout.findViewById(R.id.tvWeather);
        tvPlaceDisplay = watermarkLayout.findViewById(R.id.tvPlace);
        tvContentDisplay = watermarkLayout.findViewById(R.id.tvContent);
        tvDirectorDisplay = watermarkLayout.findViewById(R.id.tvDirector);

        layoutWorkArea = watermarkLayout.findViewById(R.id.layoutArea);
        layoutWorkDesc = watermarkLayout.findViewById(R.id.layoutDesc);
        layoutWorkDirector = watermarkLayout.findViewById(R.id.layoutDirector);

        // 设置工作信息
        // 显示用户设置的Logo，如果没有则隐藏
        if (ivLogoView != null) {
            // Location styles fall back to a built-in add-logo image, but work styles hide the
            // logo when no logo URL is set. TextUtils.isEmpty also counts null as empty here.
            if (TextUtils.isEmpty(MyApplication.getInstance().getLogoUrl())) {
                ivLogoView.setVisibility(View.GONE);
            } else {
                ivLogoView.setVisibility(View.VISIBLE);
                Glide.with(this).load(MyApplication.getInstance().getLogoUrl()).into(ivLogoView);
            }
        }

        // 设置当前时间
        if (tvTimeDisplay != null) {
            // Uses 24-hour hours and minutes, for example 14:05, in the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String currentTime = sdf.format(new Date());
            tvTimeDisplay.setText(currentTime);
        }
        if (tvWeatherDisplay != null) {
            tvWeatherDisplay.setText(MyApplication.getInstance().getWeather());
        }

        // These three lines start from the stored work values. The dialog's editor actions and
        // switches later replace them.
        tvPlaceDisplay.setText(MyApplication.getInstance().getWorkArea());
        tvContentDisplay.setText(MyApplication.getInstance().getWorkDesc());
        tvDirectorDisplay.setText(MyApplication.getInstance().getWorkDirector());

    }

    /**
     * 加载Logo图片
     *
     * 根据设置加载自定义Logo或默认Logo
     */
    private void loadLogoImage() {
        // An empty URL shows the built-in add-logo image. Otherwise Glide loads the stored path or
        // URL into the watermark logo asynchronously.
        if (MyApplication.getInstance().getLogoUrl().isEmpty()) {
            // 没有自定义Logo
            ivLogoView.setImageResource(R.mipmap.asset_brandmark_add);
        } else {
            // 使用自定义Logo
            Glide.with(this).load(MyApplication.getInstance().getLogoUrl()).into(ivLogoView);
        }
    }

    // 设置当前日期和时间
    private void setCurrentDateTime(String datePattern) {
        // The date and the time are each formatted from their own new Date. The date follows the
        // given pattern, and the time is 24-hour HH:mm.
        SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());
        String formattedDate = dateFormat.format(new Date());

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String formattedTime = timeFormat.format(new Date());

        // Called only from inflateLocationWatermark, where both views are looked up just before
        // this call.
        tvTimeDisplay.setText(formattedTime);
        tvDateDisplay.setText(formattedDate);
    }

    // 处理水印触摸事件（拖拽移动）
    private boolean handleWatermarkTouch(View view, MotionEvent event) {
        // Returns true for down, move and up so the watermark keeps getting the rest of the
        // gesture. Any other action, such as cancel, returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录触摸开始时间和位置，用于区分点击和拖拽
                watermarkTouchStartTime = System.currentTimeMillis();
                // Storing position minus raw touch means each move only adds the new raw position
                // back, with no tracking of how far the finger has moved.
                watermarkTouchDeltaX = view.getX() - event.getRawX();
                watermarkTouchDeltaY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 拖拽移动（限制在屏幕范围内）
                float newX = event.getRawX() + watermarkTouchDeltaX;
                float newY = event.getRawY() + watermarkTouchDeltaY;
                // Each axis moves only when the new position keeps the whole watermark inside the
                // display size. Otherwise that axis stays where the last accepted move left it.
                // For example, on a 1080-wide display a 400-wide watermark can sit at any x from 0
                // to 680.
                int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
                if (newX >= 0 && newX <= screenWidth - view.getWidth()) {
                    view.setX(newX);
                }
                if (newY >= 0 && newY <= screenHeight - view.getHeight()) {
                    view.setY(newY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 根据按下时长判断是否为点击
                long touchDuration = System.currentTimeMillis() - watermarkTouchStartTime;
                // Any press shorter than 200 ms counts as a tap, however far it moved. A longer
                // press opens nothing, even with no movement.
                if (touchDuration < 200) {
                    // 时间短视为点击，显示编辑弹窗
                    displayWatermarkEditDialog(watermarkCategory);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    // 初始化水印编辑弹窗
    private void initializeWatermarkEditDialog() {
        // The builder and dialog are created once and reused for every tap. The builder's binding
        // is kept so other methods can fill the dialog's fields directly.
        editDialogBuilder = new Dialog_Material_Edit.Builder(this);
        editWatermarkDialog = editDialogBuilder.create();
        // 设置对话框不可取消
        editWatermarkDialog.setCancelable(false);
        // Shared by both edit modes. The configure methods switch which half is visible on each
        // show.
        watermarkEditBinding = editDialogBuilder.getBinding();
    }

    // 显示水印编辑弹窗
    private void displayWatermarkEditDialog(int styleType) {
        // 根据样式类型配置编辑界面
        if (isLocationStyle(styleType)) {
            // Reconfigures on every tap, so dialog defaults and listeners are set again each time
            // the dialog opens.
            configureLocationEditMode();
        } else if (isWorkStyle(styleType)) {
            configureWorkEditMode();
        }

        // 设置对话框位置和动画
        editWatermarkDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Bottom gravity and the slide animation are set again before each show.
        editWatermarkDialog.getWindow().setWindowAnimations(R.style.DialogBottomOnAnimation);

        // 设置对话框事件回调
        editDialogBuilder.setDialogClick(createDialogClickListener());

        // 显示对话框
        editWatermarkDialog.show();
    }

    // 创建对话框点击事件监听器
    // 处理用户在编辑对话框中的各种交互
    private Dialog_Material_Edit.Builder.DialogClick createDialogClickListener() {
        // A new listener is built on each show. cancel only dismisses because switches and editor
        // actions have already applied their edits. The logo, time, date, lat/long and altitude
        // callbacks do nothing.
        return new Dialog_Material_Edit.Builder.DialogClick() {
            @Override
            public void cancel() {
                editWatermarkDialog.dismiss();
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
            public void clickLatLong() {
            }

            @Override
            public void clickAltitude() {
            }

            @Override
            public void clickPlace() {

                // 检查定位权限，已授予则打开地点选择，否则申请
                boolean hasCoarse = Utils.checkPermission(PhotoEditActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                boolean hasFine = Utils.checkPermission(PhotoEditActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);

                if (hasCoarse && hasFine) {
                    Intent intent = new Intent(PhotoEditActivity.this, PlaceSelectActivity.class);
                    placeSelectLauncher.launch(intent);
                } else {
                    // 关闭之前显示的权限提示弹窗
                    PermissionTopDialogHelper.dismiss(permissionTopDialog);
                    // The old notice is dismissed before this field is overwritten, because
                    // afterwards only the new one can be reached for dismissal.
                    permissionTopDialog = PermissionTopDialogHelper.show(PhotoEditActivity.this, "手机定位权限", "使用定位权限获得更完整的服务");
                    requestLocationPermissions();
                }
            }
        };
    }

    /**
     * 申请定位权限
     */
    public void requestLocationPermissions() {
        // 申请定位权限
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {

                    // onGranted can report a partial grant. The place screen opens only when
                    // allGranted is true, and otherwise a failure toast shows. Both callbacks
                    // close the top notice.
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // 关闭权限提示弹窗
                        PermissionTopDialogHelper.dismiss(permissionTopDialog);
                        if (allGranted) {
                            // 权限已全部授予
                            Intent intent = new Intent(PhotoEditActivity.this, PlaceSelectActivity.class);
                            placeSelectLauncher.launch(intent);
                        } else {
                            ToastUtils.showToast(PhotoEditActivity.this, "权限申请失败");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A denial only removes the notice. The edit dialog stays open and the
                        // place is unchanged.
                        PermissionTopDialogHelper.dismiss(permissionTopDialog);
                    }
                });
    }

    // 获取天气信息
    private void fetchWeatherData(String city) {
        // An empty city returns before any request. The URL is the value Utils.getAppMetaData
        // gives for SERVER_URL with simpleWeather/query appended, and it is posted with city and
        // key body parameters.
        if (city.isEmpty()) {
            return;
        }
        String url = Utils.getAppMetaData(this, "SERVER_URL") + "simpleWeather/query";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("city",city);
        requestParams.addBodyParameter("key", MyApplication.Weather_Key);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 解析天气数据
                WeatherResult weather = GsonUtil.stringToObject(result, WeatherResult.class);
                // The text is the realtime description, a space, then the temperature with a
                // Celsius suffix. For example, info "Sunny" with temperature "25" gives "Sunny
                // 25°C".
                WeatherInfo weatherInfo = weather.getResult();

                String weatherText = weatherInfo.getRealtime().getInfo() + " " + weatherInfo.getRealtime().getTemperature() + "°C";

                // Stored on MyApplication first so later inflations and configureLocationEditMode
                // read the same text. It is then shown in the watermark and in the dialog.
                MyApplication.getInstance().setWeather(weatherText);
                // 更新界面显示
                tvWeatherDisplay.setText(weatherText);
                watermarkEditBinding.tvWeather.setText(weatherText);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the earlier weather text stays in place, and only a toast is shown.
                MyToast.show(PhotoEditActivity.this, "天气查询失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    // 配置位置样式编辑模式
    private void configureLocationEditMode() {
        // 显示位置编辑布局，隐藏工作编辑布局
        watermarkEditBinding.layoutLoc.setVisibility(View.VISIBLE);
        // Only one half of the dialog is visible at a time. The work half is hidden here, and
        // configureWorkEditMode does the reverse.
        watermarkEditBinding.layoutWork.setVisibility(View.GONE);

        // 设置Logo点击事件
        View.OnClickListener logoClickListener = v -> launchLogoImagePicker();
        // The logo preview and the add-logo prompt share one listener, so either one opens the
        // picker.
        watermarkEditBinding.ivLogo.setOnClickListener(logoClickListener);
        watermarkEditBinding.layoutAddLogo.setOnClickListener(logoClickListener);

        // 初始化当前日期时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The dialog date always uses dashes, even for style 5, whose watermark shows the dotted
        // weekday form. This method does not change the watermark date.
        String currentDate = dateFormat.format(new Date());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String currentTime = timeFormat.format(new Date());

        // 设置默认值
        watermarkEditBinding.tvPlace.setText(MyApplication.getInstance().getPlaceName());
        watermarkEditBinding.tvTime.setText(currentTime);
        watermarkEditBinding.tvDate.setText(currentDate);
        watermarkEditBinding.tvLatLong.setText(MyApplication.getInstance().getLonlat());
        watermarkEditBinding.tvAltitude.setText(MyApplication.getInstance().getAltitude());
        watermarkEditBinding.tvWeather.setText(MyApplication.getInstance().getWeather());

        // 设置开关切换逻辑
        watermarkEditBinding.switchLogo.setmOnCheckedChangeListener(isChecked ->
                ivLogoView.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        // Each switch only toggles its watermark view. GONE removes the view from layout, so the
        // remaining lines close up, and it is also left out of the captured bitmap.
        watermarkEditBinding.switchTime.setmOnCheckedChangeListener(isChecked ->
                tvTimeDisplay.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        watermarkEditBinding.switchDate.setmOnCheckedChangeListener(isChecked ->
                tvDateDisplay.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        watermarkEditBinding.switchPlace.setmOnCheckedChangeListener(isChecked ->
                tvLocationDisplay.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        watermarkEditBinding.switchLatLong.setmOnCheckedChangeListener(isChecked ->
                tvLatLongDisplay.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        watermarkEditBinding.switchWeather.setmOnCheckedChangeListener(isChecked ->
                tvWeatherDisplay.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        // The altitude switch works like the others. The stored altitude value is not changed by
        // hiding it.
        watermarkEditBinding.switchAltitude.setmOnCheckedChangeListener(isChecked ->
                tvAltitudeDisplay.setVisibility(isChecked ? View.VISIBLE : View.GONE));
    }

    // 启动Logo图片选择器
    private void launchLogoImagePicker() {
        // 启动图片选择器
        ImagePicker.getInstance()
                .showCamera(false)
                .showVideo(false)
                .filterGif(false)
                .setTitle("选择图片")
                .start(this, 101);
    }

    // 配置工作样式编辑模式
    private void configureWorkEditMode() {
        // 显示工作编辑布局，隐藏位置编辑布局
        watermarkEditBinding.layoutLoc.setVisibility(View.GONE);
        // The work fields get the stored values as hints, not text, so an untouched field stays
        // empty. The switch handlers then fall back to the placeholder when a switch is turned on.
        watermarkEditBinding.layoutWork.setVisibility(View.VISIBLE);

        // 设置默认值
        watermarkEditBinding.tvWorkArea.setHint(MyApplication.getInstance().getWorkArea());
        watermarkEditBinding.tvWorkDesc.setHint(MyApplication.getInstance().getWorkDesc());
        watermarkEditBinding.tvDirector.setHint(MyApplication.getInstance().getWorkDirector());

        // 设置输入法动作标签
        configureImeActionLabels();

        // 配置编辑器监听器
        configureWorkEditorListeners();

        // 配置开关监听器
        configureWorkSwitchListeners();
    }

    // 配置输入法动作标签
    private void configureImeActionLabels() {
        // 设置输入完成后的按钮显示文字
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android R and later the Done key gets a custom label. Older versions set only the
            // Done action. Either way the key reports IME_ACTION_DONE, which
            // handleWorkEditorAction accepts.
            watermarkEditBinding.tvWorkArea.setImeActionLabel("保存", EditorInfo.IME_ACTION_DONE);
            watermarkEditBinding.tvWorkDesc.setImeActionLabel("保存", EditorInfo.IME_ACTION_DONE);
            watermarkEditBinding.tvDirector.setImeActionLabel("保存", EditorInfo.IME_ACTION_DONE);
        } else {
            // This path sets only the action. The key keeps the keyboard's own Done label.
            watermarkEditBinding.tvWorkArea.setImeOptions(EditorInfo.IME_ACTION_DONE);
            watermarkEditBinding.tvWorkDesc.setImeOptions(EditorInfo.IME_ACTION_DONE);
            watermarkEditBinding.tvDirector.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    // 配置工作编辑器监听器
    private void configureWorkEditorListeners() {
        // 工作区域编辑监听
        watermarkEditBinding.tvWorkArea.setOnEditorActionListener((v, actionId, event) ->
                handleWorkEditorAction(actionId, event, watermarkEditBinding.tvWorkArea,
                        tvPlaceDisplay, MyApplication.getInstance()::setWorkArea));

        // 工作描述编辑监听
        watermarkEditBinding.tvWorkDesc.setOnEditorActionListener((v, actionId, event) ->
                handleWorkEditorAction(actionId, event, watermarkEditBinding.tvWorkDesc,
                        tvContentDisplay, MyApplication.getInstance()::setWorkDesc));

        // 导演编辑监听
        watermarkEditBinding.tvDirector.setOnEditorActionListener((v, actionId, event) ->
                handleWorkEditorAction(actionId, event, watermarkEditBinding.tvDirector,
                        tvDirectorDisplay, MyApplication.getInstance()::setWorkDirector));
    }

    // 处理工作编辑器动作
    private boolean handleWorkEditorAction(int actionId, KeyEvent event, TextView inputView,
                                           TextView displayView, Consumer<String> saveAction) {
        // Accepts the Done action or an Enter key event. Input is trimmed first. Blank input
        // consumes the action but changes nothing and leaves the keyboard open. For example, "
        // North Gate  " becomes "North Gate" in both the watermark and the setter passed in.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            String inputText = inputView.getText().toString().trim();

            if (!TextUtils.isEmpty(inputText)) {
                displayView.setText(inputText);
                saveAction.accept(inputText);

                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only after a non-empty value is applied, so it stays up
                // while the field is blank.
                imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            }
            // Returning true consumes the action, so the editor does not also run its default
            // handling for Done or Enter.
            return true;
        }
        // Other actions, such as Next or keys other than Enter, are left for the editor's default
        // handling.
        return false;
    }

    // 配置工作开关监听器
    private void configureWorkSwitchListeners() {
        // 工作区域开关
        watermarkEditBinding.switchWorkArea.setmOnCheckedChangeListener(isChecked -> {
            // Turning a work switch on shows its row and writes either the typed text or the
            // placeholder into the watermark and MyApplication. An empty field therefore stores
            // the placeholder as the value. Turning it off only hides the row and keeps the stored
            // value.
            if (isChecked) {
                layoutWorkArea.setVisibility(View.VISIBLE);
                String text = TextUtils.isEmpty(watermarkEditBinding.tvWorkArea.getText()) ?
                        "请输入" : watermarkEditBinding.tvWorkArea.getText().toString();
                tvPlaceDisplay.setText(text);
                MyApplication.getInstance().setWorkArea(tvPlaceDisplay.getText().toString());
            } else {
                layoutWorkArea.setVisibility(View.GONE);
            }
        });

        // 工作描述开关
        watermarkEditBinding.switchWorkDesc.setmOnCheckedChangeListener(isChecked -> {
            // Same rule for the description row: it writes the typed text or the placeholder, then
            // stores what the watermark now shows.
            if (isChecked) {
                layoutWorkDesc.setVisibility(View.VISIBLE);
                String text = TextUtils.isEmpty(watermarkEditBinding.tvWorkDesc.getText()) ?
                        "请输入" : watermarkEditBinding.tvWorkDesc.getText().toString();
                tvContentDisplay.setText(text);
                MyApplication.getInstance().setWorkDesc(tvContentDisplay.getText().toString());
            } else {
                layoutWorkDesc.setVisibility(View.GONE);
            }
        });

        // 导演开关
        watermarkEditBinding.switchDirector.setmOnCheckedChangeListener(isChecked -> {
            // Same rule for the director row, stored through setWorkDirector.
            if (isChecked) {
                layoutWorkDirector.setVisibility(View.VISIBLE);
                String text = TextUtils.isEmpty(watermarkEditBinding.tvDirector.getText()) ?
                        "请输入" : watermarkEditBinding.tvDirector.getText().toString();
                tvDirectorDisplay.setText(text);
                MyApplication.getInstance().setWorkDirector(tvDirectorDisplay.getText().toString());
            } else {
                layoutWorkDirector.setVisibility(View.GONE);
            }
        });
    }

    // 保存Bitmap到相册
    private void persistImageToGallery(Context context, Bitmap bitmap) {
        // 1. 指定要保存到的集合 URI (通常是 MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // 2. 设置 ContentValues 对象，包含图片的元数据
        ContentValues contentValues = new ContentValues();
        // Each save inserts a new MediaStore row with this same display name and a JPEG MIME type.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "new_name.jpg"); // 设置图片名称
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg"); // 设置图片MIME类型

        // 获取 ContentResolver
        ContentResolver resolver = context.getContentResolver();

        // 3. 插入元数据，获取图片的 URI
        Uri itemUri = currentActivity.getContentResolver().insert(collection, contentValues);

        // 打开输出流，结束时自动关闭
        try (OutputStream os = resolver.openOutputStream(itemUri)) {
            // When no stream is returned, nothing is written and neither toast appears.
            if (os != null) {
                // 4. 将 Bitmap 压缩为 JPEG 格式并写入输出流，压缩质量为 100
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

                // Flushed before try-with-resources closes the stream. The success toast follows
                // only if compress and flush threw no IOException.
                os.flush();

                // 显示保存成功的提示
                Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            // 保存失败的提示
            Toast.makeText(context, "保存图片失败", Toast.LENGTH_SHORT).show();
            // Only IOException is caught here. The failure toast has already told the user.
            e.printStackTrace();
        }
    }

    /**
     * 处理活动结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 101 matches the request launchLogoImagePicker passes to the picker. Only the first
        // path in the selectItems list is used, and super runs for every result.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // 图片选择完成
            ArrayList<String> selectedImages = data.getStringArrayListExtra("selectItems");
            if (selectedImages != null && !selectedImages.isEmpty()) {
                // A null or empty selection is ignored, so the stored logo stays as it was.
                processSelectedLogoImage(selectedImages.get(0));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // 处理选中的Logo图片
    private void processSelectedLogoImage(String imagePath) {
        // The path is stored before the load so later inflations see it. The bitmap loads through
        // the application context and fills both the dialog preview and the watermark logo, then
        // the add-logo prompt is swapped for the preview.
        MyApplication.getInstance().setLogoUrl(imagePath);
        Glide.with(getApplicationContext()).asBitmap().load(imagePath).into(new CustomTarget<Bitmap>() {

            // 当资源准备就绪时调用
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                watermarkEditBinding.ivLogo.setImageBitmap(resource);
                ivLogoView.setImageBitmap(resource);
                watermarkEditBinding.layoutAddLogo.setVisibility(View.GONE);
                watermarkEditBinding.ivLogo.setVisibility(View.VISIBLE);
            }

            // 当资源被清除时调用
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }


    // 当Activity销毁时调用，清理资源
    @Override
    protected void onDestroy() {
        // 关闭权限申请弹窗
        PermissionTopDialogHelper.dismiss(permissionTopDialog);
        // Dialogs are dismissed before super.onDestroy so no window stays attached to the
        // finishing activity. The two list entries added in onCreate are removed afterwards.
        if (editWatermarkDialog != null) {
            editWatermarkDialog.dismiss();
        }
        super.onDestroy();
        MyApplication.getInstance().getSurviveActivityList().remove(this);
        MyApplication.getInstance().getSurviveRootViewList().remove(viewBinding.rootView);
    }
}
