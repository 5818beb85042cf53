/*
 * Binds the watermark editing screen's layout to typed view references through the data binding
 * library. A static table gives each of 101 layout ids its own slot. The public constructor has
 * mapBindings fill a 102-slot array, with slot 0 for the root, and passes every slot, cast to its
 * widget type, to the superclass constructor in the order that constructor expects. No expressions
 * or variables are bound, so the dirty flag only records whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it under the same lock.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeza.zwsyxj.R;

/**
 * All named view fields live in the superclass; this class keeps only the root layout reference
 * and the dirty flag.
 */
public class ActivityWaterMaskBindingImpl extends ActivityWaterMaskBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to the slot mapBindings stores that view in. Slots run from 1 to 101
        // with no gaps or repeats, which leaves slot 0 for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id layoutTopBar lands in bindings[1], which the constructor
        // passes as the last LinearLayout argument to the superclass.
        sViewsWithIds.put(R.id.layoutTopBar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.layoutBottomBar, 3);
        sViewsWithIds.put(R.id.btnReset, 4);
        sViewsWithIds.put(R.id.btnApply, 5);
        sViewsWithIds.put(R.id.ivPreview, 6);
        sViewsWithIds.put(R.id.layoutPreviewEmpty, 7);
        sViewsWithIds.put(R.id.tvPreviewEmptyTitle, 8);
        sViewsWithIds.put(R.id.btnPrevPreview, 9);
        sViewsWithIds.put(R.id.btnNextPreview, 10);
        sViewsWithIds.put(R.id.tvPreviewPager, 11);
        sViewsWithIds.put(R.id.layoutSourceActionRow, 12);
        sViewsWithIds.put(R.id.btnPickSourceImage, 13);
        sViewsWithIds.put(R.id.btnPickImage, 14);
        sViewsWithIds.put(R.id.tvSourceStatus, 15);
        sViewsWithIds.put(R.id.tvWatermarkImageStatus, 16);
        sViewsWithIds.put(R.id.layoutExifControlsTopUnused, 17);
        sViewsWithIds.put(R.id.switchKeepExifTopUnused, 18);
        sViewsWithIds.put(R.id.layoutModeTabBar, 19);
        sViewsWithIds.put(R.id.tabText, 20);
        sViewsWithIds.put(R.id.tabImage, 21);
        sViewsWithIds.put(R.id.tabTime, 22);
        sViewsWithIds.put(R.id.tabStamp, 23);
        sViewsWithIds.put(R.id.layoutTimeControlsLegacy, 24);
        sViewsWithIds.put(R.id.ivTimeFormatIconLegacy, 25);
        sViewsWithIds.put(R.id.etTimeFormatLegacy, 26);
        sViewsWithIds.put(R.id.layoutTextControls, 27);
        sViewsWithIds.put(R.id.tvTextContentTitle, 28);
        sViewsWithIds.put(R.id.etWatermarkText, 29);
        sViewsWithIds.put(R.id.layoutExifControls, 30);
        sViewsWithIds.put(R.id.switchKeepExif, 31);
        sViewsWithIds.put(R.id.layoutPropertyControls, 32);
        sViewsWithIds.put(R.id.layoutPropertyHeader, 33);
        sViewsWithIds.put(R.id.ivPropertyIcon, 34);
        sViewsWithIds.put(R.id.tvPropertyTitle, 35);
        sViewsWithIds.put(R.id.layoutRotationControls, 36);
        sViewsWithIds.put(R.id.tvRotationValue, 37);
        sViewsWithIds.put(R.id.seekRotation, 38);
        sViewsWithIds.put(R.id.tvOpacityValue, 39);
        sViewsWithIds.put(R.id.seekOpacity, 40);
        sViewsWithIds.put(R.id.tvSizeValue, 41);
        sViewsWithIds.put(R.id.seekSize, 42);
        sViewsWithIds.put(R.id.dividerProperty, 43);
        sViewsWithIds.put(R.id.layoutRepeatRow, 44);
        sViewsWithIds.put(R.id.tvRepeatHint, 45);
        sViewsWithIds.put(R.id.switchRepeat, 46);
        sViewsWithIds.put(R.id.layoutOffsetControls, 47);
        sViewsWithIds.put(R.id.tvOffsetXValue, 48);
        sViewsWithIds.put(R.id.seekOffsetX, 49);
        sViewsWithIds.put(R.id.tvOffsetYValue, 50);
        sViewsWithIds.put(R.id.seekOffsetY, 51);
        sViewsWithIds.put(R.id.layoutBlendControls, 52);
        sViewsWithIds.put(R.id.layoutBlendChipGroup, 53);
        sViewsWithIds.put(R.id.spinnerBlendMode, 54);
        sViewsWithIds.put(R.id.layoutFontControls, 55);
        sViewsWithIds.put(R.id.layoutFontChipGroup, 56);
        sViewsWithIds.put(R.id.spinnerFont, 57);
        sViewsWithIds.put(R.id.layoutTextSizeControls, 58);
        sViewsWithIds.put(R.id.tvTextSizeValue, 59);
        sViewsWithIds.put(R.id.seekTextSize, 60);
        sViewsWithIds.put(R.id.layoutTextColorControls, 61);
        sViewsWithIds.put(R.id.layoutTextColorGroup, 62);
        sViewsWithIds.put(R.id.layoutBgColorControls, 63);
        sViewsWithIds.put(R.id.layoutBgColorGroup, 64);
        sViewsWithIds.put(R.id.layoutInvisibleMode, 65);
        sViewsWithIds.put(R.id.tvInvisibleHint, 66);
        sViewsWithIds.put(R.id.switchInvisible, 67);
        sViewsWithIds.put(R.id.tvHiddenResult, 68);
        sViewsWithIds.put(R.id.layoutHiddenPreview, 69);
        sViewsWithIds.put(R.id.ivHiddenPreview, 70);
        sViewsWithIds.put(R.id.tvHiddenPreviewLabel, 71);
        sViewsWithIds.put(R.id.switchAiLayout, 72);
        sViewsWithIds.put(R.id.layoutImageControls, 73);
        sViewsWithIds.put(R.id.tvImageInfoTitle, 74);
        sViewsWithIds.put(R.id.layoutCurrentWatermarkCard, 75);
        sViewsWithIds.put(R.id.ivCurrentWatermarkPreview, 76);
        sViewsWithIds.put(R.id.tvCurrentWatermarkName, 77);
        sViewsWithIds.put(R.id.tvCurrentWatermarkMeta, 78);
        sViewsWithIds.put(R.id.layoutImageSizeControls, 79);
        sViewsWithIds.put(R.id.tvImageSizeLabel, 80);
        sViewsWithIds.put(R.id.tvImageSizeValue, 81);
        sViewsWithIds.put(R.id.seekImageSize, 82);
        sViewsWithIds.put(R.id.layoutTimeControls, 83);
        sViewsWithIds.put(R.id.tvTimeFormatTitle, 84);
        sViewsWithIds.put(R.id.etTimeFormat, 85);
        sViewsWithIds.put(R.id.layoutStampControls, 86);
        sViewsWithIds.put(R.id.etStampText, 87);
        sViewsWithIds.put(R.id.layoutPositionControls, 88);
        sViewsWithIds.put(R.id.tvPositionTitle, 89);
        sViewsWithIds.put(R.id.spinnerStampPosition, 90);
        sViewsWithIds.put(R.id.layoutPositionChipGroup, 91);
        sViewsWithIds.put(R.id.tvStampPaddingLabel, 92);
        sViewsWithIds.put(R.id.tvStampPaddingValue, 93);
        sViewsWithIds.put(R.id.seekStampPadding, 94);
        sViewsWithIds.put(R.id.layoutExportControls, 95);
        sViewsWithIds.put(R.id.tvExportTitle, 96);
        sViewsWithIds.put(R.id.tvExportFormatLabel, 97);
        sViewsWithIds.put(R.id.layoutExportFormatGroup, 98);
        sViewsWithIds.put(R.id.tvExportQualityLabel, 99);
        sViewsWithIds.put(R.id.tvExportQualityValue, 100);
        sViewsWithIds.put(R.id.seekExportQuality, 101);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * 102 is the slot count: the root at index 0 plus the 101 ids registered above. A smaller
     * count would leave high slots such as 101 (seekExportQuality) outside the array.
     */
    public ActivityWaterMaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 102, sIncludes, sViewsWithIds));
    }
    private ActivityWaterMaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, so none are tracked. Arguments pick slots
        // by number, not by table order, so each index must match both the table above and the
        // view's type in the layout; a mismatch throws ClassCastException here. For example,
        // bindings[5] (btnApply) is the first TextView argument and bindings[72] (switchAiLayout)
        // is the first StateChangeButton.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[43]
            , (android.widget.EditText) bindings[87]
            , (android.widget.EditText) bindings[85]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[29]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[98]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.SeekBar) bindings[101]
            , (android.widget.SeekBar) bindings[82]
            , (android.widget.SeekBar) bindings[49]
            , (android.widget.SeekBar) bindings[51]
            , (android.widget.SeekBar) bindings[40]
            , (android.widget.SeekBar) bindings[38]
            , (android.widget.SeekBar) bindings[42]
            , (android.widget.SeekBar) bindings[94]
            , (android.widget.SeekBar) bindings[60]
            , (android.widget.Spinner) bindings[54]
            , (android.widget.Spinner) bindings[57]
            , (android.widget.Spinner) bindings[90]
            , (com.velbeza.zwsyxj.custom.StateChangeButton) bindings[72]
            , (com.velbeza.zwsyxj.custom.StateChangeButton) bindings[67]
            , (com.velbeza.zwsyxj.custom.StateChangeButton) bindings[31]
            , (com.velbeza.zwsyxj.custom.StateChangeButton) bindings[18]
            , (com.velbeza.zwsyxj.custom.StateChangeButton) bindings[46]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[16]
            );
        // Slot 0 holds the root view, which this layout makes a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // mapBindings reads view tags while it fills the slots; once mapping is done, the root's
        // tag is cleared.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so the library can return it for that view later.
        setRootTag(root);
        // Runs last, after every field is assigned. It replaces the all-ones value from the field
        // initializer with 1, so the first rebind is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables or fields to track separately;
                // any nonzero value means the bindings are stale.
                mDirtyFlags = 0x1L;
        }
        // Called after the flag is written, so the rebind the base class runs clears the value
        // just set here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings first runs, and again after each
            // invalidateAll. The flag is read under the same lock that writes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and the method returns true for
        // every id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields registered, no observable change can mark the
        // bindings dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running the bindings only clears the flag.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
