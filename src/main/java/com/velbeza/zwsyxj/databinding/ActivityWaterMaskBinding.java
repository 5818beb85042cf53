/*
 * Holds typed references to the views in the activity_water_mask layout and offers static
 * factories that produce such a holder, either by inflating the layout or by attaching to a view
 * tree that already exists. Each inflate overload funnels into ViewDataBinding.inflateInternal
 * with R.layout.activity_water_mask. The bind overloads funnel into ViewDataBinding's own bind
 * with the same layout id. The protected constructor takes the base-class arguments and then one
 * view per field, stores each in a final field, and after that the set of references never changes
 * for the life of the binding object.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.custom.StateChangeButton;

/**
 * Abstract, so callers never construct it directly; they obtain an instance from inflate or bind,
 * which return this type through the ViewDataBinding machinery.
 */
public abstract class ActivityWaterMaskBinding extends ViewDataBinding {
  /**
   * btnApply through btnReset are typed as TextView rather than Button, so code wiring them should
   * use View click listeners and TextView methods only; changing the field type requires the
   * layout's element type to change with it.
   */
  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView btnNextPreview;

  @NonNull
  public final TextView btnPickImage;

  @NonNull
  public final TextView btnPickSourceImage;

  @NonNull
  public final TextView btnPrevPreview;

  @NonNull
  public final TextView btnReset;

  /**
   * Typed as a plain View, so only generic View operations such as visibility or layout params are
   * available without a cast.
   */
  @NonNull
  public final View dividerProperty;

  /**
   * The four EditText fields expose user-entered text; reading getText() yields an Editable that
   * may be empty, so callers need to handle the empty case themselves.
   */
  @NonNull
  public final EditText etStampText;

  @NonNull
  public final EditText etTimeFormat;

  @NonNull
  public final EditText etTimeFormatLegacy;

  @NonNull
  public final EditText etWatermarkText;

  /**
   * The ImageView fields are the only image-bearing views here; ivPreview and ivHiddenPreview are
   * separate instances, so setting a bitmap on one leaves the other unchanged.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCurrentWatermarkPreview;

  @NonNull
  public final ImageView ivHiddenPreview;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivPropertyIcon;

  @NonNull
  public final ImageView ivTimeFormatIconLegacy;

  /**
   * The LinearLayout fields are containers for groups of controls; toggling visibility on one of
   * them hides or shows every child inside it at once, which is cheaper than touching each child
   * field.
   */
  @NonNull
  public final LinearLayout layoutBgColorControls;

  @NonNull
  public final LinearLayout layoutBgColorGroup;

  @NonNull
  public final LinearLayout layoutBlendChipGroup;

  @NonNull
  public final LinearLayout layoutBlendControls;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final LinearLayout layoutCurrentWatermarkCard;

  @NonNull
  public final LinearLayout layoutExifControls;

  @NonNull
  public final LinearLayout layoutExifControlsTopUnused;

  /**
   * Export-related fields are spread across several types: this container,
   * layoutExportFormatGroup, seekExportQuality and the tvExport* labels; code that shows the
   * export section must update them together to keep them consistent.
   */
  @NonNull
  public final LinearLayout layoutExportControls;

  @NonNull
  public final LinearLayout layoutExportFormatGroup;

  @NonNull
  public final LinearLayout layoutFontChipGroup;

  @NonNull
  public final LinearLayout layoutFontControls;

  @NonNull
  public final LinearLayout layoutHiddenPreview;

  @NonNull
  public final LinearLayout layoutImageControls;

  @NonNull
  public final LinearLayout layoutImageSizeControls;

  /**
   * layoutInvisibleMode, switchInvisible, tvInvisibleHint, layoutHiddenPreview, ivHiddenPreview
   * and tvHiddenResult form one group by name, but nothing in this class links them; any showing
   * or hiding together must be done by the caller.
   */
  @NonNull
  public final LinearLayout layoutInvisibleMode;

  @NonNull
  public final LinearLayout layoutModeTabBar;

  @NonNull
  public final LinearLayout layoutOffsetControls;

  @NonNull
  public final LinearLayout layoutPositionChipGroup;

  @NonNull
  public final LinearLayout layoutPositionControls;

