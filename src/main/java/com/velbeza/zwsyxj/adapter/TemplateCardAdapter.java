/*
 * Shows template cards in a RecyclerView. Each card has a background image, a preview layout that
 * is inflated live and shrunk to fit the card, and an apply button. sourceItems holds a copy of
 * every card. submitCategory rebuilds displayItems from it, keeping every card for 全部 and
 * otherwise only the cards whose category matches. appliedStyleId decides which card's button
 * reads as applied; setAppliedStyleId changes it and redraws all cards. A tap on a card's apply
 * button passes that card's item to the listener.
 */
package com.velbeza.zwsyxj.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.databinding.ItemTemplateCardBinding;

import java.util.ArrayList;
import java.util.List;

public class TemplateCardAdapter extends RecyclerView.Adapter<TemplateCardAdapter.TemplateCardViewHolder> {

    public interface OnApplyClickListener {
        void onApply(TemplateCardItem item);
    }

    private final List<TemplateCardItem> sourceItems;
    private final List<TemplateCardItem> displayItems = new ArrayList<>();
    private OnApplyClickListener onApplyClickListener;
    /**
     * Defaults to 1, so until setAppliedStyleId is called, the card with styleId 1 shows as
     * applied.
     */
    private int appliedStyleId = 1;

    public TemplateCardAdapter(List<TemplateCardItem> sourceItems) {
        // The list is copied, so later changes to the caller's list do not affect filtering. The
        // display list starts out holding every item.
        this.sourceItems = new ArrayList<>(sourceItems);
        this.displayItems.addAll(sourceItems);
    }

    /**
     * category must be non-null, because any value other than 全部 has equals called on it. A
     * category that no item has leaves the list empty.
     */
    public void submitCategory(String category) {
        displayItems.clear();
        if ("全部".equals(category)) {
            displayItems.addAll(sourceItems);
        } else {
            for (TemplateCardItem item : sourceItems) {
                if (category.equals(item.category)) {
                    displayItems.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setAppliedStyleId(int appliedStyleId) {
        this.appliedStyleId = appliedStyleId;
        notifyDataSetChanged();
    }

    public void setOnApplyClickListener(OnApplyClickListener listener) {
        this.onApplyClickListener = listener;
    }

    @NonNull
    @Override
    public TemplateCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemTemplateCardBinding binding = ItemTemplateCardBinding.inflate(inflater, parent, false);
        return new TemplateCardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateCardViewHolder holder, int position) {
        holder.bind(displayItems.get(position), appliedStyleId, onApplyClickListener);
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    static class TemplateCardViewHolder extends RecyclerView.ViewHolder {
        private final ItemTemplateCardBinding binding;

        TemplateCardViewHolder(@NonNull ItemTemplateCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(TemplateCardItem item, int appliedStyleId, OnApplyClickListener onApplyClickListener) {
            binding.ivBackground.setImageResource(item.backgroundResId);
            // Holders are reused, so the previous card's preview is removed before the new one is
            // added. Without this step, previews would pile up in the stage.
            binding.previewStage.removeAllViews();
            View previewView = LayoutInflater.from(binding.getRoot().getContext())
                    .inflate(item.previewLayoutResId, binding.previewStage, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pins the preview to the top-left corner, so the scaling below, pivoted at 0,0,
            // shrinks it toward that corner.
            lp.gravity = Gravity.TOP | Gravity.START;
            binding.previewStage.addView(previewView, lp);

            // Posted so it runs after layout, when the stage and the preview have real widths. If
            // either width is still 0 or less, the preview is left at its default scale of 1.
            binding.previewStage.post(() -> {
                float stageWidth = binding.previewStage.getWidth();
                float contentWidth = previewView.getMeasuredWidth() > 0 ? previewView.getMeasuredWidth() : previewView.getWidth();

                if (stageWidth <= 0 || contentWidth <= 0) {
                    return;
                }

                // Capped at 1, so a preview is only ever shrunk, never enlarged. A stage of 300
                // with content of 450 gives about 0.667, while content of 200 gives 1.
                float scale = Math.min(1f, stageWidth / contentWidth);
                previewView.setPivotX(0f);
                previewView.setPivotY(0f);
                previewView.setScaleX(scale);
                previewView.setScaleY(scale);
            });

            // Only the card whose styleId equals appliedStyleId shows 已应用 at 0.7 alpha; the others
            // show 应用 at full opacity. The applied card's button still reports taps.
            boolean applied = item.styleId == appliedStyleId;
            binding.tvApply.setText(applied ? "已应用" : "应用");
            binding.tvApply.setAlpha(applied ? 0.7f : 1f);
            binding.tvApply.setOnClickListener(v -> {
                if (onApplyClickListener != null) {
                    onApplyClickListener.onApply(item);
                }
            });
        }
    }

    /**
     * Both resource ids are derived from styleId once, in the constructor.
     */
    public static class TemplateCardItem {
        public final int styleId;
        public final String category;
        public final int backgroundResId;
        public final int previewLayoutResId;

        public TemplateCardItem(int styleId, String category) {
            this.styleId = styleId;
            this.category = category;
            this.backgroundResId = resolveBackground(styleId);
            this.previewLayoutResId = resolvePreviewLayout(styleId);
        }

        private static int resolveBackground(int styleId) {
            // Style 1 uses template_bg_1, and every other id, valid or not, falls back to
            // template_bg_6.
            if (styleId == 1) return R.mipmap.template_bg_1;
            return R.mipmap.template_bg_6;
        }

        private static int resolvePreviewLayout(int styleId) {
            // Ids 1 to 9 pick overlay_label_v1 to v9. Any other id, including 10, 0 or a negative,
            // gets overlay_label_v10.
            switch (styleId) {
                case 1: return R.layout.overlay_label_v1;
                case 2: return R.layout.overlay_label_v2;
                case 3: return R.layout.overlay_label_v3;
                case 4: return R.layout.overlay_label_v4;
                case 5: return R.layout.overlay_label_v5;
                case 6: return R.layout.overlay_label_v6;
                case 7: return R.layout.overlay_label_v7;
                case 8: return R.layout.overlay_label_v8;
                case 9: return R.layout.overlay_label_v9;
                default: return R.layout.overlay_label_v10;
            }
        }
    }
}
