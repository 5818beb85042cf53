/*
 * Shows ten template cards in a two-column grid, a row of category chips that filter them through
 * the adapter, and two top tabs. Tapping apply on a card saves its styleId to SPUtils and marks
 * that card applied. The saved value, which defaults to 1, is read back each time the grid is
 * built. initRecycler must run before initCategoryChips, because selecting the first chip calls
 * adapter.submitCategory and would otherwise hit a null adapter.
 */
package com.velbeza.zwsyxj.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.adUtil.SPUtils;
import com.velbeza.zwsyxj.adapter.TemplateCardAdapter;
import com.velbeza.zwsyxj.databinding.FragmentTemplateBinding;
import com.velbeza.zwsyxj.util.GridSpaceItemDecoration;
import com.velbeza.zwsyxj.util.PUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TemplateFragment extends Fragment {

    /**
     * The grid reads this key when it is built and writes it when a card is applied, so the choice
     * outlives this fragment.
     */
    private static final String KEY_DEFAULT_TEMPLATE_STYLE = "default_template_style";
    /**
     * Chip labels in display order; the first one, 全部, is the chip selected on creation.
     */
    private static final List<String> CATEGORIES = Arrays.asList("全部", "上班打卡", "物业管理", "工程施工");

    private FragmentTemplateBinding binding;
    /**
     * Both selection fields hold the highlighted view so that the next selection can restyle it
     * back to normal.
     */
    private TextView selectedTopTab;
    private TextView selectedCategoryChip;
    private TemplateCardAdapter adapter;

    public static TemplateFragment newFragment() {
        Bundle args = new Bundle();
        TemplateFragment fragment = new TemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentTemplateBinding.inflate(inflater, container, false);
        initRecycler();
        initTabs();
        initCategoryChips(inflater);
        return binding.getRoot();
    }

    private void initRecycler() {
        adapter = new TemplateCardAdapter(buildTemplates());
        // Marks the saved style as applied; if nothing is saved, style 1 is marked.
        adapter.setAppliedStyleId(SPUtils.getInt(requireContext(), KEY_DEFAULT_TEMPLATE_STYLE, 1));
        adapter.setOnApplyClickListener(item -> {
            SPUtils.putInt(requireContext(), KEY_DEFAULT_TEMPLATE_STYLE, item.styleId);
            adapter.setAppliedStyleId(item.styleId);
            Toast.makeText(requireContext(), "已应用到相机默认模板", Toast.LENGTH_SHORT).show();
        });
        binding.recyclerTemplate.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // Adds spacing only when no decoration is attached, so this code does not stack a second
        // one.
        if (binding.recyclerTemplate.getItemDecorationCount() == 0) {
            // 12 dp is converted to pixels and passed twice to the decoration, along with the
            // column count 2.
            int spacing = PUtil.dip2px(requireContext(), 12.0f);
            binding.recyclerTemplate.addItemDecoration(new GridSpaceItemDecoration(2, spacing, spacing));
        }
        binding.recyclerTemplate.setAdapter(adapter);
    }

    private void initTabs() {
        selectedTopTab = binding.tvPublicTemplate;
        updateTopTabState(binding.tvPublicTemplate, true);
        updateTopTabState(binding.tvMyTemplate, false);
        binding.tvPublicTemplate.setOnClickListener(v -> selectTopTab(binding.tvPublicTemplate));
        binding.tvMyTemplate.setOnClickListener(v -> selectTopTab(binding.tvMyTemplate));
    }

    /**
     * Tabs only change style and make no adapter call, so switching tabs leaves the shown cards
     * unchanged.
     */
    private void selectTopTab(TextView tab) {
        if (selectedTopTab == tab) {
            return;
        }
        updateTopTabState(selectedTopTab, false);
        selectedTopTab = tab;
        updateTopTabState(selectedTopTab, true);
    }

    private void updateTopTabState(TextView tab, boolean selected) {
        tab.setTextColor(selected ? 0xFF0C1B45 : 0xFF5C637F);
        tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    private void initCategoryChips(LayoutInflater inflater) {
        // Clears any chips already in the container so that the loop leaves exactly four.
        binding.chipContainer.removeAllViews();
        for (String category : CATEGORIES) {
            TextView chip = (TextView) inflater.inflate(R.layout.item_template_chip, binding.chipContainer, false);
            chip.setText(category);
            chip.setOnClickListener(v -> selectCategoryChip(chip));
            binding.chipContainer.addView(chip);
            if ("全部".equals(category)) {
                // Selected right after it is added; because no chip is selected yet, this also
                // makes the first submitCategory call.
                selectCategoryChip(chip);
            }
        }
    }

    private void selectCategoryChip(TextView chip) {
        // Tapping the selected chip again returns early, so the adapter is not asked to filter a
        // second time.
        if (selectedCategoryChip == chip) {
            return;
        }
        if (selectedCategoryChip != null) {
            selectedCategoryChip.setBackgroundResource(R.drawable.bg_template_chip_normal);
            selectedCategoryChip.setTextColor(0xFF1A2548);
        }
        selectedCategoryChip = chip;
        selectedCategoryChip.setBackgroundResource(R.drawable.bg_template_chip_selected);
        selectedCategoryChip.setTextColor(Color.WHITE);
        // Passes the chip's label text as the category; these are the same strings used as card
        // categories in buildTemplates.
        adapter.submitCategory(selectedCategoryChip.getText().toString());
    }

    /**
     * Builds fixed cards with styleIds 1 to 10: five in 上班打卡, two in 物业管理 and three in 工程施工. No
     * card is labeled 全部.
     */
    private List<TemplateCardAdapter.TemplateCardItem> buildTemplates() {
        List<TemplateCardAdapter.TemplateCardItem> list = new ArrayList<>();
        list.add(new TemplateCardAdapter.TemplateCardItem(1, "上班打卡"));
        list.add(new TemplateCardAdapter.TemplateCardItem(2, "上班打卡"));
        list.add(new TemplateCardAdapter.TemplateCardItem(3, "上班打卡"));
        list.add(new TemplateCardAdapter.TemplateCardItem(4, "上班打卡"));
        list.add(new TemplateCardAdapter.TemplateCardItem(5, "上班打卡"));
        list.add(new TemplateCardAdapter.TemplateCardItem(6, "工程施工"));
        list.add(new TemplateCardAdapter.TemplateCardItem(7, "工程施工"));
        list.add(new TemplateCardAdapter.TemplateCardItem(8, "工程施工"));
        list.add(new TemplateCardAdapter.TemplateCardItem(9, "物业管理"));
        list.add(new TemplateCardAdapter.TemplateCardItem(10, "物业管理"));
        return list;
    }
}