  @NonNull
  public final LinearLayout layoutPreviewEmpty;

  @NonNull
  public final LinearLayout layoutPropertyControls;

  @NonNull
  public final LinearLayout layoutPropertyHeader;

  @NonNull
  public final LinearLayout layoutRepeatRow;

  @NonNull
  public final LinearLayout layoutRotationControls;

  @NonNull
  public final LinearLayout layoutSourceActionRow;

  @NonNull
  public final LinearLayout layoutStampControls;

  @NonNull
  public final LinearLayout layoutTextColorControls;

  @NonNull
  public final LinearLayout layoutTextColorGroup;

  @NonNull
  public final LinearLayout layoutTextControls;

  @NonNull
  public final LinearLayout layoutTextSizeControls;

  @NonNull
  public final LinearLayout layoutTimeControls;

  @NonNull
  public final LinearLayout layoutTimeControlsLegacy;

  @NonNull
  public final LinearLayout layoutTopBar;

  /**
   * The SeekBar fields carry integer progress only; their maximum and starting values come from
   * the layout resource, not from this class, and any mapping from progress to a real quantity
   * belongs to the code reading them.
   */
  @NonNull
  public final SeekBar seekExportQuality;

  @NonNull
  public final SeekBar seekImageSize;

  @NonNull
  public final SeekBar seekOffsetX;

  @NonNull
  public final SeekBar seekOffsetY;

  /**
   * seekOpacity pairs with tvOpacityValue by name, but the two are independent views; a progress
   * listener has to write the label itself or it will go stale.
   */
  @NonNull
  public final SeekBar seekOpacity;

  @NonNull
  public final SeekBar seekRotation;

  @NonNull
  public final SeekBar seekSize;

  @NonNull
  public final SeekBar seekStampPadding;

  @NonNull
  public final SeekBar seekTextSize;

  /**
   * Each Spinner shows nothing until an adapter is attached, so the three spinner fields need an
   * adapter set before their selection can be read meaningfully.
   */
  @NonNull
  public final Spinner spinnerBlendMode;

  @NonNull
  public final Spinner spinnerFont;

  @NonNull
  public final Spinner spinnerStampPosition;

  /**
   * The five switch fields share the custom StateChangeButton type imported from the custom
   * package; their behaviour is defined there, and this class only stores the references.
   */
  @NonNull
  public final StateChangeButton switchAiLayout;

  @NonNull
  public final StateChangeButton switchInvisible;

  @NonNull
  public final StateChangeButton switchKeepExif;

  @NonNull
  public final StateChangeButton switchKeepExifTopUnused;

  @NonNull
  public final StateChangeButton switchRepeat;

  /**
   * The four tab fields are plain TextViews; any selected-tab highlighting and the switching of
   * the matching control containers has to be driven from outside this class.
   */
  @NonNull
  public final TextView tabImage;

  @NonNull
  public final TextView tabStamp;

  @NonNull
  public final TextView tabText;

  @NonNull
  public final TextView tabTime;

  /**
   * The tv* fields are display-only labels and value readouts; setting their text does not feed
   * back into the seek bars or switches they sit beside.
   */
  @NonNull
  public final TextView tvCurrentWatermarkMeta;

  @NonNull
  public final TextView tvCurrentWatermarkName;

  @NonNull
  public final TextView tvExportFormatLabel;

  @NonNull
  public final TextView tvExportQualityLabel;

  @NonNull
  public final TextView tvExportQualityValue;

  @NonNull
  public final TextView tvExportTitle;

  @NonNull
  public final TextView tvHiddenPreviewLabel;

  @NonNull
  public final TextView tvHiddenResult;

  @NonNull
  public final TextView tvImageInfoTitle;

  @NonNull
  public final TextView tvImageSizeLabel;

  @NonNull
  public final TextView tvImageSizeValue;

  @NonNull
  public final TextView tvInvisibleHint;

  @NonNull
  public final TextView tvOffsetXValue;

  @NonNull
  public final TextView tvOffsetYValue;

  @NonNull
  public final TextView tvOpacityValue;

  @NonNull
  public final TextView tvPositionTitle;

  @NonNull
  public final TextView tvPreviewEmptyTitle;

  @NonNull
  public final TextView tvPreviewPager;

