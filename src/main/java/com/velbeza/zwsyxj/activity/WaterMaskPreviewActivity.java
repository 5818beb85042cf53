/*
 * Shows a list of image URIs as a horizontally swiping, snap-to-page gallery with a
 * "current/total" counter and previous/next buttons. The static start method packs URI strings and
 * a starting index into the intent. initData parses them and clamps the index, and initViews uses
 * that index to wire the RecyclerView. currentIndex is the shared state: button taps set it before
 * scrolling, and the scroll listener overwrites it once a swipe settles. Both paths then call
 * updatePager to refresh the counter and button dimming.
 */
package com.velbeza.zwsyxj.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velbeza.zwsyxj.R;

import java.util.ArrayList;

public class WaterMaskPreviewActivity extends AppCompatActivity {
    /**
     * Keys shared by start, which writes the extras, and initData, which reads them back.
     */
    private static final String EXTRA_URIS = "extra_uris";
    private static final String EXTRA_INDEX = "extra_index";

    private final ArrayList<Uri> previewUris = new ArrayList<>();
    private int currentIndex = 0;

    private RecyclerView recyclerView;
    private TextView tvPager;
    private TextView btnPrev;
    private TextView btnNext;

    public static void start(Context context, ArrayList<String> uriList, int initialIndex) {
        Intent intent = new Intent(context, WaterMaskPreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_URIS, uriList);
        intent.putExtra(EXTRA_INDEX, initialIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_mask_preview);
        initData();
        initViews();
    }

    private void initData() {
        ArrayList<String> rawUris = getIntent().getStringArrayListExtra(EXTRA_URIS);
        if (rawUris != null) {
            for (String rawUri : rawUris) {
                previewUris.add(Uri.parse(rawUri));
            }
        }
        int intentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // Clamps the requested index into 0..size-1. For example, with 3 URIs, 7 becomes 2 and -1
        // becomes 0. With no URIs the upper bound is max(0, -1) = 0, so the index is 0.
        currentIndex = Math.max(0, Math.min(intentIndex, Math.max(0, previewUris.size() - 1)));
    }

    private void initViews() {
        ImageView back = findViewById(R.id.ivBack);
        recyclerView = findViewById(R.id.recyclerView);
        tvPager = findViewById(R.id.tvPreviewPager);
        btnPrev = findViewById(R.id.btnPrevPreview);
        btnNext = findViewById(R.id.btnNextPreview);

        back.setOnClickListener(v -> finish());
        btnPrev.setOnClickListener(v -> scrollToIndex(currentIndex - 1));
        btnNext.setOnClickListener(v -> scrollToIndex(currentIndex + 1));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new PreviewAdapter());
        // Jumps without animation to the clamped start page. This runs after the adapter is set so
        // the position exists.
        recyclerView.scrollToPosition(currentIndex);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a settled scroll is read, so mid-fling positions never reach the counter.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position == RecyclerView.NO_POSITION) {
                    // If no page is fully visible, for example during a partial snap, it falls
                    // back to the first partly visible one.
                    position = layoutManager.findFirstVisibleItemPosition();
                }
                if (position != RecyclerView.NO_POSITION) {
                    currentIndex = position;
                    updatePager();
                }
            }
        });

        updatePager();
    }

    private void scrollToIndex(int index) {
        // Out-of-range targets are ignored. This is what keeps dimmed buttons from moving past
        // either end, since dimming alone does not disable clicks.
        if (index < 0 || index >= previewUris.size()) {
            return;
        }
        // The index is set before the animated scroll so the counter updates at once. The scroll
        // listener later confirms it from the real position.
        currentIndex = index;
        recyclerView.smoothScrollToPosition(index);
        updatePager();
    }

    private void updatePager() {
        int total = previewUris.size();
        // The counter is 1-based: index 0 of 3 URIs shows "1/3".
        tvPager.setText(total == 0 ? "0/0" : (currentIndex + 1) + "/" + total);
        boolean canPrev = currentIndex > 0;
        // With an empty list, total - 1 is -1, so both canPrev and canNext are false.
        boolean canNext = currentIndex < total - 1;
        btnPrev.setAlpha(canPrev ? 1f : 0.35f);
        btnNext.setAlpha(canNext ? 1f : 0.35f);
    }

    private class PreviewAdapter extends RecyclerView.Adapter<PreviewHolder> {
        @NonNull
        @Override
        public PreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_water_mask_preview, parent, false);
            return new PreviewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PreviewHolder holder, int position) {
            // Loading through Glide with the activity ties the request to the activity's
            // lifecycle. fitCenter scales the whole image to fit the item without cropping.
            Glide.with(WaterMaskPreviewActivity.this)
                    .load(previewUris.get(position))
                    .fitCenter()
                    .into(holder.ivImage);
        }

        @Override
        public int getItemCount() {
            return previewUris.size();
        }
    }

    private static class PreviewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;

        PreviewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }
}
