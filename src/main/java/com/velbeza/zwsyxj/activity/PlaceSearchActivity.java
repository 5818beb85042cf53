/*
 * Lets the user search places by keyword with the AMap POI search and pick one as the current
 * location. Each search key press, text change or clearing of the search bar resets currentPage
 * and starts a new asynchronous query for up to 20 results. A reply replaces poiList and the
 * adapter's data only while its keyword is still the current one. Tapping a row copies that
 * place's city, title and coordinates into MyApplication and closes the page.
 */
package com.velbeza.zwsyxj.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.velbeza.zwsyxj.BaseActivity;
import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.databinding.PanelLocatorBinding;
import com.velbeza.zwsyxj.util.SearchBar;
import com.velbeza.zwsyxj.util.StatusBarUtil;

import java.util.ArrayList;

public class PlaceSearchActivity extends BaseActivity implements View.OnClickListener {
    PanelLocatorBinding viewBinding;
    /**
     * Latest keyword from the search bar. The search callback compares its own keyword against
     * this value to drop outdated replies. It is empty after the bar is cleared, and a search
     * still runs then.
     */
    private String searchKeyword = "";
    private String resultLimit = "20";
    private int currentPage = 1;
    private PoiListAdapter poiAdapter;
    /**
     * After every accepted reply it points at the same list the adapter shows, so an adapter
     * position indexes the right item on click.
     */
    private ArrayList<PoiItem> poiList;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PlaceSearchActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = PanelLocatorBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        initializeViews();
        configureEventListeners();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initializeViews() {
        viewBinding.cancel.setOnClickListener(view -> finish());
        viewBinding.foodSearch.setHint("搜索地址");
        viewBinding.foodSearch.setHintTextColor(Color.parseColor("#ffaeaeae"));
        viewBinding.foodSearch.setTextColor(getResources().getColor(R.color.black));
        viewBinding.foodSearch.setLayoutStyle(R.drawable.ctrl_form_query);
        viewBinding.placeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        poiList = new ArrayList<>();
        // The adapter starts on an empty list, so no holders exist yet when
        // configureEventListeners sets the click listener.
        poiAdapter = new PoiListAdapter(this, poiList);
        viewBinding.placeRecycler.setAdapter(poiAdapter);
        viewBinding.placeRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    private void configureEventListeners() {
        viewBinding.foodSearch.setOnEditorActionListener(new SearchBar.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action key starts a query; other editor actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = viewBinding.foodSearch.getRequestKey();
                    currentPage = 1;
                    searchPlaces();
                }
            }
        });
        viewBinding.foodSearch.setOnEditTextDataChanged(new SearchBar.OnEditTextDataChanged() {
            @Override
            public void onTextIsEmpty() {
                searchKeyword = "";
                currentPage = 1;
                searchPlaces();
            }

            @Override
            public void onTextChanged() {
                // Each text change starts its own query. Replies to earlier keywords are filtered
                // out by the keyword check in the callback.
                searchKeyword = viewBinding.foodSearch.getRequestKey();
                currentPage = 1;
                searchPlaces();
            }
        });
        // Reads poiList at the tapped position, which matches the adapter because both share one
        // list. Latitude and longitude are stored as strings through String.valueOf.
        poiAdapter.setOnItemClickListener((view, position) -> {
            MyApplication.getInstance().setCityName(poiList.get(position).getCityName());
            MyApplication.getInstance().setPlaceName(poiList.get(position).getTitle());
            MyApplication.getInstance().setLatitude(String.valueOf(poiList.get(position).getLatLonPoint().getLatitude()));
            MyApplication.getInstance().setLongitude(String.valueOf(poiList.get(position).getLatLonPoint().getLongitude()));
            finish();
        });
    }

    private void searchPlaces() {
        // Copied into a local so the callback can tell whether the text changed after this query
        // started. For example, typing "ab" after "a" makes the reply for "a" fail the equals
        // check.
        String keyword = searchKeyword;
        // Type and city are passed as empty strings, so only the keyword is set.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(20);
        PoiSearch poiSearch = null;
        try {
            // A construction failure is rethrown as an unchecked RuntimeException.
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        poiSearch.searchPOIAsyn();
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rcode) {
                // Only a success code with a non-null result and query replaces the list, and only
                // for the keyword still typed. Any other outcome keeps the previous results on
                // screen.
                if (rcode == AMapException.CODE_AMAP_SUCCESS) {
                    if (poiResult != null && poiResult.getQuery() != null && keyword.equals(searchKeyword)) {
                        poiList = poiResult.getPois();
                        poiAdapter.updateData(poiList);
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rcode) {

            }
        });
    }

    /**
     * Row tap callback; position is the adapter position of the tapped row.
     */
    public interface OnItemSelectListener {
        void onItemSelected(View view, int position);
    }

    @Override
    public void onClick(View view) {
        // Only iv_back finishes the page; other ids do nothing.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class PoiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private OnItemSelectListener itemSelectListener;
        private ArrayList<PoiItem> dataList;

        public PoiListAdapter(Context context, ArrayList<PoiItem> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        @SuppressLint("NotifyDataSetChanged")
        public void updateData(ArrayList<PoiItem> data) {
            // Replaces the list reference rather than copying it, then redraws every row.
            this.dataList = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_location, parent, false);
            // Each holder receives the listener set at the time it is created, so a listener set
            // afterwards would not reach holders that already exist.
            return new PoiViewHolder(view, itemSelectListener);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            if (holder instanceof PoiViewHolder) {
                bindPoiItemData((PoiViewHolder) holder, dataList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // dataList must be non-null, since updateData stores whatever list the search returns.
            return dataList.size();
        }

        public void setOnItemClickListener(OnItemSelectListener itemSelectListener) {
            this.itemSelectListener = itemSelectListener;
        }

        @SuppressLint("SetTextI18n")
        private void bindPoiItemData(PoiViewHolder viewHolder, PoiItem poiData) {
            // A null item leaves the row showing the text it held before.
            if (poiData == null)
                return;
            viewHolder.titleText.setText(poiData.getTitle());
            // Snippet and distance are joined with no separator; for example, "Main St" and 120
            // show as "Main St120".
            viewHolder.descText.setText(poiData.getSnippet() + poiData.getDistance());
        }

    }

    private static class PoiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleText;
        private TextView descText;
        private OnItemSelectListener selectListener;

        public PoiViewHolder(View view, OnItemSelectListener selectListener) {
            super(view);
            this.selectListener = selectListener;
            view.setOnClickListener(this);
            titleText = view.findViewById(R.id.placeTitle);
            descText = view.findViewById(R.id.placeDesc);
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored when the position is NO_POSITION, which occurs while a row is being
            // removed or is not yet bound.
            if (selectListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                selectListener.onItemSelected(view, getBindingAdapterPosition());
            }
        }
    }
}
