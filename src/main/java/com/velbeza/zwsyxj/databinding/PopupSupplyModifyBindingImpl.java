/*
 * Builds the concrete binding for the supply-edit popup. One tree walk, driven by the id table,
 * fills a 27-slot array; the private constructor casts 26 slots to their view types, hands them to
 * PopupSupplyModifyBinding and keeps the LinearLayout root for itself. No data is bound, so the
 * long flag only tracks whether a rebind is pending: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reads it.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

public class PopupSupplyModifyBindingImpl extends PopupSupplyModifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values run from 1 to 26 with no gaps, leaving slot 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.layoutLoc, 3);
        sViewsWithIds.put(R.id.switchLogo, 4);
        sViewsWithIds.put(R.id.ivLogo, 5);
        sViewsWithIds.put(R.id.layoutAddLogo, 6);
        sViewsWithIds.put(R.id.switchTime, 7);
        sViewsWithIds.put(R.id.tvTime, 8);
        sViewsWithIds.put(R.id.switchDate, 9);
        sViewsWithIds.put(R.id.tvDate, 10);
        sViewsWithIds.put(R.id.switchPlace, 11);
        sViewsWithIds.put(R.id.tvPlace, 12);
        sViewsWithIds.put(R.id.switchLatLong, 13);
        sViewsWithIds.put(R.id.tvLatLong, 14);
        sViewsWithIds.put(R.id.switchWeather, 15);
        sViewsWithIds.put(R.id.tvWeather, 16);
        sViewsWithIds.put(R.id.switchAltitude, 17);
        sViewsWithIds.put(R.id.tvAltitude, 18);
        sViewsWithIds.put(R.id.layoutWork, 19);
        sViewsWithIds.put(R.id.switchWorkArea, 20);
        sViewsWithIds.put(R.id.tvWorkArea, 21);
        sViewsWithIds.put(R.id.switchWorkDesc, 22);
        sViewsWithIds.put(R.id.tvWorkDesc, 23);
        sViewsWithIds.put(R.id.switchDirector, 24);
        sViewsWithIds.put(R.id.tvDirector, 25);
        sViewsWithIds.put(R.id.saveBtn, 26);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public PopupSupplyModifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array length: the 26 mapped slots plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private PopupSupplyModifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced example: switchAltitude sits in slot 17, and bindings[17] is the eighth view
        // argument, matching the switchAltitude parameter of the superclass constructor. The
        // arguments follow that constructor's alphabetical parameters, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ScrollView) bindings[1]
            , (com.velbeza.zwsyxj.custom.StateChangeButton) bindings[17]
            , (com.velbeza.zwsyxj.custom.StateChangeButton) bindings[9]
            , (com.velbeza.zwsyxj.custom.StateChangeButton) bindings[24]
            , (com.velbeza.zwsyxj.custom.StateChangeButton) bindings[13]
            , (com.velbeza.zwsyxj.custom.StateChangeButton) bindings[4]
            , (com.velbeza.zwsyxj.custom.StateChangeButton) bindings[11]
            , (com.velbeza.zwsyxj.custom.StateChangeButton) bindings[7]
            , (com.velbeza.zwsyxj.custom.StateChangeButton) bindings[15]
            , (com.velbeza.zwsyxj.custom.StateChangeButton) bindings[20]
            , (com.velbeza.zwsyxj.custom.StateChangeButton) bindings[22]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[23]
            );
        // Slot 0 is the root and must be a LinearLayout for this cast to hold.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Links this binding to root, so later lookups from the view find it.
        setRootTag(root);
        // Requests the first rebind, which here only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing either.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