  @NonNull
  public final TextView tvPropertyTitle;

  @NonNull
  public final TextView tvRepeatHint;

  @NonNull
  public final TextView tvRotationValue;

  @NonNull
  public final TextView tvSizeValue;

  @NonNull
  public final TextView tvSourceStatus;

  @NonNull
  public final TextView tvStampPaddingLabel;

  @NonNull
  public final TextView tvStampPaddingValue;

  @NonNull
  public final TextView tvTextContentTitle;

  @NonNull
  public final TextView tvTextSizeValue;

  @NonNull
  public final TextView tvTimeFormatTitle;

  @NonNull
  public final TextView tvWatermarkImageStatus;

  /**
   * Views arrive positionally in the same order as the fields are declared, and many adjacent
   * parameters share a type, so swapping two TextView or LinearLayout arguments would still
   * compile but bind the wrong views. Every new field needs a matching parameter and assignment
   * here.
   */
  protected ActivityWaterMaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnApply, TextView btnNextPreview, TextView btnPickImage,
      TextView btnPickSourceImage, TextView btnPrevPreview, TextView btnReset,
      View dividerProperty, EditText etStampText, EditText etTimeFormat,
      EditText etTimeFormatLegacy, EditText etWatermarkText, ImageView ivBack,
      ImageView ivCurrentWatermarkPreview, ImageView ivHiddenPreview, ImageView ivPreview,
      ImageView ivPropertyIcon, ImageView ivTimeFormatIconLegacy, LinearLayout layoutBgColorControls,
      LinearLayout layoutBgColorGroup, LinearLayout layoutBlendChipGroup,
      LinearLayout layoutBlendControls, LinearLayout layoutBottomBar,
      LinearLayout layoutCurrentWatermarkCard, LinearLayout layoutExifControls,
      LinearLayout layoutExifControlsTopUnused, LinearLayout layoutExportControls,
      LinearLayout layoutExportFormatGroup, LinearLayout layoutFontChipGroup,
      LinearLayout layoutFontControls, LinearLayout layoutHiddenPreview,
      LinearLayout layoutImageControls, LinearLayout layoutImageSizeControls,
      LinearLayout layoutInvisibleMode, LinearLayout layoutModeTabBar,
      LinearLayout layoutOffsetControls, LinearLayout layoutPositionChipGroup,
      LinearLayout layoutPositionControls, LinearLayout layoutPreviewEmpty,
      LinearLayout layoutPropertyControls, LinearLayout layoutPropertyHeader,
      LinearLayout layoutRepeatRow, LinearLayout layoutRotationControls,
      LinearLayout layoutSourceActionRow, LinearLayout layoutStampControls,
      LinearLayout layoutTextColorControls, LinearLayout layoutTextColorGroup,
      LinearLayout layoutTextControls, LinearLayout layoutTextSizeControls,
      LinearLayout layoutTimeControls, LinearLayout layoutTimeControlsLegacy,
      LinearLayout layoutTopBar, SeekBar seekExportQuality, SeekBar seekImageSize,
      SeekBar seekOffsetX, SeekBar seekOffsetY, SeekBar seekOpacity, SeekBar seekRotation,
      SeekBar seekSize, SeekBar seekStampPadding, SeekBar seekTextSize, Spinner spinnerBlendMode,
      Spinner spinnerFont, Spinner spinnerStampPosition, StateChangeButton switchAiLayout,
      StateChangeButton switchInvisible, StateChangeButton switchKeepExif,
      StateChangeButton switchKeepExifTopUnused, StateChangeButton switchRepeat, TextView tabImage,
      TextView tabStamp, TextView tabText, TextView tabTime, TextView tvCurrentWatermarkMeta,
      TextView tvCurrentWatermarkName, TextView tvExportFormatLabel, TextView tvExportQualityLabel,
      TextView tvExportQualityValue, TextView tvExportTitle, TextView tvHiddenPreviewLabel,
      TextView tvHiddenResult, TextView tvImageInfoTitle, TextView tvImageSizeLabel,
      TextView tvImageSizeValue, TextView tvInvisibleHint, TextView tvOffsetXValue,
      TextView tvOffsetYValue, TextView tvOpacityValue, TextView tvPositionTitle,
      TextView tvPreviewEmptyTitle, TextView tvPreviewPager, TextView tvPropertyTitle,
      TextView tvRepeatHint, TextView tvRotationValue, TextView tvSizeValue, TextView tvSourceStatus,
      TextView tvStampPaddingLabel, TextView tvStampPaddingValue, TextView tvTextContentTitle,
      TextView tvTextSizeValue, TextView tvTimeFormatTitle, TextView tvWatermarkImageStatus) {
    // Must run before any field assignment because Java requires the super call first; it hands
    // the binding component, root view and local observable-field count to ViewDataBinding, which
    // owns them from here on.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment below fills a final field exactly once; leaving one out would fail
    // compilation, because final fields must be set in every constructor.
    this.btnApply = btnApply;
    this.btnNextPreview = btnNextPreview;
    this.btnPickImage = btnPickImage;
    this.btnPickSourceImage = btnPickSourceImage;
    this.btnPrevPreview = btnPrevPreview;
    this.btnReset = btnReset;
    this.dividerProperty = dividerProperty;
    this.etStampText = etStampText;
    this.etTimeFormat = etTimeFormat;
    this.etTimeFormatLegacy = etTimeFormatLegacy;
    this.etWatermarkText = etWatermarkText;
    this.ivBack = ivBack;
    this.ivCurrentWatermarkPreview = ivCurrentWatermarkPreview;
    this.ivHiddenPreview = ivHiddenPreview;
    this.ivPreview = ivPreview;
    this.ivPropertyIcon = ivPropertyIcon;
    this.ivTimeFormatIconLegacy = ivTimeFormatIconLegacy;
    this.layoutBgColorControls = layoutBgColorControls;
    this.layoutBgColorGroup = layoutBgColorGroup;
    this.layoutBlendChipGroup = layoutBlendChipGroup;
    this.layoutBlendControls = layoutBlendControls;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutCurrentWatermarkCard = layoutCurrentWatermarkCard;
    this.layoutExifControls = layoutExifControls;
    this.layoutExifControlsTopUnused = layoutExifControlsTopUnused;
    this.layoutExportControls = layoutExportControls;
    this.layoutExportFormatGroup = layoutExportFormatGroup;
    this.layoutFontChipGroup = layoutFontChipGroup;
    this.layoutFontControls = layoutFontControls;
    this.layoutHiddenPreview = layoutHiddenPreview;
    this.layoutImageControls = layoutImageControls;
    this.layoutImageSizeControls = layoutImageSizeControls;
    this.layoutInvisibleMode = layoutInvisibleMode;
    this.layoutModeTabBar = layoutModeTabBar;
    this.layoutOffsetControls = layoutOffsetControls;
    this.layoutPositionChipGroup = layoutPositionChipGroup;
    this.layoutPositionControls = layoutPositionControls;
    this.layoutPreviewEmpty = layoutPreviewEmpty;
    this.layoutPropertyControls = layoutPropertyControls;
    this.layoutPropertyHeader = layoutPropertyHeader;
    this.layoutRepeatRow = layoutRepeatRow;
    this.layoutRotationControls = layoutRotationControls;
    this.layoutSourceActionRow = layoutSourceActionRow;
    this.layoutStampControls = layoutStampControls;
    this.layoutTextColorControls = layoutTextColorControls;
    this.layoutTextColorGroup = layoutTextColorGroup;
    this.layoutTextControls = layoutTextControls;
    this.layoutTextSizeControls = layoutTextSizeControls;
    this.layoutTimeControls = layoutTimeControls;
    this.layoutTimeControlsLegacy = layoutTimeControlsLegacy;
    this.layoutTopBar = layoutTopBar;
    this.seekExportQuality = seekExportQuality;
    this.seekImageSize = seekImageSize;
    this.seekOffsetX = seekOffsetX;
    this.seekOffsetY = seekOffsetY;
    this.seekOpacity = seekOpacity;
    this.seekRotation = seekRotation;
    this.seekSize = seekSize;
    this.seekStampPadding = seekStampPadding;
    this.seekTextSize = seekTextSize;
    this.spinnerBlendMode = spinnerBlendMode;
    this.spinnerFont = spinnerFont;
    this.spinnerStampPosition = spinnerStampPosition;
    this.switchAiLayout = switchAiLayout;
    this.switchInvisible = switchInvisible;
    this.switchKeepExif = switchKeepExif;
    this.switchKeepExifTopUnused = switchKeepExifTopUnused;
    this.switchRepeat = switchRepeat;
    this.tabImage = tabImage;
    this.tabStamp = tabStamp;
    this.tabText = tabText;
    this.tabTime = tabTime;
    this.tvCurrentWatermarkMeta = tvCurrentWatermarkMeta;
    this.tvCurrentWatermarkName = tvCurrentWatermarkName;
    this.tvExportFormatLabel = tvExportFormatLabel;
    this.tvExportQualityLabel = tvExportQualityLabel;
    this.tvExportQualityValue = tvExportQualityValue;
    this.tvExportTitle = tvExportTitle;
    this.tvHiddenPreviewLabel = tvHiddenPreviewLabel;
    this.tvHiddenResult = tvHiddenResult;
    this.tvImageInfoTitle = tvImageInfoTitle;
    this.tvImageSizeLabel = tvImageSizeLabel;
    this.tvImageSizeValue = tvImageSizeValue;
    this.tvInvisibleHint = tvInvisibleHint;
    this.tvOffsetXValue = tvOffsetXValue;
    this.tvOffsetYValue = tvOffsetYValue;
    this.tvOpacityValue = tvOpacityValue;
    this.tvPositionTitle = tvPositionTitle;
    this.tvPreviewEmptyTitle = tvPreviewEmptyTitle;
    this.tvPreviewPager = tvPreviewPager;
    this.tvPropertyTitle = tvPropertyTitle;
    this.tvRepeatHint = tvRepeatHint;
    this.tvRotationValue = tvRotationValue;
    this.tvSizeValue = tvSizeValue;
    this.tvSourceStatus = tvSourceStatus;
    this.tvStampPaddingLabel = tvStampPaddingLabel;
    this.tvStampPaddingValue = tvStampPaddingValue;
    this.tvTextContentTitle = tvTextContentTitle;
    this.tvTextSizeValue = tvTextSizeValue;
    this.tvTimeFormatTitle = tvTimeFormatTitle;
    this.tvWatermarkImageStatus = tvWatermarkImageStatus;
  }

  /**
   * Preferred inflate entry point: it supplies DataBindingUtil.getDefaultComponent() and forwards
   * to the four-argument overload, so both paths end in the same inflateInternal call.
   */
  @NonNull
  public static ActivityWaterMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, LayoutInflater ignores attachToRoot, so passing true with no parent still
    // returns a detached hierarchy rather than failing.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityWaterMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument on inflateInternal lets the result come back as this type without
    // a cast. The layout id fixes which XML is inflated; pointing it at another layout would break
    // the view-to-field pairing the constructor relies on.
    return ViewDataBinding.<ActivityWaterMaskBinding>inflateInternal(inflater, R.layout.activity_water_mask, root, attachToRoot, component);
  }

  /**
   * Convenience overload with no parent: it passes the default component on to the two-argument
   * form, which inflates detached.
   */
  @NonNull
  public static ActivityWaterMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument overload chosen here is the deprecated component variant; the default
    // component is supplied so behaviour matches the other inflate paths.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityWaterMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so the layout's top-level layout_* attributes are
    // not resolved against any parent; the caller must add the returned root view to a container
    // or set it as content.
    return ViewDataBinding.<ActivityWaterMaskBinding>inflateInternal(inflater, R.layout.activity_water_mask, null, false, component);
  }

  /**
   * Use when the layout was already inflated, for example by setContentView, so the views exist
   * and only need to be collected into a binding.
   */
  @NonNull
  public static ActivityWaterMaskBinding bind(@NonNull View view) {
    // Routes through the deprecated overload with the default component so that inflate and bind
    // resolve the same component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ActivityWaterMaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the protected static bind on ViewDataBinding with the same layout id as inflation; the
    // cast to this type relies on that id matching the view tree passed in, so a view from a
    // different layout should not be handed to this method.
    return (ActivityWaterMaskBinding)bind(component, view, R.layout.activity_water_mask);
  }
}
