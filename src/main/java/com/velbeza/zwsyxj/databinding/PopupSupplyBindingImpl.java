/*
 * Builds the concrete binding for the supply popup layout. One walk of the view tree finds the
 * FrameLayout root and 31 views with ids, and passes the 31 views to the PopupSupplyBinding
 * constructor. The static id-to-slot table drives that walk: mapBindings fills an Object array by
 * slot, and the private constructor casts each slot to its view type. No variables or observable
 * fields are bound, so the dirty flag only records that a rebind was requested, and
 * executeBindings clears it without touching any view.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

public class PopupSupplyBindingImpl extends PopupSupplyBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null here and creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; no value is 0, because
        // slot 0 holds the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTop, 1);
        // For example, R.id.imgClose maps to slot 2, so bindings[2] is the view later cast to
        // ImageView and passed first after the field count.
        sViewsWithIds.put(R.id.imgClose, 2);
        sViewsWithIds.put(R.id.scroll, 3);
        sViewsWithIds.put(R.id.layout_1_sel, 4);
        sViewsWithIds.put(R.id.layout_1, 5);
        sViewsWithIds.put(R.id.layoutEdit1, 6);
        sViewsWithIds.put(R.id.layout_2_sel, 7);
        sViewsWithIds.put(R.id.layout_2, 8);
        sViewsWithIds.put(R.id.layoutEdit2, 9);
        sViewsWithIds.put(R.id.layout_3_sel, 10);
        sViewsWithIds.put(R.id.layout_3, 11);
        sViewsWithIds.put(R.id.layoutEdit3, 12);
        sViewsWithIds.put(R.id.layout_4_sel, 13);
        sViewsWithIds.put(R.id.layout_4, 14);
        sViewsWithIds.put(R.id.layoutEdit4, 15);
        sViewsWithIds.put(R.id.layout_5, 16);
        sViewsWithIds.put(R.id.tvDate, 17);
        sViewsWithIds.put(R.id.tvLocation, 18);
        sViewsWithIds.put(R.id.tvLatLong, 19);
        sViewsWithIds.put(R.id.tvAltitude, 20);
        sViewsWithIds.put(R.id.layoutEdit5, 21);
        sViewsWithIds.put(R.id.layout_6, 22);
        sViewsWithIds.put(R.id.layoutEdit6, 23);
        sViewsWithIds.put(R.id.layout_7, 24);
        sViewsWithIds.put(R.id.layoutEdit7, 25);
        sViewsWithIds.put(R.id.layout_8, 26);
        sViewsWithIds.put(R.id.layoutEdit8, 27);
        sViewsWithIds.put(R.id.layout_9, 28);
        sViewsWithIds.put(R.id.layoutEdit9, 29);
        sViewsWithIds.put(R.id.layout_10, 30);
        sViewsWithIds.put(R.id.layoutEdit10, 31);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public PopupSupplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array length: slots 1 to 31 from the table plus slot 0 for the root, so adding
        // an id to the table means raising this length to cover the new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private PopupSupplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the PopupSupplyBinding constructor's parameters, not the slot
        // numbers: bindings[30] for layout_10 comes right after bindings[5] for layout_1. A local
        // field count of zero means no observable objects are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[4]

            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            );
        // Slot 0 holds the root, which must be a FrameLayout or this cast throws
        // ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that let mapBindings recognise the root, leaving the view's tag free.
        this.mboundView0.setTag(null);
        // Attaches this binding to root, so a later lookup of the binding from that view returns
        // this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings use;
        // requestRebind is called only after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment invalidateAll runs until executeBindings resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No field stores a variable, so any id and value are dropped while true is still
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of zero there are no observed fields, so no change ever
        // triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is written, so a rebind leaves all views untouched.
            mDirtyFlags = 0;
        }
    }
}
